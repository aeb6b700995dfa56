// Stand-in for the sigbd platform's interstitial adapter (see README): no sigbd SDK is here.
package sigbd;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import standin.PlainInterstitialAd;

public class SigBdInterstitialAd extends PlainInterstitialAd {

    public SigBdInterstitialAd(Activity activity, String adId, SjmInterstitialAdListener listener) {
        super(activity, adId, listener);
    }
}
