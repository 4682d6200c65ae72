package com.dordatec.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.backend.BackendServer;

/**
 * The README's start command (not part of the test run): boots the application and the launcher
 * activity in Robolectric with the backend stand-in running, follows the activities it starts as
 * the system would, and prints the screen it ends on. -Dactivity=CLASS opens another activity;
 * -Dextras="key=text;key:int=1;key:bool=true" gives it intent extras.
 */
@RunWith(AppTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		BackendServer backend = Backend.start();
		Application app = RuntimeEnvironment.getApplication();
		String name = System.getProperty("activity", "com.dordatec.client.welcome.WelcomeActivity");
		Intent intent = new Intent(app, Class.forName(name));
		String extras = System.getProperty("extras", "");
		for (String extra : extras.split(";")) {
			if (extra.isEmpty()) {
				continue;
			}
			String key = extra.substring(0, extra.indexOf('='));
			String value = extra.substring(extra.indexOf('=') + 1);
			if (key.endsWith(":int")) {
				intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
			} else if (key.endsWith(":bool")) {
				intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
			} else {
				intent.putExtra(key, value);
			}
		}
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
				.setup().get();
		while (true) {
			settle();
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next == null) {
				break;
			}
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
		}
		System.out.println("== " + activity.getClass().getName());
		print(activity.getWindow().getDecorView());
		backend.stop();
	}

	/** Lets the backend answer and the main looper run its delayed work. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
		}
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
