// Stand-in helper, shared by the stand-ins of the ad platforms' SDKs and adapters (see README).
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * How every stand-in ad service answers: later on the main looper, never at once; with its no-ad
 * error for an ad id that starts with "nofill"; with a plain view for an ad.
 */
public final class StandIn {
    public static final String NO_FILL_PREFIX = "nofill";

    private StandIn() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean isNoFill(String adId) {
        return adId != null && adId.startsWith(NO_FILL_PREFIX);
    }

    public static boolean isNumeric(String adId) {
        return !TextUtils.isEmpty(adId) && TextUtils.isDigitsOnly(adId);
    }

    /**
     * A solid block of the given colour with a word on it, in white; clicking it runs onClick.
     */
    public static TextView plainView(Context context, String word, int color, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(onClick);
        return view;
    }
}
