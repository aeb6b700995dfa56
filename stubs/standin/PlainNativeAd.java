// Stand-in helper: the ad of a stand-in platform's express or video feed adapter (see README).
package standin;

import android.content.Context;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;

/**
 * A plain view that the ad puts in the app's container.
 */
public abstract class PlainNativeAd extends PlainViewAd implements SjmExpressFeedFullVideoAd {
    protected PlainNativeAd(Context context, String word, int color) {
        super(context, word, color, 0, 0);
    }

    @Override
    public void render(ViewGroup container) {
        container.removeAllViews();
        container.addView(view);
    }
}
