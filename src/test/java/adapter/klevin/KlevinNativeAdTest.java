package adapter.klevin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdMediaListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import service.SjmConfigService;
import testutil.TestSdk;
import testutil.ViewAds;

@RunWith(RobolectricTestRunner.class)
public class KlevinNativeAdTest {
    private final List<String> heard = new ArrayList<>();
    private final List<SjmNativeAdData> loaded = new ArrayList<>();

    private final SjmNativeAdListener listener = new SjmNativeAdListener() {
        @Override
        public void onSjmNativeAdLoaded(SjmNativeAdData adData) {
            loaded.add(adData);
        }

        @Override
        public void onSjmAdError(SjmAdError error) {
            heard.add("error " + error.getErrorCode());
        }
    };

    @Test
    public void theLoadedAdBindsToTheAppsViewsAndReportsShowClickAndVideo() throws Exception {
        SjmConfigService service = TestSdk.start("{\"platforms\":" + ViewAds.PLATFORMS + ",\"placements\":{}}");
        Activity activity = ViewAds.activity();
        KlevinNativeAd nativeAd = new KlevinNativeAd(activity, "71002", listener);
        nativeAd.loadNativeAd();
        TestSdk.idleUntil(() -> loaded.size() == 1);
        SjmNativeAdData adData = loaded.get(0);
        assertEquals("Klevin ad 71002", adData.getTitle());
        assertEquals(2, adData.getAdPatternType());

        SjmNativeAdContainer container = new SjmNativeAdContainer(activity);
        SjmMediaView mediaView = new SjmMediaView(activity);
        ImageView imageView = new ImageView(activity);
        container.addView(mediaView);
        container.addView(imageView);
        adData.setNativeAdEventListener(new SjmNativeAdEventListener() {
            @Override
            public void onSjmAdShow() {
                heard.add("show");
            }

            @Override
            public void onSjmAdClicked() {
                heard.add("click");
            }
        });
        adData.bindMediaView(mediaView, new SjmNativeAdMediaListener() {
            @Override
            public void onSjmVideoStart() {
                heard.add("start");
            }

            @Override
            public void onSjmVideoComplete() {
                heard.add("complete");
            }
        });
        adData.bindAdToView(activity, container, new FrameLayout.LayoutParams(100, 100), Collections.singletonList(imageView));
        activity.setContentView(container);
        TestSdk.idleUntil(() -> heard.contains("complete"));
        imageView.performClick();
        assertEquals(Arrays.asList("show", "start", "complete", "click"), heard);

        // A new load destroys the ad before: its views report nothing more.
        nativeAd.loadNativeAd();
        TestSdk.idleUntil(() -> loaded.size() == 2);
        imageView.performClick();
        assertEquals(4, heard.size());

        heard.clear();
        new KlevinNativeAd(activity, "4040001", listener).loadNativeAd();
        TestSdk.idleUntil(() -> !heard.isEmpty());
        assertEquals(Collections.singletonList("error 2003"), heard);
        service.stop();
    }
}
