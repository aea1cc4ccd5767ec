/*
 * Before every test, starts the activity that the package manager names as this app's launcher,
 * takes it through setup and drains the main looper. The controller, activity and intent this
 * leaves in fields are what every subclass test drives. Results are read back from Robolectric's
 * captured log: logs collects one tag, unity narrows the Unity tag to one PlatformManager method,
 * and invoked parses those lines as JSON. answer replies for whatever app the activity last
 * started for result.
 */
package com.solberen.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Launches the manifest's launcher activity, as Android does, and reads what reaches Unity. */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityTest implements SystemConstant {
	/**
	 * Log tag that GooglePlayTest reads the consumed-order line from.
	 */
	protected static final String GOOGLE = "com.solberen.android.sdk.GooglePlatformSDK";
	protected ActivityController<GarvafenUnityPlayerActivity> controller;
	protected GarvafenUnityPlayerActivity activity;
	protected Intent launch;

	@Before
	public void launch() {
		Context app = RuntimeEnvironment.getApplication();
		launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create, start, postCreate, resume and visible, so the activity is fully
		// shown before any test calls it.
		controller = Robolectric.buildActivity(GarvafenUnityPlayerActivity.class, launch).setup();
		activity = controller.get();
		idle();
	}

	protected static void idle() {
		// Runs the tasks queued on the main looper; anything the code posts there only reaches the
		// log after this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What Unity's PlatformManager got through this method. */
	protected static List<String> unity(String method) {
		List<String> messages = new ArrayList<>();
		// The trailing space belongs to the prefix: the line PlatformManager U3dInvokeCallback
		// {"cmd":9999,"content":""} yields just the JSON text.
		String prefix = "PlatformManager " + method + " ";
		for (String message : logs("Unity")) {
			if (message.startsWith(prefix)) {
				messages.add(message.substring(prefix.length()));
			}
		}
		return messages;
	}

	/** The content of Unity's latest U3dInvokeCallback with this cmd, or null. */
	protected static String invoked(int cmd) throws JSONException {
		String content = null;
		for (String message : unity("U3dInvokeCallback")) {
			JSONObject json = new JSONObject(message);
			// A later match replaces an earlier one, so the latest wins. A line that is not JSON,
			// or that lacks cmd or content, throws.
			content = json.getInt("cmd") == cmd ? json.getString("content") : content;
		}
		return content;
	}

	/** Plays the app started for result: it answers with this. */
	protected Intent answer(int resultCode, Intent data) {
		// Takes the next queued start off the list, so two calls answer two starts in order.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(started.intent, resultCode, data);
		idle();
		return started.intent;
	}
}
