// Stand-in for the GDT platform's native express adapter: no GDT SDK is here (see README).
package gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;

import standin.PlainNativeExpressAd;

public class NativeExpressAd2 extends PlainNativeExpressAd {

    public NativeExpressAd2(Activity activity, String adId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, adId, listener, container);
    }
}
