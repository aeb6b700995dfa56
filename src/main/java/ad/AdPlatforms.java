/*
 * Initializes the third-party ad SDKs used by the ad classes and holds one shared thread pool.
 * initSdk is the entry point: it runs only in the app's main process, sets up OaidHelper, then
 * passes the device id and optional OAID values to SdkInitManager. initKs, initSigPlatforms and
 * initYkyPlatforms each scan the platforms array from SjmSdkConfig and build an init adapter for
 * every entry whose "platform" string matches. The ad classes call these on demand when a config's
 * initFlag is 1.
 */
package ad;

import android.content.Context;

import com.sjm.sjmsdk.SjmSdk;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;
import com.sjm.sjmsdk.core.oaidhelper.OaidHelper;

import app.ks.ad.KsSdkInitAdapter;
import sig.SigSdkInitAdapter;
import support.ProcessUtil;
import support.SdkInitManager;
import adapter.klevin.KlevinInitializer;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPlatforms {


    /**
     * Created lazily by getExecutor and then reused by every caller.
     */
    private static Executor executor;

    public static Executor getExecutor() {
        if (executor == null) {
            LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(80);
            // Tasks first fill the 60 core threads, then queue up to 80, and only then grow the
            // pool to 80 threads. With all of those busy, the 161st concurrent task is rejected by
            // the default handler with RejectedExecutionException.
            executor = new ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, workQueue);
        }
        return executor;
    }

    public static void initKs(Context context) {

        JSONArray jsonArray = SjmSdkConfig.instance().getPlatforms();
        if (jsonArray == null)
            return;

        // Every matching entry is initialized, so duplicate "ks" entries cause repeated init
        // calls. A failure in one entry, including a missing "platform" key, is swallowed and the
        // loop moves on.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                if ("ks".equals(obj.getString("platform"))) {

                    KsSdkInitAdapter ksSdkInitAdapter = new KsSdkInitAdapter(context, obj);
                    ksSdkInitAdapter.initSdkDefault();
                }
            } catch (Exception e) {

            }
        }
    }

    public static void initKsWithAppId(Context context, String appId) {
        JSONArray jsonArray = SjmSdkConfig.instance().getPlatforms();
        if (jsonArray == null)
            return;
        // The platforms array only gates this call. The adapter gets a null config and initializes
        // from appId alone.
        try {
            KsSdkInitAdapter ksSdkInitAdapter = new KsSdkInitAdapter(context, null);
            ksSdkInitAdapter.initSdkWithAppId(appId);
        } catch (Exception e) {

        }
    }
    public static void init(Context context, String udid, SjmSdk.SjmSdkInitListener newInitCallback ){
        AdPlatforms.initSdk(context, udid, null, newInitCallback);
    }
    public static void initSdk(final Context context, String udid, String[] oaids, SjmSdk.SjmSdkInitListener newInitCallback) {
        String processName = ProcessUtil.getProcessName(context);
        if (!processName.equals(context.getApplicationInfo().processName)) {// only init in main process
            return;
        }
        try {
            // Throwable is caught so that an OAID failure, even an Error, does not stop
            // SdkInitManager from running.
            OaidHelper.init(context);
        } catch (Throwable e) {
        }
        SdkInitManager.getInstance().init(context, udid, oaids, newInitCallback);
    }

    public static void initSigPlatforms(Context context) {

        JSONArray jsonArray = SjmSdkConfig.instance().getPlatforms();
        if (jsonArray == null)
            return;
        // Same scan as initKs, matching "sig" entries.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                if ("sig".equals(obj.getString("platform"))) {

                    SigSdkInitAdapter sigSdkInitAdapter = new SigSdkInitAdapter(context, obj);
                    sigSdkInitAdapter.init();
                }
            } catch (Exception e) {

            }
        }
    }


    public static void initYkyPlatforms(Context context) {

        JSONArray jsonArray = SjmSdkConfig.instance().getPlatforms();
        if (jsonArray == null)
            return;
        // Same scan as initKs, matching "yky" entries.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                if ("yky".equals(obj.getString("platform"))) {

                    KlevinInitializer kySdkInitAdapter = new KlevinInitializer(context, obj);
                    kySdkInitAdapter.init();
                }
            } catch (Exception e) {

            }
        }
    }
}
