// Stand-in for the Sjm platform's splash adapter (see README).
package sjm;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import standin.PlainSplashAd;

/**
 * The load type ("load_type") changes nothing here.
 */
public class SjmSplashAd extends PlainSplashAd {

    public SjmSplashAd(Activity activity, SjmSplashAdListener listener, String adId, int timeout, int loadType) {
        super(activity, listener, adId, timeout, "Sjm");
    }
}
