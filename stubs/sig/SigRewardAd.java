// Stand-in for the sig platform's reward video adapter (see README).
package sig;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import standin.PlainRewardAd;

public class SigRewardAd extends PlainRewardAd {

    public SigRewardAd(Activity activity, String adId, SjmRewardVideoAdListener listener, boolean preload) {
        super(activity, adId, listener, preload);
    }
}
