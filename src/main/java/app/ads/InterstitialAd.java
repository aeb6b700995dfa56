/*
 * Serves an interstitial by loading a full-screen video through the shared AdManager's ttAdNative.
 * requestAd sends a vertical request with fixed express and image sizes. onFullScreenVideoAdLoad
 * keeps the ad and registers this object for its events, and attachActivity or onPrepare shows it.
 * Close, show and bar-click events go to the base class, while the cache, skip and completion
 * callbacks do nothing. loadConfig sets price, which defaults to 200, and clickRatio for
 * getShareValue.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import org.json.JSONObject;

import app.ad.adapters.InterstitialAdBase;
import ad.adapter.AdManager;

public class InterstitialAd extends InterstitialAdBase implements TTAdNative.FullScreenVideoAdListener,
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Stays set after showing until the next load replaces it. Both show paths test it for null.
     */
    private TTFullScreenVideoAd fullScreenAd;
    private AdManager adManager;
    private boolean shown;
    public InterstitialAd(Activity activity, String codeId, SjmInterstitialAdListener sjmAdListener) {
        super(activity, codeId, sjmAdListener);
        adManager = AdManager.getInstance(activity);
    }

    @Override
    public void onPlayError(int type, int winPrice, String winner) {

    }

    @Override
    public void loadConfig(JSONObject extraData) {
        super.loadConfig(extraData);
        try{
            clickRatio = Float.parseFloat(extraData.optString("sharing", "0.8"));
        }catch (Throwable e){
        }
        try{
            // optInt returns 200 when price is missing or is not a number. A bad sharing string
            // above keeps the old clickRatio.
            price = extraData.optInt("price", 200);
        }catch (Throwable e){
        }

    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void attachActivity(Activity activity) {
        // Attaching an activity shows the ad in it at once. If no load callback has arrived yet,
        // onPrepare reports error 10009 instead.
        if (fullScreenAd != null)
            fullScreenAd.showFullScreenVideoAd(activity);
        else
            onPrepare();
    }

    @Override
    public void onPrepare() {
        // Shows the ad in the activity from getActivity, whereas attachActivity uses the activity
        // passed to it.
        if (fullScreenAd != null)
            fullScreenAd.showFullScreenVideoAd(getActivity());
        else
            super.onSjmAdError(new SjmAdError(10009, "暂无合适的广告返回"));
    }

    @Override
    public void requestAd() {
        // The express size of 500x500 and the image size of 1080x1920 are fixed and do not depend
        // on the screen.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)  // 必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        adManager.ttAdNative.loadFullScreenVideoAd(adSlot, this);
        shown=false;
    }

    @Override
    public int getShareValue() {
        // Example: the default price of 200 with a ratio of 0.8 gives 160.
        return (int) (price * clickRatio);
    }


    @Override
    public void onAdClose() {
        notifyClosed();
    }

    @Override
    public void onAdShow() {
        onSjmAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        onSjmAdClicked();
    }

    @Override
    public void onError(int code, String msg) {
        // Load failures go to the base error callback, and fullScreenAd keeps any earlier ad.
        super.onSjmAdError(new SjmAdError(code,msg));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        this.fullScreenAd = ttFullScreenVideoAd;
        // Registering here routes close, show and bar-click events to the methods below.
        this.fullScreenAd.setFullScreenVideoAdInteractionListener(this);
        onSjmAdLoaded();
    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onVideoComplete() {

    }
}
