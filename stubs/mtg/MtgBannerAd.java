// Stand-in for the MTG platform's banner adapter (see README): no MTG SDK is here.
package mtg;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import standin.PlainBannerAd;

public class MtgBannerAd extends PlainBannerAd {

    public MtgBannerAd(Activity activity, String adId, String unitId, SjmBannerAdListener listener) {
        this(activity, adId, unitId, listener, null);
    }

    public MtgBannerAd(Activity activity, String adId, String unitId, SjmBannerAdListener listener, ViewGroup container) {
        super(activity, adId, listener, container);
    }
}
