package app.ad.adapters;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNovelContentAdListener;

/**
 * Base of the novel content adapters: it holds the activity, listener and ad id and relays the
 * content's show and errors. Every relay does nothing when the listener is null.
 */
public class NovelContentAdapter {
    protected Activity activity;
    protected SjmNovelContentAdListener listener;
    protected String adId;

    /**
     * The listener may be null. notifyShow and notifyError then drop the event instead of failing.
     */
    public NovelContentAdapter(Activity activity, SjmNovelContentAdListener listener, String adId) {
        this.activity = activity;
        this.listener = listener;
        this.adId = adId;
    }

    /**
     * Shows the novel content in the app's view; the base has none to show.
     */
    public void setAdView(ViewGroup vg) {
    }

    protected void notifyShow() {
        if (listener != null) {
            listener.onSjmAdShow();
        }
    }

    /**
     * The error only goes to the listener here. No event is reported and no other source is tried.
     */
    protected void notifyError(SjmAdError error) {
        if (listener != null) {
            listener.onSjmAdError(error);
        }
    }
}
