/*
 * Robolectric tests for NativeExpressAdListLoader, which loads a requested number of feed ads for
 * a placement and moves through the placement's configured sources until one fills. Each test
 * starts a TestSdk service from a NativeExpressAdList config and loads through the helper or a
 * hand-built loader. It then waits on the AdEvents listener and renders the ads into a feed to
 * check their views and clicks. The service field inherited from PlacementTest holds the started
 * service, and reported reads its error records.
 */
package ad;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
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
public class NativeExpressAdListLoaderTest extends PlacementTest {
    private static final String[] PLATFORMS = {"TT", "ks", "yky", "gdt", "GDT2", "sigbd"};

    /**
     * setAdCount is the only call the helper makes before waiting, so it is the call that starts
     * the load; the helper returns once ads or an error arrive.
     */
    private AdEvents load(String placementId, int count) throws Exception {
        AdEvents events = new AdEvents();
        new NativeExpressAdListLoader(activity, placementId, events).setAdCount(count);
        events.awaitAdsOrError();
        return events;
    }

    @Test
    public void eachPlatformDeliversTheCountOfAdsThatRenderShowAndClick() throws Exception {
        service = TestSdk.start(Placements.config("NativeExpressAdList", Placements.onePerPlatform("list-", PLATFORMS, null)));

        for (String platform : PLATFORMS) {
            AdEvents events = load("list-" + platform, 3);
            // The expected order is one "loaded" and then "ads:3", where the count matches the 3
            // that were requested.
            assertEquals(platform, Arrays.asList("loaded", "ads:3"), events.events);
            LinearLayout feed = events.render(activity);
            for (int i = 0; i < 3; i++) {
                // Each ad renders into its own FrameLayout row of the feed, and each row holds
                // exactly one ad view.
                assertEquals(platform, 1, ((FrameLayout) feed.getChildAt(i)).getChildCount());
            }
            // Clicking the middle ad must make "click" the latest event.
            AdEvents.clickable(feed.getChildAt(1)).performClick();
            assertEquals(platform, "click", events.events.get(events.events.size() - 1));
        }

        // A placement missing from the config reports error 999999 and nothing else.
        assertEquals(Collections.singletonList("error:999999"), load("unknown", 2).events);
    }

    @Test
    public void aFailingSourceHandsOnToTheNextWithTheSameCountAndSize() throws Exception {
        service = TestSdk.start(Placements.config("NativeExpressAdList",
                "rotating", "[" + Placements.source("gdt", "nofill-1", null) + "," + Placements.source("yky", "4040002", null)
                        + "," + Placements.source("TT", "nofill-3", null) + "," + Placements.source("ks", "90012", null) + "]",
                "failing", "[" + Placements.source("sigbd", "nofill-4", null) + "," + Placements.source("ks", "4040005", null) + "]",
                "sized", "[" + Placements.source("ks", "4040006", null) + "," + Placements.source("TT", "9006", null) + "]"));

        // Here gdt, yky and TT are expected to fail, and ks fills the 2 ads.
        AdEvents events = load("rotating", 2);
        assertEquals(Arrays.asList("loaded", "ads:2"), events.events);
        events.render(activity);

        AdEvents sized = new AdEvents();
        NativeExpressAdListLoader loader = new NativeExpressAdListLoader(activity, "sized", sized);
        // The size is set before setAdCount, because setAdCount is the call that starts the load.
        loader.setAdSize(new SjmSize(300, 200));
        loader.setAdCount(1);
        sized.awaitAdsOrError();
        View ad = ((FrameLayout) sized.render(activity).getChildAt(0)).getChildAt(0);
        assertEquals(300, ad.getLayoutParams().width);

        AdEvents failed = load("failing", 2);
        // reported gives distinct platform names. gdt, yky and TT from "rotating" plus sigbd and
        // ks from "failing" make 5, and a ks failure under "sized" would not add to that.
        TestSdk.idleUntil(() -> reported("Event_Error").size() == 5);
        // Both sources of "failing" fail, yet only one error, 40003, reaches the app.
        assertEquals(Collections.singletonList("error:40003"), failed.events);
    }
}
