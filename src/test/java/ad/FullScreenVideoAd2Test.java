/*
 * Tests FullScreenVideoAd2: each platform source loads, caches, plays and closes its video, and a
 * source that fails hands over to the next. loadAndPlay goes through the steps in order:
 * onAdReady, then a wait for "cached", then onPrepare, then a wait for "closed". Clicks happen in
 * the onShow hook while the video view is on screen. The CSJ sources, TT and csjbd, show no
 * clickable view and report the configured price as their eCPM.
 */
package ad;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AdEvents;
import testutil.PlacementTest;
import testutil.Placements;
import testutil.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoAd2Test extends PlacementTest {
    private static final String[] PLATFORMS = {"BD", "TT", "csjbd", "ks", "gdt", "GDT2", "yx", "sigbd", "sig", "Sjm", "MTG"};

    /**
     * Loads the video, plays it, and clicks it while it is on screen.
     */
    private FullScreenVideoAd2 loadAndPlay(String placement, AdEvents events) throws Exception {
        // Clicks the first view in the activity content when the ad put one there. Ads that show
        // no view just get no click.
        events.onShow = new Runnable() {
            @Override
            public void run() {
                if (content().getChildCount() > 0) {
                    content().getChildAt(0).performClick();
                }
            }
        };
        FullScreenVideoAd2 video = new FullScreenVideoAd2(activity, placement, events);
        // onPrepare plays only after "cached" arrives, so the video is ready before it is shown.
        video.onAdReady();
        events.await("cached");
        video.onPrepare();
        events.await("closed");
        return video;
    }

    @Test
    public void eachPlatformLoadsCachesAndPlaysItsVideo() throws Exception {
        // Every source gets the params {"price":300}, which the CSJ assert below reads back as
        // eCPM 300.
        service = TestSdk.start(Placements.config("FullScreenVideoAd", Placements.onePerPlatform("video-", PLATFORMS, "{\"price\":300}")));

        for (String platform : PLATFORMS) {
            AdEvents events = new AdEvents();
            FullScreenVideoAd2 video = loadAndPlay("video-" + platform, events);
            List<String> expected = new ArrayList<>(Arrays.asList("loaded", "cached", "show", "click", "complete", "closed"));
            // The CSJ video has no view to click; its adapter reads the source's price, which the
            // placement's eCPM is.
            if (platform.equals("TT") || platform.equals("csjbd")) {
                expected.remove("click");
                assertEquals(platform, 300, video.getEcpm());
            }
            // Each list starts with "loaded" and ends with "closed", with "show", "click" and
            // "complete" between them, or without "click" for CSJ.
            assertEquals(platform, expected, events.events);
        }
    }

    @Test
    public void failedSourcesRotateUntilOnePlaysOrTheLastErrorReachesTheApp() throws Exception {
        // In "rotate", gdt and ks fail before the BD source plays. "fail" has one TT source, whose
        // error 20001 is the only event.
        service = TestSdk.start(Placements.config("FullScreenVideoAd",
                "rotate", "[" + Placements.source("gdt", "nofill-1", null) + "," + Placements.source("ks", "4040001", null)
                        + "," + Placements.source("BD", "1005", null) + "]",
                "fail", "[" + Placements.source("TT", "nofill-2", null) + "]"));

        AdEvents events = new AdEvents();
        loadAndPlay("rotate", events);
        assertEquals(Arrays.asList("loaded", "cached", "show", "click", "complete", "closed"), events.events);

        AdEvents failed = new AdEvents();
        new FullScreenVideoAd2(activity, "fail", failed).onAdReady();
        failed.await("error:20001");
        assertEquals(Arrays.asList("error:20001"), failed.events);

        AdEvents unknown = new AdEvents();
        // An unknown placement reports 999999 from the constructor, without any load call.
        new FullScreenVideoAd2(activity, "unknown", unknown);
        assertEquals(Arrays.asList("error:999999"), unknown.events);
    }
}
