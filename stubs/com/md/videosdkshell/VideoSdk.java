package com.md.videosdkshell;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.md.listener.OnPlayListenner;
import com.md.listener.OnReadyListenner;

/**
 * Stand-in for the video ad SDK (an ad service): ready once init got a developKey; inReady and the
 * plays answer by that, and a play shows nothing.
 */
public final class VideoSdk {
	private static final String TAG = "VideoSdk";
	private static final String NOT_READY = "video sdk not initialised";
	private static boolean ready;

	public static void init(Activity activity, String developKey, String channel) {
		ready = !TextUtils.isEmpty(developKey);
		Log.i(TAG, "init " + developKey + " " + channel + ": " + ready);
	}

	public static void setDebugModel(boolean isDebug) {
		Log.i(TAG, "setDebugModel " + isDebug);
	}

	public static boolean isCanPlay() {
		return ready;
	}

	public static void inReady(OnReadyListenner listener) {
		if (ready) {
			listener.onIsReady();
		} else {
			listener.onNotReady(NOT_READY);
		}
	}

	public static void playInterstitialVideo(boolean isLandscape, OnPlayListenner listener) {
		play("interstitial", isLandscape, listener);
	}

	public static void playStimulateVideo(boolean isLandscape, OnPlayListenner listener) {
		play("rewarded", isLandscape, listener);
	}

	private static void play(String kind, boolean isLandscape, OnPlayListenner listener) {
		Log.i(TAG, "play " + kind + (isLandscape ? " landscape" : " portrait"));
		if (ready) {
			listener.onPlayFinish();
		} else {
			listener.onPlayFail(NOT_READY);
		}
	}
}
