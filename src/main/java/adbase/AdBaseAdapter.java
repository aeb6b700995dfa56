package adbase;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import org.json.JSONObject;

import app.ad.adapters.EventReporter;
import event.AdEventRecord;

/**
 * Base of the banner, interstitial and full-screen video adapters and of their placements. It holds
 * the host activity, the id it was built for, the source's options, and tells the app's listener
 * (the interstitial or full-screen one; the banner base tells its own) what the ad does.
 */
public class AdBaseAdapter extends EventReporter {
    private final Activity activity;
    /**
     * May be null; every listener call below checks first.
     */
    private final SjmInterstitialAdListener adListener;

    /**
     * The id given to the constructor: a placement's id, or the platform's ad id of an adapter.
     */
    public String posId;
    public String adType;
    public String platformAdId;
    public String sourcePosId;
    /**
     * The container the app gave a banner placement's constructor.
     */
    protected ViewGroup viewGroup;
    protected JSONObject extraJson;
    protected JSONObject reportData;
    protected int price;
    /**
     * The platform's share of the price.
     */
    protected float clickRatio = 0.8f;

    public AdBaseAdapter(Activity activity, String adId, SjmInterstitialAdListener listener) {
        this.activity = activity;
        this.posId = adId;
        this.adListener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Loads the ad. Each adapter loads here; the placements' load calls (onAdReady2, onAdReady3,
     * onAdReady) hand on to it.
     */
    public void requestAd() {

    }

    /**
     * The source's options (price, sharing, ...), which the adapters read.
     */
    public void loadConfig(JSONObject config) {

    }

    public void setReportData(JSONObject reportData) {
        this.reportData = reportData;
    }

    // Settings the placements pass on and no adapter here applies.

    public void setAdUnitId(String adUnitId) {

    }

    public void setCloseable(boolean closeable) {

    }

    public void setPreload(boolean preload) {

    }

    public void setSizeRatio(float sizeRatio) {
        this.clickRatio = sizeRatio;
    }

    /**
     * Events carry the source's report data.
     */
    public void reportEvent(AdEventRecord record) {
        // Without report data, extraInfo is left as the record had it.
        if (reportData != null) {
            record.extraInfo = reportData.toString();
        }
        report(activity, record);
    }

    /**
     * No show type is set for these placements, so the app hears every show.
     */
    public int getShowType() {
        // Always 0.
        return 0;
    }

    /**
     * What the show event carries: the price.
     */
    public int getShowTime() {
        return price;
    }

    public int getAdType() {
        return 1;
    }

    public int getEcpm() {
        return price;
    }

    protected void onSjmAdLoaded() {
        if (adListener != null)
            adListener.onSjmAdLoaded();
    }

    protected void onSjmAdShow() {
        if (adListener != null)
            adListener.onSjmAdShow();
    }

    protected void onSjmAdClicked() {
        if (adListener != null)
            adListener.onSjmAdClicked();
    }

    protected void onSjmAdError(SjmAdError error) {
        if (adListener != null)
            adListener.onSjmAdError(error);
    }

    /**
     * The app asked to show an ad that has not loaded.
     */
    protected void notifyNotReady() {
        // 999001 is the same code BaiduRewardAd gives for a show before the load.
        onSjmAdError(new SjmAdError(999001, "成功加载广告后再进行广告展示！"));
    }

    /**
     * The app asked to show an ad that has already been shown.
     */
    protected void notifyRepeatShow() {
        onSjmAdError(new SjmAdError(999002, "广告已展示过，请重新加载广告"));
    }

    // Price and auction hooks the adapters override; nothing in these placements calls them.

    public int getPrice() {
        return price;
    }

    public int getRealEcpm() {
        return price;
    }

    public int getShareValue() {
        // The cast truncates: a price of 99 gives 79.
        return (int) (price * clickRatio);
    }

    public int getPollTimeout() {
        return price;
    }

    public void notifyBiddingSuccess() {

    }

    public void notifyBiddingFail(int reasonCode, int bidPrice, String winAdn) {

    }

    public void onPlayError(int type, int winPrice, String winner) {

    }

    public void reportExposure() {

    }

    // Life-cycle hooks the adapters override.

    public void setAdSize(int width, int height, String adId) {

    }

    public void onDetach() {

    }

    public void release() {

    }
}
