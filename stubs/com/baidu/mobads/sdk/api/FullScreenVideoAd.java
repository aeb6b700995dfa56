// Stand-in for the Baidu Mobads SDK (see README): the full-screen video.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

import standin.FullScreen;

/**
 * A load answers onAdLoaded then onVideoDownloadSuccess, or onAdFailed; a loaded ad is shown once,
 * over the activity: onAdShow, then playCompletion and onAdClose.
 */
public class FullScreenVideoAd extends BiddingAd {
    private final Activity activity;
    private final FullScreenVideoAdListener listener;
    private final FullScreen screen = new FullScreen("Baidu video", 0xFFC62828) {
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
            // Never skipped here, so the ratio is always 1, unlike Baidu's SDK, which reports the
            // part played and onAdSkip.
            listener.playCompletion();
            played();
            listener.onAdClose(1f);
        }
    };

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
        super(adPlaceId);
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        new AdPlace() {
            @Override
            void onAd() {
                screen.setReady();
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }

            @Override
            void onError(int code, String message) {
                listener.onAdFailed(message);
            }
        }.request(adPlaceId);
    }

    /**
     * What a kind of video adds once it has played, before it closes.
     */
    void played() {
    }

    public void show() {
        if (!screen.show(activity)) {
            listener.onAdFailed("广告未就绪");
        }
    }
}
