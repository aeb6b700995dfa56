/*
 * Wraps a Klevin interstitial for the host's InterstitialAdBase. requestAd loads one ad for the
 * numeric position id, and onAdLoaded keeps that ad and reports it loaded. onPrepare, also reached
 * through attachActivity, shows the kept ad once. The shown flag links these steps: a later
 * onPrepare on an ad that was already shown starts a new load instead, and each requestAd clears
 * the flag. Load errors and display errors are both reported as SjmAdError.
 */
package adapter.klevin;

import android.app.Activity;

import app.ad.adapters.InterstitialAdBase;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.tencent.klevin.ads.ad.InterstitialAd;
import com.tencent.klevin.ads.ad.InterstitialAdRequest;

public class KlevinInterstitialAd extends InterstitialAdBase implements InterstitialAd.InterstitialAdListener,InterstitialAd.InterstitialAdLoadListener {
    private final static String TAG = KlevinInterstitialAd.class.getSimpleName();
    private InterstitialAd ad;
    InterstitialAdRequest.Builder requestBuilder;
    private boolean shown;

    public KlevinInterstitialAd(Activity activity, String posId, SjmInterstitialAdListener loadAdListener) {
        super(activity, posId, loadAdListener);

        requestBuilder = new InterstitialAdRequest.Builder();
        // Long.parseLong throws NumberFormatException for a non-numeric posId, so construction
        // fails for such ids.
        requestBuilder.setAdCount(1).setPosId(Long.parseLong(posId));
    }

    @Override
    public void attachActivity(Activity activity) {
        onPrepare();
    }

    @Override
    public void onPrepare() {
        // With no valid loaded ad, the host is told the ad is not ready; no load is started from
        // here.
        if (ad != null && ad.isValid()){
            if (!shown){
                // The listener is attached just before show so that onAdShow and onAdClosed reach
                // this adapter.
                ad.setListener(this);
                ad.show();
                shown = true;
            }else {
                requestAd();
            }
        }else {
            notifyNotReady();
        }
    }

    @Override
    public void requestAd() {
        InterstitialAd.load(requestBuilder.build(),this);
        // The flag is cleared when the request starts, not when onAdLoaded arrives.
        shown = false;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        ad = interstitialAd;
        onSjmAdLoaded();
    }

    @Override
    public void onAdLoadError(int err, String msg) {
        onSjmAdError(new SjmAdError(err, msg));
    }

    @Override
    public void onAdShow() {
        onSjmAdShow();
    }

    @Override
    public void onAdClosed() {
        notifyClosed();
    }

    @Override
    public void onAdError(int err, String msg) {
        onSjmAdError(new SjmAdError(err, msg));
    }
}
