// Stand-in for the gdt platform's interstitial adapter (see README): no gdt SDK is here.
package gdt;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import standin.PlainInterstitialAd;

public class GdtInterstitialAd extends PlainInterstitialAd {

    public GdtInterstitialAd(Activity activity, String adId, SjmInterstitialAdListener listener) {
        super(activity, adId, listener);
    }
}
