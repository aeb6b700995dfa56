package action;

import android.app.Activity;

import app.json.AdContext;

/**
 * What an ad does when the user acts on it, with the label of its button.
 */
public abstract class AdActionBase {
    protected final AdContext context;

    public AdActionBase(AdContext context) {
        this.context = context;
    }

    /**
     * The action runs from the given activity, using the context set in the constructor.
     */
    public abstract void launch(Activity activity);

    public abstract String getLabel();
}
