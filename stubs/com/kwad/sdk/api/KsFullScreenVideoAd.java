// Stand-in for the Kuaishou ad SDK (see README): a full-screen video ad.
package com.kwad.sdk.api;

import android.app.Activity;
import android.util.Log;

import standin.FullScreen;

/**
 * Plays once, over the activity: play start, a click on it, then play end and the page's
 * dismissal; after that it is no longer enabled.
 */
public class KsFullScreenVideoAd extends KsBidAd {
    private FullScreenVideoAdInteractionListener listener;
    private final FullScreen screen = new FullScreen("KS video", 0xFFE65100) {
        @Override
        protected void onShown() {
            listener.onVideoPlayStart();
        }

        @Override
        protected void onClicked() {
            listener.onAdClicked();
        }

        @Override
        protected void onClosed() {
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        }
    };

    KsFullScreenVideoAd(long posId) {
        super(posId);
        screen.setReady();
    }

    public boolean isAdEnable() {
        return screen.isReady();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        Log.i(KsAdSDK.TAG, "show full-screen video posId=" + posId);
        screen.show(activity);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onPageDismiss();
    }
}
