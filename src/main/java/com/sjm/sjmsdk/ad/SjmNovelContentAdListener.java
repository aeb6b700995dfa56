/*
 * Told when novel content shows or fails; the adapters skip a null listener.
 */
package com.sjm.sjmsdk.ad;

public interface SjmNovelContentAdListener {
    void onSjmAdShow();

    void onSjmAdError(SjmAdError error);
}
