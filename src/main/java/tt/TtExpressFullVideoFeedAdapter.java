/*
 * Adapts CSJ feed ads to the full-screen video feed. setPosition loads count ads at the adapter's
 * size through TtFeedItem.load. onFeedAdLoad wraps each ad in an anonymous TtFeedItem and passes
 * the list to setAdList. Each item sends its render failure, show, click, video start and
 * completion to the base's relays.
 */
package tt;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;
import com.sjm.sjmsdk.adcore.express.ExpressFullVideoFeedAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads CSJ feed video ads for a full-screen video feed.
 */
public class TtExpressFullVideoFeedAdapter extends ExpressFullVideoFeedAdapter implements TTAdNative.FeedAdListener {

    public TtExpressFullVideoFeedAdapter(Activity activity, String codeId, SjmSize adSize, SjmExpressFeedFullVideoListener listener) {
        super(activity, codeId, adSize, listener);
    }

    @Override
    public void setPosition(int count) {
        // The adapter is its own load listener, so results come back to onError or onFeedAdLoad.
        TtFeedItem.load(getActivity(), codeId, adSize, count, this);
    }

    @Override
    public void onError(int code, String message) {
        onSjmAdError(new SjmAdError(code, message));
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        List<SjmExpressFeedFullVideoAd> ads = new ArrayList<>();
        for (TTFeedAd feedAd : list) {
            // Each item is an anonymous subclass, so its events reach this adapter's relays.
            ads.add(new TtFeedItem(feedAd) {
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // A render failure is reported as an ad error, with the SDK's code and
                    // message.
                    onSjmAdError(new SjmAdError(code, msg));
                }

                @Override
                public void onAdShow() {
                    onSjmAdShow();
                }

                @Override
                public void onAdClick() {
                    onSjmAdClicked();
                }

                @Override
                public void onVideoAdStartPlay() {
                    onSjmAdVideoStart();
                }

                @Override
                public void onVideoAdComplete() {
                    onSjmAdVideoComplete();
                }
            });
        }
        // An empty load still reaches setAdList, as an empty list; a null list would throw in the
        // loop above.
        setAdList(ads);
    }
}
