package testutil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmNativeAd;

import java.util.Collections;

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

    /**
     * The config of the PLATFORMS and the placements (a JSON object's members).
     */
    public static String config(String placements) {
        return "{\"platforms\":" + PLATFORMS + ",\"placements\":{" + placements + "}}";
    }

    /**
     * A placement "p-<platform>" of the ad type per {platform, ad id}, with that one source.
     */
    public static String placements(String adType, String[][] sources) {
        StringBuilder placements = new StringBuilder();
        for (String[] source : sources) {
            placements.append(placements.length() == 0 ? "" : ",").append("\"p-").append(source[0]).append("\":{\"")
                    .append(adType).append("\":[{\"platform\":\"").append(source[0]).append("\",\"adId\":\"")
                    .append(source[1]).append("\"}]}");
        }
        return placements.toString();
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
     * Renders the ads the listener heard of in containers of their own, all on screen, and waits
     * for their shows.
     */
    public static LinearLayout render(Activity activity, final Heard heard) throws Exception {
        LinearLayout feed = new LinearLayout(activity);
        activity.setContentView(feed);
        for (SjmNativeAd ad : heard.ads) {
            FrameLayout container = new FrameLayout(activity);
            feed.addView(container);
            ad.render(container);
        }
        TestSdk.idleUntil(() -> Collections.frequency(heard, "show") == heard.ads.size());
        return feed;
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
