// Stand-in helper: the full-screen video adapter of a platform whose SDK is not here, shared by those platforms' videos (see README).
package standin;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import app.ad.adapters.FullScreenVideoAdBase;

/**
 * A load answers on the main looper: the no-ad error for a "nofill" id (an error for an empty
 * one), else loaded and cached; the video, named after the platform's class, plays once (show,
 * click, complete and close), or is not ready.
 */
public class PlainFullScreenVideoAd extends FullScreenVideoAdBase {
    private final FullScreen screen = new FullScreen(getClass().getSimpleName(), 0xFFAD1457) {
        @Override
        protected void onShown() {
            onSjmAdShow();
        }

        @Override
        protected void onClicked() {
            onSjmAdClicked();
        }

        @Override
        protected void onClosed() {
            notifyVideoComplete();
            notifyClosed();
        }
    };

    public PlainFullScreenVideoAd(Activity activity, String adId, SjmFullScreenVideoAdListener listener) {
        super(activity, adId, listener);
    }

    @Override
    public void requestAd() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                SjmAdError error = PlainRewardAd.loadError(posId);
                if (error != null) {
                    onSjmAdError(error);
                    return;
                }
                screen.setReady();
                onSjmAdLoaded();
                notifyVideoCached();
            }
        });
    }

    @Override
    public void onPrepare() {
        if (!screen.show(getActivity())) {
            notifyNotReady();
        }
    }
}
