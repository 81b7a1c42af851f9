/*
 * Keeps one interstitial ready for the game. preload asks for an ad at the given size and renders
 * the first one returned, and only stores it as the pending ad once it has rendered. hasAd tells
 * whether one is waiting. showAd takes it, empties the slot and shows it over MainActivity on the
 * UI thread.
 */
package com.lorlelia.relics.sdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lorlelia.relics.MainActivity;

import java.util.List;

/** Preloads an interstitial and shows it over MainActivity. */
public class InteractionExpress {
	/** The rendered interstitial waiting to be shown, or null. */
	private static TTNativeExpressAd mInteractionAd;

	public static void preload(TTAdNative adNative, String codeID, int width, int height) {
		AdSlot adSlot = new AdSlot().setCodeId(codeID).setExpressViewAcceptedSize(width, height);
		adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			public void onError(int code, String message) {
				AdCode.send(AdCode.InteractionAd, "onError", "code", code, "message", message);
			}

			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				ads.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
					public void onAdShow(View view, int type) {
						AdCode.send(AdCode.InteractionAd, "onAdShow");
					}

					public void onRenderSuccess(View view, float width, float height) {
						mInteractionAd = ads.get(0);
					}

					public void onAdDismiss() {
						AdCode.send(AdCode.InteractionAd, "onAdDismiss");
					}
				});
				ads.get(0).render();
			}
		});
	}

	public static boolean hasAd() {
		return mInteractionAd != null;
	}

	public static void showAd() {
		TTNativeExpressAd ad = mInteractionAd;
		// Emptied before posting, so hasAd is false at once although the ad shows later on the UI
		// thread; showAd expects hasAd to have been true.
		mInteractionAd = null;
		MainActivity.instance.runOnUiThread(() -> ad.showInteractionExpressAd(MainActivity.instance));
	}
}
