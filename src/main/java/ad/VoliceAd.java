/*
 * Binds one placement to its platform ad during construction and forwards load and show calls to
 * it. The constructor reads the "VoliceAD" config and builds an adapter only when the platform
 * string is "volice". An unmatched platform reports 999997 and a missing or invalid config reports
 * 999999, both through onAdError. No other source is tried, and the load and show methods do
 * nothing when no adapter was built.
 */
package ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmVoliceAdListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import api.VoliceAdApi;
import util.AdManager;
import volice.VoliceAdBase;
import volice.VolicePlatformAd;

import java.util.HashSet;

public class VoliceAd extends VoliceAdBase implements VoliceAdApi {

    private VolicePlatformAd platformAd;

    ViewGroup adContainer;

    HashSet<String> triedPlatforms;

    boolean adLoading;

    public VoliceAd(Activity activity, SjmVoliceAdListener voliceListener, String adId) {
        super(activity, voliceListener, adId);

        if (triedPlatforms == null) {
            triedPlatforms = new HashSet<>();
        }
        adLoading = false;
        AdManager.getInstance().preload(adId);
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(adId, "VoliceAD");

        adContainer = null;
        loadPlatformAd(adConfig);

    }

    private void loadPlatformAd(final SjmSdkConfig.AdConfig adConfig) {
        if (adConfig != null && adConfig.isValid()) {


            if ("volice".equals(adConfig.platform)) {
                // platformAd has no earlier value here, so any other platform leaves it null.
                platformAd = new VolicePlatformAd(getHostActivity(), voliceListener, adConfig.platformAdId);
            }
            if (platformAd != null) {
                platformAd.setLevel(adConfig.level);
                platformAd.bindPlatform(adConfig.platform, posId);
                platformAd.applyAdStyle(adConfig.adStyle);
                platformAd.applyExtra(adConfig.extra);
                platformAd.delegated = true;
            } else {
                SjmAdError error = new SjmAdError(999997, "Platform not support...");
                onAdError(error);
            }
        } else {
            SjmAdError error = new SjmAdError(999999, "未找到广告位");
            onAdError(error);
        }
    }


    @Override
    public void showAd(String value) {
        super.showAd(value);
    }

    @Override
    public void loadAd() {
        // Construction only configures the adapter; the load itself starts here.
        if (platformAd != null) {
            platformAd.loadAd();
        }
    }

    @Override
    public void showAd() {
        if (platformAd != null) {
            platformAd.showAd();
        }
    }

    @Override
    public void loadAd(String namedListener) {
        if (platformAd != null) {
            platformAd.loadAd(namedListener);
        }
    }

}
