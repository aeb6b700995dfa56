// Stand-in for the ww platform's reward video adapter (see README).
package ww;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import standin.PlainRewardAd;

public class WwRewardAd extends PlainRewardAd {

    public WwRewardAd(Activity activity, String adId, SjmRewardVideoAdListener listener, boolean preload) {
        super(activity, adId, listener, preload);
    }
}
