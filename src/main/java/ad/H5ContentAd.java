/*
 * Opens H5 content for a placement through SjmSdkManager and records a start event for it. The
 * constructor reads the H5AD config. On a valid config with platform "H5AD", it calls
 * startSession, which fills eventData and reports it, and then playGame, which keeps the manager
 * so that onPause can forward to it. The activity is held weakly, so getActivity can return null
 * once the activity has been collected.
 */
package ad;

import android.app.Activity;
import android.widget.Toast;

import com.sjm.sjmsdk.SjmH5ContentListener;
import com.sjm.sjmsdk.SjmSdkManager;
import com.sjm.sjmsdk.SjmUser;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.lang.ref.WeakReference;

import app.ad.adapters.EventReporter;
import api.H5ContentApi;
import event.AdEventRecord;
import event.AdEventRecorder;

public class H5ContentAd extends EventReporter implements H5ContentApi {
    protected String appKey;
    /**
     * Weak, so this object does not keep the activity alive. It is read through getActivity.
     */
    protected WeakReference<Activity> activityRef;
    SjmSdkManager sdkManager;
    AdEventRecord eventData;

    public H5ContentAd(final Activity activity, SjmUser sjmUser, final SjmH5ContentListener sjmH5Listener, String adId){
        super();
        this.activityRef = new WeakReference<>(activity);
        // One record per instance, reused by startSession.
        eventData =new AdEventRecorder(appKey,adId);
        eventData.source="H5";
        final SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(adId, "H5AD");
        if (adConfig==null||!adConfig.isValid()) {
            // An invalid config only shows a toast. sdkManager stays null, so onPause does
            // nothing.
            Toast.makeText(activity, "未找到广告位", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any other platform also leaves sdkManager null and starts nothing.
        if(adConfig.platform.equals("H5AD")){
            this.startSession(adConfig.platform,adId);
            this.playGame(activity,sjmUser,sjmH5Listener,adConfig.codeId,adId);
        }
    }
    private void playGame(Activity activity,SjmUser sjmUser,SjmH5ContentListener sjmH5Listener,String codeId,String adId){
        this.sdkManager = SjmSdkManager.instance();
        this.sdkManager.playGame(activity,sjmH5Listener,sjmUser,codeId,adId);
    }

    @Override
    public void onPause(){
        // Skipped before playGame has run, or after the activity has been collected.
        if(this.sdkManager!=null&&this.getActivity()!=null){
            this.sdkManager.onPause(this.getActivity());
        }
    }
    protected Activity getActivity() {
        return this.activityRef != null ? this.activityRef.get() : null;
    }
    public void startSession(String platform, String placeId) {
        eventData.platform=platform;
        eventData.adId=placeId;
        this.eventData.setEvent("Event_Start", "onSjmAdStart");
        // The activity passed to report may be null if it has already been collected.
        this.report(this.getActivity(), this.eventData);
    }
}
