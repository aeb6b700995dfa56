/*
 * Adapts Kuaishou native ads to the full-screen video feed. setPosition asks the Kuaishou load
 * manager for count ads, with this adapter as the listener. onNativeAdLoad wraps each loaded ad in
 * a FeedItem and hands the list to setAdList. When the app renders an item, the FeedItem builds a
 * muted video view, or an image view when the ad gives no video view. It then registers that view
 * for interaction and swaps it into the container. Load errors, clicks, shows, video start,
 * completion and play errors all go to the base's onSjm relays.
 */
package ks;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;
import com.sjm.sjmsdk.adcore.express.ExpressFullVideoFeedAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sjm.xuitls.x;

/**
 * Loads Kuaishou native video ads for a full-screen video feed; an ad without a video shows its
 * image.
 */
public class KsExpressFullVideoFeedAdapter extends ExpressFullVideoFeedAdapter implements KsLoadManager.NativeAdListener {

    public KsExpressFullVideoFeedAdapter(Activity activity, String codeId, SjmSize adSize, SjmExpressFeedFullVideoListener listener) {
        super(activity, codeId, adSize, listener);
    }

    @Override
    public void setPosition(int count) {
        // A code id that is not a number leaves the scene null, which the SDK answers with an error.
        KsScene scene = null;
        try {
            scene = new KsScene.Builder(Long.parseLong(codeId)).adNum(count).build();
        } catch (NumberFormatException e) {
        }
        KsAdSDK.getLoadManager().loadNativeAd(scene, this);
    }

    @Override
    public void onError(int code, String message) {
        onSjmAdError(new SjmAdError(code, message));
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> list) {
        List<SjmExpressFeedFullVideoAd> ads = new ArrayList<>();
        // Every loaded ad becomes one feed item, in the SDK's order; an empty list gives setAdList
        // an empty list.
        for (KsNativeAd nativeAd : list) {
            ads.add(new FeedItem(nativeAd));
        }
        setAdList(ads);
    }

    private class FeedItem implements SjmExpressFeedFullVideoAd, KsNativeAd.AdInteractionListener, KsNativeAd.VideoPlayListener {
        private final KsNativeAd nativeAd;

        FeedItem(KsNativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }

        @Override
        public void render(ViewGroup container) {
            // The listener is set before the video view is made, so the video events of that view
            // reach this item's relays.
            nativeAd.setVideoPlayListener(this);
            // Sound is disabled in the play config, so the feed video starts muted.
            View adView = nativeAd.getVideoView(getActivity(), new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).build());
            // A null view means the ad gives no video. The fallback reads the first entry of the
            // image list, so that list must hold at least one image.
            if (adView == null) {
                ImageView imageView = new ImageView(getActivity());
                x.image().bind(imageView, nativeAd.getImageList().get(0).getImageUrl());
                adView = imageView;
            }
            // Only the ad view is registered for interaction, within the container that is about
            // to hold it. Clicks and shows come back to onAdClicked and onAdShow.
            nativeAd.registerViewForInteraction(container, Collections.singletonList(adView), this);
            // The container is cleared first, so it holds just this ad even if it held an earlier
            // item.
            container.removeAllViews();
            container.addView(adView);
        }

        @Override
        public void onAdClicked(View view, KsNativeAd ad) {
            onSjmAdClicked();
        }

        @Override
        public void onAdShow(KsNativeAd ad) {
            onSjmAdShow();
        }

        @Override
        public void onDownloadTipsDialogShow() {
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
        }

        @Override
        public boolean handleDownloadDialog(DialogInterface.OnClickListener downloadClickListener) {
            // Returning false leaves the download dialog to the SDK's own handling.
            return false;
        }

        @Override
        public void onVideoPlayReady() {
        }

        @Override
        public void onVideoPlayStart() {
            onSjmAdVideoStart();
        }

        @Override
        public void onVideoPlayPause() {
        }

        @Override
        public void onVideoPlayResume() {
        }

        @Override
        public void onVideoPlayComplete() {
            onSjmAdVideoComplete();
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            // The message joins both numbers; for example, code 1 with extra 2 gives "error.1:2".
            onSjmAdError(new SjmAdError(code, "error." + code + ":" + extra));
        }
    }
}
