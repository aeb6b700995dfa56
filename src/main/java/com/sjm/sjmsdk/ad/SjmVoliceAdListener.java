/*
 * Hears of this ad's load, show, close and errors.
 */
package com.sjm.sjmsdk.ad;

public interface SjmVoliceAdListener {
    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdClose();

    void onSjmAdError(SjmAdError error);
}
