/*
 * Wraps a Baidu banner AdView for the host's banner base class. requestAd builds the view only
 * when a container was given, sizes it from the screen's shorter side and the configured
 * width-to-height ratio, and adds it at the top of that container. setConfig must run before
 * requestAd to change the size, because the ratio is read only while the view is built. The SDK's
 * listener callbacks are forwarded to the base class's click, close, error, loaded and show
 * notifications.
 */
package ad.adapters;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.ad.adapters.AdLoadCallback;
import app.ad.adapters.BannerAdBase;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import org.json.JSONObject;

public class BannerAdAdapter extends BannerAdBase implements AdViewListener, AdLoadCallback {

    /**
     * The default ratio is 20:3. setConfig overwrites each value whose key parses as an int.
     */
    private float sizeWidth = 20;
    private float sizeHeight = 3;

    public BannerAdAdapter(Activity activity, String posId, SjmBannerAdListener adListener) {
        this(activity, posId, adListener, null);
    }

    public BannerAdAdapter(Activity activity, String posId, SjmBannerAdListener adListener, ViewGroup container){
        super(activity,posId,adListener,container);
    }

    /**
     * A new AdView is created on each call, so calling requestAd twice adds a second banner to the
     * container.
     */
    private void showBanner() {
        AdView adView = new AdView(getActivity(), posId);
        adView.setListener(this);

        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)getActivity().getSystemService(getActivity().WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The shorter side is used so the banner fits the portrait width even when the activity is
        // in landscape.
        int w = Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
        // Float division keeps the ratio exact until the cast. Example: a shorter side of 1080
        // with the default 20:3 gives 3/20×1080 = 162 px high.
        int h = (int)(this.sizeHeight / this.sizeWidth * w);
        final RelativeLayout.LayoutParams adViewContainerLayout = new RelativeLayout.LayoutParams(w,
                h);
        adViewContainerLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        container.addView(adView, adViewContainerLayout);
    }

    @Override
    public void requestAd() {
        // Without a container nothing is created and no callback fires, so the listener never
        // hears back.
        if (container!=null){
            showBanner();
        }
    }

    @Override
    public void setRefreshInterval(int interval) {
        super.setRefreshInterval(interval);
    }

    @Override
    public void setConfig(JSONObject adParams) {
        this.extraJson = adParams;
        try {
            // getInt throws on a missing or non-numeric key and the exception is swallowed; the
            // size changes only when both keys are read.
            int width = adParams.getInt("size_w");
            sizeHeight = adParams.getInt("size_h");
            sizeWidth = width;
        }catch (Exception e){

        }
    }

    @Override
    public void onAdClick(JSONObject info) {
        super.onSjmAdClicked();
    }

    @Override
    public void onAdClose(JSONObject info) {
        super.onSjmAdClosed();
    }

    @Override
    public void onAdFailed(String reason) {
        // The SDK reports only a reason string, so it is wrapped with the fixed code 10000.
        super.onSjmAdError(new SjmAdError(10000,reason));
    }

    @Override
    public void onAdReady(AdView adView) {
        //获取数据--
        super.onSjmAdLoaded();
    }

    @Override
    public void onAdShow(JSONObject info) {
        //广告展现
        super.onSjmAdShow();
    }

    @Override
    public void onAdSwitch() {

    }
}
