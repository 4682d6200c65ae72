package com.dordatec.client.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dordatec.client.base.constant.SettingInfo;
import com.dordatec.client.base.constant.StaticConstant;

import java.lang.reflect.Field;

import java.util.concurrent.Callable;

import stub.backend.BackendServer;

/** Test helper: runs the backend stand-in on the address AppData names and waits for managers. */
public class Backend {

	public static BackendServer start() throws Exception {
		StaticConstant.UrlMap = null;
		StaticConstant.userInfoResult = null;
		// the app's singletons hold the previous test's application
		for (Field field : new Field[] { SettingInfo.class.getDeclaredField("instance"),
				StaticConstant.class.getDeclaredField("baseInfo") }) {
			field.setAccessible(true);
			field.set(null, null);
		}
		return BackendServer.start();
	}

	/** Idles the main looper until the condition holds (the manager threads answer), at most 10 s. */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the backend's answer");
			}
			Thread.sleep(10);
		}
	}
}
