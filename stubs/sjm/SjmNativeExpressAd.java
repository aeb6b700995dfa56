// Stand-in for the Sjm platform's native express adapter: its ads are not here (see README).
package sjm;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;

import standin.PlainNativeExpressAd;

public class SjmNativeExpressAd extends PlainNativeExpressAd {

    /**
     * loadType picks how the platform loads; a plain ad loads one way.
     */
    public SjmNativeExpressAd(Activity activity, String adId, SjmNativeExpressAdListener listener, ViewGroup container, int loadType) {
        super(activity, adId, listener, container);
    }
}
