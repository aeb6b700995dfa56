// Stand-in helper, shared by the stand-ins of full-screen ads (interstitial, video, reward, splash; see README).
package standin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A full-screen ad, shown once per load: its plain view goes over the activity's content on the
 * main looper (onShown), a click on it reports onClicked, and on the next turn of the looper it is
 * taken away (onClosed).
 */
public abstract class FullScreen {
    private final String word;
    private final int color;
    private boolean ready;

    protected FullScreen(String word, int color) {
        this.word = word;
        this.color = color;
    }

    protected abstract void onShown();

    protected abstract void onClicked();

    protected abstract void onClosed();

    /**
     * An ad is loaded.
     */
    public void setReady() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Shows the loaded ad; false, showing nothing, when no ad is loaded.
     */
    public boolean show(final Activity activity) {
        if (!ready) {
            return false;
        }
        ready = false;
        final View view = StandIn.plainView(activity, word, color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicked();
            }
        });
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup content = activity.findViewById(android.R.id.content);
                content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                onShown();
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        content.removeView(view);
                        onClosed();
                    }
                });
            }
        });
        return true;
    }
}
