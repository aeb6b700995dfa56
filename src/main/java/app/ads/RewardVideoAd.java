/*
 * Loads and shows a rewarded video through the shared AdManager, tracking readiness in
 * rewardReady. loadAd clears the flag and requests a vertical ad. onRewardVideoAdLoad stores the
 * ad, sets the flag and registers this object for interaction events, and onRewardVideoCached sets
 * the flag again. preloadAd, which showAdIn also calls, plays the stored ad once and then drops
 * it, so each show needs a new load. Verified rewards, close, show, click, completion and video
 * errors are passed on to the base adapter.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;

import org.json.JSONObject;

import ad.adapter.AdManager;

public class RewardVideoAd extends RewardVideoAdAdapter implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Set by onRewardVideoAdLoad and set back to null as soon as the ad is shown.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * True after a load or cache callback, and cleared by loadAd. preloadAd needs it together with
     * a non-null ad.
     */
    private boolean rewardReady = false;
    private AdManager adManager;
    public RewardVideoAd(Activity activity, String adId, SjmRewardVideoAdListener adListener, boolean autoRequest) {
        super(activity, adId, adListener, autoRequest);
        adManager = AdManager.getInstance(getActivity());
    }

    @Override
    public void preloadAd() {
        // Because the ad is nulled after it is shown, a second call reports error 999001 until
        // another load completes. rewardReady stays true, so the null check is what stops the
        // second show.
        if (rewardReady&&rewardVideoAd!=null){
            rewardVideoAd.showRewardVideoAd(getActivity());
            rewardVideoAd=null;
            super.startShow();
        }else {
            super.onAdError(new SjmAdError(999001,"请先加载广告！或者视频资源缓存到本地"));
        }

    }

    @Override
    public void showAdIn(Activity activity) {
        preloadAd();
    }

    @Override
    public int getWidth() {
        // A price of 400 with ratio 0.8 returns 320.
        return (int) (price * clickRatio);
    }

    @Override
    public int getAdWidth() {
        // Returns the raw price, while getWidth returns the shared value.
        return price;
    }

    @Override
    public void loadAd() {
        rewardReady=false;
        new StringBuilder().append("appId.posId=").append(adId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)  // 必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        // An exception thrown while sending the request becomes error 999995. Failures reported
        // later arrive in onError.
        try {
            rewardReady=false;
            adManager.ttAdNative.loadRewardVideoAd(adSlot, this);
        }catch (Exception e){
            super.onAdError(new SjmAdError(999995,"SDK加载广告出错！"));
        }


    }

    @Override
    public void onPlayError(int type, int winPrice, String winner) {
    }

    @Override
    public void onPlayReady() {
    }

    @Override
    public void onAdClose() {
        super.onAdClose2();
    }

    @Override
    public void onAdShow() {
        super.onAdShow2();
    }

    @Override
    public void onAdVideoBarClick() {
        super.onAdClicked2();
    }

    @Override
    public void onError(int code, String msg) {
        super.onAdError(new SjmAdError(code, msg));
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // Only verified rewards reach onAdReward, and the amount, name and error details are not
        // passed on.
        if (rewardVerify) {
            super.onAdReward(adId);

        }

    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
        // A null ad becomes error 99879 and leaves rewardReady false, as loadAd set it.
        if (rewardVideoAd==null){
            onAdError(new SjmAdError(99879,"没有拉取到广告"));
            return;
        }
        this.rewardVideoAd = rewardVideoAd;
        rewardReady = true;
        this.rewardVideoAd.setRewardAdInteractionListener(this);
        onAdLoaded(adId);
    }
    @Override
    public void onRewardVideoCached() {
        // The flag is set here as well, so either callback allows preloadAd once an ad object has
        // been stored.
        rewardReady = true;
        super.onAdVideoCached();
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onVideoComplete() {
        super.onAdVideoComplete();
    }

    @Override
    public void onVideoError() {
        super.onAdError(new SjmAdError(1,"adError.VideoError"));
    }

    @Override
    public void setExtraJson(JSONObject extraData) {
        super.setExtraJson(extraData);
        try{
            clickRatio = Float.parseFloat(extraData.optString("sharing", "0.8"));
        }catch (Throwable e){
        }
        try{
            // The price defaults to 400. A bad "sharing" value
            // keeps the prior clickRatio.
            price = extraData.optInt("price", 400);
        }catch (Throwable e){
        }
    }
}
