/*
 * Robolectric tests for KlevinNativeAd, which loads a native ad from a Klevin position id and
 * exposes it as SjmNativeAdData. The first test binds the loaded ad to the app's own views and
 * checks show, video and click events. It also checks that a new load stops the old views
 * reporting, and that a no-fill id reports an error. The second test reads the text, pattern type
 * and images for an image position and a video position.
 */
package adapter.klevin;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;
import testutil.AdEvents;
import testutil.PlacementTest;
import testutil.Placements;
import testutil.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class KlevinNativeAdTest extends PlacementTest {

    @Test
    public void theLoadedAdBindsToTheAppsViewsAndReportsShowClickAndVideo() throws Exception {
        // The config has no placements, because the loader is built straight from a position id.
        service = TestSdk.start(Placements.config("native"));
        AdEvents events = new AdEvents();
        KlevinNativeAd nativeAd = new KlevinNativeAd(activity, "71002", events);
        nativeAd.loadNativeAd();
        events.await("loaded");
        SjmNativeAdData adData = events.adData;
        assertEquals("Klevin ad 71002", adData.getTitle());
        // Pattern type 2 goes with this video position.
        assertEquals(2, adData.getAdPatternType());

        SjmNativeAdContainer container = new SjmNativeAdContainer(activity);
        SjmMediaView mediaView = new SjmMediaView(activity);
        ImageView imageView = new ImageView(activity);
        container.addView(mediaView);
        container.addView(imageView);
        adData.setNativeAdEventListener(events);
        adData.bindMediaView(mediaView, events);
        // The ImageView is the only view registered as clickable, and the container is placed with
        // 100x100 layout params.
        adData.bindAdToView(activity, container, new FrameLayout.LayoutParams(100, 100), Collections.singletonList(imageView));
        // Setting the container as content attaches it, after which show, start and complete are
        // expected.
        activity.setContentView(container);
        events.await("complete");
        imageView.performClick();
        // The click comes after the video completes, so it is the last event.
        assertEquals(Arrays.asList("loaded", "show", "start", "complete", "click"), events.events);

        // A new load destroys the ad before: its views report nothing more.
        events.events.clear();
        nativeAd.loadNativeAd();
        events.await("loaded");
        imageView.performClick();
        // After the reload only "loaded" appears; the click on the old view adds nothing.
        assertEquals(Collections.singletonList("loaded"), events.events);

        AdEvents noFill = new AdEvents();
        new KlevinNativeAd(activity, "4040001", noFill).loadNativeAd();
        // Position 4040001 does not fill and reports error 2003.
        noFill.await("error:2003");
    }

    @Test
    public void theAppReadsTheTextAndImagesTheKlevinSdkGaveTheAd() throws Exception {
        service = TestSdk.start(Placements.config("native"));
        // posId 71001 gives an image ad, 71002 a video ad.
        for (String posId : new String[]{"71001", "71002"}) {
            AdEvents events = new AdEvents();
            new KlevinNativeAd(activity, posId, events).loadNativeAd();
            events.await("loaded");
            SjmNativeAdData adData = events.adData;
            // 71001 must give type 1 and 71002 type 2.
            assertEquals(posId, posId.equals("71001") ? 1 : 2, adData.getAdPatternType());
            assertEquals("Klevin native ad of position " + posId, adData.getDesc());
            assertEquals(Collections.singletonList(StandIn.IMAGE_URL), adData.getImgList());
            // getImgUrl returns the first entry of getImgList.
            assertEquals(adData.getImgList().get(0), adData.getImgUrl());
        }
    }
}
