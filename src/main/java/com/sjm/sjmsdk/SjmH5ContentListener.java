/*
 * Hears of an H5 content page's failure, such as 999985 with no service address.
 */
package com.sjm.sjmsdk;

import com.sjm.sjmsdk.ad.SjmAdError;

public interface SjmH5ContentListener {
    void onSjmAdError(SjmAdError error);
}
