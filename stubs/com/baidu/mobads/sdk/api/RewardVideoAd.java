// Stand-in for the Baidu Mobads SDK (see README): the reward video.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

/**
 * Loads and shows as the full-screen video does; once played, the reward is verified
 * (onRewardVerify(true)) before onAdClose.
 */
public class RewardVideoAd extends FullScreenVideoAd {
    private final RewardVideoAdListener listener;

    public interface RewardVideoAdListener extends FullScreenVideoAdListener {

        void onRewardVerify(boolean verified);
    }

    public RewardVideoAd(Activity activity, String adPlaceId, RewardVideoAdListener listener) {
        super(activity, adPlaceId, listener);
        this.listener = listener;
    }

    @Override
    void played() {
        listener.onRewardVerify(true);
    }
}
