// Stand-in for the Baidu Mobads SDK (see README): the native (feed) ad request.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.util.Log;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

public class BaiduNativeManager {
    private final String adPlaceId;

    public interface FeedAdListener {

        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    /**
     * The activity is neither kept nor used in this stub, while the Baidu SDK uses the context it
     * is given to make its request.
     */
    public BaiduNativeManager(Activity activity, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    /**
     * Answers onNativeLoad with one image ad, or onNoAd / onNativeFail.
     */
    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        Log.i("BaiduNativeManager", "loadFeedAd " + adPlaceId + " " + parameters);
        new AdPlace() {
            @Override
            void onAd() {
                listener.onNativeLoad(Collections.<NativeResponse>singletonList(new XAdNativeResponse(
                        "Baidu feed ad", "ad place " + adPlaceId, StandIn.IMAGE_URL)));
            }

            @Override
            void onError(int code, String message) {
                if (code == NO_AD) {
                    listener.onNoAd(code, message);
                } else {
                    listener.onNativeFail(code, message);
                }
            }
        }.request(adPlaceId);
    }
}
