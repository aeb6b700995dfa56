// Stand-in for the ww platform's video interstitial adapter (see README): no ww SDK is here.
package ww;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import standin.PlainInterstitialAd;

public class WwVideoInterstitialAd extends PlainInterstitialAd {

    public WwVideoInterstitialAd(Activity activity, String adId, SjmInterstitialAdListener listener) {
        super(activity, adId, listener);
    }
}
