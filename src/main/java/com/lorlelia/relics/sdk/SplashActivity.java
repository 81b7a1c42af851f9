/*
 * Shows the splash ad that preload fetched in a bare FrameLayout, and when its time runs out
 * finishes and starts loading the next one. preload passes 3000 as the load's timeout and marks
 * IS_CACHE_ENDED once an ad arrives. onCreate clears the flag, so it stays false from when a
 * splash opens until the next ad has loaded.
 */
package com.lorlelia.relics.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lorlelia.relics.MainActivity;

/** Shows the preloaded splash ad, closes when it ends, and preloads the next one. */
public class SplashActivity extends Activity {
	public static boolean IS_CACHE_ENDED = false;
	private static TTSplashAd mSplashAd;

	public static void preload() {
		AdSlot adSlot = new AdSlot().setCodeId(AdCode.splash_code);
		MainActivity.instance.mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
			public void onError(int code, String message) {
				AdCode.send(AdCode.SplashAd, "onError", "code", code, "message", message);
			}

			public void onSplashAdLoad(TTSplashAd ad) {
				mSplashAd = ad;
				IS_CACHE_ENDED = true;
			}
		}, 3000);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IS_CACHE_ENDED = false;
		FrameLayout container = new FrameLayout(this);
		setContentView(container);
		mSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
			public void onAdShow(View view, int type) {
				AdCode.send(AdCode.SplashAd, "onAdShow");
			}

			public void onAdTimeOver() {
				AdCode.send(AdCode.SplashAd, "onAdTimeOver");
				finish();
				// Reloading here leaves a new ad cached for the next time a splash is opened.
				preload();
			}
		});
		container.addView(mSplashAd.getSplashView());
	}
}
