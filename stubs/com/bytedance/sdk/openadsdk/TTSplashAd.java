package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for a splash ad (an outside ad service): shown once on screen, over after the load's time. */
public class TTSplashAd {

	public interface AdInteractionListener {
		void onAdShow(View view, int type);
		void onAdTimeOver();
	}

	private final View view;
	private final int timeout;

	TTSplashAd(View view, int timeout) {
		this.view = view;
		this.timeout = timeout;
	}

	public View getSplashView() {
		return view;
	}

	public void setSplashInteractionListener(AdInteractionListener listener) {
		view.post(() -> {
			listener.onAdShow(view, 3);
			view.postDelayed(listener::onAdTimeOver, timeout);
		});
	}
}
