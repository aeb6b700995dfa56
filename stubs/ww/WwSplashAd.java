// Stand-in for the ww platform's splash adapter (see README).
package ww;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import standin.PlainSplashAd;

public class WwSplashAd extends PlainSplashAd {

    public WwSplashAd(Activity activity, SjmSplashAdListener listener, String adId, int timeout) {
        super(activity, listener, adId, timeout, "ww");
    }
}
