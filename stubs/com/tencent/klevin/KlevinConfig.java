// Stand-in for the Klevin ad SDK (see README): the init settings.
package com.tencent.klevin;

public class KlevinConfig {
    String appId;
    boolean debugMode;
    KlevinCustomController customController;

    public static class Builder {
        private final KlevinConfig config = new KlevinConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            config.debugMode = debugMode;
            return this;
        }

        public Builder customController(KlevinCustomController customController) {
            config.customController = customController;
            return this;
        }

        public KlevinConfig build() {
            return config;
        }
    }
}
