// Stand-in for the Klevin ad SDK (see README): init.
package com.tencent.klevin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.klevin.listener.InitializationListener;

public class KlevinManager {
    public static Context context;

    /**
     * Throws, as the SDK does, without an app id.
     */
    public static void init(Context context, KlevinConfig config, InitializationListener listener) {
        if (TextUtils.isEmpty(config.appId)) {
            throw new IllegalArgumentException("KlevinManager: no app id");
        }
        KlevinManager.context = context;
        Log.i("KlevinManager", "init appId=" + config.appId);
    }
}
