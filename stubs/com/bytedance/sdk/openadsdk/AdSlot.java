package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK's ad request (an outside ad service). */
public class AdSlot {
	String codeId = "";
	int width;
	int height;
	String userID;
	String rewardName;
	int rewardAmount;

	public AdSlot setCodeId(String codeId) {
		this.codeId = codeId;
		return this;
	}

	public AdSlot setExpressViewAcceptedSize(float width, float height) {
		this.width = (int) width;
		this.height = (int) height;
		return this;
	}

	public AdSlot setUserID(String userID) {
		this.userID = userID;
		return this;
	}

	public AdSlot setRewardName(String rewardName) {
		this.rewardName = rewardName;
		return this;
	}

	public AdSlot setRewardAmount(int rewardAmount) {
		this.rewardAmount = rewardAmount;
		return this;
	}
}
