// Stand-in for the Kuaishou ad SDK (see README): a feed (express) ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

/**
 * Its view is a plain view: shown on screen it reports show, clicked it reports a click.
 */
public class KsFeedAd extends KsBidAd {
    private AdInteractionListener listener;

    KsFeedAd(long posId) {
        super(posId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * A plain view plays no sound.
     */
    public void setVideoSoundEnable(boolean videoSoundEnable) {
    }

    public View getFeedView(Context context) {
        View view = StandIn.plainView(context, "KS feed", 0xFF2E7D32, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        StandIn.whenShown(view, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
