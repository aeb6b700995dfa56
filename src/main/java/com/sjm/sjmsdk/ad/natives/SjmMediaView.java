/*
 * A plain FrameLayout where a native ad's video plays. SjmNativeAdData.bindMediaView binds it
 * before the ad is on screen.
 */
package com.sjm.sjmsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Where a native ad's video plays.
 */
public class SjmMediaView extends FrameLayout {

    public SjmMediaView(Context context) {
        super(context);
    }

    public SjmMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
