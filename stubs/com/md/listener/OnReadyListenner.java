package com.md.listener;

/** Stand-in for the video ad SDK: told whether an ad can play. */
public interface OnReadyListenner {
	void onIsReady();

	void onNotReady(String msg);
}
