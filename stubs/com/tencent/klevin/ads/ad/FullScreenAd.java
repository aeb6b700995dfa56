// Stand-in for the Klevin ad SDK (see README): what the ads the SDK shows itself share.
package com.tencent.klevin.ads.ad;

import android.util.Log;

import standin.StandIn;

public abstract class FullScreenAd<L extends FullScreenAd.Listener> {
    /**
     * Told what happens to a shown ad; onAdError(code, msg) when it cannot be shown.
     */
    public interface Listener {
        void onAdShow();

        void onAdClosed();

        void onAdError(int err, String msg);
    }

    final long posId;
    private boolean valid = true;
    private L listener;

    FullScreenAd(long posId) {
        this.posId = posId;
    }

    public boolean isValid() {
        return valid;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /**
     * An ad shows once: show, what the kind adds (played), then close; showing it again reports
     * AdRequest.ERROR_SHOWN. With no listener set, nobody hears of it.
     */
    public void show() {
        final L listener = this.listener;
        final boolean shown = !valid;
        valid = false;
        Log.i("Klevin", getClass().getSimpleName() + " show posId=" + posId);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (shown) {
                    listener.onAdError(AdRequest.ERROR_SHOWN, "广告已展示过");
                    return;
                }
                listener.onAdShow();
                played(listener);
                listener.onAdClosed();
            }
        });
    }

    void played(L listener) {
    }
}
