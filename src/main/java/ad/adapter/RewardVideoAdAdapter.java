/*
 * Wraps the SDK's reward video ads in the aggregator's reward video adapter base class. loadAd
 * asks the shared AdManager's TTAdNative for an ad with this instance as listener.
 * onRewardVideoAdLoad stores the ad, and onRewardVideoCached marks the video as cached. preloadAd
 * and showAdIn both go through showAd, which plays the stored ad and then drops it. Playback,
 * reward, click and close callbacks are forwarded to the base class, and setExtraJson supplies the
 * sharing ratio and price that getWidth and getAdWidth report.
 */
package ad.adapter;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import org.json.JSONObject;

public class RewardVideoAdAdapter extends com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter implements TTAdNative.RewardVideoAdListener, TTAppDownloadListener, TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Ad from the last successful load; showAd sets it to null after playing it, so each loaded ad
     * can be shown only once.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Set by onRewardVideoCached and cleared by each loadAd; either this flag or adLoaded lets
     * showAd proceed.
     */
    private boolean videoCached = false;
    private boolean videoShown = false;
    boolean adLoaded;
    /**
     * The constructor sets this to true and nothing else in the class changes it, so loadAd builds
     * the express slot with the 500 by 500 accepted size.
     */
    private boolean expressMode = false;
    private AdManager adManager;

    public RewardVideoAdAdapter(Activity activity, String posId, SjmRewardVideoAdListener listener, boolean fetchAdOnly) {
        super(activity, posId, listener, fetchAdOnly);
        adManager = AdManager.getInstance(getActivity());
        expressMode = true;
    }

    @Override
    public void preloadAd() {
        showAd();
    }

    @Override
    public void showAdIn(Activity activity) {
        showAd();
    }

    @Override
    public int getWidth() {
        // Price scaled by the sharing ratio and truncated, so price 400 with sharing 0.8 gives
        // 320, and price 401 with sharing 0.75 gives 300 rather than 300.75.
        return ((int) (price * clickRatio));
    }

    @Override
    public int getAdWidth() {
        return price;
    }

    private void showAd() {
        // Either flag is enough, but the stored ad must still be present; after one show it is
        // null, so a second call without a new load ends in error 999001.
        if (videoCached || adLoaded) {
            if (rewardVideoAd != null) {
                rewardVideoAd.showRewardVideoAd(getActivity());
                rewardVideoAd = null;
                videoShown = true;
                super.startShow();
                return;
            }
        }
        super.onAdError(new SjmAdError(999001, "请先加载广告！或者视频资源缓存到本地"));
    }

    public void loadAd() {
        // No request is made until the SDK reports initialization; the caller gets error 999985
        // instead.
        if (!adManager.isInitialized(getActivity())) {
            super.onAdError(new SjmAdError(999985, "SDK初始化尚未完成！"));
            return;
        }
        AdSlot adSlot;
        new StringBuilder().append("appId.posId=").append(adId);
        if (expressMode) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adId) //广告位id
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID(userId)//用户id
                    .setMediaExtra(extraInfo) //附加参数
                    .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adId) //广告位id
                    .setSupportDeepLink(true)
                    .setUserID(userId)//用户id
                    .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                    .build();
        }
        try {
            // Both flags are cleared before the request, so readiness left from an earlier ad
            // cannot let showAd run before this load's callbacks arrive.
            adLoaded = false;
            videoCached = false;
            adManager.ttAdNative.loadRewardVideoAd(adSlot, this);

        } catch (Exception e) {
            // Only exceptions thrown synchronously by the request end up here; failures the SDK
            // reports later arrive through onError.
            super.onAdError(new SjmAdError(999995, "SDK加载广告出错！"));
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
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onError(int code, String message) {
        super.onAdError(new SjmAdError(code, message));
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onInstalled(String fileName, String appName) {

    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // The reward is forwarded only when the SDK marks it verified; the amount and name are not
        // passed on.
        if (rewardVerify) {
            super.onAdReward(adId);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // A null ad is reported as error 99879 and leaves adLoaded false as loadAd set it.
        if (ad == null) {
            onAdError(new SjmAdError(99879, "没有拉取到广告"));
            return;
        }
        rewardVideoAd = ad;
        videoShown = false;
        adLoaded = true;
        // This instance then receives the ad's show, close, click, reward and completion
        // callbacks; download callbacks are hooked up only for download-type ads.
        rewardVideoAd.setRewardAdInteractionListener(this);
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(this);
        }
        onAdLoaded(adId);
    }

    @Override
    public void onRewardVideoCached() {
        // 视频资源已缓存到本地
        videoCached = true;
        onAdVideoCached();
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {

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

    }

    @Override
    public void setExtraJson(JSONObject json) {
        super.setExtraJson(json);
        //1.分成比例
        try {
            // optString falls back to "0.8" only when the key is absent; a value that is not a
            // number throws, is caught, and leaves clickRatio as it was.
            clickRatio = Float.parseFloat(json.optString("sharing", "0.8"));
        } catch (Throwable throwable) {
        }
        //2.设置广告价值
        try {
            // optInt yields 400 when the key is missing or cannot be read as a number.
            price = json.optInt("price", 400);
        } catch (Throwable throwable) {
        }
    }

}
