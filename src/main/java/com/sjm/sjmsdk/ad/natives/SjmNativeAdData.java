package com.sjm.sjmsdk.ad.natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.sjm.sjmsdk.adcore.natives.NativeAdDataProvider;

import java.util.List;

/**
 * A loaded native ad: its texts, images and kind for the app to draw, and the views it binds it to.
 */
public class SjmNativeAdData {
    /**
     * Every method forwards to the provider. This class adds no state and no checks.
     */
    private final NativeAdDataProvider provider;

    public SjmNativeAdData(NativeAdDataProvider provider) {
        this.provider = provider;
    }

    public String getTitle() {
        return provider.getTitle();
    }

    public String getDesc() {
        return provider.getDesc();
    }

    public String getIconUrl() {
        return provider.getIconUrl();
    }

    public String getImgUrl() {
        return provider.getImgUrl();
    }

    public List<String> getImgList() {
        return provider.getImgList();
    }

    /**
     * 2 for a video ad, 1 for an image ad.
     */
    public int getAdPatternType() {
        return provider.getAdPatternType();
    }

    /**
     * The container reports the show once on screen, the click views their clicks.
     */
    public void bindAdToView(Context context, SjmNativeAdContainer container, FrameLayout.LayoutParams layoutParams, List<View> clickViews) {
        provider.bindAdToView(context, container, layoutParams, clickViews);
    }

    /**
     * For a video ad, before the ad is on screen.
     */
    public void bindMediaView(SjmMediaView mediaView, SjmNativeAdMediaListener listener) {
        provider.bindMediaView(mediaView, listener);
    }

    /**
     * This listener hears the show and clicks that bindAdToView sets up.
     */
    public void setNativeAdEventListener(SjmNativeAdEventListener listener) {
        provider.setNativeAdEventListener(listener);
    }

    public void destroy() {
        provider.destroy();
    }
}
