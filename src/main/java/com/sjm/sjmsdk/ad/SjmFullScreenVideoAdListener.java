package com.sjm.sjmsdk.ad;

/**
 * The interstitial callbacks and those of the video.
 */
public interface SjmFullScreenVideoAdListener extends SjmInterstitialAdListener {
    /**
     * onSjmAdLoaded comes from the interstitial. These two are the video's own.
     */
    void onSjmAdVideoCached();

    void onSjmAdVideoComplete();
}
