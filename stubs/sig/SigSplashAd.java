// Stand-in for the sig platform's splash adapter (see README).
package sig;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import standin.PlainSplashAd;

public class SigSplashAd extends PlainSplashAd {

    public SigSplashAd(Activity activity, SjmSplashAdListener listener, String adId, int timeout) {
        super(activity, listener, adId, timeout, "sig");
    }
}
