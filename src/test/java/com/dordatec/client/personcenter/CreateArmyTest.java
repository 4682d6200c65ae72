/*
 * Creates a team from the personal centre. setUp signs in a user, keeps its uid in me, and marks
 * external storage as mounted for the logo flow. The test opens the empty my-teams page, follows
 * it to the create screen, and presses save after each step; each press is refused with a toast
 * for the next missing field: name, logo, address, then a valid phone. Pickers are answered
 * through receiveResult with the codes the screen expects (2 for sport, 3 for logo, 1 for place).
 * The logo goes through ChooseLogoActivity, which picks an album picture, crops it and uploads it.
 */
package com.dordatec.client.personcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.dordatec.client.R;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.common.CRegionVO;
import stub.backend.BackendServer;

/** Create a team from the personal centre: sport, logo (cropped and uploaded) and place pickers. */
@RunWith(AppTestRunner.class)
public class CreateArmyTest {

	private BackendServer backend;
	/**
	 * The signed-in user's uid; the created team's captainId must equal it.
	 */
	private int me;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		me = Backend.signIn(backend, "13800000001").getPassport().getUid();
		// External storage is marked mounted before any screen is built, so the album and crop
		// steps see storage as available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Builds a region value carrying only an id and a name, as the place picker returns it.
	 */
	private static CRegionVO region(int id, String name) {
		CRegionVO region = new CRegionVO();
		region.setRegionid(id);
		region.setRegionname(name);
		return region;
	}

	@Test
	public void createdTeamIsMineWithItsLogoAndPlace() throws Exception {
		MyTeemActivity mine = Robolectric.buildActivity(MyTeemActivity.class).setup().get();
		// The no-data view appears once the team list has loaded empty for this new user.
		Backend.await(() -> mine.findViewById(R.id.no_data_my_teem).isShown());
		mine.findViewById(R.id.create_army).performClick();
		CreateArmyActivity create = Robolectric.buildActivity(CreateArmyActivity.class,
				shadowOf(mine).getNextStartedActivity()).setup().get();
		create.findViewById(R.id.creat_teem_save).performClick();
		assertEquals("请输入您的队伍名称", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.teem_name)).setText("雷霆队");

		// the sport picker (mode 1) answers with code 2
		create.findViewById(R.id.sport_type_layout).performClick();
		ShadowActivity.IntentForResult sport = shadowOf(create).getNextStartedActivityForResult();
		CDdinfoVO basketball = new CDdinfoVO();
		basketball.setSysCode("YDLX_0001");
		basketball.setSysName("篮球");
		// The sport picker's answer uses result code 2 and carries the choice under the
		// "cDdinfoVO" extra.
		shadowOf(create).receiveResult(sport.intent, 2, new Intent().putExtra("cDdinfoVO", basketball));
		create.findViewById(R.id.creat_teem_save).performClick();
		assertEquals("请选择您的队伍logo", ShadowToast.getTextOfLatestToast());

		// the logo: album picture, crop, upload, then back with code 3
		create.findViewById(R.id.team_logo).performClick();
		ShadowActivity.IntentForResult logo = shadowOf(create).getNextStartedActivityForResult();
		ChooseLogoActivity choose = Robolectric.buildActivity(ChooseLogoActivity.class, logo.intent).setup().get();
		choose.findViewById(R.id.choose_logo_native).performClick();
		// The dialog's picture choice starts the album request that is answered below.
		ShadowDialog.getLatestDialog().findViewById(R.id.mine_headimg_dialog_pic).performClick();
		ShadowActivity.IntentForResult album = shadowOf(choose).getNextStartedActivityForResult();
		// The album result is a file URI under external storage; answering it makes the chooser
		// start the crop request.
		shadowOf(choose).receiveResult(album.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "a.jpg"))));
		// The crop result carries a 150 by 150 bitmap under the "data" extra.
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		ShadowActivity.IntentForResult crop = shadowOf(choose).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		shadowOf(choose).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		// The chooser finishes only after the upload has been answered, so the backend then holds
		// the file.
		Backend.await(() -> choose.isFinishing());
		// The first key of the backend's file map is taken as the uploaded logo; it must match
		// both the chooser's logoPath and the team's iconPath.
		String stored = backend.getStore().files.keySet().iterator().next();
		assertEquals(stored, shadowOf(choose).getResultIntent().getStringExtra("logoPath"));
		// The chooser's own result intent is handed to the create screen with code 3, as the logo
		// picker's answer.
		shadowOf(create).receiveResult(logo.intent, 3, shadowOf(choose).getResultIntent());

		create.findViewById(R.id.creat_teem_save).performClick();
		assertEquals("请选择您的地址信息", ShadowToast.getTextOfLatestToast());
		create.findViewById(R.id.create_teem_location).performClick();
		ShadowActivity.IntentForResult place = shadowOf(create).getNextStartedActivityForResult();
		// The place answer uses code 1, with a province region and a city region under their own
		// extras.
		shadowOf(create).receiveResult(place.intent, 1, new Intent()
				.putExtra("provinceRegionVO", region(2, "北京")).putExtra("cityRegionVO", region(291, "北京市")));
		((EditText) create.findViewById(R.id.telephone_number)).setText("1391234");
		create.findViewById(R.id.creat_teem_save).performClick();
		// Seven digits are refused as a phone number; the eleven-digit number that follows is
		// accepted.
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.telephone_number)).setText("13912345678");
		create.findViewById(R.id.creat_teem_save).performClick();
		Backend.await(() -> "创建队伍成功".equals(ShadowToast.getTextOfLatestToast()));

		JsonObject team = backend.getStore().find("teams", "teamName", "雷霆队");
		// The backend stores the team with the signed-in user as captain and the city's name as
		// cityMeaning.
		assertEquals(me, team.get("captainId").getAsInt());
		assertEquals(stored, team.get("iconPath").getAsString());
		assertEquals("北京市", team.get("cityMeaning").getAsString());
		// After success the create screen starts the my-teams page.
		assertEquals(MyTeemActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
	}
}
