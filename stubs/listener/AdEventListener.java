// Stand-in for the iFlytek-style ad SDK of app.ads2 (see README): the listener of sdk.AdRequest.
package listener;

import error.AdException;

public interface AdEventListener {

    /**
     * The request's ad, a model.NativeAdInfo.
     */
    void setData(Object data);

    void onAdError(AdException exception);

    /**
     * An error of an ad already delivered: type 0 for missing data, else the code.
     */
    void onError(int type, int code, String message);

    /**
     * The user's answer to the download prompt.
     */
    void onConfirm();

    void onCancel();
}
