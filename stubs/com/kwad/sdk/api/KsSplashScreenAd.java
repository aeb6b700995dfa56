// Stand-in for the Kuaishou ad SDK (see README): a splash ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

/**
 * Its view is a plain view: shown on screen it reports show start, then show end (no countdown);
 * clicked it reports a click. It has no skip button.
 */
public class KsSplashScreenAd extends KsBidAd {

    KsSplashScreenAd(long posId) {
        super(posId);
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = StandIn.plainView(context, "KS splash", 0xFFE65100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        StandIn.whenShown(view, new Runnable() {
            @Override
            public void run() {
                listener.onAdShowStart();
                listener.onAdShowEnd();
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
