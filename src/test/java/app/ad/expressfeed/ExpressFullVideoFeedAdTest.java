package app.ad.expressfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import service.SjmConfigService;
import testutil.TestSdk;
import testutil.ViewAds;

@RunWith(RobolectricTestRunner.class)
public class ExpressFullVideoFeedAdTest {
    private SjmConfigService service;
    private final List<String> heard = new ArrayList<>();
    private List<SjmExpressFeedFullVideoAd> ads;
    private final SjmExpressFeedFullVideoListener listener = new SjmExpressFeedFullVideoListener() {
        @Override
        public void onSjmAdLoaded(List<SjmExpressFeedFullVideoAd> list) {
            heard.add("ads " + list.size());
            ads = list;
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
        public void onSjmAdVideoStart() {
            heard.add("start");
        }

        @Override
        public void onSjmAdVideoComplete() {
            heard.add("complete");
        }

        @Override
        public void onSjmAdError(SjmAdError error) {
            heard.add("error " + error.getErrorCode());
        }
    };

    @After
    public void stopService() {
        service.stop();
    }

    private void load(Activity activity, String placementId) throws Exception {
        heard.clear();
        new ExpressFullVideoFeedAd(activity, placementId, new SjmSize(0, 0), listener).setPosition(2);
        TestSdk.idleUntil(() -> heard.toString().contains("ads") || heard.toString().contains("error"));
    }

    @Test
    public void eachPlatformDeliversVideoAdsThatShowPlayAndClick() throws Exception {
        String[][] sources = {{"TT", "9001"}, {"ks", "90011"}, {"gdt", "g-1"}, {"GDT2", "g-2"}, {"Sjm", "j-1"}};
        StringBuilder placements = new StringBuilder();
        for (String[] source : sources) {
            placements.append(placements.length() == 0 ? "" : ",").append("\"p-").append(source[0])
                    .append("\":{\"ExpressFullVideoFeed\":[{\"platform\":\"").append(source[0])
                    .append("\",\"adId\":\"").append(source[1]).append("\"}]}");
        }
        service = TestSdk.start("{\"platforms\":" + ViewAds.PLATFORMS + ",\"placements\":{" + placements + "}}");
        Activity activity = ViewAds.activity();

        for (String[] source : sources) {
            load(activity, "p-" + source[0]);
            assertEquals(source[0], Collections.singletonList("ads 2"), heard);
            LinearLayout feed = new LinearLayout(activity);
            activity.setContentView(feed);
            for (SjmExpressFeedFullVideoAd ad : ads) {
                FrameLayout page = new FrameLayout(activity);
                feed.addView(page);
                ad.render(page);
            }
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
        service = TestSdk.start("{\"platforms\":" + ViewAds.PLATFORMS + ",\"placements\":{"
                + "\"rotating\":{\"ExpressFullVideoFeed\":[{\"platform\":\"Sjm\",\"adId\":\"nofill-1\"},"
                + "{\"platform\":\"ks\",\"adId\":\"4040003\"},{\"platform\":\"TT\",\"adId\":\"9002\"}]},"
                + "\"failing\":{\"ExpressFullVideoFeed\":[{\"platform\":\"gdt\",\"adId\":\"nofill-2\"},"
                + "{\"platform\":\"TT\",\"adId\":\"nofill-4\"}]}}}");
        Activity activity = ViewAds.activity();

        load(activity, "rotating");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("ads 2"), heard);

        load(activity, "failing");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("error 20001"), heard);
    }
}
