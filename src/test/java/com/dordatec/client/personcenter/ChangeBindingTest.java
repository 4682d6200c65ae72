/*
 * Changes the bound phone number from the profile. The test signs in with one number, gives
 * StaticConstant an empty personal record, and works through the change-binding screen. Saving
 * without a code is refused locally. Requesting a code makes the backend store one in its codes
 * table. A wrong code leaves the stored mobile unchanged. The right code updates both the backend
 * row and the cached personal record, and closes the screen.
 */
package com.dordatec.client.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import calrebex.vo.base.personal.CPersonalResult;
import calrebex.vo.base.personal.CPersonalVO;
import stub.backend.BackendServer;

/** Changing the bound phone from the profile: a wrong code is refused, the right one binds. */
@RunWith(AppTestRunner.class)
public class ChangeBindingTest {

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
	public void changeThePhoneWithItsCode() throws Exception {
		int uid = Backend.signIn(backend, "13800000051").getPassport().getUid();
		// The screen writes the new mobile into this record, which the last assertion reads, so it
		// must exist before the screen is built.
		StaticConstant.cPersonalResult = new CPersonalResult();
		StaticConstant.cPersonalResult.setPersonal(new CPersonalVO());
		ChangeBindingActivity activity = Robolectric.buildActivity(ChangeBindingActivity.class).setup().get();
		EditText code = (EditText) activity.findViewById(R.id.phone_checkcode);
		((EditText) activity.findViewById(R.id.phone_num)).setText("13800000052");
		activity.findViewById(R.id.tv_activity_title_right).performClick();
		// The missing code is refused before any request, so the toast is checked without waiting.
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.request_checkcode).performClick();
		Backend.await(() -> "发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
		// The sent code is read from the backend store and found by the new number, not the
		// signed-in one.
		String sent = backend.getStore().find("codes", "mobile", "13800000052").get("code").getAsString();
		// The entered code always differs from the sent one: "000000" is answered with "111111",
		// and any other code with "000000".
		code.setText(sent.equals("000000") ? "111111" : "000000");
		activity.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(() -> "验证码有误".equals(ShadowToast.getTextOfLatestToast()));
		JsonObject user = backend.getStore().find("users", "uid", uid);
		// After the wrong code the user row still has the original number and the screen stays
		// open.
		assertEquals("13800000051", user.get("mobile").getAsString());
		assertFalse(activity.isFinishing());
		code.setText(sent);
		activity.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(() -> activity.isFinishing());
		assertEquals("更改手机绑定成功", ShadowToast.getTextOfLatestToast());
		// The same user object, read after success, now has the new number.
		assertEquals("13800000052", user.get("mobile").getAsString());
		assertTrue("13800000052".equals(StaticConstant.cPersonalResult.getPersonal().getMobile()));
	}
}
