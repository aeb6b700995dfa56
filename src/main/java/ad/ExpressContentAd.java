/*
 * Builds an express content delegate for the "ks" platform from the ContentAD config, initializing
 * the platform first when initType is 1, and forwards release, position and fragment calls to it.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmExpressContentAdListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import app.ad.adapters.ExpressContentAdBase;
import api.ExpressContentAdApi;
import ks.KsExpressContentAd;
import util.AdManager;

public class ExpressContentAd extends ExpressContentAdBase implements ExpressContentAdApi {
    /**
     * Null unless the config is valid and its platform is "ks".
     */
    private KsExpressContentAd delegate;

    public ExpressContentAd(Activity activity, SjmExpressContentAdListener sjmAdListener, String placementid) {
        super(activity, sjmAdListener, placementid);
        AdManager.getInstance().preload(placementid);
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementid, "ContentAD");
        if (adConfig==null||!adConfig.isValid()) {
            this.notifyError(new SjmAdError(999999, "未找到广告位"));
            return;
        }
        // On a valid config, any other platform leaves delegate null and reports no error.
        if (adConfig.platform.equals("ks")) {
            if (adConfig.initType == 1) {
                String pm_appid = "";
                try {
                    // Throws on a null extra or a missing pm_appid. The empty default then selects
                    // initKs.
                    pm_appid = adConfig.extra.getString("pm_appid");
                }catch (Throwable e){

                }
                if(TextUtils.isEmpty(pm_appid)){
                    AdPlatforms.initKs(activity.getApplicationContext());
                }else{
                    AdPlatforms.initKsWithAppId(activity.getApplicationContext(),pm_appid);
                }
            }
            this.delegate = new KsExpressContentAd(activity, sjmAdListener, adConfig.codeId);
        }
    }

    @Override
    public void onRelease() {
        // onRelease and setPosition do nothing, and getFragment gives null, when no delegate was
        // created.
        if(delegate!=null) delegate.onRelease();
    }

    @Override
    public void setPosition(int position) {
        if(delegate!=null)  delegate.setPosition(position);
    }

    @Override
    public Fragment getFragment() {
        return delegate == null ? null : delegate.getFragment();
    }
}
