// Stand-in for the Kuaishou ad SDK (see README): the init settings.
package com.kwad.sdk.api;

/**
 * Keeps what the stand-in reads: the app id.
 */
public class SdkConfig {
    String appId;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder customController(KsCustomController customController) {
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
