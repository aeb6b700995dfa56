// Stand-in for the house-ad platform's interstitial adapter (see README): no SDK of it is here.
package sjm;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import standin.PlainInterstitialAd;

public class SjmInterstitialAd extends PlainInterstitialAd {

    public SjmInterstitialAd(Activity activity, String adId, SjmInterstitialAdListener listener) {
        super(activity, adId, listener);
    }
}
