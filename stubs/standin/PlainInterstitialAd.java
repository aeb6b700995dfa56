// Stand-in helper: the interstitial adapter of a platform whose SDK is not here, shared by those platforms' interstitials (see README).
package standin;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import app.ad.adapters.InterstitialAdBase;

/**
 * A load answers on the main looper: the no-ad error for a "nofill" id (an error for an empty
 * one), else a full-screen ad named after the platform's class, shown once (show, click, close),
 * or not ready.
 */
public class PlainInterstitialAd extends InterstitialAdBase {
    private final FullScreen screen = new FullScreen(getClass().getSimpleName(), 0xFF4527A0) {
        @Override
        protected void onShown() {
            onSjmAdShow();
        }

        @Override
        protected void onClicked() {
            onSjmAdClicked();
        }

        @Override
        protected void onClosed() {
            notifyClosed();
        }
    };

    public PlainInterstitialAd(Activity activity, String adId, SjmInterstitialAdListener listener) {
        super(activity, adId, listener);
    }

    @Override
    public void requestAd() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                SjmAdError error = PlainRewardAd.loadError(posId);
                if (error != null) {
                    onSjmAdError(error);
                    return;
                }
                screen.setReady();
                onSjmAdLoaded();
            }
        });
    }

    @Override
    public void attachActivity(Activity activity) {
        if (!screen.show(activity)) {
            notifyNotReady();
        }
    }

    @Override
    public void onPrepare() {
        attachActivity(getActivity());
    }
}
