package ks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.sjm.sjmsdk.ad.SjmAdError;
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
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            notifyError(new SjmAdError(999988, "SDK初始化尚未完成！"));
            return;
        }
        try {
            contentPage = loadManager.loadContentPage(new KsScene.Builder(Long.parseLong(codeId)).build());
        } catch (NumberFormatException e) {
            // A code id that is not a number gets no page.
        }
        if (contentPage == null) {
            notifyError(new SjmAdError(99879, "没有拉取到广告"));
            return;
        }
        contentPage.setPageListener(this);
        contentPage.setPageScrollListener(this);
    }

    public Fragment getFragment() {
        return contentPage == null ? null : contentPage.getFragment();
    }
}
