/*
 * Requests a batch of feed ads, sized by setAdCount, and hands them to the list listener, each
 * wrapped in a KsNativeFeedAdapter. Calling setAdCount is what starts a load, and each call starts
 * another one.
 */
package app.ks.ad;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeAd;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.sjm.sjmsdk.ad.SjmSize;

import java.util.ArrayList;
import java.util.List;

import app.ad.adapters.NativeExpressListAdapter;

public class KsFeedListAdapter extends NativeExpressListAdapter implements KsLoadManager.FeedAdListener {
    private int adNum = 1;
    private boolean loading;

    public KsFeedListAdapter(Activity activity, String pos_id, SjmNativeExpressAdListListener listener) {
        super(activity, pos_id, listener);
    }

    @Override
    public void setAdSize(SjmSize adSize) {
        super.setAdSize(adSize);
    }

    @Override
    public void setExposed(boolean exposed) {
        super.setExposed(exposed);
        // isExposed is read again when ads arrive, where it sets each ad's video sound.
        this.isExposed = exposed;
    }

    @Override
    public void setAdCount(int count) {
        // The count is stored before loadFeeds reads it for the scene. For example, setAdCount(3)
        // builds a scene asking for three ads.
        adNum = count;
        loadFeeds();
    }

    private void loadFeeds() {
        loading = true;
        try {
            // A posId that is not a number, or a load call that throws, reports error 999995.
            KsScene scene = new KsScene.Builder(Long.parseLong(posId)).adNum(adNum).build();
            KsAdSDK.getLoadManager().loadFeedAd(scene, this);
        } catch (Exception nfe) {
            onSjmAdError(new SjmAdError(999995, "SDK加载广告出错！"));
        }
    }

    @Override
    public void onError(int code, String msg) {
        onSjmAdError(new SjmAdError(code, msg));
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        List<SjmNativeAd> ads = new ArrayList<>();
        for (KsFeedAd feedAd : list) {
            // Sound follows the exposure flag as it stands when the ads arrive, not as it is when
            // they are shown later.
            feedAd.setVideoSoundEnable(isExposed);
            ads.add(new KsNativeFeedAdapter(getContext(), feedAd, this));
        }
        // The loaded callback fires before the list is handed over, and an empty result still
        // delivers an empty list.
        super.onSjmAdLoaded();
        if (null != listListener) {
            listListener.onSjmNativeExpressAd(ads);
        }
    }

    @Override
    protected void onSjmAdClicked() {
        super.onSjmAdClicked();
    }

    @Override
    protected void onSjmAdShow() {
        super.onSjmAdShow();
    }

}
