// Stand-in for the Klevin ad SDK (see README): the reward video ad, shown by the SDK itself.
package com.tencent.klevin.ads.ad;

public class RewardAd extends FullScreenAd<RewardAd.RewardAdListener> {

    /**
     * Between show and close: the reward, then the end of the video.
     */
    public interface RewardAdListener extends FullScreenAd.Listener {
        void onReward();

        void onVideoComplete();
    }

    public interface RewardAdLoadListener extends AdRequest.LoadListener<RewardAd> {
    }

    RewardAd(long posId) {
        super(posId);
    }

    public static void load(RewardAdRequest request, RewardAdLoadListener listener) {
        request.answer(listener, new RewardAd(request.posId));
    }

    @Override
    void played(RewardAdListener listener) {
        listener.onReward();
        listener.onVideoComplete();
    }
}
