/*
 * Loads one native ad as a splash and draws it into a container that may arrive before or after
 * the ad. startShow, reached through attachAd or setAdContainer, stores the container and sends
 * the only request. setAdDismissed does the same with no container, so the ad is fetched without
 * being drawn. The layout is inflated and the material drawn only once both the ad and a container
 * exist, from whichever of the two comes second. Image ads end through the timer's notifyTickOver
 * and video ads on play completion, while skip hides everything, drops the ad and reports
 * dismissal.
 */
package app.ks.ad;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;
import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

import timer.SkipCountDownTimer;
import sjm.xuitls.x;
import adapter.SplashAdAdapter;

public class KsNativeSplashAdapter extends SplashAdAdapter implements KsLoadManager.NativeAdListener {
    SjmNativeAdContainer nativeAdContainer;
    ImageView posterView;
    TextView skipView;
    SjmMediaView mediaView;
    KsScene scene;
    ViewGroup container;
    SkipCountDownTimer countDownTimer;
    protected KsNativeAd nativeAd;
    protected boolean requested;
    boolean videoSoundEnabled = false;
    int skipSeconds = 5;

    public KsNativeSplashAdapter(Activity activity, SjmSplashAdListener listener, String pos_id, int maxDelayTime) {
        super(activity, listener, pos_id, maxDelayTime);
        buildScene();
    }

    /**
     * Skip is bound before the timer starts, so it can be pressed from the first second.
     * videoPlaying only decides whether the timer's end calls notifyTickOver.
     */
    private void startCountDown(long time, boolean videoPlaying) {
        skipView.setVisibility(View.VISIBLE);
        bindSkipClick();
        countDownTimer = new SkipCountDownTimer(time, 1000) {
            @Override
            public void onFinish() {
                skipView.setText("跳过");
                if (!videoPlaying) {
                    notifyTickOver();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Time is counted in whole seconds, so 4200 ms left shows the skip label with 4s.
                skipView.setText("跳过 " + (millisUntilFinished / 1000) + "s");
            }
        };
        countDownTimer.start();
    }

    private void bindNativeAd(KsNativeAd ad) {
        nativeAd = ad;
        notifyAdLoaded();
        // Loaded by setAdDismissed: drawn once startShow gets the container.
        if (container != null) {
            renderAd();
        }
    }

    private void renderAd() {
        // The layout is inflated only once an ad arrives, so the view fields are null before this
        // point.
        inflateView(container);
        renderMaterial(nativeAd);
        registerInteraction(nativeAd);
    }


    private void renderMaterial(KsNativeAd ad) {
        int materialType = ad.getMaterialType();
        if (materialType == 2) {
            // 图片
            posterView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
            // An image ad shows for skipSeconds, so 5 gives a 5000 ms timer whose end closes the
            // splash.
            startCountDown(skipSeconds * 1000, false);
        } else if (materialType == 1) {
            // 视频
            posterView.setVisibility(View.GONE);
            mediaView.setVisibility(View.GONE);
        }
    }

    private void registerInteraction(KsNativeAd ad) {
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdContainer);
        // nativeAdContainer is the only registered clickable view. The ad's show and click events
        // map to notifyShow and notifyClicked.
        ad.registerViewForInteraction(nativeAdContainer.getContainer(), clickableViews, new KsNativeAd.AdInteractionListener() {
            /**
             * 广告已展示
             */
            @Override
            public void onAdShow(KsNativeAd ad) {
                notifyShow();
            }

            /**
             * 广告已点击
             */
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                notifyClicked();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            /**
             * 广告下载弹框消失
             */
            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            /**
             * 处理下载框
             */
            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener downloadClickListener) {
                return false;
            }
        });

        if (ad.getMaterialType() == 1) {
            // 视频
            ad.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public void onVideoPlayStart() {
                    // The video timer starts with playback, but its end only relabels skip. The
                    // splash ends in onVideoPlayComplete or on skip.
                    startCountDown(skipSeconds * 1000, true);
                }

                @Override
                public void onVideoPlayPause() {
                }

                @Override
                public void onVideoPlayResume() {
                }

                @Override
                public void onVideoPlayComplete() {
                    notifyTickOver();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    notifyError(new SjmAdError(code, "error." + code + ":" + extra));
                }

                @Override
                public void onVideoPlayReady() {
                }
            });
            KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(videoSoundEnabled)
                    .dataFlowAutoStart(false)
                    .build();
            View videoView = ad.getVideoView(getActivity2(), config);
            // Android throws when a view that already has a parent is added again, so such a video
            // view is skipped. Otherwise it replaces the container's contents.
            if (videoView != null && videoView.getParent() == null) {
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(videoView);
            }
        } else if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            // 图片
            KsImage imageItem = ad.getImageList().get(0);
            if (imageItem != null && imageItem.isValid()) {
                x.image().bind(posterView, imageItem.getImageUrl());
            }
        }

    }

    private void inflateView(ViewGroup container) {
        View adLayout = LayoutInflater.from(getActivity2()).inflate(
                R.layout.sjm_ks_ad_splash_view, null);
        nativeAdContainer = adLayout.findViewById(R.id.sjm_ks_nativeAdContainer);
        posterView = adLayout.findViewById(R.id.sjm_ks_image_ad);
        skipView = adLayout.findViewById(R.id.sjm_ks_button_skip);
        mediaView = adLayout.findViewById(R.id.sjm_ks_ad_mediaView);
        container.removeAllViews();
        container.addView(adLayout);
    }

    private void bindSkipClick() {
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer container is hidden along with the ad views. The timer is cancelled so
                // that no later finish calls notifyTickOver after dismissal.
                container.setVisibility(View.GONE);
                nativeAdContainer.setVisibility(View.GONE);
                skipView.setVisibility(View.GONE);
                skipView.setText("");
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                }
                if (null != nativeAd) {
                    // Clearing nativeAd stops a later startShow with a container from drawing the
                    // skipped ad again.
                    nativeAd = null;
                }
                notifyDismissed();
            }
        });
    }

    @Override
    public void setAdContainer(ViewGroup viewGroup) {
        // Setting the container is the same as attaching it, so it can also start the load.
        attachAd(viewGroup);
    }

    @Override
    public void attachAd(ViewGroup viewGroup) {
        super.attachAd(viewGroup);
        // The base attach runs first. Then the ad is requested, or drawn into the new container.
        startShow(viewGroup);
    }

    public void startShow(ViewGroup viewGroup) {
        // Only the first call loads, and requested is never reset here. A null viewGroup keeps the
        // container already held; one given after a fetch-only load draws the loaded ad.
        if (viewGroup != null) {
            container = viewGroup;
        }
        if (requested) {
            // If the ad has not arrived yet, only the container is stored, and bindNativeAd draws
            // into it when the ad comes.
            if (viewGroup != null && nativeAd != null) {
                renderAd();
            }
            return;
        }
        requested = true;
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        requestNativeAd();
    }

    protected void buildScene() {
        try {
            // If adId does not parse as a long, the exception is swallowed and scene stays null.
            scene = new KsScene.Builder(Long.parseLong(adId)).adNum(1).build();
            scene.setAdNum(1);
        } catch (Exception nfe) {
        }
    }

    protected void requestNativeAd() {
        KsAdSDK.getLoadManager().loadNativeAd(scene, this);
    }

    @Override
    public void setAdDismissed() {
        super.setAdDismissed();
        // Passing null keeps any container stored earlier, so that container still receives the
        // ad.
        startShow(null);
    }

    @Override
    public void onError(int code, String msg) {
        notifyError(new SjmAdError(code, msg));
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> list) {
        // A null or empty list is dropped without any callback.
        if (null != list && list.size() > 0) {
            bindNativeAd(list.get(0));
        }
    }
}
