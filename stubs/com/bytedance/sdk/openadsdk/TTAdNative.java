// Stand-in for the CSJ ad SDK (see README): the loader of the ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/**
 * Every load answers later on the main looper: an error before the SDK has started, the no-ad error
 * for a code id starting with "nofill", the invalid-id error for an empty or non-numeric code id;
 * otherwise the ad, then (video ads) the cached callbacks.
 */
public class TTAdNative {
    private static final int NOT_STARTED = 4000;
    private static final int NO_AD = 20001;
    private static final int INVALID_CODE_ID = 40006;

    private final Context context;

    /**
     * How every load but the splash's reports a failure.
     */
    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /**
     * The ads' views are made with this context.
     */
    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Checks the SDK and the slot on the looper, then fills or fails (by default through the
     * listener's onError).
     */
    private abstract static class Answer implements Runnable {
        private final AdSlot adSlot;
        private final ErrorListener errorListener;

        Answer(AdSlot adSlot, ErrorListener errorListener) {
            this.adSlot = adSlot;
            this.errorListener = errorListener;
        }

        /**
         * The answer rests on the started flag and the code id alone: unlike the CSJ SDK, no
         * request goes to an ad server, so network state never changes the outcome.
         */
        @Override
        public void run() {
            String codeId = adSlot.codeId;
            Log.i("TTAdNative", "load codeId=" + codeId);
            if (!TTAdSdk.started) {
                fail(NOT_STARTED, "SDK未启动");
            } else if (StandIn.isNoFill(codeId)) {
                fail(NO_AD, "没有广告");
            } else if (!StandIn.isNumeric(codeId)) {
                fail(INVALID_CODE_ID, "代码位id不合法");
            } else {
                fill();
            }
        }

        void fail(int code, String message) {
            errorListener.onError(code, message);
        }

        abstract void fill();
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener, "CSJ banner", 0xFF1565C0);
    }

    /**
     * The express interstitial: express ads the app shows itself.
     */
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener, "CSJ interstitial", 0xFF00695C);
    }

    private void loadExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener, final String word,
            final int color) {
        StandIn.post(new Answer(adSlot, listener) {
            @Override
            void fill() {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(context, adSlot, word, color));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
        StandIn.post(new Answer(adSlot, listener) {
            @Override
            void fill() {
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.adCount; i++) {
                    ads.add(new TTFeedAd(context, adSlot));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        StandIn.post(new Answer(adSlot, listener) {
            @Override
            void fill() {
                // The SDK downloads the video before it reports the cached callbacks; here there
                // is no video, and they follow on the next turn of the looper with nothing
                // fetched.
                final TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFullScreenVideoCached();
                        listener.onFullScreenVideoCached(ad);
                    }
                });
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        StandIn.post(new Answer(adSlot, listener) {
            @Override
            void fill() {
                final TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoCached();
                        listener.onRewardVideoCached(ad);
                    }
                });
            }
        });
    }

    /**
     * Answers at once on the looper, so the timeout never runs out.
     */
    public void loadSplashAd(final AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        StandIn.post(new Answer(adSlot, null) {
            @Override
            void fail(int code, String message) {
                listener.onSplashLoadFail(new CSJAdError(code, message));
            }

            @Override
            void fill() {
                listener.onSplashLoadSuccess();
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashRenderSuccess(new CSJSplashAd(context, adSlot));
                    }
                });
            }
        });
    }
}
