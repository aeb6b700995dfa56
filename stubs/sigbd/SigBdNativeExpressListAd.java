// Stand-in for the sigbd platform's native express list adapter: no sigbd SDK is here (see README).
package sigbd;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;

import standin.PlainNativeExpressList;

public class SigBdNativeExpressListAd extends PlainNativeExpressList {

    public SigBdNativeExpressListAd(Activity activity, String adId, SjmNativeExpressAdListListener listener) {
        super(activity, adId, listener);
    }
}
