/*
 * Robolectric tests of AdPlatforms start-up, event reporting and SjmSdkConfig source lookup. Tests
 * that need the remote config start a local service with TestSdk.serve and keep it in the service
 * field, which the @After method stops. AdPlatforms.init answers through listener on another
 * thread, so tests idle with awaitResult until the listener has written to results before
 * asserting. Two tests compare the task count of the shared AdPlatforms executor before and after
 * a call to show that nothing was submitted.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.sjm.sjmsdk.SjmSdk;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ad.adapter.SdkInitAdapter;
import app.ad.adapters.EventReporter;
import app.ads.AdSdkInitializer;
import event.AdEventRecord;
import event.AdEventRecorder;
import service.SjmConfigService;
import testutil.Placements;
import testutil.TestSdk;
import util.AdShowTypeChecker;

@RunWith(RobolectricTestRunner.class)
public class AdPlatformsTest {
    /**
     * The platforms of the placement tests, then two entries that name no platform.
     */
    private static final String PLATFORMS = Placements.PLATFORMS.substring(0, Placements.PLATFORMS.length() - 1)
            + ",\"not an entry\",{\"appId\":\"no platform\"}]";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null when no service is running, either because the test never started one or because it
     * already stopped it; stopService skips stopping in that case.
     */
    private SjmConfigService service;
    /**
     * Filled only by listener, one entry per callback; asserting a singleton list shows that init
     * answered exactly once.
     */
    private final List<String> results = new ArrayList<>();

    @After
    public void stopService() {
        if (service != null) {
            service.stop();
        }
    }

    /**
     * Records only which callback fired; the failure message is dropped because the tests check
     * just the outcome.
     */
    private final SjmSdk.SjmSdkInitListener listener = new SjmSdk.SjmSdkInitListener() {
        @Override
        public void onSjmSdkInitSuccess() {
            results.add("success");
        }

        @Override
        public void onSjmSdkInitFailed(String message) {
            results.add("failed");
        }
    };

    /**
     * Drives the main looper through TestSdk.idleUntil until the listener has recorded at least
     * one result.
     */
    private void awaitResult() throws Exception {
        TestSdk.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !results.isEmpty();
            }
        });
    }

    @Test
    public void initStoresTheServiceConfigAndInitialisesEachListedPlatform() throws Exception {
        // These static flags stay set between tests, so both are cleared first; the asserts below
        // then show that this init call set them.
        SdkInitAdapter.initialized = false;
        AdSdkInitializer.initialized = false;
        service = TestSdk.serve("{\"platforms\":" + PLATFORMS + ",\"placements\":{}}");

        AdPlatforms.init(app, "udid-1", listener);
        awaitResult();

        // The two TT platforms each get their own init log with their own appId and package, so
        // one entry does not replace the other.
        assertEquals(Collections.singletonList("success"), results);
        // SjmSdkConfig keeps the platform array from the service response as it was sent.
        assertEquals(9, SjmSdkConfig.instance().getPlatforms().length());
        assertTrue(SdkInitAdapter.initialized);
        assertTrue(AdSdkInitializer.initialized);
        assertTrue(TestSdk.logged("TTAdSdk", "init appId=5001 package=com.demo.tt"));
        assertTrue(TestSdk.logged("TTAdSdk", "init appId=5002 package=com.sjm.sjmdaly"));
        assertTrue(TestSdk.logged("KsAdSDK", "init appId=90010"));
        assertTrue(TestSdk.logged("KlevinManager", "init appId=30008"));
        assertTrue(TestSdk.logged("SigSdkInitAdapter", "init appId=sig-1"));
        assertTrue(TestSdk.logged("SdkInitializer", "init"));
        assertTrue(TestSdk.logged("GdtSdkInitializer", "init appId=gdt-1"));
    }

    @Test
    public void initFailsWhenTheServiceHasNoConfigOrCannotBeReached() throws Exception {
        // With the service up but serving no config, init reports failure. Stopping the service
        // then makes the second call fail because nothing answers.
        service = TestSdk.serve(null);
        AdPlatforms.init(app, "udid-1", listener);
        awaitResult();
        assertEquals(Collections.singletonList("failed"), results);

        service.stop();
        // Set to null so stopService does not stop the same service a second time.
        service = null;
        results.clear();
        AdPlatforms.init(app, "udid-1", listener);
        awaitResult();
        assertEquals(Collections.singletonList("failed"), results);
    }

    @Test
    public void initDoesNothingOutsideTheMainProcess() throws Exception {
        // The only process the shadow ActivityManager lists has this pid under a ":remote" name,
        // so init finds itself outside the main process.
        ActivityManager.RunningAppProcessInfo remote = new ActivityManager.RunningAppProcessInfo();
        remote.pid = Process.myPid();
        remote.processName = app.getPackageName() + ":remote";
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(remote));
        service = TestSdk.serve("{\"platforms\":[],\"placements\":{}}");
        // An unchanged task count after init shows no work went to the executor, and idling the
        // main looper first lets any posted callback run before the check.
        long tasks = ((ThreadPoolExecutor) AdPlatforms.getExecutor()).getTaskCount();

        AdPlatforms.init(app, "udid-1", listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(tasks, ((ThreadPoolExecutor) AdPlatforms.getExecutor()).getTaskCount());
        assertTrue(results.isEmpty());
    }

    @Test
    public void platformInitFromTheStoredListSkipsBadEntries() throws Exception {
        // The stored list mixes entries that lack an appId, a plain number and entries that have
        // one. Only the entries with an appId should start an SDK.
        SjmSdkConfig.instance().setConfig(new JSONObject("{\"platforms\":["
                + "{\"platform\":\"ks\"},7,{\"platform\":\"ks\",\"appId\":\"ks-2\"},"
                + "{\"platform\":\"sig\"},{\"platform\":\"sig\",\"appId\":\"sig-2\"},"
                + "{\"platform\":\"yky\"},{\"platform\":\"yky\",\"appId\":\"yky-2\"}]}"));

        AdPlatforms.initKs(app);
        // Passing an appId directly starts KS with that id, whatever the stored list holds.
        AdPlatforms.initKsWithAppId(app, "ks-app");
        AdPlatforms.initSigPlatforms(app);
        AdPlatforms.initYkyPlatforms(app);

        assertTrue(TestSdk.logged("KsAdSDK", "init appId=ks-2"));
        assertTrue(TestSdk.logged("KsAdSDK", "init appId=ks-app"));
        // Exactly two KS logs: one from the listed ks-2 entry and one from the direct call. The
        // entry without an appId and the number 7 add nothing.
        assertEquals(2, ShadowLog.getLogsForTag("KsAdSDK").size());
        assertTrue(TestSdk.logged("SigSdkInitAdapter", "init appId=sig-2"));
        assertEquals(1, ShadowLog.getLogsForTag("SigSdkInitAdapter").size());
        assertTrue(TestSdk.logged("KlevinManager", "init appId=yky-2"));
        assertEquals(1, ShadowLog.getLogsForTag("KlevinManager").size());
    }

    @Test
    public void eventReporterPostsRecordsUntilItsLevelTurnsReportingOff() throws Exception {
        service = TestSdk.serve("{}");
        // Posts one event and waits for the service to receive it. The posted body carries the
        // record's placement, platform and event name.
        AdEventRecord record = new AdEventRecorder(null, "placement-1");
        record.platform = "BD";
        record.setEvent("Event_Start", "onSjmAdStart");
        EventReporter reporter = new EventReporter();

        reporter.report(app, record);
        TestSdk.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return service.getEvents().size() == 1;
            }
        });
        JSONObject event = service.getEvents().get(0);
        assertEquals("placement-1", event.getString("adId"));
        assertEquals("BD", event.getString("platform"));
        assertEquals("Event_Start", event.getString("event"));

        // After the level turns reporting off, report submits no task, which the unchanged
        // executor count shows.
        long tasks = ((ThreadPoolExecutor) AdPlatforms.getExecutor()).getTaskCount();
        reporter.setLevel(AdShowTypeChecker.NO_REPORT);
        reporter.report(app, record);
        assertEquals(tasks, ((ThreadPoolExecutor) AdPlatforms.getExecutor()).getTaskCount());
    }

    @Test
    public void configRotatesThroughValidSourcesAndLeavesOutTriedAndLimitedOnes() throws Exception {
        SjmSdkConfig config = SjmSdkConfig.instance();
        // Of the five BannerAD entries, the first has no adId and the second has no platform, so
        // the third (a1) is the first usable source.
        config.setConfig(new JSONObject("{\"placements\":{\"p1\":{\"BannerAD\":["
                + "{\"platform\":\"TT\"},{\"adId\":\"no-platform\"},"
                + "{\"platform\":\"TT\",\"adId\":\"a1\",\"params\":{\"price\":5},\"init\":1},"
                + "{\"platform\":\"BD\",\"adId\":\"a2\"},{\"platform\":\"ks\",\"adId\":\"a3\"}]}}}"));

        SjmSdkConfig.AdConfig first = config.getAdConfig("p1", "BannerAD");
        assertEquals("a1", first.codeId);
        // a1's adId fills both codeId and platformAdId, its params become extra, and its init
        // value becomes needInit.
        assertEquals("a1", first.platformAdId);
        assertEquals(5, first.extra.getInt("price"));
        assertEquals(1, first.needInit);
        // The bidding list counts all five entries, including the two that getAdConfig skips.
        assertEquals(5, config.getAdBidingConfig("p1", "BannerAD").size());

        HashSet<String> tried = new HashSet<>();
        tried.add("a1");
        // With a1 tried, rotation goes on to a2. Naming a2 as the last one moves on to a3, and
        // once all three are tried there is nothing left, so the result is null.
        assertEquals("a2", config.getAdConfigLunXun("p1", "BannerAD", tried, "TT").adId);
        assertEquals("a3", config.getAdConfigLunXun("p1", "BannerAD", tried, "a2").adId);
        tried.add("a2");
        tried.add("a3");
        assertNull(config.getAdConfigLunXun("p1", "BannerAD", tried, "a3"));

        // After a limit is recorded for a1 with code 5013, getAdConfig skips a1 and returns a2,
        // and a1 leaves the bidding list. An unknown ad type or placement gives null.
        config.addAdIdLimit("a1", 5013, 0);
        assertEquals("a2", config.getAdConfig("p1", "BannerAD").adId);
        assertFalse(config.getAdBidingConfig("p1", "BannerAD").contains(first));
        assertNull(config.getAdConfig("p1", "SplashAD"));
        assertNull(config.getAdConfig("unknown", "BannerAD"));
    }
}
