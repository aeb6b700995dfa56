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
 * error for an ad id that starts with "nofill" (a numeric id: with "404"); with a plain view for an
 * ad, which reports its show once it is on screen.
 */
public final class StandIn {
    public static final String NO_FILL_PREFIX = "nofill";
    public static final String NO_FILL_NUMBER_PREFIX = "404";
    /**
     * An ad image that needs no network (x loads data: URLs): a PNG of IMAGE_SIZE by IMAGE_SIZE
     * pixels.
     */
    public static final String IMAGE_URL = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mPIkp4FAAISASCphD5bAAAAAElFTkSuQmCC";
    public static final int IMAGE_SIZE = 1;

    private StandIn() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean isNoFill(String adId) {
        return adId != null && adId.startsWith(NO_FILL_PREFIX);
    }

    /**
     * For an SDK that takes the id as a number.
     */
    public static boolean isNoFill(long adId) {
        return String.valueOf(adId).startsWith(NO_FILL_NUMBER_PREFIX);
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

    /**
     * Posts onShown once the view is on screen (attached to a window), or at once if it already is.
     */
    public static void whenShown(View view, final Runnable onShown) {
        if (view.isAttachedToWindow()) {
            post(onShown);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(onShown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
