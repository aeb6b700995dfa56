/*
 * Robolectric tests for four non-standard placement types: news pages, H5 content, a task
 * placement (DuoWanAd) and a voice ad (VoliceAd). A single config holds one placement per case
 * plus two that point at platforms these types are not meant to use. Most tests build the ad and
 * then wait for its Event_Start record to appear in the service's events. They then drive it and
 * check the WebView it put on screen, the log lines of its forwarded calls, or the listener's
 * events. The last test checks the error codes reported at construction.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.sjm.sjmsdk.SjmUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import net.JsonRequest;
import testutil.AdEvents;
import testutil.PlacementTest;
import testutil.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class NewsH5TaskVoiceAdTest extends PlacementTest {
    /**
     * Each placement has one source. dw-2 and voice-2 point at gdt and ks, which the last test
     * uses to get error 999997.
     */
    private static final String CONFIG = "{\"platforms\":[],\"placements\":{"
            + "\"news-1\":{\"news\":[{\"platform\":\"news\",\"adId\":\"n-77\"}]},"
            + "\"h5-1\":{\"H5AD\":[{\"platform\":\"H5AD\",\"adId\":\"game-9\"}]},"
            + "\"dw-1\":{\"DuoWanAD\":[{\"platform\":\"dw\",\"adId\":\"dw-code\"}]},"
            + "\"dw-2\":{\"DuoWanAD\":[{\"platform\":\"gdt\",\"adId\":\"g-1\"}]},"
            + "\"voice-1\":{\"VoliceAD\":[{\"platform\":\"volice\",\"adId\":\"v-5\"}]},"
            + "\"voice-2\":{\"VoliceAD\":[{\"platform\":\"ks\",\"adId\":\"k-1\"}]}}}";

    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty listener.
     */
    private final AdEvents events = new AdEvents();

    @Before
    public void startSdk() throws Exception {
        service = TestSdk.start(CONFIG);
    }

    /**
     * Polls the service's recorded events until one matches all three values. The adId field of a
     * record holds the placement id passed in, for example "news-1". getString needs the adId and
     * event keys to be present, while optString reads a missing platform as an empty string that
     * simply fails to match.
     */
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

    /**
     * The page the last call put over the activity's content.
     */
    private WebView page() {
        // Takes the last child because the newest view is added on top of the content. Both
        // content() calls read the same parent.
        return (WebView) content().getChildAt(content().getChildCount() - 1);
    }

    @Test
    public void newsOpensThePageOfTheConfiguredNewsId() throws Exception {
        NewsAdLoader news = new NewsAdLoader(activity, "news-1", events);
        awaitEvent("news-1", "news", "Event_Start");

        news.setExtraInfo("user-7");
        news.openNews();

        // The news page is loaded as HTML data, not as a URL, so the check reads getLastLoadData.
        // The data must name the configured id n-77 and carry the extra info user-7.
        String html = shadowOf(page()).getLastLoadData().data;
        assertTrue(html, html.contains("news n-77") && html.contains("user-7"));
        // Opening news sends nothing to the listener.
        assertTrue(events.events.isEmpty());
    }

    @Test
    public void h5ContentShowsTheServicePageForTheCodeIdAndUser() throws Exception {
        H5ContentAd h5 = new H5ContentAd(activity, new SjmUser("u-1"), events, "h5-1");
        awaitEvent("h5-1", "H5AD", "Event_Start");

        Uri url = Uri.parse(shadowOf(page()).getLastLoadedUrl());
        // With the query stripped, the URL is the service base plus "/h5". code comes from the
        // configured adId game-9, and user comes from the SjmUser.
        assertEquals(JsonRequest.getServiceUrl(activity) + "/h5", url.buildUpon().clearQuery().toString());
        assertEquals("game-9", url.getQueryParameter("code"));
        assertEquals("u-1", url.getQueryParameter("user"));
        h5.onPause();
        // onPause on the ad is passed on to the page's WebView.
        assertTrue(shadowOf(page()).wasOnPauseCalled());
        assertTrue(events.events.isEmpty());
    }

    @Test
    public void taskPlacementStartsTheSessionAndForwardsEveryCallToThePlatform() throws Exception {
        DuoWanAd task = new DuoWanAd(activity, events, "dw-1");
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
        // Each forwarded DuoWanAd call writes one line under the tag "DwAd".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DwAd")) {
            calls.add(item.msg);
        }
        // init and initWithKey put the configured adId dw-code after the app id. The final
        // reportEvent line carries the state set by the earlier calls: user, extra, position and
        // counts.
        assertEquals(Arrays.asList("init app-3 dw-code", "initWithKey app-3 dw-code", "setUserId u-1",
                "setExtra vip", "setCount coins=5", "setLayout layout/task_view 300x200 in box", "setPosition 2",
                "reportEvent sign_in=1 user=u-1 extra=vip position=2 counts={coins=5}"), calls);
        assertTrue(events.events.isEmpty());
    }

    @Test
    public void voicePlacementLoadsShowsAndEndsTheAd() throws Exception {
        VoliceAd voice = new VoliceAd(activity, events, "voice-1");
        awaitEvent("voice-1", "volice", "Event_Start");

        // loadAd must finish before showAd, so each step waits for the event that ends it.
        voice.loadAd("reward");
        events.await("loaded");
        voice.showAd();
        events.await("closed");

        // A voice ad runs through loaded, show and closed, with no click or reward events.
        assertEquals(Arrays.asList("loaded", "show", "closed"), events.events);
        awaitEvent("voice-1", "volice", "Event_Show");
    }

    @Test
    public void unknownPlacementsAndOtherPlatformsReportTheirErrorCodes() throws Exception {
        AdEvents news = new AdEvents();
        AdEvents task = new AdEvents();
        AdEvents voice = new AdEvents();
        // The constructors alone report these errors, which is why the lists are checked without
        // any wait.
        new NewsAdLoader(activity, "nope", news);
        new DuoWanAd(activity, task, "nope");
        new DuoWanAd(activity, task, "dw-2");
        new VoliceAd(activity, voice, "nope");
        new VoliceAd(activity, voice, "voice-2");
        new H5ContentAd(activity, new SjmUser("u-1"), null, "nope");

        assertEquals(Arrays.asList("error:999999"), news.events);
        // The unknown placement gives 999999, then dw-2, whose only source is gdt, gives 999997.
        // The voice placements follow the same pattern, with ks as the other platform.
        assertEquals(Arrays.asList("error:999999", "error:999997"), task.events);
        assertEquals(Arrays.asList("error:999999", "error:999997"), voice.events);
        // With a null listener, the unknown H5 placement's failure surfaces as a toast instead.
        assertEquals("未找到广告位", ShadowToast.getTextOfLatestToast());
    }
}
