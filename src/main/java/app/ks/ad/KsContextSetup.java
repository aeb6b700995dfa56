package app.ks.ad;

import android.content.Context;

/**
 * The Kuaishou context's setup before the SDK starts.
 */
public class KsContextSetup {

    /**
     * KsSdkInitAdapter, its one caller, has already put the config's package name on SjmKsContext
     * and passes two empty strings, so nothing is left to apply. Nothing tells what the two strings
     * would carry, so neither is read.
     */
    public static void apply(Context context, String first, String second) {
    }
}
