// Stand-in helper: a video ad (full-screen, reward), shared by the stand-ins of the ad SDKs (see README).
package standin;

/**
 * Playing it reports, each in a later turn of the main looper: show, video complete, the reward
 * (reward ads), close.
 */
public abstract class PlainVideoAd {

    protected void play() {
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

    protected abstract void reportShow();

    protected abstract void reportComplete();

    protected void reportReward() {
    }

    protected abstract void reportClose();
}
