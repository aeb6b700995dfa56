/*
 * Loads one native ad and shows it as a dialog with a title, a description and a main image.
 * setData stores the ad through setAdInfo and reports it as loaded. Display waits for onPrepare,
 * which builds the view through attachActivity, or reports not ready when no ad exists. The dialog
 * is created and shown only after the main image loads successfully. Closing cancels the dialog
 * and notifies the close. Bids come from the ad's eCPM, or from the configured price in ecpm,
 * scaled by sizeRatio.
 */
package app.ads2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.sjm.sjmsdk.core.DeviceId.SjmDeviceId;
import com.sjm.sjmsdk.utils.SjmCommonDialog;

import org.json.JSONObject;

import sjm.xuitls.x;

import app.ad.adapters.InterstitialAdBase;
import imageload.ImageLoadCallback;
import imageload.ImageLoadResult;
import listener.AdEventListener;
import sdk.AdRequest;
import error.AdException;
import model.NativeAdInfo;

public class NativeInterstitialAd extends InterstitialAdBase implements AdEventListener {

    NativeAdInfo adInfo;
    private boolean hasShown;
    View contentView;
    SjmCommonDialog dialog;
    private AdRequest adRequest;
    /**
     * The request receives the device id as "oaid", the debug flag and a bid floor of 0.01, with
     * this object as its listener.
     */
    public NativeInterstitialAd(Activity activity, String ad_key, SjmInterstitialAdListener adListener) {
        super(activity, ad_key, adListener);
        if (null == adRequest) {
            adRequest = new AdRequest(getActivity(), ad_key, this);
        }
        adRequest.setParameter("oaid", SjmDeviceId.getDeviceId(getActivity()));
        adRequest.setParameter("debug_mode", Boolean.TRUE);//是否调试模式
        adRequest.setParameter("bid_floor", 0.01);//底价

    }

    @Override
    public void onAdError(AdException exception) {
        this.onSjmAdError(new SjmAdError(exception.getCode(), exception.getErrorMessage()));
    }

    @Override
    public void onError(int type, int code, String msg) {
        // Type 0 is reported to the ad as 105 with "no data". Other types are reported as 101 with
        // the code as text. The call is skipped when no ad is loaded.
        if (this.adInfo != null) {
            this.adInfo.reportError(type == 0 ? 105 : 101, type == 0 ? "no data" : String.valueOf(code));
        }
    }

    @Override
    public void loadConfig(JSONObject configData) {
        super.loadConfig(configData);
        try {
            // The "sharing" value is kept in sizeRatio and "price" in ecpm. getEcpm uses
            // them as the ratio and the bid.
            this.sizeRatio = Float.parseFloat(configData.optString("sharing", "0.8"));
        } catch (Throwable e) {
            //
        }
        try {
            // A missing "price" key gives 400.
            this.ecpm = configData.optInt("price", 400);
        } catch (Throwable e) {
            //
        }
    }

    @Override
    public int getRealEcpm() {
        try {
            if (adInfo != null) {
                // The eCPM is scaled by 100 and truncated, and ecpm is overwritten with it.
                ecpm = (int) (adInfo.getEcpm() * 100.0);
                return ecpm;
            }
        } catch (Throwable ignored) {
        }
        // Without an ad, the configured price is returned.
        return ecpm;
    }

    @Override
    public void reportExposure() {
        if (null != this.adInfo) {
            this.adInfo.reportExposure();
        }
    }

    /**
     * Precondition: adInfo is non-null, which onPrepare checks. The layout is inflated here, and
     * the dialog that displays it is created later, in showAd.
     */
    @Override
    public void attachActivity(Activity activity) {
        contentView = LayoutInflater.from(activity)
                .inflate(R.layout.sjm_bd_feed_native_ad, null, false);

        TextView title = contentView.findViewById(R.id.sjm_native_title);
        TextView text = contentView.findViewById(R.id.sjm_native_text);
        ImageView baiduLogo = contentView.findViewById(R.id.sjm_native_baidulogo);
        final ImageView mainPicture = contentView.findViewById(R.id.sjm_native_main_image);
        ImageButton close = contentView.findViewById(R.id.sjm_button_close);
        FrameLayout bdLogoView = contentView.findViewById(R.id.sjm_bd_fl);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cleared after cancelling, so the next display builds a new one.
                dialog.cancel();
                dialog = null;
                notifyClosed();
            }
        });
        title.setText(adInfo.getTitle());
        text.setText(adInfo.getDescription());
        // A null or empty image URL reports error 10500 and returns before any image is loaded, so
        // no dialog appears.
        if (TextUtils.isEmpty(adInfo.getImageUrl())) {
            onSjmAdError(new SjmAdError(10500, "广告素材为空"));
            return;
        }
        // A failed image load reports error 10501. Only a successful load leads to showAd and the
        // dialog.
        x.image().bind(mainPicture, adInfo.getImageUrl(), new ImageLoadCallback() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onSjmAdError(new SjmAdError(10501, "素材加载失败"));
            }

            void showAd(Drawable drawable) {
                // The order is: show the dialog, register the image with the ad, then report the
                // show.
                dialog = new SjmCommonDialog(getActivity(), contentView);
                dialog.show();
                adInfo.registerView(mainPicture);
                onSjmAdShow();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(Object result) {
                showAd((Drawable) result);
            }

            @Override
            public void onCancelled(ImageLoadResult loadResult) {

            }
        });
        // Clicks on this frame report to the listener first, then pass to the ad, then are
        // reported by the ad.
        bdLogoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onSjmAdClicked();
                adInfo.performClick(v);
                adInfo.reportClick();
            }
        });
    }

    @Override
    public void onPrepare() {
        // Without loaded data, the listener hears "not ready" and no view is built.
        if (adInfo != null) {
            attachActivity(getActivity());
        } else {
            notifyNotReady();
        }
    }

    @Override
    public void requestAd() {
        // Resets hasShown for the new request before the load starts.
        hasShown = false;
        adRequest.load();
    }

    /**
     * Only stores the ad and reports the load. Nothing is shown until onPrepare runs.
     */
    public void setAdInfo(NativeAdInfo adData) {
        adInfo = adData;
        onSjmAdLoaded();
    }

    /**
     * For example, an eCPM of 1.25 gives 125, times 0.8 gives 100. With no ad and the defaults, it
     * gives 320.
     */
    @Override
    public int getEcpm() {
        try {
            if (adInfo != null) {
                ecpm = (int) (adInfo.getEcpm() * 100.0);
            }
        } catch (Throwable ignored) {
        }
        // 出价乘以分成比例
        return (int) (ecpm * sizeRatio);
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

    }
}
