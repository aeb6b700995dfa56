/*
 * Starts the SDK from the config service. init reads the service URL from the manifest and asks
 * its config path, passing the package name and the udid when one is given. When an answer
 * arrives, it stores the JSON in SjmSdkConfig, and initPlatforms then walks the stored platform
 * list. The listener hears failure when the URL is missing or the request fails. It hears success
 * once every platform entry has been tried, on the main thread where JsonRequest delivers results.
 */
package support;

import android.content.Context;
import android.net.Uri;

import com.sjm.sjmsdk.SjmSdk;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.adapter.SdkInitAdapter;
import adapter.klevin.KlevinInitializer;
import app.ad.GdtSdkInitializer;
import app.ad.adapters.ContextConfigAdapter;
import app.ads.AdSdkInitializer;
import app.ads2.XFlySdkInitAdapter;
import app.ks.ad.KsSdkInitAdapter;
import net.JsonRequest;
import sig.SigSdkInitAdapter;

/**
 * Starts the SDK: fetches the app's config from the config service, stores it, and initialises
 * each platform of its platform list.
 */
public class SdkInitManager {
    /**
     * Created lazily by the synchronized getInstance, so the process holds one manager.
     */
    private static SdkInitManager instance;

    public static synchronized SdkInitManager getInstance() {
        if (instance == null) {
            instance = new SdkInitManager();
        }
        return instance;
    }

    public void init(final Context context, String udid, String[] oaids, final SjmSdk.SjmSdkInitListener listener) {
        String url = JsonRequest.getServiceUrl(context);
        if (url == null) {
            // Fails at once, with no network call, when the manifest lacks the meta-data.
            listener.onSjmSdkInitFailed("no " + JsonRequest.SERVICE_URL_KEY + " meta-data");
            return;
        }
        // Appends the path segment config and the package name as app; for example, a base path of
        // /api becomes /api/config?app= followed by the package name.
        Uri.Builder request = Uri.parse(url).buildUpon().appendPath("config")
                .appendQueryParameter("app", context.getPackageName());
        // The udid parameter is added only when a udid is given.
        if (udid != null) {
            request.appendQueryParameter("udid", udid);
        }
        new JsonRequest(request.build().toString(), null, new JsonRequest.Callback() {
            @Override
            public void onResult(JSONObject response, String message) {
                if (response == null) {
                    listener.onSjmSdkInitFailed(message);
                    return;
                }
                // The config is stored first, because the platform list on the next line is read
                // back from it.
                SjmSdkConfig.instance().setConfig(response);
                // The application context is passed, so platforms get no reference to the caller's
                // context.
                initPlatforms(context.getApplicationContext(), SjmSdkConfig.instance().getPlatforms());
                listener.onSjmSdkInitSuccess();
            }
        }).send();
    }

    /**
     * An entry that is not an object, names no platform or fails to initialise is skipped; the
     * rest still run.
     */
    private void initPlatforms(Context context, JSONArray platforms) {
        // A null platform list initialises nothing, and init still reports success.
        for (int i = 0; platforms != null && i < platforms.length(); i++) {
            try {
                JSONObject platformConfig = platforms.getJSONObject(i);
                String platform = platformConfig.getString("platform");
                ContextConfigAdapter adapter = null;
                // Names must match exactly, case included. An unknown name leaves the adapter
                // null, and the entry is skipped.
                if ("TT".equals(platform)) {
                    adapter = new SdkInitAdapter(context, platformConfig);
                } else if ("csjbd".equals(platform)) {
                    adapter = new AdSdkInitializer(context, platformConfig);
                } else if ("ks".equals(platform)) {
                    adapter = new KsSdkInitAdapter(context, platformConfig);
                } else if ("yky".equals(platform)) {
                    adapter = new KlevinInitializer(context, platformConfig);
                } else if ("sig".equals(platform)) {
                    adapter = new SigSdkInitAdapter(context, platformConfig);
                } else if ("xfly".equals(platform)) {
                    adapter = new XFlySdkInitAdapter(context, platformConfig);
                } else if ("gdt".equals(platform)) {
                    adapter = new GdtSdkInitializer(context, platformConfig);
                }
                if (adapter != null) {
                    adapter.init();
                }
            } catch (Exception e) {
            }
        }
    }
}
