/*
 * Chooses and runs ad sources one after another for an express full-video feed placement. The
 * constructor fetches the placement's config and calls loadAd. loadAd builds the adapter for that
 * config's platform, registers itself as the adapter's error listener and switches on the
 * adapter's lunXun mode. When the adapter fails, onAdFailed adds the failed id to requestedIds and
 * asks SjmSdkConfig for another source, until no valid config is left and the saved error reaches
 * the caller's listener. setPosition and setAdList pass through to whichever adapter is current.
 */
package app.ad.expressfeed;

import android.app.Activity;
import android.text.TextUtils;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;
import com.sjm.sjmsdk.adcore.express.ExpressFullVideoFeedAdapter;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import ks.KsExpressFullVideoFeedAdapter;

import java.util.HashSet;
import java.util.List;

import app.ad.GdtInitializer;
import gdt.GdtExpressFullVideoFeedAdapter;
import app.ad.adapters.AdLoadCallback;

import tt.TtExpressFullVideoFeedAdapter;

import ad.AdPlatforms;

import api.ExpressFullVideoFeedApi;

import ad.adapter.TtInitializer;

import sjm.SjmExpressFullVideoFeedAdapter;

import util.AdManager;

public class ExpressFullVideoFeedAd extends ExpressFullVideoFeedAdapter implements RewardVideoAdAdapter.AdErrorListener, ExpressFullVideoFeedApi {

    /**
     * The adapter in use, replaced on each switch of source; stays null until a known platform is
     * built.
     */
    ExpressFullVideoFeedAdapter currentAd;

    /**
     * Remembered so that an adapter built after a switch can be given the last position set.
     */
    int position=1;

    /**
     * Set once no source is left and the error has gone to the listener; it stops loadFromLunXun
     * from pushing the position afterwards.
     */
    boolean errorOccurred=false;

    HashSet<String> requestedIds;

    public ExpressFullVideoFeedAd(Activity activity, String codeId, SjmSize adSize, SjmExpressFeedFullVideoListener listener){
        super(activity,codeId,adSize,listener);
        if (requestedIds==null) {
            requestedIds = new HashSet<>();
        }

        AdManager.getInstance().preload(codeId);

        // Loading starts at once: the first config comes from getAdConfig, and every later one
        // from getAdConfigLunXun.
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(codeId,"ExpressFullVideoFeed");
        loadAd(adConfig,null);
    }

    /**
     * A null or invalid config ends the sequence. With a saved error, the listener gets that error
     * and errorOccurred is set. With none, as on the constructor's call, onSjmAdError receives
     * code 999999.
     */
    private void loadAd(SjmSdkConfig.AdConfig adConfig,SjmAdError error){
        if(adConfig!=null&&adConfig.isValid()){
            new StringBuilder().append("SjmExpressFullVideoFeed2.gdt.adConfig.adID=").append(adConfig.adId);
            // Platform names are matched case-sensitively. A name no branch knows is skipped like a
            // tried source: the next one loads, or the error ends the rotation.
            if (adConfig.platform.equals("gdt"))
            {
                GdtInitializer.init(getActivity(),"com.tt.sjm", "23sq1ldlwe231d");
                currentAd = new GdtExpressFullVideoFeedAdapter(getActivity(), adConfig.adId, adSize, listener);
            }
            else if (adConfig.platform.equals("GDT2")) {
                GdtInitializer.init(getActivity(),"com.tt.sjm", "23sq1ldlwe231d");
                currentAd = new GdtExpressFullVideoFeedAdapter(getActivity(),adConfig.adId, adSize, listener);
            }else if(adConfig.platform.equals("TT")){
                TtInitializer.init(getActivity(), "com.tt.sjm", "23sq1ldlwe231d");
                currentAd = new TtExpressFullVideoFeedAdapter(getActivity(), adConfig.adId, adSize, listener);
            }else if (adConfig.platform.equals("Sjm")) {
                // placementId gets the outer codeId, while the adapter itself is built with the
                // source's adId.
                currentAd = new SjmExpressFullVideoFeedAdapter(getActivity(),adConfig.adId,adSize,listener);
                ((SjmExpressFullVideoFeedAdapter) currentAd).placementId = codeId;
            }else if(adConfig.platform.equals("ks")){
                // When needInit is 1 the platform SDK is set up first; a missing or unreadable
                // pm_appid leaves ks_appid empty, so initKs runs without an app id.
                if (adConfig.needInit == 1) {
                    String ks_appid="";
                    try {
                        ks_appid = adConfig.params.getString("pm_appid");
                    } catch (Throwable ignored) {
                    }
                    if (TextUtils.isEmpty(ks_appid)) {
                        AdPlatforms.initKs(getActivity().getApplicationContext());
                    }else{
                        AdPlatforms.initKsWithAppId(getActivity().getApplicationContext(),ks_appid);
                    }
                }
                currentAd = new KsExpressFullVideoFeedAdapter(getActivity(), adConfig.adId, adSize, listener);
            }else{
                requestedIds.add(adConfig.adId);
                loadAd(SjmSdkConfig.instance().getAdConfigLunXun(codeId,"ExpressFullVideoFeed",requestedIds,null),error);
                return;
            }

            // Adapters that also implement AdLoadCallback get the source's raw params before the
            // request starts.
            if (currentAd != null && AdLoadCallback.class.isAssignableFrom(currentAd.getClass())){
                ((AdLoadCallback)currentAd).setConfig(adConfig.params);
            }
            // The report level is set before startRequest reports the start event, which carries
            // the placement codeId rather than the source adId. Lunxun mode plus this object as
            // listener route the adapter's errors back to onAdFailed, not to the caller.
            if (currentAd != null) {
                currentAd.setReportLevel(adConfig.reportLevel);
                currentAd.startRequest(adConfig.platform, codeId);
                currentAd.setPriority(adConfig.priority);
                currentAd.setLunXunListener(this);
                currentAd.setLunXunMode(true);
                currentAd.setBidding(adConfig.bidding==1);
            }
        }else{
            if (error!=null){
                errorOccurred=true;
                listener.onSjmAdError(error);
            }else {
                onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            }
        }
    }

    // Rotation: load the next configured ad source that has not been tried yet
    private void loadFromLunXun(String adId,String platform,SjmAdError error){
        // requestedIds and platform let config skip sources that have already been tried or have
        // failed.
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfigLunXun(this.codeId,"ExpressFullVideoFeed",requestedIds,platform);

        loadAd(adConfig,error);

        // After a switch, the new adapter gets the stored position; skipped once the error has
        // already gone to the listener.
        if (!errorOccurred)
            setPosition(position);
    }


    @Override
    public void setPosition(int pos) {
        position = pos;
        if (null != currentAd){
            currentAd.setPosition(pos);
        }
    }

    @Override
    public void setAdList(List<SjmExpressFeedFullVideoAd> list) {
        if (null != currentAd){
            currentAd.setAdList(list);
        }
    }

    /**
     * Called back by the current adapter when it fails. An id not yet tried is recorded and the
     * next source is loaded; an id seen before ends the sequence through onSjmAdError. For
     * example, source A fails, A joins requestedIds and B loads; if no valid config remains,
     * loadAd hands A's error to the listener.
     */
    @Override
    public void onAdFailed(String adId, String platform,SjmAdError sjmAdError) {
        if (!requestedIds.contains(adId)) {
            requestedIds.add(adId);
            loadFromLunXun(adId, platform,sjmAdError);
        } else {
            onSjmAdError(sjmAdError);
        }
    }

}
