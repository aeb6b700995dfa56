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
    private boolean ready;

    public ExpressInterstitialAd(Activity activity, String adPlaceId) {
        super(activity, adPlaceId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new AdPlace() {
            @Override
            void onAd() {
                ready = true;
                listener.onADLoaded();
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
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            listener.onADExposureFailed();
            return;
        }
        ready = false;
        new FullScreen() {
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
        }.show(activity, "Baidu express interstitial", 0xFF00695C);
    }
}
