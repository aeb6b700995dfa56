package app.ad.adapters;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;

/**
 * Base of the adapters that load a list of express ads: setAdCount loads them, and the list goes to
 * listListener after onSjmAdLoaded. Each ad's show and clicks are the placement's.
 */
public class NativeExpressListAdapter extends NativeExpressAdAdapter {
    /**
     * The same object as the base's listener, kept under its list type so the loaded ads can be
     * handed on through onSjmNativeExpressAd.
     */
    public SjmNativeExpressAdListListener listListener;

    public NativeExpressListAdapter(Activity activity, String posId, SjmNativeExpressAdListListener listener) {
        super(activity, posId, listener, null, "NativeExpressAdList");
        listListener = listener;
    }

    /**
     * Loads that many ads.
     */
    public void setAdCount(int count) {
    }
}
