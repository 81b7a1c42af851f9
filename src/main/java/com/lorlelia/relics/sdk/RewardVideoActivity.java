/*
 * Runs the rewarded video ad in two steps. preload sends a request with the horizontal or vertical
 * code, the user id and the reward, and keeps the ad the SDK loads. The activity, once started,
 * shows that ad and passes its show, reward and close events to the page. IS_CACHE_ENDED and the
 * kept ad are static, shared by the load callbacks and the activity, so preload must have cached
 * an ad before the activity starts.
 */
package com.lorlelia.relics.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lorlelia.relics.MainActivity;

/** Shows the preloaded rewarded video, and closes when it ends. */
public class RewardVideoActivity extends Activity {
	/** True once the preloaded video is ready, false again once it is shown. */
	public static boolean IS_CACHE_ENDED = false;
	private static TTRewardVideoAd mttRewardVideoAd;

	public static void preload(String userID, String rewardName, int rewardAmount, boolean is_horizontal) {
		AdSlot adSlot = new AdSlot()
				.setCodeId(is_horizontal ? AdCode.reward_horizontal_code : AdCode.reward_vertical_code)
				.setUserID(userID)
				.setRewardName(rewardName)
				.setRewardAmount(rewardAmount);
		MainActivity.instance.mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			public void onError(int code, String message) {
				AdCode.send(AdCode.RewardVideoAd, "onError", "code", code, "message", message);
			}

			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				mttRewardVideoAd = ad;
			}

			public void onRewardVideoCached() {
				IS_CACHE_ENDED = true;
				AdCode.send(AdCode.RewardVideoLoadEnded, "onRewardVideoCached");
			}
		});
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IS_CACHE_ENDED = false;
		mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
			public void onAdShow() {
				AdCode.send(AdCode.RewardVideoAd, "onAdShow");
			}

			// The page gets the SDK's verdict with amount and name, e.g.
			// {"event":"onRewardVerify","rewardVerify":true,"rewardAmount":10,"rewardName":"coin"}
			// for a reward of 10 coin.
			public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
				AdCode.send(AdCode.RewardVideoAd, "onRewardVerify", "rewardVerify", rewardVerify,
						"rewardAmount", rewardAmount, "rewardName", rewardName);
			}

			public void onAdClose() {
				AdCode.send(AdCode.RewardVideoAd, "onAdClose");
				finish();
			}
		});
		mttRewardVideoAd.showRewardVideoAd(this);
	}
}
