package testutil;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeAd;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdMediaListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeMoiveAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app's listeners of ads shown in its views hear, in order: "loaded", "ads <n>" (a list),
 * "show", "click", "start", "complete", "closed", "error <code>". Keeps the last ads delivered.
 */
public class Heard extends ArrayList<String> implements SjmNativeExpressAdListListener, SjmExpressFeedFullVideoListener,
        SjmNativeMoiveAdListener, SjmNativeAdListener, SjmNativeAdEventListener, SjmNativeAdMediaListener {
    public List<? extends SjmNativeAd> ads;
    public SjmNativeAdData adData;

    public boolean hasError() {
        return toString().contains("error");
    }

    @Override
    public void onSjmAdLoaded() {
        add("loaded");
    }

    @Override
    public void onSjmNativeExpressAd(List<SjmNativeAd> list) {
        add("ads " + list.size());
        ads = list;
    }

    @Override
    public void onSjmAdLoaded(List<SjmExpressFeedFullVideoAd> list) {
        add("ads " + list.size());
        ads = list;
    }

    @Override
    public void onSjmNativeAdLoaded(SjmNativeAdData data) {
        add("loaded");
        adData = data;
    }

    @Override
    public void onSjmAdShow() {
        add("show");
    }

    @Override
    public void onSjmAdClicked() {
        add("click");
    }

    @Override
    public void onSjmAdVideoStart() {
        add("start");
    }

    @Override
    public void onSjmVideoStart() {
        add("start");
    }

    @Override
    public void onSjmAdVideoComplete() {
        add("complete");
    }

    @Override
    public void onSjmVideoComplete() {
        add("complete");
    }

    @Override
    public void onSjmAdComplete() {
        add("complete");
    }

    @Override
    public void onSjmAdClosed() {
        add("closed");
    }

    @Override
    public void onSjmAdError(SjmAdError error) {
        add("error " + error.getErrorCode());
    }
}
