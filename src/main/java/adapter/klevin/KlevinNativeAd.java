/*
 * Loads one Klevin native ad per request and hands it to the host as SjmNativeAdData wrapping a
 * KlevinNativeAdData. loadNativeAd ignores calls while a load is running and destroys the
 * previously delivered data first. onAdLoaded clears the loading flag and posts the first ad as
 * message 0 to NativeAdHandler, which calls onNativeAdLoaded on the handler's thread. The handler
 * holds the adapter only weakly, so once the adapter has been collected the message is dropped.
 */
package adapter.klevin;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListener;
import com.tencent.klevin.ads.ad.NativeAd;
import com.tencent.klevin.ads.ad.NativeAdRequest;

import java.lang.ref.WeakReference;
import java.util.List;

public class KlevinNativeAd extends com.sjm.sjmsdk.adcore.natives.NativeAdAdapter implements NativeAd.NativeAdLoadListener {

    NativeAdRequest.Builder requestBuilder;
    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, so the adapter
     * must be created on a thread that has one, such as the main thread.
     */
    protected KlevinNativeAd.NativeAdHandler handler = new KlevinNativeAd.NativeAdHandler(this);
    protected SjmNativeAdData nativeAdData;
    protected boolean loading;


    public KlevinNativeAd(Activity activity, String posId, SjmNativeAdListener nativeAdListener) {
        super(activity, posId, nativeAdListener);
        buildRequest();
    }


    private void onNativeAdLoaded(NativeAd nativeAd) {
        KlevinNativeAdData adData = new KlevinNativeAdData(nativeAd);
        // The base class's autoPlay setting is passed on as the data object's mediaStarted flag.
        adData.setMediaStarted(autoPlay);
        setNativeAdData(nativeAdData = new SjmNativeAdData(adData));
    }

    protected void loadAd() {
        NativeAd.load(requestBuilder.build(),this);

    }

    protected static class NativeAdHandler extends Handler {

        WeakReference<KlevinNativeAd> ownerRef;

        public NativeAdHandler(KlevinNativeAd owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    NativeAd nativeAd = (NativeAd) msg.obj;
                    KlevinNativeAd owner = ownerRef.get();
                    if (owner != null) {
                        owner.onNativeAdLoaded(nativeAd);
                    }
                    break;
                default:

                    break;
            }
        }
    }

    @Override
    public void loadNativeAd() {
        // The loading flag keeps overlapping requests from starting a second SDK load.
        if (loading) {
            return;
        }
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
        loading = true;
        loadAd();
    }

    @Override
    public void onAdLoaded(List<NativeAd> ads) {
        loading = false;
        // Only the first ad is used, and an empty list throws IndexOutOfBoundsException here.
        handler.obtainMessage(0, ads.get(0)).sendToTarget();
    }

    @Override
    public void onAdLoadError(int err, String msg) {
        // Clearing the flag on error lets the next loadNativeAd start a new request.
        loading = false;
        onSjmAdError(new SjmAdError(err, msg));
    }

    protected void buildRequest() {
        requestBuilder = new NativeAdRequest.Builder();

        requestBuilder.setPosId(Long.parseLong(posId)).setAdCount(1);

    }
}
