/*
 * Loads a list of native express ads through one platform adapter picked from the ad config,
 * moving on to another config when that adapter reports failure. loadAd builds and configures the
 * delegate with this loader as its native ad callback, and onAdFailed records the failing platform
 * before loadNextAd fetches the next config. After a successful switch loadNextAd replays the
 * stored ad size and count onto the new delegate, since the app's earlier calls reached only the
 * adapter that failed.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;

import app.ad.adapters.AdLoadCallback;
import app.ad.adapters.NativeExpressListAdapter;
import app.ks.ad.KsFeedListAdapter;
import util.AdManager;
import sigbd.SigBdNativeExpressListAd;
import ad.adapter.TtInitializer;
import tt.TtNativeExpressAdList;
import adapter.klevin.KlevinNativeExpressListAd;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter.AdErrorListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.HashSet;

import actions.NativeAdListActions;

public class NativeExpressAdListLoader extends NativeExpressListAdapter implements AdErrorListener, NativeAdListActions {
    /**
     * Platform names from onAdFailed plus the adId of each config skipped in loadAd; handed to
     * getAdConfigLunXun on every retry.
     */
    HashSet<String> requestedAdIds;
    private NativeExpressListAdapter delegate;
    /**
     * Last requested count, 1 until the app sets one, kept so a retry can reissue it.
     */
    private int adCount = 1;
    /**
     * Cleared when a retry finds no further config; nothing in this class sets it back to true, so
     * any later retry no longer replays size or count.
     */
    boolean canContinue = true;

    public NativeExpressAdListLoader(Activity activity, String adUnitId, SjmNativeExpressAdListListener listener) {
        super(activity, adUnitId, listener);
        adCount = 1;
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
            // "gdt" is tested by its own if and "GDT2" starts the else-if chain; a "gdt" config
            // fails every later test, so the delegate built here is kept.
            if (adConfig.platform.equals("gdt")) {
                if (adConfig.interfaceType == 2) {

                } else {
                    delegate = new app.ad.NativeExpressAdList(getContext(), adConfig.adId, listListener);
                }
            }
            if (adConfig.platform.equals("GDT2")) {
                if (adConfig.interfaceType == 2) {

                } else {
                    delegate = new app.ad.NativeExpressAdList(getContext(), adConfig.adId, listListener);
                }
            } else if (adConfig.platform.equals("ks")) {
                if (adConfig.needInit == 1) {
                    String pm_appid = "";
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
                delegate = new KsFeedListAdapter(getContext(), adConfig.adId, listListener);
            } else if (adConfig.platform.equals("sigbd")) {
                delegate = new SigBdNativeExpressListAd(getContext(), adConfig.adId, listListener);
            } else if (adConfig.platform.equals("yky")) {
                if (adConfig.needInit == 1) {
                    AdPlatforms.initYkyPlatforms(getContext().getApplicationContext());
                }
                delegate = new KlevinNativeExpressListAd(getContext(), adConfig.adId, listListener);
            } else if (adConfig.platform.equals("TT")) {
                TtInitializer.init(getContext(), "com.tt.sjm", "YOUR_SDK_KEY");
                delegate = new TtNativeExpressAdList(getContext(), adConfig.adId, listListener);
            }

            // Adapters that implement AdLoadCallback receive the params before startAd runs.
            if (delegate != null && AdLoadCallback.class.isAssignableFrom(delegate.getClass())) {
                ((AdLoadCallback) delegate).setConfig(adConfig.params);
            }

            if (delegate != null) {
                delegate.setReportData(adConfig.reportData);
                delegate.startAd(adConfig.platform, posId);
                delegate.setSizeRatio(adConfig.sizeRatio);
                // Registering this loader as the callback routes the delegate's failures to
                // onAdFailed.
                delegate.setNativeAdCallback(this);
                delegate.setAdLoading(true);
                delegate.setPreload(adConfig.preload == 1);
            } else {
                // No delegate serves this source: it is passed over like a tried one.
                requestedAdIds.add(adConfig.adId);
                // The same sjmAdError is carried along, so if the chain ends here the earlier
                // platform's error is still the one reported.
                loadAd(SjmSdkConfig.instance().getAdConfigLunXun(posId, adType, requestedAdIds, null), sjmAdError);
            }
        } else if (sjmAdError != null) {
            // A retry found no further config, so the previous platform's error goes to the
            // app's listener and the count is not replayed.
            canContinue = false;
            listListener.onSjmAdError(sjmAdError);
        } else {

            // First load with no usable config: the error goes through this object's own
            // onSjmAdError with code 999999.
            onSjmAdError(new SjmAdError(999999, "未找到广告位"));
        }
    }

    private void loadNextAd(String platform, String adUnitId, SjmAdError sjmAdError) {
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfigLunXun(posId, adType, requestedAdIds, adUnitId);
        loadAd(adConfig, sjmAdError);
        // Runs only while canContinue is true: the size is re-applied if one was set, then the
        // count, which also writes the same value back to adCount.
        if (canContinue) {
            if (adSize != null) {
                setAdSize(adSize);
            }
            setAdCount(adCount);
        }
    }

    @Override
    public void setAdCount(int count) {
        adCount = count;
        if (delegate != null) {
            delegate.setAdCount(count);
        }
    }

    @Override
    public void setAdSize(SjmSize sjmSize) {
        // The size is kept, so a delegate created later by a retry still receives it.
        adSize = sjmSize;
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
