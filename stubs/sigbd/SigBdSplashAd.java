// Stand-in for the sigbd platform's splash adapter (see README).
package sigbd;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import standin.PlainSplashAd;

public class SigBdSplashAd extends PlainSplashAd {

    public SigBdSplashAd(Activity activity, SjmSplashAdListener listener, String adId, int timeout) {
        super(activity, listener, adId, timeout, "sigbd");
    }
}
