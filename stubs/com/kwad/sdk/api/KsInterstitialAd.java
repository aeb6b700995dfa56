// Stand-in for the Kuaishou ad SDK (see README): an interstitial ad.
package com.kwad.sdk.api;

import android.app.Activity;
import android.util.Log;

import standin.FullScreen;

/**
 * Shows once, over the activity: show, a click on it, then closed; after that it is no longer
 * enabled.
 */
public class KsInterstitialAd extends KsBidAd {
    private AdInteractionListener listener;
    private final FullScreen screen = new FullScreen("KS interstitial", 0xFF5D4037) {
        @Override
        protected void onShown() {
            listener.onAdShow();
        }

        @Override
        protected void onClicked() {
            listener.onAdClicked();
        }

        @Override
        protected void onClosed() {
            listener.onAdClosed();
        }
    };

    KsInterstitialAd(long posId) {
        super(posId);
        screen.setReady();
    }

    public boolean isAdEnable() {
        return screen.isReady();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        Log.i(KsAdSDK.TAG, "show interstitial posId=" + posId);
        screen.show(activity);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();
    }
}
