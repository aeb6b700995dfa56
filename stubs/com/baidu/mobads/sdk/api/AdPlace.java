// Stand-in helper for the Baidu Mobads SDK (see README): how an ad place answers a request.
package com.baidu.mobads.sdk.api;

import standin.StandIn;

/**
 * Baidu ad place ids are numeric. A request is answered on the main looper: no ad for an id that
 * starts with "nofill", an error for an empty or non-numeric id, else an ad.
 */
abstract class AdPlace {
    static final int NO_AD = 3001;
    static final int INVALID_ID = 3002;

    abstract void onAd();

    abstract void onError(int code, String message);

    void request(final String adPlaceId) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.isNoFill(adPlaceId)) {
                    onError(NO_AD, "无广告返回");
                } else if (!StandIn.isNumeric(adPlaceId)) {
                    onError(INVALID_ID, "广告位ID无效: " + adPlaceId);
                } else {
                    onAd();
                }
            }
        });
    }
}
