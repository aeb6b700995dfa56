package com.sjm.sjmsdk.core.DeviceId;

import android.content.Context;
import android.provider.Settings;

public class SjmDeviceId {

    /**
     * The device's Android id, which the platforms take as the device id.
     */
    public static String getDeviceId(Context context) {
        // Can be null; from Android 8 the value differs by app signing key and by user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
