package com.dordatec.client.test;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.SettingInfo;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.util.UtilFileManage;
import com.dordatec.client.util.UtilSharedPreferences;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import calrebex.vo.base.account.CPassportResult;
import calrebex.vo.base.account.CPassportVO;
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
		// AppData's storage folder is fixed at the first test's: each test starts with no cache
		UtilFileManage.delete(new File(AppData.filePath));
		new File(AppData.filePath).mkdirs();
		return BackendServer.start();
	}

	/**
	 * Signs a new user in, as a login would leave the app: the user is stored in the backend
	 * stand-in with a session token, and the app holds the passport, the user id and the token.
	 */
	public static CPassportResult signIn(BackendServer backend, String mobile) {
		JsonObject user = new JsonObject();
		int uid = backend.getStore().nextId();
		user.addProperty("uid", uid);
		user.addProperty("username", mobile);
		user.addProperty("mobile", mobile);
		user.addProperty("password", "123456");
		user.addProperty("token", "token" + uid);
		backend.getStore().table("users").add(user);
		CPassportVO passport = new CPassportVO();
		passport.setUid(uid);
		passport.setUsername(mobile);
		passport.setMobile(mobile);
		CPassportResult result = new CPassportResult();
		result.setPassport(passport);
		StaticConstant.userInfoResult = result;
		Context app = RuntimeEnvironment.getApplication();
		UtilSharedPreferences.getInstance(app).setInt("UserId", uid);
		StaticConstant.getBaseInfo(app).setUser_id(uid);
		StaticConstant.getBaseInfo(app).setToken("token" + uid);
		return result;
	}

	/**
	 * Idles the main looper until the condition holds (the manager threads answer), at most 10 s;
	 * a condition that throws, e.g. on a view the answer has not filled yet, is asked again.
	 */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (condition.call()) {
					return;
				}
			} catch (RuntimeException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the backend's answer");
			}
			Thread.sleep(10);
		}
	}
}
