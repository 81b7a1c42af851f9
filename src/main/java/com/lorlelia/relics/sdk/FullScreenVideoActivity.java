/*
 * Runs the full-screen video ad in two steps. The static preload asks the SDK for the horizontal
 * or vertical code's video and keeps the ad it loads. The activity, once started, shows that kept
 * ad and finishes when it closes. IS_CACHE_ENDED turns true when the video is cached and is
 * cleared as the activity opens, so callers reading it see false once the cached video has been
 * used.
 */
package com.lorlelia.relics.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lorlelia.relics.MainActivity;

/** Shows the preloaded full-screen video, and closes when it ends. */
public class FullScreenVideoActivity extends Activity {
	public static boolean IS_CACHE_ENDED = false;
	private static TTFullScreenVideoAd mttFullVideoAd;

	public static void preload(boolean is_horizontal) {
		AdSlot adSlot = new AdSlot().setCodeId(is_horizontal ? AdCode.full_horizontal_code : AdCode.full_vertical_code);
		MainActivity.instance.mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
			public void onError(int code, String message) {
				AdCode.send(AdCode.FullScreenVideoAd, "onError", "code", code, "message", message);
			}

			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
				mttFullVideoAd = ad;
			}

			public void onFullScreenVideoCached() {
				IS_CACHE_ENDED = true;
				AdCode.send(AdCode.FullScreenVideoAdLoadEnded, "onFullScreenVideoCached");
			}
		});
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IS_CACHE_ENDED = false;
		// Needs the ad from a finished preload; the listener is set before showing so that
		// onAdShow and onAdClose reach the page.
		mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
			public void onAdShow() {
				AdCode.send(AdCode.FullScreenVideoAd, "onAdShow");
			}

			public void onAdClose() {
				AdCode.send(AdCode.FullScreenVideoAd, "onAdClose");
				finish();
			}
		});
		mttFullVideoAd.showFullScreenVideoAd(this);
	}
}
