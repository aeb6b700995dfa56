// Stand-in for the Klevin ad SDK (see README): the splash ad request.
package com.tencent.klevin.ads.ad;

public class SplashAdRequest extends AdRequest {
    /**
     * In milliseconds; the stand-in answers on the next turn of the looper, well within it.
     */
    int timeOut;

    public static class Builder extends AdRequest.Builder<Builder, SplashAdRequest> {
        public Builder() {
            super(new SplashAdRequest());
        }

        public Builder setTimeOut(int timeOut) {
            request.timeOut = timeOut;
            return this;
        }
    }
}
