package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeAd;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;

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
public class NativeExpressAdListLoaderTest {
    static final String[][] SOURCES = {{"TT", "9001"}, {"ks", "90011"}, {"yky", "30001"}, {"gdt", "g-1"},
            {"GDT2", "g-2"}, {"sigbd", "s-1"}};

    private SjmConfigService service;
    private final List<String> heard = new ArrayList<>();
    private List<SjmNativeAd> ads;
    private final SjmNativeExpressAdListListener listener = new SjmNativeExpressAdListListener() {
        @Override
        public void onSjmNativeExpressAd(List<SjmNativeAd> list) {
            heard.add("ads " + list.size());
            ads = list;
        }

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
        public void onSjmAdError(SjmAdError error) {
            heard.add("error " + error.getErrorCode());
        }
    };

    @After
    public void stopService() {
        service.stop();
    }

    private void load(Activity activity, String placementId, int count) throws Exception {
        heard.clear();
        new NativeExpressAdListLoader(activity, placementId, listener).setAdCount(count);
        TestSdk.idleUntil(() -> heard.toString().contains("ads") || heard.toString().contains("error"));
    }

    /**
     * Renders each ad in a container of its own, all on screen.
     */
    private List<FrameLayout> render(Activity activity) throws Exception {
        LinearLayout feed = new LinearLayout(activity);
        activity.setContentView(feed);
        List<FrameLayout> containers = new ArrayList<>();
        for (SjmNativeAd ad : ads) {
            FrameLayout container = new FrameLayout(activity);
            feed.addView(container);
            ad.render(container);
            containers.add(container);
        }
        TestSdk.idleUntil(() -> Collections.frequency(heard, "show") == ads.size());
        return containers;
    }

    @Test
    public void eachPlatformDeliversTheCountOfAdsThatRenderShowAndClick() throws Exception {
        StringBuilder placements = new StringBuilder();
        for (String[] source : SOURCES) {
            placements.append(placements.length() == 0 ? "" : ",").append("\"p-").append(source[0])
                    .append("\":{\"NativeExpressAdList\":[{\"platform\":\"").append(source[0])
                    .append("\",\"adId\":\"").append(source[1]).append("\"}]}");
        }
        service = TestSdk.start("{\"platforms\":" + ViewAds.PLATFORMS + ",\"placements\":{" + placements + "}}");
        Activity activity = ViewAds.activity();

        for (String[] source : SOURCES) {
            load(activity, "p-" + source[0], 3);
            assertEquals(source[0], Arrays.asList("loaded", "ads 3"), heard);
            List<FrameLayout> containers = render(activity);
            for (FrameLayout container : containers) {
                assertEquals(source[0], 1, container.getChildCount());
            }
            assertTrue(ViewAds.click(containers.get(1)));
            assertEquals(source[0], "click", heard.get(heard.size() - 1));
        }

        load(activity, "unknown", 2);
        assertEquals(Collections.singletonList("error 999999"), heard);
    }

    @Test
    public void aFailingSourceHandsOnToTheNextWithTheSameCount() throws Exception {
        service = TestSdk.start("{\"platforms\":" + ViewAds.PLATFORMS + ",\"placements\":{"
                + "\"rotating\":{\"NativeExpressAdList\":[{\"platform\":\"gdt\",\"adId\":\"nofill-1\"},"
                + "{\"platform\":\"yky\",\"adId\":\"4040002\"},{\"platform\":\"TT\",\"adId\":\"nofill-3\"},"
                + "{\"platform\":\"ks\",\"adId\":\"90012\"}]},"
                + "\"failing\":{\"NativeExpressAdList\":[{\"platform\":\"sigbd\",\"adId\":\"nofill-4\"},"
                + "{\"platform\":\"ks\",\"adId\":\"4040005\"}]}}}");
        Activity activity = ViewAds.activity();

        load(activity, "rotating", 2);
        assertEquals(Arrays.asList("loaded", "ads 2"), heard);
        render(activity);

        load(activity, "failing", 2);
        TestSdk.idleUntil(() -> NativeExpressAdLoaderTest.reported(service, "Event_Error").size() == 5);
        assertEquals(Collections.singletonList("error 40003"), heard);
    }
}
