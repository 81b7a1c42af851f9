package com.lorlelia.relics.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorlelia.relics.MainActivity;

/** The ad codes that the page sets (an empty one turns that ad off), and the event codes. */
public class AdCode {
	/**
	 * Filled in by initAdScene from the page. A later call that leaves a key out keeps the earlier
	 * value.
	 */
	public static String appid = "";
	public static String splash_code = "";
	public static String reward_horizontal_code = "";
	public static String reward_vertical_code = "";
	public static String full_horizontal_code = "";
	public static String full_vertical_code = "";
	public static String banner_code = "";
	public static String interaction_code = "";
	/** The last script sent to the page. */
	public static String script;

	/** Request code of the ad activities. */
	public static final int OPENADSDK = 100;
	/**
	 * Event codes for MainActivity.jsEvent. In the tests they arrive as names such as
	 * TTRewardVideoAd-js, and code 6 arrives as TTonNativeExpressAdLoad-js.
	 */
	public static final int RewardVideoAd = 1;
	public static final int SplashAd = 2;
	public static final int FullScreenVideoAd = 3;
	public static final int BannerExpressAd = 4;
	public static final int InteractionAd = 5;
	public static final int onNativeExpressAdLoad = 6;
	public static final int RewardVideoLoadEnded = 7;
	public static final int FullScreenVideoAdLoadEnded = 8;

	/** Sends {"event":event, key:value, ...} to the page under the ad type's code. */
	public static void send(int code, String event, Object... keysAndValues) {
		JsonObject json = new JsonObject();
		json.addProperty("event", event);
		// Arguments go in key, value pairs, and each key must be a String. Gson keeps each value's
		// JSON type, so ("code", 5) adds "code":5, not "5".
		for (int i = 0; i < keysAndValues.length; i += 2) {
			json.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
		}
		MainActivity.jsEvent(code, json.toString());
	}
}
