/*
 * Adapts a KsAdSDK reward video ad to the RewardVideoAdAdapter base class. loadAd requests ads by
 * the numeric adId and keeps the first result in rewardVideoAd. showAdIn or preloadAd then
 * displays it and forwards the SDK's interaction callbacks to the base class's notify methods.
 * setExtraJson supplies the sharing ratio, price and landscape flag, so it has to run before the
 * show or price calls that read them. getWidth and getAdWidth read rewardVideoAd's ECPM for
 * bidding, onPlayReady reports a bid on it, and onPlayError reports a failed exposure on it.
 */
package app.ks.ad;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;

import java.util.List;

import org.json.JSONObject;

public class KsRewardVideoAdapter extends RewardVideoAdAdapter {
    /**
     * Only a successful load sets this, and each loadAd clears it first, so a show or bid call
     * made while a request is still pending sees null.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Read each time an ad is shown; setExtraJson fills it from isLandscape.
     */
    private boolean landscape = false;

    public KsRewardVideoAdapter(Activity activity, String objAdId, SjmRewardVideoAdListener rewardVideoAdListener, boolean isLifeCycleScope) {
        super(activity, objAdId, rewardVideoAdListener, isLifeCycleScope);
    }

    /**
     * Maps another network's sdkType to the name reported in a failed-exposure report, e.g.
     * "csjbd" gives "chuanshanjia". Any value outside the listed ones gives "other", and a null
     * sdkType throws NullPointerException from equals.
     */
    private String toAdnName(String sdkType) {
        String adn = "other";
        if (sdkType.equals("TT") || sdkType.equals("csjbd")) {
            adn = "chuanshanjia";
        } else if (sdkType.equals("gdt")) {
            adn = "guangdiantong";
        } else if (sdkType.equals("BD")) {
            adn = "baidu";
        }
        return adn;
    }

    private void showRewardVideo(Activity activity, KsVideoPlayConfig videoPlayConfig) {
        // If no load has finished since the last loadAd, or the SDK reports the ad as not enabled,
        // error 999001 goes to onAdError and nothing is shown.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
            onAdError(new SjmAdError(999001, "暂无可用激励视频广告，请等待缓存加载或者重新刷新"));
            return;
        }
        // The listener is set before showRewardVideoAd so that the start, click, reward, end and
        // close events of this display reach the base class.
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                onAdClicked2();
            }

            @Override
            public void onPageDismiss() {
                onAdClose2();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // The SDK passes two ints; the second one becomes the error message text.
                onAdError(new SjmAdError(code, extra + ""));
            }

            @Override
            public void onVideoPlayEnd() {
                onAdVideoComplete();
            }

            @Override
            public void onVideoPlayStart() {
                onAdShow2();
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
            }

            @Override
            public void onRewardVerify() {
                // The reward carries this adapter's adId, the same id that onAdLoaded received.
                onAdReward(adId);
            }

            @Override
            public void onExtraRewardVerify(int rewardCount) {
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStep) {
            }
        });
        rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        // startShow runs only after the SDK's show call has returned.
        super.startShow();
    }

    @Override
    public void preloadAd() {
        // Goes straight to display on the base class's activity. When landscape is off it passes
        // null rather than a built play config.
        if (landscape) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(true)
                    .build();
            showRewardVideo(getActivity(), videoPlayConfig);
        } else {
            showRewardVideo(getActivity(), null);
        }
    }

    @Override
    public void showAdIn(Activity activity) {
        KsVideoPlayConfig videoPlayConfig = (landscape) ? new KsVideoPlayConfig.Builder().showLandscape(true).build() : null;
        showRewardVideo(activity, videoPlayConfig);
    }

    /**
     * Returns the ECPM scaled by clickRatio and records the raw ECPM in price, e.g. ECPM 500
     * with clickRatio 0.8 gives 400. With no ad or no positive ECPM, the configured price (default
     * 200) is returned unscaled.
     */
    @Override
    public int getWidth() {
        if (rewardVideoAd != null && rewardVideoAd.getECPM() > 0) {
            price = rewardVideoAd.getECPM();
            return (int) (rewardVideoAd.getECPM() * clickRatio);
        }
        return price;
    }

    /**
     * Raw ECPM, unlike getWidth, which applies clickRatio; with no ad, the configured price.
     */
    @Override
    public int getAdWidth() {
        return rewardVideoAd == null ? price : rewardVideoAd.getECPM();
    }

    public void loadAd() {
        // Clearing first means a failed or pending request can never leave an earlier ad to be
        // shown or bid with.
        rewardVideoAd = null;
        // adId must parse as a long; otherwise NumberFormatException escapes loadAd before any
        // request is sent.
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                new StringBuilder().append("SjmRewardVideoAdApi.onError.i==").append(code).append(",,ss=").append(msg);
                onAdError(new SjmAdError(code, msg));
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                // Only the first ad in the list is kept; a null or empty list reports error 88888.
                if (adList == null || adList.size() <= 0) {
                    onAdError(new SjmAdError(88888, "没有获取到广告内容"));
                    return;
                }
                rewardVideoAd = adList.get(0);
                // Loaded and cached are both signalled together here; no separate SDK cache
                // callback is used.
                onAdLoaded(adId);
                onAdVideoCached();
            }
        });
    }

    @Override
    public void onPlayError(int type, int ecpm, String sdkType) {
        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
        if (rewardVideoAd != null) {
            // Type 0 reports code 3 with an empty reason. Any other type reports code 2 with the
            // given ECPM, adn type 2 and the mapped name. For example, type 1, ecpm 600 and "gdt"
            // send code 2 with 600 and "guangdiantong". Without a loaded ad nothing is reported.
            if (type == 0) {
                rewardVideoAd.reportAdExposureFailed(3, adExposureFailedReason);
            } else {
                adExposureFailedReason.setWinEcpm(ecpm);
                adExposureFailedReason.setAdnType(2);
                adExposureFailedReason.setAdnName(toAdnName(sdkType));
                rewardVideoAd.reportAdExposureFailed(2, adExposureFailedReason);
            }
        }
    }

    @Override
    public void onPlayReady() {
        if (rewardVideoAd != null) {
            // Bids the ad's own ECPM, with 1 as the second argument.
            rewardVideoAd.setBidEcpm(rewardVideoAd.getECPM(), 1L);
        }
    }

    @Override
    public void setExtraJson(JSONObject extraJson) {
        super.setExtraJson(extraJson);
        try {
            // Each value is parsed in its own try, so one bad value leaves the others applied. A
            // non-numeric sharing string keeps the previous clickRatio. Defaults are sharing 0.8,
            // price 200 and landscape false.
            clickRatio = Float.parseFloat(extraJson.optString("sharing", "0.8"));
        } catch (Throwable e) {
        }

        try {
            price = extraJson.optInt("price", 200);
        } catch (Throwable e) {
        }

        try {
            landscape = extraJson.optBoolean("isLandscape", false);
        } catch (Throwable e) {
        }
    }
}
