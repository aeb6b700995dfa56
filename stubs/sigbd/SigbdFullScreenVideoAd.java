// Stand-in for the sigbd platform's full-screen video adapter (see README): no sigbd SDK is here.
package sigbd;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import standin.PlainFullScreenVideoAd;

public class SigbdFullScreenVideoAd extends PlainFullScreenVideoAd {

    public SigbdFullScreenVideoAd(Activity activity, String adId, SjmFullScreenVideoAdListener listener) {
        super(activity, adId, listener);
    }
}
