// Stand-in for the ww platform's native express adapter: no ww SDK is here (see README).
package ww;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;

import standin.PlainNativeExpressAd;

public class WwNativeExpressAd extends PlainNativeExpressAd {

    public WwNativeExpressAd(Activity activity, String adId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, adId, listener, container);
    }
}
