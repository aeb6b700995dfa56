/*
 * Loads CSJ feed ads for an express list. setAdCount asks TtFeedItem.load for that many ads of
 * adSize, with this class as the listener. A null or empty answer is reported as error 201.
 * Otherwise each ad becomes an anonymous TtFeedItem that reports render failures, shows and
 * clicks. After the loaded notice, the list goes to the app's list listener.
 */
package tt;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeAd;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;

import java.util.ArrayList;
import java.util.List;

import app.ad.adapters.NativeExpressListAdapter;

/**
 * Loads setAdCount's number of CSJ feed ads; each renders into the container the app gives it.
 */
public class TtNativeExpressAdList extends NativeExpressListAdapter implements TTAdNative.FeedAdListener {

    public TtNativeExpressAdList(Activity activity, String codeId, SjmNativeExpressAdListListener listener) {
        super(activity, codeId, listener);
    }

    @Override
    public void setAdCount(int count) {
        TtFeedItem.load(getContext(), posId, adSize, count, this);
    }

    @Override
    public void onError(int code, String message) {
        onSjmAdError(new SjmAdError(code, message));
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // A null answer and an empty one both count as an error, not as an empty list.
        if (list == null || list.isEmpty()) {
            onSjmAdError(new SjmAdError(201, "数据为空"));
            return;
        }
        List<SjmNativeAd> ads = new ArrayList<>();
        for (TTFeedAd feedAd : list) {
            ads.add(new TtFeedItem(feedAd) {
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // A failed render is reported through notifyRenderFail, not through the error
                    // relay.
                    notifyRenderFail();
                }

                @Override
                public void onAdShow() {
                    onSjmAdShow();
                }

                @Override
                public void onAdClick() {
                    onSjmAdClicked();
                }
            });
        }
        // The loaded notice comes before the app receives the list.
        onSjmAdLoaded();
        listListener.onSjmNativeExpressAd(ads);
    }
}
