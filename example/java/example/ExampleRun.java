/*
 * A Robolectric test that serves example/config.json from a local config service and points the
 * SDK at its URL. It then starts ExampleActivity and drives the main looper until the activity is
 * done and the SDK executor is idle, or 20 seconds pass. Finally it prints every event the service
 * received and stops the service.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.AdPlatforms;
import service.SjmConfigService;
import testutil.TestSdk;

/**
 * Runs the example: the stand-in config service on 127.0.0.1 with example/config.json, the app's
 * service setting pointed at it, and ExampleActivity under Robolectric. README: "Run the example".
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        SjmConfigService service = new SjmConfigService(
                new String(Files.readAllBytes(Paths.get("example/config.json")), StandardCharsets.UTF_8));
        String url = service.start();
        System.out.println("[service] " + url);
        TestSdk.pointAt(url);

        // setup() takes the activity through create, start and resume, so onCreate has already
        // begun SDK init here.
        final ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        long end = System.currentTimeMillis() + 20000;
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AdPlatforms.getExecutor();
        // The wait goes on after done while the executor still has active or queued tasks, so late
        // events get out. For example, done at 3 s with one queued task keeps looping until the
        // queue drains. Nothing is asserted; the deadline just ends the wait.
        while (System.currentTimeMillis() < end
                && (!activity.isDone() || pool.getActiveCount() > 0 || !pool.getQueue().isEmpty())) {
            // Robolectric's main looper runs posted callbacks only when idled, so each pass runs
            // whatever the SDK posted, then sleeps 10 ms.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Runs anything posted after the last pass before the events are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (JSONObject event : service.getEvents()) {
            System.out.println("[service] received " + event);
        }
        service.stop();
    }
}
