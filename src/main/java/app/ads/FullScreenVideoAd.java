/*
 * Requests a vertical full-screen video through the shared AdManager and passes its lifecycle
 * events on to the base adapter. onFullScreenVideoAdLoad stores the ad and registers this object
 * as its interaction listener, so close, show, bar-click and completion events come back through
 * the methods here. Of the two cache callbacks, only the one without parameters is forwarded.
 * loadConfig sets price and clickRatio, which getShareValue uses.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import org.json.JSONObject;

import app.ad.adapters.FullScreenVideoAdBase;
import ad.adapter.AdManager;

/**
 * Full-screen video adapter. requestAd requests an ad, and onPrepare shows the one stored by the
 * load callback.
 */
public class FullScreenVideoAd extends FullScreenVideoAdBase implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    private boolean shown;
    private TTFullScreenVideoAd fullScreenAd;
    private AdManager adManager;
    public FullScreenVideoAd(Activity activity, String codeId, SjmFullScreenVideoAdListener sjmAdListener) {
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
            // A sharing value that is not a float keeps the previous clickRatio, and price falls
            // back to 400.
            clickRatio = Float.parseFloat(extraData.optString("sharing", "0.8"));
        }catch (Throwable e){
        }
        try{
            price = extraData.optInt("price", 400);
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
    public void onPrepare() {
        // Without a loaded ad, error 10009 is reported instead. The stored ad is not cleared after
        // showing, so fullScreenAd stays set until the next load replaces it.
        if (fullScreenAd != null)
            fullScreenAd.showFullScreenVideoAd(getActivity());
        else
            super.onSjmAdError(new SjmAdError(10009, "暂无合适的广告返回"));
    }

    @Override
    public void requestAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)  // 必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        // The ad arrives later in onFullScreenVideoAdLoad, or the failure arrives in onError.
        adManager.ttAdNative.loadFullScreenVideoAd(adSlot, this);
        shown=false;

    }

    @Override
    public int getShareValue() {
        // Example: 400 times 0.8 gives 320, truncated to int.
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
        super.onSjmAdError(new SjmAdError(code,msg));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        this.fullScreenAd = ttFullScreenVideoAd;
        // Attaching the listener here is what routes onAdClose, onAdShow, onAdVideoBarClick and
        // onVideoComplete to this class.
        this.fullScreenAd.setFullScreenVideoAdInteractionListener(this);
        onSjmAdLoaded();
    }

    @Override
    public void onFullScreenVideoCached() {
        // Only this overload reports caching; the overload that takes the ad object does nothing.
        notifyVideoCached();
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onVideoComplete() {
        notifyVideoComplete();
    }
}
