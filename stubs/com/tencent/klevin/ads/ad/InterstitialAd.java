// Stand-in for the Klevin ad SDK (see README): the interstitial ad, shown by the SDK itself.
package com.tencent.klevin.ads.ad;

public class InterstitialAd extends FullScreenAd<InterstitialAd.InterstitialAdListener> {

    public interface InterstitialAdListener extends FullScreenAd.Listener {
    }

    public interface InterstitialAdLoadListener extends AdRequest.LoadListener<InterstitialAd> {
    }

    InterstitialAd(long posId) {
        super(posId);
    }

    public static void load(InterstitialAdRequest request, InterstitialAdLoadListener listener) {
        request.answer(listener, new InterstitialAd(request.posId));
    }
}
