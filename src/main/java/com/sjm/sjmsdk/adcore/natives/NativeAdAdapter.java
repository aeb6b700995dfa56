package com.sjm.sjmsdk.adcore.natives;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListener;

/**
 * Base of the native ad adapters: loadNativeAd loads one ad, which the adapter hands to
 * setNativeAdData for the listener.
 */
public class NativeAdAdapter {
    protected String posId;
    protected SjmNativeAdListener listener;
    /**
     * Whether a video ad plays as soon as it is on screen.
     */
    protected boolean autoPlay = true;

    /**
     * The activity is not kept; a subclass that needs it keeps its own.
     */
    public NativeAdAdapter(Activity activity, String posId, SjmNativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadNativeAd() {
    }

    /**
     * Every call reaches the listener, which must not be null.
     */
    protected void setNativeAdData(SjmNativeAdData adData) {
        listener.onSjmNativeAdLoaded(adData);
    }

    protected void onSjmAdError(SjmAdError error) {
        listener.onSjmAdError(error);
    }
}
