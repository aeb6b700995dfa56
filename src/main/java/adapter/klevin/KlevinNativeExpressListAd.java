/*
 * Loads a batch of Klevin native express ads and hands them to the host as SjmNativeAd items, each
 * of which renders its own view. setAdCount stores the count and starts a load right away, so it
 * is the call that triggers loading; the count defaults to 1. onAdLoaded registers this adapter as
 * the interaction listener on every ad, so show and click events from any item reach the same host
 * callbacks.
 */
package adapter.klevin;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.adapters.NativeExpressListAdapter;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeAd;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.tencent.klevin.ads.ad.NativeExpressAd;
import com.tencent.klevin.ads.ad.NativeExpressAdRequest;

import java.util.ArrayList;
import java.util.List;

public class KlevinNativeExpressListAd extends NativeExpressListAdapter implements NativeExpressAd.NativeExpressAdLoadListener, NativeExpressAd.AdInteractionListener {

    private final static String TAG = KlevinNativeExpressListAd.class.getSimpleName();
    private int adCount=1;
    NativeExpressAdRequest.Builder requestBuilder;


    public KlevinNativeExpressListAd(Activity activity, String posId, SjmNativeExpressAdListListener listener) {
        super(activity, posId, listener);

        requestBuilder = new NativeExpressAdRequest.Builder();

        // The ad count is not set here because loadAds applies the current adCount before each
        // request.
        requestBuilder.setPosId(Long.parseLong(posId));
        requestBuilder.setMute(true);
    }



    private void loadAds() {
        requestBuilder.setAdCount(adCount);
        NativeExpressAd.load(requestBuilder.build(),this);
    }

    @Override
    public void setAdCount(int adCount) {
        this.adCount = adCount;
        loadAds();
    }

    @Override
    public void setAdSize(SjmSize size) {
        super.setAdSize(size);
    }

    @Override
    public void setExposed(boolean exposed) {
        super.setExposed(exposed);
        this.isExposed = exposed;

    }

    @Override
    public void onAdLoaded(List<NativeExpressAd> ads) {
        List<SjmNativeAd> list = new ArrayList<>();
        // The loop variable is final so that each anonymous item captures its own ad for render.
        for (final NativeExpressAd ad : ads) {
            ad.registerAdInteractionListener(this);
            list.add(new SjmNativeAd() {
                @Override
                public void render(ViewGroup container) {
                    // render clears the container it is given, then adds this item's express view.
                    container.removeAllViews();
                    container.addView(ad.getExpressAdView());
                }
            });
        }
        // Loaded is reported before the list is delivered; an empty ads list is delivered as an
        // empty list.
        onSjmAdLoaded();
        listListener.onSjmNativeExpressAd(list);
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
