// Stand-in for the Klevin ad SDK (see README): what every ad request has, and how a load is answered.
package com.tencent.klevin.ads.ad;

import android.util.Log;

import com.tencent.klevin.KlevinManager;

import standin.StandIn;

public abstract class AdRequest {
    public static final int ERROR_NOT_INIT = 2001;
    public static final int ERROR_PARAMS = 2002;
    public static final int ERROR_NO_AD = 2003;
    public static final int ERROR_SHOWN = 2004;

    long posId;
    int adCount = 1;

    /**
     * Told the result of a load: the ad (or the list of ads), or the error code and message.
     */
    public interface LoadListener<T> {
        void onAdLoaded(T ad);

        void onAdLoadError(int err, String msg);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B, R>, R extends AdRequest> {
        final R request;

        Builder(R request) {
            this.request = request;
        }

        public B setPosId(long posId) {
            request.posId = posId;
            return (B) this;
        }

        public B setAdCount(int adCount) {
            request.adCount = adCount;
            return (B) this;
        }

        public R build() {
            return request;
        }
    }

    /**
     * Answers on the main looper: an error before KlevinManager.init, for a posId not set (or not
     * positive) or an ad count below 1, and for a no-fill posId (StandIn.isNoFill); otherwise the ads.
     */
    <T> void answer(final LoadListener<T> listener, final T ads) {
        final long posId = this.posId;
        final int adCount = this.adCount;
        Log.i("Klevin", getClass().getSimpleName() + " load posId=" + posId + " adCount=" + adCount);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (KlevinManager.context == null) {
                    listener.onAdLoadError(ERROR_NOT_INIT, "SDK未初始化");
                } else if (posId <= 0 || adCount < 1) {
                    listener.onAdLoadError(ERROR_PARAMS, "广告请求参数无效");
                } else if (StandIn.isNoFill(posId)) {
                    listener.onAdLoadError(ERROR_NO_AD, "暂无广告");
                } else {
                    listener.onAdLoaded(ads);
                }
            }
        });
    }
}
