package org.egret.runtime.launcherInterface;

/** Stand-in for the Egret game runtime's player interface (an outside game engine). */
public interface INativePlayer {

	interface INativeInterface {
		void callback(String message);
	}
}
