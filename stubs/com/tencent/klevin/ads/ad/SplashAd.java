// Stand-in for the Klevin ad SDK (see README): the splash ad.
package com.tencent.klevin.ads.ad;

import android.graphics.Color;
import android.view.View;

import standin.StandIn;

public class SplashAd extends ViewAd<SplashAd.SplashAdListener> {

    /**
     * onAdClosed when the splash has run its time, right after it was shown.
     */
    public interface SplashAdListener extends ViewAd.Listener {
        void onAdClosed();
    }

    public interface SplashAdLoadListener extends AdRequest.LoadListener<SplashAd> {
    }

    SplashAd(long posId) {
        super(posId);
    }

    public static void load(SplashAdRequest request, SplashAdLoadListener listener) {
        request.answer(listener, new SplashAd(request.posId));
    }

    public View getSplashView() {
        return view("Klevin splash", Color.rgb(0, 105, 92));
    }

    @Override
    void shown() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}
