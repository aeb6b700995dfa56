package com.sjm.sjmsdk.ad;

import android.view.ViewGroup;

/**
 * One loaded ad of a list, for the app to show where it likes.
 */
public interface SjmNativeAd {

    /**
     * Puts the ad's view in the container, in place of what it holds; the ad reports its show once
     * the view is on screen.
     */
    void render(ViewGroup container);
}
