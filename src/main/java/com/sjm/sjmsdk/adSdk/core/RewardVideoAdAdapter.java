package com.sjm.sjmsdk.adSdk.core;

import com.sjm.sjmsdk.ad.SjmAdError;

/**
 * Base of the reward video adapters.
 */
public class RewardVideoAdAdapter {

    /**
     * Told when a source fails while the placement rotates or auctions: the source's platform ad
     * id, its platform, and the error. It decides whether another source is tried.
     */
    public interface AdErrorListener {
        void onAdFailed(String adId, String platform, SjmAdError error);
    }
}
