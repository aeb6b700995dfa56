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

    protected PlainExpressFullVideoFeed(Activity activity, String codeId, SjmSize adSize, SjmExpressFeedFullVideoListener listener) {
        super(activity, codeId, adSize, listener);
    }

    @Override
    public void setPosition(final int count) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                SjmAdError error = PlainRewardAd.loadError(codeId);
                if (error != null) {
                    onSjmAdError(error);
                    return;
                }
                List<SjmExpressFeedFullVideoAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new PlainNativeAd(getActivity(), PlainExpressFullVideoFeed.this.getClass().getSimpleName(), 0xFFAD1457) {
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
