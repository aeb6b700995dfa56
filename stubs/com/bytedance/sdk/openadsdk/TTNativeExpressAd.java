// Stand-in for the CSJ ad SDK (see README): an express ad (the banner), a plain view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTNativeExpressAd extends ExpressAd {
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot adSlot, String word, int color) {
        super(context, adSlot, word, color);
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * One plain view: there is nothing to rotate.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    void reportRender(float width, float height) {
        listener.onRenderSuccess(view, width, height);
    }

    @Override
    protected void reportShow() {
        // The interaction type here is always the browser one, while the real SDK passes the type
        // the served ad actually has.
        listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_BROWSER);
    }

    @Override
    protected void reportClick() {
        listener.onAdClicked(view, TTAdConstant.INTERACTION_TYPE_BROWSER);
    }
}
