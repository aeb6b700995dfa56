// Stand-in for the yx platform's splash adapter (see README).
package yx;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import standin.PlainSplashAd;

public class YxSplashAd extends PlainSplashAd {

    public YxSplashAd(Activity activity, SjmSplashAdListener listener, String adId, int timeout) {
        super(activity, listener, adId, timeout, "yx");
    }
}
