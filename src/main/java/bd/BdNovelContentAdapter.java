package bd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NovelContentAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNovelContentAdListener;

import app.ad.adapters.NovelContentAdapter;

/**
 * Baidu novel content: setAdView puts the novel view into the app's view; its show and errors go
 * to the base's relays.
 */
public class BdNovelContentAdapter extends NovelContentAdapter implements NovelContentAd.NovelContentListener {
    /**
     * Passed to the platform, with adId, each time setAdView builds a novel view.
     */
    private final String subChannelId;

    public BdNovelContentAdapter(Activity activity, SjmNovelContentAdListener listener, String adId, String subChannelId) {
        super(activity, listener, adId);
        this.subChannelId = subChannelId;
    }

    /**
     * The view's content is replaced; without novel content it stays as it was.
     */
    @Override
    public void setAdView(ViewGroup vg) {
        // Each call makes a new NovelContentAd heard by this adapter, so its show and errors reach
        // notifyShow and notifyError.
        View novel = new NovelContentAd(activity, adId, subChannelId, this).getNovelView();
        if (novel != null) {
            vg.removeAllViews();
            vg.addView(novel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onContentShow() {
        notifyShow();
    }

    @Override
    public void onContentError(int code, String message) {
        notifyError(new SjmAdError(code, message));
    }
}
