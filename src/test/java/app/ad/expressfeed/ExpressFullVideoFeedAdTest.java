/*
 * Runs ExpressFullVideoFeedAd under Robolectric against a config that TestSdk serves, and checks
 * the exact events the app's listener hears. One test loads one placement per platform, renders
 * the returned ads, waits for their videos and clicks one. The other chains sources so that each
 * failure passes the load on to the next source, and checks that only the last failure reaches the
 * app.
 */
package app.ad.expressfeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import com.sjm.sjmsdk.ad.SjmSize;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AdEvents;
import testutil.PlacementTest;
import testutil.Placements;
import testutil.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class ExpressFullVideoFeedAdTest extends PlacementTest {
    private static final String[] PLATFORMS = {"TT", "ks", "gdt", "GDT2", "Sjm"};

    private AdEvents load(String placementId) throws Exception {
        AdEvents events = new AdEvents();
        // Nothing else is called on the ad, so building it and setting its position is enough to
        // start the load. awaitAdsOrError returns on the first "ads:" or "error:" event.
        new ExpressFullVideoFeedAd(activity, placementId, new SjmSize(0, 0), events).setPosition(2);
        events.awaitAdsOrError();
        // Running the looper once more lets any work still queued after that first event finish.
        // An extra event would break the exact-list assertions below.
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    @Test
    public void eachPlatformDeliversVideoAdsThatShowPlayAndClick() throws Exception {
        // onePerPlatform gives placements "feed-TT", "feed-ks" and so on, each with one source:
        // that platform with ad id 1001.
        service = TestSdk.start(Placements.config("ExpressFullVideoFeed", Placements.onePerPlatform("feed-", PLATFORMS, null)));

        for (String platform : PLATFORMS) {
            AdEvents events = load("feed-" + platform);
            LinearLayout feed = events.render(activity);
            events.await("complete");
            // Both ads report show, start and complete in turn. The platform name is the assertion
            // message, so a failure names the platform.
            assertEquals(platform, Arrays.asList("ads:2", "show", "start", "complete", "show", "start", "complete"), events.events);
            // clickable searches depth first for the first view with a click listener in the first
            // ad's container. The click must then be the newest event.
            AdEvents.clickable(feed.getChildAt(0)).performClick();
            assertEquals(platform, "click", events.events.get(events.events.size() - 1));
        }

        // A placement id missing from the config yields only error 999999.
        assertEquals(Collections.singletonList("error:999999"), load("unknown").events);
    }

    @Test
    public void aFailingSourceHandsOnToTheNextAndTheLastFailureReachesTheApp() throws Exception {
        service = TestSdk.start(Placements.config("ExpressFullVideoFeed",
                "rotating", "[" + Placements.source("Sjm", "nofill-1", null) + "," + Placements.source("ks", "4040003", null)
                        + "," + Placements.source("TT", "9002", null) + "]",
                "failing", "[" + Placements.source("gdt", "nofill-2", null) + "," + Placements.source("TT", "nofill-4", null) + "]",
                "unknown-platform", "[" + Placements.source("Sjm", "nofill-5", null) + "," + Placements.source("none", "9003", null)
                        + "," + Placements.source("TT", "9004", null) + "]"));

        // Two failing sources come before the one that fills, and the app hears the ads alone,
        // with no error from the earlier failures.
        assertEquals(Collections.singletonList("ads:2"), load("rotating").events);
        // A platform no branch knows is passed over for the next source.
        assertEquals(Collections.singletonList("ads:2"), load("unknown-platform").events);
        // With every source failing, the app gets exactly one error, 20001.
        assertEquals(Collections.singletonList("error:20001"), load("failing").events);
    }
}
