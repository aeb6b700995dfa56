package ad.adapter;

import android.content.Context;

import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Makes sure the CSJ SDK is initialised before a "TT" ad is built. The SDK start does it for every
 * platform of the list; this initialises the SDK from the "TT" entry of the stored platform list
 * when that has not happened yet.
 */
public class TtInitializer {

    /**
     * The two strings (the same package name at every call site, and a key that is a placeholder or
     * differs between call sites for the same platform) are not read: the app id, name and package
     * the SDK needs are those of the app's "TT" entry.
     */
    public static synchronized void init(Context context, String packageName, String appKey) {
        JSONArray platforms = SjmSdkConfig.instance().getPlatforms();
        // The flag is checked before each entry, so once it is set, later "TT" entries are
        // skipped. A null list does nothing.
        for (int i = 0; !SdkInitAdapter.initialized && platforms != null && i < platforms.length(); i++) {
            JSONObject obj = platforms.optJSONObject(i);
            if (obj != null && "TT".equals(obj.optString("platform"))) {
                // The application context is used, not the caller's context.
                new SdkInitAdapter(context.getApplicationContext(), obj).init();
            }
        }
    }
}
