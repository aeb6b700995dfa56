package tt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;

import ad.adapter.AdManager;

/**
 * A loaded CSJ feed ad as the app gets it: rendered when the app asks, into the container it
 * gives. The adapter that loaded it hears its events.
 */
abstract class TtFeedItem implements SjmExpressFeedFullVideoAd, MediationExpressRenderListener, TTFeedAd.VideoAdListener {
    private final TTFeedAd feedAd;
    /**
     * Set by render; on success the ad view goes into the last container given.
     */
    private ViewGroup container;

    TtFeedItem(TTFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    /**
     * Asks the CSJ SDK for count feed ads of the size (a side without a size, 0, is left to the ad).
     */
    static void load(Activity activity, String codeId, SjmSize size, int count, TTAdNative.FeedAdListener listener) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(size == null ? 0 : size.getWidth(), size == null ? 0 : size.getHeight())
                .setAdCount(count)
                .build();
        AdManager.getInstance(activity).ttAdNative.loadFeedAd(adSlot, listener);
    }

    @Override
    public void render(ViewGroup container) {
        this.container = container;
        // Both listeners are set before render(), so the render result and video events reach this
        // item.
        feedAd.setExpressRenderListener(this);
        feedAd.setVideoAdListener(this);
        feedAd.render();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        // The container is cleared so it holds only this ad's view.
        container.removeAllViews();
        container.addView(feedAd.getAdView());
    }

    /**
     * These do nothing here; an item that reports video events overrides them.
     */
    @Override
    public void onVideoAdStartPlay() {
    }

    @Override
    public void onVideoAdComplete() {
    }
}
