package testutil;

import android.view.View;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * An app's listener of the banner, interstitial and full-screen video placements: keeps what it
 * hears, in order ("loaded", "show", "click", "closed", "cached", "complete", "error:<code>").
 */
public class AdEvents implements SjmBannerAdListener, SjmFullScreenVideoAdListener {
    public final List<String> events = new ArrayList<>();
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
        events.add("error:" + error.getErrorCode());
    }

    @Override
    public void onSjmAdVideoCached() {
        events.add("cached");
    }

    @Override
    public void onSjmAdVideoComplete() {
        events.add("complete");
    }

    /**
     * Runs the main looper until the event is heard.
     */
    public void await(final String event) throws Exception {
        TestSdk.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.contains(event);
            }
        });
    }

    /**
     * The first view, depth first, that takes clicks (the ad's own view), or null.
     */
    public static View clickable(View root) {
        if (root.hasOnClickListeners()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View view = clickable(((ViewGroup) root).getChildAt(i));
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
