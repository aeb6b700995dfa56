// Stand-in for the iFlytek-style ad SDK of app.ads2 (see README): what its ads share.
package model;

import android.util.Log;

/**
 * An ad's price, and the reports the app sends back about it (logged).
 */
abstract class AdInfo {
    private final double ecpm;

    AdInfo(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void reportExposure() {
        Log.i(getClass().getSimpleName(), "exposure");
    }

    public void reportError(int code, String message) {
        Log.i(getClass().getSimpleName(), "error " + code + ": " + message);
    }
}
