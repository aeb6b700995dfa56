// Stand-in for the task platform's adapter ("dw"; see README): logs the calls it takes.
package dw;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class DwAd extends DwAdBase {
    private static final String TAG = "DwAd";
    private final String codeId;

    public DwAd(Activity activity, String codeId, String adId) {
        super(activity, null, adId);
        this.codeId = codeId;
    }

    private void take(String call) {
        if (enabled) {
            Log.i(TAG, call);
        } else {
            Log.w(TAG, "no session: " + call);
        }
    }

    @Override
    public void init(Context context, String appid) {
        super.init(context, appid);
        take("init " + appid + " " + codeId);
    }

    @Override
    public void initWithKey(Context context, String appid, String authKey) {
        if (TextUtils.isEmpty(authKey)) {
            Log.w(TAG, "initWithKey: empty key");
            return;
        }
        super.initWithKey(context, appid, authKey);
        take("initWithKey " + appid + " " + codeId);
    }

    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
        take("setUserId " + userId);
    }

    /**
     * An event is taken only after init, and carries the user and the state the app has set.
     */
    @Override
    public void reportEvent(String eventName, int eventValue) {
        if (appId == null) {
            Log.w(TAG, "reportEvent before init: " + eventName);
            return;
        }
        take("reportEvent " + eventName + "=" + eventValue + " user=" + userId + " extra=" + extra
                + " position=" + position + " counts=" + counts);
    }

    @Override
    public void setExtra(String extra) {
        super.setExtra(extra);
        take("setExtra " + extra);
    }

    @Override
    public void setCount(String keyName, int keyValue) {
        super.setCount(keyName, keyValue);
        take("setCount " + keyName + "=" + keyValue);
    }

    @Override
    public void setLayout(String name, String defType, int width, int height, String containerName) {
        take("setLayout " + defType + "/" + name + " " + width + "x" + height + " in " + containerName);
    }

    @Override
    public void setPosition(int position) {
        super.setPosition(position);
        take("setPosition " + position);
    }
}
