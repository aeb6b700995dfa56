// Stand-in helper: an ad shown as a plain view, shared by the stand-ins of the ad SDKs (see README).
package standin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad whose view is StandIn's plain view. It reports its show once the view is on screen, and a
 * click when the view is clicked.
 */
public abstract class PlainViewAd {
    protected final View view;

    /**
     * The view takes the given size in pixels; without a width it fills its parent's width, without
     * a height it wraps its word.
     */
    protected PlainViewAd(Context context, String word, int color, int width, int height) {
        view = StandIn.plainView(context, word, color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick();
            }
        });
        view.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        StandIn.whenShown(view, new Runnable() {
            @Override
            public void run() {
                reportShow();
            }
        });
    }

    protected abstract void reportShow();

    protected abstract void reportClick();
}
