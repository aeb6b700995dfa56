// Stand-in for the gdt platform's banner adapter (see README): no gdt SDK is here.
package gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import standin.PlainBannerAd;

public class GdtBannerAd extends PlainBannerAd {

    public GdtBannerAd(Activity activity, String adId, SjmBannerAdListener listener) {
        this(activity, adId, listener, null);
    }

    public GdtBannerAd(Activity activity, String adId, SjmBannerAdListener listener, ViewGroup container) {
        super(activity, adId, listener, container);
    }
}
