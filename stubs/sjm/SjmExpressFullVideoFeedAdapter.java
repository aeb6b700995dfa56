// Stand-in for the Sjm platform's full-screen video feed adapter: its ads are not here (see README).
package sjm;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;

import standin.PlainExpressFullVideoFeed;

public class SjmExpressFullVideoFeedAdapter extends PlainExpressFullVideoFeed {
    /**
     * The placement these ads are shown for.
     */
    public String placementId;

    public SjmExpressFullVideoFeedAdapter(Activity activity, String adId, SjmSize adSize, SjmExpressFeedFullVideoListener listener) {
        super(activity, adId, adSize, listener);
    }
}
