// Stand-in for the iFlytek-style ad SDK of app.ads2 (see README): a splash ad.
package model;

public class SplashAdInfo extends AdInfo {

    public SplashAdInfo(double ecpm) {
        super(ecpm);
    }
}
