package app.ks.ad;

import android.content.Context;
import android.text.TextUtils;

import com.sjm.sjmsdk.adSdk.ks.SjmKsContext;

/**
 * Puts the Kuaishou context in place before the SDK starts; a non-empty package name given here
 * replaces the one already set.
 */
public class KsContextSetup {

    /**
     * reserved is not read; its one caller leaves it empty.
     */
    public static void apply(Context context, String packageName, String reserved) {
        SjmKsContext ksContext = SjmKsContext.getInstance(context);
        // A null or empty name leaves the singleton's current package name in place instead of
        // clearing it.
        if (!TextUtils.isEmpty(packageName)) {
            ksContext.packageName = packageName;
        }
    }
}
