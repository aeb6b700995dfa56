package com.sjm.sjmsdk;

/**
 * Holds the callback types of the SDK's start-up (ad.AdPlatforms.init).
 */
public class SjmSdk {

    /**
     * Told once whether the SDK could start: the config was fetched and each listed platform was
     * initialised, or the config service could not be reached or had no config.
     */
    public interface SjmSdkInitListener {
        void onSjmSdkInitSuccess();

        /**
         * Only a message is given to the app, with no error code.
         */
        void onSjmSdkInitFailed(String message);
    }
}
