// Stand-in for the iFlytek-style ad SDK of app.ads2 (see README): the splash ad request.
package sdk;

import android.app.Activity;

import error.AdException;
import listener.SplashAdEventListener;
import model.SplashAdInfo;
import standin.FullScreen;

/**
 * load() answers setData(SplashAdInfo) or onAdError; show(timeout) shows the loaded splash once,
 * over the activity: finishAd, then onAdTimeOver (onAdClick on a click).
 */
public class SplashAdRequest2 extends AdUnitRequest {
    private final SplashAdEventListener listener;
    private final FullScreen screen = new FullScreen("xfly splash", 0xFFE65100) {
        @Override
        protected void onShown() {
            listener.finishAd();
        }

        @Override
        protected void onClicked() {
            listener.onAdClick();
        }

        @Override
        protected void onClosed() {
            listener.onAdTimeOver();
        }
    };

    public SplashAdRequest2(Activity activity, String adUnitId, SplashAdEventListener listener) {
        super(activity, adUnitId);
        this.listener = listener;
    }

    @Override
    void onAd(double ecpm) {
        screen.setReady();
        listener.setData(new SplashAdInfo(ecpm));
    }

    @Override
    void onError(AdException exception) {
        listener.onAdError(exception);
    }

    public void show(int timeout) {
        if (!screen.show(activity)) {
            listener.onAdError(new AdException(NO_AD, "广告未加载"));
        }
    }
}
