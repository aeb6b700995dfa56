// Stand-in for the CSJ ad SDK (see README): what its video ads (full-screen, reward) share.
package com.bytedance.sdk.openadsdk;

import standin.StandIn;

/**
 * The SDK plays the video itself, with no view the app sees. Playing it reports, each in a later
 * turn of the main looper: show, video complete, the reward (reward ads), close.
 */
abstract class VideoAd {

    void play() {
        StandIn.post(new Runnable() {
            private int step;

            @Override
            public void run() {
                switch (step++) {
                    case 0:
                        reportShow();
                        break;
                    case 1:
                        reportComplete();
                        break;
                    case 2:
                        reportReward();
                        break;
                    default:
                        reportClose();
                        return;
                }
                StandIn.post(this);
            }
        });
    }

    abstract void reportShow();

    abstract void reportComplete();

    void reportReward() {
    }

    abstract void reportClose();
}
