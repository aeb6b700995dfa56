// Stand-in for the Kuaishou ad SDK (see README): the init settings.
package com.kwad.sdk.api;

public class SdkConfig {
    String appId;
    boolean showNotification;
    boolean debug;
    KsCustomController customController;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            config.showNotification = showNotification;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder customController(KsCustomController customController) {
            config.customController = customController;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
