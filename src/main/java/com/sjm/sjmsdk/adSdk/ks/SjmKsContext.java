package com.sjm.sjmsdk.adSdk.ks;

import android.content.Context;

import com.sjm.sjmsdk.adSdk.ttt.SjmTTContext;

/**
 * The app's context as the Kuaishou SDK is to see it, under the package name registered with the
 * platform.
 */
public class SjmKsContext extends SjmTTContext {
    private static SjmKsContext instance;

    private SjmKsContext(Context base) {
        super(base);
    }

    public static synchronized SjmKsContext getInstance(Context context) {
        if (instance == null) {
            // Wrapping the application context keeps the process-wide instance from holding an
            // activity; its packageName is set apart from SjmTTContext's.
            instance = new SjmKsContext(context.getApplicationContext());
        }
        return instance;
    }
}
