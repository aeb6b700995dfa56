/*
 * Loads a splash ad through SplashAdRequest2 and shows it with a 5-second countdown. loadAd and
 * attachAd both start a load. The result comes back through setData and setAdInfo, which report
 * the load. The ad is then shown at once, unless isFetchAdOnly is set, in which case
 * setAdContainer shows it. Click, time-over and skip events from the request are passed to the
 * base's notify methods. Prices come from the ad's eCPM, or from the configured price, and
 * getAdWidth returns that price scaled by the sharing ratio.
 */
package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;
import com.sjm.sjmsdk.core.DeviceId.SjmDeviceId;

import org.json.JSONObject;

import adapter.SplashAdAdapter;
import listener.SplashAdEventListener;
import sdk.SplashAdRequest2;
import error.AdException;
import model.SplashAdInfo;

public class SplashAd2 extends SplashAdAdapter implements SplashAdEventListener {

    private SplashAdRequest2 adRequest;
    boolean loading=false;
    SplashAdInfo adInfo;


    /**
     * Besides the device id, debug flag and bid floor, the request gets a countdown of 5 and a
     * download alert flag.
     */
    public SplashAd2(Activity activity, SjmSplashAdListener adListener, String ad_key, int timeout) {
        super(activity, adListener, ad_key, timeout);
        adRequest = new SplashAdRequest2(getActivity2(), ad_key, this);
        adRequest.setParameter("oaid", SjmDeviceId.getDeviceId(getActivity2()));
        adRequest.setParameter("count_down", 5);//倒计时时间
        adRequest.setParameter("download_alert", Boolean.TRUE);
        adRequest.setParameter("debug_mode", Boolean.TRUE);//是否调试模式
        adRequest.setParameter("bid_floor", 0.01);//底价
    }

    @Override
    public void onAdError(AdException exception) {
        super.notifyError(new SjmAdError(exception.getCode(), exception.getMessage()));
    }

    @Override
    public void onAdEvent(int type, int code, String msg) {
        // Type 0 becomes 105 with "no data", other types become 101 with the code as text. Nothing
        // happens when no ad is loaded.
        if (this.adInfo != null) {
            this.adInfo.reportError(type == 0 ? 105 : 101, type == 0 ? "no data" : String.valueOf(code));
        }
    }

    public void setAdInfo(SplashAdInfo adData){
        this.adInfo = adData;
        super.notifyAdLoaded();
        // In fetch-only mode, showing is left to setAdContainer.
        if(!this.isFetchAdOnly)adRequest.show(timeout);
    }


    @Override
    public void setExtraConfig(JSONObject extraObject) {
        super.setExtraConfig(extraObject);
        try {
            // A missing "sharing" key gives 0.8. A value that fails to parse keeps the previous
            // ratio.
            this.ratio = Float.parseFloat(extraObject.optString("sharing", "0.8"));
        } catch (Throwable e) {
            //
        }
        try {
            // The price defaults to 200. A value that fails to parse
            // keeps the previous one.
            this.price = extraObject.optInt("price", 200);
        } catch (Throwable e) {
            //
        }
    }

    @Override
    public int getPrice() {
        try {
            if (adInfo != null) {
                // The eCPM is scaled by 100 and truncated, so 1.5 gives 150, and it replaces the
                // configured price.
                price = (int) (adInfo.getEcpm() * 100.0);
                return price;
            }
        } catch (Throwable ignored) {
        }
        return price;
    }

    /**
     * Returns the bid, not a width. For example, an eCPM of 2.0 gives 200 × 0.8 = 160. With no ad
     * and the defaults, it gives 200 × 0.8 = 160 as well.
     */
    @Override
    public int getAdWidth() {
        try {
            if (adInfo != null) {
                price = (int) (adInfo.getEcpm() * 100.0);
            }
        } catch (Throwable ignored) {
        }
        // 出价乘以分成比例
        return (int) (price * ratio);
    }

    @Override
    public void setAdContainer(ViewGroup adContainer) {
        super.setAdContainer(adContainer);
        // The ad is shown on a container change only when isFetchAdOnly is true.
        if(this.isFetchAdOnly){
            adRequest.show(timeout);
        }
    }

    @Override
    public void attachAd(ViewGroup adContainer) {
        super.attachAd(adContainer);
        // The base handles the container first, then the load starts.
        adRequest.load();
    }

    @Override
    public void finishAd() {
        super.notifyShow();
    }

    @Override
    public void setData(Object data) {
        setAdInfo((SplashAdInfo) data);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // Clears the loading flag before a new load.
        loading = false;
        adRequest.load();
    }

    @Override
    public void onPrepare() {
        // The exposure is reported only when an ad has been set.
        if(adInfo!=null)adInfo.reportExposure();
    }

    @Override
    public void onAdClick() {
        super.notifyClicked();
    }

    @Override
    public void onAdTimeOver() {
        super.notifyTickOver();
    }

    @Override
    public void onAdSkip() {
        super.notifyDismissed();
    }
    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void release() {

    }
}
