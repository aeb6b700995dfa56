/*
 * Runs the ads one after another from their listeners. SDK init success shows the banner. The
 * banner's show or error loads the reward video, and its cache event shows it. The reward's close
 * or either error opens the splash. Every splash end sets done, as does a failed init. The test
 * harness polls done through isDone. Each callback prints a tag and the callback name, for example
 * "[banner] onSjmAdShow".
 */
package example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sjm.sjmsdk.SjmSdk;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import ad.AdPlatforms;
import ad.BannerAd;
import ad.RewardVideoAd;
import ad.SplashAd2;

/**
 * An app's activity: starts the SDK, shows a banner, then a reward video, then a splash, and
 * prints what each listener hears.
 */
public class ExampleActivity extends Activity {
    private FrameLayout bannerContainer;
    private FrameLayout splashContainer;
    /**
     * This is a field rather than a local because the reward listener is built inside the
     * initializer that creates the ad. By the time onSjmAdVideoCached reads it, the assignment has
     * finished.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * This is set by a failed init and by each way the splash ends. It is never cleared, so one
     * run of the chain ends it for good.
     */
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        bannerContainer = new FrameLayout(this);
        splashContainer = new FrameLayout(this);
        // The banner gets a fixed 150-pixel strip at the top. The splash container, added next
        // with MATCH_PARENT, takes the rest of the vertical layout.
        layout.addView(bannerContainer, LinearLayout.LayoutParams.MATCH_PARENT, 150);
        layout.addView(splashContainer, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(layout);

        // Nothing else starts until init reports back. On success the chain begins; on failure no
        // ad is tried.
        AdPlatforms.init(this, "example-udid", new SjmSdk.SjmSdkInitListener() {
            @Override
            public void onSjmSdkInitSuccess() {
                print("sdk", "onSjmSdkInitSuccess");
                showBanner();
            }

            @Override
            public void onSjmSdkInitFailed(String message) {
                print("sdk", "onSjmSdkInitFailed " + message);
                done = true;
            }
        });
    }

    public boolean isDone() {
        return done;
    }

    private static void print(String ad, String callback) {
        System.out.println("[" + ad + "] " + callback);
    }

    private static String describe(SjmAdError error) {
        // A null error prints as "null". Otherwise the code and message are joined by a space, as
        // in "999001 <message>".
        return error == null ? "null" : error.getErrorCode() + " " + error.getErrorMsg();
    }

    private void showBanner() {
        BannerAd bannerAd = new BannerAd(this, "banner-1", new SjmBannerAdListener() {
            @Override
            public void onSjmAdLoaded() {
                print("banner", "onSjmAdLoaded");
            }

            @Override
            public void onSjmAdShow() {
                print("banner", "onSjmAdShow");
                loadRewardVideo();
            }

            @Override
            public void onSjmAdClicked() {
                print("banner", "onSjmAdClicked");
            }

            @Override
            public void onSjmAdClosed() {
                print("banner", "onSjmAdClosed");
            }

            @Override
            public void onSjmAdError(SjmAdError error) {
                print("banner", "onSjmAdError " + describe(error));
                // A failed banner still moves on to the reward video, so the chain goes on without
                // a banner.
                loadRewardVideo();
            }
        }, bannerContainer);
        bannerAd.onAdReady2();
    }

    private void loadRewardVideo() {
        rewardVideoAd = new RewardVideoAd(this, "reward-1", new SjmRewardVideoAdListener() {
            @Override
            public void onSjmAdLoaded(String id) {
                print("reward", "onSjmAdLoaded " + id);
            }

            @Override
            public void onSjmAdVideoCached() {
                print("reward", "onSjmAdVideoCached");
                // The video is shown only after it is cached, not on load. Showing it earlier
                // would go out before the video is ready.
                rewardVideoAd.showAdIn(ExampleActivity.this);
            }

            @Override
            public void onSjmAdShow() {
                print("reward", "onSjmAdShow");
            }

            @Override
            public void onSjmAdExpose() {
                print("reward", "onSjmAdExpose");
            }

            @Override
            public void onSjmAdClick() {
                print("reward", "onSjmAdClick");
            }

            @Override
            public void onSjmAdReward(String tradeId, String id) {
                print("reward", "onSjmAdReward " + id);
            }

            @Override
            public void onSjmAdTradeId(String tradeId, String id, boolean valid) {
                print("reward", "onSjmAdTradeId " + id + " " + valid);
            }

            @Override
            public void onSjmAdVideoComplete() {
                print("reward", "onSjmAdVideoComplete");
            }

            @Override
            public void onSjmAdClose() {
                print("reward", "onSjmAdClose");
                // The splash follows the reward video whether it closed normally or failed to load
                // or show.
                showSplash();
            }

            @Override
            public void onSjmAdShowError(SjmAdError error) {
                print("reward", "onSjmAdShowError " + describe(error));
                showSplash();
            }

            @Override
            public void onSjmAdError(SjmAdError error) {
                print("reward", "onSjmAdError " + describe(error));
                showSplash();
            }
        }, false);
        rewardVideoAd.loadAd();
    }

    private void showSplash() {
        new SplashAd2(this, new SjmSplashAdListener() {
            @Override
            public void onSjmAdLoaded() {
                print("splash", "onSjmAdLoaded");
            }

            @Override
            public void onSjmAdShow() {
                print("splash", "onSjmAdShow");
            }

            @Override
            public void onSjmAdClicked() {
                print("splash", "onSjmAdClicked");
            }

            @Override
            public void onSjmAdTickOver() {
                print("splash", "onSjmAdTickOver");
                // The countdown ending, a dismissal, a load timeout and an error all end the run.
                // Any one of them stops the test's wait.
                done = true;
            }

            @Override
            public void onSjmAdDismissed() {
                print("splash", "onSjmAdDismissed");
                done = true;
            }

            @Override
            public void onSjmAdLoadTimeOut() {
                print("splash", "onSjmAdLoadTimeOut");
                done = true;
            }

            @Override
            public void onSjmAdError(SjmAdError error) {
                print("splash", "onSjmAdError " + describe(error));
                done = true;
            }
        }, "splash-1", 5).attachAd(splashContainer);
    }
}
