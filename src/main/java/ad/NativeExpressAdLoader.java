/*
 * Loads a single native express ad into the given container by delegating to a platform adapter
 * selected from the ad config, and tries a further config when that adapter fails. The constructor
 * fetches the first config and calls loadAd, which builds the delegate, registers this loader as
 * its callback and applies the params. onAdFailed records the failing platform and calls
 * loadNextAd, which loads the next config, re-applies the saved ad size and calls onAdPrepared on
 * the new delegate. Exposure, size and prepare calls from the app are forwarded to the current
 * delegate.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ad.adapters.AdLoadCallback;
import app.ad.adapters.NativeExpressAdAdapter;
import bd.BdNativeExpressAdapter;
import beizi.BeiziNativeExpressAd;
import app.ads.FeedAd;
import app.ad.GdtInitializer;
import gdt.NativeExpressAd2;
import app.ks.ad.KsFeedAdapter;
import mtg.MtgNativeExpressAd;
import util.AdManager;
import sigbd.SigBdNativeExpressAd;
import sjm.SjmNativeExpressAd;
import ad.adapter.TtInitializer;
import ww.WwNativeExpressAd;
import adapter.klevin.KlevinNativeExpressAd;
import yx.YxNativeExpressAd;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter.AdErrorListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class NativeExpressAdLoader extends NativeExpressAdAdapter implements AdErrorListener {
    /**
     * Tried ids shared across retries: platform names from onAdFailed and the adId of each config
     * that builds no delegate.
     */
    HashSet<String> requestedAdIds;
    /**
     * Size last given by the app, reapplied to each new delegate after a retry.
     */
    SjmSize savedAdSize;
    private NativeExpressAdAdapter delegate;
    /**
     * Set to true at the start of each retry and cleared when that retry ends with a forwarded
     * error; it decides whether onAdPrepared runs.
     */
    boolean canContinue = true;

    public NativeExpressAdLoader(Activity activity, String adUnitId, SjmNativeExpressAdListener listener, ViewGroup adContainer) {
        super(activity, adUnitId, listener, adContainer);
        if (requestedAdIds == null) {
            requestedAdIds = new HashSet<String>();
        }
        AdManager.getInstance().preload(adUnitId);
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(adUnitId, adType);
        loadAd(adConfig, null);
    }

    private void loadAd(SjmSdkConfig.AdConfig adConfig, SjmAdError sjmAdError) {
        if (adConfig != null && adConfig.isValid()) {
            // Cleared so that the one that failed is not started again: GDT with interfaceType 2, or
            // an unmatched platform, builds no delegate.
            delegate = null;
            // "gdt" and "GDT2" both initialize the GDT SDK before the interfaceType check, so
            // initialization happens even when no delegate is built.
            if (adConfig.platform.equals("gdt")) {
                GdtInitializer.init(getContext(), "com.tt.sjm", "YOUR_SDK_KEY");
                // With interfaceType 2 no delegate is built.
                if (adConfig.interfaceType == 2) {

                } else {
                    delegate = new NativeExpressAd2(getContext(), adConfig.adId, nativeExpressListener, adContainer);
                }
            } else if (adConfig.platform.equals("GDT2")) {
                GdtInitializer.init(getContext(), "com.tt.sjm", "YOUR_SDK_KEY");
                if (adConfig.interfaceType == 2) {

                } else {
                    delegate = new NativeExpressAd2(getContext(), adConfig.adId, nativeExpressListener, adContainer);
                }
            } else if (adConfig.platform.equals("ks")) {
                String pm_appid = "";
                if (adConfig.needInit == 1) {
                    try {
                        pm_appid = adConfig.params.getString("pm_appid");
                    } catch (Throwable ex) {

                    }

                    if (TextUtils.isEmpty(pm_appid)) {
                        AdPlatforms.initKs(getContext().getApplicationContext());
                    } else {
                        AdPlatforms.initKsWithAppId(getContext().getApplicationContext(), pm_appid);
                    }
                }
                delegate = new KsFeedAdapter(getContext(), adConfig.adId, nativeExpressListener, adContainer);
            } else if (adConfig.platform.equals("TT")) {
                // "TT" initializes its SDK first; "csjbd" builds the same FeedAd without any
                // initialization.
                TtInitializer.init(getContext(), "com.tt.sjm", "YOUR_SDK_KEY");
                delegate = new FeedAd(getContext(), adConfig.adId, nativeExpressListener, adContainer);
            } else if (adConfig.platform.equals("csjbd")) {

                delegate = new FeedAd(getContext(), adConfig.adId, nativeExpressListener, adContainer);
            } else if (adConfig.platform.equals("sigbd")) {

                delegate = new SigBdNativeExpressAd(getContext(), adConfig.adId, nativeExpressListener, adContainer);
            } else if (adConfig.platform.equals("Sjm")) {
                // load_type defaults to 0 and stays 0 when params is null or the key can't be read
                // as an int; the value goes straight to SjmNativeExpressAd.
                int load_type = 0;
                try {
                    if (adConfig.params != null) {
                        load_type = adConfig.params.getInt("load_type");
                    }
                } catch (Exception e) {
                    load_type = 0;
                }
                delegate = new SjmNativeExpressAd(getContext(), adConfig.adId, nativeExpressListener, adContainer, load_type);
                // Here sourcePosId is set on this loader itself rather than on the new delegate.
                sourcePosId = posId;
            } else if (adConfig.platform.equals("BD")) {
                delegate = new BdNativeExpressAdapter(getContext(), adConfig.adId, nativeExpressListener, adContainer);
            } else if (adConfig.platform.equals("ww")) {
                delegate = new WwNativeExpressAd(getContext(), adConfig.adId, nativeExpressListener, adContainer);
            } else if (adConfig.platform.equals("yx")) {
                delegate = new YxNativeExpressAd(getContext(), adConfig.adId, nativeExpressListener, adContainer);
            } else if (adConfig.platform.equals("MTG")) {
                // unitID stays empty when params is null or reading it throws.
                String unitID = "";
                try {
                    if (adConfig.params != null) {
                        unitID = adConfig.params.optString("unitID");
                    }
                } catch (Exception ex) {
                }
                delegate = new MtgNativeExpressAd(getContext(), adConfig.adId, unitID, nativeExpressListener, adContainer);
            } else if (adConfig.platform.equals("yky")) {
                if (adConfig.needInit == 1) {
                    AdPlatforms.initYkyPlatforms(getContext().getApplicationContext());
                }
                delegate = new KlevinNativeExpressAd(getContext(), adConfig.adId, nativeExpressListener, adContainer);
            } else if (adConfig.platform.equals("beizi")) {
                delegate = new BeiziNativeExpressAd(getContext(), adConfig.adId, nativeExpressListener, adContainer);
            } else if (adConfig.platform.equals("xfly")) {
                // "xfly" uses the NativeExpressAd2 from app.ads2, a different class from the
                // gdt.NativeExpressAd2 built for "gdt" and "GDT2".
                delegate = new app.ads2.NativeExpressAd2(getContext(), adConfig.adId, nativeExpressListener, adContainer);
            }
            // Adapters that implement AdLoadCallback receive the params before startAd runs.
            if (delegate != null && AdLoadCallback.class.isAssignableFrom(delegate.getClass())) {
                ((AdLoadCallback) delegate).setConfig(adConfig.params);
            }
            if (delegate != null) {
                delegate.setReportData(adConfig.reportData);
                delegate.startAd(adConfig.platform, posId);
                delegate.setSizeRatio(adConfig.sizeRatio);
                // This loader becomes the delegate's callback, so the delegate's failures come
                // back to onAdFailed.
                delegate.setNativeAdCallback(this);
                delegate.setAdLoading(true);
                delegate.setPreload(adConfig.preload == 1);

                // Anything thrown by applyConfig is swallowed, so bad params cannot undo the
                // request already started.
                try {
                    if (adConfig.params != null) {
                        delegate.applyConfig(adConfig.params);
                    }
                } catch (Throwable ex) {

                }
            } else {
                // No delegate serves this source: it is passed over like a tried one.
                requestedAdIds.add(adConfig.adId);
                // The same sjmAdError is carried along, so if the chain ends here the earlier
                // platform's error is still the one reported.
                loadAd(SjmSdkConfig.instance().getAdConfigLunXun(posId, adType, requestedAdIds, null), sjmAdError);
            }
        } else if (sjmAdError != null) {
            // A retry found no further config, so the previous platform's error goes to the
            // app's listener.
            canContinue = false;
            nativeExpressListener.onSjmAdError(sjmAdError);
        } else {

            // First load with no usable config: the error goes through this object's own
            // onSjmAdError with code 999999.
            onSjmAdError(new SjmAdError(999999, "未找到广告位"));
        }
    }


    private void loadNextAd(String platform, String adUnitId, SjmAdError sjmAdError) {
        // Reset so that only the outcome of this loadAd decides whether the new delegate is
        // started.
        canContinue = true;
        List<String> adUnitIds = new ArrayList<>();
        adUnitIds.addAll(requestedAdIds);
        // The failed unit's adUnitId is the last lookup argument; the skip path inside loadAd
        // passes null instead.
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfigLunXun(posId, adType, requestedAdIds, adUnitId);
        loadAd(adConfig, sjmAdError);
        // The saved size is reapplied even when the chain ended; with no delegate, setAdSize only
        // stores it again.
        if (savedAdSize != null) {
            setAdSize(savedAdSize);
        }
        // Skipped after a carried error was forwarded; when no delegate was built for another
        // reason, onAdPrepared does nothing anyway.
        if (canContinue) {
            onAdPrepared();
        }
    }


    @Override
    public void onAdPrepared() {
        if (delegate != null) {
            delegate.onAdPrepared();
        }
    }

    @Override
    public void setAdSize(SjmSize sjmSize) {
        savedAdSize = sjmSize;
        if (delegate != null) {
            delegate.setAdSize(sjmSize);
        }
    }

    @Override
    public void setExposed(boolean isExposed) {
        if (delegate != null) {
            delegate.setExposed(isExposed);
        }
    }

    @Override
    public int getAdType() {
        if (delegate != null) {
            return delegate.getAdType();
        }
        // 1 is returned while no delegate exists.
        return 1;
    }

    @Override
    public void onAdFailed(String platform, String adUnitId, SjmAdError sjmAdError) {
        // The first failure under a platform name moves to the next config; a repeat under an
        // already recorded name becomes final through onSjmAdError.
        if (!requestedAdIds.contains(platform)) {
            requestedAdIds.add(platform);
            loadNextAd(platform, adUnitId, sjmAdError);
        } else {
            onSjmAdError(sjmAdError);
        }
    }
}
