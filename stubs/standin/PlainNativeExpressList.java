// Stand-in helper: the native express list adapter of a platform whose SDK is not here (see README).
package standin;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeAd;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;

import java.util.ArrayList;
import java.util.List;

import app.ad.adapters.NativeExpressListAdapter;

/**
 * Loads on the main looper: the no-ad error for a "nofill" id, else the count of cyan plain
 * view ads.
 */
public class PlainNativeExpressList extends NativeExpressListAdapter {

    protected PlainNativeExpressList(Activity activity, String posId, SjmNativeExpressAdListListener listener) {
        super(activity, posId, listener);
    }

    @Override
    public void setAdCount(final int count) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                SjmAdError error = PlainRewardAd.loadError(posId);
                if (error != null) {
                    onSjmAdError(error);
                    return;
                }
                List<SjmNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new PlainNativeAd(getContext(), PlainNativeExpressList.this.getClass().getSimpleName(), 0xFF00838F) {
                        @Override
                        protected void reportShow() {
                            onSjmAdShow();
                        }

                        @Override
                        protected void reportClick() {
                            onSjmAdClicked();
                        }
                    });
                }
                onSjmAdLoaded();
                listListener.onSjmNativeExpressAd(ads);
            }
        });
    }
}
