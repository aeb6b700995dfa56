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
    private boolean ready;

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
                ready = true;
                listener.onAdReady();
            }

            @Override
            void onError(int code, String message) {
                listener.onAdFailed(message);
            }
        }.request(adPlaceId);
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            listener.onAdFailed("广告未就绪");
            return;
        }
        ready = false;
        new FullScreen() {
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
        }.show(activity, "Baidu interstitial", 0xFF6A1B9A);
    }
}
