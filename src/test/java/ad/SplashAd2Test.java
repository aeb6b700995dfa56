/*
 * Robolectric tests for splash placements through SplashAd2 and the bidding BiddingSplashAd. Every
 * test shows the splash in a FrameLayout that is the activity's content, and shown() reads back
 * the word on the splash it finds there. A splash is checked two ways: with the container given at
 * once through attachAd, or loaded first and handed the container later with setAdContainer.
 * Further tests cover rotation after failed sources and the price auction with its log notices to
 * winner and losers.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ad.rewardvideo.BiddingSplashAd;
import testutil.AdEvents;
import testutil.PlacementTest;
import testutil.Placements;
import testutil.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class SplashAd2Test extends PlacementTest {
    /**
     * Each platform key, an ad id its SDK takes, its options and the word on its splash;
     * "ks-native" is the Kuaishou native splash (an odd id: a video, which ends the splash when it
     * completes). The iFlytek-style SDK shows its splash over the activity, not in the container.
     */
    private static final String[][] SOURCES = {{"TT", "TT", "9001", "{}", "CSJ splash"},
            {"csjbd", "csjbd", "9002", "{}", "CSJ splash"}, {"ks", "ks", "90012", "{}", "KS splash"},
            {"ks-native", "ks", "90021", "{\"splash_native\":1}", "KS video"},
            {"yky", "yky", "30001", "{}", "Klevin splash"}, {"xfly", "xfly", "xf-1", "{}", null},
            {"BD", "BD", "7001", "{}", "Baidu splash"}, {"gdt", "gdt", "gdt-1", "{}", "gdt splash"},
            {"GDT2", "GDT2", "gdt-2", "{}", "gdt splash"}, {"yx", "yx", "yx-1", "{}", "yx splash"},
            {"Sjm", "Sjm", "sjm-1", "{}", "Sjm splash"}, {"MTG", "MTG", "mtg-1", "{}", "MTG splash"},
            {"ww", "ww", "ww-1", "{}", "ww splash"}, {"sig", "sig", "sig-1", "{}", "sig splash"},
            {"sigbd", "sigbd", "sigbd-1", "{}", "sigbd splash"}, {"beizi", "beizi", "beizi-1", "{}", "beizi splash"}};

    /**
     * A fresh container is created before each test, and shown() reads from it.
     */
    private FrameLayout container;

    @Before
    public void setContainer() {
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * The word on the splash in the container, or null when it is empty.
     */
    private String shown() {
        // Follows first children down to a leaf. An empty container gives null at the first step,
        // and the leaf is cast to TextView, so a splash's chain of first children must end in one.
        View view = container.getChildAt(0);
        while (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view == null ? null : String.valueOf(((TextView) view).getText());
    }

    @Test
    public void eachPlatformShowsItsSplashBothWays() throws Exception {
        // There are two slots per source. For i = 0, slot 0 is "splash-TT" and slot 1 is the JSON
        // list holding TT's source with id 9001.
        String[] placements = new String[SOURCES.length * 2];
        for (int i = 0; i < SOURCES.length; i++) {
            placements[2 * i] = "splash-" + SOURCES[i][0];
            placements[2 * i + 1] = "[" + Placements.source(SOURCES[i][1], SOURCES[i][2], SOURCES[i][3]) + "]";
        }
        service = TestSdk.start(Placements.config("SplashAD", placements));

        for (String[] source : SOURCES) {
            AdEvents events = new AdEvents();
            container.removeAllViews();
            // The first way: the container is given at creation through attachAd.
            new SplashAd2(activity, events, "splash-" + source[0], 5).attachAd(container);
            events.await("end");
            assertEquals(source[0], Arrays.asList("loaded", "show", "end"), events.events);
            // source[4] is null for xfly, so for that platform the container must stay empty.
            assertEquals(source[0], source[4], shown());

            events = new AdEvents();
            container.removeAllViews();
            SplashAd2 ad = new SplashAd2(activity, events, "splash-" + source[0], 5);
            // The second way: after setAdDismissed the ad loads but shows nothing until
            // setAdContainer hands it the container.
            ad.setAdDismissed();
            events.await("loaded");
            assertEquals(source[0], null, shown());
            ad.setAdContainer(container);
            events.await("end");
            assertEquals(source[0], Arrays.asList("loaded", "show", "end"), events.events);
            assertEquals(source[0], source[4], shown());
        }
    }

    @Test
    public void aFailedSourceRotatesToTheNextOnceThenTheErrorReachesTheApp() throws Exception {
        service = TestSdk.start(Placements.config("SplashAD",
                "rotate", "[" + Placements.source("gdt", "nofill-1", "{}") + "," + Placements.source("yky", "30002", "{}") + "]",
                "empty", "[" + Placements.source("yx", "nofill-2", "{}") + "," + Placements.source("TT", "nofill-3", "{}") + "]",
                "odd", "[" + Placements.source("nope", "x-1", "{}") + "]"));

        AdEvents events = new AdEvents();
        new SplashAd2(activity, events, "rotate", 5).attachAd(container);
        events.await("end");
        assertEquals(Arrays.asList("loaded", "show", "end"), events.events);
        // gdt fails, and yky's splash is the one shown.
        assertEquals("Klevin splash", shown());

        AdEvents empty = new AdEvents();
        new SplashAd2(activity, empty, "empty", 5).setAdDismissed();
        // Both sources fail, and a single error 20001 reaches the app.
        empty.await("error:20001");
        assertEquals(Arrays.asList("error:20001"), empty.events);

        AdEvents unknown = new AdEvents();
        new SplashAd2(activity, unknown, "unknown", 5);
        // A placement whose only source names an unknown platform reports the same 999999 as an
        // unknown placement, both at construction.
        new SplashAd2(activity, unknown, "odd", 5);
        assertEquals(Arrays.asList("error:999999", "error:999999"), unknown.events);
    }

    @Test
    public void aCsjSplashGivenItsContainerBeforeItRendersShowsOnceRendered() throws Exception {
        service = TestSdk.start(Placements.config("SplashAD", "early", "[" + Placements.source("TT", "9001", "{}") + "]"));

        AdEvents events = new AdEvents();
        SplashAd2 ad = new SplashAd2(activity, events, "early", 5);
        ad.setAdDismissed();
        // The container arrives right after setAdDismissed, before the CSJ splash has rendered,
        // and the splash must still show once it renders.
        ad.setAdContainer(container);
        events.await("end");
        assertEquals(Arrays.asList("loaded", "show", "end"), events.events);
        assertEquals("CSJ splash", shown());
    }

    @Test
    public void theAuctionShowsTheHighestPriceAndTellsTheLosers() throws Exception {
        // The sources are priced 100, 300 and 500, and the 500 yx source fails to fill.
        service = TestSdk.start(Placements.config("SplashAD", "bid", "[" + Placements.source("gdt", "gdt-1", "{\"price\":100}") + ","
                + Placements.source("Sjm", "sjm-1", "{\"price\":300}") + "," + Placements.source("yx", "nofill-1", "{\"price\":500}") + "]"));
        ShadowLog.clear();

        AdEvents events = new AdEvents();
        new BiddingSplashAd(activity, events, "bid", 5).attachAd(container);
        TestSdk.awaitLoads(3);
        events.await("end", 100);
        assertEquals(Arrays.asList("loaded", "show", "end"), events.events);
        assertEquals("Sjm splash", shown());
        // Here the gdt notice carries 240, while Sjm's configured price is 300.
        assertTrue(TestSdk.logged("GdtSplashAd", "bid lost adId=gdt-1 type=1 to Sjm at 240"));
        assertTrue(TestSdk.logged("SjmSplashAd", "bid won adId=sjm-1"));
        assertTrue(TestSdk.logged("YxSplashAd", "bid lost adId=nofill-1 type=0 to Sjm at 0"));

        events = new AdEvents();
        container.removeAllViews();
        ShadowLog.clear();
        BiddingSplashAd ad = new BiddingSplashAd(activity, events, "bid", 5);
        ad.setAdDismissed();
        // This is the deferred-container way again: all three loads and "loaded" happen before any
        // view appears.
        TestSdk.awaitLoads(3);
        events.await("loaded", 100);
        assertEquals(null, shown());
        ad.setAdContainer(container);
        events.await("end");
        assertEquals("Sjm splash", shown());

        AdEvents none = new AdEvents();
        // An unknown placement reports its error at once, with no wait.
        new BiddingSplashAd(activity, none, "unknown", 5).attachAd(container);
        assertEquals(Arrays.asList("error:999999"), none.events);
    }
}
