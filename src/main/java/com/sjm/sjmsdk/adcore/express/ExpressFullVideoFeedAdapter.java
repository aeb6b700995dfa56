package com.sjm.sjmsdk.adcore.express;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;

import java.util.List;

import app.ad.adapters.SourceEvents;

/**
 * Base of the full-screen video feed adapters: setPosition(n) loads n ads, which the adapter hands
 * to setAdList. Their events go to the listener and are reported; in rotation mode a failure goes to
 * the rotation listener instead, until ads have loaded.
 */
public class ExpressFullVideoFeedAdapter {
    private final Activity activity;
    protected String codeId;
    protected SjmSize adSize;
    protected SjmExpressFeedFullVideoListener listener;
    private final SourceEvents events;

    public ExpressFullVideoFeedAdapter(Activity activity, String codeId, SjmSize adSize, SjmExpressFeedFullVideoListener listener) {
        this.activity = activity;
        this.codeId = codeId;
        this.adSize = adSize;
        this.listener = listener;
        events = new SourceEvents(activity, "ExpressFullVideoFeed", codeId);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setReportLevel(int level) {
        events.setLevel(level);
    }

    /**
     * Names the platform and placement that the following events belong to.
     */
    public void startRequest(String platform, String placementId) {
        events.start(platform, placementId);
    }

    public void setLunXunListener(RewardVideoAdAdapter.AdErrorListener lunXunListener) {
        events.setRotationListener(lunXunListener);
    }

    /**
     * With the mode on, failures before any ad has loaded go to the rotation listener instead of
     * the app's listener.
     */
    public void setLunXunMode(boolean lunXunMode) {
        events.setRotating(lunXunMode);
    }

    /**
     * No auction picks among the feed's sources: they are tried in turn.
     */
    public void setPriority(int priority) {
    }

    /**
     * No effect in the base: the feed's sources are not bid for.
     */
    public void setBidding(boolean bidding) {
    }

    /**
     * Loads that many ads.
     */
    public void setPosition(int count) {
    }

    /**
     * The loaded ads, for the listener.
     */
    public void setAdList(List<SjmExpressFeedFullVideoAd> ads) {
        // Marked loaded before the listener runs, so a failure raised from inside onSjmAdLoaded
        // already goes to the app's listener.
        events.loaded();
        listener.onSjmAdLoaded(ads);
    }

    protected void onSjmAdShow() {
        listener.onSjmAdShow();
        events.report("Event_Show", "onSjmAdShow");
    }

    protected void onSjmAdClicked() {
        listener.onSjmAdClicked();
        events.report("Event_Click", "onSjmAdClicked");
    }

    /**
     * Video start and completion reach the listener only; they are not reported.
     */
    protected void onSjmAdVideoStart() {
        listener.onSjmAdVideoStart();
    }

    protected void onSjmAdVideoComplete() {
        listener.onSjmAdVideoComplete();
    }

    protected void onSjmAdError(SjmAdError error) {
        // failed answers true when the rotation listener took the error; the app's listener must
        // then not hear it as well.
        if (!events.failed(error)) {
            listener.onSjmAdError(error);
        }
    }
}
