/*
 * Gets the loaded full-screen video feed ads as a list, then their show, clicks, video start and
 * end, and errors.
 */
package com.sjm.sjmsdk.ad.express;

import com.sjm.sjmsdk.ad.SjmAdError;

import java.util.List;

public interface SjmExpressFeedFullVideoListener {
    void onSjmAdLoaded(List<SjmExpressFeedFullVideoAd> ads);

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdVideoStart();

    void onSjmAdVideoComplete();

    void onSjmAdError(SjmAdError error);
}
