// Stand-in for the Klevin ad SDK (see README): the reward ad request.
package com.tencent.klevin.ads.ad;

/**
 * The stand-in's ads play no sound and its video always plays to the end (past any reward time),
 * so autoMute and setRewardTime change nothing.
 */
public class RewardAdRequest extends AdRequest {

    public static class Builder extends AdRequest.Builder<Builder, RewardAdRequest> {
        public Builder() {
            super(new RewardAdRequest());
        }

        public Builder autoMute(boolean autoMute) {
            return this;
        }

        public Builder setRewardTime(int rewardTime) {
            return this;
        }
    }
}
