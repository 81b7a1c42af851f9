package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/** Stand-in for a banner or interstitial ad (an outside ad service); an interstitial closes at once. */
public class TTNativeExpressAd {

	public interface ExpressAdInteractionListener {
		void onAdShow(View view, int type);
		void onRenderSuccess(View view, float width, float height);
		void onAdDismiss();
	}

	private final View view;
	private ExpressAdInteractionListener listener;

	TTNativeExpressAd(View view) {
		this.view = view;
	}

	public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
		this.listener = listener;
	}

	public void render() {
		TTAdNative.post(() -> listener.onRenderSuccess(view, view.getLayoutParams().width, view.getLayoutParams().height));
	}

	/**
	 * Here it shows and dismisses at once; a real interstitial waits for the user.
	 */
	public void showInteractionExpressAd(Activity activity) {
		TTAdNative.post(() -> {
			listener.onAdShow(view, 2);
			listener.onAdDismiss();
		});
	}
}
