// Stand-in helper: the full-screen video feed adapter of a platform whose SDK is not here (see README).
package standin;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;
import com.sjm.sjmsdk.adcore.express.ExpressFullVideoFeedAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads on the main looper: the no-ad error for a "nofill" id, else the count of pink plain view
 * ads, whose video starts and ends as they are shown.
 */
public class PlainExpressFullVideoFeed extends ExpressFullVideoFeedAdapter {
    private final String word;

    protected PlainExpressFullVideoFeed(Activity activity, String codeId, SjmSize adSize, SjmExpressFeedFullVideoListener listener, String word) {
        super(activity, codeId, adSize, listener);
        this.word = word;
    }

    @Override
    public void setPosition(final int count) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.isNoFill(codeId)) {
                    onSjmAdError(new SjmAdError(PlainNativeAd.NO_AD, PlainNativeAd.NO_AD_MESSAGE));
                    return;
                }
                List<SjmExpressFeedFullVideoAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new PlainNativeAd(getActivity(), word, 0xFFAD1457) {
                        @Override
                        protected void reportShow() {
                            onSjmAdShow();
                            onSjmAdVideoStart();
                            onSjmAdVideoComplete();
                        }

                        @Override
                        protected void reportClick() {
                            onSjmAdClicked();
                        }
                    });
                }
                setAdList(ads);
            }
        });
    }
}
