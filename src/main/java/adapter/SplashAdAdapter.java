package adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;

import org.json.JSONObject;

import app.ad.adapters.EventReporter;
import event.AdEventRecord;
import event.AdEventRecorder;
import util.AdShowTypeChecker;

/**
 * Base of the splash adapters and of the placements that serve them. attachAd(container) loads the
 * splash and shows it in the container; setAdDismissed() only loads it (isFetchAdOnly), and
 * setAdContainer(container) then shows it. An adapter reports through the notify methods below,
 * which tell the listener and report the events. While a placement rotates (setAdLoading), an error
 * before the ad has loaded goes to the AdErrorListener instead of the listener.
 */
public class SplashAdAdapter {
    private static final int STATUS_NO_AD = 1;
    private static final int STATUS_LOADED = 2;

    private final Activity activity;
    public SjmSplashAdListener splashListener;
    /**
     * The platform ad id for an adapter, the placement id for a placement.
     */
    protected String adId;
    /**
     * The time the app gives the splash to load, in seconds.
     */
    protected int timeout;
    protected ViewGroup adContainer;
    protected boolean isFetchAdOnly;
    /**
     * The price of the ad (the "price" option, or the platform's bid), and the share of it that
     * counts for this app.
     */
    protected int price;
    /**
     * The default share: a price of 100 ranks as 80.
     */
    protected float ratio = 0.8f;
    /**
     * The platform that serves the ad; the auction tells the losers the winner by it.
     */
    public String adPosId;

    private RewardVideoAdAdapter.AdErrorListener callback;
    private boolean adLoading;
    /**
     * Set to loaded in notifyAdLoaded and never reset here, so a second load still reads 2.
     */
    private int status = STATUS_NO_AD;
    private int showType;
    private boolean skipBtnShown;
    private final EventReporter reporter = new EventReporter();
    private final AdEventRecord eventRecord;

    public SplashAdAdapter(Activity activity, SjmSplashAdListener splashListener, String adId, int timeout) {
        this.activity = activity;
        this.splashListener = splashListener;
        this.adId = adId;
        this.timeout = timeout;
        // The platform and the placement are filled in later by startAd.
        eventRecord = new AdEventRecorder(null, adId);
        eventRecord.adType = "Splash";
    }

    public Activity getActivity2() {
        return activity;
    }

    /**
     * Loads and shows the splash in the container.
     */
    public void attachAd(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    /**
     * Loads the splash without showing it; setAdContainer shows it.
     */
    public void setAdDismissed() {
        // Set before loadAd, so the adapter's load already sees it.
        isFetchAdOnly = true;
        loadAd();
    }

    /**
     * Shows a splash loaded by setAdDismissed in the container.
     */
    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    /**
     * The load of adapters that do not load in attachAd and setAdDismissed themselves.
     */
    public void loadAd() {
    }

    /**
     * 1 until the ad has loaded, then 2.
     */
    public int getStatus() {
        return status;
    }

    /**
     * The app's share of the price, as the auction ranks it.
     */
    public int getAdWidth() {
        // The cast truncates: a price of 99 with a ratio of 0.8 gives 79.
        return (int) (getPrice() * ratio);
    }

    /**
     * The price.
     */
    public int getPrice() {
        return price;
    }

    /**
     * Reads the price ("price") and the app's share of it ("sharing").
     */
    public void setExtraConfig(JSONObject extra) {
        // Missing keys keep the current values. A "sharing" of 0.5 with a "price" of 300 ranks as
        // 150. extra must not be null.
        price = extra.optInt("price", price);
        ratio = (float) extra.optDouble("sharing", ratio);
    }

    /**
     * Told that the ad lost an auction (type 1: to the winner's price and platform; 0: it failed).
     */
    public void onAdEvent(int type, int winPrice, String winner) {
    }

    /**
     * Told that the ad won an auction.
     */
    public void onPrepare() {
    }

    /**
     * Records the platform and the placement on the events, and reports the start.
     */
    public void startAd(String platform, String placementId) {
        adPosId = platform;
        eventRecord.platform = platform;
        eventRecord.adId = placementId;
        // The start is reported only once the platform is known, so every event carries it.
        report("Event_Start", "onSjmAdStart");
    }

    public void setCallback(RewardVideoAdAdapter.AdErrorListener callback) {
        this.callback = callback;
    }

    public void setAdLoading(boolean adLoading) {
        this.adLoading = adLoading;
    }

    public void setLevel(int level) {
        reporter.setLevel(level);
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSkipBtnShown(boolean skipBtnShown) {
        this.skipBtnShown = skipBtnShown;
    }

    public boolean isSkipBtnShown() {
        return skipBtnShown;
    }

    // Settings the placement and the auction pass on and no adapter here applies.

    public void setSkipDelayMs(int skipDelayMs) {
    }

    public void setSkipDurationMs(int skipDurationMs) {
    }

    public void setLayoutMode(int layoutMode) {
    }

    public void setPaused(boolean paused) {
    }

    public void setPriority(int priority) {
    }

    public void setWeight(int weight) {
    }

    public void setFloor(boolean floor) {
    }

    /**
     * No platform here bids in real time, so the auction's bid settings are not applied.
     */
    public boolean isBidding() {
        return false;
    }

    public void setBidPrice(int bidPrice) {
    }

    public void setBidRate(int bidRate) {
    }

    public void setBidLimit(int bidLimit) {
    }

    public void setBidReport(boolean bidReport) {
    }

    protected void notifyAdLoaded() {
        // Loading ends here, so later errors go to the listener, not the rotation callback.
        adLoading = false;
        status = STATUS_LOADED;
        splashListener.onSjmAdLoaded();
    }

    protected void notifyShow() {
        report("Event_Show", "onSjmAdShow");
        // The show is always reported, but the listener hears it only when the show type allows.
        if (AdShowTypeChecker.isShowNotified(showType)) {
            splashListener.onSjmAdShow();
        }
    }

    protected void notifyClicked() {
        report("Event_Click", "onSjmAdClicked");
        splashListener.onSjmAdClicked();
    }

    /**
     * Tick-over and dismissal reach the listener but are not reported.
     */
    protected void notifyTickOver() {
        splashListener.onSjmAdTickOver();
    }

    protected void notifyDismissed() {
        splashListener.onSjmAdDismissed();
    }

    protected void notifyError(SjmAdError error) {
        // The error is reported before routing, so it is recorded on both paths. error must not be
        // null.
        report("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
        // While rotating, the callback takes the error so the next source can be tried, and the
        // app does not hear it.
        if (adLoading && callback != null) {
            callback.onAdFailed(adId, adPosId, error);
        } else {
            splashListener.onSjmAdError(error);
        }
    }

    private void report(String event, String message) {
        eventRecord.setEvent(event, message);
        reporter.report(activity, eventRecord);
    }
}
