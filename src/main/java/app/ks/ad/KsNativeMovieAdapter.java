/*
 * Shows one native ad in a fixed layout, which the constructor inflates into the given container,
 * replacing what it held. loadAd sends a single request with the scene built from posId. When an
 * ad arrives it is kept and reported loaded. Then its image or video material is drawn, and click
 * and show tracking are registered on the ad container. A skip countdown drives closing: for
 * images it runs for twice skipSeconds and completes the ad itself, while for video it starts with
 * playback and completion comes from the player.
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
import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.ad.natives.SjmNativeMoiveAdListener;

import java.util.ArrayList;
import java.util.List;

import timer.SkipCountDownTimer;
import sjm.xuitls.x;

public class KsNativeMovieAdapter extends com.sjm.sjmsdk.adcore.natives.SjmNativeMovieAdAdapter implements KsLoadManager.NativeAdListener {
    SjmNativeAdContainer adContainer;
    ImageView posterView;
    TextView skipView;
    SjmMediaView mediaView;
    KsScene scene;
    SkipCountDownTimer countDownTimer;
    protected KsNativeAd nativeAd;
    protected boolean requested;
    boolean videoSoundEnabled = false;
    int skipSeconds = 5;

    public KsNativeMovieAdapter(Activity activity, ViewGroup container, String pos_id, SjmNativeMoiveAdListener movieAdListener) {
        super(activity, container, pos_id, movieAdListener);
        buildScene();
        initViews();
    }

    /**
     * videoPlaying decides what completes the ad. With false, the timer's finish calls
     * notifyAdComplete. With true, completion is left to the video callback, and the finish only
     * labels and arms the skip button.
     */
    private void startCountDown(long time, boolean videoPlaying) {
        skipView.setVisibility(View.VISIBLE);
        countDownTimer = new SkipCountDownTimer(time, 1000) {
            @Override
            public void onFinish() {
                skipView.setText("跳过");
                bindSkipClick();
                if (!videoPlaying) {
                    notifyAdComplete();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are shown by integer division, so 9999 ms left shows 9S.
                skipView.setText((millisUntilFinished / 1000) + "S");
                if (!videoPlaying) {
                    // For images, skip opens once fewer than skipSeconds whole seconds remain.
                    // With skipSeconds 5 on the 10000 ms image timer, 5999 ms still shows 5S,
                    // while 4999 ms gives 4, so the label turns to skip and the click is bound,
                    // again on each later tick.
                    if (millisUntilFinished / 1000 < skipSeconds && millisUntilFinished / 1000 > 0) {
                        skipView.setText("跳过");
                        bindSkipClick();
                    }
                }
            }
        };
        countDownTimer.start();
    }

    private void bindNativeAd(KsNativeAd ad) {
        nativeAd = ad;
        super.notifyAdLoaded();
        renderMaterial(ad);
        registerInteraction(ad);
    }


    private void renderMaterial(KsNativeAd ad) {
        int materialType = ad.getMaterialType();
        if (materialType == 2) {
            // 图片
            posterView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
            // With skipSeconds 5 the image timer runs 10000 ms.
            startCountDown(skipSeconds * 2 * 1000, false);
        } else if (materialType == 1) {
            // 视频
            posterView.setVisibility(View.GONE);
            // No timer starts here for video. It waits for onVideoPlayStart, which is set up in
            // registerInteraction.
            mediaView.setVisibility(View.GONE);
        }
    }

    private void registerInteraction(KsNativeAd ad) {
        List<View> clickableViews = new ArrayList<>();
        // adContainer is both the registered container and the only clickable view.
        clickableViews.add(adContainer);
        ad.registerViewForInteraction(adContainer.getContainer(), clickableViews, new KsNativeAd.AdInteractionListener() {
            /**
             * 广告已展示
             */
            @Override
            public void onAdShow(KsNativeAd ad) {
                KsNativeMovieAdapter.super.notifyAdShow();
            }

            /**
             * 广告已点击
             */
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                KsNativeMovieAdapter.super.notifyAdClicked();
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
                    // Video gets a timer of skipSeconds from the moment playback starts, and skip
                    // is armed only when that timer finishes.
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
                    notifyAdComplete();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    notifyAdError(new SjmAdError(code, "error." + code + ":" + extra));
                }

                @Override
                public void onVideoPlayReady() {
                }
            });
            KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(videoSoundEnabled)
                    .dataFlowAutoStart(false)
                    .build();
            View videoView = ad.getVideoView(getActivity(), config);
            // Android throws when a view that already has a parent is added again, so a video view
            // still attached elsewhere is left alone. Otherwise it replaces the container's
            // contents.
            if (videoView != null && videoView.getParent() == null) {
                adContainer.removeAllViews();
                adContainer.addView(videoView);
            }
        } else if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            // 图片
            KsImage imageItem = ad.getImageList().get(0);
            // Only the first image is used, and only if it reports itself valid.
            if (imageItem != null && imageItem.isValid()) {
                x.image().bind(posterView, imageItem.getImageUrl());
            }
        }

    }

    private void initViews() {
        View adLayout = LayoutInflater.from(getActivity()).inflate(
                R.layout.sjm_native_moive_draw, null);
        adContainer = adLayout.findViewById(R.id.sjm_nativeAdContainer);
        posterView = adLayout.findViewById(R.id.sjm_img_poster);
        skipView = adLayout.findViewById(R.id.sjm_skip_view);
        mediaView = adLayout.findViewById(R.id.sjm_ad_mediaView);
        container.removeAllViews();
        container.addView(adLayout);
    }

    private void bindSkipClick() {
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is hidden and the timer cancelled, so no later tick or finish fires
                // after notifyAdClosed.
                adContainer.setVisibility(View.GONE);
                skipView.setVisibility(View.GONE);
                skipView.setText("");
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                }
                notifyAdClosed();
            }
        });
    }


    @Override
    public void loadAd() {
        // requested is never reset here, so later calls do nothing. Any running countdown is
        // cancelled before the request.
        if (requested) return;
        requested = true;
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        requestNativeAd();
    }

    @Override
    public void setSkipSeconds(int seconds) {
        // The image timer reads skipSeconds on every tick, so a change also affects a running
        // image countdown.
        super.setSkipSeconds(seconds);
        this.skipSeconds = seconds;
    }

    @Override
    public void setVideoSoundEnable(boolean b) {
        super.setVideoSoundEnable(b);
        this.videoSoundEnabled = b;
    }

    protected void buildScene() {
        try {
            // If posId does not parse as a long, the exception is swallowed and scene stays null.
            scene = new KsScene.Builder(Long.parseLong(posId)).adNum(1).build();
            scene.setAdNum(1);
        } catch (Exception nfe) {
        }
    }

    protected void requestNativeAd() {
        KsAdSDK.getLoadManager().loadNativeAd(scene, this);
    }

    @Override
    public void resume() {

    }

    @Override
    public void cancelCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }


    @Override
    public void onError(int code, String msg) {
        notifyAdError(new SjmAdError(code, msg));
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> list) {
        // A null or empty list is ignored, so no load or error callback follows it.
        if (null != list && list.size() > 0) {
            bindNativeAd(list.get(0));
        }
    }
}
