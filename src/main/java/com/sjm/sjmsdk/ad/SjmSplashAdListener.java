/*
 * Hears of a splash ad's load, show, clicks, countdown end, dismissal, load timeout and errors.
 */
package com.sjm.sjmsdk.ad;

public interface SjmSplashAdListener {
    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdTickOver();

    void onSjmAdDismissed();

    void onSjmAdLoadTimeOut();

    void onSjmAdError(SjmAdError error);
}
