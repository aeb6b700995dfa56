// Stand-in for the MTG platform's reward video adapter (see README).
package mtg;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import standin.PlainRewardAd;

/**
 * The unit id that MTG takes next to the placement id changes nothing here.
 */
public class MtgRewardAd extends PlainRewardAd {

    public MtgRewardAd(Activity activity, String adId, String unitId, SjmRewardVideoAdListener listener, boolean preload) {
        super(activity, adId, listener, preload);
    }
}
