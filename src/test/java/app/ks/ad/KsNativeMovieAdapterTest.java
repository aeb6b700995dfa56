/*
 * Loads KsNativeMovieAdapter into a FrameLayout that is made the activity's content, and follows
 * its skip countdown on the main looper's virtual clock. An image ad is clicked, skipped once the
 * countdown allows, and its view hidden. A video ad reports completion and is closed through its
 * skip view. A non-numeric posId gives an error.
 */
package app.ks.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sjm.sjmdaly.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AdEvents;
import testutil.PlacementTest;
import testutil.Placements;
import testutil.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class KsNativeMovieAdapterTest extends PlacementTest {

    private AdEvents load(String posId) {
        AdEvents events = new AdEvents();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // loadAd is the only call. Every later event arrives while the test runs the main looper.
        new KsNativeMovieAdapter(activity, container, posId, events).loadAd();
        return events;
    }

    @Test
    public void showsTheAdInTheContainerUnderASkipCountdown() throws Exception {
        // The config has the "movie" type but no placements. The adapter is given its posId
        // directly.
        service = TestSdk.start(Placements.config("movie"));

        // An image ad (even posId) runs ten seconds, skippable for its last five.
        AdEvents image = load("90012");
        image.await("show");
        View adView = activity.findViewById(R.id.sjm_nativeAdContainer);
        // This click comes before the countdown ends and is still recorded, as "click".
        adView.performClick();
        TextView skipView = activity.findViewById(R.id.sjm_skip_view);
        // Six virtual seconds passes the five-second lockout, so the view shows its skip label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("跳过", skipView.getText().toString());
        skipView.performClick();
        // Another six seconds passes the ten-second run, proving the skipped ad sends nothing more
        // after "closed".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Arrays.asList("loaded", "show", "click", "closed"), image.events);
        // Closing hides the ad view; it stays in the layout.
        assertEquals(View.GONE, adView.getVisibility());

        // A video ad (odd posId) ends with its video; its skip view stays on screen and closes it
        // once the countdown allows.
        AdEvents video = load("90013");
        video.await("complete");
        assertEquals(Arrays.asList("loaded", "show", "complete"), video.events);
        // The second load set a new content view, so the skip view must be looked up again.
        skipView = activity.findViewById(R.id.sjm_skip_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("跳过", skipView.getText().toString());
        skipView.performClick();
        assertEquals(Arrays.asList("loaded", "show", "complete", "closed"), video.events);

        // await fails with "timed out" if error 100001 is not heard within ten seconds.
        load("movie-1").await("error:100001");
    }
}
