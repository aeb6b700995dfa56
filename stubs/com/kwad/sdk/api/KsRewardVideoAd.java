// Stand-in for the Kuaishou ad SDK (see README): a reward video ad.
package com.kwad.sdk.api;

import android.app.Activity;
import android.util.Log;

import standin.StandIn;

/**
 * Plays once: showing it reports, on the main looper, play start, the reward, play end and the
 * page's dismissal; after that it is no longer enabled.
 */
public class KsRewardVideoAd extends KsBidAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(long posId) {
        super(posId);
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        Log.i(KsAdSDK.TAG, "show reward video posId=" + posId + " landscape=" + (config != null && config.landscape));
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                    listener.onRewardVerify();
                    listener.onVideoPlayEnd();
                    listener.onPageDismiss();
                }
            }
        });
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
