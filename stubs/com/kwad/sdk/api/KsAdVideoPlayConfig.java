// Stand-in for the Kuaishou ad SDK (see README): how a native ad's video plays.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    boolean soundEnable;
    boolean dataFlowAutoStart;

    public static class Builder {
        private final KsAdVideoPlayConfig config = new KsAdVideoPlayConfig();

        public Builder videoSoundEnable(boolean soundEnable) {
            config.soundEnable = soundEnable;
            return this;
        }

        public Builder dataFlowAutoStart(boolean dataFlowAutoStart) {
            config.dataFlowAutoStart = dataFlowAutoStart;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return config;
        }
    }
}
