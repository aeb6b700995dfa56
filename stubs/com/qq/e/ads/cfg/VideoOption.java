// Stand-in for the GDT ad SDK's config constants (see README): video options, which a plain ad has no use for.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {
        /**
         * Ignored here; GDT's SDK uses it to set whether autoplayed video starts muted.
         */
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
