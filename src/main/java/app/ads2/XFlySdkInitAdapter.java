/*
 * Reports whether the SDK can be used: the config must contain "appId", and when it does the SDK
 * is initialized with the application context and true is returned. A missing config, context or
 * key gives false.
 */
package app.ads2;

import android.content.Context;

import org.json.JSONObject;

import app.ad.adapters.ContextConfigAdapter;
import sdk.SdkInitializer;

public class XFlySdkInitAdapter extends ContextConfigAdapter {


    public XFlySdkInitAdapter(Context context, JSONObject adapterConfig) {
        super(context, adapterConfig);
    }

    @Override
    public boolean isAvailable() {
        if (null != this.config && this.getContext() != null) {
            try {
                // getString throws when "appId" is absent. The catch below turns that into a false
                // result.
                String objAppId = this.config.getString("appId");
                if (objAppId != null) {
                    //初始化SDK
                    SdkInitializer.init(getContext().getApplicationContext());
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }
}
