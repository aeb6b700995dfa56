// Stand-in for the Baidu Mobads SDK (see README): the banner view.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import standin.StandIn;

/**
 * Requests its ad when built; the ad, a plain view, goes inside the banner (onAdReady), which
 * reports onAdShow once it is on screen and onAdClick when clicked.
 */
public class AdView extends RelativeLayout {
    private AdViewListener listener;

    public AdView(Activity activity, String adPlaceId) {
        super(activity);
        new AdPlace() {
            @Override
            void onAd() {
                addView(StandIn.plainView(getContext(), "Baidu banner", 0xFF1565C0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick(new JSONObject());
                    }
                }), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                listener.onAdReady(AdView.this);
                StandIn.whenShown(AdView.this, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow(new JSONObject());
                    }
                });
            }

            @Override
            void onError(int code, String message) {
                listener.onAdFailed(message);
            }
        }.request(adPlaceId);
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
