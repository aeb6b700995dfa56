/*
 * Checks that TtInitializer starts the TT SDK only when the stored config has a TT platform entry,
 * and only once. The test first runs it with a config that has no TT entry, then with one that
 * does. It reads AdManager's initialised state and the TTAdSdk log lines.
 */
package ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.ads.AdSdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class TtInitializerTest {

    @Test
    public void initialisesTheSdkFromTheStoredTtEntryOnce() throws Exception {
        // Both static flags are reset so that an earlier test's initialisation cannot make this
        // one pass.
        SdkInitAdapter.initialized = false;
        AdSdkInitializer.initialized = false;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager adManager = AdManager.getInstance(activity);

        SjmSdkConfig.instance().setConfig(new JSONObject("{\"platforms\":[{\"platform\":\"ks\",\"appId\":\"90010\"}]}"));
        // The config has only a ks entry, so init leaves the manager uninitialised.
        TtInitializer.init(activity, "com.tt.sjm", "YOUR_APP_KEY");
        assertFalse(adManager.isInitialized(activity));

        SjmSdkConfig.instance().setConfig(new JSONObject("{\"platforms\":["
                + "{\"platform\":\"ks\",\"appId\":\"90010\"},{\"platform\":\"TT\",\"appId\":\"5003\",\"appName\":\"demo\"}]}"));
        // With a TT entry present, the first call initialises. The second call, with a different
        // key, must not log again.
        TtInitializer.init(activity, "com.tt.sjm", "YOUR_APP_KEY");
        TtInitializer.init(activity, "com.tt.sjm", "23sq1ldlwe231d");
        assertTrue(adManager.isInitialized(activity));
        assertEquals(1, ShadowLog.getLogsForTag("TTAdSdk").size());
        // The log shows the TT entry's appId 5003 and the app's own package, not the package name
        // passed in.
        assertEquals("init appId=5003 package=com.sjm.sjmdaly", ShadowLog.getLogsForTag("TTAdSdk").get(0).msg);
    }
}
