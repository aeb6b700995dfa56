package app.ad.adapters;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;

import org.json.JSONObject;

/**
 * Base of the native express adapters: onAdPrepared loads one ad, whose view the adapter puts in
 * adContainer as it loads (or, with isVisible set, when onAdReady is called). The ad's events go to
 * the app listener and are reported; while the placement rotates (setAdLoading), a failure goes to
 * the rotation callback instead.
 */
public class NativeExpressAdAdapter {
    private final Activity activity;
    public SjmNativeExpressAdListener nativeExpressListener;
    protected ViewGroup adContainer;
    protected String posId;
    protected String adType;
    protected String sourcePosId;
    protected SjmSize adSize;
    protected int price;
    /**
     * No default, so getShareValue is 0 until setSizeRatio. A price of 200 at 0.7 gives 140.
     */
    protected float sharing;
    protected boolean isExposed;
    protected boolean isVisible;
    private final SourceEvents events;

    public NativeExpressAdAdapter(Activity activity, String posId, SjmNativeExpressAdListener listener, ViewGroup adContainer) {
        // The default type names the events; subclasses pass their own.
        this(activity, posId, listener, adContainer, "NativeExpressAD");
    }

    protected NativeExpressAdAdapter(Activity activity, String posId, SjmNativeExpressAdListener listener, ViewGroup adContainer, String adType) {
        this.activity = activity;
        this.posId = posId;
        this.nativeExpressListener = listener;
        this.adContainer = adContainer;
        this.adType = adType;
        // The events keep the type and id given here, even if posId changes later.
        events = new SourceEvents(activity, adType, posId);
    }

    public Activity getContext() {
        return activity;
    }

    /**
     * 1: an express ad.
     */
    public int getAdType() {
        return 1;
    }

    public void startAd(String platform, String placementId) {
        events.start(platform, placementId);
    }

    public void setReportData(JSONObject reportData) {
        events.setReportData(reportData);
    }

    /**
     * The source's share of its price.
     */
    public void setSizeRatio(float sizeRatio) {
        sharing = sizeRatio;
    }

    public void setNativeAdCallback(RewardVideoAdAdapter.AdErrorListener callback) {
        events.setRotationListener(callback);
    }

    public void setAdLoading(boolean loading) {
        events.setRotating(loading);
    }

    /**
     * Express ads are placed as they load: there is nothing to hold ready.
     */
    public void setPreload(boolean preload) {
    }

    /**
     * The source's own options ("sharing", "price", ...), for the adapters that read them.
     */
    public void applyConfig(JSONObject config) {
    }

    /**
     * Loads the ad.
     */
    public void onAdPrepared() {
    }

    /**
     * Puts the loaded ad's view in adContainer.
     */
    public void onAdReady() {
    }

    public void setAdSize(SjmSize adSize) {
        this.adSize = adSize;
    }

    public void setExposed(boolean exposed) {
        isExposed = exposed;
    }

    // Price and auction hooks of the adapters; the placements do not call them yet.

    public int getEcpm() {
        return price;
    }

    public int getPrice() {
        return price;
    }

    public int getRealEcpm() {
        return price;
    }

    public int getShareValue() {
        return (int) (price * sharing);
    }

    public void reportBid() {
    }

    public void reportExposure() {
    }

    public void reportExposureFailed(int type, int winPrice, String winner) {
    }

    public void onPlayError(int type, int winPrice, String winner) {
    }

    public void onDetach() {
    }

    public void release() {
    }

    protected void onSjmAdLoaded() {
        // The load is recorded before the listener hears it. Show and click tell the listener
        // first, then report.
        events.loaded();
        // Unlike AdBaseAdapter there is no null check, so the listener must be set.
        nativeExpressListener.onSjmAdLoaded();
    }

    protected void onSjmAdShow() {
        nativeExpressListener.onSjmAdShow();
        events.report("Event_Show", "onSjmAdShow");
    }

    protected void onSjmAdClicked() {
        nativeExpressListener.onSjmAdClicked();
        events.report("Event_Click", "onSjmAdClicked");
    }

    protected void onSjmAdError(SjmAdError error) {
        // The listener hears the error only when events.failed returns false.
        if (!events.failed(error)) {
            nativeExpressListener.onSjmAdError(error);
        }
    }

    protected void notifyAdClosed() {
        // The close is not reported, only passed on.
        nativeExpressListener.onSjmAdClosed();
    }

    protected void notifyRenderFail() {
        // Render failures go through onSjmAdError, so the rotation rules apply to them too.
        onSjmAdError(new SjmAdError(10500, "渲染失败"));
    }
}
