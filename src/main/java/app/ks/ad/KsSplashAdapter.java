/*
 * Adapts a KsAdSDK splash screen ad to the SplashAdAdapter base class. attachAd and setAdDismissed
 * each start a load by the numeric adId, and the adapter itself receives both the load result and
 * the display callbacks, which it forwards to the base class's notify methods. The loaded ad is
 * kept in splashAd. Its view goes into adContainer either at load time or, when isFetchAdOnly is
 * set, when setAdContainer is called. getAdWidth, getPrice, onPrepare and onAdEvent all read or
 * report on that same splashAd for bidding.
 */
package app.ks.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import org.json.JSONObject;

import adapter.SplashAdAdapter;

public class KsSplashAdapter extends SplashAdAdapter implements
        KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * Replaced on each successful load and never cleared, so after a failed reload it still holds
     * the previous ad.
     */
    KsSplashScreenAd splashAd;

    /**
     * Scales the ECPM by the sharing ratio and stores the raw value in price, e.g. ECPM 1000
     * with ratio 0.8 gives 800. With no ad or no positive ECPM, the configured price (default 200)
     * is returned unscaled.
     */
    @Override
    public int getAdWidth() {
        if (splashAd != null && splashAd.getECPM() > 0) {
            price = splashAd.getECPM();
            return (int) (splashAd.getECPM() * ratio);
        }
        return price;
    }

    @Override
    public int getPrice() {
        // Raw ECPM, with no ratio applied; with no ad, the configured price.
        return splashAd == null ? price : splashAd.getECPM();
    }

    public KsSplashAdapter(Activity activity, SjmSplashAdListener sjmSplashAdListener, String
            objAdId, int maxDelayTime) {
        super(activity, sjmSplashAdListener, objAdId, maxDelayTime);
    }

    /**
     * With isFetchAdOnly set, onSplashScreenAdLoad does not attach the view, so the view is
     * attached here once the container arrives. If no ad has loaded yet, error 999987 is reported.
     */
    @Override
    public void setAdContainer(ViewGroup adContainer) {
        super.setAdContainer(adContainer);
        if (isFetchAdOnly) {
            if (splashAd != null) {
                final View view = splashAd.getView(getActivity2(), this);
                if (this.adContainer != null) {
                    this.adContainer.removeAllViews();
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    this.adContainer.addView(view);
                }
            } else {
                super.notifyError(new SjmAdError(999987, "广告渲染失败"));
            }
        }
    }

    @Override
    public void setAdDismissed() {
        super.setAdDismissed();
        // Each dismissal starts another load right after the base class has handled it.
        loadSplashAd();
    }

    @Override
    public void attachAd(ViewGroup adContainer) {
        super.attachAd(adContainer);
        loadSplashAd();
    }

    private void loadSplashAd() {
        // adId must parse as a long; otherwise NumberFormatException is thrown before the load
        // manager is checked.
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .build();
        // A null load manager is reported as error 999988 instead of attempting a load.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, this);
        } else {
            super.notifyError(new SjmAdError(999988, "SDK初始化尚未完成！"));
        }
    }

    @Override
    public void onError(int code, String msg) {
        super.notifyError(new SjmAdError(code, msg));
    }

    @Override
    public void onRequestResult(int adNumber) {

    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        // The ad is stored before notifyAdLoaded, so any price call made during that notification
        // already sees it.
        splashAd = ad;
        super.notifyAdLoaded();
        // Without isFetchAdOnly the view fills the container at once. If no container is set yet,
        // the view is built but not added. Passing this adapter to getView routes the show, click,
        // skip and end events back to the methods below.
        if (!isFetchAdOnly) {
            final View view = splashAd.getView(getActivity2(), this);
            if (adContainer != null) {
                adContainer.removeAllViews();
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                adContainer.addView(view);
            }
        }

    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    /**
     * Maps sdkType to the network name reported on a failed exposure, e.g. "BD" gives "baidu".
     * Unlisted values give "other", and a null sdkType throws from equals.
     */
    private String toAdnName(String adn) {
        String ret = "other";
        if (adn.equals("TT") || adn.equals("csjbd")) {
            ret = "chuanshanjia";
        } else if (adn.equals("gdt")) {
            ret = "guangdiantong";
        } else if (adn.equals("BD")) {
            ret = "baidu";
        }
        return ret;
    }

    @Override
    public void onAdEvent(int type, int ecpm, String sdkType) {
        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
        if (splashAd != null) {
            // Type 0 reports code 3 with an empty reason. Any other type reports code 2 with the
            // given ECPM, adn type 2 and the mapped name, e.g. type 1, ecpm 900 and "TT" give
            // "chuanshanjia". With no ad loaded, nothing is reported.
            if (type == 0) {
                splashAd.reportAdExposureFailed(3, adExposureFailedReason);
            } else {
                adExposureFailedReason.setWinEcpm(ecpm);
                adExposureFailedReason.setAdnType(2);
                adExposureFailedReason.setAdnName(toAdnName(sdkType));
                splashAd.reportAdExposureFailed(2, adExposureFailedReason);
            }
        }
    }

    @Override
    public void onAdShowStart() {
        super.notifyShow();
    }

    @Override
    public void onAdShowEnd() {
        // A natural end of the display is reported as tick-over, whereas a skip is reported as a
        // dismissal.
        super.notifyTickOver();
    }

    @Override
    public void onAdShowError(int code, String msg) {
        super.notifyError(new SjmAdError(code, msg));
    }

    @Override
    public void onAdClicked() {
        super.notifyClicked();
    }

    @Override
    public void onSkippedAd() {
        super.notifyDismissed();
    }

    @Override
    public void onPrepare() {
        if (splashAd != null) {
            // Bids the ad's own ECPM, with 1 as the second argument.
            splashAd.setBidEcpm(splashAd.getECPM(), 1L);
        }
    }

    @Override
    public void setExtraConfig(JSONObject extra) {
        super.setExtraConfig(extra);
        // Each value is parsed in its own try, so an unparseable sharing string keeps the previous
        // ratio while price is still read. Defaults are 0.8 and 200.
        try {
            ratio = Float.parseFloat(extra.optString("sharing", "0.8"));
        } catch (Throwable e) {
        }

        try {
            price = extra.optInt("price", 200);
        } catch (Throwable e) {
        }

    }
}
