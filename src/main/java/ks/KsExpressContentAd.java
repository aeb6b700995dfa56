package ks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsContentPage;
import com.sjm.sjmsdk.ad.SjmExpressContentAdListener;

import app.ad.adapters.ExpressContentAdBase;

/**
 * Kuaishou content page as an express feed: the page's fragment is for the app to embed; its
 * page events and scrolling go to the base's relays.
 */
public class KsExpressContentAd extends ExpressContentAdBase
        implements KsContentPage.PageListener, KsContentPage.PageScrollListener {
    private KsContentPage contentPage;

    public KsExpressContentAd(Activity activity, SjmExpressContentAdListener listener, String codeId) {
        super(activity, listener, codeId);
        // A page that fails to load is reported through notifyError and leaves contentPage null,
        // so no listener is set.
        contentPage = KsContentAd.loadPage(codeId);
        if (contentPage == null) {
            notifyError(KsContentAd.noPageError());
            return;
        }
        contentPage.setPageListener(this);
        contentPage.setPageScrollListener(this);
    }

    /**
     * Null when no page was loaded.
     */
    public Fragment getFragment() {
        return contentPage == null ? null : contentPage.getFragment();
    }
}
