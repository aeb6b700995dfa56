// Stand-in for the CSJ ad SDK (see README): what the express ads (banner, feed) share.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import standin.PlainViewAd;
import standin.StandIn;

/**
 * Reports render success, at the size asked for, on the looper after render(); its show when its
 * view is on screen, and its clicks. A plain view has no dislike button, so nobody is told of a
 * dislike.
 */
abstract class ExpressAd extends PlainViewAd {
    private final AdSlot adSlot;

    ExpressAd(Context context, AdSlot adSlot, String word, int color) {
        super(context, word, color, adSlot.imageWidth, adSlot.imageHeight);
        this.adSlot = adSlot;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                reportRender(adSlot.imageWidth, adSlot.imageHeight);
            }
        });
    }

    abstract void reportRender(float width, float height);
}
