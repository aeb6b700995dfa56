package util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size, in pixels, and in dp for the express ads that take their size in dp.
 */
public class ScreenUtils {

    /**
     * Both sizes are in pixels, from the current display metrics.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Pixels over density: 1080 px wide at density 3.0 gives 360 dp.
     */
    public static float getExpressWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    public static float getExpressHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density;
    }
}
