// Stand-in for the Klevin ad SDK (see README): the init settings.
package com.tencent.klevin;

/**
 * Keeps what the stand-in reads: the app id.
 */
public class KlevinConfig {
    String appId;

    public static class Builder {
        private final KlevinConfig config = new KlevinConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            return this;
        }

        public Builder customController(KlevinCustomController customController) {
            return this;
        }

        public KlevinConfig build() {
            return config;
        }
    }
}
