package testutil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sjm.sjmsdk.SjmH5ContentListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.ad.SjmDwTaskListener;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.sjm.sjmsdk.ad.SjmNativeAd;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.sjm.sjmsdk.ad.SjmNewsListener;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;
import com.sjm.sjmsdk.ad.SjmVoliceAdListener;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdMediaListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeMoiveAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * An app's listener of every placement but the content pages: keeps what it hears, in order
 * ("loaded", "loaded:<id>" for a reward video, "ads:<n>" for a list, "show", "expose", "click",
 * "closed", "cached", "start", "complete", "reward:<id>", "trade:<id>", "end" for a splash's end,
 * "timeout", "error:<code>", "show error:<code>"), and the ads of the last list.
 */
public class AdEvents implements SjmBannerAdListener, SjmFullScreenVideoAdListener, SjmNativeExpressAdListListener,
        SjmExpressFeedFullVideoListener, SjmNativeMoiveAdListener, SjmNativeAdListener, SjmNativeAdEventListener,
        SjmNativeAdMediaListener, SjmRewardVideoAdListener, SjmSplashAdListener, SjmVoliceAdListener, SjmNewsListener,
        SjmDwTaskListener, SjmH5ContentListener {
    /**
     * Kept in call order; tests compare it whole.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * A wildcard so both list callbacks can store their list; each list replaces the last.
     */
    public List<? extends SjmNativeAd> ads;
    public SjmNativeAdData adData;
    /**
     * Run when the show is heard, while the ad is on screen.
     */
    public Runnable onShow;

    @Override
    public void onSjmAdLoaded() {
        events.add("loaded");
    }

    @Override
    public void onSjmAdShow() {
        events.add("show");
        // Runs inside the show callback, before it returns, so the ad is still on screen.
        if (onShow != null) {
            onShow.run();
        }
    }

    @Override
    public void onSjmAdClicked() {
        events.add("click");
    }

    @Override
    public void onSjmAdClosed() {
        events.add("closed");
    }

    @Override
    public void onSjmAdError(SjmAdError error) {
        // A null error is kept as "error:null".
        events.add("error:" + (error == null ? null : error.getErrorCode()));
    }

    @Override
    public void onSjmAdShowError(SjmAdError error) {
        events.add("show error:" + error.getErrorCode());
    }

    @Override
    public void onSjmAdLoaded(String id) {
        events.add("loaded:" + id);
    }

    @Override
    public void onSjmAdExpose() {
        events.add("expose");
    }

    @Override
    public void onSjmAdClick() {
        // Different listener interfaces name the same event differently; all map to one word
        // (click, closed, end, complete, start), so tests read alike across placements.
        events.add("click");
    }

    @Override
    public void onSjmAdClose() {
        events.add("closed");
    }

    @Override
    public void onSjmAdReward(String tradeId, String id) {
        // Only the id is kept; the tradeId is dropped.
        events.add("reward:" + id);
    }

    @Override
    public void onSjmAdTradeId(String tradeId, String id, boolean valid) {
        events.add("trade:" + id);
    }

    @Override
    public void onSjmAdTickOver() {
        events.add("end");
    }

    @Override
    public void onSjmAdDismissed() {
        events.add("end");
    }

    @Override
    public void onSjmAdLoadTimeOut() {
        events.add("timeout");
    }

    @Override
    public void onSjmAdVideoCached() {
        events.add("cached");
    }

    @Override
    public void onSjmAdVideoComplete() {
        events.add("complete");
    }

    @Override
    public void onSjmVideoComplete() {
        events.add("complete");
    }

    @Override
    public void onSjmAdComplete() {
        events.add("complete");
    }

    @Override
    public void onSjmAdVideoStart() {
        events.add("start");
    }

    @Override
    public void onSjmVideoStart() {
        events.add("start");
    }

    @Override
    public void onSjmNativeExpressAd(List<SjmNativeAd> list) {
        // The list is kept for render; its size goes into the event, e.g. two ads give "ads:2".
        events.add("ads:" + list.size());
        ads = list;
    }

    @Override
    public void onSjmAdLoaded(List<SjmExpressFeedFullVideoAd> list) {
        events.add("ads:" + list.size());
        ads = list;
    }

    @Override
    public void onSjmNativeAdLoaded(SjmNativeAdData data) {
        events.add("loaded");
        adData = data;
    }

    /**
     * Runs the main looper until the event is heard.
     */
    public void await(String event) throws Exception {
        // A step of 0 never moves the looper's clock, so work posted with a delay does not run;
        // use the two-argument form for that.
        await(event, 0);
    }

    /**
     * Runs the main looper, moving its clock on by step milliseconds a turn, until the event is heard.
     */
    public void await(final String event, long step) throws Exception {
        TestSdk.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.contains(event);
            }
        }, step);
    }

    /**
     * Runs the main looper until a list of ads or an error is heard.
     */
    public void awaitAdsOrError() throws Exception {
        TestSdk.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches anywhere in the list, so "show error:<code>" also counts as an error.
                return events.toString().contains("ads:") || events.toString().contains("error:");
            }
        });
    }

    /**
     * Renders the ads of the last list in containers of their own, all on screen, and waits for
     * their shows.
     */
    public LinearLayout render(Activity activity) throws Exception {
        LinearLayout feed = new LinearLayout(activity);
        activity.setContentView(feed);
        for (SjmNativeAd ad : ads) {
            // Each ad gets its own container, added to the feed before it renders so it is on
            // screen.
            FrameLayout container = new FrameLayout(activity);
            feed.addView(container);
            ad.render(container);
        }
        TestSdk.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts every "show" heard so far, so it works only while this instance has heard
                // no shows before this render.
                return Collections.frequency(events, "show") == ads.size();
            }
        });
        return feed;
    }

    /**
     * The first view, depth first, that takes clicks (the ad's own view), or null.
     */
    public static View clickable(View root) {
        // The root is checked before its children; children go in index order.
        if (root.hasOnClickListeners()) {
            return root;
        }
        // A view that is no ViewGroup ends the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View view = clickable(((ViewGroup) root).getChildAt(i));
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
