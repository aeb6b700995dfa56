package app.ad.expressfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.sjm.sjmsdk.ad.SjmSize;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import service.SjmConfigService;
import testutil.Heard;
import testutil.TestSdk;
import testutil.ViewAds;

@RunWith(RobolectricTestRunner.class)
public class ExpressFullVideoFeedAdTest {
    private SjmConfigService service;
    private final Heard heard = new Heard();

    @After
    public void stopService() {
        service.stop();
    }

    private void load(Activity activity, String placementId) throws Exception {
        heard.clear();
        new ExpressFullVideoFeedAd(activity, placementId, new SjmSize(0, 0), heard).setPosition(2);
        TestSdk.idleUntil(() -> heard.toString().contains("ads") || heard.hasError());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachPlatformDeliversVideoAdsThatShowPlayAndClick() throws Exception {
        String[][] sources = {{"TT", "9001"}, {"ks", "90011"}, {"gdt", "g-1"}, {"GDT2", "g-2"}, {"Sjm", "j-1"}};
        service = TestSdk.start(ViewAds.config(ViewAds.placements("ExpressFullVideoFeed", sources)));
        Activity activity = ViewAds.activity();

        for (String[] source : sources) {
            load(activity, "p-" + source[0]);
            LinearLayout feed = ViewAds.render(activity, heard);
            TestSdk.idleUntil(() -> Collections.frequency(heard, "complete") == 2);
            assertEquals(source[0], Arrays.asList("ads 2", "show", "start", "complete", "show", "start", "complete"), heard);
            assertTrue(ViewAds.click(feed.getChildAt(0)));
            assertEquals(source[0], "click", heard.get(heard.size() - 1));
        }

        load(activity, "unknown");
        assertEquals(Collections.singletonList("error 999999"), heard);
    }

    @Test
    public void aFailingSourceHandsOnToTheNextAndTheLastFailureReachesTheApp() throws Exception {
        service = TestSdk.start(ViewAds.config(
                "\"rotating\":{\"ExpressFullVideoFeed\":[{\"platform\":\"Sjm\",\"adId\":\"nofill-1\"},"
                + "{\"platform\":\"ks\",\"adId\":\"4040003\"},{\"platform\":\"TT\",\"adId\":\"9002\"}]},"
                + "\"failing\":{\"ExpressFullVideoFeed\":[{\"platform\":\"gdt\",\"adId\":\"nofill-2\"},"
                + "{\"platform\":\"TT\",\"adId\":\"nofill-4\"}]}"));
        Activity activity = ViewAds.activity();

        load(activity, "rotating");
        assertEquals(Collections.singletonList("ads 2"), heard);

        load(activity, "failing");
        assertEquals(Collections.singletonList("error 20001"), heard);
    }
}
