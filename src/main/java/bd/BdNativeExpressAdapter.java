/*
 * Loads one Baidu feed ad for an express placement and draws it itself. onAdPrepared asks for feed
 * ads, and onNativeLoad keeps the first and reports the load. onAdReady inflates a view with the
 * ad's image and a close button into adContainer. The response then reports exposure and clicks
 * back through the base's notify methods. An empty or failed load becomes an error.
 */
package bd;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;

import java.util.Collections;
import java.util.List;

import app.ad.adapters.NativeExpressAdAdapter;
import sjm.xuitls.x;

/**
 * Shows one Baidu feed ad as an express ad: its image in adContainer, with a close button.
 */
public class BdNativeExpressAdapter extends NativeExpressAdAdapter implements BaiduNativeManager.FeedAdListener,
        NativeResponse.AdInteractionListener {
    private XAdNativeResponse nativeResponse;

    public BdNativeExpressAdapter(Activity activity, String posId, SjmNativeExpressAdListener listener, ViewGroup adContainer) {
        super(activity, posId, listener, adContainer);
    }

    @Override
    public void onAdPrepared() {
        // A new BaiduNativeManager is made for each load, with this adapter as its feed listener.
        RequestParameters parameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        new BaiduNativeManager(getContext(), posId).loadFeedAd(parameters, this);
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // A null or empty list is reported as error 10500 instead of a load, and nativeResponse is
        // left unset.
        if (list == null || list.isEmpty()) {
            onSjmAdError(new SjmAdError(10500, "广告数据为空"));
            return;
        }
        // Only the first response is used; the cast throws ClassCastException if it is not an
        // XAdNativeResponse.
        nativeResponse = (XAdNativeResponse) list.get(0);
        onSjmAdLoaded();
        // The view is built here only when isVisible is false; otherwise onAdReady is not called
        // from this method.
        if (!isVisible) {
            onAdReady();
        }
    }

    @Override
    public void onAdReady() {
        // The container is passed for layout params only (false), so the view is attached below,
        // after its click view is registered.
        View adView = LayoutInflater.from(getContext()).inflate(R.layout.sjm_express_view, adContainer, false);
        ImageView posterView = adView.findViewById(R.id.sjm_img_poster);
        adView.findViewById(R.id.sjm_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing empties the whole container before the close is reported.
                adContainer.removeAllViews();
                notifyAdClosed();
            }
        });
        x.image().bind(posterView, nativeResponse.getImageUrl());
        // Only the poster image is registered as a click view, and this adapter hears the exposure
        // and clicks.
        nativeResponse.registerViewForInteraction(adView, Collections.<View>singletonList(posterView), null, this);
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    @Override
    public void onNativeFail(int code, String message) {
        onSjmAdError(new SjmAdError(code, message));
    }

    @Override
    public void onNoAd(int code, String message) {
        onSjmAdError(new SjmAdError(code, message));
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onADExposed() {
        onSjmAdShow();
    }

    @Override
    public void onADExposureFailed(int reason) {
        // A failed exposure is reported as a render failure, not as a load error.
        notifyRenderFail();
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onAdClick() {
        onSjmAdClicked();
    }

    @Override
    public void onAdUnionClick() {
    }
}
