package com.sjm.sjmsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The view a native ad is bound into; the platforms register it for the ad's clicks.
 */
public class SjmNativeAdContainer extends FrameLayout {

    public SjmNativeAdContainer(Context context) {
        super(context);
    }

    public SjmNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this same view, so platforms that need a ViewGroup can take the container as it is.
     */
    public ViewGroup getContainer() {
        return this;
    }
}
