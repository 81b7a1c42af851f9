/*
 * Bridge methods that the page in the WebView calls under the name "JSEvt" to drive ads.
 * initAdScene must run first: it copies the JSON config into the static AdCode fields, initializes
 * the ad SDK, stores the ad native object on MainActivity.instance and preloads each ad type that
 * has a code. The show methods read each activity's IS_CACHE_ENDED flag. They either launch the ad
 * activity or report "onAdNotHas" back to the page through MainActivity.jsEvent.
 */
package com.lorlelia.relics;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.lorlelia.relics.sdk.AdCode;
import com.lorlelia.relics.sdk.BannerLayer;
import com.lorlelia.relics.sdk.FullScreenVideoActivity;
import com.lorlelia.relics.sdk.InteractionExpress;
import com.lorlelia.relics.sdk.RewardVideoActivity;
import com.lorlelia.relics.sdk.SplashActivity;
import com.lorlelia.relics.sdk.TTAdManagerHolder;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

class JSEvt {

    /**
     * Same tag as MainActivity, so bridge logs and activity logs appear together.
     */
    private final String TAG = "MainActivity";


    /**
     * 加载横幅
     */
    @JavascriptInterface
    public void loadBannerAd() {
        System.out.println("start loadBannerAd");
        // banner_code is only filled in by initAdScene.
        String codeID = AdCode.banner_code;
        // Uses mTTAdNative, which initAdScene creates, so calling this before initAdScene passes
        // whatever value the field held before.
        BannerLayer.initLoad(MainActivity.instance.mTTAdNative, codeID, MainActivity.instance.bannerView, MainActivity.instance.mBannerContainer, 600);

    }

    /**
     * 展示全屏视频广告
     */
    @JavascriptInterface
    public void showFullVideo() {
        // True only once the full-screen video preload started by initAdScene has finished
        // caching.
        if(FullScreenVideoActivity.IS_CACHE_ENDED){
            Intent intent = new Intent(MainActivity.instance, FullScreenVideoActivity.class);
            MainActivity.instance.startActivityForResult(intent, AdCode.OPENADSDK);
            // Set so that MainActivity.onResume, when the ad activity closes, only clears the
            // flags and does not launch the splash ad.
            MainActivity.instance.isVideoBack = true;
        }else{
            // Builds {"event":"onAdNotHas"}, which jsEvent sends to the page as
            // "TTFullScreenVideoAd-js".
            JsonObject event = new JsonObject();
            event.addProperty("event", "onAdNotHas");
            MainActivity.jsEvent(AdCode.FullScreenVideoAd, event.toString());
        }
    }

    /**
     * 展示激励视频
     */
    @JavascriptInterface
    public void showRewardVideo() {
        if(RewardVideoActivity.IS_CACHE_ENDED){
            Intent intent = new Intent(MainActivity.instance, RewardVideoActivity.class);
            MainActivity.instance.startActivityForResult(intent, AdCode.OPENADSDK);
            MainActivity.instance.isVideoBack = true;
        }else{
            // Same payload as the full-screen case, routed to the page as "TTRewardVideoAd-js".
            JsonObject event = new JsonObject();
            event.addProperty("event", "onAdNotHas");
            MainActivity.jsEvent(AdCode.RewardVideoAd, event.toString());
        }
    }

    /**
     * 初始化广告
     */
    @JavascriptInterface
    public void initAdScene(String msg) {
        Log.d(TAG, "initAdScene: " + msg);
        // These defaults survive only when parsing stops before the matching key is read.
        int InteractionAdWidth = 200;
        int InteractionAdHeight = 300;

        String userID = "user";
        String rewardName = "";
        int rewardAmount = 1;
        boolean is_horizontal = false;
        boolean full_is_horizontal  = false;
        // Keys are read in order, and the first missing or mistyped key throws. The remaining
        // assignments are skipped: earlier AdCode fields keep their new values and later ones keep
        // their old values. For example, if "userID" is absent, the width and height are parsed,
        // but rewardName stays "" and rewardAmount stays 1.
        try {
            JSONObject json = new JSONObject(msg);
            AdCode.appid = json.getString("appid");
            AdCode.splash_code = json.getString("splash_code");
            AdCode.reward_horizontal_code = json.getString("reward_horizontal_code");
            AdCode.reward_vertical_code = json.getString("reward_vertical_code");
            AdCode.full_horizontal_code = json.getString("full_horizontal_code");
            AdCode.full_vertical_code = json.getString("full_vertical_code");
            AdCode.banner_code = json.getString("banner_code");
            AdCode.interaction_code = json.getString("interaction_code");
            InteractionAdWidth = json.getInt("InteractionAdWidth");
            InteractionAdHeight = json.getInt("InteractionAdHeight");

            userID = json.getString("userID");
            rewardName = json.getString("rewardName");
            rewardAmount = json.getInt("rewardAmount");
            is_horizontal = json.getBoolean("is_horizontal");
            full_is_horizontal = json.getBoolean("full_is_horizontal");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "callback: ad scene onlaunch");
        // The SDK must be initialized before createAdNative; the resulting object is shared
        // through MainActivity for banner and interaction loads.
        TTAdManagerHolder.init(MainActivity.instance);
        MainActivity.instance.mTTAdNative = TTAdManagerHolder.get().createAdNative(MainActivity.instance);
        // An empty code skips that ad type entirely, so hasAd and IS_CACHE_ENDED stay unset for
        // it.
        if(AdCode.interaction_code.length() > 0){
            InteractionExpress.preload(MainActivity.instance.mTTAdNative , AdCode.interaction_code, InteractionAdWidth, InteractionAdHeight);
        }

        // Preloads if either orientation has a code; is_horizontal is passed along with the reward
        // settings.
        if(AdCode.reward_horizontal_code.length() > 0 || AdCode.reward_vertical_code.length() > 0){
            RewardVideoActivity.preload(userID, rewardName, rewardAmount, is_horizontal);
        }

        if(AdCode.full_horizontal_code.length() > 0 || AdCode.full_vertical_code.length() > 0){
            FullScreenVideoActivity.preload(full_is_horizontal);
        }

        if(AdCode.splash_code.length() > 0){
            SplashActivity.preload();
        }
    }
}
