/*
 * Bridges the platform's splash SDK to SplashAdAdapter. Platform callbacks go to the base's notify
 * methods, which tell the listener and report. Bidding wins and losses go back to the platform.
 * The loaded flag and adContainer together decide whether the splash is shown when it loads or
 * later in setAdContainer.
 */
package ad.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import java.util.HashMap;

import adapter.SplashAdAdapter;

/**
 * Splash adapter. The loaded splash goes into the container as soon as there is one: at once after
 * attachAd, on setAdContainer after setAdDismissed.
 */
public class BdSplashAd extends SplashAdAdapter implements SplashAd.SplashAdListener {

    private SplashAd splashAd;
    private boolean loaded;

    public BdSplashAd(Activity activity, SjmSplashAdListener adListener, String posId, int timeout) {
        super(activity, adListener, posId, timeout);
        splashAd = new SplashAd(activity, posId, this);
    }

    @Override
    public void attachAd(ViewGroup adContainer) {
        super.attachAd(adContainer);
        // The container is stored by super first, so onADLoaded finds it and shows the splash as
        // soon as it loads.
        loadAd();
    }

    @Override
    public void loadAd() {
        loaded = false;
        splashAd.load();
    }

    @Override
    public void setAdContainer(ViewGroup adContainer) {
        super.setAdContainer(adContainer);
        // Before the load finishes nothing is shown here; onADLoaded shows it into this container
        // instead.
        if (loaded) {
            splashAd.show(adContainer);
        }
    }

    /**
     * The ECPM level; the configured price when the level is empty.
     */
    @Override
    public int getPrice() {
        String level = splashAd.getECPMLevel();
        return TextUtils.isEmpty(level) ? price : (int) Double.parseDouble(level);
    }

    @Override
    public void onAdEvent(int type, int winPrice, String winner) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ecpm", winPrice);
        map.put("adn", FullScreenVideoAdapter.mapNetworkCode(winner));
        // A failed load (type 0) sends "100", a lost auction "202". The map carries the winning
        // price and the winner's network code.
        splashAd.biddingFail(type == 0 ? "100" : "202", map);
    }

    @Override
    public void onPrepare() {
        splashAd.biddingSuccess(getPrice() + "");
    }

    @Override
    public void onADLoaded() {
        loaded = true;
        // Notified before show, so the status is already 2 and the listener hears loaded before
        // shown. After setAdDismissed the container is still null, so nothing is shown yet.
        notifyAdLoaded();
        if (adContainer != null) {
            splashAd.show(adContainer);
        }
    }

    @Override
    public void onAdPresent() {
        notifyShow();
    }

    @Override
    public void onAdClick() {
        notifyClicked();
    }

    @Override
    public void onAdDismissed() {
        notifyDismissed();
    }

    @Override
    public void onAdFailed(String reason) {
        // Every platform failure becomes code 10000 with the platform's reason. While the
        // placement rotates, the base routes it to the rotation callback.
        notifyError(new SjmAdError(10000, reason));
    }
}
