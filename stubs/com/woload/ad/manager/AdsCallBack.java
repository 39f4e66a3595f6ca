/*
 * Stand-in for the ad SDK's callback interface; the stand-in SDK never calls it.
 */
package com.woload.ad.manager;

public interface AdsCallBack {
	void onVideoRewards();

	void refreshGameGold(int leftGold);

	void removeSubGold(int price);

	void open();

	void close();

	void exitFull();

	void dismissFull();
}
