/*
 * Bridges the platform's reward video SDK to the shared reward adapter. Platform callbacks turn
 * into the base class's load, cache, show, click, reward, complete and close events. Bidding
 * outcomes go back to the platform with its ECPM level as the price. The ready flag holds a loaded
 * ad that has not been shown.
 */
package ad.adapters;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;

import java.util.HashMap;

/**
 * Reward video adapter. The ad object is built once in the constructor and reused for every load;
 * a loaded ad is shown once.
 */
public class BaiduRewardAd extends RewardVideoAdAdapter implements RewardVideoAd.RewardVideoAdListener {

    private RewardVideoAd videoAd;
    private boolean ready;

    public BaiduRewardAd(Activity activity, String posId, SjmRewardVideoAdListener adListener, boolean preload) {
        super(activity, posId, adListener, preload);
        // The platform ad is given this adapter as its listener, so every platform callback below
        // arrives on this object.
        videoAd = new RewardVideoAd(getActivity(), posId, this);
    }

    @Override
    public void loadAd() {
        // Clearing ready first means an ad shown from an earlier load cannot be shown again before
        // this load reports back.
        ready = false;
        videoAd.load();
    }

    @Override
    public void preloadAd() {
        showAdIn(getActivity());
    }

    @Override
    public void showAdIn(Activity activity) {
        // Showing before onAdLoaded sends error 999001 and shows nothing.
        if (!ready) {
            onAdError(new SjmAdError(999001, "请先加载广告！或者视频资源缓存到本地"));
            return;
        }
        // Cleared before show, so a second showAdIn on the same load gets the 999001 error.
        ready = false;
        videoAd.show();
        startShow();
    }

    /**
     * The ad's ECPM level; the configured price when the level is empty.
     */
    @Override
    public int getAdWidth() {
        String level = videoAd.getECPMLevel();
        // A level of "12.5" gives 12; an empty or null level gives the configured price.
        return TextUtils.isEmpty(level) ? price : (int) Double.parseDouble(level);
    }

    @Override
    public void onPlayError(int type, int winPrice, String winner) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ecpm", winPrice);
        map.put("adn", FullScreenVideoAdapter.mapNetworkCode(winner));
        // A failed load sends "100", a lost auction "202".
        videoAd.biddingFail(type == 0 ? "100" : "202", map);
    }

    @Override
    public void onPlayReady() {
        // The winning bid is sent as a string, for example "12" for a level of 12.5.
        videoAd.biddingSuccess(getAdWidth() + "");
    }

    @Override
    public void onAdLoaded() {
        // Set before the listener is told, so a showAdIn called from within onAdLoaded already
        // finds the ad ready.
        ready = true;
        onAdLoaded(adId);
    }

    @Override
    public void onVideoDownloadSuccess() {
        onAdVideoCached();
    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onAdFailed(String reason) {
        onAdError(new SjmAdError(10000, reason));
    }

    @Override
    public void onAdShow() {
        onAdShow2();
    }

    @Override
    public void onAdClick() {
        onAdClicked2();
    }

    @Override
    public void onAdSkip(float playedRatio) {

    }

    @Override
    public void playCompletion() {
        onAdVideoComplete();
    }

    @Override
    public void onRewardVerify(boolean verified) {
        if (verified) {
            // An unverified reward sends no event.
            onAdReward(adId);
        }
    }

    @Override
    public void onAdClose(float playedRatio) {
        onAdClose2();
    }
}
