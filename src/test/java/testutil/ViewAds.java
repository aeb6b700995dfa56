package testutil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sjm.sjmdaly.R;

import org.robolectric.Robolectric;

/**
 * For the tests of ads shown in the app's views: the SDKs the config lists, a container on screen,
 * and a click on an ad.
 */
public final class ViewAds {
    public static final String PLATFORMS = "[{\"platform\":\"TT\",\"appId\":\"5001\"},{\"platform\":\"csjbd\",\"appId\":\"5002\"},"
            + "{\"platform\":\"ks\",\"appId\":\"90010\"},{\"platform\":\"yky\",\"appId\":\"30008\"},"
            + "{\"platform\":\"xfly\",\"appId\":\"xf-1\"},{\"platform\":\"gdt\",\"appId\":\"gdt-1\"}]";

    private ViewAds() {
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A new container, the activity's content (so on screen).
     */
    public static FrameLayout container(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    /**
     * Clicks the first view under root that takes clicks, other than a close button; false if
     * there is none.
     */
    public static boolean click(View root) {
        if (root.hasOnClickListeners() && root.getId() != R.id.sjm_close_iv) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
