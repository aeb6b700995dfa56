/*
 * Shows a Kuaishou interstitial for the placement. requestAd drops any earlier ad and asks the
 * load manager for one. onInterstitialAdLoad keeps the first ad and reports it loaded.
 * attachActivity shows that ad over the given activity while the SDK still reports it enabled, and
 * onPrepare does the same over the base's activity. Clicks, shows and closes from the SDK pass to
 * the base's relays.
 */
package ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import java.util.List;

import app.ad.adapters.InterstitialAdBase;

/**
 * Interstitial of the Kuaishou SDK: one loaded ad, shown once by the SDK over the activity.
 */
public class KsInterstitialAd extends InterstitialAdBase implements KsLoadManager.InterstitialAdListener,
        com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener {
    /**
     * Null until a load succeeds, and again after each new request.
     */
    private com.kwad.sdk.api.KsInterstitialAd interstitialAd;

    public KsInterstitialAd(Activity activity, String posId, SjmInterstitialAdListener listener) {
        super(activity, posId, listener);
    }

    /**
     * posId must parse as a long. Before the SDK is initialised there is no load manager, and
     * 999988 is reported instead.
     */
    @Override
    public void requestAd() {
        // Reset first, so that after a pending or failed request attachActivity reports not ready.
        interstitialAd = null;
        if (KsAdSDK.getLoadManager() == null) {
            onSjmAdError(new SjmAdError(999988, "SDK初始化尚未完成！"));
            return;
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(posId)).adNum(1).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, this);
    }

    @Override
    public void attachActivity(Activity activity) {
        if (interstitialAd == null) {
            notifyNotReady();
        } else if (!interstitialAd.isAdEnable()) {
            // When isAdEnable is false, the ad gets a repeat-show notice instead of a second
            // display.
            notifyRepeatShow();
        } else {
            interstitialAd.setAdInteractionListener(this);
            interstitialAd.showInterstitialAd(activity, null);
        }
    }

    @Override
    public void onPrepare() {
        // Shows the ad over the activity the placement was built with.
        attachActivity(getActivity());
    }

    @Override
    public void onInterstitialAdLoad(List<com.kwad.sdk.api.KsInterstitialAd> list) {
        // The scene asks for one ad, so only index 0 is used; an empty list would throw.
        interstitialAd = list.get(0);
        onSjmAdLoaded();
    }

    @Override
    public void onError(int code, String msg) {
        onSjmAdError(new SjmAdError(code, msg));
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
    public void onAdClosed() {
        notifyClosed();
    }
}
