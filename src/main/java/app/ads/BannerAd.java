/*
 * Loads an express banner through the shared AdManager's ttAdNative and places the rendered view
 * in the container. requestAd sizes the slot from the container and starts the load.
 * onNativeExpressAdLoad stores the first ad, and onRenderSuccess swaps that ad's view into the
 * container. loadConfig sets price and clickRatio, which getShareValue multiplies. Clicks, shows,
 * errors and dislike selections are forwarded to the base class's onSjm callbacks.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import java.util.List;

import org.json.JSONObject;

import app.ad.adapters.AdLoadCallback;
import app.ad.adapters.BannerAdBase;
import ad.adapter.AdManager;
import util.ScreenUtils;

/**
 * Express banner adapter. requestAd requests the banner, and rendering runs either on load or in
 * onPrepare, depending on cached.
 */
public class BannerAd extends BannerAdBase implements TTAdDislike.DislikeInteractionCallback, TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener,AdLoadCallback{
    /**
     * Holds the first ad from the latest load. renderExpressAd and onRenderSuccess both
     * dereference it, so both need a load to have finished first.
     */
    private TTNativeExpressAd expressAd;
    /**
     * The default 600x300 size is overwritten by size_w/size_h in setConfig, and again in
     * requestAd by any nonzero container size.
     */
    private float expressWidth=600;
    private float expressHeight=300;

    private AdManager adManager;
    public BannerAd(Activity activity, String codeId, SjmBannerAdListener sjmAdListener) {
        super(activity, codeId, sjmAdListener);
        adManager = AdManager.getInstance(activity);
    }


    public BannerAd(Activity activity, String codeId, SjmBannerAdListener sjmAdListener, ViewGroup adContainer) {
        super(activity, codeId, sjmAdListener, adContainer);
        adManager = AdManager.getInstance(activity);
    }

    private void renderExpressAd(){
        // Intervals under 3 seconds turn rotation off (0). Otherwise seconds are converted to
        // milliseconds, so 30 becomes 30000.
        expressAd.setSlideIntervalTime((refreshInterval < 3 ? 0 : (refreshInterval * 1000)));
        expressAd.setExpressInteractionListener(this);
        expressAd.setDislikeCallback(getActivity(), this);
        expressAd.render();
    }
    @Override
    public void onPlayError(int type, int winPrice, String winner) {

    }


    @Override
    public void loadConfig(JSONObject extraData) {
        super.loadConfig(extraData);
        try{
            // A sharing string that is not a float leaves clickRatio unchanged; the default string
            // gives 0.8.
            clickRatio = Float.parseFloat(extraData.optString("sharing", "0.8"));
        }catch (Throwable e){
        }
        try{
            // optInt falls back to 400 when price is absent or is not a number.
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
        if (cached)
            renderExpressAd();

    }

    @Override
    public void requestAd() {
        super.onAdReady();
        // A zero width falls back to the screen width, and a zero height keeps the current
        // expressHeight, which is 300 unless setConfig changed it. Example: a 1080x0 container
        // gives a 1080x300 slot.
        expressWidth = (container.getWidth() == 0) ? ScreenUtils.getScreenWidth(getActivity()) : container.getWidth();
        expressHeight = (container.getHeight() == 0) ? expressHeight : container.getHeight();
        new StringBuilder().append("banner.width11=").append(expressWidth).append(",,height=").append(expressHeight);
        // Both sizes are truncated to int for the slot.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posId).setImageAcceptedSize((int) expressWidth, (int) expressHeight)
                .build();

        adManager.ttAdNative.loadBannerExpressAd(adSlot, this);
    }

    @Override
    public void setRefreshInterval(int sec) {
        super.setRefreshInterval(sec);
    }

    @Override
    public void setContainer(ViewGroup adContainer) {
        super.setContainer(adContainer);
    }

    @Override
    public void setConfig(JSONObject extraData) {
        this.extraJson = extraData;
        try {
            // If size_w is read but size_h is missing, the new width stays and the height keeps
            // its previous value.
            expressWidth = this.extraJson.getInt("size_w");
            expressHeight = this.extraJson.getInt("size_h");

        } catch (Exception e) {
        }
    }

    @Override
    public int getShareValue() {
        // Example: price 400 and clickRatio 0.8 give 320. The product is truncated, not rounded.
        return (int) (price * clickRatio);
    }


    @Override
    public void onAdClicked(View view, int type) {
        onSjmAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        onSjmAdShow();
    }

    @Override
    public void onCancel() {

    }


    @Override
    public void onError(int code, String msg) {
        onSjmAdError(new SjmAdError(code, msg));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        onSjmAdLoaded();
        // Only the first ad in the list is kept, and onSjmAdLoaded has already been reported
        // before it is stored.
        expressAd = list.get(0);
        if (!cached)
            renderExpressAd();

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        onSjmAdError(new SjmAdError(code, msg));
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        // Removing all children first means a refreshed banner replaces the previous one instead
        // of stacking on top of it.
        View banner=expressAd.getExpressAdView();
        if (banner != null && container != null) {
            container.removeAllViews();
            container.addView(banner);
        }
    }

    @Override
    public void onSelected(int i, String s, boolean b) {
        // A dislike selection removes the banner and reports it as closed.
        container.removeAllViews();
        onSjmAdClosed();
    }

    @Override
    public void onShow() {

    }
}
