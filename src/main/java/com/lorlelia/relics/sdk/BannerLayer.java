/*
 * Loads one banner for a code id into the container it is handed, and lets the game hide or show
 * that container. The load listener reports each step to the page through AdCode.send. Once the
 * first returned ad renders, its view replaces whatever the container held. The container sits in
 * a static field shared by the load callbacks and by hide and show, so initLoad must run before
 * either has any effect.
 */
package com.lorlelia.relics.sdk;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/** Loads a banner into the container that is given, and hides and shows it. */
public class BannerLayer {
	private static FrameLayout mBannerContainer;

	public static void initLoad(TTAdNative adNative, String codeID, View bannerView, FrameLayout container, int width) {
		mBannerContainer = container;
		AdSlot adSlot = new AdSlot().setCodeId(codeID).setExpressViewAcceptedSize(width, 90);
		adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			public void onError(int code, String message) {
				AdCode.send(AdCode.BannerExpressAd, "onError", "code", code, "message", message);
			}

			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				AdCode.send(AdCode.onNativeExpressAdLoad, "onNativeExpressAdLoad");
				ads.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
					public void onAdShow(View view, int type) {
					}

					public void onRenderSuccess(View view, float width, float height) {
						// Clearing first keeps a single banner in the container when initLoad runs
						// again.
						mBannerContainer.removeAllViews();
						mBannerContainer.addView(view);
						AdCode.send(AdCode.BannerExpressAd, "onRenderSuccess");
					}

					public void onAdDismiss() {
					}
				});
				ads.get(0).render();
			}
		});
	}

	public static void hide() {
		setVisibility(View.GONE);
	}

	public static void show() {
		setVisibility(View.VISIBLE);
	}

	/** The game may call off the UI thread, and before a banner is loaded. */
	private static void setVisibility(int visibility) {
		if (mBannerContainer != null) {
			mBannerContainer.post(() -> mBannerContainer.setVisibility(visibility));
		}
	}
}
