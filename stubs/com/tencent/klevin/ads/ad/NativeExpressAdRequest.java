// Stand-in for the Klevin ad SDK (see README): the native express ad request.
package com.tencent.klevin.ads.ad;

public class NativeExpressAdRequest extends AdRequest {

    public static class Builder extends AdRequest.Builder<Builder, NativeExpressAdRequest> {
        public Builder() {
            super(new NativeExpressAdRequest());
        }

        /**
         * The stand-in's ads play no sound, so this changes nothing.
         */
        public Builder setMute(boolean mute) {
            return this;
        }
    }
}
