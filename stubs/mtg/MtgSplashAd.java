// Stand-in for the MTG platform's splash adapter (see README).
package mtg;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import standin.PlainSplashAd;

/**
 * The unit id that MTG takes next to the placement id changes nothing here.
 */
public class MtgSplashAd extends PlainSplashAd {

    public MtgSplashAd(Activity activity, SjmSplashAdListener listener, String adId, String unitId, int timeout) {
        super(activity, listener, adId, timeout, "MTG");
    }
}
