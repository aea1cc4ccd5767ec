/*
 * Replays Unity's calls. Each semicolon-separated entry of the calls property is a method name
 * plus its arguments; a name prefixed WelvevexPlugin. goes to the plugin singleton, and any other
 * name goes to the activity. Each public method matching that name and argument count is invoked,
 * the looper is run, and the result is printed, followed by the Unity log lines that are new since
 * the previous entry.
 */
package com.solberen.android;

import com.welvevex.plugins.WelvevexPlugin;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;

/** The start: plays Unity, making the calls of -Dcalls by name and argument count (see README). */
public class UnityHost extends ActivityTest {
	@Test
	public void run() throws Exception {
		int shown = 0;
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split("\\s+");
			Object target = words[0].startsWith("WelvevexPlugin.") ? WelvevexPlugin.instance() : activity;
			// For 'WelvevexPlugin.instance' this gives 'instance'. A bare name has no '.', so
			// indexOf gives -1 and substring(0) keeps the name whole.
			String name = words[0].substring(words[0].indexOf('.') + 1);
			for (Method method : target.getClass().getMethods()) {
				if (method.getName().equals(name) && method.getParameterCount() == words.length - 1) {
					Object[] args = new Object[words.length - 1];
					for (int i = 0; i < args.length; i++) {
						Class<?> type = method.getParameterTypes()[i];
						args[i] = type == int.class ? Integer.valueOf(words[i + 1]) : type == double.class
								? Double.valueOf(words[i + 1]) : type == boolean.class ? Boolean.valueOf(words[i + 1]) : words[i + 1];
					}
					Object result = method.invoke(target, args);
					idle();
					System.out.println(call.trim() + " -> " + result);
				}
			}
			List<String> messages = logs("Unity");
			// shown outlives each entry, so each message is printed once.
			for (; shown < messages.size(); shown++) {
				System.out.println("  Unity " + messages.get(shown));
			}
		}
	}
}
