// Stand-in for the house-ad platform's full-screen video adapter (see README): no SDK of it is here.
package house;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import standin.PlainFullScreenVideoAd;

public class HouseFullScreenVideoAd extends PlainFullScreenVideoAd {

    public HouseFullScreenVideoAd(Activity activity, String adId, SjmFullScreenVideoAdListener listener) {
        super(activity, adId, listener);
    }
}
