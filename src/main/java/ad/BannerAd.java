/*
 * Chooses one ad platform for a banner placement from the SDK config, builds a matching delegate
 * banner, and forwards requests and container changes to it. The constructor fetches the first
 * config and calls createAd. Each delegate gets this object as its rotation listener, so a failed
 * load comes back through onAdFailed. onAdFailed records the failed unit in loadedKeys, and
 * retryLoad asks the config for a unit outside that set, rebuilds the delegate, reattaches the
 * saved container and requests again. delegate, loadedKeys, savedContainer and loadFailed are the
 * state these steps share.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.HashSet;

import org.json.JSONObject;

import app.ad.adapters.AdLoadCallback;
import app.ad.adapters.BannerAdBase;
import api.BannerAdApi;
import ad.adapters.BannerAdAdapter;
import gdt.GdtBannerAd;
import app.ad.GdtInitializer;
import house.HouseBannerAd;
import ks.KsBannerAd;
import mtg.MtgBannerAd;
import sigbd.SigbdBannerAd;
import ad.adapter.TtInitializer;
import util.AdManager;
import app.ads2.ExpressBannerAd;
import yx.YxBannerAd;

public class BannerAd extends BannerAdBase implements RewardVideoAdAdapter.AdErrorListener, BannerAdApi {
    /**
     * Current platform banner. It is replaced on each rotation step and is null when no platform
     * matched, so every forwarding method checks it.
     */
    private BannerAdBase delegate;
    /**
     * Unit ids already tried or skipped. They are passed to getAdConfigLunXun so rotation can
     * exclude them, and onAdFailed checks them so that a repeated failure stops instead of
     * retrying.
     */
    HashSet<String> loadedKeys;
    /**
     * Last container given to setContainer, kept so that a delegate built during rotation can be
     * attached to the same view.
     */
    ViewGroup savedContainer;
    /**
     * Set when rotation, after a failure, finds no valid config. retryLoad then skips the request.
     */
    boolean loadFailed = false;

    public BannerAd(Activity activity, String placementid, SjmBannerAdListener sjmAdListener) {
        this(activity, placementid, sjmAdListener, null);
    }

    public BannerAd(Activity activity, String placementid, SjmBannerAdListener sjmAdListener, ViewGroup viewGroup) {
        super(activity, placementid, sjmAdListener, viewGroup);
        // Keeps the construction-time container. createAd uses it to choose between the delegate
        // constructors with and without a ViewGroup.
        this.viewGroup = viewGroup;
        // The set must exist before createAd runs, because createAd adds skipped code ids to it.
        if (loadedKeys == null) {
            loadedKeys = new HashSet<String>();
        }
        AdManager.getInstance().preload(placementid);
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementid, adType);
        // Passing no earlier error marks this as the first attempt.
        createAd(adConfig,null);

    }

    /**
     * A null or invalid config ends the chain. During rotation, the earlier error goes straight to
     * the listener and loadFailed is set. On the first attempt, error 999999 goes through
     * onSjmAdError instead. A platform that matches no branch builds no delegate, and the next unit
     * is tried.
     */
    private void createAd(SjmSdkConfig.AdConfig adConfig,SjmAdError sjmAdError){
        if (adConfig == null || !adConfig.isValid()) {
            if(sjmAdError !=null){
                loadFailed = true;
                listener.onSjmAdError(sjmAdError);
            }else {
                this.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            }
            return;
        }
        // Cleared first so that a platform with no branch leaves it null, which sends control to
        // the skip path at the end.
        this.delegate = null;
        if (adConfig.platform.equals("gdt")) {
            GdtInitializer.init(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            if (viewGroup != null) {
                this.delegate = new GdtBannerAd(getActivity(), adConfig.codeId, listener, viewGroup);
            } else {
                this.delegate = new GdtBannerAd(getActivity(), adConfig.codeId, listener);
            }
        } else if (adConfig.platform.equals("GDT2")) {
            // Same initialization and delegate class as the "gdt" branch.
            GdtInitializer.init(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            if (viewGroup != null) {
                this.delegate = new GdtBannerAd(getActivity(), adConfig.codeId, listener, viewGroup);
            } else {
                this.delegate = new GdtBannerAd(getActivity(), adConfig.codeId, listener);
            }
        } else if (adConfig.platform.equals("ks")) {
            // The platform is initialized here only when initType is 1. With other values the
            // delegate is built without this call.
            if (adConfig.initType == 1) {
                String pm_appid = "";
                try {
                    // getString throws when extra is null or has no pm_appid. The catch keeps the
                    // empty string, which selects initKs without an app id.
                    pm_appid = adConfig.extra.getString("pm_appid");
                } catch (Throwable ex) {
                }
                if (TextUtils.isEmpty(pm_appid)) {
                    AdPlatforms.initKs(getActivity().getApplicationContext());
                } else {
                    AdPlatforms.initKsWithAppId(getActivity().getApplicationContext(), pm_appid);
                }
            }
            if (viewGroup != null) {
                this.delegate = new KsBannerAd(getActivity(), adConfig.codeId, listener, viewGroup);
            } else {
                this.delegate = new KsBannerAd(getActivity(), adConfig.codeId, listener);
            }
        } else if (adConfig.platform.equals("csjbd")) {
            if (viewGroup != null) {
                this.delegate = new app.ads.BannerAd(getActivity(), adConfig.codeId, listener, viewGroup);
            } else {
                this.delegate = new app.ads.BannerAd(getActivity(), adConfig.codeId, listener);
            }
        } else if (adConfig.platform.equals("TT")) {
            // Builds the same delegate class as the "csjbd" branch, but only this branch runs
            // TtInitializer first.
            TtInitializer.init(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            if (viewGroup != null) {
                this.delegate = new app.ads.BannerAd(getActivity(), adConfig.codeId, listener, viewGroup);
            } else {
                this.delegate = new app.ads.BannerAd(getActivity(), adConfig.codeId, listener);
            }
        } else if (adConfig.platform.equals("yx")) {
            if (viewGroup != null) {
                this.delegate = new YxBannerAd(getActivity(), adConfig.codeId, listener, viewGroup);
            } else {
                this.delegate = new YxBannerAd(getActivity(), adConfig.codeId, listener);
            }
        } else if (adConfig.platform.equals("Sjm")) {
            int type = 0;
            try {
                if (adConfig.extra != null) {
                    // type stays 0 when extra is null or when getInt throws on a missing or
                    // non-numeric load_type.
                    type = adConfig.extra.getInt("load_type");
                }
            } catch (Exception ee) {

            }
            if (viewGroup != null) {
                this.delegate = new HouseBannerAd(getActivity(), adConfig.codeId, listener, viewGroup, type);
            } else {
                this.delegate = new HouseBannerAd(getActivity(), adConfig.codeId, listener, type);
            }
        } else if (adConfig.platform.equals("BD")) {
            if (viewGroup != null) {
                this.delegate = new BannerAdAdapter(getActivity(), adConfig.codeId, listener, viewGroup);
            } else {
                this.delegate = new BannerAdAdapter(getActivity(), adConfig.codeId, listener);
            }
        } else if (adConfig.platform.equals("sigbd")) {
            if (viewGroup != null) {
                this.delegate = new SigbdBannerAd(getActivity(), adConfig.codeId, listener, viewGroup);
            } else {
                this.delegate = new SigbdBannerAd(getActivity(), adConfig.codeId, listener);
            }
        } else if (adConfig.platform.equals("xfly")) {
            if (viewGroup != null) {
                this.delegate = new ExpressBannerAd(getActivity(), adConfig.codeId, listener, viewGroup);
            } else {
                this.delegate = new ExpressBannerAd(getActivity(), adConfig.codeId, listener);
            }
        }
        else if(adConfig.platform.equals("MTG")){
            String unitID="";
            try {
                JSONObject obj=adConfig.extra;
                if(obj!=null){
                    // optString gives an empty string for a missing key, so unitID is "" unless
                    // extra carries it.
                    unitID=obj.optString("unitID");
                }
            }catch (Exception eee){

            }
            if (viewGroup != null) {
                this.delegate = new MtgBannerAd(getActivity(), adConfig.codeId,unitID,listener, viewGroup);
            } else {
                this.delegate = new MtgBannerAd(getActivity(), adConfig.codeId,unitID, listener);
            }
        }

        // Delegates that implement AdLoadCallback also receive the raw extra JSON before the
        // common setup below.
        if (this.delegate != null&&AdLoadCallback.class.isAssignableFrom(this.delegate.getClass())) {
            ((AdLoadCallback) this.delegate).setConfig(adConfig.extra);
        }
        if(this.delegate!=null){
            this.delegate.setReportData(adConfig.reportData);
            this.delegate.startRequest(adConfig.platform, posId);
            this.delegate.setAdUnitId(adConfig.adUnitId);
            // Registers this object so that the delegate's load failures come back through
            // onAdFailed and drive rotation.
            this.delegate.setLunXunListener(this);
            this.delegate.setLunXunMode(true);
            // Only a closeable value of exactly 1 makes the banner closeable.
            this.delegate.setCloseable(adConfig.closeable==1);
            try {
                if(adConfig.extra!=null) {
                    // A failure while applying extra is swallowed, so the delegate is still kept
                    // and can be requested.
                    this.delegate.loadConfig(adConfig.extra);
                }
            }catch (Throwable ee){

            }

        } else {
            // No delegate serves this source: it is passed over like a tried one.
            loadedKeys.add(adConfig.codeId);
            // Recursion continues down the configured units until a platform matches or
            // getAdConfigLunXun yields a null or invalid config. The earlier error is carried
            // along so that the end of the chain can report it.
            createAd(SjmSdkConfig.instance().getAdConfigLunXun(posId, adType, loadedKeys, null), sjmAdError);
        }
    }
    /**
     * Example: unit A fails first. onAdFailed adds A, this fetches a unit outside {A}, builds its
     * delegate, reattaches savedContainer and calls requestAd. If no valid unit remains, createAd
     * reports the passed error and sets loadFailed, so no request is made.
     */
    private void retryLoad(String adunitId, String adUnitId_LunXun, SjmAdError sjmAdError) {
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfigLunXun(posId, adType, loadedKeys, adUnitId_LunXun);
        createAd(adConfig,sjmAdError);
        // The new delegate has not received the container yet, so the saved one is applied before
        // requesting.
        setContainer(savedContainer);
        if(!loadFailed) {
            onAdReady2();
        }
    }

    @Override
    public void onAdReady2() {
        if(this.delegate!=null) {
            // Only sends the request. The delegate must already be built and configured by
            // createAd.
            this.delegate.requestAd();
        }
    }

    @Override
    public void setRefreshInterval(int interval) {
        if (this.delegate != null) this.delegate.setRefreshInterval(interval);
    }

    @Override
    public void setContainer(ViewGroup viewGroup) {
        // The container is saved even when no delegate exists yet, so a later rotation can still
        // attach it.
        savedContainer=viewGroup;
        if(this.delegate!=null) this.delegate.setContainer(viewGroup);
    }

    @Override
    public void onAdFailed(String adunitId, String adUnitId_LunXun, SjmAdError sjmAdError) {
        // A unit id seen for the first time triggers rotation. A repeat means it was already
        // tried, so the error goes to onSjmAdError instead of looping.
        if (!loadedKeys.contains(adunitId)) {
            loadedKeys.add(adunitId);
            retryLoad(adunitId, adUnitId_LunXun, sjmAdError);
        } else {
            this.onSjmAdError(sjmAdError);
        }
    }
}
