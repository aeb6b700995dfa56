// Stand-in helper: the native express adapter of a platform whose SDK is not here (see README).
package standin;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;

import app.ad.adapters.NativeExpressAdAdapter;

/**
 * Loads on the main looper: the no-ad error for a "nofill" id, else an olive plain view in
 * adContainer.
 */
public class PlainNativeExpressAd extends NativeExpressAdAdapter {

    protected PlainNativeExpressAd(Activity activity, String posId, SjmNativeExpressAdListener listener, ViewGroup adContainer) {
        super(activity, posId, listener, adContainer);
    }

    @Override
    public void onAdPrepared() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                SjmAdError error = PlainRewardAd.loadError(posId);
                if (error != null) {
                    onSjmAdError(error);
                    return;
                }
                onSjmAdLoaded();
                new PlainNativeAd(getContext(), PlainNativeExpressAd.this.getClass().getSimpleName(), 0xFF827717) {
                    @Override
                    protected void reportShow() {
                        onSjmAdShow();
                    }

                    @Override
                    protected void reportClick() {
                        onSjmAdClicked();
                    }
                }.render(adContainer);
            }
        });
    }
}
