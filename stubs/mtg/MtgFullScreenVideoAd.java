// Stand-in for the MTG platform's full-screen video adapter (see README): no MTG SDK is here.
package mtg;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import standin.PlainFullScreenVideoAd;

public class MtgFullScreenVideoAd extends PlainFullScreenVideoAd {

    public MtgFullScreenVideoAd(Activity activity, String adId, String unitId, SjmFullScreenVideoAdListener listener) {
        super(activity, adId, listener);
    }
}
