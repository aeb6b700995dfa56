// Stand-in for the Kuaishou ad SDK (see README): init and the load manager.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class KsAdSDK {
    static final String TAG = "KsAdSDK";
    static Context context;
    static SdkConfig config;
    static boolean personalRecommend = true;
    private static KsLoadManager loadManager;

    /**
     * Fails, as the SDK does, without an app id.
     */
    public static boolean init(Context context, SdkConfig config) {
        if (TextUtils.isEmpty(config.appId)) {
            return false;
        }
        KsAdSDK.context = context;
        KsAdSDK.config = config;
        loadManager = new KsLoadManager();
        Log.i(TAG, "init appId=" + config.appId);
        return true;
    }

    public static void setPersonalRecommend(boolean personalRecommend) {
        KsAdSDK.personalRecommend = personalRecommend;
    }

    /**
     * Null until init has succeeded.
     */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
