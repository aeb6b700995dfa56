// Stand-in for the Kuaishou ad SDK (see README): how a native ad's video plays.
package com.kwad.sdk.api;

/**
 * The stand-in's video plays no sound and starts once on screen, so these change nothing.
 */
public class KsAdVideoPlayConfig {

    public static class Builder {
        private final KsAdVideoPlayConfig config = new KsAdVideoPlayConfig();

        public Builder videoSoundEnable(boolean soundEnable) {
            return this;
        }

        public Builder dataFlowAutoStart(boolean dataFlowAutoStart) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return config;
        }
    }
}
