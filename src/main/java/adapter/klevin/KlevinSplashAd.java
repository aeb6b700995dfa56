/*
 * Handles a Klevin splash ad inside the host's container. attachAd clears shown and starts a load.
 * onAdLoaded stores the ad and notifies the host; unless isFetchAdOnly is set, it also places the
 * ad at once through setAdContainer. setAdContainer registers this adapter as listener and moves
 * the splash view into the container, and setAdDismissed starts loading the next splash. A close
 * from the SDK is reported to the host as tick-over.
 */
package adapter.klevin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;
import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;

import adapter.SplashAdAdapter;

public class KlevinSplashAd extends SplashAdAdapter implements SplashAd.SplashAdListener,SplashAd.SplashAdLoadListener{
    private SplashAd splashAd;
    SplashAdRequest.Builder requestBuilder;
    public KlevinSplashAd(Activity activity, SjmSplashAdListener splashListener, String posId, int timeOut) {
        super(activity, splashListener, posId, timeOut);

        requestBuilder = new SplashAdRequest.Builder();

        // timeOut is in seconds and the request takes milliseconds; for example, 5 becomes 5000.
        requestBuilder.setTimeOut(timeOut * 1000).setAdCount(1).setPosId(Long.parseLong(posId));

    }

    /**
     * A view that still has a parent cannot be added again; Android throws IllegalStateException.
     * Every child of its parent is removed, then the container is cleared.
     */
    private void detachSplashView(View splashView) {
        ViewParent parent = splashView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViews();
        }
        adContainer.removeAllViews();
    }
    boolean shown = false;
    @Override
    public void setAdContainer(ViewGroup adContainer) {
        super.setAdContainer(adContainer);
        shown = false;
        // With no valid ad loaded yet, the container is only stored; the view is added when
        // onAdLoaded calls this method again.
        if (splashAd != null && splashAd.isValid()) {
            splashAd.registerAdInteractionListener(this);
            View splashView = splashAd.getSplashView();
            detachSplashView(splashView);
            this.adContainer.addView(splashView);
        }
    }

    @Override
    public void setAdDismissed() {
        super.setAdDismissed();
        // Loading again after dismissal keeps a fresh splash ready for the next setAdContainer
        // call.
        SplashAd.load(requestBuilder.build(),this);
    }

    @Override
    public void attachAd(ViewGroup adContainer) {
        super.attachAd(adContainer);

        shown = false;
        SplashAd.load(requestBuilder.build(),this);
    }

    @Override
    public void onAdLoaded(SplashAd ad) {
        splashAd = ad;
        notifyAdLoaded();
        // Loaded by attachAd: shown in its container at once.
        if (!isFetchAdOnly) {
            setAdContainer(adContainer);
        }
    }

    @Override
    public void onAdLoadError(int err, String msg) {
        notifyError(new SjmAdError(err, msg));
    }

    @Override
    public void onAdShow() {
        notifyShow();
    }

    @Override
    public void onAdClick() {
        notifyClicked();
    }

    @Override
    public void onAdClosed() {
        // The SDK's close is reported as the countdown ending.
        notifyTickOver();
    }
}
