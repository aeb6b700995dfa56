package app.ad.adapters;

import org.json.JSONObject;

/**
 * Adapters that take the source's raw options (sizes and the like) before the placement's own
 * setup.
 */
public interface AdLoadCallback {

    /**
     * config is the source's entry as given.
     */
    void setConfig(JSONObject config);
}
