// Stand-in for the beizi platform's splash adapter (see README).
package beizi;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import standin.PlainSplashAd;

public class BeiziSplashAd extends PlainSplashAd {

    public BeiziSplashAd(Activity activity, SjmSplashAdListener listener, String adId, int timeout) {
        super(activity, listener, adId, timeout, "beizi");
    }
}
