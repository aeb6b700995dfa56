// Stand-in helper: the reward video ad of a platform whose SDK is not here, shared by those platforms' adapters (see README).
package standin;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;

/**
 * loadAd answers on the main looper: loaded and cached, or 5004 for a no-fill id and 4001 for an
 * empty one. Showing the loaded ad plays it once, over the activity (show, click, then video
 * complete, reward, close); showing with no ad loaded reports 999001. Auction results are logged.
 */
public class PlainRewardAd extends RewardVideoAdAdapter {
    private final FullScreen screen = new FullScreen(getClass().getSimpleName(), 0xFF212121) {
        @Override
        protected void onShown() {
            onAdShow2();
        }

        @Override
        protected void onClicked() {
            onAdClicked2();
        }

        @Override
        protected void onClosed() {
            onAdVideoComplete();
            onAdReward(adId);
            onAdClose2();
        }
    };

    public PlainRewardAd(Activity activity, String adId, SjmRewardVideoAdListener listener, boolean preload) {
        super(activity, adId, listener, preload);
    }

    /**
     * The platform's answer to a load of the ad id: its error, or null for an ad.
     */
    static SjmAdError loadError(String adId) {
        if (TextUtils.isEmpty(adId)) {
            return new SjmAdError(4001, "广告位id无效");
        }
        if (StandIn.isNoFill(adId)) {
            return new SjmAdError(5004, "没有广告");
        }
        return null;
    }

    @Override
    public void loadAd() {
        Log.i(getClass().getSimpleName(), "load adId=" + adId);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                SjmAdError error = loadError(adId);
                if (error != null) {
                    onAdError(error);
                    return;
                }
                screen.setReady();
                onAdLoaded(adId);
                onAdVideoCached();
            }
        });
    }

    @Override
    public void preloadAd() {
        showAdIn(getActivity());
    }

    @Override
    public void showAdIn(Activity activity) {
        if (!screen.show(activity)) {
            onAdError(new SjmAdError(999001, "请先加载广告！或者视频资源缓存到本地"));
            return;
        }
        startShow();
    }

    @Override
    public void onPlayError(int type, int winPrice, String winner) {
        Log.i(getClass().getSimpleName(), "bid lost adId=" + adId + " type=" + type + " to " + winner + " at " + winPrice);
    }

    @Override
    public void onPlayReady() {
        Log.i(getClass().getSimpleName(), "bid won adId=" + adId);
    }
}
