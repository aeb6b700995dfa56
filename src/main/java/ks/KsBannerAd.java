/*
 * Requests one Kuaishou feed ad on each requestAd call and shows it in the container passed to the
 * base class. The SDK answers the load with onFeedAdLoad or onError, then sends the ad's show,
 * click and dislike callbacks here, and each is passed on to the base's onSjm methods. The
 * container is emptied before the ad's view goes in, and again on dislike.
 */
package ks;

import android.app.Activity;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import java.util.List;

import app.ad.adapters.BannerAdBase;

/**
 * Banner of the Kuaishou SDK: one express feed ad, whose view replaces what the container held.
 */
public class KsBannerAd extends BannerAdBase implements KsLoadManager.FeedAdListener, KsFeedAd.AdInteractionListener {

    public KsBannerAd(Activity activity, String posId, SjmBannerAdListener listener) {
        this(activity, posId, listener, null);
    }

    public KsBannerAd(Activity activity, String posId, SjmBannerAdListener listener, ViewGroup container) {
        super(activity, posId, listener, container);
    }

    /**
     * posId must parse as a long. Before the SDK is initialised there is no load manager, and
     * 999988 is reported instead.
     */
    @Override
    public void requestAd() {
        if (KsAdSDK.getLoadManager() == null) {
            onSjmAdError(new SjmAdError(999988, "SDK初始化尚未完成！"));
            return;
        }
        // adNum(1) asks for a single ad, which is why onFeedAdLoad reads only the first list
        // entry.
        KsScene scene = new KsScene.Builder(Long.parseLong(posId)).adNum(1).build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, this);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        // The adapter registers as the ad's interaction listener before its view is shown, so show
        // and click events reach this class.
        KsFeedAd feedAd = list.get(0);
        feedAd.setAdInteractionListener(this);
        onSjmAdLoaded();
        // Clearing the container first means a second successful load replaces the earlier ad
        // instead of stacking views.
        container.removeAllViews();
        container.addView(feedAd.getFeedView(getActivity()));
    }

    @Override
    public void onError(int code, String msg) {
        onSjmAdError(new SjmAdError(code, msg));
    }

    @Override
    public void onAdClicked() {
        onSjmAdClicked();
    }

    @Override
    public void onAdShow() {
        onSjmAdShow();
    }

    @Override
    public void onDislikeClicked() {
        // The view is removed before the close is reported, so the listener sees an empty
        // container.
        container.removeAllViews();
        onSjmAdClosed();
    }

    /**
     * The download tips dialog events reach neither the listener nor the base.
     */
    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }
}
