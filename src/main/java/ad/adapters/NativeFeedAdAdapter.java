/*
 * Builds a dialog-style interstitial from a Baidu native feed ad. requestAd creates a new native
 * manager and loads with fixed request extras, and onNativeLoad keeps only the first response
 * before reporting loaded. onPrepare inflates a layout and fills it with the response's title,
 * description, logo and main image. The dialog is shown only once the main image has loaded. The
 * image frame is registered with the SDK as the clickable area, so clicks, exposure and exposure
 * failure reach the listener. The close button cancels the dialog and reports closed.
 */
package ad.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class NativeFeedAdAdapter extends InterstitialAdBase implements BaiduNativeManager.FeedAdListener{


    private static final String TAG = "e";
    private BaiduNativeManager nativeManager;
    XAdNativeResponse nativeResponse;
    private boolean loading;
    int feedWidth = 300;
    int feedHeight = 300;

    public NativeFeedAdAdapter(Activity activity, String posId, SjmInterstitialAdListener listener) {
        super(activity, posId, listener);
    }

    private void loadFeed(){
        this.loading = true;
        // Every request carries the same literal extras regardless of what the host app shows.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .addExtra("sex", "1")
                .addExtra("fav_book", "这是小说的名称1/这是小说的名称2/这是小说的名称3")
                .addExtra("page_title", "测试书名")
                .addExtra("page_content_id", "10930484090")
                .addExtra("page_content_category", "一级分类/二级分类")
                .addExtra("page_content_label", "标签1/标签2/标签3")
                .build();
        nativeManager = new BaiduNativeManager(getActivity(), posId);
        nativeManager.loadFeedAd(requestParameters,this);
    }

    View adView;

    SjmCommonDialog dialog;

    @Override
    public void attachActivity(Activity activity) {
        // Called before a successful load, this returns without any callback, so the listener is
        // not told the ad is not ready.
        if(nativeResponse==null){
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The view is inflated without a parent because SjmCommonDialog hosts it later.
        adView = inflater.inflate(R.layout.sjm_bd_feed_native_ad, null, false);
        TextView title = adView.findViewById(R.id.sjm_native_title);
        TextView subTitle = adView.findViewById(R.id.sjm_native_text);
        ImageView bdlogo = adView.findViewById(R.id.sjm_native_baidulogo);
        ImageView imageView = adView.findViewById(R.id.sjm_native_main_image);
        ImageButton cancel = adView.findViewById(R.id.sjm_button_close);
        FrameLayout fl = adView.findViewById(R.id.sjm_bd_fl);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button is inside adView, which becomes visible only through the
                // dialog, so dialog is already set when it can be tapped.
                dialog.cancel();
                dialog = null;
                notifyClosed();
            }
        });
        title.setText(nativeResponse.getTitle());
        subTitle.setText(nativeResponse.getDesc());
        // With no main image the load is reported as error 10500, and neither the dialog nor the
        // click registration is set up.
        if (TextUtils.isEmpty(nativeResponse.getImageUrl())) {
            onSjmAdError(new SjmAdError(10500, "广告素材为空"));
            return;
        }
        x.image().bind(bdlogo, nativeResponse.getBaiduLogoUrl());//baidu logo
        // The dialog appears only from onSuccess, so a failed image load reports 10501 and nothing
        // is shown.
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
        fl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        List<View> clickViews = new ArrayList<View>();
        clickViews.add(fl);
        // The frame serves as both the ad container and the single clickable view, so title and
        // description taps are not counted as clicks.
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

            // Any SDK exposure-failure reason is reported as 10500.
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
        // Responses after the first are discarded, and each new load replaces the kept response.
        // An empty list reports error 10500.
        if (list.size() > 0) {
            nativeResponse = (XAdNativeResponse) list.get(0);
            onSjmAdLoaded();
        } else {
            onSjmAdError(new SjmAdError(10500, "广告数据为空"));
        }
    }

    @Override
    public void onNoAd(int code, String message) {
        onSjmAdError(new SjmAdError(code,message));
    }

    @Override
    public void onVideoDownloadFailed() {
        // A failed video download is reported as error code 10000.
        onSjmAdError(new SjmAdError(10000,"视频下载失败"));
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

}
