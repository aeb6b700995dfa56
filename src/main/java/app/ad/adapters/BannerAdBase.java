/*
 * Relays banner callbacks from one ad source to the caller's SjmBannerAdListener, and reports each
 * lifecycle step (start, click, show, error) from one shared eventRecord through
 * AdBaseAdapter.reportEvent. startRequest has to run before any callback, because it writes the
 * platform and ad id onto eventRecord, and every later report reuses them. When useLunXun is set,
 * errors skip the listener. Instead, matching error codes place a limit on posId in SjmSdkConfig,
 * and the failure goes to lunXunListener.
 */
package app.ad.adapters;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.HashSet;

import util.AdShowTypeChecker;

import adbase.AdBaseAdapter;

import event.AdEventRecord;
import event.AdEventRecorder;

public abstract class BannerAdBase extends AdBaseAdapter implements SjmBannerAdListener {

    protected ViewGroup container;
    protected SjmBannerAdListener listener;
    protected int refreshInterval = 0;
    protected String codeId;
    public String platform;
    AdEventRecord eventRecord;

    public boolean useLunXun;
    public RewardVideoAdAdapter.AdErrorListener lunXunListener;

    public boolean cached = false;

    /**
     * Static, so one set serves every BannerAdBase instance; it stays null until
     * getIgnoredErrorCodes first runs and fills it.
     */
    static HashSet<Integer> ignoredErrorCodes;

    // Error codes that put a limit on this ad id in rotation mode
    private HashSet<Integer> getIgnoredErrorCodes(){
        if (ignoredErrorCodes==null){
            ignoredErrorCodes=new HashSet<>();
            ignoredErrorCodes.add(5013);
            ignoredErrorCodes.add(5004);
            ignoredErrorCodes.add(5005);
            ignoredErrorCodes.add(5009);
            ignoredErrorCodes.add(5021);
            ignoredErrorCodes.add(40020);
        }
        return ignoredErrorCodes;
    }

    public void setLunXunListener(RewardVideoAdAdapter.AdErrorListener lunXunListener) {
        this.lunXunListener = lunXunListener;
    }

    /**
     * Call before any other event: it writes platform and adid into eventRecord so later click,
     * show and error reports carry them, stores adid as platformAdId, then reports Event_Start.
     */
    public void startRequest(String platform, String adid) {
        this.platform = platform;
        eventRecord.platform = this.platform;
        eventRecord.adId = adid;
        this.platformAdId = adid;
        eventRecord.setEvent("Event_Start", "onSjmAdStart");
        super.reportEvent(eventRecord);
    }

    public BannerAdBase(Activity activity,String codeId,SjmBannerAdListener listener){
        this(activity,codeId,listener,null);
    }

    /**
     * The superclass gets a null listener, so this class keeps its own and forwards every callback
     * itself. The three-argument constructor passes a null container, which setContainer can fill
     * in later.
     */
    public BannerAdBase(Activity activity, String codeId, SjmBannerAdListener listener, ViewGroup bannerContainer) {
        super(activity,codeId,null);
        this.listener = listener;
        setContainer(bannerContainer);
        adType = "BannerAD";
        eventRecord = new AdEventRecorder(this.codeId, codeId);
        eventRecord.adType = "Banner";
    }

    public void onPrepare(){

    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void onAdReady(){

    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setLunXunMode(boolean lunxunMode) {
        this.useLunXun = lunxunMode;
    }

    /**
     * The listener is told first and the click is then recorded; the Event_Click report goes out
     * even when no listener is set.
     */
    @Override
    public void onSjmAdClicked() {
        if (listener!=null)
            listener.onSjmAdClicked();
        eventRecord.setEvent("Event_Click", "onSjmAdClicked");
        super.reportEvent(eventRecord);
    }

    @Override
    public void onSjmAdClosed() {
        if (listener!=null)
            listener.onSjmAdClosed();
    }

    /**
     * With useLunXun, the listener never hears the error. Codes in the ignored set add a limit on
     * posId with sub-code 0. Code 6000 adds a limit keyed by the first of four codes found in the
     * message. The failure is then reported and handed to lunXunListener. For example, error 6000
     * whose message contains 100135 calls addAdIdLimit(posId, 6000, 100135). Without useLunXun,
     * the listener is told, then the error is reported as code:message.
     */
    @Override
    public void onSjmAdError(SjmAdError error) {
        if (useLunXun){
            if (getIgnoredErrorCodes().contains(error.getErrorCode()))
                SjmSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(), 0);

            // 6000 carries the platform's own code in the message
            if (error.getErrorCode()==6000){
                String em = error.getErrorMsg();
                // The checks run in order, so a message holding several of these codes records
                // only the first match; the message must be non-null here or contains throws.
                if (em.contains("100133")) {
                    SjmSdkConfig.instance().addAdIdLimit(posId, 6000, 100133);
                } else if (em.contains("100135")) {
                    SjmSdkConfig.instance().addAdIdLimit(posId, 6000, 100135);
                } else if (em.contains("100126")) {
                    SjmSdkConfig.instance().addAdIdLimit(posId, 6000, 100126);
                } else if (em.contains("106001")) {
                    SjmSdkConfig.instance().addAdIdLimit(posId, 6000, 106001);
                }
            }

            eventRecord.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.reportEvent(eventRecord);
            if (lunXunListener!=null)
                lunXunListener.onAdFailed(posId, platform, error);
        }else{
            if (listener != null)
                listener.onSjmAdError(error);
            eventRecord.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.reportEvent(eventRecord);
        }
    }

    @Override
    public void onSjmAdLoaded() {
        if (listener!=null)
            listener.onSjmAdLoaded();
    }

    @Override
    public void onSjmAdShow() {
        // The listener hears onSjmAdShow only when AdShowTypeChecker allows it for this adapter's
        // show type, but the show event, stamped with getShowTime, is reported either way.
        if (AdShowTypeChecker.isShowNotified(getShowType())) {
            if (listener!=null)
                listener.onSjmAdShow();
        }
        eventRecord.setShowTime(getShowTime());
        eventRecord.setEvent("Event_Show", "onSjmAdShow");
        super.reportEvent(eventRecord);
    }
}
