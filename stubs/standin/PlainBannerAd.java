// Stand-in helper: the banner adapter of a platform whose SDK is not here, shared by those platforms' banners (see README).
package standin;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import app.ad.adapters.BannerAdBase;

/**
 * A load answers on the main looper: the no-ad error for a "nofill" id (an error for an empty
 * one), else the banner, a plain view named after the platform's class, in the container.
 */
public class PlainBannerAd extends BannerAdBase {

    public PlainBannerAd(Activity activity, String adId, SjmBannerAdListener listener, ViewGroup container) {
        super(activity, adId, listener, container);
    }

    @Override
    public void requestAd() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                SjmAdError error = PlainRewardAd.loadError(posId);
                if (error != null) {
                    onSjmAdError(error);
                    return;
                }
                onSjmAdLoaded();
                container.removeAllViews();
                container.addView(new PlainViewAd(getActivity(), PlainBannerAd.this.getClass().getSimpleName(), 0xFF455A64, 0, 0) {
                    @Override
                    protected void reportShow() {
                        onSjmAdShow();
                    }

                    @Override
                    protected void reportClick() {
                        onSjmAdClicked();
                    }
                }.view);
            }
        });
    }
}
