// Stand-in for the Klevin ad SDK (see README): what the ads shown in the app's views share.
package com.tencent.klevin.ads.ad;

import android.util.Log;
import android.view.View;

import com.tencent.klevin.KlevinManager;

import standin.StandIn;

public abstract class ViewAd<L extends ViewAd.Listener> {
    /**
     * onAdShow the first time the ad is on screen, onAdClick for each click on it.
     */
    public interface Listener {
        void onAdShow();

        void onAdClick();
    }

    final long posId;
    boolean valid = true;
    L listener;
    private View view;
    final View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAdClick();
            }
        }
    };

    ViewAd(long posId) {
        this.posId = posId;
    }

    public boolean isValid() {
        return valid;
    }

    public void registerAdInteractionListener(L listener) {
        this.listener = listener;
    }

    /**
     * The ad's own view, made once: a plain view of the given colour and word.
     */
    View view(String word, int color) {
        if (view == null) {
            view = StandIn.plainView(KlevinManager.context, word, color, click);
            reportShow(view);
        }
        return view;
    }

    /**
     * The first time the view is on screen reports the show, then what the kind adds (shown). The
     * ad is no longer valid once shown.
     */
    void reportShow(View view) {
        StandIn.whenShown(view, new Runnable() {
            @Override
            public void run() {
                if (!valid) {
                    return;
                }
                valid = false;
                Log.i("Klevin", getClass().getSimpleName() + " shown posId=" + posId);
                if (listener != null) {
                    listener.onAdShow();
                }
                shown();
            }
        });
    }

    void shown() {
    }
}
