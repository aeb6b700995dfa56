// Stand-in for the GDT platform's splash adapter (see README).
package gdt;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import standin.PlainSplashAd;

public class GdtSplashAd extends PlainSplashAd {

    public GdtSplashAd(Activity activity, SjmSplashAdListener listener, String adId, int timeout) {
        super(activity, listener, adId, timeout, "gdt");
    }
}
