// Stand-in for the Baidu Mobads SDK (see README): the interstitial.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

import standin.FullScreen;

/**
 * A loaded ad is shown once, over the activity: onAdPresent, then onAdDismissed.
 */
public class InterstitialAd {
    private final Activity activity;
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private final FullScreen screen = new FullScreen("Baidu interstitial", 0xFF6A1B9A) {
        @Override
        protected void onShown() {
            listener.onAdPresent();
        }

        @Override
        protected void onClicked() {
            listener.onAdClick(InterstitialAd.this);
        }

        @Override
        protected void onClosed() {
            listener.onAdDismissed();
        }
    };

    public InterstitialAd(Activity activity, String adPlaceId) {
        this.activity = activity;
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new AdPlace() {
            @Override
            void onAd() {
                // The ad counts as ready as soon as the id check passes and no creative is
                // fetched, whereas the SDK loads the ad from its server.
                screen.setReady();
                listener.onAdReady();
            }

            @Override
            void onError(int code, String message) {
                listener.onAdFailed(message);
            }
        }.request(adPlaceId);
    }

    public boolean isAdReady() {
        return screen.isReady();
    }

    public void showAd() {
        if (!screen.show(activity)) {
            listener.onAdFailed("广告未就绪");
        }
    }
}
