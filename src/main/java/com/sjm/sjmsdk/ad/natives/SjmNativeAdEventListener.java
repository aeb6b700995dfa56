/*
 * Hears of a bound native ad's show and clicks, set through setNativeAdEventListener.
 */
package com.sjm.sjmsdk.ad.natives;

public interface SjmNativeAdEventListener {
    void onSjmAdShow();

    void onSjmAdClicked();
}
