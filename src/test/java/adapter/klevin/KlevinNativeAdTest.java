package adapter.klevin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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

import service.SjmConfigService;
import testutil.Heard;
import testutil.TestSdk;
import testutil.ViewAds;

@RunWith(RobolectricTestRunner.class)
public class KlevinNativeAdTest {

    @Test
    public void theLoadedAdBindsToTheAppsViewsAndReportsShowClickAndVideo() throws Exception {
        SjmConfigService service = TestSdk.start(ViewAds.config(""));
        Activity activity = ViewAds.activity();
        Heard heard = new Heard();
        KlevinNativeAd nativeAd = new KlevinNativeAd(activity, "71002", heard);
        nativeAd.loadNativeAd();
        TestSdk.idleUntil(() -> heard.adData != null);
        SjmNativeAdData adData = heard.adData;
        assertEquals("Klevin ad 71002", adData.getTitle());
        assertEquals(2, adData.getAdPatternType());

        SjmNativeAdContainer container = new SjmNativeAdContainer(activity);
        SjmMediaView mediaView = new SjmMediaView(activity);
        ImageView imageView = new ImageView(activity);
        container.addView(mediaView);
        container.addView(imageView);
        adData.setNativeAdEventListener(heard);
        adData.bindMediaView(mediaView, heard);
        adData.bindAdToView(activity, container, new FrameLayout.LayoutParams(100, 100), Collections.singletonList(imageView));
        activity.setContentView(container);
        TestSdk.idleUntil(() -> heard.contains("complete"));
        imageView.performClick();
        assertEquals(Arrays.asList("loaded", "show", "start", "complete", "click"), heard);

        // A new load destroys the ad before: its views report nothing more.
        heard.clear();
        nativeAd.loadNativeAd();
        TestSdk.idleUntil(() -> heard.contains("loaded"));
        imageView.performClick();
        assertEquals(Collections.singletonList("loaded"), heard);

        heard.clear();
        new KlevinNativeAd(activity, "4040001", heard).loadNativeAd();
        TestSdk.idleUntil(() -> !heard.isEmpty());
        assertEquals(Collections.singletonList("error 2003"), heard);
        service.stop();
    }
}
