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
    private final String word;

    protected PlainNativeExpressAd(Activity activity, String posId, SjmNativeExpressAdListener listener, ViewGroup adContainer, String word) {
        super(activity, posId, listener, adContainer);
        this.word = word;
    }

    @Override
    public void onAdPrepared() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.isNoFill(posId)) {
                    onSjmAdError(new SjmAdError(PlainNativeAd.NO_AD, PlainNativeAd.NO_AD_MESSAGE));
                    return;
                }
                onSjmAdLoaded();
                new PlainNativeAd(getContext(), word, 0xFF827717) {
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
