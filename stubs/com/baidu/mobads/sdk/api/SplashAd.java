// Stand-in for the Baidu Mobads SDK (see README): the splash.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

/**
 * load answers onADLoaded or onAdFailed; show(container) puts the loaded splash, a plain view, in
 * the container: once on screen it reports onAdPresent, and on the next turn of the looper, its time
 * over, onAdDismissed. A click on it reports onAdClick.
 */
public class SplashAd extends BiddingAd {
    private final Activity activity;
    private final SplashAdListener listener;
    private View view;

    public interface SplashAdListener {

        void onADLoaded();

        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String reason);
    }

    public SplashAd(Activity activity, String adPlaceId, SplashAdListener listener) {
        super(adPlaceId);
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        view = null;
        new AdPlace() {
            @Override
            void onAd() {
                view = StandIn.plainView(activity, "Baidu splash", 0xFFEF6C00, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                listener.onADLoaded();
            }

            @Override
            void onError(int code, String message) {
                listener.onAdFailed(message);
            }
        }.request(adPlaceId);
    }

    /**
     * Shows the loaded splash once; nothing happens without one.
     */
    public void show(ViewGroup container) {
        if (view == null || view.getParent() != null) {
            return;
        }
        container.removeAllViews();
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        StandIn.whenShown(view, new Runnable() {
            @Override
            public void run() {
                listener.onAdPresent();
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                });
            }
        });
    }
}
