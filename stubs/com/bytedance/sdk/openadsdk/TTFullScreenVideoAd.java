package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Stand-in for a full-screen video (an outside ad service): showing it plays it through at once. */
public class TTFullScreenVideoAd {

	public interface FullScreenVideoAdInteractionListener {
		void onAdShow();
		void onAdClose();
	}

	private FullScreenVideoAdInteractionListener listener;

	public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
		this.listener = listener;
	}

	public void showFullScreenVideoAd(Activity activity) {
		TTAdNative.post(() -> {
			listener.onAdShow();
			listener.onAdClose();
		});
	}
}
