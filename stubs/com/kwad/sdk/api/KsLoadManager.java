// Stand-in for the Kuaishou ad SDK (see README): the ad loads.
package com.kwad.sdk.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandIn;

/**
 * Answers each load later on the main looper: a scene without a positive posId gets error 100001,
 * a posId that StandIn.isNoFill names gets the no-ad error 40003, any other gets the scene's adNum
 * of ads (one splash, interstitial or full-screen video ad).
 */
public class KsLoadManager {
    private static final int NO_AD = 40003;
    private static final int BAD_POS_ID = 100001;

    public void loadFeedAd(final KsScene scene, final FeedAdListener listener) {
        StandIn.post(new Answer("feed", scene, listener) {
            @Override
            void fill() {
                List<KsFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.adNum; i++) {
                    ads.add(new KsFeedAd(scene.posId));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadNativeAd(final KsScene scene, final NativeAdListener listener) {
        StandIn.post(new Answer("native", scene, listener) {
            @Override
            void fill() {
                List<KsNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.adNum; i++) {
                    ads.add(new KsNativeAd(scene.posId));
                }
                listener.onNativeAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        StandIn.post(new Answer("reward video", scene, listener) {
            @Override
            void fill() {
                List<KsRewardVideoAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.adNum; i++) {
                    ads.add(new KsRewardVideoAd(scene.posId));
                }
                // Both callbacks fire in the same looper turn here; the real SDK reports the
                // result when the request succeeds and the load only after the video is cached.
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        StandIn.post(new Answer("splash", scene, listener) {
            @Override
            void fill() {
                // The count is always 1 here, a fixed value rather than the number of ads the
                // request returned.
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId));
            }
        });
    }

    /**
     * A content page is there at once and shows its items in its fragment; null for a scene
     * without a positive posId or with a posId that StandIn.isNoFill names.
     */
    public KsContentPage loadContentPage(KsScene scene) {
        if (scene == null || scene.posId <= 0 || StandIn.isNoFill(scene.posId)) {
            Log.i(KsAdSDK.TAG, "load content page: no page");
            return null;
        }
        Log.i(KsAdSDK.TAG, "load content page posId=" + scene.posId);
        return new KsContentPage(scene.posId);
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        StandIn.post(new Answer("interstitial", scene, listener) {
            @Override
            void fill() {
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene.posId)));
            }
        });
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        StandIn.post(new Answer("full-screen video", scene, listener) {
            @Override
            void fill() {
                listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd(scene.posId)));
            }
        });
    }

    private abstract static class Answer implements Runnable {
        private final String kind;
        private final KsScene scene;
        private final ErrorListener listener;

        Answer(String kind, KsScene scene, ErrorListener listener) {
            this.kind = kind;
            this.scene = scene;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (scene == null || scene.posId <= 0) {
                Log.i(KsAdSDK.TAG, "load " + kind + ": no posId");
                listener.onError(BAD_POS_ID, "参数错误: posId 无效");
            } else if (StandIn.isNoFill(scene.posId)) {
                Log.i(KsAdSDK.TAG, "load " + kind + " posId=" + scene.posId + ": no ad");
                listener.onError(NO_AD, "无广告返回");
            } else {
                Log.i(KsAdSDK.TAG, "load " + kind + " posId=" + scene.posId + ": " + scene.adNum + " ad(s)");
                fill();
            }
        }

        abstract void fill();
    }

    interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }
}
