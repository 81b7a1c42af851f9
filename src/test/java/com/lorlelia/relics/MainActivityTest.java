/*
 * Drives MainActivity under Robolectric against the stubbed ad SDK, analytics and game runtime. It
 * calls the page bridge (JSEvt) and the game handlers directly, then checks what the page, the
 * game and the screen get. Ad callbacks are posted to the main looper, and page events appear as
 * MainActivity log lines, so sent() idles the looper before it collects and clears them. start()
 * resets the three static ready flags before each test, because the ad classes keep them across
 * tests.
 */
package com.lorlelia.relics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import com.lorlelia.relics.sdk.*;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * A full ad set-up with every code non-empty, so every load succeeds. The reward is 10 coin,
	 * the rewarded video is horizontal and the full-screen one is vertical.
	 */
	static final String ALL = "{appid:'app',splash_code:'s',reward_horizontal_code:'rh',reward_vertical_code:'rv',"
			+ "full_horizontal_code:'fh',full_vertical_code:'fv',banner_code:'b',interaction_code:'i',InteractionAdWidth:3,"
			+ "InteractionAdHeight:4,userID:'u',rewardName:'coin',rewardAmount:10,is_horizontal:true,full_is_horizontal:false}";
	ActivityController<MainActivity> controller;
	MainActivity activity;
	JSEvt jsEvt;

	@Before
	public void start() {
		RewardVideoActivity.IS_CACHE_ENDED = FullScreenVideoActivity.IS_CACHE_ENDED = SplashActivity.IS_CACHE_ENDED = false;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		jsEvt = (JSEvt) shadowOf(activity.webview).getJavascriptInterface("JSEvt");
		// Drops the start-up events so each test sees only its own.
		sent();
	}

	/** The page's events since the last call, with ' for each quote. */
	String sent() {
		shadowOf(Looper.getMainLooper()).idle();
		// Quotes become ', escaped or not, so assertions can write {'event':'onAdShow'}.
		String sent = ShadowLog.getLogsForTag("MainActivity").toString().replace("\\\"", "'").replace("\"", "'");
		ShadowLog.clear();
		return sent;
	}

	void game(String handler, String message) {
		activity.nativeAndroid.externalInterfaces.get(handler).callback(message);
	}

	Intent started() {
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	/**
	 * A 3 by 2 PNG as plain base64 with no data: prefix; the stringToBitmap test shows it needs
	 * that prefix to decode there.
	 */
	static String png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	@Test
	public void starts() {
		assertEquals("YOUR_UMENG_APPKEY", UMConfigure.appkey);
		assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.pageMode);
		assertEquals("file:///android_asset/index.html", shadowOf(activity.webview).getLastLoadedUrl());
		assertEquals(10, activity.nativeAndroid.externalInterfaces.size());
		assertSame(activity.webview.getParent(), activity.mBannerContainer.getParent());
	}

	@Test
	public void backTwiceLeaves() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(activity.nativeAndroid.exited && activity.isFinishing());
	}

	@Test
	public void savesPictureOnlyForAnImage() {
		game("saveBase64Image", "{}");
		game("saveBase64Image", "{img:'bm8gaW1hZ2U='}");
		assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
		// The PNG is stored as one content-provider insert, followed by a media-scan broadcast.
		game("saveBase64Image", "{img:'" + png() + "'}");
		assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void echoesMessage() {
		game("sendToNative", "hi");
		assertEquals("Native get message: hi", activity.nativeAndroid.sentToGame.get("sendToJS"));
	}

	@Test
	public void stringToBitmap() {
		assertEquals(3, MainActivity.stringToBitmap("data:image/png;base64," + png()).getWidth());
		// Without the data:image/png;base64, prefix the same bytes give null.
		assertNull(MainActivity.stringToBitmap(png()));
	}

	@Test
	public void initAdScene() {
		jsEvt.initAdScene(ALL);
		assertEquals("i", AdCode.interaction_code);
		sent();
		// The loads run on the main looper, so the ready flags only turn true after sent() idles
		// it.
		assertTrue(RewardVideoActivity.IS_CACHE_ENDED && FullScreenVideoActivity.IS_CACHE_ENDED);
		assertTrue(SplashActivity.IS_CACHE_ENDED && InteractionExpress.hasAd());
		// A partial set-up overwrites only the keys it names; reward_horizontal_code keeps 'rh'.
		jsEvt.initAdScene("{appid:'a2',splash_code:'s2'}");
		assertEquals("a2", AdCode.appid);
		assertEquals("rh", AdCode.reward_horizontal_code);
		sent();
		// With the horizontal reward code empty the load fails, and the page gets onError under
		// TTRewardVideoAd-js.
		jsEvt.initAdScene(ALL.replace("'rh'", "''"));
		assertTrue(sent().contains("TTRewardVideoAd-js','{'event':'onError'"));
	}

	/**
	 * Shared flow for both videos. A show with nothing loaded gives onAdNotHas. After set-up the
	 * loaded event arrives, and a second show starts the activity. Building that activity plays
	 * the video through to its close, so the activity is finishing.
	 */
	String playsVideo(Runnable show, String event, String loaded, Class<? extends Activity> type) {
		show.run();
		assertTrue(sent().contains(event + "','{'event':'onAdNotHas'}"));
		jsEvt.initAdScene(ALL);
		assertTrue(sent().contains(loaded));
		show.run();
		assertTrue(Robolectric.buildActivity(type, started()).setup().get().isFinishing());
		String sent = sent();
		assertTrue(sent.contains(event + "','{'event':'onAdShow'}"));
		assertTrue(sent.contains(event + "','{'event':'onAdClose'}"));
		return sent;
	}

	@Test
	public void rewardVideo() {
		assertTrue(playsVideo(jsEvt::showRewardVideo, "TTRewardVideoAd-js", "TTRewardVideoLoadEnded-js", RewardVideoActivity.class)
				.contains("{'event':'onRewardVerify','rewardVerify':true,'rewardAmount':10,'rewardName':'coin'}"));
		assertFalse(RewardVideoActivity.IS_CACHE_ENDED);
	}

	@Test
	public void fullScreenVideo() {
		playsVideo(jsEvt::showFullVideo, "TTFullScreenVideoAd-js", "TTFullScreenVideoAdLoadEnded-js", FullScreenVideoActivity.class);
	}

	@Test
	public void bannerLoadsHidesAndShows() {
		jsEvt.initAdScene(ALL);
		jsEvt.loadBannerAd();
		String sent = sent();
		assertTrue(sent.contains("TTonNativeExpressAdLoad-js") && sent.contains("TTBannerExpressAd-js','{'event':'onRenderSuccess'}"));
		// The placeholder is sized from the slot, so this width is what MainActivity asked the
		// banner for.
		assertEquals(600, activity.mBannerContainer.getChildAt(0).getWidth());
		game("TTHideBannerLayer", "");
		// Visibility changes are posted to the container, so the looper must run before checking.
		sent();
		assertEquals(View.GONE, activity.mBannerContainer.getVisibility());
		game("TTShowBannerLayer", "");
		sent();
		assertEquals(View.VISIBLE, activity.mBannerContainer.getVisibility());
	}

	@Test
	public void interstitialShownByGame() {
		jsEvt.initAdScene(ALL);
		sent();
		game("TTInteractionAd", "");
		assertTrue(sent().contains("TTInteractionAd-js','{'event':'onAdShow'}"));
		assertFalse(InteractionExpress.hasAd());
	}

	@Test
	public void splashOnReturnButNotAfterItself() {
		jsEvt.initAdScene(ALL);
		sent();
		// Pausing and resuming with a splash ready starts SplashActivity.
		controller.pause().resume();
		Activity splash = Robolectric.buildActivity(SplashActivity.class, started()).setup().get();
		assertTrue(sent().contains("TTSplashAd-js','{'event':'onAdShow'}"));
		// Three seconds is the timeout preload passes, after which onAdTimeOver fires.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(sent().contains("TTSplashAd-js','{'event':'onAdTimeOver'}"));
		assertTrue(splash.isFinishing() && SplashActivity.IS_CACHE_ENDED);
		// Returning from the splash itself starts no new splash, even though a fresh one is
		// cached.
		controller.pause().resume();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		game("TTSplashAd", "");
		Intent intent = started();
		assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildActivity(SplashActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		controller.pause().resume();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
