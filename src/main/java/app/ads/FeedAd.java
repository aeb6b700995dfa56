/*
 * Loads one feed ad through the shared AdManager and renders it into adContainer. onAdPrepared
 * sends the request. onFeedAdLoad keeps the first ad and attaches the render and dislike
 * listeners, and rendering then depends on isVisible. A successful render puts the ad view into
 * the cleared container. Errors, render failures and dislike selections clear the container and
 * notify the base. applyConfig sets price and sharing, which getShareValue uses.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;

import java.util.List;

import org.json.JSONObject;

import app.ad.adapters.NativeExpressAdAdapter;
import ad.adapter.AdManager;

//feed视频
public class FeedAd extends NativeExpressAdAdapter implements TTAdDislike.DislikeInteractionCallback, TTAdNative.FeedAdListener,
		MediationExpressRenderListener {
	private TTFeedAd feedAd;
	private AdManager adManager;
	int expressWidth = 300;
	int expressHeight = 300;


	public FeedAd(Activity activity, String adId, SjmNativeExpressAdListener adListener,
				  ViewGroup adContainer) {
		super(activity, adId, adListener, adContainer);
		adManager = AdManager.getInstance(activity);
	}


	private void requestFeedAd() {
		// Width defaults to 360 and height to 0. Only positive sizes from adSize override them, so
		// a 0x0 SjmSize keeps 360x0.
		int w = 360, h = 0;
		if (adSize != null) {
			if (adSize.getWidth() > 0) w = adSize.getWidth();
			if (adSize.getHeight() > 0) h = adSize.getHeight();
		}
		// Requests a single ad. The mediation slot carries extras for each network: muted autoplay
		// video options, download-confirm policies, video caching limited to Wi-Fi, and video
		// duration bounds.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(posId)
				.setImageAcceptedSize(w, h)
				.setAdCount(1)
				.setMediationAdSlot(new MediationAdSlot.Builder()
						.setExtraObject("key_gdt_video_option", new VideoOption.Builder().setAutoPlayMuted(true)
								.setAutoPlayPolicy(1).build())
						.setExtraObject("key_baidu_request_parameters", new RequestParameters.Builder().downloadAppConfirmPolicy(2).build())
						.setExtraObject("key_baidu_cache_video_only_wifi", true)
						.setExtraObject("key_gdt_min_video_duration", 1000)
						.setExtraObject("key_gdt_max_video_duration", 2000)
						.setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
						.build())
				.build();
		adManager.ttAdNative.loadFeedAd(adSlot, this);
	}

	/**
	 * Skips removeAllViews when the container is null or already has no children.
	 */
	private void clearContainer() {
		if (adContainer != null && adContainer.getChildCount() > 0) {
			adContainer.removeAllViews();
		}
	}

	@Override
	public void onPlayError(int type, int winPrice, String winner) {

	}


	@Override
	public void applyConfig(JSONObject extraData) {
		super.applyConfig(extraData);
		try{
			// A bad sharing string keeps the previous value, and price falls back to 400 through
			// optInt.
			sharing = Float.parseFloat(extraData.optString("sharing", "0.8"));
		}catch (Throwable e){
		}
		try{
			price = extraData.optInt("price", 400);
		}catch (Throwable e){
		}

	}

	@Override
	public int getPrice() {
		return price;
	}

	@Override
	public void onDetach() {

	}

	@Override
	public void onAdReady() {
		super.onAdReady();
		// feedAd must already have been set by onFeedAdLoad. The render result arrives in
		// onRenderSuccess or onRenderFail.
		feedAd.render();

	}

	@Override
	public void setAdSize(SjmSize sjmSize) {
		super.setAdSize(sjmSize);
	}

	@Override
	public void setExposed(boolean b) {
		super.setExposed(b);
		// isExposed is assigned here in addition to the base call.
		this.isExposed = b;
	}

	@Override
	public int getShareValue() {
		// Example: price 400 and sharing 0.8 give 320, truncated to int.
		return (int) (price * sharing);
	}


	@Override
	public void onAdPrepared() {
		requestFeedAd();
	}


	@Override
	public void onAdClick() {
		onSjmAdClicked();
	}

	@Override
	public void onAdShow() {
		onSjmAdShow();
	}

	@Override
	public void onCancel() {

	}


	@Override
	public void onError(int code, String msg) {

		clearContainer();
		onSjmAdError(new SjmAdError(code, msg));

	}


	@Override
	public void onFeedAdLoad(List<TTFeedAd> list) {
		// A null or empty list is reported as error 201, and nothing is stored.
		if (list == null||list.isEmpty()) {
			onSjmAdError(new SjmAdError(201,"数据为空"));
		} else {
			feedAd = list.get(0);
			feedAd.setExpressRenderListener(this);
			feedAd.setDislikeCallback(getContext(), this);
			onSjmAdLoaded();
			// When not visible, rendering starts right away. Otherwise it waits for an external
			// onAdReady.
			if (!isVisible)
				onAdReady();
		}
	}

	@Override
	public void onRenderFail(View view, String s, int i) {
		clearContainer();
		notifyRenderFail();
	}

	@Override
	public void onRenderSuccess(View view, float v, float v1, boolean b) {
		// Clearing first keeps the container down to a single ad view.
		clearContainer();
		if (feedAd != null) {
			View adView = feedAd.getAdView();
			adContainer.addView(adView);
		}


	}

	@Override
	public void onSelected(int position, String types, boolean b) {
		clearContainer();
		notifyAdClosed();

	}

	@Override
	public void onShow() {

	}
}
