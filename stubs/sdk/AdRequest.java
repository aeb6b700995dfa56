// Stand-in for the iFlytek-style ad SDK of app.ads2 (see README): the native ad request.
package sdk;

import android.app.Activity;

import error.AdException;
import listener.AdEventListener;
import model.NativeAdInfo;
import standin.StandIn;

/**
 * load() answers setData(NativeAdInfo) or onAdError.
 */
public class AdRequest extends AdUnitRequest {
    private final AdEventListener listener;

    public AdRequest(Activity activity, String adUnitId, AdEventListener listener) {
        super(activity, adUnitId);
        this.listener = listener;
    }

    @Override
    void onAd(double ecpm) {
        listener.setData(new NativeAdInfo("xfly ad", "ad unit " + adUnitId, StandIn.IMAGE_URL, ecpm));
    }

    @Override
    void onError(AdException exception) {
        listener.onAdError(exception);
    }
}
