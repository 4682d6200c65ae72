/*
 * Drives the settings screen. The first test writes a 1 MiB file under AppData.filePath so that
 * the cache size reads 1.00MB, and lets the tab host fetch the backend's version into
 * StaticConstant.cAppVersionResult. It then checks clearing the cache, the version check, the
 * customer-service dialog, the about page and three web pages that load protocol files the backend
 * holds. The second test logs in through the LoginTest helpers, logs out, and starts the app again
 * to check that nobody is signed back in. Dialog buttons are reached through the latest dialog's
 * window.
 */
package com.dordatec.client.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.datedialog.ActivityBottomGroup;
import com.dordatec.client.fight.FightMainActivity;
import com.dordatec.client.login.LoginActivity;
import com.dordatec.client.login.LoginTest;
import com.dordatec.client.regist.RegistLoginActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.dordatec.client.webview.CopyRightWeb;
import com.dordatec.client.webview.ReliefWeb;
import com.dordatec.client.webview.UserOrderActivity;
import com.dordatec.client.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stub.backend.BackendServer;

/** Settings: cache, version check, customer service, about and web pages, log out. */
@RunWith(AppTestRunner.class)
public class SettingTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void clickInDialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Dialog views live in the dialog's own window, so the activity's findViewById would not
		// find them.
		dialog.getWindow().findViewById(id).performClick();
	}

	@Test
	public void clearCacheCheckVersionAboutAndPages() throws Exception {
		new File(AppData.filePath).mkdirs();
		try (FileOutputStream out = new FileOutputStream(AppData.filePath + "list")) {
			// 1024 * 1024 zero bytes is 1,048,576 bytes, which the screen shows as "1.00MB".
			out.write(new byte[1024 * 1024]);
		}
		// the main tabs fetch the backend's version at start (another test may have left its own)
		StaticConstant.cAppVersionResult = null;
		FightMainActivity.isRefresh = true;
		Intent tabs = new Intent(RuntimeEnvironment.getApplication(), ActivityBottomGroup.class);
		Robolectric.buildActivity(ActivityBottomGroup.class, tabs.putExtra("versionCheck", true)).setup();
		// Without this wait the version check below would have no backend version to compare with.
		Backend.await(() -> StaticConstant.cAppVersionResult != null);
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("1.00MB", text(activity, R.id.cache_memory));
		activity.findViewById(R.id.clear_cache_layout).performClick();
		clickInDialog(R.id.settingn_dialog_sure);
		// After the dialog is confirmed the file is gone, and the size drops to "0.00MB".
		assertEquals("0.00MB", text(activity, R.id.cache_memory));
		activity.findViewById(R.id.check_version_layout).performClick();
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		// With the backend's own version the check reports that the app is current; raising it to
		// "2" makes the check take the download-dialog branch.
		StaticConstant.cAppVersionResult.setAppVersion("2");
		activity.findViewById(R.id.check_version_layout).performClick();
		TextView message = (TextView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.setting_dialog_context);
		assertEquals("最新版本" + StaticConstant.cAppVersionResult.getAppVersion() + "拥有更多精彩内容，欢迎你下载",
				message.getText().toString());
		activity.findViewById(R.id.person_kefu).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		clickInDialog(R.id.kefu_cancle);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		activity.findViewById(R.id.about_calrebex).performClick();
		// getNextStartedActivity removes the intent from the queue, and the same intent is used to
		// build the about page, which shows "v1.0".
		Intent about = shadowOf(activity).getNextStartedActivity();
		assertEquals("v1.0", text(Robolectric.buildActivity(AboutMeActivity.class, about).setup().get(), R.id.app_version_name));
		activity.findViewById(R.id.copy_right_layout).performClick();
		Intent copyRight = shadowOf(activity).getNextStartedActivity();
		assertEquals(CopyRightWeb.class.getName(), copyRight.getComponent().getClassName());
		// Each row holds an activity class, its WebView id, and the protocol file that page is
		// expected to load.
		Object[][] pages = { { CopyRightWeb.class, R.id.copy_right_webview, "app_protocol_yh.html" },
				{ UserOrderActivity.class, R.id.user_order_webview, "app_protocol_yh.html" },
				{ ReliefWeb.class, R.id.relief_web_view, "app_protocol_mz.html" } };
		for (Object[] page : pages) {
			// Rows are Object arrays, so the class and the id are cast back to their types.
			Activity web = Robolectric.buildActivity((Class<? extends Activity>) page[0]).setup().get();
			String url = shadowOf((WebView) web.findViewById((Integer) page[1])).getLastLoadedUrl();
			assertEquals(AppData.URL_FILE_ADDRESS + page[2], url);
			// The backend must hold a non-empty file under the same name as the URL's file part.
			assertTrue(backend.getStore().file((String) page[2]).length > 0);
		}
	}

	@Test
	public void logOutClearsTheUserAndTheNextStartIsLoggedOut() throws Exception {
		LoginTest.user(backend, "13800000021", "secret1");
		LoginActivity login = LoginTest.login("13800000021", "secret1");
		// Both the screen finishing and the IM login are awaited, so the log out below has a full
		// session to clear.
		Backend.await(() -> login.isFinishing() && LoginTest.imUser() != null);
		// A passport is cached as a re-sign-in would leave it, so the later start has one on disk;
		// the final checks show that it is not used after log out.
		LoginTest.cachePassport(login);
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		activity.findViewById(R.id.exitlogin).performClick();
		// clear_sure confirms the log-out dialog; the effects below are checked without waiting.
		clickInDialog(R.id.clear_sure);
		assertNull(StaticConstant.userInfoResult);
		assertNull(activity.getUserMessage(AppData.userMessagePath));
		assertNull(LoginTest.imUser());
		assertTrue(activity.isFinishing());
		assertEquals(RegistLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// A fresh start through the welcome screen and the home page's answered request must still
		// leave no user info and no IM account.
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		LoginTest.homePageAnswered();
		assertNull(StaticConstant.userInfoResult);
		assertNull(LoginTest.imUser());
	}
}
