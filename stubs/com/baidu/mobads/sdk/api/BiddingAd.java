// Stand-in for the Baidu Mobads SDK (see README): what the biddable ads share.
package com.baidu.mobads.sdk.api;

import android.util.Log;

import java.util.HashMap;

abstract class BiddingAd {
    final String adPlaceId;

    BiddingAd(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    /**
     * The stand-in's ads carry no price: an empty level, as for an ad place without bidding.
     */
    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String price) {
        Log.i(getClass().getSimpleName(), "bidding won, price=" + price);
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        Log.i(getClass().getSimpleName(), "bidding lost, reason=" + reason + " " + info);
    }
}
