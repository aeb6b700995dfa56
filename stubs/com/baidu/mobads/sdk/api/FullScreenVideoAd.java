// Stand-in for the Baidu Mobads SDK (see README): the full-screen video.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

import standin.FullScreen;

/**
 * A load answers onAdLoaded then onVideoDownloadSuccess, or onAdFailed; a loaded ad is shown once,
 * over the activity: onAdShow, then playCompletion and onAdClose.
 */
public class FullScreenVideoAd extends BiddingAd {
    private final FullScreenVideoAdListener listener;
    private boolean ready;

    public interface FullScreenVideoAdListener {

        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playedRatio);

        void playCompletion();

        void onAdClose(float playedRatio);
    }

    public FullScreenVideoAd(Activity activity, String adPlaceId, FullScreenVideoAdListener listener) {
        super(activity, adPlaceId);
        this.listener = listener;
    }

    public void load() {
        new AdPlace() {
            @Override
            void onAd() {
                ready = true;
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }

            @Override
            void onError(int code, String message) {
                listener.onAdFailed(message);
            }
        }.request(adPlaceId);
    }

    public void show() {
        if (!ready) {
            listener.onAdFailed("广告未就绪");
            return;
        }
        ready = false;
        new FullScreen() {
            @Override
            protected void onShown() {
                listener.onAdShow();
            }

            @Override
            protected void onClicked() {
                listener.onAdClick();
            }

            @Override
            protected void onClosed() {
                listener.playCompletion();
                listener.onAdClose(1f);
            }
        }.show(activity, "Baidu video", 0xFFC62828);
    }
}
