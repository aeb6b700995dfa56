package ks;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmContentAdListener;

import app.ad.adapters.ContentAdBase;

/**
 * Kuaishou content page. The page's fragment is for the app to embed or for attachPosition to put
 * into a container view; its page and video events go to the base's relays.
 */
public class KsContentAd extends ContentAdBase implements KsContentPage.PageListener, KsContentPage.VideoListener {
    private KsContentPage contentPage;

    public KsContentAd(Activity activity, SjmContentAdListener listener, String codeId) {
        super(activity, listener, codeId);
        // On failure the listeners are never set and the page stays null, so getFragment gives
        // null.
        contentPage = loadPage(codeId);
        if (contentPage == null) {
            notifyError(noPageError());
            return;
        }
        contentPage.setPageListener(this);
        contentPage.setVideoListener(this);
    }

    /**
     * The content page of the code id; null before the SDK's init, for a code id that is not a
     * number, and when the SDK has no page for it.
     */
    static KsContentPage loadPage(String codeId) {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            return null;
        }
        try {
            // A code id that is not a number makes Long.parseLong throw; that case gives null.
            return loadManager.loadContentPage(new KsScene.Builder(Long.parseLong(codeId)).build());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Why loadPage gave no page.
     */
    static SjmAdError noPageError() {
        // Checks the load manager again, so if init finished after loadPage failed, this reports
        // no ad.
        if (KsAdSDK.getLoadManager() == null) {
            return new SjmAdError(999988, "SDK初始化尚未完成！");
        }
        return new SjmAdError(99879, "没有拉取到广告");
    }

    @Override
    public Fragment getFragment() {
        return contentPage == null ? null : contentPage.getFragment();
    }

    /**
     * Puts the page into the container view whose id is given.
     */
    @Override
    public void attachPosition(int containerId, FragmentManager fm) {
        // The base runs first; when there is no page, only the base runs.
        super.attachPosition(containerId, fm);
        if (contentPage != null) {
            // commitAllowingStateLoss works after the activity has saved its state, but this
            // change can then be lost on restore.
            fm.beginTransaction().replace(containerId, contentPage.getFragment()).commitAllowingStateLoss();
        }
    }

    /**
     * Takes the page out of the screen it was put on.
     */
    @Override
    public void onRelease() {
        Fragment fragment = getFragment();
        // A fragment that was never added has no parent manager, and getParentFragmentManager
        // would throw.
        if (fragment != null && fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
