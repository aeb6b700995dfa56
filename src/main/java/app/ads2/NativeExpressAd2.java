/*
 * Loads one native ad through an AdRequest and renders it as an express view inside the adapter's
 * adContainer. onAdPrepared calls prepareAd, which resolves the width and height and then starts
 * the load. The loaded data comes back through setData and setAdInfo. setAdInfo makes adContainer
 * visible and empty, reports the load, and renders through onAdReady when isVisible is false. The
 * close button and onCancel both clear adContainer and report the close. Bids use the ad's eCPM,
 * or the configured price, scaled by the sharing ratio.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.core.DeviceId.SjmDeviceId;

import org.json.JSONObject;

import sjm.xuitls.x;

import app.ad.adapters.NativeExpressAdAdapter;
import listener.AdEventListener;
import sdk.AdRequest;
import error.AdException;
import model.NativeAdInfo;

public class NativeExpressAd2 extends NativeExpressAdAdapter implements AdEventListener {

    SjmNativeAdContainer nativeAdContainer;
    ImageView posterView,closeButton;
    NativeAdInfo adInfo;
    /**
     * Zero means the size is not resolved yet. prepareAd overwrites a value only with a positive
     * size, so values from an earlier call persist otherwise.
     */
    int width = 0,height = 0;
    private AdRequest adRequest;
    private boolean sizeResolved;

    /**
     * The request receives the device id as "oaid", the debug flag and a bid floor of 0.01. This
     * object is its event listener.
     */
    public NativeExpressAd2(Activity activity, String ad_key, SjmNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, ad_key, adListener, container);
        if (null == adRequest) {
            adRequest = new AdRequest(getContext(), ad_key, this);
        }
        adRequest.setParameter("oaid", SjmDeviceId.getDeviceId(getContext()));
        adRequest.setParameter("debug_mode", Boolean.TRUE);//是否调试模式
        adRequest.setParameter("bid_floor", 0.01);//底价
    }

    /**
     * The parameter hides the base's field of the same name. onAdReady passes adContainer, so this
     * is the view that hideAd later clears. adInfo must be set before this runs.
     */
    private void renderView(final ViewGroup container) {
        final View expressView = LayoutInflater.from(getContext()).inflate(R.layout.sjm_express_view, null);
        nativeAdContainer = expressView.findViewById(R.id.sjm_nativeAdContainer);
        posterView = expressView.findViewById(R.id.sjm_img_poster);
        closeButton = expressView.findViewById(R.id.sjm_close_iv);
        nativeAdContainer.setVisibility(View.VISIBLE);
        posterView.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        posterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears of the click, then the ad object gets it and reports it.
                onSjmAdClicked();
                adInfo.performClick(v);
                adInfo.reportClick();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAd();
            }
        });

        x.image().bind(posterView, adInfo.getImageUrl());

        // Existing children are removed before adding, so re-rendering replaces the old view
        // instead of stacking views.
        container.removeAllViews();
        container.addView(expressView);
        // The poster is registered only after it is attached, then the show event follows.
        adInfo.registerView(posterView);

        onSjmAdShow();
    }


    /**
     * Returns the screen width in dp, rounded half up. For example, 1080 px
     * at density 3.0 gives 360.
     */
    public static int screenWidthDp( Context context) {
        // 1. 获取屏幕的像素宽度
        int widthInPx = context.getResources().getDisplayMetrics().widthPixels;
        // 2. 获取设备的密度比例
        float density = context.getResources().getDisplayMetrics().density;
        // 3. 将 px 转换为 dp
        return (int) (widthInPx / density + 0.5f); // 四舍五入
    }
    /**
     * Worked example: a size of 320×0 sets width to 320 and leaves height unchanged. A null size
     * on a 1080 px screen at density 3.0 makes width 360 through screenWidthDp.
     */
    private void prepareAd() {
        sizeResolved = false;
        if (this.adSize != null) {
            if (this.adSize.getWidth() > 0) {
                width = this.adSize.getWidth();
            }
            if (this.adSize.getHeight() > 0) {
                height = this.adSize.getHeight();
            }
        }

        // The screen width in dp is the fallback only when neither this call nor an earlier one
        // gave a positive width.
        if (width == 0) width = screenWidthDp(getContext());
        adRequest.load();
    }

    private void hideAd() {
        // The inflated views are hidden, then the adapter's own adContainer, not nativeAdContainer,
        // is cleared.
        nativeAdContainer.setVisibility(View.GONE);
        posterView.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);

        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        notifyAdClosed();
    }


    @Override
    public void onAdError(AdException exception) {
        // Appending "" turns a null message into the string "null" before it reaches SjmAdError.
        this.onSjmAdError(new SjmAdError(exception.getCode(), exception.getErrorMessage()+""));
    }

    @Override
    public void onError(int type, int code, String msg) {
        // The ad receives code 105 and "no data" for type 0, otherwise 101 with the numeric code
        // as text. Nothing happens when no ad is set.
        if (this.adInfo != null) {
            this.adInfo.reportError(type == 0 ? 105 : 101, type == 0 ? "no data" : String.valueOf(code));
        }
    }

    @Override
    public void applyConfig(JSONObject configData) {
        super.applyConfig(configData);
        try {
            // A missing "sharing" key gives 0.8. A value that fails to parse keeps the previous
            // sharing value, and a missing "price" gives 400.
            this.sharing = Float.parseFloat(configData.optString("sharing", "0.8"));
        } catch (Throwable e) {
            //
        }
        try {
            this.price = configData.optInt("price", 400);
        } catch (Throwable e) {
            //
        }
    }

    @Override
    public int getRealEcpm() {
        try {
            if (adInfo != null) {
                // The eCPM is multiplied by 100 and truncated, for example 0.876 gives 87, and it
                // replaces the configured price.
                price = (int) (adInfo.getEcpm() * 100.0);
                return price;
            }
        } catch (Throwable ignored) {
        }
        return price;
    }

    @Override
    public void reportExposure() {
        if (null != this.adInfo) {
            this.adInfo.reportExposure();
        }
    }

    @Override
    public void onAdReady() {
        super.onAdReady();
        // The base handles the ready state first, then the ad is drawn into adContainer.
        renderView(adContainer);
    }

    @Override
    public void onAdPrepared() {
        prepareAd();
    }

    @Override
    public void setAdSize(SjmSize adSize) {
        super.setAdSize(adSize);
    }

    @Override
    public void setExposed(boolean exposed) {
        super.setExposed(exposed);
        // The flag is also stored in this class's isExposed field, after the base has handled it.
        this.isExposed=exposed;

    }

    /**
     * For example, an eCPM of 2.0 gives 200 × 0.8 = 160. With no ad and the defaults, it gives 400
     * × 0.8 = 320.
     */
    @Override
    public int getEcpm() {
        try {
            if (adInfo != null) {
                price = (int) (adInfo.getEcpm() * 100.0);
            }
        } catch (Throwable ignored) {
        }
        // 出价乘以分成比例
        return (int) (price * sharing);
    }

    public void setAdInfo(NativeAdInfo adData) {
        adInfo = adData;
        // onCancel sets adContainer to GONE, so visibility is restored here before a new ad is
        // shown.
        if (adContainer.getVisibility() != View.VISIBLE) adContainer.setVisibility(View.VISIBLE);
        if (adContainer.getChildCount() > 0) adContainer.removeAllViews();
        onSjmAdLoaded();
        // Rendering happens here only while isVisible is false. Otherwise the data is only stored
        // and reported as loaded.
        if (!isVisible) onAdReady();
    }



    @Override
    public void setData(Object data) {
        setAdInfo((NativeAdInfo) data);
    }

    @Override
    public void release() {

    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        // The close is reported only when something is displayed, so repeated cancels notify the
        // listener at most once per render.
        if (adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
            notifyAdClosed();
        }
    }
}
