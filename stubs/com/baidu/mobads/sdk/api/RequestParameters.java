// Stand-in for the Baidu Mobads SDK (see README): the options of a native ad request.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    /**
     * These options only reach a log through toString; unlike in the SDK, none of them shapes the
     * ad.
     */
    private final Map<String, Object> options;

    RequestParameters(Map<String, Object> options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return options.toString();
    }

    public static class Builder {
        private final Map<String, Object> options = new HashMap<>();

        public Builder addExtra(String key, String value) {
            options.put(key, value);
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            options.put("downloadAppConfirmPolicy", policy);
            return this;
        }

        public Builder setWidth(int width) {
            options.put("width", width);
            return this;
        }

        public Builder setHeight(int height) {
            options.put("height", height);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(new HashMap<>(options));
        }
    }
}
