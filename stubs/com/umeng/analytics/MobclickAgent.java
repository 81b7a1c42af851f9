package com.umeng.analytics;

/** Stand-in for the Umeng analytics agent (an outside service): it keeps the page mode. */
public class MobclickAgent {
	public static PageMode pageMode;

	public enum PageMode {
		AUTO
	}

	public static void setPageCollectionMode(PageMode mode) {
		pageMode = mode;
	}
}
