// Stand-in for the sig platform's interstitial adapter (see README): no sig SDK is here.
package sig;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import standin.PlainInterstitialAd;

public class SigInterstitialAd extends PlainInterstitialAd {

    public SigInterstitialAd(Activity activity, String adId, SjmInterstitialAdListener listener) {
        super(activity, adId, listener);
    }
}
