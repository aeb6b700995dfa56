/*
 * Loads a single feed ad through the KsAdSDK load manager once onAdPrepared fires, and passes its
 * load, show, click, dislike and error events to the inherited adapter callbacks. The loaded
 * KsFeedAd held in feedAd is the state the other methods read. Before it arrives, getEcpm and
 * getPrice fall back to the configured price, and reportBid and reportExposureFailed do nothing.
 * On load the container is made visible, and unless isVisible is set, the ad's view goes into it
 * at once.
 */
package app.ks.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;

import java.util.List;

import org.json.JSONObject;

import app.ad.adapters.NativeExpressAdAdapter;

public class KsFeedAdapter extends NativeExpressAdAdapter implements KsFeedAd.AdInteractionListener, KsLoadManager.FeedAdListener {
    private KsFeedAd feedAd;
    private boolean loadRequested;

    public KsFeedAdapter(Activity activity, String pos_id, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, pos_id, listener, container);
    }

    @Override
    public void applyConfig(JSONObject config) {
        super.applyConfig(config);
        try {
            // The share is read as a string. If it does not parse as a float, the exception is
            // caught and sharing keeps its earlier value. A missing key gives 0.8.
            sharing = Float.parseFloat(config.optString("sharing", "0.8"));
        } catch (Throwable t) {
        }
        try {
            price = config.optInt("price", 200);
        } catch (Throwable t) {
        }

    }

    @Override
    public int getEcpm() {
        // Before a load this is the configured price, which is 200 unless the config sets one.
        // After a load it is the ad's live eCPM.
        return this.feedAd == null ? price : this.feedAd.getECPM();
    }

    @Override
    public void reportBid() {
        if (null != this.feedAd) {
            feedAd.setBidEcpm(this.feedAd.getECPM(), 1l);
        }
    }

    @Override
    public void reportExposureFailed(int rel, int price, String source) {
        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
        if (this.feedAd != null) {
            if (rel == 0) {
                this.feedAd.reportAdExposureFailed(3, adExposureFailedReason);
            } else {
                adExposureFailedReason.setWinEcpm(price);
                adExposureFailedReason.setAdnType(2);
                adExposureFailedReason.setAdnName(mapChannelName(source));
                this.feedAd.reportAdExposureFailed(2, adExposureFailedReason);
            }
        }
    }

    /**
     * Maps a source code to the channel name sent with the failure report, and any code it does
     * not recognise becomes other. source must not be null, since equals is called on it.
     */
    private String mapChannelName(String source) {
        if (source.equals("TT") || source.equals("csjbd")) {
            return "chuanshanjia";
        } else if (source.equals("gdt")) {
            return "guangdiantong";
        } else if (source.equals("BD")) {
            return "baidu";
        } else {
            return "other";
        }
    }

    @Override
    public void setAdSize(SjmSize sjmSize) {
        super.setAdSize(sjmSize);
    }

    @Override
    public void onAdPrepared() {
        loadFeed();
    }

    @Override
    public void onAdReady() {
        feedAd.setAdInteractionListener(this);
        View expressAdView = feedAd.getFeedView(getContext());
        if (null != expressAdView) {
            adContainer.removeAllViews();
            adContainer.addView(expressAdView);
        }
    }

    @Override
    public void onError(int code, String msg) {
        onSjmAdError(new SjmAdError(code, msg));
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        // The container is shown again first, so a container hidden earlier, for example by
        // onDislikeClicked, can hold the new ad.
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        // Only the first ad is kept, and the scene asks for one.
        feedAd = list.get(0);
        onSjmAdLoaded();
        // When isVisible is false the view is attached right away. Otherwise nothing here attaches
        // it.
        if (!isVisible) {
            onAdReady();
        }
    }

    @Override
    public void onAdClicked() {
        onSjmAdClicked();
    }

    @Override
    public void onAdShow() {
        onSjmAdShow();
    }

    @Override
    public void onDislikeClicked() {
        if (null != adContainer) {
            // The check for children makes a repeated dislike do nothing, because the first one
            // empties the container. So notifyAdClosed fires once per shown ad.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
                notifyAdClosed();
            }
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public int getPrice() {
        // Example: eCPM 1000 with sharing 0.8 returns 800 and stores 1000 in price. An eCPM of 0
        // or below, or no ad yet, returns the configured price unchanged.
        if (feedAd != null && feedAd.getECPM() > 0) {
            price = (int) this.feedAd.getECPM();
            return (int) (this.feedAd.getECPM() * sharing);
        }
        return price;
    }

    private void loadFeed() {
        loadRequested = true;
        try {
            // posId must parse as a long. If it does not, or the load call throws, error 999995
            // is reported instead of a load.
            KsScene scene = new KsScene.Builder(Long.parseLong(posId)).adNum(1).build();
            KsAdSDK.getLoadManager().loadFeedAd(scene, this);
        } catch (Exception nfe) {
            onSjmAdError(new SjmAdError(999995, "SDK加载广告出错！"));
        }
    }
}
