package org.egret.egretnativeandroid;

import android.content.Context;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Egret game runtime (an outside engine): keeps the handlers and what the game gets. */
public class EgretNativeAndroid {
	public final Map<String, INativePlayer.INativeInterface> externalInterfaces = new HashMap<>();
	public final Map<String, String> sentToGame = new HashMap<>();
	public boolean exited;

	public EgretNativeAndroid(Context context) {
	}

	public void setExternalInterface(String name, INativePlayer.INativeInterface handler) {
		externalInterfaces.put(name, handler);
	}

	/**
	 * Only recorded in this stub; the Egret runtime passes the message to the game.
	 */
	public void callExternalInterface(String name, String message) {
		sentToGame.put(name, message);
	}

	public void exitGame() {
		exited = true;
	}
}
