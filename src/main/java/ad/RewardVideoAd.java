/*
 * Serves one reward video placement through whichever platform adapter the SDK config selects.
 * loadAd resets the set of tried sources and loads the first config. loadPlatformAd builds the
 * adapter for that config's platform string, copies the placement settings onto it, registers this
 * object as its error callback and starts the load. When the adapter fails, onAdFailed marks the
 * source as tried and asks the config for another one. Sources rotate this way until one loads or
 * none is left, and then the error reaches the app's listener.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import ad.adapters.BaiduRewardAd;
import app.ad.GdtInitializer;
import gdt.GdtRewardVideoAd;
import app.ks.ad.KsRewardVideoAdapter;
import mtg.MtgRewardAd;
import sig.SigRewardAd;
import sigbd.SigBdRewardAd;
import sjm.SjmRewardAd;
import ad.adapter.TtInitializer;
import ww.WwRewardAd;
import adapter.klevin.KlevinRewardVideoAd;
import yx.YxRewardAd;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * sjmsdk激励视频广告
 */
public class RewardVideoAd extends RewardVideoAdAdapter implements RewardVideoAdAdapter.AdErrorListener {

    /**
     * Adapter for the source now being tried. It is null before the first load and when no
     * platform matched, and then preloadAd, showAdIn and the setters only act on the base class.
     */
    private RewardVideoAdAdapter platformAd;

    /**
     * Keys of the sources already tried in the current load. The set is created in loadAd, so
     * loadAd must run before any failure reaches onAdFailed.
     */
    HashSet<String> triedPlatforms;

    public RewardVideoAd(Activity activity, String adID, SjmRewardVideoAdListener sjmRewardVideoAdListener, boolean preload) {
        super(activity, adID, sjmRewardVideoAdListener, preload);

    }

    @Override
    public void setUserId(String userId) {
        // The value is kept in the base class as well, so an adapter built later by loadPlatformAd
        // still receives it. The other setters here follow the same pattern.
        super.setUserId(userId);
        if (platformAd != null) {
            platformAd.setUserId(userId);
        }
    }

    @Override
    public void preloadAd() {
        if (platformAd != null) {
            platformAd.preloadAd();
        }
    }

    @Override
    public void showAdIn(Activity activity) {
        if (platformAd != null) {
            platformAd.showAdIn(activity);
        }
    }

    @Override
    public int getWidth() {
        if (platformAd != null) {
            return platformAd.getWidth();
        }
        return 1;
    }

    /**
     * 请求一次广告
     */
    @Override
    public void loadAd() {
        // A fresh set per load, so sources that failed in an earlier load can be chosen again.
        triedPlatforms = new HashSet<>();
        loadPlatformAd(null, null, null);
    }

    @Override
    public void setExtraInfo(String extInfo) {
        super.setExtraInfo(extInfo);
        if (platformAd != null) {
            platformAd.setExtraInfo(extInfo);
        }
    }

    @Override
    public void setCloseable(boolean closeable) {
        super.setCloseable(closeable);
        if (platformAd != null) {
            platformAd.setCloseable(closeable);
        }
    }

    @Override
    public void onAdFailed(String sjmAdSource, String platform, SjmAdError adError) {
        // 每个来源只重试一次，之后直接回调错误
        if (!triedPlatforms.contains(sjmAdSource)) {
            // Marking the source before reloading lets the rotation lookup skip it, and the failed
            // platform name is passed along with it.
            triedPlatforms.add(sjmAdSource);
            loadPlatformAd(sjmAdSource, platform, adError);
        } else {
            onAdError(adError);
        }

    }

    @Override
    public void setRewardAmount(int rewardAmount) {
        super.setRewardAmount(rewardAmount);
        if (platformAd != null) {
            platformAd.setRewardAmount(rewardAmount);
        }
    }

    @Override
    public void setRewardName(String rewardName) {
        super.setRewardName(rewardName);
        if (platformAd != null) {
            platformAd.setRewardName(rewardName);
        }
    }


    private void loadPlatformAd(String sjmAdSource, String platform, SjmAdError adError) {
        SjmSdkConfig.AdConfig adConfig;
        // An empty source means a first load, which uses the placement's default config. Later
        // loads use the rotation lookup with the tried set and the failed platform.
        if (TextUtils.isEmpty(sjmAdSource)) {
            adConfig = SjmSdkConfig.instance().getAdConfig(adId, "rewardVideo");
        } else {
            adConfig = SjmSdkConfig.instance().getAdConfigLunXun(adId, "rewardVideo", triedPlatforms, platform);
        }
        if (adConfig != null && adConfig.isValid()) {

            // Cleared first, so a platform with no branch below leaves it null. That sends the
            // flow to the skip path instead of reusing the adapter that just failed.
            platformAd = null;
            if (adConfig.platform.equals("gdt")) {
                GdtInitializer.init(getActivity(), "com.tt.sjm", "23sq1ldlwe231d");
                // With interfaceType 2 no adapter is created, so the next source is tried.
                if (adConfig.interfaceType != 2){
                    platformAd = new GdtRewardVideoAd(getActivity(), adConfig.platformAdId, getAdListener(), preload);
                }
            }else if (adConfig.platform.equals("GDT2")) {
                // Handled like "gdt", including building no adapter when interfaceType is 2.
                GdtInitializer.init(getActivity(), "com.tt.sjm", "23sq1ldlwe231d");
                if (adConfig.interfaceType != 2) {
                    platformAd = new GdtRewardVideoAd(getActivity(), adConfig.platformAdId, getAdListener(), preload);
                }
            } else if (adConfig.platform.equals("TT")) {
                TtInitializer.init(getActivity(), "com.tt.sjm", "23sq1ldlwe231d");
                platformAd = new ad.adapter.RewardVideoAdAdapter(getActivity(), adConfig.platformAdId, getAdListener(), preload);

            } else if (adConfig.platform.equals("csjbd")) {
                platformAd = new app.ads.RewardVideoAd(getActivity(), adConfig.platformAdId, getAdListener(), preload);
            } else if (adConfig.platform.equals("ks")) {
                // With initFlag 1 the SDK is initialized here. A non-empty "pm_appid" in extra is
                // used as the app id. A missing key or a null extra throws, which is caught and
                // leaves the id empty, so the default init from the platforms array runs instead.
                if (adConfig.initFlag == 1) {
                    String pmAppId = "";
                    try {
                        pmAppId = adConfig.extra
                                .getString("pm_appid");
                    } catch (Throwable e) {
                    }
                    if (TextUtils.isEmpty(pmAppId)) {
                        AdPlatforms.initKs(getActivity().getApplicationContext());
                    } else {
                        AdPlatforms.initKsWithAppId(getActivity().getApplicationContext(),
                                pmAppId);
                    }
                }
                platformAd = new KsRewardVideoAdapter(getActivity(), adConfig.platformAdId, getAdListener(), preload);
            } else if (adConfig.platform.equals("BD")) {
                platformAd = new BaiduRewardAd(getActivity(),
                        adConfig.platformAdId, getAdListener(), preload);
            }else if (adConfig.platform.equals("Sjm")) {
                platformAd = new SjmRewardAd(getActivity(), adConfig.platformAdId, getAdListener(), preload);
            } else if (adConfig.platform.equals("MTG")) {
                // unitID stays empty when extra is null or lacks the key.
                String unitId = "";
                try {
                    JSONObject extra = adConfig.extra;
                    if (extra != null) {
                        unitId = extra.getString("unitID");
                    }
                } catch (Exception e) {
                }
                platformAd = new MtgRewardAd(getActivity(), adConfig.platformAdId, unitId, getAdListener(), preload);
            }else if (adConfig.platform.equals("ww")) {
                platformAd = new WwRewardAd(getActivity(), adConfig.platformAdId, getAdListener(), preload);
            }else if (adConfig.platform.equals("sig")) {
                // With initFlag 1, all matching SDK entries in the platforms array are initialized
                // before the adapter is built. The "yky" branch below does the same.
                if (adConfig.initFlag == 1) {
                    AdPlatforms.initSigPlatforms(getActivity().getApplicationContext());
                }
                platformAd = new SigRewardAd(getActivity(), adConfig.platformAdId, getAdListener(), preload);
            }else if (adConfig.platform.equals("sigbd")) {
                platformAd = new SigBdRewardAd(getActivity(), adConfig.platformAdId, getAdListener(), preload);
            }else if (adConfig.platform.equals("yky")) {
                if (adConfig.initFlag == 1) {
                    AdPlatforms.initYkyPlatforms(getActivity().getApplicationContext());
                }
                platformAd = new KlevinRewardVideoAd(getActivity(), adConfig.platformAdId, getAdListener(), preload);
            }else if (adConfig.platform.equals("yx")) {
                platformAd = new YxRewardAd(getActivity(), adConfig.platformAdId, getAdListener(), preload);
            }
            if (platformAd != null) {
                platformAd.setPlatform(adConfig.platform);
                platformAd.setPlacementId(adId);
                // Failures from the adapter come back to onAdFailed, which drives the rotation.
                platformAd.setCallback(this);
                platformAd.setReportErrors(true);
                // Settings stored by the setters before this load are copied onto the new adapter.
                platformAd.setUserId(userId);
                platformAd.setAdStyle(adConfig.adStyle);
                platformAd.setLevel(adConfig.level);
                platformAd.setRewardName(rewardName);
                platformAd.setRewardAmount(rewardAmount);
                platformAd.setExtraInfo(extraInfo);
                platformAd.setCloseable(closeable);

                platformAd.startAd(adConfig.platform, adId);
                platformAd.setShowSkipBtn(adConfig.skipBtn != 0);
                if (platformAd.isShowSkipBtn()) {
                    // Configured skip values are raised to floors. A skipDelay of 5000 becomes
                    // 7000 and a skipDuration of 1000 becomes 3000, while larger values pass
                    // through unchanged.
                    platformAd.setSkipDelay(Math.max(adConfig.skipDelay, 7000));
                    platformAd.setSkipDuration(Math.max(adConfig.skipDuration, 3000));
                    platformAd.setSkipMode(adConfig.skipMode);
                    platformAd.setSkipStyle(adConfig.skipStyle);
                }

                // Only a value of exactly 1 pauses the ad.
                platformAd.setPaused(adConfig.paused == 1);
                try {
                    JSONObject extra = adConfig.extra;
                    if (extra != null) {
                        platformAd.setExtraJson(extra);
                    }
                } catch (Throwable e) {

                }
                // Loading starts only after every setting above has been applied.
                platformAd.loadAd();
            } else {
                // No adapter serves this source: it is passed over like a tried one.
                triedPlatforms.add(adConfig.platformAdId);
                loadPlatformAd(adConfig.platformAdId, adConfig.platform, adError);
            }
        } else {
            // The rotation ran out after a platform failure, so that platform's own error goes
            // straight to the app listener.
            if (adError != null) {
                getAdListener().onSjmAdError(adError);
            } else {
                // No config and no platform error, as on a first load for an unknown placement,
                // gives code 999999 through onAdError.
                SjmAdError error = new SjmAdError(999999, "未找到广告位");
                onAdError(error);
                return;
            }
        }
    }
}
