/*
 * Checks that the adapter config holds an appId and, if so, initializes the Klevin SDK with it.
 * isAvailable returns false only when the config or context is missing or "appId" cannot be read.
 * A failure during SDK init is swallowed, and the method still returns true. An optional
 * "state_switch" integer is stored in stateSwitch, which stays 0 when the key is absent.
 */
package adapter.klevin;

import android.content.Context;

import com.tencent.klevin.KlevinConfig;
import com.tencent.klevin.KlevinCustomController;
import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.listener.InitializationListener;

import org.json.JSONObject;

import app.ad.adapters.ContextConfigAdapter;

public class KlevinInitializer extends ContextConfigAdapter {
    int stateSwitch = 0;
    public KlevinInitializer(Context context, JSONObject config) {
        super(context, config);
    }

    @Override
    public boolean isAvailable() {
        if (config == null || getContext() == null){
            return  false;
        }
        String appId = null;
        try {
            // JSONObject.getString throws when the key is missing, and the catch turns that into
            // an unavailable result.
            appId = config.getString("appId");
        }catch (Throwable t){
            return false;
        }
        try {
            stateSwitch = config.getInt("state_switch");
        }catch (Throwable t){

        }
        if (appId!= null){
            try {
                KlevinConfig.Builder builder = new KlevinConfig.Builder().appId(appId)
                        .debugMode(false)
                        .customController(new KlevinCustomController() {
                        });
                // The listener overrides no callbacks, so whether init succeeds or fails is not
                // observed here.
                KlevinManager.init(getContext(), builder.build(), new InitializationListener() {

                });
            }catch (Throwable t){


            }
        }

        return true;
    }


}
