/*
 * Shows one Klevin native express ad inside the container the host supplies. onAdPrepared starts
 * the load. onAdLoaded keeps the first ad, registers this adapter for its interactions and reports
 * it loaded. When isVisible is false, it then attaches the ad view at once through onAdReady. Show
 * and click events from the ad are forwarded to the host listener.
 */
package adapter.klevin;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.adapters.NativeExpressAdAdapter;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.tencent.klevin.ads.ad.NativeExpressAd;
import com.tencent.klevin.ads.ad.NativeExpressAdRequest;

import java.util.List;

public class KlevinNativeExpressAd extends NativeExpressAdAdapter implements NativeExpressAd.NativeExpressAdLoadListener, NativeExpressAd.AdInteractionListener {

    private final static String TAG = KlevinNativeExpressAd.class.getSimpleName();
    int width = 300;
    int height = 300;
    NativeExpressAdRequest.Builder requestBuilder;
    private NativeExpressAd expressAd;


    public KlevinNativeExpressAd(Activity activity, String posId, SjmNativeExpressAdListener listener,ViewGroup container) {
        super(activity, posId, listener,container);

        requestBuilder = new NativeExpressAdRequest.Builder();

        requestBuilder.setPosId(Long.parseLong(posId)).setAdCount(1);
        // Ads are requested muted.
        requestBuilder.setMute(true);
    }



    private void loadNativeExpressAd() {
        NativeExpressAd.load(requestBuilder.build(),this);
    }

    @Override
    public void onAdPrepared() {
        loadNativeExpressAd();
    }

    @Override
    public void setAdSize(SjmSize size) {
        super.setAdSize(size);
    }

    @Override
    public void setExposed(boolean exposed) {
        super.setExposed(exposed);
        // The value is also kept in the inherited isExposed field alongside the base-class
        // handling.
        this.isExposed = exposed;
    }

    @Override
    public void onAdLoaded(List<NativeExpressAd> ads) {
        // Only the first ad is used, and an empty list throws IndexOutOfBoundsException.
        expressAd = ads.get(0);
        expressAd.registerAdInteractionListener(this);
        onSjmAdLoaded();
        // When isVisible is true, attaching the view is left to a later onAdReady call.
        if (!isVisible) {
            onAdReady();
        }
    }

    @Override
    public void onAdReady() {
        // This needs a loaded ad, because expressAd is null until onAdLoaded runs. Clearing the
        // container first leaves only this ad's view in it.
        adContainer.removeAllViews();
        adContainer.addView(expressAd.getExpressAdView());
    }

    @Override
    public void onAdLoadError(int err, String msg) {
        onSjmAdError(new SjmAdError(err, msg));
    }

    @Override
    public void onAdShow() {
        onSjmAdShow();
    }

    @Override
    public void onAdClick() {
        onSjmAdClicked();
    }


}
