/*
 * A Robolectric test covers the phone binding screen for a user signed in under a name that is not
 * a phone number. Typing a number sets off a check with the stub: a taken number is refused with a
 * toast, while a free one sets the private phoneOnly flag, which the test reads by reflection
 * before asking for a code. A wrong code leaves the mobile unchanged. The right one updates both
 * the cached user info in StaticConstant and the stub's user row.
 */
package com.dordatec.client.competition;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.login.LoginTest;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** Binding a phone before an order: the number is checked, a code sent, the number bound. */
@RunWith(AppTestRunner.class)
public class PhoneBangChangeTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void bindAFreeNumberNotATakenOne() throws Exception {
		// A second user is registered with this number so that the check finds it taken.
		LoginTest.user(backend, "13800000041", "secret1");
		int uid = Backend.signIn(backend, "qquser").getPassport().getUid();
		PhoneBangChange activity = Robolectric.buildActivity(PhoneBangChange.class).setup().get();
		EditText phone = (EditText) activity.findViewById(R.id.edit_phone_change);
		phone.setText("13800000041");
		Backend.await(() -> "手机号已被注册过".equals(ShadowToast.getTextOfLatestToast()));
		phone.setText("13800000042");
		// phoneOnly is private and only read here. Waiting for it to turn true shows the check of
		// the free number has answered before a code is requested.
		Field free = PhoneBangChange.class.getDeclaredField("phoneOnly");
		free.setAccessible(true);
		Backend.await(() -> free.get(activity).equals(true));
		activity.findViewById(R.id.get_code_phone).performClick();
		Backend.await(() -> backend.getStore().find("codes", "mobile", "13800000042") != null);
		String code = backend.getStore().find("codes", "mobile", "13800000042").get("code").getAsString();
		EditText typed = (EditText) activity.findViewById(R.id.phone_edit_yanzhengma);
		// Any stored code is matched by a different six-digit value, so this entry is always
		// wrong.
		typed.setText(code.equals("000000") ? "111111" : "000000");
		activity.findViewById(R.id.change_phone_complete).performClick();
		Backend.await(() -> "验证码有误".equals(ShadowToast.getTextOfLatestToast()));
		// After a refused code, the mobile field still holds the sign-in name.
		assertEquals("qquser", StaticConstant.userInfoResult.getPassport().getMobile());
		typed.setText(code);
		activity.findViewById(R.id.change_phone_complete).performClick();
		Backend.await(() -> "13800000042".equals(StaticConstant.userInfoResult.getPassport().getMobile()));
		assertEquals("13800000042", backend.getStore().find("users", "uid", uid).get("mobile").getAsString());
	}
}
