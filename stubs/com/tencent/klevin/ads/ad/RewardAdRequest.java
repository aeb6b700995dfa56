// Stand-in for the Klevin ad SDK (see README): the reward ad request.
package com.tencent.klevin.ads.ad;

public class RewardAdRequest extends AdRequest {
    /**
     * The stand-in's ads play no sound and its video always plays to the end (past any reward
     * time), so these change nothing.
     */
    boolean autoMute;
    int rewardTime;

    public static class Builder extends AdRequest.Builder<Builder, RewardAdRequest> {
        public Builder() {
            super(new RewardAdRequest());
        }

        public Builder autoMute(boolean autoMute) {
            request.autoMute = autoMute;
            return this;
        }

        public Builder setRewardTime(int rewardTime) {
            request.rewardTime = rewardTime;
            return this;
        }
    }
}
