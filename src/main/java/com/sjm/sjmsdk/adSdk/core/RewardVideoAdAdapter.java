package com.sjm.sjmsdk.adSdk.core;

import android.app.Activity;
import android.os.SystemClock;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import java.util.UUID;

import org.json.JSONObject;

import app.ad.adapters.EventReporter;
import event.AdEventRecord;
import event.AdEventRecorder;
import util.AdShowTypeChecker;

/**
 * Base of the reward video adapters and of the placements that serve them. An adapter loads its
 * platform's ad in loadAd and plays it in showAdIn or preloadAd; it reports what happens through
 * the notify methods below, which tell the listener and report the events. While a placement
 * rotates (setReportErrors), an error before the ad has loaded goes to the AdErrorListener instead
 * of the listener.
 */
public abstract class RewardVideoAdAdapter {

    /**
     * Told when a source fails while the placement rotates or auctions: the source's platform ad
     * id, its platform, and the error. It decides whether another source is tried.
     */
    public interface AdErrorListener {
        void onAdFailed(String adId, String platform, SjmAdError error);
    }

    private final Activity activity;
    private final SjmRewardVideoAdListener adListener;
    /**
     * The platform ad id for an adapter, the placement id for a placement.
     */
    protected String adId;
    protected boolean preload;
    protected boolean closeable;
    protected String userId;
    protected String rewardName;
    protected int rewardAmount;
    protected String extraInfo;
    /**
     * The price of the ad (the "price" option, or the platform's bid), and the share of it that
     * counts for this app.
     */
    protected int price;
    /**
     * 0.8 applies until "sharing" is read. getWidth takes this share of the price, so 1000 gives
     * 800.
     */
    protected float clickRatio = 0.8f;
    public int skipDelay;
    public int skipDuration;
    public int skipMode;
    public int skipStyle;

    /**
     * The platform named to the callback on errors. The events carry a separate platform, which is
     * set by startAd.
     */
    private String platform;
    private String placementId;
    private AdErrorListener callback;
    /**
     * True while the placement rotates. onAdLoaded clears it, so errors after a load reach the app
     * listener.
     */
    private boolean reportErrors;
    private boolean showSkipBtn;
    private int adStyle;
    /**
     * Set by startShow. onAdClose2 measures the play time from it.
     */
    private long showStart;
    private final EventReporter reporter = new EventReporter();
    private final AdEventRecord eventRecord;

    public RewardVideoAdAdapter(Activity activity, String adId, SjmRewardVideoAdListener adListener, boolean preload) {
        this.activity = activity;
        this.adId = adId;
        this.adListener = adListener;
        this.preload = preload;
        // Events start with the adapter's ad id. startAd replaces it with the placement id.
        eventRecord = new AdEventRecorder(null, adId);
        eventRecord.adType = "RewardVideo";
    }

    /**
     * 请求一次广告
     */
    public abstract void loadAd();

    /**
     * Plays the loaded ad in the activity the adapter was made with.
     */
    public abstract void preloadAd();

    public abstract void showAdIn(Activity activity);

    public Activity getActivity() {
        return activity;
    }

    public SjmRewardVideoAdListener getAdListener() {
        return adListener;
    }

    /**
     * The price, as the auction ranks it.
     */
    public int getAdWidth() {
        return price;
    }

    /**
     * The app's share of the price.
     */
    public int getWidth() {
        // The product is truncated toward zero: price 999 at share 0.8 gives 799.
        return (int) (getAdWidth() * clickRatio);
    }

    /**
     * Reads the price ("price") and the app's share of it ("sharing").
     */
    public void setExtraJson(JSONObject extra) {
        // A missing key keeps the current value, so a partial extra changes only what it names.
        // extra must not be null.
        price = extra.optInt("price", price);
        clickRatio = (float) extra.optDouble("sharing", clickRatio);
    }

    /**
     * The platform of the source; the auction names the winner by it.
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setCallback(AdErrorListener callback) {
        this.callback = callback;
    }

    public void setReportErrors(boolean reportErrors) {
        this.reportErrors = reportErrors;
    }

    public void setLevel(int level) {
        reporter.setLevel(level);
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    // Settings the placements pass on and no adapter here applies.

    public void setAdOption(int adOption) {
    }

    public void setPaused(boolean paused) {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public void setShowSkipBtn(boolean showSkipBtn) {
        this.showSkipBtn = showSkipBtn;
    }

    public boolean isShowSkipBtn() {
        return showSkipBtn;
    }

    public void setSkipDelay(int skipDelay) {
        this.skipDelay = skipDelay;
    }

    public void setSkipDuration(int skipDuration) {
        this.skipDuration = skipDuration;
    }

    public void setSkipMode(int skipMode) {
        this.skipMode = skipMode;
    }

    public void setSkipStyle(int skipStyle) {
        this.skipStyle = skipStyle;
    }

    /**
     * Records the platform and the placement on the events, and reports the start.
     */
    public void startAd(String platform, String placementId) {
        eventRecord.platform = platform;
        eventRecord.adId = placementId;
        // The start is reported after the record is updated, so it carries the new platform and
        // placement.
        report("Event_Start", "onSjmAdStart");
    }

    /**
     * Told that the ad lost an auction (type 1: to the winner's price and platform; 0: it failed).
     */
    public void onPlayError(int type, int winPrice, String winner) {
    }

    /**
     * Told that the ad won an auction.
     */
    public void onPlayReady() {
    }

    /**
     * The platform has been asked to play the ad; the close event reports how long it played.
     */
    protected void startShow() {
        showStart = SystemClock.elapsedRealtime();
    }

    protected void onAdLoaded(String id) {
        // Cleared before the listener is told, so an error raised inside the listener's callback
        // already goes to the app.
        reportErrors = false;
        adListener.onSjmAdLoaded(id);
    }

    protected void onAdVideoCached() {
        adListener.onSjmAdVideoCached();
    }

    protected void onAdShow2() {
        report("Event_Show", "onSjmAdShow");
        // The show event is always reported. The app hears of it only when the ad style says so.
        if (AdShowTypeChecker.isShowNotified(adStyle)) {
            adListener.onSjmAdShow();
        }
    }

    protected void onAdClicked2() {
        report("Event_Click", "onSjmAdClick");
        adListener.onSjmAdClick();
    }

    protected void onAdReward(String id) {
        report("Event_Reward", "onSjmAdReward");
        // Each reward gets a new random trade id. id is passed on as given.
        adListener.onSjmAdReward(UUID.randomUUID().toString(), id);
    }

    protected void onAdVideoComplete() {
        adListener.onSjmAdVideoComplete();
    }

    protected void onAdClose2() {
        // Counted in whole seconds, truncated: 2.9 s of play records 2.
        eventRecord.setShowTime((int) ((SystemClock.elapsedRealtime() - showStart) / 1000));
        report("Event_Close", "onSjmAdClose");
        adListener.onSjmAdClose();
    }

    protected void onAdError(SjmAdError error) {
        // Every error is reported first, whether it then goes to the callback or to the app.
        report("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
        // The callback gets the error only while reportErrors is set. Before setCallback, or after
        // a load, the app hears it.
        if (reportErrors && callback != null) {
            callback.onAdFailed(adId, platform, error);
        } else {
            adListener.onSjmAdError(error);
        }
    }

    private void report(String event, String message) {
        eventRecord.setEvent(event, message);
        // Events go through this adapter's own reporter, at the level given to setLevel.
        reporter.report(activity, eventRecord);
    }
}
