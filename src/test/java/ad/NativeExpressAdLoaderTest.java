/*
 * Robolectric tests for NativeExpressAdLoader, which loads a single express ad for a placement
 * into a container the app supplies. Each test starts a NativeExpressAD config and builds a loader
 * through the load helper. The helper fixes the size, starts the load with onAdPrepared and idles
 * until a show or an error. The tests then check the container's views, the listener's events and
 * the platforms the service recorded. They cover every platform, rotation after failed sources,
 * and a source that no delegate serves.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmSize;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AdEvents;
import testutil.PlacementTest;
import testutil.Placements;
import testutil.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdLoaderTest extends PlacementTest {
    private static final String[] PLATFORMS = {"TT", "csjbd", "ks", "yky", "xfly", "BD", "gdt", "GDT2", "sigbd", "Sjm",
            "ww", "yx", "MTG", "beizi"};

    /**
     * The size is width 300 with height 0. onAdPrepared starts the load, and the wait ends at the
     * first "show" or at any event text containing "error".
     */
    private AdEvents load(String placementId, ViewGroup container) throws Exception {
        AdEvents events = new AdEvents();
        NativeExpressAdLoader loader = new NativeExpressAdLoader(activity, placementId, events, container);
        loader.setAdSize(new SjmSize(300, 0));
        loader.onAdPrepared();
        TestSdk.idleUntil(() -> events.events.contains("show") || events.events.toString().contains("error"));
        return events;
    }

    /**
     * The container becomes the content view so that ad views added to it are attached to the
     * window.
     */
    private FrameLayout container() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    @Test
    public void eachPlatformPutsItsAdInTheContainerAndReportsShowClickAndClose() throws Exception {
        service = TestSdk.start(Placements.config("NativeExpressAD", Placements.onePerPlatform("express-", PLATFORMS, null)));

        for (String platform : PLATFORMS) {
            FrameLayout container = container();
            AdEvents events = load("express-" + platform, container);
            // Every platform must produce exactly "loaded" then "show" and leave one view in the
            // container.
            assertEquals(platform, Arrays.asList("loaded", "show"), events.events);
            assertEquals(platform, 1, container.getChildCount());
            AdEvents.clickable(container).performClick();
            assertTrue(platform, events.events.contains("click"));
            // Only some platforms add the sjm_close_iv button. Where it exists, clicking it must
            // end the events with "closed" and empty the container.
            if (container.findViewById(R.id.sjm_close_iv) != null) {
                container.findViewById(R.id.sjm_close_iv).performClick();
                assertEquals(platform, "closed", events.events.get(events.events.size() - 1));
                assertEquals(0, container.getChildCount());
            }
        }
        // Show reports reach the service asynchronously, so the test waits until one distinct
        // platform per PLATFORMS entry is reported, 14 in all.
        TestSdk.idleUntil(() -> reported("Event_Show").size() == PLATFORMS.length);
        assertEquals(new HashSet<>(Arrays.asList(PLATFORMS)), reported("Event_Show"));

        assertEquals(Collections.singletonList("error:999999"), load("unknown", container()).events);
    }

    @Test
    public void aFailingSourceHandsOnToTheNextAndTheLastFailureReachesTheApp() throws Exception {
        service = TestSdk.start(Placements.config("NativeExpressAD",
                "rotating", "[" + Placements.source("gdt", "nofill-1", null) + "," + Placements.source("ks", "4040001", null)
                        + "," + Placements.source("yky", "4040002", null) + "," + Placements.source("TT", "9001", null) + "]",
                "failing", "[" + Placements.source("BD", "nofill-2", null) + "," + Placements.source("xfly", "nofill-3", null) + "]"));

        FrameLayout container = container();
        // gdt, ks and yky fail before TT fills, and one view lands in the container.
        assertEquals(Arrays.asList("loaded", "show"), load("rotating", container).events);
        assertEquals(1, container.getChildCount());

        AdEvents failed = load("failing", container());
        // The count is 5 distinct platforms: gdt, ks and yky from "rotating", plus BD and xfly
        // from "failing".
        TestSdk.idleUntil(() -> reported("Event_Error").size() == 5);
        // The app sees only the final error of the failing chain.
        assertEquals(Collections.singletonList("error:70200"), failed.events);
        assertEquals(new HashSet<>(Arrays.asList("gdt", "ks", "yky", "BD", "xfly")), reported("Event_Error"));
    }

    @Test
    public void aRetryToASourceNoDelegateServesEndsWithTheLastErrorAndStartsNothingAgain() throws Exception {
        // The second source is a gdt entry with interfaceType 2, written as raw JSON rather than
        // through Placements.source.
        service = TestSdk.start(Placements.config("NativeExpressAD", "gdt2", "[" + Placements.source("TT", "nofill-5", null)
                + ",{\"platform\":\"gdt\",\"adId\":\"g-9\",\"interfaceType\":2}]"));

        // After TT fails, the app gets error 20001. Event_Start is only ever reported for TT, so
        // the gdt source is never started.
        assertEquals(Collections.singletonList("error:20001"), load("gdt2", container()).events);
        TestSdk.idleUntil(() -> reported("Event_Error").contains("TT"));
        assertEquals(Collections.singleton("TT"), reported("Event_Start"));
    }
}
