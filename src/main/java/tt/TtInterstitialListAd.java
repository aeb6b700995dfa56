/*
 * Shows a CSJ express interstitial in the app's own dialog. requestAd clears the ready flag and
 * asks for one interaction express ad. On load, the first ad gets this class as its listener and
 * is rendered, and only a successful render sets rendered and reports the ad loaded.
 * attachActivity needs that flag and clears it, so each render is shown at most once. It puts the
 * ad's view in an SjmCommonDialog, whose dismissal reports the close.
 */
package tt;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.sjm.sjmsdk.utils.SjmCommonDialog;

import java.util.List;

import ad.adapter.AdManager;
import app.ad.adapters.InterstitialAdBase;

/**
 * Express interstitial: loads a list of one express ad and renders it; the rendered ad counts as
 * loaded and is shown once in a dialog, whose dismissal reports the close.
 */
public class TtInterstitialListAd extends InterstitialAdBase implements TTAdNative.NativeExpressAdListener,
        TTNativeExpressAd.ExpressAdInteractionListener {
    /**
     * Fetched once, at construction; its ttAdNative does the loading.
     */
    private final AdManager adManager;
    private TTNativeExpressAd expressAd;
    /**
     * True from a successful render until the ad is shown or a new request starts; attachActivity
     * checks it.
     */
    private boolean rendered;

    public TtInterstitialListAd(Activity activity, String codeId, SjmInterstitialAdListener listener) {
        super(activity, codeId, listener);
        adManager = AdManager.getInstance(activity);
    }

    @Override
    public void requestAd() {
        // Cleared so an earlier render is not shown while a new ad loads.
        rendered = false;
        // Asks for one ad, with 600 by 600 as the accepted image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setAdCount(1)
                .setImageAcceptedSize(600, 600)
                .build();
        adManager.ttAdNative.loadInteractionExpressAd(adSlot, this);
    }

    @Override
    public void attachActivity(Activity activity) {
        if (!rendered) {
            notifyNotReady();
            return;
        }
        // Cleared before the dialog opens, so a second call reports not ready instead of reusing
        // the view.
        rendered = false;
        SjmCommonDialog dialog = new SjmCommonDialog(activity, expressAd.getExpressAdView());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dismissed) {
                // Every dismissal of the dialog reports the close.
                notifyClosed();
            }
        });
        dialog.show();
    }

    @Override
    public void onPrepare() {
        attachActivity(getActivity());
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Only the first ad is used; an empty list would throw.
        expressAd = list.get(0);
        expressAd.setExpressInteractionListener(this);
        expressAd.render();
    }

    @Override
    public void onError(int code, String msg) {
        onSjmAdError(new SjmAdError(code, msg));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Loaded is reported only after rendering, so the app hears of an ad only once
        // attachActivity can show it.
        rendered = true;
        onSjmAdLoaded();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        onSjmAdError(new SjmAdError(code, msg));
    }

    @Override
    public void onAdShow(View view, int type) {
        onSjmAdShow();
    }

    @Override
    public void onAdClicked(View view, int type) {
        onSjmAdClicked();
    }
}
