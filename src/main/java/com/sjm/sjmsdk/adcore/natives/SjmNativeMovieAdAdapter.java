package com.sjm.sjmsdk.adcore.natives;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmNativeMoiveAdListener;

/**
 * Base of the adapters that show a native video ad in the app's container under a skip countdown:
 * loadAd loads and shows it.
 */
public class SjmNativeMovieAdAdapter {
    private final Activity activity;
    protected ViewGroup container;
    protected String posId;
    private final SjmNativeMoiveAdListener listener;

    /**
     * The container receives the ad's view; the listener must not be null, since every notify
     * calls it directly.
     */
    public SjmNativeMovieAdAdapter(Activity activity, ViewGroup container, String posId, SjmNativeMoiveAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.posId = posId;
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public void loadAd() {
    }

    /**
     * Seconds before the skip button opens; the adapter reads them when its countdown starts.
     */
    public void setSkipSeconds(int seconds) {
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    /**
     * For the screen's onResume; the base does nothing.
     */
    public void resume() {
    }

    /**
     * Stops the skip countdown, so none runs on after the screen is gone.
     */
    public void cancelCountDown() {
    }

    protected void notifyAdLoaded() {
        listener.onSjmAdLoaded();
    }

    protected void notifyAdShow() {
        listener.onSjmAdShow();
    }

    protected void notifyAdClicked() {
        listener.onSjmAdClicked();
    }

    protected void notifyAdClosed() {
        listener.onSjmAdClosed();
    }

    protected void notifyAdComplete() {
        listener.onSjmAdComplete();
    }

    /**
     * Errors go straight to the listener; the base makes no second attempt.
     */
    protected void notifyAdError(SjmAdError error) {
        listener.onSjmAdError(error);
    }
}
