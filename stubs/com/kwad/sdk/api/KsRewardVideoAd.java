// Stand-in for the Kuaishou ad SDK (see README): a reward video ad.
package com.kwad.sdk.api;

import android.app.Activity;
import android.util.Log;

import standin.FullScreen;

/**
 * Plays once, over the activity: play start, a click on it, then the reward, play end and the
 * page's dismissal; after that it is no longer enabled.
 */
public class KsRewardVideoAd extends KsBidAd {
    private RewardAdInteractionListener listener;
    private final FullScreen screen = new FullScreen("KS reward", 0xFF212121) {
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
            listener.onRewardVerify();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        }
    };

    KsRewardVideoAd(long posId) {
        super(posId);
        screen.setReady();
    }

    public boolean isAdEnable() {
        return screen.isReady();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        Log.i(KsAdSDK.TAG, "show reward video posId=" + posId + " landscape=" + (config != null && config.landscape));
        // Landscape is only logged here; Kuaishou's SDK plays the video in landscape when asked.
        screen.show(activity);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStep);
    }
}
