// Stand-in for the GDT platform's native express list adapter: no GDT SDK is here (see README).
package app.ad;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;

import standin.PlainNativeExpressList;

public class NativeExpressAdList extends PlainNativeExpressList {

    public NativeExpressAdList(Activity activity, String adId, SjmNativeExpressAdListListener listener) {
        super(activity, adId, listener);
    }
}
