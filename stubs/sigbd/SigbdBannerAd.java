// Stand-in for the sigbd platform's banner adapter (see README): no sigbd SDK is here.
package sigbd;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import standin.PlainBannerAd;

public class SigbdBannerAd extends PlainBannerAd {

    public SigbdBannerAd(Activity activity, String adId, SjmBannerAdListener listener) {
        this(activity, adId, listener, null);
    }

    public SigbdBannerAd(Activity activity, String adId, SjmBannerAdListener listener, ViewGroup container) {
        super(activity, adId, listener, container);
    }
}
