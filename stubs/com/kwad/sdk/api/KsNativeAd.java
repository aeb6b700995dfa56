// Stand-in for the Kuaishou ad SDK (see README): a native (self-rendered) ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

/**
 * A video ad for an odd posId, an image ad for an even one; both carry one image, a small PNG
 * that needs no network. The app's views report clicks and, once on screen, the show; the video
 * view, once on screen, plays: ready, start, complete.
 */
public class KsNativeAd {
    private final long posId;
    private AdInteractionListener interactionListener;
    private VideoPlayListener videoPlayListener;

    KsNativeAd(long posId) {
        this.posId = posId;
    }

    /**
     * 1 for a video ad, 2 for an image ad.
     */
    public int getMaterialType() {
        return posId % 2 == 1 ? 1 : 2;
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage(StandIn.IMAGE_URL));
    }

    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        interactionListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    interactionListener.onAdClicked(v, KsNativeAd.this);
                }
            });
        }
        StandIn.whenShown(container, new Runnable() {
            @Override
            public void run() {
                interactionListener.onAdShow(KsNativeAd.this);
            }
        });
    }

    /**
     * Null for an image ad.
     */
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        if (getMaterialType() != 1) {
            return null;
        }
        View view = StandIn.plainView(context, "KS video", 0xFF283593, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, KsNativeAd.this);
                }
            }
        });
        StandIn.whenShown(view, new Runnable() {
            @Override
            public void run() {
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlayReady();
                    videoPlayListener.onVideoPlayStart();
                    videoPlayListener.onVideoPlayComplete();
                }
            }
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        boolean handleDownloadDialog(DialogInterface.OnClickListener downloadClickListener);
    }

    public interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int code, int extra);
    }
}
