/*
 * Tests the login screen and the two third-party sign-in screens against the stub backend, and
 * supplies static helpers that SettingTest reuses. user adds a row to the backend's users table,
 * login types the credentials and taps the button, and each test then waits with Backend.await for
 * the screen to finish or for a toast. The checks read the static StaticConstant state, the saved
 * user message, the screen's settingInfo and the IM account. thirdParty builds the extras that
 * both third-party screens read.
 */
package com.dordatec.client.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.homepage.HomePageActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.dordatec.client.util.UtilFileManage;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import calrebex.vo.base.account.CPassportResult;
import stub.backend.BackendServer;

/** Log in, and the third-party sign-in: quick entry and binding an existing account. */
@RunWith(AppTestRunner.class)
public class LoginTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The account logged in to the IM stand-in. */
	public static String imUser() throws Exception {
		// currentUser is not public, so it is called by reflection; SettingTest expects it to
		// return null after log out.
		Method current = EMChatManager.class.getDeclaredMethod("currentUser");
		current.setAccessible(true);
		return (String) current.invoke(EMChatManager.getInstance());
	}

	/** A stored user with a mobile and password, as a registration leaves it. */
	public static JsonObject user(BackendServer backend, String mobile, String password) {
		JsonObject user = new JsonObject();
		// The uid comes from the store's nextId, and the username is "u" followed by the mobile,
		// e.g. "u13800000001".
		user.addProperty("uid", backend.getStore().nextId());
		user.addProperty("username", "u" + mobile);
		user.addProperty("mobile", mobile);
		user.addProperty("password", password);
		// The returned object is the one added to the table; the tests later read fields from it
		// that this helper never sets, such as token and openId.
		backend.getStore().table("users").add(user);
		return user;
	}

	/** Opens the login screen of a process not logged in to IM yet, and logs in. */
	public static LoginActivity login(String account, String password) {
		// Logging out of IM first means that a later imUser check sees this login and not one left
		// by an earlier test.
		EMChatManager.getInstance().logout();
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_username)).setText(account);
		((EditText) activity.findViewById(R.id.login_password)).setText(password);
		// The click only starts the request, so callers wait for its outcome themselves.
		activity.findViewById(R.id.login_sure).performClick();
		return activity;
	}

	/** The passport a request caches when it signs the device's user in again (BaseManager.getUserInfo). */
	public static void cachePassport(Context context) {
		int uid = StaticConstant.getBaseInfo(context).getUser_id();
		// The file sits under AppData.filePath joined with the uid, e.g. filePath + "7" for uid 7,
		// and holds a success result whose passport has that uid.
		UtilFileManage.writeSDData(AppData.filePath + uid, "LocalUserInfo", "{\"statusCode\":\"success\",\"passport\":{\"uid\":" + uid + "}}");
	}

	/** Opens the home page and waits for its pictures: a request that signs in whom the device holds. */
	public static void homePageAnswered() throws Exception {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		// Gallery children appear only after the home page's request has been answered.
		Backend.await(() -> ((ViewGroup) home.findViewById(R.id.gl_main_gallery_index)).getChildCount() > 0);
	}

	@Test
	public void logInSavesTheUserAndLogsIntoIm() throws Exception {
		JsonObject user = user(backend, "13800000001", "secret1");
		String uid = user.get("uid").getAsString();
		LoginActivity activity = login("13800000001", "secret1");
		// The screen finishes only after a successful login, so the assertions below run after the
		// response has been handled.
		Backend.await(() -> activity.isFinishing());
		// uid is compared as a string because the JSON property and the passport's int value have
		// different types.
		assertEquals(uid, String.valueOf(StaticConstant.userInfoResult.getPassport().getUid()));
		assertEquals(user.get("token").getAsString(), StaticConstant.getBaseInfo(activity).getToken());
		assertEquals(uid, String.valueOf(StaticConstant.getBaseInfo(activity).getUser_id()));
		CPassportResult saved = (CPassportResult) activity.getUserMessage(AppData.userMessagePath);
		assertEquals(uid, String.valueOf(saved.getPassport().getUid()));
		assertEquals(uid, activity.settingInfo.editHuanXinID());
		assertFalse(activity.settingInfo.getLoginTime().isEmpty());
		// The IM login completes on its own schedule, so it is awaited after the screen has
		// finished.
		Backend.await(() -> uid.equals(imUser()));
	}

	@Test
	public void wrongPasswordUnknownUserAndEmptyFieldsAreRefused() throws Exception {
		user(backend, "13800000002", "secret1");
		LoginActivity activity = login("13800000002", "wrong");
		Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused password keeps the screen open and stores no user info.
		assertFalse(activity.isFinishing());
		assertNull(StaticConstant.userInfoResult);
		login("13899999999", "secret1");
		Backend.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		login("13800000002", "");
		// No await is needed here: the empty password is refused before any request, so the toast
		// is already shown.
		assertEquals("账号密码不能为空", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The intent targets BangLoginActivity; the binding test retargets it with setClass and keeps
	 * the same extras.
	 */
	private static Intent thirdParty(String openId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BangLoginActivity.class);
		intent.putExtra("openid", openId);
		intent.putExtra("QQname", "qq" + openId);
		intent.putExtra("QQGENDER", "男");
		intent.putExtra("LoginType", "QQ");
		return intent;
	}

	@Test
	public void quickEntryCreatesAUserForTheThirdPartyAccount() throws Exception {
		BangLoginActivity activity = Robolectric.buildActivity(BangLoginActivity.class, thirdParty("open1")).setup().get();
		activity.findViewById(R.id.enter_immediately).performClick();
		Backend.await(() -> activity.isFinishing());
		// The backend creates the user under the openId; its username comes from the QQname extra,
		// so "qq" + "open1" gives "qqopen1".
		JsonObject user = backend.getStore().find("users", "openId", "open1");
		assertEquals("qqopen1", user.get("username").getAsString());
		assertEquals(user.get("uid").getAsInt(), (int) StaticConstant.userInfoResult.getPassport().getUid());
		Backend.await(() -> user.get("uid").getAsString().equals(imUser()));
	}

	@Test
	public void bindingChecksThePasswordAndBindsTheOpenId() throws Exception {
		JsonObject user = user(backend, "13800000003", "secret1");
		BingdingAccountActivity activity = Robolectric.buildActivity(BingdingAccountActivity.class,
				thirdParty("open2").setClass(RuntimeEnvironment.getApplication(), BingdingAccountActivity.class)).setup().get();
		EditText mobile = (EditText) activity.findViewById(R.id.binding_username);
		EditText password = (EditText) activity.findViewById(R.id.binding_password);
		mobile.setText("13800000003");
		password.setText("wrong");
		activity.findViewById(R.id.binding_sure).performClick();
		Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After the wrong password the stored row still has no openId; it appears only after the
		// correct password.
		assertFalse(user.has("openId"));
		password.setText("secret1");
		activity.findViewById(R.id.binding_sure).performClick();
		Backend.await(() -> activity.isFinishing());
		assertFalse(activity.settingInfo.getLoginTime().isEmpty());
		assertEquals("open2", user.get("openId").getAsString());
		Backend.await(() -> user.get("uid").getAsString().equals(imUser()));
	}
}
