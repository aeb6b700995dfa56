/*
 * Hears of a reward video from load to close. onSjmAdReward gets a fresh random UUID as its trade
 * id. Errors come here unless a rotating placement's error listener takes them.
 */
package com.sjm.sjmsdk.ad;

public interface SjmRewardVideoAdListener {
    void onSjmAdLoaded(String id);

    void onSjmAdVideoCached();

    void onSjmAdShow();

    void onSjmAdExpose();

    void onSjmAdClick();

    void onSjmAdReward(String tradeId, String id);

    void onSjmAdTradeId(String tradeId, String id, boolean valid);

    void onSjmAdVideoComplete();

    void onSjmAdClose();

    void onSjmAdShowError(SjmAdError error);

    void onSjmAdError(SjmAdError error);
}
