/*
 * Sets up a task-style ad for a placement from the DuoWanAD config and forwards settings calls to
 * a DwAd delegate when the platform is "dw". Most setters call the superclass first and then the
 * delegate, so the values are also handed to the superclass when no delegate exists. initWithKey
 * and reportEvent go only to the delegate. The delegate is chosen once, in the constructor.
 */
package ad;

import android.app.Activity;
import android.content.Context;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmDwTaskListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.HashSet;

import api.DuoWanAdApi;
import dw.DwAd;
import dw.DwAdBase;
import util.AdManager;

public class DuoWanAd extends DwAdBase implements DuoWanAdApi {
    boolean ready;
    String placementId;
    HashSet<String> seenKeys;
    /**
     * Set only by loadAd, and only for the "dw" platform. It stays null otherwise.
     */
    private DwAdBase delegate;

    public DuoWanAd(Activity activity, SjmDwTaskListener initListener, String placementid) {
        super(activity, initListener, placementid);
        if (seenKeys == null) {
            seenKeys = new HashSet<String>();
        }
        this.placementId = placementid;
        this.ready = false;
        AdManager.getInstance().preload(placementid);
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementid, "DuoWanAD");
        loadAd(adConfig);
    }

    private void loadAd(SjmSdkConfig.AdConfig adConfig) {
        if(adConfig!=null) {
            new StringBuilder().append("SjmDwAdApi.adConfig != null,adConfig.isValid()=").append(adConfig.isValid());
        }
        // Three outcomes: a valid "dw" config builds and enables the delegate, a valid config with
        // another platform reports 999997, and a null or invalid config reports 999999.
        if (adConfig!=null&&adConfig.isValid()) {
            if("dw".equals(adConfig.platform)){
                this.delegate = new DwAd(getActivity(), adConfig.codeId, this.adId);
            }
            if (this.delegate != null) {
                // The session is started with the platform name and this object's adType before
                // the delegate is enabled.
                this.delegate.startSession(adConfig.platform,this.adType);
                this.delegate.setEnabled(true);
            }else{
                this.notifyError(new SjmAdError(999997, "Platform not support..."));
            }
            // Returning here keeps the 999999 error below from also being reported for a valid
            // config.
            return;
        }
        this.notifyError(new SjmAdError(999999, "未找到广告位"));
    }

    @Override
    public void setPosition(int position) {
        super.setPosition(position);
        if (this.delegate != null) {
            this.delegate.setPosition(position);
        }
    }
    @Override
    public void init(Context context, String appid) {
        super.init(context,appid);
        if (this.delegate!=null){
            this.delegate.init(context,appid);
        }
    }
    @Override
    public void initWithKey(Context context, String appid,String authKey) {
        // Unlike init, this does not call the superclass, so without a delegate the call has no
        // effect.
        if (this.delegate!=null){
            this.delegate.initWithKey(context,appid,authKey);
        }
    }

    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
        if (this.delegate!=null){
            this.delegate.setUserId(userId);
        }
    }

    @Override
    public void reportEvent(String eventName, int eventValue) {
        if (this.delegate!=null){
            this.delegate.reportEvent(eventName,eventValue);
        }
    }

    @Override
    public void setExtra(String extra) {
        super.setExtra(extra);
        if (this.delegate!=null){
            this.delegate.setExtra(extra);
        }
    }

    @Override
    public void setCount(String keyName,int keyValue) {
        super.setCount(keyName,keyValue);
        if (this.delegate!=null){
            this.delegate.setCount(keyName,keyValue);
        }
    }

    @Override
    public void setLayout(String name,String defType,int width,int height,String containerName) {
        super.setLayout(name,defType,width,height,containerName);
        if (this.delegate!=null){
            this.delegate.setLayout(name,defType,width,height,containerName);
        }
    }
}
