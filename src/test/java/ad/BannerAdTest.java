/*
 * Tests BannerAd against placement configs that TestSdk.start serves. Each platform's banner
 * should load, show in the app's container and report a click. When sources fail, the banner moves
 * to the next one until one shows, and otherwise passes the last error to the app. A limit code
 * returned during rotation removes that source from later lookups. The activity, content() and
 * reported() come from PlacementTest.
 */
package ad;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AdEvents;
import testutil.PlacementTest;
import testutil.Placements;
import testutil.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest extends PlacementTest {
    /**
     * Placements.onePerPlatform gives each name its own placement, "banner-" followed by the name,
     * with one source.
     */
    private static final String[] PLATFORMS = {"BD", "TT", "csjbd", "xfly", "ks", "gdt", "GDT2", "yx", "Sjm", "sigbd", "MTG"};

    /**
     * The container is added to the activity's content so the banner views are attached and can
     * take a click.
     */
    private ViewGroup container() {
        FrameLayout container = new FrameLayout(activity);
        content().addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return container;
    }

    private BannerAd load(String placement, AdEvents events) throws Exception {
        BannerAd banner = new BannerAd(activity, placement, events, container());
        // onAdReady2 starts loading. The test then waits on the listener events.
        banner.onAdReady2();
        return banner;
    }

    @Test
    public void eachPlatformShowsItsBannerInTheContainerAndReportsClicks() throws Exception {
        service = TestSdk.start(Placements.config("BannerAD", Placements.onePerPlatform("banner-", PLATFORMS, null)));

        // Even indexes pass the container to the constructor and odd ones use setContainer, so
        // both ways are covered across the platforms.
        for (int i = 0; i < PLATFORMS.length; i++) {
            AdEvents events = new AdEvents();
            ViewGroup container = container();
            // The container given to the constructor, or set before the load call.
            if (i % 2 == 0) {
                new BannerAd(activity, "banner-" + PLATFORMS[i], events, container).onAdReady2();
            } else {
                BannerAd banner = new BannerAd(activity, "banner-" + PLATFORMS[i], events);
                banner.setContainer(container);
                banner.onAdReady2();
            }
            events.await("show");
            // AdEvents.clickable finds the banner's clickable view inside the container. Clicking
            // it must add "click" after "show".
            AdEvents.clickable(container).performClick();
            assertEquals(PLATFORMS[i], Arrays.asList("loaded", "show", "click"), events.events);
        }
        // Click reports reach the service asynchronously, so the test waits until the last
        // platform, MTG, appears among the reported Event_Click records.
        TestSdk.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return reported("Event_Click").contains("MTG");
            }
        });
    }

    @Test
    public void failedSourcesRotateUntilOneShowsOrTheLastErrorReachesTheApp() throws Exception {
        // In "rotate", two no-fill sources come before a TT source with a size. In "fail", both
        // sources fail, and BD is the last one.
        service = TestSdk.start(Placements.config("BannerAD",
                "rotate", "[" + Placements.source("gdt", "nofill-1", null) + "," + Placements.source("BD", "nofill-2", null)
                        + "," + Placements.source("TT", "1002", "{\"size_w\":320,\"size_h\":50}") + "]",
                "fail", "[" + Placements.source("ks", "4040001", null) + "," + Placements.source("BD", "nofill-3", null) + "]"));

        AdEvents events = new AdEvents();
        ViewGroup container = container();
        BannerAd banner = new BannerAd(activity, "rotate", events);
        banner.setContainer(container);
        banner.onAdReady2();
        events.await("show");
        assertEquals(Arrays.asList("loaded", "show"), events.events);
        TextView ad = (TextView) AdEvents.clickable(container);
        assertEquals("CSJ banner", ad.getText().toString());
        // The source's size reaches the CSJ adapter: the empty container gives no height.
        assertEquals(50, ad.getLayoutParams().height);

        AdEvents failed = new AdEvents();
        load("fail", failed);
        // Only the last source's error (Baidu's 10000) reaches the app; the ks failure before it
        // is not passed on.
        failed.await("error:10000");
        assertEquals(Arrays.asList("error:10000"), failed.events);

        AdEvents unknown = new AdEvents();
        // An unknown placement reports 999999 while still in the constructor, which is why no
        // await comes before the assert.
        new BannerAd(activity, "unknown", unknown, container());
        assertEquals(Arrays.asList("error:999999"), unknown.events);
    }

    @Test
    public void aLimitCodeInRotationTakesTheSourceOutOfLaterLookups() throws Exception {
        // Each placement puts a failing source before a yx source that shows. Only the first
        // source's platform differs.
        service = TestSdk.start(Placements.config("BannerAD",
                "gdt-first", "[" + Placements.source("gdt", "nofill-1", null) + "," + Placements.source("yx", "1003", null) + "]",
                "bd-first", "[" + Placements.source("BD", "nofill-2", null) + "," + Placements.source("yx", "1004", null) + "]"));

        AdEvents gdtFirst = new AdEvents();
        load("gdt-first", gdtFirst);
        gdtFirst.await("show");
        AdEvents bdFirst = new AdEvents();
        load("bd-first", bdFirst);
        bdFirst.await("show");

        // gdt's no-ad code 5004 is a limit code; Baidu's 10000 is not.
        assertEquals("1003", SjmSdkConfig.instance().getAdConfig("gdt-first", "BannerAD").adId);
        assertEquals("nofill-2", SjmSdkConfig.instance().getAdConfig("bd-first", "BannerAD").adId);
        assertEquals(Arrays.asList("loaded", "show"), gdtFirst.events);
        assertEquals(Arrays.asList("loaded", "show"), bdFirst.events);
    }
}
