/*
 * Runs a splash-ad auction across several ad platforms. The constructor builds one child adapter
 * per usable bid config. Each child gets a BidSplashListener that feeds its load outcome into an
 * AdResults tally. attachAd or setAdDismissed starts a 5-second countdown that launches every
 * child on the executor and polls the tally. The countdown ends early once every child has
 * answered, or when the time runs out. pickBestAd then chooses the highest-valued success, tells
 * the losers the winning value and prepares the winner, which getStatus and setAdContainer
 * delegate to.
 */
package ad.rewardvideo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import app.ad.GdtInitializer;
import gdt.GdtSplashAd;
import adapter.SplashAdAdapter;
import app.ks.ad.KsNativeSplashAdapter;
import app.ks.ad.KsSplashAdapter;
import ad.AdPlatforms;
import ad.adapters.BdSplashAd;
import ad.adapter.TtInitializer;
import adapter.klevin.KlevinSplashAd;
import sjm.SjmSplashAd;
import yx.YxSplashAd;
import mtg.MtgSplashAd;
import ww.WwSplashAd;
import sig.SigSplashAd;
import sigbd.SigBdSplashAd;
import beizi.BeiziSplashAd;
import bidding.AdResults;
import bidding.BidCallback;
import bidding.CountdownTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BiddingSplashAd extends SplashAdAdapter {
    /**
     * The children built from config. It is only filled in the constructor, and its size is the
     * number of answers the countdown waits for.
     */
    private List<SplashAdAdapter> ads;
    /**
     * Cached pool, so every child load starts at once on its own thread and one slow platform
     * does not hold back the others.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ViewGroup container;

    /**
     * True while an auction runs in fetch-only mode, which leaves the winner unplaced until
     * setAdContainer is called.
     */
    private boolean fetchOnly = false;
    /**
     * Success and error tallies for the current auction, written by the child callbacks built in
     * loadAd.
     */
    AdResults results;

    SjmSplashAdListener listener;

    /**
     * Stays null until a countdown picks a winner.
     */
    SplashAdAdapter winningAd;

    public BiddingSplashAd(Activity activity, SjmSplashAdListener listener, String adId, int timeout) {
        super(activity, listener, adId, timeout);
        this.listener=listener;
        if(results==null){
            results=new AdResults();
        }

        fetchOnly = false;
        ads = new ArrayList();

        // Child ads are built once, here, in config order. A null, invalid or unmatched entry adds
        // nothing, so ads can be empty, and then the fetch methods report 999999.
        List<SjmSdkConfig.BidAdConfig> list = SjmSdkConfig.instance().getAdBidingConfig(adId, "SplashAD");
        for (SjmSdkConfig.BidAdConfig config : list) {
            loadAd(config);
        }
    }

    CountdownTimer timer;
    private void startCountdown(){
        // Each auction counts only its own answers.
        results = new AdResults();
        timer = new CountdownTimer(5_000, new CountdownTimer.CountdownCallback() {
            @Override
            public void onTick(long millisUntilFinished) {
                if(results!=null){
                    // With 3 children, 2 successes plus 1 error give 3 >= 3, so every child has
                    // answered and the auction ends before the 5 000 ms run out. 3 errors fail the
                    // outer test and go to the all-failed branch instead.
                    if (results.getErrorAdsCount() < ads.size()) {
                        if ((results.getSuccessAdsCount() + results.getErrorAdsCount() )>= ads.size()) {
                            timer.cancel();
                            // pickBestAd can return null; winningAd then stays null, setAdContainer does
                            // nothing and getStatus keeps returning 1.
                            winningAd = (SplashAdAdapter) pickBestAd();
                            listener.onSjmAdLoaded();
                            showWinner();
                        }
                    } else {
                        //全部返回失败
                        timer.cancel();
                        splashListener.onSjmAdError(null);
                    }
                }else{
                    timer.cancel();
                    listener.onSjmAdError(null);
                }


            }

            @Override
            public void onFinish() {
                // Reached only when 5 000 ms pass without every child answering. Any success so
                // far still yields a winner; with none, the error carries null.
                if (results.hasSuccessAd()) {
                    timer.cancel();
                    winningAd = (SplashAdAdapter) pickBestAd();
                    listener.onSjmAdLoaded();
                    showWinner();
                } else {
                    timer.cancel();
                    listener.onSjmAdError(null);
                }
            }

            @Override
            public void onStart() {
                //并发加载所有竞价广告
                for (SplashAdAdapter ad : ads) {
                    // Children are started through setAdDismissed rather than attachAd, so no
                    // child gets a container here; only the winner gets one, later in showWinner.
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            ad.setAdDismissed();
                        }
                    });
                }

            }
        }).start();
    }

    private void loadAd(final SjmSdkConfig.BidAdConfig config) {
        if (config == null) {
            return;
        }
        if (!config.isValid()) {
            return;
        }

        BidSplashListener newListener = new BidSplashListener(new BidCallback() {
            @Override
            public void onSuccess(Object result) {
                // result is the ad given to BidSplashListener.setAd, which tells the callback
                // which child answered.
                SplashAdAdapter resultAd = (SplashAdAdapter) result;
                // Successes are stored under config.adId with getAdWidth() and the ad. Together
                // with addError they make up the counts the countdown compares with ads.size().
                results.addSuccess(config.adId,resultAd.getAdWidth(),resultAd);
            }

            @Override
            public void onFailure(Object result) {
                SplashAdAdapter resultAd = (SplashAdAdapter) result;
                resultAd.onAdEvent(0,0,"Sjm");
                results.addError(config.adId);
            }
        }, listener);
        SplashAdAdapter ad = null;
        // Platform matching is exact and case-sensitive. "gdt" and "GDT2" build the same adapter,
        // as do "TT" and "csjbd", and an unmatched platform leaves ad null, so the config adds
        // nothing.
        if (config.platform.equals("gdt")) {
            GdtInitializer.init(getActivity2(), "com.tt.sjm", "YOUR_APP_KEY");
            ad = new GdtSplashAd(getActivity2(), newListener.getListener(), config.adId, timeout);

        } else if (config.platform.equals("GDT2")) {
            GdtInitializer.init(getActivity2(), "com.tt.sjm", "YOUR_APP_KEY");
            ad = new GdtSplashAd(getActivity2(), newListener.getListener(), config.adId, timeout);
        } else if (config.platform.equals("TT")) {
            TtInitializer.init(getActivity2(), "com.tt.sjm", "YOUR_APP_KEY");
            ad = newCsjSplashAd(newListener.getListener(), config.adId);
        } else if (config.platform.equals("csjbd")) {
            TtInitializer.init(getActivity2(), "com.tt.sjm", "YOUR_APP_KEY");
            ad = newCsjSplashAd(newListener.getListener(), config.adId);
        } else if (config.platform.equals("yx")) {
            ad = new YxSplashAd(getActivity2(), newListener.getListener(), config.adId, timeout);
        } else if (config.platform.equals("ks")) {

            String appid = "";
            // Only initMode 1 initialises the platform here. A missing pm_appid key lands in the
            // empty catch and leaves "", which selects the init without an app id.
            if (config.initMode == 1) {
                try {
                    appid = config.params.getString("pm_appid");
                } catch (Throwable ex) {

                }
                if (TextUtils.isEmpty(appid)) {
                    AdPlatforms.initKs(getActivity2().getApplicationContext());
                } else {
                    AdPlatforms.initKsWithAppId(getActivity2().getApplicationContext(), appid);
                }
            }

            // splash_native stays 0 (regular splash) when params are null or the read fails; any
            // non-zero value picks the native adapter.
            int splashNative = 0;

            try {
                if (config.params != null) {
                    splashNative = config.params.getInt("splash_native");
                }
            } catch (Exception ex) {

            }
            if (splashNative == 0) {
                ad = new KsSplashAdapter(getActivity2(), newListener.getListener(), config.adId, timeout);
            } else {
                ad = new KsNativeSplashAdapter(getActivity2(), newListener.getListener(), config.adId, timeout);
            }


        } else if (config.platform.equals("Sjm")) {

            // load_type falls back to 0 the same way.
            int loadType = 0;
            try {
                if (config.params != null) {
                    loadType = config.params.getInt("load_type");
                }
            } catch (Exception ex) {

            }

            ad = new SjmSplashAd(getActivity2(), newListener.getListener(), config.adId, timeout, loadType);

        } else if (config.platform.equals("BD")) {
            ad = new BdSplashAd(getActivity2(), newListener.getListener(), config.adId, timeout);
        } else if (config.platform.equals("MTG")) {

            // unitID falls back to "" when params are null or the key is missing.
            String unitId = "";
            try {
                if (config.params != null) {
                    unitId = config.params.getString("unitID");
                }
            } catch (Exception ex) {

            }
            ad = new MtgSplashAd(getActivity2(), newListener.getListener(), config.adId, unitId, timeout);

        } else if (config.platform.equals("ww")) {
            ad = new WwSplashAd(getActivity2(), newListener.getListener(), config.adId, timeout);
        } else if (config.platform.equals("sig")) {
            // sig, sigbd and yky do their platform init only when initMode is 1; otherwise no init
            // happens here.
            if (config.initMode == 1) {
                AdPlatforms.initSigPlatforms(getActivity2().getApplicationContext());

            }
            ad = new SigSplashAd(getActivity2(), newListener.getListener(), config.adId, timeout);
        } else if (config.platform.equals("sigbd")) {
            if (config.initMode == 1) {
                AdPlatforms.initSigPlatforms(getActivity2().getApplicationContext());

            }
            ad = new SigBdSplashAd(getActivity2(), newListener.getListener(), config.adId, timeout);
        } else if (config.platform.equals("yky")) {
            if (config.initMode == 1) {
                AdPlatforms.initYkyPlatforms(getActivity2().getApplicationContext());
            }
            ad = new KlevinSplashAd(getActivity2(), newListener.getListener(), config.adId, timeout);

        } else if (config.platform.equals("beizi")) {
            ad = new BeiziSplashAd(getActivity2(), newListener.getListener(), config.adId, timeout);
        } else if (config.platform.equals("xfly")) {
            ad = new app.ads2.SplashAd2(getActivity2(), newListener.getListener(), config.adId, timeout);
        }

        if (ad != null) {
            ad.setPriority(config.priority);
            ad.setWeight(config.weight);
            ad.startAd(config.platform, adId);
            // Any non-zero floorFlag marks a floor, while bidReport must be exactly 1.
            ad.setFloor(config.floorFlag != 0);
            // Price, rate and limit apply only to adapters that report isBidding().
            if (ad.isBidding()) {
                ad.setBidPrice(config.bidPrice);
                ad.setBidRate(config.bidRate);
                ad.setBidLimit(config.bidLimit);
            }

            ad.setBidReport(config.bidReport == 1);

            try {
                if (config.params != null) {
                    ad.setExtraConfig(config.params);
                }
            } catch (Throwable ex) {

            }

            // The ad is attached to its listener before loading can begin, which happens only in
            // startCountdown, so every callback carries its ad.
            newListener.setAd(ad);
            ads.add(ad);
        }
    }

    /**
     * 挑选最优的广告
     */
    private Object pickBestAd() {
        // Any exception, such as a missing ad-map entry for a top key, is swallowed and the method
        // returns null.
        try {
            // An empty ecpm map, meaning no success was recorded, falls through to null.
            if (results.getEcpmMap().size() > 0) {
                Object bestAd;
                // Example: values {a:30, b:50, c:50} give maxValue 50. The first of b or c in the
                // map's iteration order wins and gets onPrepare, and the other two get
                // onAdEvent(1, 50, winner's adPosId).
                if (results.getEcpmMap().size() > 1) {
                    //多个竞价广告，取ecpm最高者
                    List<Integer> resultAds = new ArrayList<>();
                    //循环遍历Map集合
                    for (Map.Entry<String, Integer> entry : results.getEcpmMap().entrySet()) {
                        resultAds.add(entry.getValue());
                    }
                    //通过Collections集合的Max方法获取Map中的最大值
                    int maxValue = Collections.max(resultAds);
                    String targetAdPosId = "";
                    String targetKey = "";
                    //重新遍历map集合
                    for (Map.Entry<String, Integer> entry : results.getEcpmMap().entrySet()) {
                        //获取出第一个value值等于最大值的key
                        if (entry.getValue() == maxValue) {
                            SplashAdAdapter objectAd = (SplashAdAdapter) results.getAdMap().get(entry.getKey());
                            targetAdPosId=objectAd.adPosId;
                            targetKey = entry.getKey();
                            break;
                        }
                    }
                    //赢或输的广告处理
                    for (Map.Entry<String, Integer> entry : results.getEcpmMap().entrySet()) {
                        SplashAdAdapter ad = (SplashAdAdapter) results.getAdMap().get(entry.getKey());
                        if (!entry.getKey().equals(targetKey)) {
                            //输了，则需要通知当前骗陪的ecpm是多少
                            ad.onAdEvent(1, maxValue, targetAdPosId);
                        } else {
                            // Only the winner is prepared for display.
                            ad.onPrepare();
                        }

                    }

                    bestAd = results.getAdMap().get(targetKey);
                } else {
                    //单个胜券在握
                    SplashAdAdapter ad = (SplashAdAdapter) results.getAdMap().values().toArray()[0];
                    // With a single entry there is no loser to notify; the ad comes from getAdMap
                    // rather than the ecpm map.
                    ad.onPrepare();
                    return ad;
                }
                return bestAd;
            }
        } catch (Throwable ex) {

        }

        return null;
    }


    /**
     * The CSJ splash, which serves "TT" and "csjbd" (named in full: in loadAd a local "ad" hides the
     * package).
     */
    private SplashAdAdapter newCsjSplashAd(SjmSplashAdListener listener, String adId) {
        return new ad.adapter.SplashAdAdapter(getActivity2(), listener, adId, timeout);
    }

    /**
     * After attachAd the winner goes into its container at once.
     */
    private void showWinner() {
        if (!fetchOnly) {
            setAdContainer(container);
        }
    }

    @Override
    public int getStatus() {
        // Returns 1 until an auction picks a winner, and also after an auction that picked none.
        if (winningAd != null) {
            return winningAd.getStatus();
        }
        return 1;
    }

    @Override
    public void setAdContainer(ViewGroup container) {
        // This does nothing before a winner exists, so calling it too early places no ad.
        if (winningAd != null) {
            winningAd.setAdContainer(container);
        }
    }

    @Override
    public void setAdDismissed() {
        // Fetch-only mode runs the auction but showWinner skips placement, leaving the caller to
        // call setAdContainer afterwards.
        fetchOnly = true;

        if (ads != null && ads.size() > 0) {
            startCountdown();
        } else {
            // With no usable child, the error is reported at once and no countdown starts.
            listener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
        }
    }

    @Override
    public void attachAd(ViewGroup container) {
        fetchOnly = false;
        // The container is stored before the auction starts so that showWinner can place the
        // winner as soon as it is picked.
        this.container = container;
        if (ads != null && ads.size() > 0) {
            startCountdown();
        } else {
            listener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
        }
    }
}
