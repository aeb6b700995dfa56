/*
 * Loads a splash ad through the shared AdManager's TTAdNative and places its view in the adapter's
 * container. Loading starts from attachAd or setAdDismissed, each of which lets the base class act
 * first. The SDK then calls back onSplashRenderSuccess, which stores the ad and registers this
 * instance for its events. The ad is attached at once, or later in setAdContainer when only
 * fetching. Load and render failures, shows, clicks and close types are translated into the base
 * class's notify calls, and setExtraConfig supplies the ratio and price used by getAdWidth and
 * getPrice.
 */
package ad.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import org.json.JSONObject;

import util.ScreenUtils;

public class SplashAdAdapter extends adapter.SplashAdAdapter implements CSJSplashAd.SplashAdListener, TTAdNative.CSJSplashAdListener, TTAppDownloadListener {

    /**
     * Set when rendering succeeds; showSplashView reads its view, so that method may run only
     * after this has been set.
     */
    private CSJSplashAd splashAd;
    /**
     * Nothing in this class assigns this flag, so it stays false and loadSplashAd takes the branch
     * that sizes the image to the screen.
     */
    private boolean expressMode = false;
    private AdManager adManager;

    public SplashAdAdapter(Activity activity, SjmSplashAdListener splashAdListener, String posId, int timeout) {
        super(activity, splashAdListener, posId, timeout);
        adManager = AdManager.getInstance(activity);
    }

    private void showSplashView() {
        View view = splashAd.getSplashView();
        new StringBuilder().append("this.isFetchAdOnly=").append(isFetchAdOnly).append(",,").append(adContainer != null).append(",,dd=").append(getActivity2().isFinishing());
        // The view is attached only when the SDK returns one, a container exists and the activity
        // is not finishing; removeAllViews keeps a reused container from holding an earlier ad.
        if (view != null && adContainer != null&&!getActivity2().isFinishing()) {
            //把开屏广告加载到页面view中
            adContainer.removeAllViews();
            adContainer.addView(view);
        }
    }

    private void loadSplashAd() {
        // No request is made until the SDK reports initialization; the listener gets error 999985
        // instead.
        if (!adManager.isInitialized(getActivity2())) {
            super.notifyError(new SjmAdError(999985, "SDK初始化尚未完成！"));
            return;
        }
        AdSlot adSlot ;
        if(expressMode){
            float expressWidth = ScreenUtils.getExpressWidth(getActivity2());
            float expressHeight = ScreenUtils.getExpressHeight(getActivity2());
            adSlot = new AdSlot.Builder()
                    .setCodeId(adId) //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920) //图像期望大小
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .build();

        }else {
            int width = ScreenUtils.getScreenWidth(getActivity2());
            int height = ScreenUtils.getScreenHeight(getActivity2());
             adSlot = new AdSlot.Builder()
                    .setCodeId(adId) //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(width, height) //图像期望大小
                    .build();
        }

        // The timeout is given in seconds and passed on in milliseconds, so 3 becomes 3000.
        adManager.ttAdNative.loadSplashAd(adSlot, this, timeout * 1000);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public int getAdWidth() {
        // Price scaled by the sharing ratio and truncated, so 400 with 0.8 gives 320 and 401 with
        // 0.75 gives 300.
        return ((int) (price * ratio));
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onInstalled(String fileName, String appName) {

    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
        super.notifyClicked();
    }

    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
        // Close types 1 and 3 are reported as a dismissal and 2 as the countdown ending; any other
        // value is not reported.
        switch (closeType) {
            case 1:
            case 3:
                super.notifyDismissed();
                break;
            case 2:
                super.notifyTickOver();
                break;
        }
    }

    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
        super.notifyShow();
    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        // Load failures and render failures both pass the SDK's code and message on unchanged.
        super.notifyError(new SjmAdError(csjAdError.getCode(), csjAdError.getMsg()));
    }

    @Override
    public void onSplashLoadSuccess() {

    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        super.notifyError(new SjmAdError(csjAdError.getCode(), csjAdError.getMsg()));
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        // The load is reported before the view is attached. With isFetchAdOnly set, attaching
        // waits for setAdContainer, unless it came first. Otherwise the view goes into the
        // container at once.
        super.notifyAdLoaded();
        splashAd = csjSplashAd;
        csjSplashAd.setSplashAdListener(this);
        // Download callbacks are registered only for download-type ads, and their handlers here
        // are empty.
        if (splashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            splashAd.setDownloadListener(this);
        }
        if (!isFetchAdOnly || adContainer != null) {
            showSplashView();
        }
    }

    @Override
    public void onAdEvent(int type, int winPrice, String winner) {

    }

    @Override
    public void setExtraConfig(JSONObject extraJson) {
        super.setExtraConfig(extraJson);
        //1.分成比例
        try {
            // optString falls back to "0.8" only when the key is absent; a value that is not a
            // number throws, is caught, and leaves ratio unchanged.
            ratio = Float.parseFloat(extraJson.optString("sharing", "0.8"));
        } catch (Throwable throwable) {
        }
        //2.设置广告价值
        try {
            // optInt yields 400 when the key is missing or unreadable.
            price = extraJson.optInt("price", 400);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public void setAdDismissed() {
        super.setAdDismissed();
        // Each dismissal starts a fresh load after the base class has handled it, as attachAd does
        // below.
        loadSplashAd();
    }

    @Override
    public void attachAd(ViewGroup parent) {
        super.attachAd(parent);
        this.loadSplashAd();
    }

    @Override
    public void setAdContainer(ViewGroup adContainer) {
        super.setAdContainer(adContainer);
        // This covers fetch-only mode when rendering finished before the container arrived; if the
        // container comes first, splashAd is still null and onSplashRenderSuccess attaches the
        // view instead.
        if (isFetchAdOnly && splashAd != null) {
            showSplashView();
        }
    }
}
