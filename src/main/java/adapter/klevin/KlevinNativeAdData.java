/*
 * Adapts one Klevin NativeAd to the host's NativeAdDataProvider, so the host can build its own
 * layout from the ad's title, description, icon, images, view size and eCPM. bindAdToView
 * registers the container and click views, and forwards show and click events to the listener last
 * set through setNativeAdEventListener. bindMediaView forwards video start and completion to the
 * media listener it receives. Fields the ad does not supply come back as fixed values such as 0, 1
 * or an empty string.
 */
package adapter.klevin;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdMediaListener;
import com.sjm.sjmsdk.adcore.natives.NativeAdDataProvider;
import com.tencent.klevin.ads.ad.NativeAd;
import com.tencent.klevin.ads.ad.NativeImage;

import java.util.ArrayList;
import java.util.List;

public class KlevinNativeAdData implements NativeAdDataProvider {
    private NativeAd nativeAd;
    private boolean mediaStarted = false;
    private SjmNativeAdMediaListener mediaListener;
    private SjmNativeAdEventListener eventListener;
    KlevinNativeAdData(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    void setMediaStarted(boolean mediaStarted) {
        this.mediaStarted = mediaStarted;
    }

    @Override
    public void bindAdToView(Context context, SjmNativeAdContainer sjmNativeAdContainer, FrameLayout.LayoutParams layoutParams, List<View> clickViews) {
        // The event listener is read each time a callback fires, so setting it after binding still
        // takes effect; while it is null, events are dropped.
        nativeAd.registerAdInteractionViews(sjmNativeAdContainer, clickViews, new NativeAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                if (eventListener != null) {
                    eventListener.onSjmAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (eventListener != null) {
                    eventListener.onSjmAdClicked();
                }
            }
        });
    }

    @Override
    public void bindMediaView(SjmMediaView sjmMediaView, SjmNativeAdMediaListener sjmNativeAdMediaListener) {
        // The listener is kept in a field, so the video callbacks use whichever listener was
        // passed most recently.
        mediaListener = sjmNativeAdMediaListener;

        nativeAd.setVideoAdListener(new NativeAd.VideoAdListener() {
            @Override
            public void onVideoStart() {
                mediaListener.onSjmVideoStart();
            }

            @Override
            public void onVideoComplete() {
                mediaListener.onSjmVideoComplete();
            }
        });
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public int getAdPatternType() {
        int mediaMode=nativeAd.getMediaMode();
        // media modes 1004 and 1002 are video ads (pattern 2), everything else is pattern 1
        if (mediaMode == 1004  ||   nativeAd.getMediaMode() == 1002){
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public double getAppPrice() {
        // Price, score, status, download count, progress and video duration are constants here,
        // not values taken from the ad.
        return 0;
    }

    @Override
    public int getAppScore() {
        return 0;
    }

    @Override
    public int getAppStatus() {
        return 1;
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public String getDesc() {
        return nativeAd.getDescription();
    }

    @Override
    public long getDownloadCount() {
        return 1;
    }

    @Override
    public int getECPM() {
        return nativeAd.getECPM();
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIcon();
    }

    @Override
    public List<String> getImgList() {
        List<NativeImage> list=nativeAd.getImageList();
        List<String> imgs=new ArrayList<>();
        // Converts each NativeImage to its URL in list order; an empty image list yields an empty
        // result.
        for (NativeImage item:list){
            imgs.add(item.getImageUrl());
        }
        return imgs;
    }

    @Override
    public String getImgUrl() {

        List<String> imgs = getImgList();
        // When the ad has no images, the icon URL is returned instead, so an icon-only ad still
        // supplies an image URL.
        if (imgs != null && imgs.size() > 0) {
            return imgs.get(0);
        }
        return nativeAd.getIcon();
    }

    @Override
    public int getPictureHeight() {
        // The picture size reported to the host is the ad view's size.
        return nativeAd.getAdViewHeight();
    }

    @Override
    public int getPictureWidth() {
        return nativeAd.getAdViewWidth();
    }

    @Override
    public int getProgress() {
        return 1;
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public boolean isAppAd() {
        int type = nativeAd.getPromotedType();
        return  type == 1;
    }

    @Override
    public void resume() {

    }

    @Override
    public void setNativeAdEventListener(SjmNativeAdEventListener nativeAdEventListener) {
        this.eventListener = nativeAdEventListener;
    }
}
