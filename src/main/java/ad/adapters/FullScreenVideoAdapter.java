/*
 * Adapts a Baidu full-screen video ad to the host's full-screen video base class. The constructor
 * creates the SDK ad with this object as its listener, and requestAd starts a load on it.
 * onPrepare shows the ad without checking readiness or earlier shows. The SDK's events are
 * forwarded to loaded, cached, shown, clicked, completed, closed and error notifications. getPrice
 * reads the SDK's ECPM level, caches it in price and scales it by clickRatio. getEcpm gives the
 * bidding-success value, and notifyBiddingFail reports the winner's price and network code.
 */
package ad.adapters;

import android.app.Activity;
import android.text.TextUtils;

import app.ad.adapters.FullScreenVideoAdBase;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import java.util.HashMap;

public class FullScreenVideoAdapter extends FullScreenVideoAdBase implements FullScreenVideoAd.FullScreenVideoAdListener {

    private FullScreenVideoAd videoAd;

    public FullScreenVideoAdapter(Activity activity,String posId, SjmFullScreenVideoAdListener adListener){
        super(activity,posId,adListener);
        videoAd = new FullScreenVideoAd(getActivity(), posId, this);
    }

    // network name to the numeric adn code sent with a bidding loss
    static int mapNetworkCode(String network){
        int adn = 10;
        if(network.equals("TT")||network.equals("csjbd"))adn =1;
        else if(network.equals("ks"))adn =3;
        else if(network.equals("gdt"))adn =2;
        else if(network.equals("sig"))adn =4;
        else if(network.equals("BD"))adn =9;
        else adn =10;
        return adn;
    }

    private void loadAd(){
        videoAd.load();
    }

    @Override
    public void notifyBiddingFail(int reasonCode, int bidPrice,String winAdn) {
        if(videoAd!=null){
            HashMap<String,Object> map =new HashMap<>();
            map.put("ecpm",bidPrice);
            map.put("adn",mapNetworkCode(winAdn));
            String reason = "202";
            // Loss code 0 sends "100"; any other code sends "202".
            if (reasonCode == 0) {
                reason = "100";
            }
            videoAd.biddingFail(reason,map);
        }
    }

    @Override
    public int getEcpm() {
        // With no level, the price last cached by getPrice is used. A level such as "80.6"
        // truncates to 80.
        if(TextUtils.isEmpty(videoAd.getECPMLevel())){
            return price;
        }else{
            return (int)Double.parseDouble(videoAd.getECPMLevel());
        }
    }

    @Override
    public void notifyBiddingSuccess() {
        if(videoAd!=null){
            videoAd.biddingSuccess(getEcpm()+"");
        }
    }

    @Override
    public void onPrepare() {
        if(videoAd!=null){
            videoAd.show();
        }else{
            notifyNotReady();
        }
    }

    @Override
    public void requestAd() {
        loadAd();
    }

    @Override
    public int getPrice() {
        // Example: if clickRatio is 1.5 and the level is "80", price becomes 80 and 120 is
        // returned. An empty, zero or negative level returns the cached price times 1.5.
        if(TextUtils.isEmpty(videoAd.getECPMLevel())){
            return (int) (price * clickRatio);
        }else{
            double level =Double.parseDouble(videoAd.getECPMLevel());
            if(level>0) {
                price = (int) level;
                return (int) (level * clickRatio);
            }else{
                return (int) (price * clickRatio);
            }
        }
    }

    @Override
    public void onAdClick() {
        onSjmAdClicked();
    }

    @Override
    public void onAdClose(float playedRatio) {
        // The played ratio is ignored, so a closing reports the same way however much of the video
        // was played.
        notifyClosed();
    }

    @Override
    public void onAdFailed(String reason) {
        // The reason string is wrapped with the fixed code 10000.
        onSjmAdError(new SjmAdError(10000,reason));
    }

    @Override
    public void onAdLoaded() {
        super.onSjmAdLoaded();
    }

    @Override
    public void onAdShow() {
        onSjmAdShow();
    }

    @Override
    public void onAdSkip(float playedRatio) {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onVideoDownloadSuccess() {
        // Loaded and cached are separate events: loaded is reported first, and cached follows when
        // the video file is downloaded.
        super.notifyVideoCached();
    }

    @Override
    public void playCompletion() {
        notifyVideoComplete();
    }
}
