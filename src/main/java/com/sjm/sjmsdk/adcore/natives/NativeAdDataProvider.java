/*
 * Declares what a platform's native ad has to provide: putting the ad into the app's container and
 * media view, sending its events to one listener, destroy and resume, and getters for its text,
 * images, video, app details and price. Every member is abstract, so each platform supplies all of
 * them.
 */
package com.sjm.sjmsdk.adcore.natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdMediaListener;

import java.util.List;

/**
 * A platform's native ad, as SjmNativeAdData shows it.
 */
public interface NativeAdDataProvider {
    /**
     * Receives the app's container, the layout params for the ad inside it, and the views named in
     * clickViews.
     */
    void bindAdToView(Context context, SjmNativeAdContainer container, FrameLayout.LayoutParams layoutParams, List<View> clickViews);

    void bindMediaView(SjmMediaView mediaView, SjmNativeAdMediaListener listener);

    void setNativeAdEventListener(SjmNativeAdEventListener listener);

    void destroy();

    void resume();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    int getPictureWidth();

    int getPictureHeight();

    int getAdPatternType();

    int getVideoDuration();

    String getCTAText();

    boolean isAppAd();

    int getAppStatus();

    int getAppScore();

    double getAppPrice();

    long getDownloadCount();

    int getProgress();

    int getECPM();

    String getECPMLevel();
}
