// Stand-in for the GDT platform's SDK start (see README): no GDT SDK is here.
package app.ad;

import android.content.Context;
import android.util.Log;

public class GdtInitializer {
    private static boolean initialized;

    public static synchronized void init(Context context, String packageName, String appKey) {
        if (!initialized) {
            initialized = true;
            Log.i("GdtInitializer", "init " + packageName);
        }
    }
}
