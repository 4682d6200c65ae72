package com.dordatec.client.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dordatec.client.R;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** The share dialog of the settings' "invite friends": the text goes to the chosen app. */
@RunWith(AppTestRunner.class)
public class ShareTest {

	private static final String TEXT = "点击下载约战123官方APP—交战友、约比赛、报赛事、订场地、找教练";

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** Opens the share dialog from the settings and picks the choice. */
	private static Dialog share(SettingActivity settings, int choice) {
		settings.findViewById(R.id.invite_frieds_layout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(choice).performClick();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	@Test
	public void shareSendsTheTextOrSaysTheAppIsMissing() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		share(settings, R.id.share_sms);
		Intent sms = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals(TEXT, sms.getStringExtra("sms_body"));

		// no app of that name on this device: nothing is shared, and the user is told
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		share(settings, R.id.share_weixin);
		assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
		share(settings, R.id.share_cancle);
		assertEquals(null, shadowOf(settings).getNextStartedActivity());
	}
}
