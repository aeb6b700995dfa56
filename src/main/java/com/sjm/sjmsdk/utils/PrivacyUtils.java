package com.sjm.sjmsdk.utils;

import android.location.Location;

import java.util.List;

/**
 * What the platforms' SDKs may read of the device. The app grants them nothing here, so no device
 * data is handed to them.
 */
public class PrivacyUtils {
    private static PrivacyUtils instance;

    private final PrivacyConfig privacyConfig = new PrivacyConfig();

    /**
     * Synchronized, so concurrent first calls create one instance; every later call returns that
     * same object.
     */
    public static synchronized PrivacyUtils getInstance() {
        if (instance == null) {
            instance = new PrivacyUtils();
        }
        return instance;
    }

    /**
     * Each call returns the same PrivacyConfig, which is created once along with the instance and
     * holds no state.
     */
    public PrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }

    /**
     * Every canX check is a constant false and every getter is a constant null, so the answers
     * never change at runtime.
     */
    public static class PrivacyConfig {

        public boolean canReadLocation() {
            return false;
        }

        public boolean canUsePhoneState() {
            return false;
        }

        public boolean isCanUseAndroidId() {
            return false;
        }

        public boolean canUseMacAddress() {
            return false;
        }

        public boolean canUseNetworkState() {
            return false;
        }

        public boolean canUseStoragePermission() {
            return false;
        }

        public boolean canUseOaid() {
            return false;
        }

        public boolean canReadInstalledPackages() {
            return false;
        }

        /**
         * Returns null in every case, consistent with canReadLocation returning false; the other
         * getters do the same for their checks.
         */
        public Location getLocation() {
            return null;
        }

        public String getImei() {
            return null;
        }

        public String[] getImeis() {
            return null;
        }

        public String getAndroidId() {
            return null;
        }

        public String getMacAddress() {
            return null;
        }

        public String getOaid() {
            return null;
        }

        public List<String> getInstalledPackages() {
            return null;
        }
    }
}
