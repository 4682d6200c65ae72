package com.dordatec.client.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.login.BangLoginActivity;
import com.dordatec.client.login.LoginActivity;
import com.dordatec.client.login.LoginTest;
import com.dordatec.client.regist.controller.QQLoginController;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import calrebex.vo.base.account.CPassportParam;
import stub.backend.BackendServer;

/** The sign-in hub, registering a mobile number and finding the password. */
@RunWith(AppTestRunner.class)
public class RegistTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		// Backend.start clears the app's static user, URL map and singletons and empties the cache
		// folder before starting the server, so no test sees another's signed-in user.
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		// The runner waits for the app's request threads, up to 10 s in all, before this @After
		// runs, so no request is still heading for the stopped server.
		backend.stop();
	}

	/**
	 * The cast fails if the id names a view that is not an EditText; tests follow a typed phone
	 * number with awaitPhoneOnly to wait for the screen's check of it.
	 */
	private static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Waits for the number check's answer: whether the screen takes the number as free. */
	private static void awaitPhoneOnly(Object activity, boolean free) throws Exception {
		// getDeclaredField looks only at the activity's own class, so each screen passed here must
		// declare phoneOnly itself; an inherited field would throw NoSuchFieldException.
		Field field = activity.getClass().getDeclaredField("phoneOnly");
		field.setAccessible(true);
		// The boxed field value is compared with the boxed flag; while the field is still null,
		// equals throws a NullPointerException, which await treats as "ask again" until its
		// timeout.
		Backend.await(() -> field.get(activity).equals(free));
	}

	private String sentCode(String mobile) throws Exception {
		// Waiting for the send-success toast first means the code has been written to the store
		// before it is looked up.
		Backend.await(() -> "发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
		return backend.getStore().find("codes", "mobile", mobile).get("code").getAsString();
	}

	@Test
	public void registerAMobileNumberThenTheLoginScreenHasIt() throws Exception {
		RegistMainActivity activity = Robolectric.buildActivity(RegistMainActivity.class).setup().get();
		type(activity, R.id.edit_phone_number, "13800000011");
		// The code button is only clicked once the screen holds the number as free.
		awaitPhoneOnly(activity, true);
		activity.findViewById(R.id.text_yanzhengma).performClick();
		type(activity, R.id.edit_yanzhengma, sentCode("13800000011"));
		// Right after the code is sent, the button's label shows the countdown's first value.
		assertEquals("30 秒", ((TextView) activity.findViewById(R.id.text_yanzhengma)).getText().toString());
		activity.findViewById(R.id.next_layout).performClick();
		// The second layout turning visible is the sign that the backend accepted the code.
		Backend.await(() -> activity.findViewById(R.id.regist_two_layout).getVisibility() == View.VISIBLE);
		type(activity, R.id.edit_nick_name, "小明");
		type(activity, R.id.edit_password, "secret1");
		type(activity, R.id.ensure_password, "secret1");
		activity.findViewById(R.id.regist_sure).performClick();
		Backend.await(() -> activity.isFinishing());
		JsonObject user = backend.getStore().find("users", "mobile", "13800000011");
		assertEquals("小明", user.get("username").getAsString());
		assertEquals("secret1", user.get("password").getAsString());
		// Registration ends by starting the login screen; building it from that same intent shows
		// that the new number is filled in as the user name.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		assertEquals("13800000011", ((EditText) login.findViewById(R.id.login_username)).getText().toString());
	}

	@Test
	public void wrongCodeAndTakenNumberAreRefused() throws Exception {
		// Stores an existing user under ...012, so that number counts as taken further down.
		LoginTest.user(backend, "13800000012", "secret1");
		RegistMainActivity activity = Robolectric.buildActivity(RegistMainActivity.class).setup().get();
		// With every field empty, the empty-code refusal comes at once with no backend round trip,
		// so no await is needed.
		activity.findViewById(R.id.next_layout).performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.edit_phone_number, "13800000013");
		awaitPhoneOnly(activity, true);
		activity.findViewById(R.id.text_yanzhengma).performClick();
		String code = sentCode("13800000013");
		// Picks a code that surely differs from the real one: "000000", or "111111" if the real
		// code happens to be "000000".
		type(activity, R.id.edit_yanzhengma, code.equals("000000") ? "111111" : "000000");
		activity.findViewById(R.id.next_layout).performClick();
		Backend.await(() -> "验证码输入错误，请验证".equals(ShadowToast.getTextOfLatestToast()));
		// A refused code leaves the first step's layout on screen.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.regist_one_layout).getVisibility());
		type(activity, R.id.edit_phone_number, "13800000012");
		// Awaiting false confirms that the backend reported the number as taken; the code button
		// then refuses at once.
		awaitPhoneOnly(activity, false);
		activity.findViewById(R.id.text_yanzhengma).performClick();
		assertEquals("手机号已被注册过", ShadowToast.getTextOfLatestToast());
		// the backend registers no number whose code was not checked
		type(activity, R.id.edit_phone_number, "13800000014");
		awaitPhoneOnly(activity, true);
		activity.findViewById(R.id.text_yanzhengma).performClick();
		sentCode("13800000014");
		// The second layout is forced visible by hand, so the submit skips the screen's code check
		// and reaches the backend with a number whose code was never verified.
		activity.findViewById(R.id.regist_two_layout).setVisibility(View.VISIBLE);
		type(activity, R.id.edit_nick_name, "小红");
		type(activity, R.id.edit_password, "secret1");
		type(activity, R.id.ensure_password, "secret1");
		activity.findViewById(R.id.regist_sure).performClick();
		Backend.await(() -> "手机号未验证".equals(ShadowToast.getTextOfLatestToast()));
		// The refused registration leaves no user row for that number.
		assertNull(backend.getStore().find("users", "mobile", "13800000014"));
	}

	@Test
	public void theNewRegisterScreenChecksTheNumberAndSendsACode() throws Exception {
		// This screen uses its own view ids and shows the countdown as "(30)" rather than "30 秒".
		NewRegistMainActivity activity = Robolectric.buildActivity(NewRegistMainActivity.class).setup().get();
		type(activity, R.id.phone_num, "13800000015");
		awaitPhoneOnly(activity, true);
		activity.findViewById(R.id.request_checkcode).performClick();
		sentCode("13800000015");
		assertEquals("(30)", ((TextView) activity.findViewById(R.id.countdown)).getText().toString());
	}

	@Test
	public void findPasswordSetsTheNewPassword() throws Exception {
		LoginTest.user(backend, "13800000016", "oldpass");
		FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		type(activity, R.id.phone_num, "13800000016");
		activity.findViewById(R.id.request_checkcode).performClick();
		// The wrong code is tried first and must be refused before the real one is entered.
		String code = sentCode("13800000016");
		type(activity, R.id.checkcode, code.equals("000000") ? "111111" : "000000");
		type(activity, R.id.new_password, "newpass");
		activity.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(() -> "验证码输入错误，请验证".equals(ShadowToast.getTextOfLatestToast()));
		type(activity, R.id.checkcode, code);
		activity.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(() -> activity.isFinishing());
		assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
		// After the reset, the old password must fail and the new one must sign in and finish the
		// login screen.
		LoginTest.login("13800000016", "oldpass");
		Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		LoginActivity login = LoginTest.login("13800000016", "newpass");
		Backend.await(() -> login.isFinishing());
	}

	@Test
	public void theHubOpensLoginRegisterAndTheThirdPartyBinding() throws Exception {
		RegistLoginActivity hub = Robolectric.buildActivity(RegistLoginActivity.class).setup().get();
		hub.findViewById(R.id.login).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.regist).performClick();
		assertEquals(RegistMainActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.qq_login).performClick();
		// In the test environment the QQ button fails at once with the third-party failure toast.
		assertEquals("第三方登录失败，请使用账号登录", ShadowToast.getTextOfLatestToast());
		// an unbound account goes on to the binding screen, a bound one is logged in
		CPassportParam param = new CPassportParam();
		param.setOpenId("open3");
		// The controller is called directly with a passport param, which skips the QQ SDK; open3
		// belongs to no user.
		new QQLoginController(hub).getDate(param);
		// peek leaves the intent in the queue, so the next getNextStartedActivity still returns
		// it.
		Backend.await(() -> shadowOf(hub).peekNextStartedActivity() != null);
		assertEquals(BangLoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		JsonObject user = LoginTest.user(backend, "13800000017", "secret1");
		// The openId is added to the object LoginTest.user returned; the login below finds it only
		// if that object is the stored row.
		user.addProperty("openId", "open4");
		RegistLoginActivity again = Robolectric.buildActivity(RegistLoginActivity.class).setup().get();
		param.setOpenId("open4");
		new QQLoginController(again).getDate(param);
		Backend.await(() -> again.isFinishing());
		// A bound openId signs in as its user: the app's static passport then carries that user's
		// uid.
		assertEquals(user.get("uid").getAsInt(), (int) StaticConstant.userInfoResult.getPassport().getUid());
	}
}
