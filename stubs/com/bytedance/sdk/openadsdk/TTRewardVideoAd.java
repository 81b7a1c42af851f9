package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Stand-in for a rewarded video (an outside ad service): showing it plays it through at once. */
public class TTRewardVideoAd {

	public interface RewardAdInteractionListener {
		void onAdShow();
		void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
		void onAdClose();
	}

	private final AdSlot slot;
	private RewardAdInteractionListener listener;

	TTRewardVideoAd(AdSlot slot) {
		this.slot = slot;
	}

	public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
		this.listener = listener;
	}

	public void showRewardVideoAd(Activity activity) {
		TTAdNative.post(() -> {
			listener.onAdShow();
			listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
			listener.onAdClose();
		});
	}
}
