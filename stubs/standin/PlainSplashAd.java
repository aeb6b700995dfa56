// Stand-in helper: the splash ad of a platform whose SDK is not here, shared by those platforms' adapters (see README).
package standin;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import adapter.SplashAdAdapter;

/**
 * attachAd and setAdDismissed load; the load answers on the main looper as PlainRewardAd's does.
 * The loaded splash (a brown view naming the platform) goes into the container once there is one;
 * on screen it reports its show, and on the next turn of the looper the countdown is over. Auction
 * results are logged.
 */
public class PlainSplashAd extends SplashAdAdapter {
    private final String platform;
    private View view;

    public PlainSplashAd(Activity activity, SjmSplashAdListener listener, String adId, int timeout, String platform) {
        super(activity, listener, adId, timeout);
        this.platform = platform;
    }

    @Override
    public void attachAd(ViewGroup adContainer) {
        super.attachAd(adContainer);
        loadAd();
    }

    @Override
    public void loadAd() {
        view = null;
        Log.i(getClass().getSimpleName(), "load adId=" + adId);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                SjmAdError error = PlainRewardAd.loadError(adId);
                if (error != null) {
                    notifyError(error);
                    return;
                }
                view = new PlainViewAd(getActivity2(), platform + " splash", Color.rgb(109, 76, 65), 0, 0) {
                    @Override
                    protected void reportShow() {
                        notifyShow();
                        StandIn.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyTickOver();
                            }
                        });
                    }

                    @Override
                    protected void reportClick() {
                        notifyClicked();
                    }
                }.view;
                notifyAdLoaded();
                show();
            }
        });
    }

    @Override
    public void setAdContainer(ViewGroup adContainer) {
        super.setAdContainer(adContainer);
        show();
    }

    private void show() {
        if (view != null && adContainer != null && view.getParent() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            adContainer.removeAllViews();
            adContainer.addView(view);
        }
    }

    @Override
    public void onAdEvent(int type, int winPrice, String winner) {
        Log.i(getClass().getSimpleName(), "bid lost adId=" + adId + " type=" + type + " to " + winner + " at " + winPrice);
    }

    @Override
    public void onPrepare() {
        Log.i(getClass().getSimpleName(), "bid won adId=" + adId);
    }
}
