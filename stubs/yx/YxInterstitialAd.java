// Stand-in for the yx platform's interstitial adapter (see README): no yx SDK is here.
package yx;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import standin.PlainInterstitialAd;

public class YxInterstitialAd extends PlainInterstitialAd {

    public YxInterstitialAd(Activity activity, String adId, SjmInterstitialAdListener listener) {
        super(activity, adId, listener);
    }
}
