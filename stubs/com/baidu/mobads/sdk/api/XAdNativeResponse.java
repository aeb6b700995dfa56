// Stand-in for the Baidu Mobads SDK (see README): the native ad the feed request answers.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

import standin.StandIn;

/**
 * Texts and image URLs to build a view from; once a view is registered, the ad reports onADExposed
 * when the view is on screen and onAdClick when a click view is clicked.
 */
public class XAdNativeResponse implements NativeResponse {
    private final String title;
    private final String desc;
    private final String imageUrl;

    XAdNativeResponse(String title, String desc, String imageUrl) {
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return imageUrl;
    }

    public String getBaiduLogoUrl() {
        return imageUrl;
    }

    public void registerViewForInteraction(View adView, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick();
                }
            });
        }
        StandIn.whenShown(adView, new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        });
    }

    /**
     * The stand-in's ad has no privacy or permission links, so nobody is told of them.
     */
    public void setAdPrivacyListener(AdPrivacyListener listener) {
    }
}
