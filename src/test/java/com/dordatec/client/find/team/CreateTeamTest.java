/*
 * Tests CreateTeamActivity with the stub backend. One test lets the logo upload fail and checks
 * the form still asks for an icon. The other opens the form from the team list and checks that
 * sport, name, icon and school are asked for in that order. It then uploads a cropped logo, picks
 * the school, saves, and finds the new team in the store and on the list, marked as the creator's.
 * setUp signs one user in for both tests, and the helpers answer the sport picker, gallery and
 * crop screens as those screens would.
 */
package com.dordatec.client.find.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import calrebex.vo.base.common.CDdinfoVO;
import stub.backend.BackendServer;

/** Create a team from the team list, and edit it from the detail's management dialog. */
@RunWith(AppTestRunner.class)
public class CreateTeamTest {

	private BackendServer backend;
	private int me;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		// The signed-in user's uid is kept to check the captain of the created team.
		me = Backend.signIn(backend, "13800000001").getPassport().getUid();
		// Each test starts with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The sport picker's answer, as SportTypeDialogActivity gives it for mode 4. */
	private static void pickSport(Activity create, String code, String name) {
		// The sport row starts the picker for a result, which is answered at once with result code
		// 4 and a CDdinfoVO under "LaunchSport".
		create.findViewById(R.id.new_team_sport_layout).performClick();
		ShadowActivity.IntentForResult request = shadowOf(create).getNextStartedActivityForResult();
		CDdinfoVO sport = new CDdinfoVO();
		sport.setSysCode(code);
		sport.setSysName(name);
		shadowOf(create).receiveResult(request.intent, 4, new Intent().putExtra("LaunchSport", sport));
	}

	/** A gallery picture, then the system crop, which writes the 204 x 204 logo where the form asks. */
	private static File pickLogo(Activity create) throws Exception {
		// The picked picture is 20 pixels wide so that the test can later tell it apart from the
		// 204-pixel crop.
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		create.findViewById(R.id.team_logo).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The logo click opens a popup; its album button starts the gallery request.
		pop.getContentView().findViewById(R.id.flight_xiangce).performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(create).getNextStartedActivityForResult();
		shadowOf(create).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		ShadowActivity.IntentForResult crop = shadowOf(create).getNextStartedActivityForResult();
		// Once the gallery answers, the form starts the system crop, whose output extra names the
		// file the crop must write.
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Uri output = crop.intent.getParcelableExtra("output");
		// The test writes the 204 x 204 crop into that file itself, so the crop answer below
		// carries an empty intent.
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			Bitmap.createBitmap(204, 204, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(create).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		return picture;
	}

	@Test
	public void aLogoThatFailsToGoUpIsAskedForAgain() throws Exception {
		CreateTeamActivity create = Robolectric.buildActivity(CreateTeamActivity.class).setup().get();
		pickSport(create, "YDLX_0002", "足球");
		type(create, R.id.team_name, "风之队");
		// The backend stops before the logo is picked, so the upload of the cropped file fails.
		backend.stop(); // the connection drops
		pickLogo(create);
		Backend.await(() -> "队伍logo上传失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
		create.findViewById(R.id.tv_activity_title_right).performClick();
		// After the failed upload the save still asks for an icon, so the failure leaves the form
		// without a logo.
		assertEquals("请选择你的战队图标", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void createdTeamListsWithTheCreatorAsCaptain() throws Exception {
		ActivityController<TeamMainActivity> list = Robolectric.buildActivity(TeamMainActivity.class).setup();
		TeamMainActivity main = list.get();
		// The empty-list toast marks the end of the first load.
		Backend.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		main.findViewById(R.id.create_team).performClick();
		ActivityController<CreateTeamActivity> controller = Robolectric.buildActivity(CreateTeamActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		CreateTeamActivity create = controller.get();

		// required fields are refused one by one
		create.findViewById(R.id.tv_activity_title_right).performClick();
		// Each save click is refused with the message for the first empty required field: sport,
		// then name, then icon.
		assertEquals("请选择您的运动类型", ShadowToast.getTextOfLatestToast());
		pickSport(create, "YDLX_0002", "足球");
		create.findViewById(R.id.tv_activity_title_right).performClick();
		assertEquals("请输入您的队伍名称", ShadowToast.getTextOfLatestToast());
		type(create, R.id.team_name, "风之队");
		create.findViewById(R.id.tv_activity_title_right).performClick();
		assertEquals("请选择你的战队图标", ShadowToast.getTextOfLatestToast());

		// logo: gallery, crop, then the cropped file is uploaded
		File picture = pickLogo(create);
		// The store holds one file once the cropped logo is uploaded.
		Backend.await(() -> backend.getStore().files.size() == 1);
		// the picked photo is left as it was
		assertEquals(20, BitmapFactory.decodeFile(picture.getPath()).getWidth());

		type(create, R.id.team_kouhao, "跑起来");
		type(create, R.id.team_phone, "13912345678");
		type(create, R.id.common_location, "东操场");
		type(create, R.id.attend_club, "晨跑社");
		create.findViewById(R.id.tv_activity_title_right).performClick();
		// With kou hao, phone, place and club filled in, the school is the one required field
		// still missing.
		assertEquals("请选择您的学校名称", ShadowToast.getTextOfLatestToast());

		// the school picker (num 2) hands its school back through CreateTeamActivity.UNIVERSITY
		create.findViewById(R.id.colleage_layout).performClick();
		Intent pick = shadowOf(create).getNextStartedActivity();
		// The school picker is started with num 2.
		assertEquals(2, pick.getIntExtra("num", 0));
		TeamcollegeSelectActivity picker = Robolectric.buildActivity(TeamcollegeSelectActivity.class, pick).setup().get();
		ListView colleges = (ListView) picker.findViewById(R.id.college_list);
		// The college list loads from the backend and is awaited before a row is clicked.
		Backend.await(() -> Teams.texts(colleges, R.id.title).size() == 11);
		colleges.getAdapter().getView(1, null, colleges).performClick(); // 清华大学
		assertTrue(picker.isFinishing());
		// The pause and resume stand in for coming back from the picker, when the form shows the
		// picked school.
		controller.pause().resume();
		assertEquals("清华大学", ((TextView) create.findViewById(R.id.team_collage)).getText().toString());

		create.findViewById(R.id.tv_activity_title_right).performClick();
		// The form finishes only after the backend save.
		Backend.await(() -> create.isFinishing());
		JsonObject team = backend.getStore().find("teams", "teamName", "风之队");
		assertEquals(me, team.get("captainId").getAsInt());
		assertEquals("YDLX_0002", team.get("sportsType").getAsString());
		assertEquals("清华大学", team.get("university").getAsString());
		// The team's iconPath must be a key of the files the store received.
		assertTrue(backend.getStore().files.containsKey(team.get("iconPath").getAsString()));

		// back on the list: the new team, marked as mine
		list.pause().resume();
		ListView teams = (ListView) main.findViewById(R.id.team_listview);
		Backend.await(() -> Teams.texts(teams, R.id.item_name).equals(Arrays.asList("风之队")));
		// The row is built at adapter position 1, the row that carries the ismyteam marker.
		View row = teams.getAdapter().getView(1, null, teams);
		assertEquals(View.VISIBLE, row.findViewById(R.id.ismyteam).getVisibility());
	}
}
