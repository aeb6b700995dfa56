/*
 * The one call to give a novel content placement its view group.
 */
package actions;

import android.view.ViewGroup;

public interface NovelContentAdActions {
    void setAdView(ViewGroup vg);
}
