package adapter.klevin;

import android.app.Activity;

import app.ad.adapters.NativeExpressListAdapter;

import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.tencent.klevin.ads.ad.NativeExpressAd;
import com.tencent.klevin.ads.ad.NativeExpressAdRequest;

/**
 * Loads a batch of express ads; the size of the batch comes from setAdCount.
 */
public class KlevinNativeExpressListAd extends NativeExpressListAdapter implements NativeExpressAd.NativeExpressAdLoadListener{

    private final static String TAG = KlevinNativeExpressListAd.class.getSimpleName();
    /**
     * One ad is requested until setAdCount changes the count.
     */
    private int adCount=1;
    NativeExpressAdRequest.Builder requestBuilder;


    public KlevinNativeExpressListAd(Activity activity, String posId, SjmNativeExpressAdListListener jmSplashAdListener) {
        super(activity, posId, jmSplashAdListener);

        requestBuilder = new NativeExpressAdRequest.Builder();

        requestBuilder.setPosId(Long.parseLong(posId));
        requestBuilder.setMute(true);
    }



    private void loadAds() {
        // The builder is reused, so the current count is applied again on every load.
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
}
