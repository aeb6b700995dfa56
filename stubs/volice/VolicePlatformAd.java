// Stand-in for the voice platform's ad ("volice"; see README): loads, shows and ends on the looper.
package volice;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmVoliceAdListener;

import standin.StandIn;

public class VolicePlatformAd extends VoliceAdBase {
    private static final String TAG = "VolicePlatformAd";
    private boolean loaded;

    public VolicePlatformAd(Activity activity, SjmVoliceAdListener voliceListener, String adId) {
        super(activity, voliceListener, adId);
    }

    @Override
    public void loadAd() {
        loadAd(null);
    }

    @Override
    public void loadAd(final String name) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId) || StandIn.isNoFill(posId)) {
                    onAdError(new SjmAdError(10009, "暂无合适的广告返回"));
                    return;
                }
                Log.i(TAG, "loaded " + posId + (name == null ? "" : " for " + name));
                loaded = true;
                notifyAdLoaded();
            }
        });
    }

    /**
     * Shows the loaded ad once, and ends it on the next turn of the looper.
     */
    @Override
    public void showAd() {
        if (!loaded) {
            onAdError(new SjmAdError(999001, "成功加载广告后再进行广告展示！"));
            return;
        }
        loaded = false;
        notifyAdShow();
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                notifyAdClose();
            }
        });
    }
}
