// Stand-in for the Sjm platform's reward video adapter (see README).
package sjm;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import standin.PlainRewardAd;

public class SjmRewardAd extends PlainRewardAd {

    public SjmRewardAd(Activity activity, String adId, SjmRewardVideoAdListener listener, boolean preload) {
        super(activity, adId, listener, preload);
    }
}
