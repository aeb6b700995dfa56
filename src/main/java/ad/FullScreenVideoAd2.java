/*
 * Chooses a full-screen video platform for a placement from the SDK config, builds a matching
 * delegate, and forwards prepare, request and eCPM calls to it. Each delegate reports load
 * failures back through onAdFailed. A unit not yet in loadedKeys is added, and retryLoad fetches
 * another unit outside that set, rebuilds the delegate and requests again. createAd skips configs
 * whose platform has no branch by adding their code id and recursing. loadFailed marks that
 * rotation ran out of valid configs.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.HashSet;

import org.json.JSONObject;

import app.ad.adapters.AdLoadCallback;
import app.ad.adapters.FullScreenVideoAdBase;
import ad.adapters.FullScreenVideoAdapter;
import app.ads.FullScreenVideoAd;
import gdt.GdtFullScreenVideoAd;
import app.ad.GdtInitializer;
import house.HouseFullScreenVideoAd;
import ks.KsFullScreenVideoAd;
import mtg.MtgFullScreenVideoAd;
import sig.SigFullScreenVideoAd;
import sigbd.SigbdFullScreenVideoAd;
import ad.adapter.TtInitializer;
import util.AdManager;
import yx.YxFullScreenVideoAd;

public class FullScreenVideoAd2 extends FullScreenVideoAdBase implements RewardVideoAdAdapter.AdErrorListener {
    /**
     * Current platform ad. It is null until a platform matches and is replaced on each rotation
     * step.
     */
    private FullScreenVideoAdBase delegate;
    /**
     * Ids already tried or skipped, passed to getAdConfigLunXun so that rotation can exclude them.
     */
    HashSet<String> loadedKeys;
    boolean loadFailed = false;

    public FullScreenVideoAd2(Activity activity, String placementid, SjmFullScreenVideoAdListener sjmAdListener) {
        super(activity, placementid, sjmAdListener);
        // Created before createAd, which may add skipped code ids.
        if (loadedKeys == null) {
            loadedKeys = new HashSet<String>();
        }
        AdManager.getInstance().preload(placementid);
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementid, adType);
        createAd(adConfig, null);

    }

    /**
     * A null or invalid config ends the chain. During rotation, the earlier error goes to the
     * listener and loadFailed is set. Otherwise 999999 goes through onSjmAdError. A platform that
     * matches no branch builds no delegate, and the next unit is tried.
     */
    private void createAd(SjmSdkConfig.AdConfig adConfig, SjmAdError sjmAdError) {
        if (adConfig == null || !adConfig.isValid()) {
            if (sjmAdError != null) {
                this.loadFailed = true;
                listener.onSjmAdError(sjmAdError);
            } else {
                this.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            }
            return;
        }
        this.delegate = null;
        // "gdt" and "GDT2" build the same GdtFullScreenVideoAd after initialization.
        if (adConfig.platform.equals("gdt")) {
            new StringBuilder().append("SjmFullScreenVideoAdApi.gdt=").append(adConfig.codeId);
            GdtInitializer.init(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            this.delegate = new GdtFullScreenVideoAd(getActivity(), adConfig.codeId, listener);
        } else if (adConfig.platform.equals("GDT2")) {
            new StringBuilder().append("SjmFullScreenVideoAdApi.gdt=").append(adConfig.codeId);
            GdtInitializer.init(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            this.delegate = new GdtFullScreenVideoAd(getActivity(), adConfig.codeId, listener);
        } else if (adConfig.platform.equals("ks")) {
            new StringBuilder().append("SjmFullScreenVideoAdApi.ks=").append(adConfig.codeId);
            // Initialization runs only when initType is 1. A pm_appid in extra selects
            // initKsWithAppId; otherwise initKs is used.
            if (adConfig.initType == 1) {
                String pm_appid = "";
                try {
                    pm_appid = adConfig.extra.getString("pm_appid");
                } catch (Throwable e) {

                }
                if (TextUtils.isEmpty(pm_appid)) {
                    AdPlatforms.initKs(getActivity().getApplicationContext());
                } else {
                    AdPlatforms.initKsWithAppId(getActivity().getApplicationContext(), pm_appid);
                }
            }
            this.delegate = new KsFullScreenVideoAd(getActivity(), adConfig.codeId, listener);
        } else if (adConfig.platform.equals("TT")) {
            new StringBuilder().append("SjmFullScreenVideoAdApi.tt=").append(adConfig.codeId);
            // "TT" and "csjbd" build the same FullScreenVideoAd class, but only "TT" runs
            // TtInitializer.
            TtInitializer.init(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            this.delegate = new FullScreenVideoAd(getActivity(), adConfig.codeId, listener);
        } else if (adConfig.platform.equals("csjbd")) {
            this.delegate = new FullScreenVideoAd(getActivity(), adConfig.codeId, listener);
        } else if (adConfig.platform.equals("yx")) {
            new StringBuilder().append("SjmFullScreenVideoAdApi.yx=").append(adConfig.codeId);
            this.delegate = new YxFullScreenVideoAd(getActivity(), adConfig.codeId, listener);
        } else if (adConfig.platform.equals("BD")) {
            new StringBuilder().append("SjmFullScreenVideoAdApi.BD=").append(adConfig.codeId);
            this.delegate = new FullScreenVideoAdapter(getActivity(), adConfig.codeId, listener);
        } else if (adConfig.platform.equals("sigbd")) {
            new StringBuilder().append("SjmFullScreenVideoAdApi.sigbd=").append(adConfig.codeId);
            this.delegate = new SigbdFullScreenVideoAd(getActivity(), adConfig.codeId, listener);
        } else if (adConfig.platform.equals("sig")) {
            new StringBuilder().append("SjmFullScreenVideoAdApi.sig=").append(adConfig.codeId);
            this.delegate = new SigFullScreenVideoAd(getActivity(), adConfig.codeId, listener);
        } else if (adConfig.platform.equals("Sjm")) {
            new StringBuilder().append("SjmFullScreenVideoAdApi.Sjm=").append(adConfig.codeId);
            this.delegate = new HouseFullScreenVideoAd(getActivity(), adConfig.codeId, listener);
        } else if (adConfig.platform.equals("MTG")) {
            String unitID = "";
            try {
                JSONObject obj = adConfig.extra;
                if (obj != null) {
                    // optString returns "" for a missing key, so unitID stays empty unless extra
                    // carries it.
                    unitID = obj.optString("unitID");
                }
            } catch (Exception eee) {

            }
            this.delegate = new MtgFullScreenVideoAd(getActivity(), adConfig.codeId, unitID, listener);
        }
        if (this.delegate != null && AdLoadCallback.class.isAssignableFrom(this.delegate.getClass())) {
            ((AdLoadCallback) this.delegate).setConfig(adConfig.extra);
        }
        if (this.delegate != null) {
            this.delegate.setReportData(adConfig.reportData);
            this.delegate.setAdUnitId(adConfig.adUnitId);
            this.delegate.startRequest(adConfig.platform, posId);
            // This object becomes the delegate's failure callback, which is how onAdFailed is
            // reached.
            this.delegate.setLunXunListener(this);
            this.delegate.setLunXunMode(true);
            // Only a closeable value of exactly 1 yields true.
            this.delegate.setCloseable(adConfig.closeable == 1);
            try {
                if (adConfig.extra != null) {
                    // Errors from loadConfig are swallowed, so the delegate is still used.
                    this.delegate.loadConfig(adConfig.extra);
                }
            } catch (Throwable ee) {

            }
        } else {
            // No delegate serves this source: it is passed over like a tried one.
            loadedKeys.add(adConfig.codeId);
            // Carries the earlier error so that, when no valid config is left, createAd reports it
            // and sets loadFailed.
            createAd(SjmSdkConfig.instance().getAdConfigLunXun(posId, adType, loadedKeys, null), sjmAdError);
        }
    }

    /**
     * Example: unit A fails. onAdFailed adds A, and this call asks for a unit outside {A} while
     * passing the rotation hint. createAd can end with no delegate when no earlier error was
     * passed, so the request is sent only when loadFailed is false and a delegate exists.
     */
    private void retryLoad(String adunitId, String adUnitId_LunXun, SjmAdError sjmAdError) {
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfigLunXun(posId, adType, loadedKeys, adUnitId_LunXun);
        this.createAd(adConfig, sjmAdError);
        if (!loadFailed) {
            if (this.delegate != null) {
                this.onAdReady();
            }
        }
    }

    @Override
    public void onPrepare() {
        if (this.delegate != null) this.delegate.onPrepare();
    }

    @Override
    public void onAdReady() {
        // Starts the load on the delegate that createAd configured.
        if (this.delegate != null) this.delegate.requestAd();
    }

    @Override
    public int getEcpm() {
        if (this.delegate != null) {
            return this.delegate.getEcpm();
        } else {
            // With no delegate, 1 is returned instead of a platform eCPM.
            return 1;
        }
    }

    @Override
    public void onAdFailed(String adunitId, String adUnitId_LunXun, SjmAdError sjmAdError) {
        // The first failure of a unit causes rotation. A repeat of an already recorded unit ends
        // with onSjmAdError.
        if (!loadedKeys.contains(adunitId)) {
            this.loadedKeys.add(adunitId);
            this.retryLoad(adunitId, adUnitId_LunXun, sjmAdError);
            return;
        }
        this.onSjmAdError(sjmAdError);
    }
}
