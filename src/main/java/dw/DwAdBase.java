package dw;

import android.app.Activity;
import android.content.Context;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmDwTaskListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.ad.adapters.EventReporter;
import event.AdEventRecord;
import event.AdEventRecorder;

/**
 * Base of the task placement and of the task platform's adapter. It keeps what the app sets, so a
 * platform reads it from here, and reports the session's start event.
 */
public class DwAdBase extends EventReporter {
    /**
     * The placement id.
     */
    protected String adId;
    protected String adType = "DuoWanAD";
    protected String appId;
    protected String userId;
    protected String extra;
    protected int position;
    /**
     * Keyed by name; setting a name again replaces its value.
     */
    protected final HashMap<String, Integer> counts = new HashMap<>();
    /**
     * Set once the session has started; the platform takes calls only then.
     */
    protected boolean enabled;

    /**
     * Weak, so the base does not keep the activity alive; getActivity gives null once it has been
     * collected.
     */
    private final WeakReference<Activity> activityRef;
    private final SjmDwTaskListener listener;
    private final AdEventRecord eventRecord;

    public DwAdBase(Activity activity, SjmDwTaskListener listener, String adId) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
        this.adId = adId;
        // No app key is set here, so this placement's records go out without one.
        eventRecord = new AdEventRecorder(null, adId);
        // Until startSession runs, the record carries the default ad type.
        eventRecord.adType = adType;
    }

    protected Activity getActivity() {
        return activityRef.get();
    }

    /**
     * Records the platform on the event record and reports the start event.
     */
    public void startSession(String platform, String adType) {
        // The record is shared, so these values stay on every later event of this placement.
        eventRecord.platform = platform;
        eventRecord.adType = adType;
        eventRecord.setEvent("Event_Start", "onSjmAdStart");
        // The activity may already be gone, in which case report gets null.
        report(getActivity(), eventRecord);
    }

    /**
     * The base never reads this flag; the platform's adapter does.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected void notifyError(SjmAdError error) {
        if (listener != null) {
            listener.onSjmAdError(error);
        }
    }

    public void init(Context context, String appid) {
        this.appId = appid;
    }

    /**
     * The key is the platform's; the base keeps only the app id.
     */
    public void initWithKey(Context context, String appid, String authKey) {
        this.appId = appid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Reported by the platform; the base has nothing to report it to.
     */
    public void reportEvent(String eventName, int eventValue) {
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setCount(String keyName, int keyValue) {
        counts.put(keyName, keyValue);
    }

    /**
     * The layout of the platform's task view; only the platform uses it.
     */
    public void setLayout(String name, String defType, int width, int height, String containerName) {
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
