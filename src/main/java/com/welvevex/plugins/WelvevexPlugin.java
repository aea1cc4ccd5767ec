/*
 * Forwards calls from Unity to the video SDK, always running the SDK work on the activity's UI
 * thread, and turns each SDK listener callback into one JSON message. init must run before the ad
 * calls: it starts the SDK and stores the orientation flag that playAd passes on. loadAd and
 * playAd each build a JSON object with the zone ID and action, and their listeners add the
 * callback name (plus a message on failures) before sending it.
 */
package com.welvevex.plugins;

import android.util.Log;

import com.solberen.android.sdk.UnityPlatformDelegate;
import com.md.listener.OnPlayListenner;
import com.md.listener.OnReadyListenner;
import com.md.videosdkshell.VideoSdk;

import org.json.JSONObject;

/**
 * Bridge between Unity and the video SDK; results reach Unity as JSON through
 * WelvevexManager.onEvent.
 */
public class WelvevexPlugin
{
	private final static String TAG = "Welvevex";
	/**
	 * Created lazily by instance(); each call after the first returns the same object.
	 */
	private static WelvevexPlugin _instance;

	private static final String FIELD_ZONE_ID = "zoneId";
	private static final String ZONE_ID_VIDEO = "video";
	private static final String ZONE_ID_REWARDED_VIDEO = "rewardedVideo";

	private static final String FIELD_ACTION = "action";
	private static final String FIELD_METHOD = "method";
	private static final String FIELD_MSG = "msg";

	/**
	 * Orientation flag passed to both play calls; it stays false until init sets it.
	 */
	private static boolean _isLandscape = false;

	public static WelvevexPlugin instance()
	{
		if (_instance == null)
			_instance = new WelvevexPlugin();
		return _instance;
	}

	private void UnitySendMessage(JSONObject jsonParams)
	{
		// A null argument is sent as an empty string rather than skipped.
		String params = "";
		if (jsonParams != null)
		{
			params = jsonParams.toString();
		}

		// Send failures are only logged, so a listener callback never throws out of this method.
		try
		{
			UnityPlatformDelegate.sendMessage("WelvevexManager", "onEvent", params);
		} catch (Exception ex)
		{
			Log.e(TAG, "UnitySendMessage: WelvevexManager : " + params, ex);
		}
	}

	private void runSafelyOnUiThread(final Runnable runnable)
	{
		// Posts the work and returns at once, so callers get no result and see no exception from
		// it.
		UnityPlatformDelegate.getSDK().getActivity().runOnUiThread(new Runnable()
		{
			public void run() 
			{
				try
				{
					runnable.run();
				} catch (Exception e)
				{
					// Only the exception message is logged, without the stack trace.
					Log.e(TAG, "Exception running command on UI thread: " + e.getMessage());
				}
			}
		});
	}

	public void init(final String developKey, final String channel, boolean isLandscape)
	{
		// Stored on the caller's thread before the post, so it is set even while the SDK init is
		// still queued.
		_isLandscape = isLandscape;
		runSafelyOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Log.i(TAG, "Init Welvevex Android SDK");
				VideoSdk.init(UnityPlatformDelegate.getSDK().getActivity(), developKey, channel);
			}
		});
	}

	public void setDebugModel(final boolean isDebug)
	{
		runSafelyOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Log.i(TAG, "Set Welvevex Android Debug");
				VideoSdk.setDebugModel(isDebug);
			}
		});
	}

	public void onPause()
	{
	}

	public void onResume()
	{
	}
	
	public boolean isVideoAvailable(String placementID)
	{  
		// The answer comes from the SDK alone; placementID is not consulted.
		return VideoSdk.isCanPlay();
	}

	public void loadAd(final String placementID)
	{  		
		runSafelyOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Built once per call and shared by both callbacks; for a ready "video" zone
					// the message is {"zoneId":"video","action":"loadAd","method":"onIsReady"}.
					final JSONObject jsonParams = new JSONObject();
					jsonParams.put(FIELD_ZONE_ID, placementID);
					jsonParams.put(FIELD_ACTION, "loadAd");

					VideoSdk.inReady(new OnReadyListenner() {
						@Override
						public void onIsReady() {
							AddField(jsonParams, FIELD_METHOD, "onIsReady");
							UnitySendMessage(jsonParams);
						}

						@Override
						public void onNotReady(String msg) {
							AddField(jsonParams, FIELD_METHOD, "onNotReady");
							AddField(jsonParams,FIELD_MSG,msg);
							UnitySendMessage(jsonParams);
						}
					});
				} 
				catch (Exception e) 
				{
					Log.e(TAG, "loadAd ERROR", e);
				}
			}
		});	
	} 

	public void playAd(final String placementID)
	{  
		runSafelyOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					final JSONObject jsonParams = new JSONObject();
					jsonParams.put(FIELD_ZONE_ID, placementID);
					jsonParams.put(FIELD_ACTION, "playAd");

					// "video" plays an interstitial and "rewardedVideo" the other video type; any
					// other ID builds the JSON but starts nothing and sends no message.
					if (ZONE_ID_VIDEO.equals(placementID))
					{
						VideoSdk.playInterstitialVideo(_isLandscape, new OnPlayListenner() {
							@Override
							public void onPlayFinish() {
								AddField(jsonParams, FIELD_METHOD, "onPlayFinish");
								UnitySendMessage(jsonParams);
							}

							@Override
							public void onPlayFail(String msg) {
								AddField(jsonParams, FIELD_METHOD, "onPlayFail");
								AddField(jsonParams, FIELD_MSG, msg);
								UnitySendMessage(jsonParams);
							}

							@Override
							public void onDownloadAction() {
								AddField(jsonParams, FIELD_METHOD, "onDownloadAction");
								UnitySendMessage(jsonParams);
							}

							@Override
							public void onVideoDetailClose() {
								AddField(jsonParams, FIELD_METHOD, "onVideoDetailClose");
								UnitySendMessage(jsonParams);
							}
						});
					}
					else if (ZONE_ID_REWARDED_VIDEO.equals(placementID))
					{
						VideoSdk.playStimulateVideo(_isLandscape, new OnPlayListenner() {
							@Override
							public void onPlayFinish() {
								AddField(jsonParams, FIELD_METHOD, "onPlayFinish");
								UnitySendMessage(jsonParams);
							}

							@Override
							public void onPlayFail(String msg) {
								AddField(jsonParams, FIELD_METHOD, "onPlayFail");
								AddField(jsonParams, FIELD_MSG, msg);
								UnitySendMessage(jsonParams);
							}

							@Override
							public void onDownloadAction() {
								AddField(jsonParams, FIELD_METHOD, "onDownloadAction");
								UnitySendMessage(jsonParams);
							}

							@Override
							public void onVideoDetailClose() {
								AddField(jsonParams, FIELD_METHOD, "onVideoDetailClose");
								UnitySendMessage(jsonParams);
							}
						});
					}
				} 
				catch (Exception e) 
				{
					Log.e(TAG, "playAd ERROR", e);
				}
			}
		});
	} 
	
	/**
	 * A failed put is logged and swallowed, so the caller still sends the message, just without
	 * that field.
	 */
	private void AddField(JSONObject jsonParams, String field, String value)
	{
		try 
		{
			jsonParams.put(field, value);
		}catch (Exception e) 
		{
			Log.e(TAG, "AddField ERROR", e);
		}		
	} 
}
