/*
 * Adapts a Baidu express interstitial ad to the host's interstitial base class and its bidding
 * flow. The constructor creates the SDK ad and registers this object as its listener. requestAd
 * clears the shown flag and loads, and loaded is reported only when the SDK has cached the ad.
 * onPrepare shows the ad once while it is ready and reports a repeat on any later call. getPrice
 * reads the SDK's ECPM level, caches it in ecpm and scales it. The bidding methods pass either
 * this adapter's ECPM or the winner's price and network code back to the SDK.
 */
package ad.adapters;

import android.app.Activity;
import android.text.TextUtils;

import app.ad.adapters.InterstitialAdBase;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import java.util.HashMap;

public class ExpressInterstitialAdapter extends InterstitialAdBase implements ExpressInterstitialListener {


    private ExpressInterstitialAd expressAd;
    private boolean shown;

    public ExpressInterstitialAdapter(Activity activity, String posId, SjmInterstitialAdListener listener) {
        super(activity, posId, listener);
        expressAd = new ExpressInterstitialAd(getActivity(),posId);
        expressAd.setLoadListener(this);


    }

    // network name to the numeric adn code sent with a bidding loss
    private int mapNetworkCode(String network){
        // Example: "TT" and "csjbd" both give 1, "BD" gives 9, and any name not listed gives 10.
        // The match is case-sensitive.
        int adn = 10;
        if(network.equals("TT")|| network.equals("csjbd"))adn =1;
        else if(network.equals("ks"))adn =3;
        else if(network.equals("gdt"))adn =2;
        else if(network.equals("sig"))adn =4;
        else if(network.equals("BD"))adn =9;
        else adn =10;
        return adn;
    }

    private void loadAd(){
        shown= false;
        expressAd.load();
    }

    @Override
    public void notifyBiddingFail(int reasonCode, int bidPrice,String winAdn) {
        // The winner's price and mapped network code go into the map the SDK reads.
        if (expressAd != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ecpm", bidPrice);
            map.put("adn", mapNetworkCode(winAdn));
            String reason = "202";
            // A reasonCode of 0 sends "100"; every other code sends "202".
            if (reasonCode == 0) {
                reason = "100";
            }
            expressAd.biddingFail(reason, map);
        }
    }

    @Override
    public int getEcpm() {
        // An empty ECPM level falls back to ecpm, which getPrice updates with the last
        // positive level. Parsing truncates, so "12.9" gives 12, and a non-numeric level throws
        // NumberFormatException.
        if (TextUtils.isEmpty(expressAd.getECPMLevel())) {
            return ecpm;
        } else {
            return (int) Double.parseDouble(expressAd.getECPMLevel());
        }
    }

    @Override
    public void notifyBiddingSuccess() {
        if (expressAd != null) {
            // The ECPM is sent as a decimal string, for example 150 becomes "150".
            expressAd.biddingSuccess(getEcpm() + "");
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        // Readiness is checked before the shown flag, so an unready ad always reports not-ready,
        // even after an earlier show.
        if(expressAd!=null && expressAd.isReady()){
            if(!shown){
                // The flag is set before show so a second call for the same load reports a repeat
                // show; only loadAd clears it again.
                shown = true;
                expressAd.show(activity);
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

    @Override
    public void requestAd() {
        loadAd();
    }

    @Override
    public int getPrice() {
        if (TextUtils.isEmpty(expressAd.getECPMLevel())) {
            return (int) (ecpm * sizeRatio);
        } else {
            double price = Double.parseDouble(expressAd.getECPMLevel());
            // A positive level is cached in ecpm and scaled by sizeRatio. Zero or negative
            // falls back to the cached value. Example: "150.7" stores 150 and returns
            // 150.7×sizeRatio truncated.
            if (price > 0) {
                ecpm = (int) price;
                return (int) (price * sizeRatio);
            }
            return (int) (ecpm * sizeRatio);
        }
    }

    @Override
    public void onADExposed() {
        super.onSjmAdShow();
    }

    @Override
    public void onADExposureFailed() {

    }

    @Override
    public void onADLoaded() {

    }

    @Override
    public void onAdCacheFailed() {

    }

    @Override
    public void onAdCacheSuccess() {
        super.onSjmAdLoaded();
    }

    @Override
    public void onAdClick() {
        super.onSjmAdClicked();
    }

    @Override
    public void onAdClose() {
        // Close goes through notifyClosed instead of a close callback named like the other onSjm
        // methods.
        super.notifyClosed();
    }

    @Override
    public void onAdFailed(int code, String msg) {
        // Both onAdFailed and onNoAd pass the SDK's own code and message on unchanged.
        super.onSjmAdError(new SjmAdError(code,msg));
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onNoAd(int code, String msg) {
        super.onSjmAdError(new SjmAdError(code,msg));
    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }

}
