// Stand-in for the CSJ ad SDK (see README): a feed ad, a plain view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public class TTFeedAd extends ExpressAd {
    private MediationExpressRenderListener listener;
    private VideoAdListener videoAdListener;

    /**
     * Told, once the ad is on screen, that its video started, then that it played to the end.
     */
    public interface VideoAdListener {
        void onVideoAdStartPlay();

        void onVideoAdComplete();
    }

    TTFeedAd(Context context, AdSlot adSlot) {
        super(context, adSlot, "CSJ feed", 0xFF2E7D32);
    }

    public View getAdView() {
        return view;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    public void setVideoAdListener(VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    @Override
    void reportRender(float width, float height) {
        listener.onRenderSuccess(view, width, height, true);
    }

    @Override
    protected void reportShow() {
        listener.onAdShow();
        if (videoAdListener != null) {
            videoAdListener.onVideoAdStartPlay();
            videoAdListener.onVideoAdComplete();
        }
    }

    @Override
    protected void reportClick() {
        listener.onAdClick();
    }
}
