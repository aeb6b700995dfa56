/*
 * Hears when a bound native ad's video starts and when it completes.
 */
package com.sjm.sjmsdk.ad.natives;

public interface SjmNativeAdMediaListener {
    void onSjmVideoStart();

    void onSjmVideoComplete();
}
