/*
 * Adapts a Baidu interstitial ad to the host's interstitial base class. Each requestAd creates a
 * new SDK ad with this object as its listener, clears the shown flag and loads. onPrepare shows
 * the ad once while it is ready and reports a repeat on any later call. The SDK's events are
 * forwarded to the base class's click, close, error, show and loaded notifications.
 */
package ad.adapters;

import android.app.Activity;

import app.ad.adapters.AdLoadCallback;
import app.ad.adapters.InterstitialAdBase;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import org.json.JSONObject;

public class InterstitialAdAdapter extends InterstitialAdBase implements InterstitialAdListener, AdLoadCallback {

    private InterstitialAd interstitialAd;
    private boolean shown;

    private void loadAd(){
        shown=false;
        interstitialAd.loadAd();
    }

    @Override
    public void attachActivity(Activity activity) {
        // Before the first requestAd the ad is null, so this reports not-ready. The activity
        // argument is not used, since showAd displays in the activity the ad was built with.
        if(interstitialAd!=null && interstitialAd.isAdReady()){
            if(!shown){
                shown = true;
                interstitialAd.showAd();
            }else{
                notifyRepeatShow();
            }
        }else{
            notifyNotReady();
        }
    }

    @Override
    public void onPrepare() {
        attachActivity(getActivity());
    }

    public InterstitialAdAdapter(Activity activity, String posId, SjmInterstitialAdListener adListener){
        super(activity,posId,adListener);
    }

    @Override
    public void requestAd() {
        // Each request replaces the previous ad object, so a ready ad from an earlier load is
        // dropped.
        interstitialAd = new InterstitialAd(getActivity(), posId);
        interstitialAd.setListener(this);
        loadAd();
    }

    @Override
    public void setConfig(JSONObject adParams) {

    }

    @Override
    public void onAdClick(InterstitialAd ad) {
        //展现点击
        super.onSjmAdClicked();
    }

    @Override
    public void onAdDismissed() {
        super.notifyClosed();
    }

    @Override
    public void onAdFailed(String reason) {
        // The reason string is wrapped with the fixed code 10000.
        super.onSjmAdError(new SjmAdError(10000,reason));
    }

    @Override
    public void onAdPresent() {
        super.onSjmAdShow();
    }

    @Override
    public void onAdReady() {
        super.onSjmAdLoaded();
        //获取到广告
    }

}
