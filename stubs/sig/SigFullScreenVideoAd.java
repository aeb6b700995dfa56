// Stand-in for the sig platform's full-screen video adapter (see README): no sig SDK is here.
package sig;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import standin.PlainFullScreenVideoAd;

public class SigFullScreenVideoAd extends PlainFullScreenVideoAd {

    public SigFullScreenVideoAd(Activity activity, String adId, SjmFullScreenVideoAdListener listener) {
        super(activity, adId, listener);
    }
}
