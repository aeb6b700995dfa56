// Stand-in for the yx platform's full-screen video adapter (see README): no yx SDK is here.
package yx;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import standin.PlainFullScreenVideoAd;

public class YxFullScreenVideoAd extends PlainFullScreenVideoAd {

    public YxFullScreenVideoAd(Activity activity, String adId, SjmFullScreenVideoAdListener listener) {
        super(activity, adId, listener);
    }
}
