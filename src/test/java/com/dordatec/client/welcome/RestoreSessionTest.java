/*
 * Each test starts the stub backend before it runs and stops it afterwards. loginAndRestart
 * registers and logs in one user, waits for the IM side to report that user, then clears the
 * session state held in memory and backdates the stored login time. The tests then build
 * WelcomeActivity and check the user info, the token, the cached user message and the IM account.
 */
package com.dordatec.client.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.SettingInfo;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.login.LoginActivity;
import com.dordatec.client.login.LoginTest;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.easemob.chat.EMChatManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.backend.BackendServer;

/** The start restores a login younger than 7 days and logs into IM; an older one is deleted. */
@RunWith(AppTestRunner.class)
public class RestoreSessionTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** Logs in, then forgets what only lives in the process, as the next start finds it. */
	private String loginAndRestart(long daysAgo) throws Exception {
		String uid = LoginTest.user(backend, "13800000031", "secret1").get("uid").getAsString();
		LoginActivity login = LoginTest.login("13800000031", "secret1");
		// Polls until the IM login has taken effect, so the IM logout below comes after it.
		Backend.await(() -> uid.equals(LoginTest.imUser()));
		// Clearing the user info, the token and the IM login leaves only the stored settings, so
		// whatever the welcome screen shows must come from them.
		StaticConstant.userInfoResult = null;
		StaticConstant.getBaseInfo(login).setToken(null);
		EMChatManager.getInstance().logout();
		// With daysAgo 6 the time goes back 6 × 86,400,000 = 518,400,000 ms. The trailing L keeps
		// the product in long arithmetic.
		SettingInfo.getInstance(login).setLoginTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(System.currentTimeMillis() - daysAgo * 24 * 3600 * 1000L)));
		return uid;
	}

	@Test
	public void aRecentLoginIsRestoredAndLoggedIntoIm() throws Exception {
		String uid = loginAndRestart(6);
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		assertEquals(uid, String.valueOf(StaticConstant.userInfoResult.getPassport().getUid()));
		assertEquals(uid, LoginTest.imUser());
		// the requests carry the session's token again
		assertEquals(backend.getStore().find("users", "uid", uid).get("token").getAsString(),
				StaticConstant.getBaseInfo(RuntimeEnvironment.getApplication()).getToken());
	}

	@Test
	public void anOldLoginIsDeleted() throws Exception {
		loginAndRestart(8);
		// Writes a cached passport so that the null check below shows the welcome screen removed
		// it.
		LoginTest.cachePassport(RuntimeEnvironment.getApplication());
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Lets the home-page request finish before the state is checked.
		LoginTest.homePageAnswered();
		assertNull(StaticConstant.userInfoResult);
		assertNull(activity.getUserMessage(AppData.userMessagePath));
		assertNull(LoginTest.imUser());
	}
}
