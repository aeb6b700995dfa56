/*
 * Wraps one Kuaishou feed ad as an SjmNativeAd. Render makes this object the ad's interaction
 * listener and puts the ad's feed view in the app's container. The ad's shows and clicks are
 * passed on to the list adapter that made it.
 */
package app.ks.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;
import com.sjm.sjmsdk.ad.SjmNativeAd;

/**
 * One feed ad of a KsFeedListAdapter list; its show and clicks are the list's.
 */
public class KsNativeFeedAdapter implements SjmNativeAd, KsFeedAd.AdInteractionListener {
    private final Activity activity;
    private final KsFeedAd feedAd;
    private final KsFeedListAdapter listAdapter;
    private View feedView;

    public KsNativeFeedAdapter(Activity activity, KsFeedAd feedAd, KsFeedListAdapter listAdapter) {
        this.activity = activity;
        this.feedAd = feedAd;
        this.listAdapter = listAdapter;
    }

    @Override
    public void render(ViewGroup container) {
        // This is set again on each render, so the show, clicks and dislike of the view fetched
        // next come to this object.
        feedAd.setAdInteractionListener(this);
        feedView = feedAd.getFeedView(activity);
        container.removeAllViews();
        container.addView(feedView);
    }

    @Override
    public void onAdClicked() {
        listAdapter.onSjmAdClicked();
    }

    @Override
    public void onAdShow() {
        listAdapter.onSjmAdShow();
    }

    /**
     * The disliked ad leaves the app's view.
     */
    @Override
    public void onDislikeClicked() {
        // feedView is null until render runs, and its parent is null once the view is taken out,
        // so a dislike before render, or a second dislike, does nothing.
        if (feedView != null && feedView.getParent() != null) {
            ((ViewGroup) feedView.getParent()).removeView(feedView);
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}
