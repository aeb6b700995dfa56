// Stand-in for the gdt platform's full-screen video adapter (see README): no gdt SDK is here.
package gdt;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import standin.PlainFullScreenVideoAd;

public class GdtFullScreenVideoAd extends PlainFullScreenVideoAd {

    public GdtFullScreenVideoAd(Activity activity, String adId, SjmFullScreenVideoAdListener listener) {
        super(activity, adId, listener);
    }
}
