// Stand-in for the GDT platform's full-screen video feed adapter: no GDT SDK is here (see README).
package gdt;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;

import standin.PlainExpressFullVideoFeed;

public class GdtExpressFullVideoFeedAdapter extends PlainExpressFullVideoFeed {

    public GdtExpressFullVideoFeedAdapter(Activity activity, String adId, SjmSize adSize, SjmExpressFeedFullVideoListener listener) {
        super(activity, adId, adSize, listener);
    }
}
