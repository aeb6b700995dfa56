// Stand-in for the house-ad platform's banner adapter (see README): no SDK of it is here.
package house;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import standin.PlainBannerAd;

public class HouseBannerAd extends PlainBannerAd {

    public HouseBannerAd(Activity activity, String adId, SjmBannerAdListener listener, int loadType) {
        this(activity, adId, listener, null, loadType);
    }

    public HouseBannerAd(Activity activity, String adId, SjmBannerAdListener listener, ViewGroup container, int loadType) {
        super(activity, adId, listener, container);
    }
}
