package app.ks.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmNativeMoiveAdListener;

import java.time.Duration;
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
public class KsNativeMovieAdapterTest {
    private final List<String> heard = new ArrayList<>();
    private final SjmNativeMoiveAdListener listener = new SjmNativeMoiveAdListener() {
        @Override
        public void onSjmAdLoaded() {
            heard.add("loaded");
        }

        @Override
        public void onSjmAdShow() {
            heard.add("show");
        }

        @Override
        public void onSjmAdClicked() {
            heard.add("click");
        }

        @Override
        public void onSjmAdClosed() {
            heard.add("closed");
        }

        @Override
        public void onSjmAdComplete() {
            heard.add("complete");
        }

        @Override
        public void onSjmAdError(SjmAdError error) {
            heard.add("error " + error.getErrorCode());
        }
    };

    @Test
    public void showsTheAdInTheContainerUnderASkipCountdown() throws Exception {
        SjmConfigService service = TestSdk.start("{\"platforms\":" + ViewAds.PLATFORMS + ",\"placements\":{}}");
        Activity activity = ViewAds.activity();

        // An image ad (even posId) runs ten seconds, skippable for its last five.
        new KsNativeMovieAdapter(activity, ViewAds.container(activity), "90012", listener).loadAd();
        TestSdk.idleUntil(() -> heard.contains("show"));
        View adView = activity.findViewById(R.id.sjm_nativeAdContainer);
        adView.performClick();
        TextView skipView = activity.findViewById(R.id.sjm_skip_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("跳过", skipView.getText().toString());
        skipView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Arrays.asList("loaded", "show", "click", "closed"), heard);
        assertEquals(View.GONE, adView.getVisibility());

        // A video ad (odd posId) ends with its video.
        heard.clear();
        new KsNativeMovieAdapter(activity, ViewAds.container(activity), "90013", listener).loadAd();
        TestSdk.idleUntil(() -> heard.contains("complete"));
        assertEquals(Arrays.asList("loaded", "show", "complete"), heard);

        heard.clear();
        new KsNativeMovieAdapter(activity, ViewAds.container(activity), "movie-1", listener).loadAd();
        TestSdk.idleUntil(() -> !heard.isEmpty());
        assertEquals(Collections.singletonList("error 100001"), heard);
        service.stop();
    }
}
