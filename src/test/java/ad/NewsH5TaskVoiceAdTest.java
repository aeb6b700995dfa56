package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sjm.sjmsdk.SjmH5ContentListener;
import com.sjm.sjmsdk.SjmUser;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmDwTaskListener;
import com.sjm.sjmsdk.ad.SjmNewsListener;
import com.sjm.sjmsdk.ad.SjmVoliceAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import net.JsonRequest;
import service.SjmConfigService;
import testutil.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class NewsH5TaskVoiceAdTest {
    private static final String CONFIG = "{\"platforms\":[],\"placements\":{"
            + "\"news-1\":{\"news\":[{\"platform\":\"news\",\"adId\":\"n-77\"}]},"
            + "\"h5-1\":{\"H5AD\":[{\"platform\":\"H5AD\",\"adId\":\"game-9\"}]},"
            + "\"dw-1\":{\"DuoWanAD\":[{\"platform\":\"dw\",\"adId\":\"dw-code\"}]},"
            + "\"dw-2\":{\"DuoWanAD\":[{\"platform\":\"gdt\",\"adId\":\"g-1\"}]},"
            + "\"voice-1\":{\"VoliceAD\":[{\"platform\":\"volice\",\"adId\":\"v-5\"}]},"
            + "\"voice-2\":{\"VoliceAD\":[{\"platform\":\"ks\",\"adId\":\"k-1\"}]}}}";

    private SjmConfigService service;
    private Activity activity;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void startSdk() throws Exception {
        service = TestSdk.start(CONFIG);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopService() {
        service.stop();
    }

    private void awaitEvent(final String adId, final String platform, final String event) throws Exception {
        TestSdk.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (JSONObject e : service.getEvents()) {
                    if (adId.equals(e.getString("adId")) && platform.equals(e.optString("platform"))
                            && event.equals(e.getString("event"))) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void awaitHeard(final int count) throws Exception {
        TestSdk.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return heard.size() >= count;
            }
        });
    }

    /**
     * The page the last call put over the activity's content.
     */
    private WebView page() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (WebView) content.getChildAt(content.getChildCount() - 1);
    }

    private final SjmNewsListener newsListener = new SjmNewsListener() {
        @Override
        public void onSjmAdError(SjmAdError error) {
            heard.add("news " + error.getErrorCode());
        }
    };

    private final SjmDwTaskListener dwListener = new SjmDwTaskListener() {
        @Override
        public void onSjmAdError(SjmAdError error) {
            heard.add("dw " + error.getErrorCode());
        }
    };

    private final SjmVoliceAdListener voiceListener = new SjmVoliceAdListener() {
        @Override
        public void onSjmAdLoaded() {
            heard.add("loaded");
        }

        @Override
        public void onSjmAdShow() {
            heard.add("show");
        }

        @Override
        public void onSjmAdClose() {
            heard.add("close");
        }

        @Override
        public void onSjmAdError(SjmAdError error) {
            heard.add("voice " + error.getErrorCode());
        }
    };

    @Test
    public void newsOpensThePageOfTheConfiguredNewsId() throws Exception {
        NewsAdLoader news = new NewsAdLoader(activity, "news-1", newsListener);
        awaitEvent("news-1", "news", "Event_Start");

        news.setExtraInfo("user-7");
        news.openNews();

        String html = shadowOf(page()).getLastLoadData().data;
        assertTrue(html, html.contains("news n-77") && html.contains("user-7"));
        assertTrue(heard.isEmpty());
    }

    @Test
    public void h5ContentShowsTheServicePageForTheCodeIdAndUser() throws Exception {
        H5ContentAd h5 = new H5ContentAd(activity, new SjmUser("u-1"), new SjmH5ContentListener() {
            @Override
            public void onSjmAdError(SjmAdError error) {
                heard.add("h5 " + error.getErrorCode());
            }
        }, "h5-1");
        awaitEvent("h5-1", "H5AD", "Event_Start");

        Uri url = Uri.parse(shadowOf(page()).getLastLoadedUrl());
        assertEquals(JsonRequest.getServiceUrl(activity) + "/h5", url.buildUpon().clearQuery().toString());
        assertEquals("game-9", url.getQueryParameter("code"));
        assertEquals("u-1", url.getQueryParameter("user"));
        h5.onPause();
        assertTrue(shadowOf(page()).wasOnPauseCalled());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void taskPlacementStartsTheSessionAndForwardsEveryCallToThePlatform() throws Exception {
        DuoWanAd task = new DuoWanAd(activity, dwListener, "dw-1");
        awaitEvent("dw-1", "dw", "Event_Start");

        task.init(activity, "app-3");
        task.initWithKey(activity, "app-3", "key-1");
        task.setUserId("u-1");
        task.setExtra("vip");
        task.setCount("coins", 5);
        task.setLayout("task_view", "layout", 300, 200, "box");
        task.setPosition(2);
        task.reportEvent("sign_in", 1);

        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DwAd")) {
            calls.add(item.msg);
        }
        assertEquals(Arrays.asList("init app-3 dw-code", "initWithKey app-3 dw-code", "setUserId u-1",
                "setExtra vip", "setCount coins=5", "setLayout layout/task_view 300x200 in box", "setPosition 2",
                "reportEvent sign_in=1 user=u-1 extra=vip position=2 counts={coins=5}"), calls);
        assertTrue(heard.isEmpty());
    }

    @Test
    public void voicePlacementLoadsShowsAndEndsTheAd() throws Exception {
        VoliceAd voice = new VoliceAd(activity, voiceListener, "voice-1");
        awaitEvent("voice-1", "volice", "Event_Start");

        voice.loadAd("reward");
        awaitHeard(1);
        voice.showAd();
        awaitHeard(3);

        assertEquals(Arrays.asList("loaded", "show", "close"), heard);
        awaitEvent("voice-1", "volice", "Event_Show");
    }

    @Test
    public void unknownPlacementsAndOtherPlatformsReportTheirErrorCodes() throws Exception {
        new NewsAdLoader(activity, "nope", newsListener);
        new DuoWanAd(activity, dwListener, "nope");
        new DuoWanAd(activity, dwListener, "dw-2");
        new VoliceAd(activity, voiceListener, "nope");
        new VoliceAd(activity, voiceListener, "voice-2");
        new H5ContentAd(activity, new SjmUser("u-1"), null, "nope");

        assertEquals(Arrays.asList("news 999999", "dw 999999", "dw 999997", "voice 999999", "voice 999997"), heard);
        assertEquals("未找到广告位", ShadowToast.getTextOfLatestToast());
    }
}
