// Stand-in helper: the init adapter of a platform whose SDK is not here (see README).
package standin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import app.ad.adapters.ContextConfigAdapter;

/**
 * Takes a platform entry with an app id; there is no SDK to start.
 */
public class PlainInitAdapter extends ContextConfigAdapter {

    public PlainInitAdapter(Context context, JSONObject config) {
        super(context, config);
    }

    @Override
    public boolean isAvailable() {
        if (config == null || getContext() == null || TextUtils.isEmpty(config.optString("appId"))) {
            return false;
        }
        Log.i(getClass().getSimpleName(), "init appId=" + config.optString("appId"));
        return true;
    }
}
