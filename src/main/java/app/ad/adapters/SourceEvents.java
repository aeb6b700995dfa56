package app.ad.adapters;

import android.content.Context;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;

import org.json.JSONObject;

import event.AdEventRecord;
import event.AdEventRecorder;

/**
 * The events of one ad source, posted to the config service, and where its failures go: while its
 * placement rotates, to the rotation listener until the source has loaded; else to the app.
 */
public class SourceEvents extends EventReporter {
    private final Context context;
    private final String adId;
    private final AdEventRecord eventRecord;
    private RewardVideoAdAdapter.AdErrorListener rotationListener;
    private boolean rotating;

    public SourceEvents(Context context, String adType, String adId) {
        this.context = context;
        this.adId = adId;
        // The record starts with the source's ad id. start overwrites it with the placement id, so
        // events before start carry the source id.
        eventRecord = new AdEventRecorder(null, adId);
        eventRecord.adType = adType;
    }

    /**
     * Later events carry the platform and the placement id; the start is reported at once.
     */
    public void start(String platform, String placementId) {
        eventRecord.platform = platform;
        eventRecord.adId = placementId;
        report("Event_Start", "onSjmAdStart");
    }

    public void setRotationListener(RewardVideoAdAdapter.AdErrorListener rotationListener) {
        this.rotationListener = rotationListener;
    }

    public void setRotating(boolean rotating) {
        this.rotating = rotating;
    }

    public void setReportData(JSONObject reportData) {
        eventRecord.extraInfo = reportData == null ? null : reportData.toString();
    }

    public void report(String event, String message) {
        eventRecord.setEvent(event, message);
        report(context, eventRecord);
    }

    /**
     * Once loaded, the source's failures are the app's to hear.
     */
    public void loaded() {
        // After this, failed returns false even if setRotating(true) was called earlier. Errors
        // after the load then reach the app.
        rotating = false;
    }

    /**
     * Reports the error; true when the rotation listener takes it, false when the app is to hear it.
     */
    public boolean failed(SjmAdError error) {
        // The error event is reported in every case, before the error is routed.
        report("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
        // Both conditions are needed. Rotating with no listener set still leaves the error for the
        // app.
        if (rotating && rotationListener != null) {
            rotationListener.onAdFailed(adId, eventRecord.platform, error);
            return true;
        }
        return false;
    }
}
