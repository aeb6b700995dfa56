// Stand-in for the iFlytek-style ad SDK of app.ads2 (see README): what its requests share.
package sdk;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import error.AdException;
import standin.StandIn;

/**
 * A request for an ad unit, answered on the main looper: no ad for an id that starts with "nofill"
 * and for an empty id, else an ad whose eCPM is the request's "bid_floor" parameter.
 */
abstract class AdUnitRequest {
    static final int NO_AD = 70200;
    static final int EMPTY_ID = 70201;

    final Activity activity;
    final String adUnitId;
    private final Map<String, Object> parameters = new HashMap<>();

    AdUnitRequest(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    abstract void onAd(double ecpm);

    abstract void onError(AdException exception);

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public void load() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                Object bidFloor = parameters.get("bid_floor");
                if (TextUtils.isEmpty(adUnitId)) {
                    onError(new AdException(EMPTY_ID, "广告位ID为空"));
                } else if (StandIn.isNoFill(adUnitId)) {
                    onError(new AdException(NO_AD, "无广告填充"));
                } else {
                    onAd(bidFloor instanceof Number ? ((Number) bidFloor).doubleValue() : 0);
                }
            }
        });
    }
}
