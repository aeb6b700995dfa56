// Stand-in for the MTG platform's interstitial adapter (see README): no MTG SDK is here.
package mtg;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import standin.PlainInterstitialAd;

public class MtgInterstitialAd extends PlainInterstitialAd {

    public MtgInterstitialAd(Activity activity, String adId, String unitId, SjmInterstitialAdListener listener) {
        super(activity, adId, listener);
    }
}
