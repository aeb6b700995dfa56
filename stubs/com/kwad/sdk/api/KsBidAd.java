// Stand-in for the Kuaishou ad SDK (see README): what its bidding ads share.
package com.kwad.sdk.api;

import android.util.Log;

import com.kwad.sdk.api.model.AdExposureFailedReason;

/**
 * The price of an ad is the bid the app sets (0 before); the auction reports are logged.
 */
abstract class KsBidAd {
    final long posId;
    private int ecpm;

    KsBidAd(long posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setBidEcpm(int ecpm, long highestLossPrice) {
        this.ecpm = ecpm;
        Log.i(KsAdSDK.TAG, "bid posId=" + posId + " ecpm=" + ecpm + " highestLossPrice=" + highestLossPrice);
    }

    public void reportAdExposureFailed(int code, AdExposureFailedReason reason) {
        Log.i(KsAdSDK.TAG, "exposure failed posId=" + posId + " code=" + code + " " + reason);
    }
}
