// Stand-in for the Baidu Mobads SDK (see README): the express interstitial.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

import standin.FullScreen;

/**
 * A load answers onADLoaded then onAdCacheSuccess, or onNoAd / onAdFailed; a loaded ad is shown
 * once, over the activity: onADExposed, then onAdClose.
 */
public class ExpressInterstitialAd extends BiddingAd {
    private ExpressInterstitialListener listener;
    private final FullScreen screen = new FullScreen("Baidu express interstitial", 0xFF00695C) {
        @Override
        protected void onShown() {
            listener.onADExposed();
        }

        @Override
        protected void onClicked() {
            listener.onAdClick();
        }

        @Override
        protected void onClosed() {
            listener.onAdClose();
        }
    };

    public ExpressInterstitialAd(Activity activity, String adPlaceId) {
        super(adPlaceId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new AdPlace() {
            @Override
            void onAd() {
                screen.setReady();
                listener.onADLoaded();
                // Nothing is fetched or cached here, so onAdCacheSuccess follows onADLoaded at
                // once and onAdCacheFailed is never called; the SDK reports the cache only after
                // it has downloaded the ad's material.
                listener.onAdCacheSuccess();
            }

            @Override
            void onError(int code, String message) {
                if (code == NO_AD) {
                    listener.onNoAd(code, message);
                } else {
                    listener.onAdFailed(code, message);
                }
            }
        }.request(adPlaceId);
    }

    public boolean isReady() {
        return screen.isReady();
    }

    public void show(Activity activity) {
        if (!screen.show(activity)) {
            listener.onADExposureFailed();
        }
    }
}
