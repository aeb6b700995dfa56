/*
 * Drives one splash placement across platform adapters, loading the first configured source as
 * soon as the object is constructed. loadPlatformAd builds the adapter that matches the config's
 * platform string, applies level, style, skip and extra settings, and registers this object as the
 * error callback. When an adapter fails, onAdFailed marks its source as tried and retryLoad
 * fetches the next source from the rotation. The app may already have attached a container or
 * dismissed the ad, so those calls are recorded in savedContainer and skipRequested and replayed
 * on the replacement adapter. errorReported stops that replay once the final platform error has
 * reached the app.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import adapter.SplashAdAdapter;
import ad.adapters.BdSplashAd;
import beizi.BeiziSplashAd;
import app.ad.GdtInitializer;
import gdt.GdtSplashAd;
import app.ks.ad.KsNativeSplashAdapter;
import app.ks.ad.KsSplashAdapter;
import mtg.MtgSplashAd;
import sig.SigSplashAd;
import sigbd.SigBdSplashAd;
import sjm.SjmSplashAd;
import util.AdManager;
import ad.adapter.TtInitializer;
import ww.WwSplashAd;
import adapter.klevin.KlevinSplashAd;
import yx.YxSplashAd;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * <p>
 * sjm开屏广告
 */
public class SplashAd2 extends SplashAdAdapter implements RewardVideoAdAdapter.AdErrorListener {

    /**
     * Current adapter; null when no source left to try has a platform this class serves.
     */
    private SplashAdAdapter platformAd;

    /**
     * Last container given to setAdContainer or attachAd, used when retryLoad attaches a
     * replacement adapter. It is null until the app supplies one.
     */
    ViewGroup savedContainer;

    /**
     * Source keys already tried. The set is never cleared, so each source gets at most one retry
     * for the life of this object.
     */
    HashSet<String> triedPlatforms;

    /**
     * Set only when a retry ends with a platform error. Once true, retryLoad no longer attaches or
     * dismisses adapters.
     */
    boolean errorReported = false;
    /**
     * Set by setAdDismissed, so an adapter built by a later retry is dismissed rather than
     * attached.
     */
    private boolean skipRequested = false;

    public SplashAd2(Activity activity, SjmSplashAdListener splashListener, String adId, int timeout) {
        super(activity, splashListener, adId, timeout);
        if (triedPlatforms == null) {
            triedPlatforms = new HashSet<>();
        }
        errorReported = false;
        skipRequested = false;
        AdManager.getInstance().preload(adId);
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(adId, "SplashAD");
        savedContainer = null;
        // Loading starts in the constructor, so a matching adapter already exists before the app
        // calls setAdContainer or attachAd. The null error marks this as the first load.
        loadPlatformAd(adConfig, null);
    }

    private void loadPlatformAd(final SjmSdkConfig.AdConfig adConfig, SjmAdError error) {
        if (adConfig != null && adConfig.isValid()) {
            // Cleared so that the one that failed is not attached again: an unmatched platform
            // builds no adapter.
            platformAd = null;
            if (adConfig.platform.equals("gdt")) {

                GdtInitializer.init(getActivity2(), "com.tt.sjm", "23sq1ldlwe231d");

                platformAd = new GdtSplashAd(getActivity2(), splashListener, adConfig.platformAdId, timeout);

            } else if (adConfig.platform.equals("GDT2")) {

                // Handled exactly like "gdt".
                GdtInitializer.init(getActivity2(), "com.tt.sjm", "23sq1ldlwe231d");

                platformAd = new GdtSplashAd(getActivity2(), splashListener, adConfig.platformAdId, timeout);

            } else if (adConfig.platform.equals("TT")) {
                TtInitializer.init(getActivity2(), "com.tt.sjm", "23sq1ldlwe231d");

                platformAd = new ad.adapter.SplashAdAdapter(getActivity2(), splashListener, adConfig.platformAdId, timeout);
            } else if (adConfig.platform.equals("csjbd")) {
                // "csjbd" uses the same init call and adapter class as "TT".
                TtInitializer.init(getActivity2(), "com.tt.sjm", "23sq1ldlwe231d");

                platformAd = new ad.adapter.SplashAdAdapter(getActivity2(), splashListener, adConfig.platformAdId, timeout);

            } else if (adConfig.platform.equals("yx")) {
                platformAd = new YxSplashAd(getActivity2(), splashListener, adConfig.platformAdId, timeout);
            } else if (adConfig.platform.equals("ks")) {
                // With initFlag 1 the SDK is initialized first. A non-empty "pm_appid" in extra is
                // used as the app id; otherwise the default init from the platforms array runs.
                if (adConfig.initFlag == 1) {
                    String pmAppId = "";
                    try {
                        pmAppId = adConfig.extra
                                .getString("pm_appid");
                    } catch (Throwable ignored) {
                    }
                    if (TextUtils.isEmpty(pmAppId)) {
                        AdPlatforms.initKs(getActivity2().getApplicationContext());
                    } else {
                        AdPlatforms.initKsWithAppId(getActivity2().getApplicationContext(),
                                pmAppId);
                    }
                }
                // A missing or unreadable "splash_native" leaves 0, which selects the standard
                // splash adapter. Any other value selects the native splash adapter.
                int splashNative = 0;
                try {
                    JSONObject extra = adConfig.extra;
                    if (extra != null) {
                        splashNative = extra.getInt("splash_native");
                    }
                } catch (Exception e) {
                }
                if (splashNative == 0) {
                    platformAd = new KsSplashAdapter(getActivity2(), splashListener, adConfig.platformAdId, timeout);
                } else {
                    platformAd = new KsNativeSplashAdapter(getActivity2(), splashListener, adConfig.platformAdId, timeout);
                }
            }else if (adConfig.platform.equals("Sjm")) {
                // load_type defaults to 0 when extra is null or lacks the key.
                int loadType = 0;
                try {
                    JSONObject extra = adConfig.extra;
                    if (extra != null) {
                        loadType = extra.getInt("load_type");
                    }
                } catch (Exception e) {
                }
                platformAd = new SjmSplashAd(getActivity2(), splashListener, adConfig.platformAdId, timeout, loadType);
            } else if (adConfig.platform.equals("BD")) {
                platformAd = new BdSplashAd(getActivity2(), splashListener, adConfig.platformAdId, timeout);
            }else if (adConfig.platform.equals("MTG")) {
                // unitID stays empty when extra is null or lacks the key.
                String unitId = "";
                try {
                    JSONObject extra = adConfig.extra;
                    if (extra != null) {
                        unitId = extra.getString("unitID");
                    }
                } catch (Exception e) {
                }
                platformAd = new MtgSplashAd(getActivity2(), splashListener, adConfig.platformAdId, unitId, timeout);
            }else if (adConfig.platform.equals("ww")) {
                platformAd = new WwSplashAd(getActivity2(), splashListener, adConfig.platformAdId, timeout);
            }else if (adConfig.platform.equals("sig")) {
                if (adConfig.initFlag == 1) {
                    AdPlatforms.initSigPlatforms(getActivity2().getApplicationContext());
                }
                platformAd = new SigSplashAd(getActivity2(), splashListener, adConfig.platformAdId, timeout);
            }else if (adConfig.platform.equals("sigbd")) {
                {
                    // "sigbd" also triggers the "sig" platform init when initFlag is 1.
                    if (adConfig.initFlag == 1) {
                        AdPlatforms.initSigPlatforms(getActivity2().getApplicationContext());
                    }
                    platformAd = new SigBdSplashAd(getActivity2(), splashListener, adConfig.platformAdId, timeout);
                }
            }else if (adConfig.platform.equals("yky")) {
                if (adConfig.initFlag == 1) {
                    AdPlatforms.initYkyPlatforms(getActivity2().getApplicationContext());
                }
                platformAd = new KlevinSplashAd(getActivity2(), splashListener, adConfig.platformAdId, timeout);
            }else if (adConfig.platform.equals("beizi")) {
                platformAd = new BeiziSplashAd(getActivity2(), splashListener, adConfig.platformAdId, timeout);
            }else if (adConfig.platform.equals("xfly")) {
                // This is a separate class in another package that shares this class's simple
                // name.
                platformAd = new app.ads2.SplashAd2(getActivity2(), splashListener, adConfig.platformAdId, timeout);
            }

            if (platformAd != null) {

                platformAd.setShowType(adConfig.adStyle);
                platformAd.setLevel(adConfig.level);

                platformAd.startAd(adConfig.platform, adId);
                // Registered after startAd, so failures from this point come back to onAdFailed.
                platformAd.setCallback(this);
                platformAd.setAdLoading(true);
                platformAd.setSkipBtnShown(adConfig.skipBtn != 0);

                if (platformAd.isSkipBtnShown()) {
                    // Skip values are passed as configured, with no minimum applied.
                    platformAd.setSkipDelayMs(adConfig.skipDelay);
                    platformAd.setSkipDurationMs(adConfig.skipDuration);
                    platformAd.setLayoutMode(adConfig.skipStyle);
                }

                // Only a value of exactly 1 pauses the ad.
                platformAd.setPaused(adConfig.paused == 1);
                try {
                    JSONObject extra = adConfig.extra;
                    if (extra != null) {
                        platformAd.setExtraConfig(extra);
                    }
                } catch (Throwable e) {
                }
            } else {
                // No adapter serves this platform: it is passed over like a tried source.
                triedPlatforms.add(adConfig.platformAdId);
                // This rotation lookup gets no failed platform name and carries the current error
                // forward.
                loadPlatformAd(SjmSdkConfig.instance().getAdConfigLunXun(adId, "SplashAD", triedPlatforms, null), error);
            }

        } else {
            // A retry that finds no config reports the platform's error to the app's listener. It
            // also sets errorReported so retryLoad does nothing more.
            if (error != null) {

                errorReported = true;
                splashListener.onSjmAdError(error);
            } else {
                SjmAdError adError2 = new SjmAdError(999999, "未找到广告位");
                // No config and no platform error, as when the placement is unknown on the first
                // load, reports 999999 through notifyError and leaves errorReported false.
                notifyError(adError2);
            }
        }
    }

    private void retryLoad(String sjmAdSource, String platform, SjmAdError adError) {
        // The tried set and the failed platform are both handed to the rotation lookup.
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfigLunXun(adId, "SplashAD",
                triedPlatforms, platform);
        loadPlatformAd(adConfig, adError);
        // When the retry finds no config and reports the platform error, platformAd still holds
        // the adapter that failed. errorReported is therefore checked before anything is replayed.
        if (!errorReported && platformAd != null) {
            // Replays the app's earlier call. A dismissal requested before the retry is passed on;
            // otherwise the replacement is attached to the saved container, which is null if the
            // app never supplied one.
            if (skipRequested) {
                platformAd.setAdDismissed();
            } else {
                platformAd.attachAd(savedContainer);
            }
        }
    }

    @Override
    public int getAdWidth() {
        if (platformAd != null) {
            return platformAd.getAdWidth();
        }
        return 1;
    }

    @Override
    public void setAdContainer(ViewGroup adContainer) {
        // Saved so that a replacement adapter from retryLoad lands in the same container.
        this.savedContainer = adContainer;
        if (platformAd != null) {
            platformAd.setAdContainer(adContainer);
        }
    }

    @Override
    public void setAdDismissed() {
        skipRequested = true;
        if (platformAd != null) {
            platformAd.setAdDismissed();
        }
    }

    @Override
    public void attachAd(ViewGroup adContainer) {
        this.savedContainer = adContainer;
        if (platformAd != null) {
            platformAd.attachAd(adContainer);
        }
    }


    @Override
    public void onAdFailed(String sjmAdSource, String platform, SjmAdError adError) {
        // A source's first failure triggers a retry with the next source. A repeated failure from
        // the same source goes to notifyError.
        if (!triedPlatforms.contains(sjmAdSource)) {
            triedPlatforms.add(sjmAdSource);
            retryLoad(sjmAdSource, platform, adError);
        } else {
            notifyError(adError);
        }
    }
}
