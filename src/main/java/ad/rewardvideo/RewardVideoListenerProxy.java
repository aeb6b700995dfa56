/*
 * Sits between one child reward-video adapter and the caller's listener. Load results become bid
 * callbacks carrying the child adapter, the cached event is dropped, and every other event passes
 * through unchanged.
 */
package ad.rewardvideo;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.sjm.sjmsdk.adSdk.core.RewardVideoAdAdapter;

import bidding.BidCallback;

public class RewardVideoListenerProxy implements SjmRewardVideoAdListener {


	private  BidCallback callback;
	private  SjmRewardVideoAdListener listener;
	private RewardVideoAdAdapter adapter;
	private SjmRewardVideoAdListener self=this;

	
	/**
	 * setAdapter has to follow before the child reports a load result, otherwise the callback
	 * receives null.
	 */
	public  RewardVideoListenerProxy( BidCallback callback,SjmRewardVideoAdListener listener) {
		this.callback = callback;
		this.listener = listener;
	}

	/**
	 * Returns this same instance, which is handed to the child as its listener.
	 */
	public SjmRewardVideoAdListener getListener() {
		return self;
	}

	public void setAdapter(RewardVideoAdAdapter adapter){
		this.adapter=adapter;
	}
	

	@Override
	public void onSjmAdClick() {
		listener.onSjmAdClick();
	}

	@Override
	public void onSjmAdClose() {
		listener.onSjmAdClose();
	}

	@Override
	public void onSjmAdError(SjmAdError error) {
		// A load error becomes a bid failure and the error object is not passed on, so the caller
		// hears of load failures only from the wrapper.
		callback.onFailure(this.adapter);
	}

	@Override
	public void onSjmAdExpose() {
		listener.onSjmAdExpose();
	}

	@Override
	public void onSjmAdLoaded(String id) {
		callback.onSuccess(this.adapter);
	}

	@Override
	public void onSjmAdReward(String tradeId, String id) {
		listener.onSjmAdReward(tradeId, id);
	}

	@Override
	public void onSjmAdShow() {
		listener.onSjmAdShow();
	}

	@Override
	public void onSjmAdShowError(SjmAdError error) {
		listener.onSjmAdShowError(error);
	}

	@Override
	public void onSjmAdTradeId(String tradeId, String id, boolean valid) {
		listener.onSjmAdTradeId(tradeId, id, valid);
	}

	/**
	 * Left empty because the wrapper sends onSjmAdVideoCached itself after choosing the winner.
	 */
	@Override
	public void onSjmAdVideoCached() {

	}

	@Override
	public void onSjmAdVideoComplete() {
		listener.onSjmAdVideoComplete();
	}
}
