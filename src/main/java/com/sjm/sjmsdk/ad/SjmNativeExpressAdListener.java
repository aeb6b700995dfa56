/*
 * Hears of an express ad's load, show, clicks, close and errors; the list listener extends it.
 */
package com.sjm.sjmsdk.ad;

public interface SjmNativeExpressAdListener {
    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdClosed();

    void onSjmAdError(SjmAdError error);
}
