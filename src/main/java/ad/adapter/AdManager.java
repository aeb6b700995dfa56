package ad.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.ads.AdSdkInitializer;

/**
 * Holds the CSJ SDK's ad loader for the CSJ adapters ("TT" and "csjbd"). Not to be confused with
 * util.AdManager.
 */
public class AdManager {
    private static AdManager instance;

    private final Activity activity;
    public final TTAdNative ttAdNative;

    private AdManager(Activity activity) {
        this.activity = activity;
        ttAdNative = TTAdSdk.createAdNative(activity);
    }

    /**
     * The loader makes its ad views in the activity it was made for, so another activity gets a new
     * holder. Each adapter keeps the holder it got.
     */
    public static synchronized AdManager getInstance(Activity activity) {
        // The activity is compared by identity. A new holder replaces the old one for later
        // callers only; earlier holders keep theirs.
        if (instance == null || instance.activity != activity) {
            instance = new AdManager(activity);
        }
        return instance;
    }

    /**
     * True once either CSJ init adapter ("TT" or "csjbd") has initialised the SDK.
     */
    public boolean isInitialized(Activity activity) {
        // The argument is not read; either init flag is enough.
        return SdkInitAdapter.initialized || AdSdkInitializer.initialized;
    }
}
