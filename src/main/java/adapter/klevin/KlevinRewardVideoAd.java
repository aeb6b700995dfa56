/*
 * Drives a Klevin reward video. loadAd clears ready and requests one ad, and onAdLoaded stores the
 * ad, sets ready and reports it loaded and cached. preloadAd and showAdIn both show the ad only
 * when isReady passes, then call startShow; otherwise isReady reports error 999001 to the host.
 * The SDK's show, reward, completion, close and error callbacks are mapped onto the base adapter's
 * notifications.
 */
package adapter.klevin;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.tencent.klevin.ads.ad.RewardAd;
import com.tencent.klevin.ads.ad.RewardAdRequest;

import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;

public class KlevinRewardVideoAd extends RewardVideoAdAdapter implements RewardAd.RewardAdListener,
        RewardAd.RewardAdLoadListener {

    private boolean ready = false;
    RewardAdRequest.Builder requestBuilder;
    private RewardAd rewardAd;



    public KlevinRewardVideoAd(Activity activity, String adUnitId, SjmRewardVideoAdListener rewardVideoAdListener, boolean autoMute) {
        super(activity,adUnitId, rewardVideoAdListener,autoMute);

        requestBuilder = new RewardAdRequest.Builder();

        requestBuilder.autoMute(autoMute);
        // Long.parseLong requires the ad unit id to be numeric, or construction throws
        // NumberFormatException.
        requestBuilder.setRewardTime(30).setPosId(Long.parseLong(adUnitId)).setAdCount(1);

    }

    /**
     * This check has a side effect: when no ad is ready, it reports error 999001 through onAdError
     * before returning false.
     */
    private boolean isReady(){

        if (ready && rewardAd != null){
            return true;
        }else {
            onAdError(new SjmAdError(999001,"成功加载广告后再进行广告展示！"));
            return false;
        }

    }
    @Override
    public void preloadAd() {
        if (isReady()){
            // The listener is attached before show so that reward and close callbacks reach this
            // adapter.
            rewardAd.setListener(this);
            rewardAd.show();
            super.startShow();
        }
    }

    @Override
    public void showAdIn(Activity activity) {
        if (isReady()){
            rewardAd.setListener(this);
            rewardAd.show();
            super.startShow();
        }
    }

    @Override
    public void loadAd() {
        // ready stays false while the load runs, so a show attempt in that window is refused.
        ready = false;
        RewardAd.load(requestBuilder.build(),this);

    }

    @Override
    public void onAdLoaded(RewardAd ad) {
        rewardAd = ad;
        ready = true;
        onAdLoaded(adId);
        onAdVideoCached();
    }

    @Override
    public void onAdLoadError(int err, String msg) {
        onAdError(new SjmAdError(err, msg));
    }

    @Override
    public void onAdShow() {
        onAdShow2();
    }

    @Override
    public void onReward() {
        onAdReward(adId);
    }

    @Override
    public void onVideoComplete() {
        onAdVideoComplete();
    }

    @Override
    public void onAdClosed() {
        onAdClose2();
    }

    @Override
    public void onAdError(int err, String msg) {
        onAdError(new SjmAdError(err, msg));
    }
}
