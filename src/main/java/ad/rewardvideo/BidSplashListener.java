/*
 * Sits between one child splash ad and the bidding auction. Load outcomes (loaded, error, timeout)
 * go to the BidCallback together with the ad set through setAd, while click, dismiss, show and
 * tick-over go straight to the delegate. setAd must run before a load result arrives, or the
 * callback gets a null ad.
 */
package ad.rewardvideo;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import adapter.SplashAdAdapter;
import bidding.BidCallback;

public class BidSplashListener implements SjmSplashAdListener {

    private SplashAdAdapter ad;

    /**
     * getListener hands out this object itself, so the child adapter reports into this router.
     */
    private SjmSplashAdListener listener = this;

    private BidCallback callback;
    private SjmSplashAdListener delegate;

    public BidSplashListener(BidCallback callback, SjmSplashAdListener delegate) {
        this.callback = callback;
        this.delegate = delegate;
    }

    public SjmSplashAdListener getListener() {
        return listener;
    }

    public void setAd(SplashAdAdapter ad) {
        this.ad = ad;
    }

    @Override
    public void onSjmAdClicked() {
        delegate.onSjmAdClicked();
    }

    @Override
    public void onSjmAdDismissed() {
        delegate.onSjmAdDismissed();
    }

    @Override
    public void onSjmAdError(SjmAdError sjmAdError) {
        // The SjmAdError is not passed on; the auction only counts which ad failed.
        callback.onFailure(ad);
    }

    @Override
    public void onSjmAdLoadTimeOut() {
        callback.onFailure(ad);
    }
    @Override
    public void onSjmAdLoaded() {
        callback.onSuccess(ad);
    }

    @Override
    public void onSjmAdShow() {
        delegate.onSjmAdShow();
    }

    @Override
    public void onSjmAdTickOver() {
        delegate.onSjmAdTickOver();
    }
}
