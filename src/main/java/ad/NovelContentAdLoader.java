/*
 * Sets up a novel content ad by looking up the "ContentAD" config and, for the "bdnovel" platform
 * only, building a BdNovelContentAdapter; setAdView then forwards the container to it.
 */
package ad;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.adapters.NovelContentAdapter;
import bd.BdNovelContentAdapter;
import util.AdManager;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNovelContentAdListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import actions.NovelContentAdActions;

public class NovelContentAdLoader extends NovelContentAdapter implements NovelContentAdActions {
    private NovelContentAdapter delegate;


    public NovelContentAdLoader(Activity activity, SjmNovelContentAdListener listener, String adUnitId) {
        super(activity, listener, adUnitId);
        AdManager.getInstance().preload(adUnitId);
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(adUnitId, "ContentAD");
        // A valid config with any other platform builds no delegate and reports no error, so
        // setAdView does nothing.
        if (adConfig != null && adConfig.isValid()) {
            if (adConfig.platform.equals("bdnovel")) {
                // subChannelId stays empty when params is null or the key can't be read.
                String subChannelId = "";
                try {
                    if (adConfig.params != null) {
                        subChannelId = adConfig.params.getString("subChannelId");
                    }
                } catch (Throwable ex) {

                }
                delegate = new BdNovelContentAdapter(activity, listener, adConfig.adId, subChannelId);
            }
        } else {
            // A null or invalid config is reported with code 999999 through notifyError.
            notifyError(new SjmAdError(999999, "未找到广告位"));
        }
    }

    @Override
    public void setAdView(ViewGroup vg) {
        if (delegate != null) {
            delegate.setAdView(vg);
        }
    }
}
