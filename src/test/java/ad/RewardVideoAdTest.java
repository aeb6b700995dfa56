/*
 * Robolectric tests for reward video placements: RewardVideoAd on each platform, source rotation
 * after a failed load, and MultiRewardVideoAd's price auction between sources. Each test starts a
 * rewardVideo config whose sources carry a price in their options. Events on the AdEvents listener
 * are checked in order once the last event of a step has arrived. Auction results are also checked
 * in the log lines each platform's ad writes when it wins or loses.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ad.rewardvideo.MultiRewardVideoAd;
import testutil.AdEvents;
import testutil.PlacementTest;
import testutil.Placements;
import testutil.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest extends PlacementTest {
    private static final String[] PLATFORMS = {"TT", "csjbd", "ks", "yky", "BD", "gdt", "GDT2", "Sjm", "MTG", "ww", "sig",
            "sigbd", "yx"};

    /**
     * For example, source("gdt", "gdt-1", 100) puts {"price":100} into that source's options.
     */
    private static String source(String platform, String adId, int price) {
        return Placements.source(platform, adId, "{\"price\":" + price + "}");
    }

    @Test
    public void eachPlatformLoadsShowsAndRewards() throws Exception {
        service = TestSdk.start(Placements.config("rewardVideo", Placements.onePerPlatform("reward-", PLATFORMS, "{\"price\":100}")));

        for (String platform : PLATFORMS) {
            AdEvents events = new AdEvents();
            RewardVideoAd ad = new RewardVideoAd(activity, "reward-" + platform, events, false);
            // showAdIn comes right after loadAd, before the video is cached, so error 999001 is
            // expected first, ahead of the load and cache events.
            ad.loadAd();
            ad.showAdIn(activity);
            events.await("cached");
            assertEquals(platform, Arrays.asList("error:999001", "loaded:1001", "cached"), events.events);

            // Clearing the list lets the second show be checked from index 0.
            events.events.clear();
            ad.showAdIn(activity);
            events.await("closed");
            assertEquals(platform, "show", events.events.get(0));
            // complete and reward may arrive in either order, so positions 1 and 2 are compared as
            // a set, with show first and closed fourth.
            assertEquals(platform, new HashSet<>(Arrays.asList("complete", "reward:1001")),
                    new HashSet<>(events.events.subList(1, 3)));
            assertEquals(platform, Arrays.asList("show", "closed"), Arrays.asList(events.events.get(0), events.events.get(3)));
        }
    }

    @Test
    public void aFailedSourceRotatesToTheNextOnceThenTheErrorReachesTheApp() throws Exception {
        service = TestSdk.start(Placements.config("rewardVideo",
                "rotate", "[" + source("gdt", "nofill-1", 100) + "," + source("TT", "9003", 100) + "]",
                "empty", "[" + source("yx", "nofill-2", 100) + "," + source("BD", "nofill-3", 100) + "]",
                "ks-failed", "[" + source("ks", "4040001", 300) + "]"));

        AdEvents events = new AdEvents();
        // gdt's nofill source fails, then TT loads. The loaded event carries 9003, TT's configured
        // id.
        new RewardVideoAd(activity, "rotate", events, false).loadAd();
        events.await("cached");
        assertEquals(Arrays.asList("loaded:9003", "cached"), events.events);

        AdEvents empty = new AdEvents();
        new RewardVideoAd(activity, "empty", empty, false).loadAd();
        // Both sources fail, and the app gets a single error 10000.
        empty.await("error:10000");
        assertEquals(Arrays.asList("error:10000"), empty.events);

        // After a failed load the KS source's price is the configured one.
        AdEvents ks = new AdEvents();
        RewardVideoAd ksAd = new RewardVideoAd(activity, "ks-failed", ks, false);
        ksAd.loadAd();
        ks.await("error:40003");
        assertEquals(300, ksAd.getWidth());

        AdEvents unknown = new AdEvents();
        new RewardVideoAd(activity, "unknown", unknown, false).loadAd();
        // An unknown placement reports its error during loadAd, so no wait is needed.
        assertEquals(Arrays.asList("error:999999"), unknown.events);
    }

    @Test
    public void theAuctionPlaysTheHighestPriceAndTellsTheLosers() throws Exception {
        service = TestSdk.start(Placements.config("rewardVideo",
                "bid", "[" + source("gdt", "gdt-1", 100) + "," + source("Sjm", "sjm-1", 300) + ","
                        + source("yx", "nofill-1", 500) + "]",
                "bid-none", "[" + source("gdt", "nofill-2", 100) + "," + source("MTG", "nofill-3", 300) + "]"));
        ShadowLog.clear();

        AdEvents events = new AdEvents();
        // The three sources are priced 100, 300 and 500. The 500 yx source fails to fill, so Sjm
        // at 300 wins.
        MultiRewardVideoAd ad = new MultiRewardVideoAd(activity, "bid", events, false);
        ad.loadAd();
        // Waits for all three source loads before the auction result is read.
        TestSdk.awaitLoads(3);
        events.await("cached", 100);
        assertEquals(Arrays.asList("loaded:bid", "cached"), events.events);
        // Each loser gets a lost notice that names the winner. The gdt notice carries 300, and the
        // failed yx source's notice carries 0.
        assertTrue(TestSdk.logged("GdtRewardVideoAd", "bid lost adId=gdt-1 type=1 to Sjm at 300"));
        assertTrue(TestSdk.logged("SjmRewardAd", "bid won adId=sjm-1"));
        assertTrue(TestSdk.logged("YxRewardAd", "bid lost adId=nofill-1 type=0 to Sjm at 0"));

        events.events.clear();
        ad.showAdIn(activity);
        events.await("closed");
        assertEquals(Arrays.asList("show", "complete", "reward:sjm-1", "closed"), events.events);

        AdEvents none = new AdEvents();
        ShadowLog.clear();
        new MultiRewardVideoAd(activity, "bid-none", none, false).loadAd();
        TestSdk.awaitLoads(2);
        // When no source fills, the error has no code, so it reads "error:null".
        none.await("error:null", 100);
        assertEquals(Arrays.asList("error:null"), none.events);

        AdEvents unknown = new AdEvents();
        new MultiRewardVideoAd(activity, "unknown", unknown, false).loadAd();
        assertEquals(Arrays.asList("error:999999"), unknown.events);
    }
}
