// Stand-in for the GDT platform's reward video adapter (see README).
package gdt;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import standin.PlainRewardAd;

public class GdtRewardVideoAd extends PlainRewardAd {

    public GdtRewardVideoAd(Activity activity, String adId, SjmRewardVideoAdListener listener, boolean preload) {
        super(activity, adId, listener, preload);
    }
}
