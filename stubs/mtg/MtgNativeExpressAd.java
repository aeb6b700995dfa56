// Stand-in for the MTG platform's native express adapter: no MTG SDK is here (see README).
package mtg;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;

import standin.PlainNativeExpressAd;

public class MtgNativeExpressAd extends PlainNativeExpressAd {

    /**
     * unitId is the MTG unit of the placement id; a plain ad needs only the id.
     */
    public MtgNativeExpressAd(Activity activity, String adId, String unitId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, adId, listener, container);
    }
}
