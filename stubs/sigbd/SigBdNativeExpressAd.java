// Stand-in for the sigbd platform's native express adapter: no sigbd SDK is here (see README).
package sigbd;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;

import standin.PlainNativeExpressAd;

public class SigBdNativeExpressAd extends PlainNativeExpressAd {

    public SigBdNativeExpressAd(Activity activity, String adId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, adId, listener, container);
    }
}
