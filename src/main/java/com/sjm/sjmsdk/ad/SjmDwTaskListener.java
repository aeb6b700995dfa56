/*
 * Receives only the errors of its task, as an SjmAdError.
 */
package com.sjm.sjmsdk.ad;

public interface SjmDwTaskListener {
    void onSjmAdError(SjmAdError error);
}
