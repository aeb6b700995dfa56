/*
 * Wraps a content-feed ad for a placement. The constructor reads the ContentAD config and builds a
 * delegate for the "ks" or "BMH" platform, and the remaining methods forward to that delegate. For
 * "ks" with initType 1, the platform is initialized first, using pm_appid from extra when it is
 * present.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmContentAdListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import app.ad.adapters.ContentAdBase;
import api.ContentAdApi;
import bmh.BmhContentAd;
import ks.KsContentAd;
import util.AdManager;

public class ContentAd extends ContentAdBase implements ContentAdApi {
    /**
     * A KsContentAd or a BmhContentAd, or null when no platform matched.
     */
    private ContentAdBase delegate;

    public ContentAd(Activity activity, SjmContentAdListener sjmAdListener, String placementid) {
        super(activity, sjmAdListener, placementid);
        AdManager.getInstance().preload(placementid);
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementid, "ContentAD");
        // Without a valid config, the error is reported and delegate stays null. onRelease,
        // setPosition and attachPosition then do nothing, and getFragment gives null.
        if (adConfig==null||!adConfig.isValid()) {
            this.notifyError(new SjmAdError(999999, "未找到广告位"));
            return;
        }
        // On a valid config, any other platform leaves delegate null and reports no error.
        if (adConfig.platform.equals("ks")) {
            if (adConfig.initType == 1) {
                String pm_appid = "";
                try {
                    // Throws when extra is null or lacks pm_appid. The catch keeps the empty
                    // string, which selects initKs.
                    pm_appid = adConfig.extra.getString("pm_appid");
                }catch (Throwable e){

                }
                if(TextUtils.isEmpty(pm_appid)){
                    AdPlatforms.initKs(activity.getApplicationContext());
                }else{
                    AdPlatforms.initKsWithAppId(activity.getApplicationContext(),pm_appid);
                }
            }
            this.delegate = new KsContentAd(activity, sjmAdListener, adConfig.codeId);
        }
        else if(adConfig.platform.equals("BMH")){
            this.delegate=new BmhContentAd(activity, sjmAdListener, adConfig.codeId);
        }
    }

    @Override
    public void onRelease() {
        if(delegate!=null) delegate.onRelease();
    }

    @Override
    public void setPosition(int position) {
        if(delegate!=null)  delegate.setPosition(position);
    }

    @Override
    public void attachPosition(int view, FragmentManager fragmentManager) {
        if(delegate!=null) delegate.attachPosition( view,  fragmentManager);
    }

    @Override
    public Fragment getFragment() {
        return delegate == null ? null : delegate.getFragment();
    }
}
