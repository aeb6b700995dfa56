package com.sjm.sjmsdk.ad;

import java.util.List;

/**
 * Hears of a list placement as of a single ad; the loaded ads come after onSjmAdLoaded.
 */
public interface SjmNativeExpressAdListListener extends SjmNativeExpressAdListener {
    /**
     * The ads are each shown by SjmNativeAd.render, in containers of the app's choice.
     */
    void onSjmNativeExpressAd(List<SjmNativeAd> ads);
}
