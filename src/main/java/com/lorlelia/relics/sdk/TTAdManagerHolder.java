package com.lorlelia.relics.sdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Starts the ad SDK with AdCode.appid and hands out its manager. */
public class TTAdManagerHolder {

	/**
	 * AdCode.appid is read at call time, so set it first.
	 */
	public static void init(Context context) {
		TTAdSdk.init(context, AdCode.appid);
	}

	public static TTAdSdk get() {
		return TTAdSdk.getAdManager();
	}
}
