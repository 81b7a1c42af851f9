/*
 * Single activity that hosts a WebView showing the bundled index.html, with JSEvt attached for
 * page-to-native calls. An Egret native bridge carries a second set of named callbacks. A
 * full-width container is laid over the bottom of the screen for banners. Ad results flow back
 * through jsEvent, which maps an AdCode constant to an event name, and send2JS, which runs
 * window.onListenerNative on the UI thread. The static instance is set in onCreate, and JSEvt and
 * jsEvent depend on it. The isSplashBack and isVideoBack flags let onResume tell a return from an
 * ad apart from a fresh resume.
 */
package com.lorlelia.relics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lorlelia.relics.sdk.AdCode;
import com.lorlelia.relics.sdk.BannerLayer;
import com.lorlelia.relics.sdk.FullScreenVideoActivity;
import com.lorlelia.relics.sdk.InteractionExpress;
import com.lorlelia.relics.sdk.SplashActivity;

import java.util.Timer;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	public static boolean DEBUG = true;
	public EgretNativeAndroid nativeAndroid;
	public static MainActivity instance;
	private final String TAG = "MainActivity";
	static Timer timer = new Timer();
	public WebView webview;
	public TTAdNative mTTAdNative;
	public FrameLayout mBannerContainer;
	View bannerView;
	public Boolean isSplashBack = false;
	public Boolean isVideoBack = false;

	/**
	 * Maps an AdCode constant to the event name the page listens for. An unmatched code leaves the
	 * name empty, and the data is still sent.
	 */
	public static void jsEvent(int code, String data) {
		String event = "";
		if(code == AdCode.RewardVideoAd){
			event = "TTRewardVideoAd-js";
		}else if(code == AdCode.SplashAd){
			event = "TTSplashAd-js";
		}else if(code == AdCode.FullScreenVideoAd){
			event = "TTFullScreenVideoAd-js";
		}else if(code == AdCode.BannerExpressAd){
			event = "TTBannerExpressAd-js";
		}else if(code == AdCode.InteractionAd){
			event = "TTInteractionAd-js";
		}else if(code == AdCode.onNativeExpressAdLoad){
			event = "TTonNativeExpressAdLoad-js";
		}else if(code == AdCode.RewardVideoLoadEnded){
			event = "TTRewardVideoLoadEnded-js";
		}else if(code == AdCode.FullScreenVideoAdLoadEnded){
			event = "TTFullScreenVideoAdLoadEnded-js";
		}
		MainActivity.instance.send2JS(event, data);
	}

	/**
	 * base64转图片
	 *
	 * @param base64String
	 */
	public static Bitmap stringToBitmap(String base64String) {
		Bitmap bitmap = null;
		try {
			// Expects a data URI and decodes only the text after the first comma. With no comma,
			// index 1 throws, and the catch returns null. Bad Base64 or undecodable bytes also
			// yield null.
			String[] baseStrs = base64String.split(",");
			byte[] b = Base64.decode(baseStrs[1], Base64.DEFAULT);
			//生成bitmap
			bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned first because JSEvt, jsEvent and the ad classes reach this activity only
		// through the static field.
		instance = this;

		webview = new WebView(this);

		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setAllowFileAccess(true);
		webview.getSettings().setAllowContentAccess(true);
		webview.getSettings().setDomStorageEnabled(true);
		webview.getSettings().setAppCacheMaxSize(1024*1024*8);
		String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
		webview.getSettings().setAppCachePath(appCachePath);
		webview.getSettings().setAppCacheEnabled(true);

		String url = "file:///android_asset/index.html";
		webview.loadUrl(url);

		setContentView(webview);

		JSEvt jsEvt = new JSEvt();
		webview.addJavascriptInterface(jsEvt, "JSEvt");

		nativeAndroid = new EgretNativeAndroid(this);
		initJSEvent();
		setExternalInterfaces();

		// Added with addContentView so it sits above the WebView rather than replacing it.
		// Gravity.BOTTOM with WRAP_CONTENT keeps it as a strip along the bottom edge.
		mBannerContainer = new FrameLayout(this);
		addContentView(mBannerContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

	}

	public void initJSEvent() {


		/**
		 * 保存base64格式图片到相册
		 */
		nativeAndroid.setExternalInterface("saveBase64Image", new INativePlayer.INativeInterface() {
			public void callback(String data) {
				Log.d(TAG, "callback: saveBase64Image");

				// The "img" value must be raw Base64 with no data-URI prefix, since
				// base64ToPicture does not strip one. A missing key is logged and nothing is
				// saved.
				try {
					JSONObject params = new JSONObject(data);
					Bitmap bit = MainActivity.this.base64ToPicture(params.getString("img"));
					MainActivity.this.savePictureToAlbum(instance, bit);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		nativeAndroid.setExternalInterface("TTSplashAd", new INativePlayer.INativeInterface() {
			public void callback(String msg) {
				if(SplashActivity.IS_CACHE_ENDED){
					// Set before launching so the onResume that follows the splash closing only
					// clears flags and does not show another splash.
					MainActivity.this.isSplashBack = true;
					Intent intent = new Intent(MainActivity.this, SplashActivity.class);
					MainActivity.this.startActivityForResult(intent, AdCode.OPENADSDK);
				}else{
					Log.d(TAG, "callback: not has splashActivity ad");
				}
			}
		});

		nativeAndroid.setExternalInterface("TTRewardVideoAd", new INativePlayer.INativeInterface() {
			public void callback(String msg) {

			}
		});

		nativeAndroid.setExternalInterface("TTFullScreenVideoAd", new INativePlayer.INativeInterface() {
			public void callback(String msg) {
				Log.d(TAG, "callback: TTFullScreenVideoAd show:" + FullScreenVideoActivity.IS_CACHE_ENDED);
			}
		});

		nativeAndroid.setExternalInterface("TTadSceneLaunch", new INativePlayer.INativeInterface() {
			public void callback(String msg) {


			}
		});

		nativeAndroid.setExternalInterface("TTBannerExpressAd", new INativePlayer.INativeInterface() {
			public void callback(String msg) {
			}
		});

		nativeAndroid.setExternalInterface("TTInteractionAd", new INativePlayer.INativeInterface() {
			public void callback(String msg) {
				// Shows only an already-loaded interaction ad; nothing is loaded on demand here.
				if(InteractionExpress.hasAd()){
					InteractionExpress.showAd();
				}
			}
		});

		nativeAndroid.setExternalInterface("TTHideBannerLayer", new INativePlayer.INativeInterface() {
			public void callback(String msg) {
				BannerLayer.hide();
			}
		});
		nativeAndroid.setExternalInterface("TTShowBannerLayer", new INativePlayer.INativeInterface() {
			public void callback(String msg) {
				BannerLayer.show();
			}
		});

	}

	/**
	 * base64转图片
	 *
	 * @param base64String
	 */
	public Bitmap base64ToPicture(String base64String) {
		// Unlike stringToBitmap, nothing is caught here. Malformed Base64 throws from
		// Base64.decode, while undecodable image bytes return null.
		byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * 存储bitmap
	 *
	 * @param mContext
	 * @param mBitmap
	 */
	public void savePictureToAlbum(Context mContext, Bitmap mBitmap) {
		// A null bitmap, such as one from undecodable image bytes, makes the save a silent no-op.
		if (mBitmap == null) {
			return;
		}
		MediaStore.Images.Media.insertImage(mContext.getContentResolver(), mBitmap, null, null);
		mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/namecard/")));
	}

	@Override
	protected void onPause() {
		Log.d(TAG, "onPause: ");
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "onResume: ");
		// Both flags false means a normal resume, such as the first launch or a return from the
		// background. It shows the splash if cached, otherwise an interaction ad if one is loaded.
		// After a splash or video activity closes, a flag is true. That branch is skipped, both
		// flags are cleared, and the next background return shows an ad again.
		if(!isSplashBack && !isVideoBack){
			if(SplashActivity.IS_CACHE_ENDED){
				isSplashBack = true;
				Intent intent = new Intent(this, SplashActivity.class);
				startActivityForResult(intent, AdCode.OPENADSDK);

			}else{
				Log.d(TAG, "callback: not has splashActivity ad");
				if(InteractionExpress.hasAd()){
					InteractionExpress.showAd();
				}
			}
			super.onResume();
			return;
		}

		isSplashBack = isVideoBack = false;
		super.onResume();
	}

	private long lastTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long time = System.currentTimeMillis();
			// Two presses within 2000 ms exit. For example, a press at 10000 stores lastTime, and
			// a press at 11500 gives 1500 < 2000, so it exits. lastTime starts at 0, so the very
			// first press never exits.
			if (time - lastTime < 2000) {
				nativeAndroid.exitGame();
				super.onBackPressed();
				// Returning false after onBackPressed hands the key back without further handling
				// here.
				return false;
			}
			Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
			lastTime = time;
			Log.d(TAG, "onKeyDown: exit game");
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}


	public void setExternalInterfaces() {
		nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
			public void callback(String message) {
				String result = "Native get message: " + message;
				Log.d(TAG, result);

				// Echoes the received message back to the game under "sendToJS", prefixed with
				// "Native get message: ".
				nativeAndroid.callExternalInterface("sendToJS", result);
			}
		});
	}

	@Override
	protected void onStop() {
		Log.d(TAG, "onStop: ");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy: ");
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 向js发送事件
	 *
	 * @param event
	 * @param data
	 */
	public void send2JS(String event, String data) {
		// arguments are passed as quoted JS string literals so quotes in the data cannot break out
		AdCode.script =
				"javascript:window.onListenerNative(" + JSONObject.quote(event) + "," +
						JSONObject.quote(data) + ")";
		// AdCode.script is shared static state. Copying it into a final local keeps this call's
		// script even if another send2JS overwrites the field before the posted Runnable runs.
		final String script = AdCode.script;

		// evaluateJavascript must run on the WebView's UI thread. JSEvt methods run on the WebView
		// bridge thread, so the call is posted instead of made directly.
		webview.post(new Runnable() {
			public void run() {
				Log.d(TAG, "send2JS: " + script);
				webview.evaluateJavascript(script, new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
					}
				});
			}
		});
	}
}
