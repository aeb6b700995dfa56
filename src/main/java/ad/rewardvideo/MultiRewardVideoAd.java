/*
 * Wraps several platform reward-video adapters behind one adapter and runs a timed bid between
 * them. The constructor builds one child for each valid bidding entry in the SDK config. Each
 * child is wired through a RewardVideoListenerProxy, so its load success or failure lands in the
 * shared AdResults rather than the caller's listener. loadAd starts a five-second countdown that
 * loads every child in parallel. It picks a winner once every child has answered with at least one
 * success, or when time runs out. preloadAd, showAdIn and getWidth go to the winner, and later
 * setter calls go to every child.
 */
package ad.rewardvideo;

import android.app.Activity;
import android.text.TextUtils;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import ad.adapters.BaiduRewardAd;
import bidding.AdResults;
import bidding.BidCallback;
import bidding.CountdownTimer;
import app.ad.GdtInitializer;
import gdt.GdtRewardVideoAd;
import adapter.klevin.KlevinRewardVideoAd;
import app.ks.ad.KsRewardVideoAdapter;
import mtg.MtgRewardAd;
import ad.AdPlatforms;
import sig.SigRewardAd;
import sigbd.SigBdRewardAd;
import sjm.SjmRewardAd;
import ad.adapter.TtInitializer;
import ww.WwRewardAd;
import yx.YxRewardAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class MultiRewardVideoAd extends RewardVideoAdAdapter {



    /**
     * Children in config order; only adapters that loadAdapter could build are added, so its size
     * is the number of answers the countdown waits for.
     */
    private List<RewardVideoAdAdapter> adapters;

    SjmRewardVideoAdListener listener;
    /**
     * Collects the success and error answers of the children; it is replaced by a fresh instance
     * at the start of each timed load.
     */
    AdResults resultsMap;
    /**
     * The winning child chosen by pickBestAd; null until a bid finishes, and until then preloadAd
     * and showAdIn do nothing and getWidth falls back to 1.
     */
    RewardVideoAdAdapter currentAd=null;

    public MultiRewardVideoAd(Activity activity, String adId, SjmRewardVideoAdListener listener, boolean preload) {
        super(activity, adId, listener, preload);
        this.listener=listener;
        if(resultsMap == null){
            resultsMap = new AdResults();
        }
        adapters = new ArrayList<>();


        SjmSdkConfig config = SjmSdkConfig.instance();


        // Iterates the bidding entries configured for this adId under the "rewardVideo" type; an
        // id with no entries leaves the list empty, which loadAd reports as an error.
        for(final SjmSdkConfig.AdPlatformConfig item : config.getAdBidingConfig(adId, "rewardVideo")){
            loadAdapter(item);
        }

    }

    /**
     * Builds the child adapter for one config entry from its platform string, first initialising
     * that platform's SDK where the branch needs it, and appends it to adapters; invalid entries,
     * unmatched platform strings and a gdt entry with loadType 2 leave no adapter behind.
     */
    private void loadAdapter(final SjmSdkConfig.AdPlatformConfig config){

        if(null == config || !config.isValid())
        {
            return;
        }


        RewardVideoAdAdapter adapter = null;
        // Receives this child's load outcome from the proxy and records it in resultsMap under
        // config.posId, the key pickBestAd later uses to look the adapter up again.
        BidCallback adapterCallback = new BidCallback() {
            @Override
            public void onSuccess(Object adapter) {
                RewardVideoAdAdapter childAdapter = (RewardVideoAdAdapter)adapter;
                resultsMap.addSuccess(config.posId, childAdapter.getAdWidth(), childAdapter);
            }

            @Override
            public void onFailure(Object adapter) {
                RewardVideoAdAdapter childAdapter = (RewardVideoAdAdapter)adapter;
                // A failed child is told it lost with code 0, price 0 and winner "Sjm" before the
                // error is counted.
                childAdapter.onPlayError(0, 0, "Sjm");
                resultsMap.addError(config.posId);
            }
        };

        RewardVideoListenerProxy proxy;
        // The proxy is handed to the child as its listener, so the child's loaded and error events
        // reach adapterCallback while its play events reach the caller's listener.
        proxy = new RewardVideoListenerProxy(adapterCallback,listener);


        if(config.platform.equals("gdt")||config.platform.equals("GDT2")){
            GdtInitializer.init(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");

            // A gdt entry with loadType 2 creates no adapter and so takes no part in the bid.
            if (config.loadType != 2) {
                adapter = new GdtRewardVideoAd(getActivity(), config.posId,
                        proxy.getListener(), preload);
                adapter.setPlatform(config.platform);
            }
        }
        else  if(config.platform.equals("TT")){
            TtInitializer.init(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            adapter = new ad.adapter.RewardVideoAdAdapter(getActivity(),config.posId,proxy.getListener(),preload);
            adapter.setPlatform("TT");
        }
        else  if(config.platform.equals("csjbd")){
            adapter = new app.ads.RewardVideoAd(getActivity(),config.posId,proxy.getListener(),preload);
            adapter.setPlatform("csjbd");
        }else  if(config.platform.equals("ks")){
            String ks_app_id="";
            if(config.primary==1){ //如果是主用要初始化sdk
                try {
                    // pm_appid is optional: a null ext or a missing key makes this throw, the
                    // throw is swallowed, and the empty id sends initialisation down the default
                    // initKs path.
                    ks_app_id = config.ext.getString("pm_appid");
                }
                catch (Throwable t){

                }
                if(TextUtils.isEmpty(ks_app_id)) {
                    AdPlatforms.initKs(getActivity().getApplicationContext());
                }else{
                    AdPlatforms.initKsWithAppId(getActivity().getApplicationContext(),ks_app_id);
                }
            }
            adapter = new KsRewardVideoAdapter(getActivity(), config.posId,
                    proxy.getListener(),preload);
            adapter.setPlatform("ks");

        }else  if(config.platform.equals("BD")){
            adapter = new BaiduRewardAd(getActivity(),config.posId,proxy.getListener(),preload);
            adapter.setPlatform("BD");
        }
        else  if(config.platform.equals("Sjm")){
            adapter = new SjmRewardAd(getActivity(),config.posId,proxy.getListener(),preload);
            adapter.setPlatform("Sjm");
        }else if(config.platform.equals("MTG")){
            String appKey="";
            try {
                JSONObject mExt = config.ext;
                if(mExt!=null){
                    // If ext is null or lacks unitID, the MTG adapter is built with an empty key.
                    appKey = mExt.getString("unitID");
                }

            } catch (Exception e) {
            }

            adapter = new MtgRewardAd(getActivity(),config.posId,  appKey,proxy.getListener(), preload);
            adapter.setPlatform("MTG");

        }else if(config.platform.equals("ww")){

            adapter = new WwRewardAd(getActivity(),config.posId,proxy.getListener(),preload);
            adapter.setPlatform("ww");


        }else  if(config.platform.equals("sig")){
            if(config.primary==1) {
                AdPlatforms.initSigPlatforms(getActivity().getApplicationContext());
            }
            adapter = new SigRewardAd(getActivity(),config.posId,proxy.getListener(), preload);
            adapter.setPlatform("sig");
        }
        else  if(config.platform.equals("sigbd")){
            adapter = new SigBdRewardAd(getActivity(),config.posId,proxy.getListener(), preload);
            adapter.setPlatform("sigbd");
        }else if(config.platform.equals("yky")){

            if(config.primary==1) {
                AdPlatforms.initYkyPlatforms(getActivity().getApplicationContext());
            }

            adapter = new KlevinRewardVideoAd(getActivity(), config.posId, proxy.getListener(), preload);
            adapter.setPlatform("yky");
        }
        else if(config.platform.equals("yx")){
            adapter = new YxRewardAd(getActivity(), config.posId, proxy.getListener(), preload);
            adapter.setPlatform("yx");
        }

        // Every built child gets the same setup here whatever its platform;
        // setPlatform(config.platform) overrides the tag set in the branch, so a "GDT2" entry ends
        // up tagged "GDT2", and the wrapper's current userId, reward and extra values are copied
        // now, with later changes arriving through the overridden setters.
        if(null != adapter) {
            adapter.setPlatform(config.platform);
            adapter.setPlacementId(adId);
            adapter.setUserId(userId);
            adapter.setAdStyle(config.adStyle);
            adapter.setAdOption(config.adOption);
            adapter.setRewardName(rewardName);
            adapter.setRewardAmount(rewardAmount);
            adapter.setExtraInfo(extraInfo);
            adapter.setCloseable(closeable);
            adapter.startAd(config.platform, adId);
            adapter.setShowSkipBtn(config.skipBtn != 0);


            if (adapter.isShowSkipBtn()) {
                // Skip timing has a floor: a configured delay of 3000 becomes 7000 and a duration
                // of 1000 becomes 3000, while larger values pass through unchanged.
                adapter.setSkipDelay(Math.max(config.skipDelay,7000));
                adapter.setSkipDuration(Math.max(config.skipDuration,3000));
                adapter.setSkipMode(config.skipMode);
                adapter.setSkipStyle(config.skipStyle);

                new StringBuilder().append("SjmRewardVideoAdApi.clickSwitch...opportunity = ").append(adapter.skipMode)
                        .append(" & style = ").append(adapter.skipStyle).append(" & delay = ").append(adapter.skipDelay)
                        .append(" & duration = ").append(adapter.skipDuration);
            }


            adapter.setPaused(config.paused == 1);

            // ext is optional, and a failure inside setExtraJson is swallowed so the child is
            // still registered.
            try {
                JSONObject mExt = config.ext;
                if(mExt!=null){
                    adapter.setExtraJson(mExt);
                }

            } catch (Throwable t) {
            }

            // The proxy must know its adapter before the child can report, because the bid
            // callback reads the adapter through it; this runs before loadAd starts any child.
            proxy.setAdapter(adapter);
            adapters.add(adapter);


        }

    }

    /**
     * Chooses the winner among the children that loaded. With several, it takes the highest
     * integer in the ecpm map and the first entry holding it. Every other child is told it lost,
     * with that price and the winner's platform, and the winner gets onPlayReady. Example: A=30,
     * B=50, C=50 in iteration order gives maxEcpm 50, so B wins and A and C get onPlayError(1, 50,
     * B's platform). With one entry that child wins outright; with none, or if anything throws, it
     * returns null.
     */
    private Object pickBestAd(){
        try {
            if(resultsMap.getEcpmMap().size()>0){
                if(resultsMap.getEcpmMap().size()>1){
                    List<Integer> intlist=new ArrayList<Integer>();
                    Iterator<Map.Entry<String, Integer>> iters = resultsMap.getEcpmMap().entrySet().iterator();
                    while (iters.hasNext()) {
                        Map.Entry<String, Integer> entry = iters.next();
                        new StringBuilder().append("key=").append(entry.getKey()).append(", ecpm=")
                                .append(entry.getValue());
                        intlist.add(entry.getValue());
                    }
                    int maxEcpm= Collections.max(intlist);
                    String winKey ="";
                    String winCode="";
                    Iterator<Map.Entry<String, Integer>> iters1 = resultsMap.getEcpmMap().entrySet().iterator();
                    while (iters1.hasNext()) {
                        Map.Entry<String, Integer> entry = iters1.next();
                        if(entry.getValue() == maxEcpm){
                            winKey = entry.getKey();
                            winCode = ((RewardVideoAdAdapter) resultsMap.getAdMap().get(entry.getKey())).getPlatform();
                            break;
                        }
                    }

                    Iterator<Map.Entry<String, Integer>> iters2 = resultsMap.getEcpmMap().entrySet().iterator();
                    while (iters2.hasNext()) {
                        Map.Entry<String, Integer> entry = iters2.next();
                        RewardVideoAdAdapter childAdapter = (RewardVideoAdAdapter) resultsMap.getAdMap().get(entry.getKey());
                        if(!entry.getKey().equals(winKey)){
                            childAdapter.onPlayError(1, maxEcpm, winCode);
                        }else{
                            childAdapter.onPlayReady();
                        }
                    }

                    return resultsMap.getAdMap().get(winKey);
                }else{
                    RewardVideoAdAdapter childAdapter = (RewardVideoAdAdapter) resultsMap.getAdMap().values().toArray()[0];
                    childAdapter.onPlayReady();
                    return childAdapter;

                }

            }


        }catch (Throwable throwable){

        }
        return null;


    }


    /**
     * Countdown for the current load; each callback cancels it as soon as it has decided the
     * outcome.
     */
    CountdownTimer  timer ;
    /**
     * Runs each child's loadAd on pool threads, so the children load concurrently instead of one
     * after another.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private void startTimer() {
        // Each load counts only its own answers.
        resultsMap = new AdResults();

        // Five-second bid window.
        timer = new CountdownTimer(5000L, new CountdownTimer.CountdownCallback() {
            @Override
            public void onTick(long millisUntilFinished) {
                // On each tick the bid ends early once every child has answered. With 3 children,
                // 2 successes and 1 error give 3 >= 3, so a winner is picked. With 3 errors, no
                // winner is picked and the failure goes out through getAdListener. Otherwise it
                // waits for more answers or for onFinish.
                if(resultsMap!=null){
                    new StringBuilder().append("resultsMap.adapter_list.size()= ").append(adapters.size());
                    new StringBuilder().append("resultsMap.getSuccessAdsCount()= ").append(resultsMap.getSuccessAdsCount())
                            .append("+ resultsMap.getErrorAdsCount()=").append(resultsMap.getErrorAdsCount());
                    if(resultsMap.getErrorAdsCount() < adapters.size() )
                    {
                        if(resultsMap.getSuccessAdsCount() + resultsMap.getErrorAdsCount() >= adapters.size() )
                        {
                            timer.cancel();
                            currentAd = (RewardVideoAdAdapter) pickBestAd();
                            listener.onSjmAdLoaded(currentAd.getPlacementId());
                            listener.onSjmAdVideoCached();

                        }
                    }
                    else
                    {
                        //上报全部失败
                        timer.cancel();
                        getAdListener().onSjmAdError(null);

                    }

                }
                else
                {

                    timer.cancel();
                    listener.onSjmAdError(null);

                }
            }
            @Override
            public void onStart() {

                // Loading begins only when the countdown starts, so answers are counted against
                // the fresh resultsMap.
                for (final RewardVideoAdAdapter  adapter : adapters) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            adapter.loadAd();
                        }
                    });

                }

            }

            @Override
            public void onFinish() {

                // At the deadline any success is enough: the winner is picked from those that
                // answered, and children still loading are left out of the bid.
                if(resultsMap.hasSuccessAd()){
                    timer.cancel();
                    currentAd = (RewardVideoAdAdapter) pickBestAd();
                    listener.onSjmAdLoaded(currentAd.getPlacementId());
                    listener.onSjmAdVideoCached();

                }else{

                    timer.cancel();
                    listener.onSjmAdError(null);

                }


            }
        }).start();
    }



    /**
     * Setters are overridden so values set after construction reach every child; the null check
     * skips propagation while the list has not been assigned yet.
     */
    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
        if(adapters!=null&&adapters.size()>0){
            for (RewardVideoAdAdapter adapter:adapters) {
                if(adapter!=null){
                    adapter.setUserId(userId);
                }
            }
        }
    }

    @Override
    public void preloadAd() {
        if(currentAd!=null)
            currentAd.preloadAd();
    }

    @Override
    public void showAdIn(Activity activity) {
        if(currentAd!=null)
            currentAd.showAdIn(activity);
    }

    /**
     * Delegates to the winner, and returns 1 while no winner exists.
     */
    @Override
    public int getWidth() {
        if(currentAd!=null)
            return currentAd.getWidth();
        return 1;
    }

    /**
     * With no valid adapters no timer starts and the listener gets 999999.
     */
    @Override
    public void loadAd() {
        if(adapters!=null&&adapters.size()>0) {
            startTimer();
        } else {
            listener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
        }
    }

    @Override
    public void setExtraInfo(String extra) {
        super.setExtraInfo(extra);
        if(adapters!=null&&adapters.size()>0){
            for (RewardVideoAdAdapter adapter:adapters) {
                if(adapter!=null){
                    adapter.setExtraInfo(extra);
                }
            }
        }
    }

    @Override
    public void setCloseable(boolean closeable) {
        super.setCloseable(closeable);
        if(adapters!=null&&adapters.size()>0){
            for (RewardVideoAdAdapter adapter:adapters) {
                if(adapter!=null){
                    adapter.setCloseable(closeable);
                }
            }
        }
    }

    @Override
    public void setRewardAmount(int rewardAmount) {
        super.setRewardAmount(rewardAmount);
        if(adapters!=null&&adapters.size()>0){
            for (RewardVideoAdAdapter adapter:adapters) {
                if(adapter!=null){
                    adapter.setRewardAmount(rewardAmount);
                }
            }
        }
    }

    @Override
    public void setRewardName(String rewardName) {
        super.setRewardName(rewardName);
        if(adapters!=null&&adapters.size()>0){
            for (RewardVideoAdAdapter adapter:adapters) {
                if(adapter!=null){
                    adapter.setRewardName(rewardName);
                }
            }
        }
    }
}
