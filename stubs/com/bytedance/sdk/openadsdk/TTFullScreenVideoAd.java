// Stand-in for the CSJ ad SDK (see README): a full-screen video ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Showing it reports, each on the looper: show, video complete, close.
 */
public class TTFullScreenVideoAd extends VideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        play();
    }

    @Override
    void reportShow() {
        listener.onAdShow();
    }

    @Override
    void reportComplete() {
        listener.onVideoComplete();
    }

    @Override
    void reportClose() {
        listener.onAdClose();
    }
}
