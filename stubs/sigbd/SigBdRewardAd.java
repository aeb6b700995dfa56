// Stand-in for the sigbd platform's reward video adapter (see README).
package sigbd;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import standin.PlainRewardAd;

public class SigBdRewardAd extends PlainRewardAd {

    public SigBdRewardAd(Activity activity, String adId, SjmRewardVideoAdListener listener, boolean preload) {
        super(activity, adId, listener, preload);
    }
}
