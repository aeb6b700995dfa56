package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmSize;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import service.SjmConfigService;
import testutil.Heard;
import testutil.TestSdk;
import testutil.ViewAds;

@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdLoaderTest {
    private SjmConfigService service;
    private final Heard heard = new Heard();

    @After
    public void stopService() {
        service.stop();
    }

    private void load(Activity activity, String placementId, FrameLayout container) throws Exception {
        heard.clear();
        NativeExpressAdLoader loader = new NativeExpressAdLoader(activity, placementId, heard, container);
        loader.setAdSize(new SjmSize(300, 0));
        loader.onAdPrepared();
        TestSdk.idleUntil(() -> heard.contains("show") || heard.hasError());
    }

    /**
     * The platforms of the events of that name the service got.
     */
    static Set<String> reported(SjmConfigService service, String event) throws Exception {
        Set<String> platforms = new HashSet<>();
        for (JSONObject record : service.getEvents()) {
            if (record.getString("event").equals(event)) {
                platforms.add(record.getString("platform"));
            }
        }
        return platforms;
    }

    @Test
    public void eachPlatformPutsItsAdInTheContainerAndReportsShowClickAndClose() throws Exception {
        String[][] sources = {{"TT", "9001"}, {"csjbd", "9002"}, {"ks", "90011"}, {"yky", "30001"},
                {"xfly", "xf-unit"}, {"BD", "2001"}, {"gdt", "g-1"}, {"GDT2", "g-2"}, {"sigbd", "s-1"}, {"Sjm", "j-1"},
                {"ww", "w-1"}, {"yx", "y-1"}, {"MTG", "m-1"}, {"beizi", "b-1"}};
        service = TestSdk.start(ViewAds.config(ViewAds.placements("NativeExpressAD", sources)));
        Activity activity = ViewAds.activity();

        Set<String> platforms = new HashSet<>();
        for (String[] source : sources) {
            platforms.add(source[0]);
            FrameLayout container = ViewAds.container(activity);
            load(activity, "p-" + source[0], container);
            assertEquals(source[0], Arrays.asList("loaded", "show"), heard);
            assertEquals(source[0], 1, container.getChildCount());
            assertTrue(ViewAds.click(container));
            // The xfly SDK tells its adapter of no click.
            assertEquals(source[0], !source[0].equals("xfly"), heard.contains("click"));
            if (container.findViewById(R.id.sjm_close_iv) != null) {
                container.findViewById(R.id.sjm_close_iv).performClick();
                assertEquals(source[0], "closed", heard.get(heard.size() - 1));
                assertEquals(0, container.getChildCount());
            }
        }
        TestSdk.idleUntil(() -> reported(service, "Event_Show").size() == sources.length);
        assertEquals(platforms, reported(service, "Event_Show"));

        load(activity, "unknown", ViewAds.container(activity));
        assertEquals(Collections.singletonList("error 999999"), heard);
    }

    @Test
    public void aFailingSourceHandsOnToTheNextAndTheLastFailureReachesTheApp() throws Exception {
        service = TestSdk.start(ViewAds.config(
                "\"rotating\":{\"NativeExpressAD\":[{\"platform\":\"gdt\",\"adId\":\"nofill-1\"},"
                + "{\"platform\":\"ks\",\"adId\":\"4040001\"},{\"platform\":\"yky\",\"adId\":\"4040002\"},"
                + "{\"platform\":\"TT\",\"adId\":\"9001\"}]},"
                + "\"failing\":{\"NativeExpressAD\":[{\"platform\":\"BD\",\"adId\":\"nofill-2\"},"
                + "{\"platform\":\"xfly\",\"adId\":\"nofill-3\"}]}"));
        Activity activity = ViewAds.activity();

        FrameLayout container = ViewAds.container(activity);
        load(activity, "rotating", container);
        assertEquals(Arrays.asList("loaded", "show"), heard);
        assertEquals(1, container.getChildCount());

        load(activity, "failing", ViewAds.container(activity));
        TestSdk.idleUntil(() -> reported(service, "Event_Error").size() == 5);
        assertEquals(Collections.singletonList("error 70200"), heard);
        assertEquals(new HashSet<>(Arrays.asList("gdt", "ks", "yky", "BD", "xfly")), reported(service, "Event_Error"));
    }
}
