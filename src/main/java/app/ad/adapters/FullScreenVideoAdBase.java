/*
 * Turns full-screen video lifecycle steps into calls on SjmFullScreenVideoAdListener and into
 * reports of one shared eventRecord. startRequest writes the platform and ad id onto that record
 * before any other event is reported. With useLunXun, an error limits posId in SjmSdkConfig for
 * listed codes and goes to lunXunListener instead of the listener. Once an ad loads, onSjmAdLoaded
 * turns that mode off so later errors reach the listener.
 */
package app.ad.adapters;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.HashSet;

import adbase.AdBaseAdapter;

import event.AdEventRecord;
import event.AdEventRecorder;

public abstract class FullScreenVideoAdBase extends AdBaseAdapter {

    public SjmFullScreenVideoAdListener listener;
    public String platform;
    protected String codeId;

    public boolean useLunXun;
    public RewardVideoAdAdapter.AdErrorListener lunXunListener;

    /**
     * Static and shared by every full-screen video adapter; null until getIgnoredErrorCodes first
     * fills it.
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

    AdEventRecord eventRecord;

    /**
     * Call before any other event: it stamps platform and adid onto eventRecord so later reports
     * carry them, then reports Event_Start.
     */
    public void startRequest(String platform, String adid){
        this.platform=platform;
        eventRecord.platform = this.platform;
        eventRecord.adId = adid;
        eventRecord.setEvent("Event_Start", "onSjmAdStart");
        super.reportEvent(eventRecord);
    }

    /**
     * The listener also goes to the superclass, whose onSjmAdClicked, onSjmAdLoaded and
     * onSjmAdShow the overrides below call before adding their own reports.
     */
    public FullScreenVideoAdBase(Activity activity, String codeId,SjmFullScreenVideoAdListener listener) {
        super(activity,codeId,listener);
        this.listener = listener;
        adType = "FullScreenVideoAd";
        eventRecord = new AdEventRecorder(this.codeId, codeId);
        eventRecord.adType = "FullScreenVideo";
    }

    public void onPrepare() {

    }

    protected void notifyVideoCached() {
        if (listener!=null)
            listener.onSjmAdVideoCached();
    }

    protected void notifyClosed() {
        if (listener!=null)
            listener.onSjmAdClosed();
    }

    /**
     * Completion is both sent to the listener and reported as Event_finish, whereas the cached and
     * closed notices only reach the listener.
     */
    protected void notifyVideoComplete() {
        if (listener!=null)
            listener.onSjmAdVideoComplete();
        eventRecord.setEvent("Event_finish", "onSjmAdVideoComplete");
        super.reportEvent(eventRecord);
    }

    public void onAdReady(){

    }

    public void setLunXunMode(boolean lunxunMode) {
        this.useLunXun = lunxunMode;
    }

    /**
     * The superclass handles the click on the listener side; the Event_Click report is added after
     * it.
     */
    @Override
    protected void onSjmAdClicked() {
        super.onSjmAdClicked();
        eventRecord.setEvent("Event_Click", "onSjmAdClicked");
        super.reportEvent(eventRecord);
    }

    /**
     * With useLunXun, the listener is skipped. posId gets a limit for listed codes (sub-code 0),
     * or for code 6000 keyed by the first of four codes found in the message.
     * lunXunListener.onAdFailed then receives posId and platform. Without useLunXun, only the
     * listener is told. Both paths report Event_Error as code:message, so code 5004 with message x
     * is reported as 5004:x.
     */
    @Override
    protected void onSjmAdError(SjmAdError error) {
        if (useLunXun){
            if (getIgnoredErrorCodes().contains(error.getErrorCode()))
                SjmSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(),0);
            // 6000 carries the platform's own code in the message
            if (error.getErrorCode()==6000){
                String em = error.getErrorMsg();
                if (em.contains("100133")) {
                    SjmSdkConfig.instance().addAdIdLimit(posId, 6000,100133);
                } else if (em.contains("100135")) {
                    SjmSdkConfig.instance().addAdIdLimit(posId, 6000,100135);
                } else if (em.contains("100126")) {
                    SjmSdkConfig.instance().addAdIdLimit(posId, 6000,100126);
                }else if (em.contains("106001")) {
                    SjmSdkConfig.instance().addAdIdLimit(posId, 6000,106001);
                }
            }

            eventRecord.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.reportEvent(eventRecord);
            if (lunXunListener!=null)
                lunXunListener.onAdFailed(posId, platform, error);
        }else{
            if (listener!=null)
                listener.onSjmAdError(error);

            eventRecord.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.reportEvent(eventRecord);
        }
    }

    /**
     * Clearing useLunXun after a load means any later error goes straight to the listener rather
     * than starting another try at a different source.
     */
    @Override
    protected void onSjmAdLoaded() {
        super.onSjmAdLoaded();
        useLunXun=false;
    }

    /**
     * The superclass notifies the show first; the report then records getShowTime along with
     * Event_Show.
     */
    @Override
    protected void onSjmAdShow() {
        super.onSjmAdShow();
        eventRecord.setShowTime(getShowTime());
        eventRecord.setEvent("Event_Show", "onSjmAdShow");
        super.reportEvent(eventRecord);
    }
}
