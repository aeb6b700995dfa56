// Stand-in for the Baidu Mobads SDK (see README): the interstitial's listener.
package com.baidu.mobads.sdk.api;

public interface InterstitialAdListener {

    /**
     * The ad is loaded and may be shown.
     */
    void onAdReady();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();
}
