/*
 * Base for interstitial adapters, built like the full-screen video base. Callbacks reach
 * SjmInterstitialAdListener through the superclass, and each lifecycle step is reported from one
 * shared eventRecord that startRequest fills with the platform and ad id. With useLunXun, errors
 * put limits on posId and go to lunXunListener; a successful load clears that mode. It also holds
 * ready, sizeRatio and ecpm, with defaults false, 0.8 and 200.
 */
package app.ad.adapters;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.HashSet;

import org.json.JSONObject;

import adbase.AdBaseAdapter;

import event.AdEventRecord;
import event.AdEventRecorder;

public abstract class InterstitialAdBase extends AdBaseAdapter {

    protected String codeId;
    public String platform;
    public boolean useLunXun;
    public SjmInterstitialAdListener listener;
    public boolean ready=false;
    public float sizeRatio=0.8f;

    public int ecpm=200;

    public RewardVideoAdAdapter.AdErrorListener lunXunListener;

    /**
     * Static and shared by every interstitial adapter; null until getIgnoredErrorCodes first fills
     * it.
     */
    static HashSet<Integer> ignoredErrorCodes;

    // Error codes that put a limit on this ad id in rotation mode
    private HashSet<Integer> getIgnoredErrorCodes() {
        if (ignoredErrorCodes == null) {
            ignoredErrorCodes = new HashSet<>();
            ignoredErrorCodes.add(5013);
            ignoredErrorCodes.add(5004);
            ignoredErrorCodes.add(5005);
            ignoredErrorCodes.add(5009);
            ignoredErrorCodes.add(5021);
            ignoredErrorCodes.add(40020);
        }
        return ignoredErrorCodes;
    }

    AdEventRecord eventRecord;

    public void setLunXunListener(RewardVideoAdAdapter.AdErrorListener lunXunListener) {
        this.lunXunListener = lunXunListener;
    }

    /**
     * Call before any other event: platform and adid go onto eventRecord for all later reports,
     * then Event_Start is reported.
     */
    public void startRequest(String platform, String adid) {
        this.platform = platform;
        eventRecord.platform = this.platform;
        eventRecord.adId = adid;
        new StringBuilder().append("setPlatAndId.Sjm_pm=").append(this.platform).append(",,adid=").append(adid);
        eventRecord.setEvent("Event_Start", "onSjmAdStart");
        super.reportEvent(eventRecord);
    }

    /**
     * The listener is passed to the superclass as well as kept here; the superclass's click, load
     * and show handlers are called by the overrides below.
     */
    public InterstitialAdBase(Activity activity, String codeId,SjmInterstitialAdListener listener) {
        super(activity,codeId,listener);
        adType = "InterstitialAd";
        this.listener=listener;
        eventRecord = new AdEventRecorder(this.codeId, codeId);
        eventRecord.adType = "Interstitial";
    }

    public void onPrepare(){

    }

    public void setLunXunMode(boolean lunxunMode) {
        this.useLunXun = lunxunMode;
    }

    public void attachActivity(Activity activity){

    }

    /**
     * Replaces the whole extraJson object rather than merging into it.
     */
    @Override
    public void loadConfig(JSONObject config) {
        extraJson=config;
    }

    public void onAdReady(){

    }

    public void setReady(boolean ready){
        this.ready=ready;
    }

    /**
     * Public here, so code outside the adapter can signal a close; nothing is reported for it.
     */
    public void notifyClosed() {
        if (listener!=null)
            listener.onSjmAdClosed();
    }

    @Override
    protected void onSjmAdClicked() {
        super.onSjmAdClicked();
        eventRecord.setEvent("Event_Click", "onSjmAdClicked");
        super.reportEvent(eventRecord);
    }

    /**
     * Empty, so releasing frees nothing at this level unless a subclass overrides it.
     */
    @Override
    public void release() {

    }

    /**
     * With useLunXun, the listener is skipped. Listed codes limit posId with sub-code 0, and code
     * 6000 limits it by the first of four codes found in the message. lunXunListener then gets
     * posId, platform and the error. Without useLunXun, only the listener hears the error. Both
     * paths report Event_Error as code:message.
     */
    @Override
    protected void onSjmAdError(SjmAdError error) {
        if (useLunXun) {
            if (getIgnoredErrorCodes().contains(error.getErrorCode()))
                SjmSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(), 0);
            // 6000 carries the platform's own code in the message
            if (error.getErrorCode() == 6000) {
                String em = error.getErrorMsg();
                // Checked in order, so only the first matching code is recorded; the message must
                // be non-null or contains throws.
                if (em.contains("100133")) {
                    SjmSdkConfig.instance().addAdIdLimit(posId, 6000, 100133);
                } else if (em.contains("100135")) {
                    SjmSdkConfig.instance().addAdIdLimit(posId, 6000, 100135);
                } else if (em.contains("100126")) {
                    SjmSdkConfig.instance().addAdIdLimit(posId, 6000, 100126);
                }else if (em.contains("106001")) {
                    SjmSdkConfig.instance().addAdIdLimit(posId, 6000,106001);
                }
            }

            new StringBuilder().append("setPlatAndId.adLog.Sjm_pm=").append(eventRecord.platform).append(",,adid=").append(eventRecord.adId);

            eventRecord.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.reportEvent(eventRecord);
            if (lunXunListener != null)
                lunXunListener.onAdFailed(posId,platform,error);
        } else {
            if (listener != null)
                listener.onSjmAdError(error);

            eventRecord.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.reportEvent(eventRecord);
        }
    }

    /**
     * Turning useLunXun off after a load sends any later error to the listener instead of to
     * lunXunListener.
     */
    @Override
    protected void onSjmAdLoaded() {
        super.onSjmAdLoaded();
        useLunXun=false;
    }

    @Override
    public int getShowTime() {
        return ecpm;
    }

    /**
     * getShowTime resolves to this class's override, so the show value recorded is ecpm, 200
     * unless changed.
     */
    @Override
    protected void onSjmAdShow() {
        super.onSjmAdShow();
        eventRecord.setShowTime(getShowTime());
        eventRecord.setEvent("Event_Show", "onSjmAdShow");
        super.reportEvent(eventRecord);
    }

    /**
     * All three arguments are ignored; interstitial size is not set through this call at this
     * level.
     */
    @Override
    public void setAdSize(int width, int height, String adid) {

    }

    @Override
    public int getPollTimeout() {
        return ecpm;
    }
}
