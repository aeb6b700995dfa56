package com.sjm.sjmsdk.ad.natives;

import com.sjm.sjmsdk.ad.SjmAdError;

/**
 * Hears of a native video ad shown in the app's container: closed means skipped, complete that it
 * ran to its end.
 */
public interface SjmNativeMoiveAdListener {
    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdClosed();

    void onSjmAdComplete();

    /**
     * The only callback here that carries an error code.
     */
    void onSjmAdError(SjmAdError error);
}
