// Stand-in for the Klevin ad SDK (see README): the splash ad request.
package com.tencent.klevin.ads.ad;

public class SplashAdRequest extends AdRequest {

    public static class Builder extends AdRequest.Builder<Builder, SplashAdRequest> {
        public Builder() {
            super(new SplashAdRequest());
        }

        /**
         * In milliseconds; the stand-in answers on the next turn of the looper, well within it.
         */
        public Builder setTimeOut(int timeOut) {
            return this;
        }
    }
}
