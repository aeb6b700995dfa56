// Stand-in for the Klevin ad SDK (see README): the native express ad request.
package com.tencent.klevin.ads.ad;

public class NativeExpressAdRequest extends AdRequest {
    /**
     * The stand-in's ads play no sound, so this changes nothing.
     */
    boolean mute;

    public static class Builder extends AdRequest.Builder<Builder, NativeExpressAdRequest> {
        public Builder() {
            super(new NativeExpressAdRequest());
        }

        public Builder setMute(boolean mute) {
            request.mute = mute;
            return this;
        }
    }
}
