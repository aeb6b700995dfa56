/*
 * Receives only errors, each as an SjmAdError code and message.
 */
package com.sjm.sjmsdk.ad;

public interface SjmNewsListener {
    void onSjmAdError(SjmAdError error);
}
