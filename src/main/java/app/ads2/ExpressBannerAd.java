/*
 * Loads one native ad through an AdRequest and shows it as a banner made of a poster image and a
 * close button. The ad data arrives through setData, which calls setAdInfo. setAdInfo reports the
 * load and, unless the base marks the ad as cached, renders it at once into the base's container
 * through onPrepare. Clicking the poster reports the click. Clicking close hides the views, clears
 * the container and reports the close. Bids come from the ad's eCPM, or else from the configured
 * price, and getEcpm scales them by the configured sharing ratio.
 */
package app.ads2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.core.DeviceId.SjmDeviceId;

import org.json.JSONObject;

import sjm.xuitls.x;

import app.ad.adapters.BannerAdBase;
import listener.AdEventListener;
import sdk.AdRequest;
import error.AdException;
import model.NativeAdInfo;

public class ExpressBannerAd extends BannerAdBase implements AdEventListener {

    SjmNativeAdContainer adContainer;
    ImageView closeButton,posterView;
    NativeAdInfo adInfo;
    private AdRequest adRequest;

    /**
     * Both constructors give the request the same three parameters: the device id as "oaid", the
     * debug flag and a bid floor of 0.01. The banner listener registered here is this object.
     */
    public ExpressBannerAd(Activity activity, String ad_key, SjmBannerAdListener adListener) {
        super(activity, ad_key, adListener);
        if (null == adRequest) {
            adRequest = new AdRequest(getActivity(), ad_key, this);
        }
        adRequest.setParameter("oaid", SjmDeviceId.getDeviceId(getActivity()));
        adRequest.setParameter("debug_mode", Boolean.TRUE);//是否调试模式
        adRequest.setParameter("bid_floor", 0.01);//底价

    }

    /**
     * Same as the first constructor, but the base also receives the container that onPrepare later
     * renders into.
     */
    public ExpressBannerAd(Activity activity, String ad_key, SjmBannerAdListener adListener, ViewGroup container) {
        super(activity, ad_key, adListener, container);
        if (null == adRequest) {
            adRequest = new AdRequest(getActivity(), ad_key, this);
        }
        adRequest.setParameter("oaid", SjmDeviceId.getDeviceId(getActivity()));
        adRequest.setParameter("debug_mode", Boolean.TRUE);//是否调试模式
        adRequest.setParameter("bid_floor", 0.01);//底价
    }


    /**
     * Precondition: adInfo must already be set by setAdInfo, because the image URL, the click
     * handling and the view registration all read it. Each call inflates a new layout, so the
     * fields for the views always point at the latest render.
     */
    private void renderExpressView(final ViewGroup adContainerBanner) {
        final View expressView = LayoutInflater.from(getActivity()).inflate(R.layout.sjm_express_view, null);
        adContainer = expressView.findViewById(R.id.sjm_nativeAdContainer);
        posterView = expressView.findViewById(R.id.sjm_img_poster);
        closeButton = expressView.findViewById(R.id.sjm_close_iv);
        adContainer.setVisibility(View.VISIBLE);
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

        // Old children are removed first, so a repeated render replaces the previous banner
        // instead of stacking a second one.
        adContainerBanner.removeAllViews();
        adContainerBanner.addView(expressView);
        // The poster is registered with the ad only after it is attached to the container, and the
        // show event follows.
        adInfo.registerView(posterView);

        onSjmAdShow();
    }

    /**
     * Hides the three inflated views, then clears the base's container field, not the view passed
     * to renderExpressView. onPrepare passes that same container, so the rendered banner is what
     * gets removed.
     */
    private void hideAd() {
        adContainer.setVisibility(View.GONE);
        posterView.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        onSjmAdClosed();
    }

    /**
     * Clears whatever the previous request left on screen. Nothing is done while either the
     * container or the request is null.
     */
    private void removeAds() {
        if (container != null && null != adRequest) {
            container.removeAllViews();
        }
    }

    @Override
    public void loadConfig(JSONObject configData) {
        super.loadConfig(configData);
        try {
            // A missing "sharing" key gives 0.8. A value that fails to parse leaves clickRatio
            // unchanged, and a missing "price" gives 400.
            this.clickRatio = Float.parseFloat(configData.optString("sharing", "0.8"));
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
    public void requestAd() {
        // The base runs first, then the old banner is removed, then the new load starts.
        super.requestAd();
        removeAds();
        adRequest.load();

    }

    public void setAdInfo(NativeAdInfo adData) {
        adInfo = adData;
        onSjmAdLoaded();
        // Cached ads are only stored and reported as loaded. Rendering them is left to a later
        // onPrepare call.
        if (!cached) onPrepare();
    }


    @Override
    public int getRealEcpm() {
        try {
            if (adInfo != null) {
                // The eCPM is scaled by 100 and truncated, so 1.234 gives 123. It also overwrites
                // price, so the configured value is replaced once an ad is present.
                price = (int) (adInfo.getEcpm() * 100.0);
                return price;
            }
        } catch (Throwable ignored) {
        }
        return price;
    }

    /**
     * Works like getRealEcpm, then applies the sharing ratio. For example, an eCPM of 1.5 gives
     * 150 × 0.8 = 120. With no ad and the default config, it gives 400 × 0.8 = 320.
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
        return (int) (price * clickRatio);
    }

    @Override
    public void onPrepare() {
        renderExpressView(container);
    }


    @Override
    public void setData(Object data) {
        // The object must be a NativeAdInfo, or the cast throws ClassCastException.
        setAdInfo((NativeAdInfo) data);
    }


    @Override
    public void setContainer(ViewGroup container) {
        super.setContainer(container);
    }

    @Override
    public void release() {

    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void setRefreshInterval(int interval) {
        super.setRefreshInterval(interval);
    }

    @Override
    public void onAdError(AdException exception) {
        // Keeps the exception's code and message unchanged in the SjmAdError passed to the
        // listener.
        this.onSjmAdError(new SjmAdError(exception.getCode(), exception.getErrorMessage()));
    }

    @Override
    public void onError(int type, int code, String msg) {
        // Reports the error to the ad only when one is loaded. Type 0 becomes code 105 with "no
        // data". Any other type becomes 101, with the numeric code as text. msg is not used.
        if (this.adInfo != null) {
            this.adInfo.reportError(type == 0 ? 105 : 101, type == 0 ? "no data" : String.valueOf(code));
        }
    }

    @Override
    public void reportExposure() {
        // The exposure is forwarded only when an ad has been set, so early calls do nothing.
        if (null != this.adInfo) {
            this.adInfo.reportExposure();
        }
    }

}
