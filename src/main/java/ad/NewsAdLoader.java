/*
 * Records the start of a news ad and opens the news web view for it. The constructor looks up the
 * "news" config, and only a config whose platform is "news" reports an Event_Start record and
 * stores the ad id that openNews later passes to WapManager. The activity is held weakly, so
 * reports and the web view get null once it has been collected.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;

import cn.sealh.wapsdk.WapManager;
import cn.sealh.wapsdk.listener.WapRewardListener;

import app.ad.adapters.EventReporter;
import event.AdEventRecord;
import event.AdEventRecorder;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNewsListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.lang.ref.WeakReference;

import actions.NewsAdActions;

public class NewsAdLoader extends EventReporter implements NewsAdActions {


    protected String unitId;
    protected WeakReference<Activity> activityRef;
    AdEventRecord adInfo;
    private int loadState = 0;
    private final SjmNewsListener listener;
    SjmSdkConfig.AdConfig adConfig;
    /**
     * Stays null unless the config's platform is "news"; openNews returns early until then.
     */
    private String newsAdId;

    public NewsAdLoader(Activity activity, String adUnitId, SjmNewsListener listener) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.adInfo = new AdEventRecorder(unitId, adUnitId);
        this.adInfo.adType = "news";
        adConfig = SjmSdkConfig.instance().getAdConfig(adUnitId, "news");
        this.listener = listener;
        // A missing config is reported with code 999999 when a listener exists; a config with any
        // other platform is ignored with no callback.
        if (adConfig != null) {
            if (adConfig.platform.equals("news")) {
                loadNews(adConfig.platform, adUnitId);
                try {
                    newsAdId = adConfig.adId;
                } catch (Exception ex) {

                }
            }
        } else {
            if (listener != null) {
                listener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            }
        }
    }

    @Override
    public void setExtraInfo(String exInfo) {
        // Empty extra info is ignored, keeping any earlier value; the stored value is what
        // openNews passes to the web view.
        if (!TextUtils.isEmpty(exInfo)) {
            this.adInfo.extraInfo = exInfo;
        }
    }

    @Override
    public void openNews() {
        if (TextUtils.isEmpty(newsAdId)) {
            return;
        }
        WapManager.getInstance().openWebView(getActivity(), this.adInfo.extraInfo, newsAdId, new WapRewardListener() {
        });
    }


    protected Activity getActivity() {

        if (this.activityRef != null) {

            return this.activityRef.get();
        }
        return null;
    }

    public void loadNews(String platform, String adUnitId) {

        // The record is filled in before the event is set and reported, so the report carries this
        // platform and ad id.
        this.adInfo.platform = platform;
        this.adInfo.adId = adUnitId;

        this.adInfo.setEvent("Event_Start", "onSjmAdStart");

        super.report(getActivity(), adInfo);
    }
}
