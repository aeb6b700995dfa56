// Stand-in for the CSJ ad SDK (see README): a full-screen video ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.PlainVideoAd;

/**
 * Showing it reports, each on the looper: show, video complete, close.
 */
public class TTFullScreenVideoAd extends PlainVideoAd {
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
    protected void reportShow() {
        listener.onAdShow();
    }

    @Override
    protected void reportComplete() {
        listener.onVideoComplete();
    }

    @Override
    protected void reportClose() {
        listener.onAdClose();
    }
}
