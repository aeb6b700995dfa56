/*
 * Loads an interstitial ad by handing the work to one platform adapter chosen from the ad config,
 * and falls back to another config when that adapter reports failure. The constructor preloads the
 * unit, fetches its first config and calls loadAd, which builds and configures the delegate and
 * registers this loader as its error listener. A failure arrives in onAdFailed, which records the
 * platform in requestedAdIds and calls loadNextAd to fetch a further config, build a new delegate
 * and, unless the chain ended with an error, call requestAd on it. setReady, onPrepare and
 * attachActivity are forwarded to whichever delegate is current.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;

import app.ad.adapters.AdLoadCallback;
import app.ad.adapters.InterstitialAdBase;
import ad.adapters.ExpressInterstitialAdapter;
import ad.adapters.InterstitialAdAdapter;
import ad.adapters.NativeFeedAdAdapter;
import ad.adapters.NativeFeedVerityAdapter;
import app.ads.InterstitialAd;
import app.ad.GdtInitializer;
import gdt.GdtInterstitialAd;
import ks.KsInterstitialAd;
import mtg.MtgInterstitialAd;
import util.AdManager;
import sig.SigInterstitialAd;
import sigbd.SigBdInterstitialAd;
import sjm.SjmInterstitialAd;
import ad.adapter.TtInitializer;
import tt.TtInterstitialListAd;
import ww.WwInterstitialAd;
import ww.WwVideoInterstitialAd;
import app.ads2.NativeInterstitialAd;
import adapter.klevin.KlevinInterstitialAd;
import yx.YxInterstitialAd;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter.AdErrorListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.HashSet;

public class InterstitialAdLoader extends InterstitialAdBase implements AdErrorListener {
    /**
     * Ids already tried, shared across retries: onAdFailed adds platform names here and loadAd
     * adds the adId of each config no delegate serves; the whole set is passed to
     * getAdConfigLunXun on every further lookup.
     */
    HashSet<String> requestedAdIds;
    /**
     * The current platform adapter, replaced on each loadAd with a valid config; while it is null
     * every forwarding method does nothing.
     */
    private InterstitialAdBase delegate;
    /**
     * Set when a retry runs out of configs while an error is carried; loadNextAd then skips
     * requestAd. Nothing in this class clears it.
     */
    boolean hasFailed;


    public InterstitialAdLoader(Activity activity, String adUnitId, SjmInterstitialAdListener listener) {
        super(activity, adUnitId, listener);
        // Created only if still null, so a set already assigned while the superclass constructor
        // ran is kept.
        if (requestedAdIds == null) {
            requestedAdIds = new HashSet<String>();
        }
        AdManager.getInstance().preload(adUnitId);
        // The first lookup uses the unit id directly; retries instead go through getAdConfigLunXun
        // with posId and the tried set.
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(adUnitId, adType);
        // A null error marks a first load, so an empty result ends in the 999999 branch instead of
        // forwarding a platform error.
        loadAd(adConfig, null);
    }

    /**
     * Picks the delegate by an exact, case-sensitive match on adConfig.platform, so "gdt" and
     * "GDT2" are separate keys. An unmatched platform builds no delegate, and the next config is
     * tried. sjmAdError is null on the first load. On a retry it is the failed platform's
     * error, which is forwarded only when no further config is found.
     */
    private void loadAd(SjmSdkConfig.AdConfig adConfig, SjmAdError sjmAdError) {
        // A null or invalid config skips adapter selection and ends the chain in one of the two
        // error branches below.
        if (adConfig != null && adConfig.isValid()) {
            // Cleared first so that a config whose platform matches no branch leaves delegate null
            // and takes the skip-and-retry path instead of restarting the previous adapter.
            delegate = null;
            if (adConfig.platform.equals("gdt")) {
                // The "gdt" and "GDT2" branches are identical: both initialize the GDT SDK and
                // then build a GdtInterstitialAd.
                GdtInitializer.init(getActivity(), "com.tt.sjm", "YOUR_SDK_KEY");
                delegate = new GdtInterstitialAd(getActivity(), adConfig.adId, listener);
            } else if (adConfig.platform.equals("GDT2")) {
                GdtInitializer.init(getActivity(), "com.tt.sjm", "YOUR_SDK_KEY");
                delegate = new GdtInterstitialAd(getActivity(), adConfig.adId, listener);
            } else if (adConfig.platform.equals("TT")) {
                TtInitializer.init(getActivity(), "com.tt.sjm", "YOUR_SDK_KEY");
                // is_chapin 0 gives InterstitialAd, and so does a missing, unreadable or
                // null-params value. Any other number gives TtInterstitialListAd.
                int is_chapin = 0;
                try {
                    if (adConfig.params != null) {
                        is_chapin = adConfig.params.getInt("is_chapin");
                    }
                } catch (Exception e) {
                    is_chapin = 0;
                }
                if (is_chapin == 0) {
                    delegate = new InterstitialAd(getActivity(), adConfig.adId, listener);
                } else {
                    delegate = new TtInterstitialListAd(getActivity(), adConfig.adId, listener);
                }
            } else if (adConfig.platform.equals("csjbd")) {
                delegate = new InterstitialAd(getActivity(), adConfig.adId, listener);
            } else if (adConfig.platform.equals("Sjm")) {
                // Only this branch hands the loader's posId to the new adapter, as sourcePosId.
                InterstitialAdBase base = new SjmInterstitialAd(getActivity(), adConfig.adId, listener);
                delegate = base;
                base.sourcePosId = posId;
            } else if (adConfig.platform.equals("BD")) {
                // BD defaults to 4. Traced: is_chapin 1 gives InterstitialAdAdapter, 2
                // NativeFeedAdAdapter, 3 NativeFeedVerityAdapter, while 4, any other number such
                // as 7, a missing key or null params give ExpressInterstitialAdapter.
                int is_chapin = 4;
                try {
                    if (adConfig.params != null) {
                        is_chapin = adConfig.params.getInt("is_chapin");
                    }
                } catch (Exception e) {
                    is_chapin = 4;
                }
                InterstitialAdBase base = null;
                if (is_chapin == 1) {
                    base = new InterstitialAdAdapter(getActivity(), adConfig.adId, listener);
                } else if (is_chapin == 2) {
                    base = new NativeFeedAdAdapter(getActivity(), adConfig.adId, listener);
                } else if (is_chapin == 3) {
                    base = new NativeFeedVerityAdapter(getActivity(), adConfig.adId, listener);
                } else if (is_chapin == 4) {
                    base = new ExpressInterstitialAdapter(getActivity(), adConfig.adId, listener);
                } else {
                    base = new ExpressInterstitialAdapter(getActivity(), adConfig.adId, listener);
                }
                delegate = base;
            } else if (adConfig.platform.equals("yx")) {
                delegate = new YxInterstitialAd(getActivity(), adConfig.adId, listener);
            } else if (adConfig.platform.equals("ks")) {
                // With needInit 1, a pm_appid that is empty or cannot be read (null params
                // included, its exception is swallowed) falls back to initKs, and a non-empty
                // value initializes with that app id; with any other needInit no initialization
                // runs.
                String pm_appid = "";
                if (adConfig.needInit == 1) {
                    try {
                        pm_appid = adConfig.params.getString("pm_appid");
                    } catch (Throwable ex) {

                    }

                    if (TextUtils.isEmpty(pm_appid)) {
                        AdPlatforms.initKs(getActivity().getApplicationContext());
                    } else {
                        AdPlatforms.initKsWithAppId(getActivity().getApplicationContext(), pm_appid);
                    }
                }
                delegate = new KsInterstitialAd(getActivity(), adConfig.adId, listener);
            } else if (adConfig.platform.equals("ww")) {
                // videoimg 1 selects the video interstitial; 0, any other number, a missing key or
                // null params select the image one.
                int videoimg = 0;
                try {
                    if (adConfig.params != null) {
                        videoimg = adConfig.params.getInt("videoimg");
                    }
                } catch (Exception e) {
                    videoimg = 0;
                }
                InterstitialAdBase base = null;
                if (videoimg == 1) {
                    base = new WwVideoInterstitialAd(getActivity(), adConfig.adId, listener);
                } else {
                    base = new WwInterstitialAd(getActivity(), adConfig.adId, listener);
                }
                delegate = base;
            } else if (adConfig.platform.equals("sig")) {
                if (adConfig.needInit == 1) {
                    AdPlatforms.initSigPlatforms(getActivity().getApplicationContext());
                }
                delegate = new SigInterstitialAd(getActivity(), adConfig.adId, listener);
            } else if (adConfig.platform.equals("sigbd")) {
                delegate = new SigBdInterstitialAd(getActivity(), adConfig.adId, listener);
            } else if (adConfig.platform.equals("xfly")) {
                delegate = new NativeInterstitialAd(getActivity(), adConfig.adId, listener);
            } else if (adConfig.platform.equals("yky")) {
                if (adConfig.needInit == 1) {
                    AdPlatforms.initYkyPlatforms(getActivity().getApplicationContext());
                }
                delegate = new KlevinInterstitialAd(getActivity(), adConfig.adId, listener);
            } else if (adConfig.platform.equals("MTG")) {
                // unitID stays empty when params is null or the lookup throws, and is passed to
                // MtgInterstitialAd either way.
                String unitID = "";
                try {
                    if (adConfig.params != null) {
                        unitID = adConfig.params.optString("unitID");
                    }
                } catch (Exception ex) {
                }
                InterstitialAdBase base = new MtgInterstitialAd(getActivity(), adConfig.adId, unitID
                        , listener);
                delegate = base;
            }

            // Adapters that implement AdLoadCallback receive the raw params before the request
            // starts.
            if (delegate != null && AdLoadCallback.class.isAssignableFrom(delegate.getClass())) {
                ((AdLoadCallback) delegate).setConfig(adConfig.params);
            }

            if (delegate != null) {
                delegate.setReportData(adConfig.reportData);
                delegate.startRequest(adConfig.platform, posId);
                delegate.setSizeRatio(adConfig.sizeRatio);
                // This loader becomes the delegate's AdErrorListener, so the delegate's failures
                // reach onAdFailed and drive the fallback chain.
                delegate.setLunXunListener(this);
                delegate.setLunXunMode(true);
                delegate.setPreload(adConfig.preload == 1);

                // Anything thrown by loadConfig is dropped, so a bad params entry cannot undo the
                // request already started.
                try {
                    if (adConfig.params != null) {
                        delegate.loadConfig(adConfig.params);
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
            // Reached only on a retry with no further config. The loader is marked failed, and the
            // previous platform's error goes to the app's listener.
            hasFailed = true;
            listener.onSjmAdError(sjmAdError);
        } else {

            // First load with no usable config: the error goes through this object's own
            // onSjmAdError with code 999999 rather than straight to listener.
            onSjmAdError(new SjmAdError(999999, "未找到广告位"));
        }
    }

    /**
     * Called from onAdFailed after the platform is recorded; adUnitId is the last lookup argument
     * here, whereas the skip path inside loadAd passes null. When loadAd built a new delegate,
     * hasFailed is still false and onAdReady3 asks it to request an ad; when the carried error was
     * forwarded, no request is made.
     */
    private void loadNextAd(String platform, String adUnitId, SjmAdError sjmAdError) {
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfigLunXun(posId, adType, requestedAdIds, adUnitId);
        loadAd(adConfig, sjmAdError);
        if (hasFailed == false) {
            onAdReady3();
        }
    }


    @Override
    public void attachActivity(Activity activity) {
        if (delegate != null) {
            delegate.attachActivity(activity);
        }
    }

    @Override
    public void onPrepare() {
        if (delegate != null) {
            delegate.onPrepare();
        }
    }

    /**
     * Starts the actual ad request on the current delegate and does nothing while none is built.
     */
    public void onAdReady3() {
        if (delegate != null) {
            delegate.requestAd();
        }
    }

    @Override
    public void setReady(boolean ready) {
        // The flag is stored on this loader through super and also pushed to the delegate, so both
        // report the same state.
        super.setReady(ready);
        if (delegate != null) {
            delegate.setReady(ready);
        }
    }

    @Override
    public int getAdType() {
        if (delegate != null) {
            return delegate.getAdType();
        }
        // 1 is returned while no delegate exists, for example before any config matched.
        return 1;
    }

    @Override
    public void onAdFailed(String platform, String adUnitId, SjmAdError sjmAdError) {
        // Each platform name is passed over once: its first failure records it and loads the next
        // config, and a later failure under an already recorded name becomes final. Example: "gdt"
        // fails, is added and the next config is tried; if "gdt" reports again, onSjmAdError
        // receives that error.
        if (!requestedAdIds.contains(platform)) {
            requestedAdIds.add(platform);
            loadNextAd(platform, adUnitId, sjmAdError);
        } else {
            onSjmAdError(sjmAdError);
        }
    }
}
