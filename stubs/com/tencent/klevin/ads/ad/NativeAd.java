// Stand-in for the Klevin ad SDK (see README): the native ad, drawn by the app from its parts.
package com.tencent.klevin.ads.ad;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandIn;

public class NativeAd extends ViewAd<NativeAd.AdInteractionListener> {

    public interface AdInteractionListener extends ViewAd.Listener {
    }

    /**
     * Told, for a video ad, that its video started, then that it played to the end.
     */
    public interface VideoAdListener {
        void onVideoStart();

        void onVideoComplete();
    }

    public interface NativeAdLoadListener extends AdRequest.LoadListener<List<NativeAd>> {
    }

    private VideoAdListener videoAdListener;

    NativeAd(long posId) {
        super(posId);
    }

    /**
     * Answers adCount ads.
     */
    public static void load(NativeAdRequest request, NativeAdLoadListener listener) {
        List<NativeAd> ads = new ArrayList<>();
        for (int i = 0; i < request.adCount; i++) {
            ads.add(new NativeAd(request.posId));
        }
        request.answer(listener, ads);
    }

    public String getTitle() {
        return "Klevin ad " + posId;
    }

    public String getDescription() {
        return "Klevin native ad of position " + posId;
    }

    /**
     * The icon and the one image: StandIn's offline image, so the ad view is its size.
     */
    public String getIcon() {
        return StandIn.IMAGE_URL;
    }

    public List<NativeImage> getImageList() {
        return Collections.singletonList(new NativeImage(StandIn.IMAGE_URL));
    }

    public int getAdViewWidth() {
        return StandIn.IMAGE_SIZE;
    }

    public int getAdViewHeight() {
        return StandIn.IMAGE_SIZE;
    }

    /**
     * The last four digits of the posId; 1002 and 1004 are video (posId 71002 gives a video ad).
     */
    public int getMediaMode() {
        return (int) (posId % 10000);
    }

    /**
     * No app is promoted by the stand-in's ads.
     */
    public int getPromotedType() {
        return 0;
    }

    /**
     * Neither the request nor the init settings give a price here.
     */
    public int getECPM() {
        return 0;
    }

    /**
     * Clicks on clickViews report a click; the container on screen reports the show, and for a
     * video ad the video's start and end.
     */
    public void registerAdInteractionViews(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        this.listener = listener;
        for (View clickView : clickViews) {
            clickView.setOnClickListener(click);
        }
        reportShow(container);
    }

    public void setVideoAdListener(VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    public void destroy() {
        valid = false;
        listener = null;
        videoAdListener = null;
    }

    @Override
    void shown() {
        int mediaMode = getMediaMode();
        if (videoAdListener != null && (mediaMode == 1002 || mediaMode == 1004)) {
            videoAdListener.onVideoStart();
            videoAdListener.onVideoComplete();
        }
    }
}
