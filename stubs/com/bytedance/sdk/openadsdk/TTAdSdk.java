// Stand-in for the CSJ ad SDK (see README): init and start.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import standin.StandIn;

public class TTAdSdk {
    static TTAdConfig config;
    static boolean started;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
        started = false;
        Log.i("TTAdSdk", "init appId=" + config.appId + " package=" + context.getPackageName());
    }

    /**
     * The updated settings change nothing in a plain ad.
     */
    public static void updateAdConfig(TTAdConfig config) {
    }

    /**
     * The loader of the ads; its loads fail until the SDK has started.
     */
    public static TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * Answers on the main looper: fails without init or without an app id.
     */
    public static void start(final Callback callback) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (config == null || TextUtils.isEmpty(config.appId)) {
                    callback.fail(4000, "TTAdSdk: init with an app id first");
                } else {
                    started = true;
                    callback.success();
                }
            }
        });
    }
}
