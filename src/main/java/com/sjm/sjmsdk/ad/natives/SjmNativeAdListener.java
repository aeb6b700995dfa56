/*
 * Gets the loaded native ad as SjmNativeAdData, or an error.
 */
package com.sjm.sjmsdk.ad.natives;

import com.sjm.sjmsdk.ad.SjmAdError;

public interface SjmNativeAdListener {
    void onSjmNativeAdLoaded(SjmNativeAdData adData);

    void onSjmAdError(SjmAdError error);
}
