package app.ks.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sjm.sjmdaly.R;

import java.time.Duration;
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
public class KsNativeMovieAdapterTest {

    @Test
    public void showsTheAdInTheContainerUnderASkipCountdown() throws Exception {
        SjmConfigService service = TestSdk.start(ViewAds.config(""));
        Activity activity = ViewAds.activity();
        Heard heard = new Heard();

        // An image ad (even posId) runs ten seconds, skippable for its last five.
        new KsNativeMovieAdapter(activity, ViewAds.container(activity), "90012", heard).loadAd();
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
        new KsNativeMovieAdapter(activity, ViewAds.container(activity), "90013", heard).loadAd();
        TestSdk.idleUntil(() -> heard.contains("complete"));
        assertEquals(Arrays.asList("loaded", "show", "complete"), heard);

        heard.clear();
        new KsNativeMovieAdapter(activity, ViewAds.container(activity), "movie-1", heard).loadAd();
        TestSdk.idleUntil(() -> !heard.isEmpty());
        assertEquals(Collections.singletonList("error 100001"), heard);
        service.stop();
    }
}
