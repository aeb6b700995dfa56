// Stand-in for the yx platform's native express adapter: no yx SDK is here (see README).
package yx;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;

import standin.PlainNativeExpressAd;

public class YxNativeExpressAd extends PlainNativeExpressAd {

    public YxNativeExpressAd(Activity activity, String adId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, adId, listener, container);
    }
}
