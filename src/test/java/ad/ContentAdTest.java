/*
 * Tests the content placements against a config with one ks platform and three placements.
 * ContentAd attaches a ks page itself, the app embeds a BMH page from getFragment,
 * ExpressContentAd reports scrolling, and NovelContentAdLoader shows a novel view inside a view
 * the app gives it. The Heard listener turns every callback into a line in heard, and each test
 * compares the whole ordered list. Unknown placements give error 999999 and no page.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kwad.sdk.api.KsContentPage;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmContentAdListener;
import com.sjm.sjmsdk.ad.SjmExpressContentAdListener;
import com.sjm.sjmsdk.ad.SjmNovelContentAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.PlacementTest;
import testutil.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class ContentAdTest extends PlacementTest {
    /**
     * Only ks is listed as a platform, yet the BMH and bdnovel placements still load. The novel
     * source's subChannelId turns up in the text it shows.
     */
    private static final String CONFIG = "{\"platforms\":[{\"platform\":\"ks\",\"appId\":\"90010\"}],\"placements\":{"
            + "\"content-ks\":{\"ContentAD\":[{\"platform\":\"ks\",\"adId\":\"7001\"}]},"
            + "\"content-bmh\":{\"ContentAD\":[{\"platform\":\"BMH\",\"adId\":\"bmh-3\"}]},"
            + "\"novel\":{\"ContentAD\":[{\"platform\":\"bdnovel\",\"adId\":\"e86f\",\"params\":{\"subChannelId\":\"s9\"}}]}}}";

    private FrameLayout box;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void startSdk() throws Exception {
        service = TestSdk.start(CONFIG);
        box = new FrameLayout(activity);
        // The box needs an id because fragments are added to it by container id.
        box.setId(View.generateViewId());
        activity.setContentView(box);
    }

    private void idle() {
        // Runs pending main-looper work, such as fragment transactions committed without
        // commitNow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The word on the first item of the page in the box.
     */
    private String pageWord() {
        // Expects the page's first child to be a ScrollView around a ViewGroup of TextView items.
        // Any other layout throws a ClassCastException here.
        ViewGroup items = (ViewGroup) ((ScrollView) box.getChildAt(0)).getChildAt(0);
        return String.valueOf(((TextView) items.getChildAt(0)).getText());
    }

    /**
     * The app's listener of all three placements.
     */
    private class Heard implements SjmContentAdListener, SjmExpressContentAdListener, SjmNovelContentAdListener {
        /**
         * Each callback appends its kind and the item id (the source's adId plus the item number,
         * as in "7001-1"). Scroll also appends both offsets.
         */
        @Override
        public void onPageEnter(KsContentPage.ContentItem item) {
            heard.add("enter " + item.id);
        }

        @Override
        public void onPageLeave(KsContentPage.ContentItem item) {
            heard.add("leave " + item.id);
        }

        @Override
        public void onPagePause(KsContentPage.ContentItem item) {
            heard.add("pause " + item.id);
        }

        @Override
        public void onPageResume(KsContentPage.ContentItem item) {
            heard.add("resume " + item.id);
        }

        @Override
        public void onVideoPlayStart(KsContentPage.ContentItem item) {
            heard.add("video start " + item.id);
        }

        @Override
        public void onVideoPlayPaused(KsContentPage.ContentItem item) {
            heard.add("video paused " + item.id);
        }

        @Override
        public void onVideoPlayResume(KsContentPage.ContentItem item) {
            heard.add("video resume " + item.id);
        }

        @Override
        public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
            heard.add("video completed " + item.id);
        }

        @Override
        public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
            heard.add("video error " + item.id);
        }

        @Override
        public void onNewsPageScrollListener(KsContentPage.ContentItem item, int offset, int offsetPixels) {
            heard.add("scroll " + item.id + " " + offset + " " + offsetPixels);
        }

        @Override
        public void onSjmAdShow() {
            heard.add("show");
        }

        @Override
        public void onSjmAdError(SjmAdError error) {
            heard.add("error " + error.getErrorCode());
        }
    }

    private final Heard listener = new Heard();

    @Test
    public void contentPageIsAttachedByThePlacementAndTellsItsPageAndVideoEvents() throws Exception {
        ContentAd content = new ContentAd(activity, listener, "content-ks");
        // attachPosition adds the page to the box through the activity's fragment manager, and
        // idle lets that transaction finish.
        content.attachPosition(box.getId(), activity.getSupportFragmentManager());
        idle();

        assertEquals("KS content 1", pageWord());
        // Releasing removes the page, which leaves the box empty and produces the pause and leave
        // callbacks. The video start and completed events come while the first item is shown.
        content.onRelease();
        idle();

        assertEquals(0, box.getChildCount());
        assertEquals(Arrays.asList("enter 7001-1", "video start 7001-1", "video completed 7001-1",
                "pause 7001-1", "video paused 7001-1", "leave 7001-1"), heard);
    }

    @Test
    public void bmhContentPageIsEmbeddedByTheApp() throws Exception {
        ContentAd content = new ContentAd(activity, listener, "content-bmh");
        // commitNow runs the add synchronously, so the page text can be read right away with no
        // idle.
        activity.getSupportFragmentManager().beginTransaction().add(box.getId(), content.getFragment()).commitNow();
        assertEquals("BMH content 1", pageWord());
        activity.getSupportFragmentManager().beginTransaction().remove(content.getFragment()).commitNow();

        // The BMH page reports only page events, with no video callbacks, and its ids are built
        // from the adId bmh-3.
        assertEquals(Arrays.asList("enter bmh-3-1", "pause bmh-3-1", "leave bmh-3-1"), heard);
    }

    @Test
    public void expressContentPageTellsItsPageEventsAndScrolling() throws Exception {
        ExpressContentAd content = new ExpressContentAd(activity, listener, "content-ks");
        activity.getSupportFragmentManager().beginTransaction().add(box.getId(), content.getFragment()).commitNow();
        idle();
        ((ScrollView) box.getChildAt(0)).scrollTo(0, 450);
        activity.getSupportFragmentManager().beginTransaction().remove(content.getFragment()).commitNow();

        assertEquals(Arrays.asList("enter 7001-1", "scroll 7001-2 450 450", "pause 7001-2", "leave 7001-2"), heard);
    }

    @Test
    public void novelContentIsShownInTheAppsView() throws Exception {
        NovelContentAdLoader novel = new NovelContentAdLoader(activity, listener, "novel");
        // The novel view goes inside the given box once the looper idles, and its text shows the
        // subChannelId s9 from the source params.
        novel.setAdView(box);
        idle();

        assertEquals("BD novel s9", String.valueOf(((TextView) box.getChildAt(0)).getText()));
        assertEquals(Arrays.asList("show"), heard);
    }

    @Test
    public void unknownContentPlacementsReport999999AndHaveNoPage() throws Exception {
        // Each constructor reports 999999 right away. The two page classes return no fragment, and
        // nothing is added to the box.
        assertNull(new ContentAd(activity, listener, "nope").getFragment());
        assertNull(new ExpressContentAd(activity, listener, "nope").getFragment());
        new NovelContentAdLoader(activity, listener, "nope");

        assertEquals(Arrays.asList("error 999999", "error 999999", "error 999999"), heard);
        assertEquals(0, box.getChildCount());
    }
}
