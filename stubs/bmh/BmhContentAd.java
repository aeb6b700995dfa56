// Stand-in for the BMH platform's content page adapter (see README): a feed of plain views.
package bmh;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsContentPage;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmContentAdListener;

import app.ad.adapters.ContentAdBase;
import standin.ContentPageFragment;
import standin.StandIn;

/**
 * An empty id, or one that StandIn.isNoFill names, gets no page and, on the looper, the no-ad
 * error.
 */
public class BmhContentAd extends ContentAdBase implements ContentPageFragment.Page {
    private Fragment fragment;

    public BmhContentAd(Activity activity, SjmContentAdListener listener, String codeId) {
        super(activity, listener, codeId);
        if (codeId == null || codeId.isEmpty() || StandIn.isNoFill(codeId)) {
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    notifyError(new SjmAdError(10009, "暂无合适的广告返回"));
                }
            });
        } else {
            fragment = ContentPageFragment.create(this, "BMH content", 0xFF5E35B1);
        }
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    private KsContentPage.ContentItem item(int position) {
        return new KsContentPage.ContentItem(codeId + "-" + (position + 1), position);
    }

    @Override
    public void onPageEnter(int item) {
        onPageEnter(item(item));
    }

    @Override
    public void onPageResume(int item) {
        onPageResume(item(item));
    }

    @Override
    public void onPagePause(int item) {
        onPagePause(item(item));
    }

    @Override
    public void onPageLeave(int item) {
        onPageLeave(item(item));
    }

    @Override
    public void onPageScroll(int item, int offset, int offsetPixels) {
    }
}
