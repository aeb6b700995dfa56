// Stand-in for the CSJ ad SDK (see README): a feed ad, a plain view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public class TTFeedAd extends ExpressAd {
    private MediationExpressRenderListener listener;

    TTFeedAd(Context context, AdSlot adSlot) {
        super(context, adSlot, "CSJ feed", 0xFF2E7D32);
    }

    public View getAdView() {
        return view;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    @Override
    void reportRender(float width, float height) {
        listener.onRenderSuccess(view, width, height, true);
    }

    @Override
    protected void reportShow() {
        listener.onAdShow();
    }

    @Override
    protected void reportClick() {
        listener.onAdClick();
    }
}
