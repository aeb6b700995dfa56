// Stand-in for the yx platform's banner adapter (see README): no yx SDK is here.
package yx;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import standin.PlainBannerAd;

public class YxBannerAd extends PlainBannerAd {

    public YxBannerAd(Activity activity, String adId, SjmBannerAdListener listener) {
        this(activity, adId, listener, null);
    }

    public YxBannerAd(Activity activity, String adId, SjmBannerAdListener listener, ViewGroup container) {
        super(activity, adId, listener, container);
    }
}
