// Stand-in for the iFlytek-style ad SDK (see README): init.
package sdk;

import android.content.Context;
import android.util.Log;

public class SdkInitializer {

    public static void init(Context context) {
        Log.i("SdkInitializer", "init");
    }
}
