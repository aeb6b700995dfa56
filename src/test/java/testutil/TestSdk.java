package testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import com.sjm.sjmsdk.SjmSdk;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ad.AdPlatforms;
import net.JsonRequest;
import service.SjmConfigService;

/**
 * Runs the stand-in config service for a test and starts the SDK on it.
 */
public final class TestSdk {
    private TestSdk() {
    }

    /**
     * Starts the service with the config and points the app's meta-data at it.
     */
    public static SjmConfigService serve(String config) throws Exception {
        SjmConfigService service = new SjmConfigService(config);
        // The meta-data must point at the service before the SDK starts and reads it.
        pointAt(service.start());
        return service;
    }

    public static void pointAt(String url) {
        putMetaData(JsonRequest.SERVICE_URL_KEY, url);
    }

    /**
     * Adds an entry to the app's manifest meta-data.
     */
    public static void putMetaData(String name, String value) {
        Context context = RuntimeEnvironment.getApplication();
        // Changing the mutable package info changes what the app reads as its meta-data, with
        // nothing reinstalled.
        ApplicationInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        // Entries already there are kept; one with the same name is overwritten.
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString(name, value);
    }

    /**
     * Serves the config and starts the SDK on it.
     */
    public static SjmConfigService start(String config) throws Exception {
        SjmConfigService service = serve(config);
        // An array, so the anonymous listener can set it.
        final boolean[] done = new boolean[1];
        AdPlatforms.init(RuntimeEnvironment.getApplication(), "udid", new SjmSdk.SjmSdkInitListener() {
            @Override
            public void onSjmSdkInitSuccess() {
                done[0] = true;
            }

            @Override
            public void onSjmSdkInitFailed(String message) {
                // A failed init fails the test from inside the callback.
                throw new AssertionError(message);
            }
        });
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        return service;
    }

    /**
     * Runs the main looper until the condition holds, for at most 10 seconds.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        idleUntil(condition, 0);
    }

    /**
     * Runs the main looper until the condition holds, for at most 10 seconds, moving its clock on
     * by step milliseconds each turn (for what is posted with a delay).
     */
    public static void idleUntil(Callable<Boolean> condition, long step) throws Exception {
        // Ten seconds of real time, not looper time, which moves only by step.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            // The sleep lets other threads, such as the service, make progress between turns.
            Thread.sleep(5);
        }
        // Checked once more after the loop, so a condition met at the last moment still passes.
        assertTrue("timed out", condition.call());
    }

    /**
     * Whether the tag logged the message (the stand-ins log what they are asked to do).
     */
    public static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Exact match, not a prefix.
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Idles until the stand-ins have taken the given number of loads (the auctions load on their
     * pool), so that no source misses the auction's time.
     */
    public static void awaitLoads(final int count) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int loads = 0;
                // Counts the logs of every tag; the count must be exact, so more loads than count
                // never satisfy it and the wait times out.
                for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                    loads += item.msg.startsWith("load adId=") ? 1 : 0;
                }
                return loads == count;
            }
        });
    }
}
