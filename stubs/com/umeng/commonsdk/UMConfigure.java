package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for the Umeng analytics set-up (an outside service): it keeps what it is given. */
public class UMConfigure {
	public static final int DEVICE_TYPE_PHONE = 1;
	public static String appkey;
	public static String channel;
	public static int deviceType;

	/**
	 * This stub only stores the values; the real init starts the Umeng SDK.
	 */
	public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
		UMConfigure.appkey = appkey;
		UMConfigure.channel = channel;
		UMConfigure.deviceType = deviceType;
	}
}
