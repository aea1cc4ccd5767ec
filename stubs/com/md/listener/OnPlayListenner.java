package com.md.listener;

/** Stand-in for the video ad SDK: told how a play went. */
public interface OnPlayListenner {
	void onPlayFinish();

	void onPlayFail(String msg);

	void onDownloadAction();

	void onVideoDetailClose();
}
