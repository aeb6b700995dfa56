package com.sjm.sjmsdk.core.oaidhelper;

import android.content.Context;

/**
 * Loads the device maker's OAID library, which the platforms' SDKs ask for the advertising id.
 * Throws where the device has none.
 */
public class OaidHelper {
    public static final String LIBRARY = "msaoaidsec";

    public static void init(Context context) {
        // Throws UnsatisfiedLinkError where the library is missing; a second load in the same
        // class loader does nothing.
        System.loadLibrary(LIBRARY);
    }
}
