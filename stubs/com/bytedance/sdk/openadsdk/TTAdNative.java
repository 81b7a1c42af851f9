package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/** Stand-in for the ad SDK's loader (an outside ad service): placeholder ads, onError for no code id. */
public class TTAdNative {

	public interface CommonListener {
		void onError(int code, String message);
	}

	public interface RewardVideoAdListener extends CommonListener {
		void onRewardVideoAdLoad(TTRewardVideoAd ad);
		void onRewardVideoCached();
	}

	public interface FullScreenVideoAdListener extends CommonListener {
		void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
		void onFullScreenVideoCached();
	}

	public interface NativeExpressAdListener extends CommonListener {
		void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
	}

	public interface SplashAdListener extends CommonListener {
		void onSplashAdLoad(TTSplashAd ad);
	}

	private final Context context;

	TTAdNative(Context context) {
		this.context = context;
	}

	public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
		load(slot, listener, () -> {
			listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
			listener.onRewardVideoCached();
		});
	}

	public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
		load(slot, listener, () -> {
			listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
			listener.onFullScreenVideoCached();
		});
	}

	/**
	 * Banners here reuse the interstitial loader and get the same placeholder.
	 */
	public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		loadInteractionExpressAd(slot, listener);
	}

	public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		load(slot, listener, () -> listener.onNativeExpressAdLoad(Collections.singletonList(
				new TTNativeExpressAd(placeholder(Color.rgb(160, 64, 0), slot.width, slot.height)))));
	}

	public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
		load(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(
				placeholder(Color.rgb(0, 96, 160), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT), timeout)));
	}

	private static void load(AdSlot slot, CommonListener listener, Runnable loaded) {
		// Here the only failure is an empty code id, and success builds a placeholder at once; the
		// real SDK fetches the ad over the network and can fail for other reasons.
		post(slot.codeId.isEmpty() ? () -> listener.onError(40006, "empty code id") : loaded);
	}

	static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/** The ad's picture: one solid colour with the word AD. */
	private View placeholder(int color, int width, int height) {
		TextView view = new TextView(context);
		view.setText("AD");
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(color);
		view.setGravity(Gravity.CENTER);
		view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
		return view;
	}
}
