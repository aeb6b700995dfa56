// Stand-in for the beizi platform's native express adapter: no beizi SDK is here (see README).
package beizi;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;

import standin.PlainNativeExpressAd;

public class BeiziNativeExpressAd extends PlainNativeExpressAd {

    public BeiziNativeExpressAd(Activity activity, String adId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, adId, listener, container);
    }
}
