// Stand-in for the iFlytek-style ad SDK of app.ads2 (see README): the listener of sdk.SplashAdRequest2.
package listener;

import error.AdException;

public interface SplashAdEventListener {

    /**
     * The request's ad, a model.SplashAdInfo.
     */
    void setData(Object data);

    void onAdError(AdException exception);

    /**
     * The splash is on screen.
     */
    void finishAd();

    void onAdClick();

    void onAdSkip();

    /**
     * The splash's time is over and it is gone.
     */
    void onAdTimeOver();

    /**
     * The user's answer to the download prompt.
     */
    void onConfirm();

    void onCancel();

    void release();
}
