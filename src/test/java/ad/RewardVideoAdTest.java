package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ad.rewardvideo.MultiRewardVideoAd;
import service.SjmConfigService;
import testutil.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
    static final String PLATFORMS = "[{\"platform\":\"TT\",\"appId\":\"5001\",\"appName\":\"demo\",\"pkg\":\"com.demo.tt\"},"
            + "{\"platform\":\"csjbd\",\"appId\":\"5002\"},{\"platform\":\"ks\",\"appId\":\"90010\"},"
            + "{\"platform\":\"yky\",\"appId\":\"30008\"},{\"platform\":\"sig\",\"appId\":\"sig-1\"},"
            + "{\"platform\":\"xfly\",\"appId\":\"xf-1\"},{\"platform\":\"gdt\",\"appId\":\"gdt-1\"}]";
    /**
     * Each platform key and an ad id its SDK takes.
     */
    private static final String[][] SOURCES = {{"TT", "9001"}, {"csjbd", "9002"}, {"ks", "90011"},
            {"yky", "30001"}, {"BD", "7001"}, {"gdt", "gdt-1"}, {"GDT2", "gdt-2"}, {"Sjm", "sjm-1"},
            {"MTG", "mtg-1"}, {"ww", "ww-1"}, {"sig", "sig-1"}, {"sigbd", "sigbd-1"}, {"yx", "yx-1"}};

    private SjmConfigService service;
    private Activity activity;
    private final List<String> heard = new ArrayList<>();

    private final SjmRewardVideoAdListener listener = new SjmRewardVideoAdListener() {
        @Override
        public void onSjmAdLoaded(String id) {
            heard.add("loaded " + id);
        }

        @Override
        public void onSjmAdVideoCached() {
            heard.add("cached");
        }

        @Override
        public void onSjmAdShow() {
            heard.add("show");
        }

        @Override
        public void onSjmAdExpose() {
            heard.add("expose");
        }

        @Override
        public void onSjmAdClick() {
            heard.add("click");
        }

        @Override
        public void onSjmAdReward(String tradeId, String id) {
            heard.add("reward " + id);
        }

        @Override
        public void onSjmAdTradeId(String tradeId, String id, boolean valid) {
            heard.add("trade " + id);
        }

        @Override
        public void onSjmAdVideoComplete() {
            heard.add("complete");
        }

        @Override
        public void onSjmAdClose() {
            heard.add("close");
        }

        @Override
        public void onSjmAdShowError(SjmAdError error) {
            heard.add("show error " + error.getErrorCode());
        }

        @Override
        public void onSjmAdError(SjmAdError error) {
            heard.add("error " + (error == null ? null : error.getErrorCode()));
        }
    };

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopService() {
        service.stop();
    }

    private void start(String placements) throws Exception {
        service = TestSdk.start("{\"platforms\":" + PLATFORMS + ",\"placements\":{" + placements + "}}");
    }

    static String placement(String id, String adType, String sources) {
        return "\"" + id + "\":{\"" + adType + "\":[" + sources + "]}";
    }

    static String source(String platform, String adId, String params) {
        return "{\"platform\":\"" + platform + "\",\"adId\":\"" + adId + "\",\"params\":" + params + "}";
    }

    private static String placement(String id, String sources) {
        return placement(id, "rewardVideo", sources);
    }

    private static String source(String platform, String adId, int price) {
        return source(platform, adId, "{\"price\":" + price + "}");
    }

    /**
     * Runs the main looper (moving its clock on by step milliseconds a turn) until the event is heard.
     */
    static void awaitHeard(final List<String> heard, final String event, long step) throws Exception {
        TestSdk.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return heard.contains(event);
            }
        }, step);
    }

    private void awaitHeard(String event, long step) throws Exception {
        awaitHeard(heard, event, step);
    }

    /**
     * Idles until the stand-ins have taken the given number of loads (the auctions load on their
     * pool), so that no source misses the auction's time.
     */
    static void awaitLoads(final int count) throws Exception {
        TestSdk.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int loads = 0;
                for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                    loads += item.msg.startsWith("load adId=") ? 1 : 0;
                }
                return loads == count;
            }
        });
    }

    @Test
    public void eachPlatformLoadsShowsAndRewards() throws Exception {
        StringBuilder placements = new StringBuilder();
        for (String[] source : SOURCES) {
            placements.append(placements.length() == 0 ? "" : ",")
                    .append(placement("reward-" + source[0], source(source[0], source[1], 100)));
        }
        start(placements.toString());

        for (String[] source : SOURCES) {
            heard.clear();
            RewardVideoAd ad = new RewardVideoAd(activity, "reward-" + source[0], listener, false);
            ad.loadAd();
            ad.showAdIn(activity);
            awaitHeard("cached", 0);
            assertEquals(source[0], Arrays.asList("error 999001", "loaded " + source[1], "cached"), heard);

            heard.clear();
            ad.showAdIn(activity);
            awaitHeard("close", 0);
            assertEquals(source[0], "show", heard.get(0));
            assertEquals(source[0], new HashSet<>(Arrays.asList("complete", "reward " + source[1])),
                    new HashSet<>(heard.subList(1, 3)));
            assertEquals(source[0], Arrays.asList("show", "close"), Arrays.asList(heard.get(0), heard.get(3)));
        }
    }

    @Test
    public void aFailedSourceRotatesToTheNextOnceThenTheErrorReachesTheApp() throws Exception {
        start(placement("rotate", source("gdt", "nofill-1", 100) + "," + source("TT", "9003", 100)) + ","
                + placement("empty", source("yx", "nofill-2", 100) + "," + source("BD", "nofill-3", 100)));

        RewardVideoAd ad = new RewardVideoAd(activity, "rotate", listener, false);
        ad.loadAd();
        awaitHeard("cached", 0);
        assertEquals(Arrays.asList("loaded 9003", "cached"), heard);

        heard.clear();
        new RewardVideoAd(activity, "empty", listener, false).loadAd();
        awaitHeard("error 10000", 0);
        assertEquals(Arrays.asList("error 10000"), heard);

        heard.clear();
        new RewardVideoAd(activity, "unknown", listener, false).loadAd();
        assertEquals(Arrays.asList("error 999999"), heard);
    }

    @Test
    public void theAuctionPlaysTheHighestPriceAndTellsTheLosers() throws Exception {
        start(placement("bid", source("gdt", "gdt-1", 100) + "," + source("Sjm", "sjm-1", 300) + ","
                + source("yx", "nofill-1", 500)) + ","
                + placement("bid-none", source("gdt", "nofill-2", 100) + "," + source("MTG", "nofill-3", 300)));
        ShadowLog.clear();

        MultiRewardVideoAd ad = new MultiRewardVideoAd(activity, "bid", listener, false);
        ad.loadAd();
        awaitLoads(3);
        awaitHeard("cached", 100);
        assertEquals(Arrays.asList("loaded bid", "cached"), heard);
        assertTrue(logged("GdtRewardVideoAd", "bid lost adId=gdt-1 type=1 to Sjm at 300"));
        assertTrue(logged("SjmRewardAd", "bid won adId=sjm-1"));
        assertTrue(logged("YxRewardAd", "bid lost adId=nofill-1 type=0 to Sjm at 0"));

        heard.clear();
        ad.showAdIn(activity);
        awaitHeard("close", 0);
        assertEquals(Arrays.asList("show", "complete", "reward sjm-1", "close"), heard);

        heard.clear();
        ShadowLog.clear();
        new MultiRewardVideoAd(activity, "bid-none", listener, false).loadAd();
        awaitLoads(2);
        awaitHeard("error null", 100);
        assertEquals(Arrays.asList("error null"), heard);
    }

    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
