package app.ad.adapters;

import android.content.Context;

import org.json.JSONObject;

/**
 * Base of the platforms' init adapters: the context and the platform's entry of the config.
 */
public abstract class ContextConfigAdapter {
    protected JSONObject config;
    /**
     * Kept as passed in; subclasses get it through getContext.
     */
    private final Context context;

    public ContextConfigAdapter(Context context, JSONObject config) {
        this.context = context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Checks the entry and, when it is usable, initialises the platform's SDK.
     */
    public abstract boolean isAvailable();

    public void init() {
        // The result is ignored, so an unusable entry just initialises nothing.
        isAvailable();
    }
}
