// Stand-in for the CSJ ad SDK (see README): a splash ad, a plain view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.PlainViewAd;
import standin.StandIn;

/**
 * Reports its show when its view is on screen, then, its countdown being over at once, its close;
 * and its clicks.
 */
public class CSJSplashAd extends PlainViewAd {
    /**
     * The close type of a splash whose countdown ran out.
     */
    private static final int CLOSE_COUNTDOWN_OVER = 2;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context, AdSlot adSlot) {
        super(context, "CSJ splash", 0xFFE65100, adSlot.imageWidth, adSlot.imageHeight);
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored, unlike in the CSJ SDK; this splash's interaction type starts no download.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    @Override
    protected void reportShow() {
        listener.onSplashAdShow(this);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdClose(CSJSplashAd.this, CLOSE_COUNTDOWN_OVER);
            }
        });
    }

    @Override
    protected void reportClick() {
        listener.onSplashAdClick(this);
    }
}
