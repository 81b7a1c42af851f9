package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the ad SDK's entry point and manager (an outside ad service). */
public class TTAdSdk {
	private static TTAdSdk manager;

	public static void init(Context context, String appId) {
		manager = new TTAdSdk();
	}

	/** Null until init has run. */
	public static TTAdSdk getAdManager() {
		return manager;
	}

	public TTAdNative createAdNative(Context context) {
		return new TTAdNative(context);
	}
}
