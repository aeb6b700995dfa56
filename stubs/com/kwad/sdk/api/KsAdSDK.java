// Stand-in for the Kuaishou ad SDK (see README): init and the load manager.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class KsAdSDK {
    static final String TAG = "KsAdSDK";
    private static KsLoadManager loadManager;

    /**
     * Fails, as the SDK does, without an app id.
     */
    public static boolean init(Context context, SdkConfig config) {
        if (TextUtils.isEmpty(config.appId)) {
            return false;
        }
        loadManager = new KsLoadManager();
        Log.i(TAG, "init appId=" + config.appId);
        return true;
    }

    /**
     * The stand-in's ads are not personal either way.
     */
    public static void setPersonalRecommend(boolean personalRecommend) {
    }

    /**
     * Null until init has succeeded.
     */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
