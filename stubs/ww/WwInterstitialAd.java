// Stand-in for the ww platform's interstitial adapter (see README): no ww SDK is here.
package ww;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import standin.PlainInterstitialAd;

public class WwInterstitialAd extends PlainInterstitialAd {

    public WwInterstitialAd(Activity activity, String adId, SjmInterstitialAdListener listener) {
        super(activity, adId, listener);
    }
}
