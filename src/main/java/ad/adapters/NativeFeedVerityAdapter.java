/*
 * Builds a dialog-style interstitial from a Baidu native feed ad, with the request sized to the
 * screen. requestAd creates a new native manager and loads, and onNativeLoad keeps only the first
 * response before reporting loaded. onPrepare inflates a layout and fills it with the response's
 * title, description, icon and main image, then shows the dialog once the main image has loaded.
 * Both the action button and the surrounding layout are registered as clickable views, so clicks,
 * exposure and exposure failure reach the listener. The close button cancels the dialog and
 * reports closed.
 */
package ad.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ad.adapters.InterstitialAdBase;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.sjm.sjmsdk.utils.SjmCommonDialog;

import java.util.ArrayList;
import java.util.List;

import imageload.ImageLoadCallback;
import imageload.ImageLoadResult;
import sjm.xuitls.x;

public class NativeFeedVerityAdapter extends InterstitialAdBase implements BaiduNativeManager.FeedAdListener {

    private static final String TAG = "f";
    private BaiduNativeManager nativeManager;
    XAdNativeResponse nativeResponse;
    private boolean loading;
    int feedWidth = 300;
    int feedHeight = 300;

    public NativeFeedVerityAdapter(Activity activity, String posId, SjmInterstitialAdListener listener) {
        super(activity, posId, listener);
    }


    private void loadFeed() {
        this.loading = true;
        // The requested size is the screen width less 160 px by three fifths of the screen height.
        // Example: a 1080×2340 screen requests 920×1404. Integer math truncates, so a height of
        // 2341 also gives 1404.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels - 160;
        int height = getActivity().getResources().getDisplayMetrics().heightPixels * 3 / 5;
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(4).setWidth(width).setHeight(height)
                .build();
        nativeManager = new BaiduNativeManager(getActivity(), posId);
        nativeManager.loadFeedAd(requestParameters, this);
    }

    View adView;
    SjmCommonDialog dialog;

    @Override
    public void attachActivity(Activity activity) {
        // Without a loaded response this returns without notifying anyone.
        if (nativeResponse == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The view is inflated with no parent because the dialog becomes its host.
        adView = inflater.inflate(R.layout.sjm_bd_feed_native_verity_ad, null, false);
        TextView title = adView.findViewById(R.id.sjm_native_title);
        TextView subTitle = adView.findViewById(R.id.sjm_native_text);
        ImageView logo = adView.findViewById(R.id.sjm_native_icon_image);
        ImageView imageView = adView.findViewById(R.id.sjm_native_main_image);
        ImageButton cancel = adView.findViewById(R.id.sjm_button_close);
        Button button = adView.findViewById(R.id.sjm_inter_btn);
        RelativeLayout fl = adView.findViewById(R.id.sjm_bd_fl);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button lives in adView, which is visible only inside the dialog, so
                // dialog is set whenever the button can be tapped.
                dialog.cancel();
                dialog = null;
                notifyClosed();
            }
        });
        title.setText(nativeResponse.getTitle());
        subTitle.setText(nativeResponse.getDesc());
        // An empty main image URL reports 10500 before any image binding or click registration
        // happens.
        if (TextUtils.isEmpty(nativeResponse.getImageUrl())) {
            onSjmAdError(new SjmAdError(10500, "广告素材为空"));
            return;
        }
        // Unlike the other feed adapter, this shows the ad's icon instead of the Baidu logo.
        x.image().bind(logo, nativeResponse.getIconUrl());
        // The dialog is shown only after the main image loads successfully; a load error reports
        // 10501 instead.
        x.image().bind(imageView, nativeResponse.getImageUrl(), new ImageLoadCallback() {
            @Override
            public void onCancelled(ImageLoadResult result) {

            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                onSjmAdError(new SjmAdError(10501, "素材加载失败"));
            }

            @Override
            public void onSuccess(Object result) {
                showDialog((Drawable) result);
            }

            private void showDialog(Drawable drawable) {
                // The dialog uses the adapter's own activity, not the activity passed to
                // attachActivity.
                dialog = new SjmCommonDialog(getActivity(), adView);
                dialog.show();
            }

            @Override
            public void onFinished() {

            }
        });
        // The button and the whole layout both count as click targets, so a tap on either reports
        // a click.
        List<View> clickViews = new ArrayList<View>();
        clickViews.add(button);
        clickViews.add(fl);
        nativeResponse.registerViewForInteraction(fl, clickViews, null, new NativeResponse.AdInteractionListener() {

            @Override
            public void onAdClick() {
                //点击
                onSjmAdClicked();
            }

            @Override
            public void onADExposed() {
                //已经曝光
                onSjmAdShow();
            }

            // Every exposure-failure reason from the SDK maps to the same code 10500.
            @Override
            public void onADExposureFailed(int reason) {
                //曝光失败
                onSjmAdError(new SjmAdError(10500, "渲染失败"));
            }

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void onAdUnionClick() {
            }
        });
        nativeResponse.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
            @Override
            public void onADFunctionClick() {

            }

            @Override
            public void onADPermissionClose() {
            }

            @Override
            public void onADPermissionShow() {
            }

            @Override
            public void onADPrivacyClick() {
            }
        });
    }

    @Override
    public void onPrepare() {
        attachActivity(getActivity());
    }

    @Override
    public void requestAd() {
        loadFeed();
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onNativeFail(int code, String message) {
        onSjmAdError(new SjmAdError(code, message));
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // Only the first response is kept, and an empty list reports error 10500.
        if (list.size() > 0) {
            nativeResponse = (XAdNativeResponse) list.get(0);
            onSjmAdLoaded();
        } else {
            onSjmAdError(new SjmAdError(10500, "广告数据为空"));
        }
    }

    @Override
    public void onNoAd(int code, String message) {
        onSjmAdError(new SjmAdError(code, message));
    }

    @Override
    public void onVideoDownloadFailed() {
        // A failed video download is reported with the fixed code 10000.
        onSjmAdError(new SjmAdError(10000, "视频下载失败"));
    }

    @Override
    public void onVideoDownloadSuccess() {

    }
}
