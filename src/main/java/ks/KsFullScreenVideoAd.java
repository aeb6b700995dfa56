/*
 * Plays a Kuaishou full-screen video for the placement. requestAd drops any earlier ad and asks
 * for one. onFullScreenVideoAdLoad keeps the first ad and reports it as loaded and cached.
 * onPrepare shows the ad only when one is held and the SDK still reports it enabled; otherwise it
 * reports not ready or a repeat show. Play start counts as the show, play end as completion and
 * page dismissal as the close.
 */
package ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import java.util.List;

import app.ad.adapters.FullScreenVideoAdBase;

/**
 * Full-screen video of the Kuaishou SDK: one loaded video, played once by the SDK over the
 * activity.
 */
public class KsFullScreenVideoAd extends FullScreenVideoAdBase implements KsLoadManager.FullScreenVideoAdListener,
        com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    /**
     * Null until a load succeeds, and reset by every new request; onPrepare checks it first.
     */
    private com.kwad.sdk.api.KsFullScreenVideoAd videoAd;

    public KsFullScreenVideoAd(Activity activity, String posId, SjmFullScreenVideoAdListener listener) {
        super(activity, posId, listener);
    }

    /**
     * posId must parse as a long. Before the SDK is initialised there is no load manager, and
     * 999988 is reported instead.
     */
    @Override
    public void requestAd() {
        // Cleared before anything else, so an older ad cannot be shown while a new request is
        // pending or after it fails.
        videoAd = null;
        if (KsAdSDK.getLoadManager() == null) {
            onSjmAdError(new SjmAdError(999988, "SDK初始化尚未完成！"));
            return;
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(posId)).adNum(1).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, this);
    }

    @Override
    public void onPrepare() {
        if (videoAd == null) {
            notifyNotReady();
        } else if (!videoAd.isAdEnable()) {
            // An ad the SDK no longer reports as enabled gets a repeat-show notice instead of a
            // second play.
            notifyRepeatShow();
        } else {
            videoAd.setFullScreenVideoAdInteractionListener(this);
            videoAd.showFullScreenVideoAd(getActivity(), null);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(List<com.kwad.sdk.api.KsFullScreenVideoAd> list) {
        // The scene asks for one ad, so only index 0 is kept; an empty list would throw here.
        videoAd = list.get(0);
        onSjmAdLoaded();
        notifyVideoCached();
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
    public void onVideoPlayStart() {
        onSjmAdShow();
    }

    @Override
    public void onVideoPlayEnd() {
        notifyVideoComplete();
    }

    @Override
    public void onPageDismiss() {
        notifyClosed();
    }
}
