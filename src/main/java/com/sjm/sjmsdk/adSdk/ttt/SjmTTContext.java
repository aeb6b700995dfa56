package com.sjm.sjmsdk.adSdk.ttt;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

/**
 * The app's context as the CSJ SDK is to see it: under the package name registered with the
 * platform, when the config gives one.
 */
public class SjmTTContext extends ContextWrapper {
    private static SjmTTContext instance;

    /**
     * Set from the config after creation; null or empty means the app's own package name.
     */
    public String packageName;

    protected SjmTTContext(Context base) {
        super(base);
    }

    /**
     * Later calls get the first instance back, whatever context they pass.
     */
    public static synchronized SjmTTContext getInstance(Context context) {
        if (instance == null) {
            instance = new SjmTTContext(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public String getPackageName() {
        // An empty name also falls back, so clearing the field restores the real package name.
        return TextUtils.isEmpty(packageName) ? super.getPackageName() : packageName;
    }
}
