/*
 * Readiness rests only on a non-empty developKey; plays report finish or failure at once, and
 * interstitial plays take playStimulateVideo's path.
 */
package com.md.videosdkshell;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.md.listener.OnPlayListenner;
import com.md.listener.OnReadyListenner;

/** Stand-in for the video ad SDK (an ad service): ready once init got a developKey; a play shows nothing. */
public final class VideoSdk {
	private static final String NOT_READY = "not initialised";
	private static boolean ready;

	public static void init(Activity activity, String developKey, String channel) {
		ready = !TextUtils.isEmpty(developKey);
		Log.i("VideoSdk", "init " + developKey + " " + channel);
	}

	public static void setDebugModel(boolean isDebug) {
		Log.i("VideoSdk", "setDebugModel " + isDebug);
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
		playStimulateVideo(isLandscape, listener);
	}

	public static void playStimulateVideo(boolean isLandscape, OnPlayListenner listener) {
		if (ready) {
			listener.onPlayFinish();
		} else {
			listener.onPlayFail(NOT_READY);
		}
	}
}
