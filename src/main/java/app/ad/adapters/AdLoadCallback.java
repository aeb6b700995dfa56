package app.ad.adapters;

import org.json.JSONObject;

/**
 * Adapters that take the source's raw options before the placement's own setup.
 */
public interface AdLoadCallback {

    default void onLoadConfig(JSONObject config) {
    }

    default void setConfig(JSONObject config) {
    }
}
