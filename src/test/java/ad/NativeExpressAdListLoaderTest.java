package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
public class NativeExpressAdListLoaderTest {
    private SjmConfigService service;
    private final Heard heard = new Heard();

    @After
    public void stopService() {
        service.stop();
    }

    private void load(Activity activity, String placementId, int count) throws Exception {
        heard.clear();
        new NativeExpressAdListLoader(activity, placementId, heard).setAdCount(count);
        TestSdk.idleUntil(() -> heard.toString().contains("ads") || heard.hasError());
    }

    @Test
    public void eachPlatformDeliversTheCountOfAdsThatRenderShowAndClick() throws Exception {
        String[][] sources = {{"TT", "9001"}, {"ks", "90011"}, {"yky", "30001"}, {"gdt", "g-1"}, {"GDT2", "g-2"},
                {"sigbd", "s-1"}};
        service = TestSdk.start(ViewAds.config(ViewAds.placements("NativeExpressAdList", sources)));
        Activity activity = ViewAds.activity();

        for (String[] source : sources) {
            load(activity, "p-" + source[0], 3);
            assertEquals(source[0], Arrays.asList("loaded", "ads 3"), heard);
            LinearLayout feed = ViewAds.render(activity, heard);
            for (int i = 0; i < 3; i++) {
                assertEquals(source[0], 1, ((FrameLayout) feed.getChildAt(i)).getChildCount());
            }
            assertTrue(ViewAds.click(feed.getChildAt(1)));
            assertEquals(source[0], "click", heard.get(heard.size() - 1));
        }

        load(activity, "unknown", 2);
        assertEquals(Collections.singletonList("error 999999"), heard);
    }

    @Test
    public void aFailingSourceHandsOnToTheNextWithTheSameCount() throws Exception {
        service = TestSdk.start(ViewAds.config(
                "\"rotating\":{\"NativeExpressAdList\":[{\"platform\":\"gdt\",\"adId\":\"nofill-1\"},"
                + "{\"platform\":\"yky\",\"adId\":\"4040002\"},{\"platform\":\"TT\",\"adId\":\"nofill-3\"},"
                + "{\"platform\":\"ks\",\"adId\":\"90012\"}]},"
                + "\"failing\":{\"NativeExpressAdList\":[{\"platform\":\"sigbd\",\"adId\":\"nofill-4\"},"
                + "{\"platform\":\"ks\",\"adId\":\"4040005\"}]}"));
        Activity activity = ViewAds.activity();

        load(activity, "rotating", 2);
        assertEquals(Arrays.asList("loaded", "ads 2"), heard);
        ViewAds.render(activity, heard);

        load(activity, "failing", 2);
        TestSdk.idleUntil(() -> NativeExpressAdLoaderTest.reported(service, "Event_Error").size() == 5);
        assertEquals(Collections.singletonList("error 40003"), heard);
    }
}
