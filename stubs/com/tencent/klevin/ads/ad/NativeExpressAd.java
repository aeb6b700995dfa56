// Stand-in for the Klevin ad SDK (see README): the native express ad, a view the SDK draws.
package com.tencent.klevin.ads.ad;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAd extends ViewAd<NativeExpressAd.AdInteractionListener> {

    public interface AdInteractionListener extends ViewAd.Listener {
    }

    public interface NativeExpressAdLoadListener extends AdRequest.LoadListener<List<NativeExpressAd>> {
    }

    NativeExpressAd(long posId) {
        super(posId);
    }

    /**
     * Answers adCount ads.
     */
    public static void load(NativeExpressAdRequest request, NativeExpressAdLoadListener listener) {
        List<NativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < request.adCount; i++) {
            ads.add(new NativeExpressAd(request.posId));
        }
        request.answer(listener, ads);
    }

    public View getExpressAdView() {
        return view("Klevin express", Color.rgb(69, 39, 160));
    }
}
