package volice;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmVoliceAdListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.ad.adapters.EventReporter;
import event.AdEventRecord;
import event.AdEventRecorder;
import util.AdShowTypeChecker;

/**
 * Base of the voice placement and of the voice platform's ads. It relays the ad's life to the app
 * listener and reports the start, show and error events.
 */
public class VoliceAdBase extends EventReporter {
    protected String posId;
    /**
     * May be null; every relay checks it first.
     */
    protected SjmVoliceAdListener voliceListener;
    /**
     * Set by the placement once level, platform, style and extra are applied.
     */
    public boolean delegated;
    private int showType;
    /**
     * Weak, so the ad does not keep the activity alive; once it is gone, reports get a null
     * activity.
     */
    private final WeakReference<Activity> activityRef;
    private final AdEventRecord eventRecord;

    public VoliceAdBase(Activity activity, SjmVoliceAdListener voliceListener, String posId) {
        this.activityRef = new WeakReference<>(activity);
        this.voliceListener = voliceListener;
        this.posId = posId;
        eventRecord = new AdEventRecorder(null, posId);
        // adType is set once here; platform and adId come with bindPlatform.
        eventRecord.adType = "VoliceAD";
    }

    protected Activity getHostActivity() {
        return activityRef.get();
    }

    /**
     * These do nothing in the base; a subclass supplies the load and the show.
     */
    public void loadAd() {
    }

    public void loadAd(String name) {
    }

    public void showAd() {
    }

    /**
     * The base has no ad to show; a platform ad shows with showAd().
     */
    public void showAd(String value) {
    }

    /**
     * Records the platform and the placement id, so later events carry them, and reports the start
     * event.
     */
    public void bindPlatform(String platform, String placementId) {
        eventRecord.platform = platform;
        eventRecord.adId = placementId;
        // The start event is reported again on every bind.
        eventRecord.setEvent("Event_Start", "onSjmAdStart");
        report(getHostActivity(), eventRecord);
    }

    public void applyAdStyle(int adStyle) {
        // Kept for notifyAdShow to check; 0 lets the app hear every show.
        this.showType = adStyle;
    }

    /**
     * The platform's own options from the config; the voice platform reads none.
     */
    public void applyExtra(JSONObject extra) {
    }

    protected void notifyAdLoaded() {
        if (voliceListener != null) {
            voliceListener.onSjmAdLoaded();
        }
    }

    /**
     * The app hears of the show only when the ad style allows it; the show event is always
     * reported.
     */
    protected void notifyAdShow() {
        if (voliceListener != null && AdShowTypeChecker.isShowNotified(showType)) {
            voliceListener.onSjmAdShow();
        }
        eventRecord.setEvent("Event_Show", "onSjmAdShow");
        report(getHostActivity(), eventRecord);
    }

    protected void notifyAdClose() {
        if (voliceListener != null) {
            voliceListener.onSjmAdClose();
        }
    }

    /**
     * The listener hears the error first, then the event is reported.
     */
    protected void onAdError(SjmAdError error) {
        if (voliceListener != null) {
            voliceListener.onSjmAdError(error);
        }
        // The event text joins code and message, for example code 5 with "timeout" gives
        // "5:timeout".
        eventRecord.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
        report(getHostActivity(), eventRecord);
    }
}
