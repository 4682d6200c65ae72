/*
 * Robolectric tests that drive the personal-centre screens against a stub backend started for each
 * test, then check what the screens wrote into the signed-in user's row and into the app's static
 * caches. setUp signs in, takes the first users row as `user`, seeds a height and a favourite star
 * on it, and adds one gender code and one sport code. It also replaces
 * StaticConstant.cPersonalResult with an empty personal record, because the screens read and write
 * that static and every test in the JVM shares it. The helpers build a sport picker's answer, an
 * album picture, and the album-then-crop result sequence that both avatar tests use.
 */
package com.dordatec.client.personcenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.photo.ImageList;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.common.CRegionVO;
import calrebex.vo.base.personal.CPersonalResult;
import calrebex.vo.base.personal.CPersonalVO;
import stub.backend.BackendServer;

/** The personal centre's profile jobs: avatar, edit details with the sport and region pickers, QR code. */
@RunWith(AppTestRunner.class)
public class ProfileTest {

	/**
	 * Started in setUp and stopped in tearDown, so each test gets a fresh store.
	 */
	private BackendServer backend;
	/**
	 * The tests read this row after each save and expect the backend's updates to show up in it.
	 */
	private JsonObject user;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		Backend.signIn(backend, "13800000001");
		// The tests treat the first row of users as the account signed in on the line above.
		user = backend.getStore().table("users").get(0);
		// The height and favourite star let later assertions prove that a screen which does not
		// send these fields leaves them unchanged.
		user.addProperty("height", "180");
		user.addProperty("loveStar", "姚明");
		// the dictionaries the matches area seeds in common.json
		addCode("dictionaries", "XB_0002", "女");
		addCode("sportTypes", "YDLX_0001", "篮球");
		// The static cache is reset here so that one test's profile cannot carry into the next.
		StaticConstant.cPersonalResult = new CPersonalResult();
		StaticConstant.cPersonalResult.setPersonal(new CPersonalVO());
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * parentCode is the text before the first underscore, for example "YDLX_0001" gives "YDLX". A
	 * code with no underscore makes indexOf return -1, and substring then throws.
	 */
	private void addCode(String table, String code, String name) {
		JsonObject row = new JsonObject();
		row.addProperty("sysCode", code);
		row.addProperty("sysName", name);
		row.addProperty("parentCode", code.substring(0, code.indexOf('_')));
		backend.getStore().table(table).add(row);
	}

	/**
	 * Only the code and the name are set, which is all the picker answer in these tests carries.
	 */
	private static CDdinfoVO sport(String code, String name) {
		CDdinfoVO vo = new CDdinfoVO();
		vo.setSysCode(code);
		vo.setSysName(name);
		return vo;
	}

	/** What the sport picker answers in its mode 2 (result code 5, "Lovesport"). */
	private static Intent picked(CDdinfoVO sport) {
		// The extra is a one-element ArrayList, which matches the list form the screens read under
		// "Lovesport".
		ArrayList<CDdinfoVO> list = new ArrayList<CDdinfoVO>();
		list.add(sport);
		return new Intent().putExtra("Lovesport", list);
	}

	/** A picture in the album; external storage is mounted. */
	private static Uri albumPicture() throws Exception {
		// Storage is marked mounted before the picture is written. The picture is a 40x40 PNG
		// saved in the app's cache directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(picture);
	}

	/** The album answers the picture, the crop answers; waits until the user's row names the upload. */
	private void pickAndCrop(Activity activity, Intent album) throws Exception {
		Uri picture = albumPicture();
		// The album picture's bytes are kept so the last assertion can show the crop did not write
		// over them.
		byte[] original = Files.readAllBytes(new File(picture.getPath()).toPath());
		// The album's result carries the picture's Uri as its data.
		shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
		Intent crop = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// the crop writes its picture where the intent's output names
		try (FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra("output")).getPath())) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The crop's result has no intent; the screen has to read the file named by the output
		// extra.
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
		// The upload runs asynchronously, so the test polls until the row gains an iconPath.
		Backend.await(() -> user.has("iconPath"));
		// the file the crop wrote is the file uploaded and named on the user's row
		assertArrayEquals(Files.readAllBytes(new File(AppData.userImagePath).toPath()),
				backend.getStore().file(user.get("iconPath").getAsString()));
		// The height seeded in setUp survives, which shows the avatar update does not overwrite
		// the other fields.
		assertEquals("180", user.get("height").getAsString());
		// the crop left the album's picture as it was
		assertArrayEquals(original, Files.readAllBytes(new File(picture.getPath()).toPath()));
	}

	@Test
	public void avatarFromTheAlbumIsCroppedUploadedAndStored() throws Exception {
		// a login leaves the passport in the app's file
		try (ObjectOutputStream out = new ObjectOutputStream(RuntimeEnvironment.getApplication()
				.openFileOutput(AppData.userMessagePath, 0))) {
			out.writeObject(StaticConstant.userInfoResult);
		}
		PersonCenterMain activity = Robolectric.buildActivity(PersonCenterMain.class).setup().get();
		activity.findViewById(R.id.change_photo_layout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.mine_headimg_dialog_pic).performClick();
		// Tapping the dialog's album entry must start ImageList.
		Intent album = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageList.class.getName(), album.getComponent().getClassName());
		pickAndCrop(activity, album);
		// the cached profile that the 我的 tab shows takes the new avatar
		String icon = user.get("iconPath").getAsString();
		// The static cache is updated separately from the row, so it is also awaited, not asserted
		// at once.
		Backend.await(() -> icon.equals(StaticConstant.cPersonalResult.getPersonal().getIconPath()));
	}

	@Test
	public void newSelfInfomationAvatarFromTheAlbum() throws Exception {
		// from the profile tab, which shows the loaded profile and asks for its badges
		MySelfInfoMainActivity tab = Robolectric.buildActivity(MySelfInfoMainActivity.class).setup().get();
		// Nothing on the tab is clicked until StaticConstant.UrlMap has been filled.
		Backend.await(() -> StaticConstant.UrlMap != null);
		tab.findViewById(R.id.friends_center_image).performClick();
		Intent intent = shadowOf(tab).getNextStartedActivity();
		// The screen is built from the intent the tab started, so it gets whatever extras the tab
		// passes.
		NewSelfInfomation activity = Robolectric.buildActivity(NewSelfInfomation.class, intent).setup().get();
		activity.findViewById(R.id.self_change_photo).performClick();
		// On this screen the photo choice is a PopupWindow, not the dialog PersonCenterMain uses.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.flight_xiangce).performClick();
		pickAndCrop(activity, shadowOf(activity).getNextStartedActivity());
		Backend.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// The passport in StaticConstant.userInfoResult must take the same icon path as the row.
		assertEquals(user.get("iconPath").getAsString(), StaticConstant.userInfoResult.getPassport().getIconPath());
	}

	@Test
	public void newSelfInfomationSavesNameGenderSignAndSports() throws Exception {
		// The screen receives a personal record that only has a name. The test checks that the
		// save still leaves height and star alone.
		CPersonalVO vo = new CPersonalVO();
		vo.setUserName("老名字");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSelfInfomation.class)
				.putExtra("cPersonalVO", vo);
		NewSelfInfomation activity = Robolectric.buildActivity(NewSelfInfomation.class, intent).setup().get();
		TextView edit = (TextView) activity.findViewById(R.id.tv_activity_title_right);
		// The same title button toggles between editing and saving. This first click enters edit
		// mode, and the click further down saves.
		edit.performClick();
		((TextView) activity.findViewById(R.id.self_name_text)).setText("新名字");
		((TextView) activity.findViewById(R.id.self_gender_text)).setText("女");
		((TextView) activity.findViewById(R.id.self_sign_text)).setText("天天打球");
		activity.findViewById(R.id.self_like_text).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertEquals(SportTypeDialogActivity.class.getName(), picker.getComponent().getClassName());
		// Result code 5 with a one-sport list is the sport picker's answer. The screen shows the
		// sport's name.
		shadowOf(activity).receiveResult(picker, 5, picked(sport("YDLX_0001", "篮球")));
		assertEquals("篮球", ((TextView) activity.findViewById(R.id.self_like_text)).getText().toString());
		edit.performClick();
		Backend.await(() -> "更改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("新名字", user.get("userName").getAsString());
		assertEquals("女", user.get("genderName").getAsString());
		assertEquals("天天打球", user.get("sign").getAsString());
		// The sport is stored twice: its code in loveSports and its name in loveSportsMeaning.
		assertEquals("YDLX_0001", user.get("loveSports").getAsString());
		assertEquals("篮球", user.get("loveSportsMeaning").getAsString());
		// fields this screen does not send keep their values
		assertEquals("180", user.get("height").getAsString());
		assertEquals("姚明", user.get("loveStar").getAsString());
	}

	@Test
	public void myMessageSavesRegionSportsAndClubThenReopensTheCentre() throws Exception {
		// MyMessageActivity reads the shared cached personal record, so it is filled before the
		// screen is built.
		CPersonalVO vo = StaticConstant.cPersonalResult.getPersonal();
		vo.setUserName("老名字");
		vo.setHeight("180");
		MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
		activity.findViewById(R.id.my_message_hobby_layout).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertEquals(SportTypeDialogActivity.class.getName(), picker.getComponent().getClassName());
		// the sport picker's result code is the one this screen reads
		shadowOf(activity).receiveResult(picker, 5, picked(sport("YDLX_0001", "篮球")));
		assertEquals("篮球", ((TextView) activity.findViewById(R.id.my_message_hobby)).getText().toString());
		activity.findViewById(R.id.my_message_location_layout).performClick();
		Intent location = shadowOf(activity).getNextStartedActivity();
		assertEquals(LocationDialogActivity.class.getName(), location.getComponent().getClassName());
		// Opening the location picker from this screen leaves LocationDialogActivity.setType set
		// to 2.
		assertEquals(2, LocationDialogActivity.setType);
		Intent regions = new Intent().putExtra("provinceRegionVO", region(2, "北京"))
				.putExtra("cityRegionVO", region(291, "北京市")).putExtra("xianRegionVO", region(2913, "朝阳区"));
		// the picker, shown and closed, leaves the application's stack
		Robolectric.buildActivity(LocationDialogActivity.class, location).setup().destroy();
		// The location picker answers with result code 2 and three region extras. The screen joins
		// their names with slashes.
		shadowOf(activity).receiveResult(location, 2, regions);
		assertEquals("北京/北京市/朝阳区", ((TextView) activity.findViewById(R.id.my_message_location)).getText().toString());
		// a birthday 30 years and 250 days back shows 30, in calendar years
		activity.findViewById(R.id.my_message_age_selectore).performClick();
		Dialog birthday = ShadowDialog.getLatestDialog();
		// Going back 30 years and then 250 more days puts the 30th birthday about 250 days in the
		// past and the 31st about 115 days ahead, so the age shown is 30 whatever today's date is.
		Calendar born = Calendar.getInstance();
		born.add(Calendar.YEAR, -30);
		born.add(Calendar.DAY_OF_YEAR, -250);
		((DatePicker) birthday.findViewById(R.id.mine_time_date)).updateDate(born.get(Calendar.YEAR),
				born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
		birthday.findViewById(R.id.mine_time_yes).performClick();
		assertEquals("30岁", ((TextView) activity.findViewById(R.id.my_messgae_age)).getText().toString());
		((TextView) activity.findViewById(R.id.my_message_likecub)).setText("北京首钢");
		((TextView) activity.findViewById(R.id.my_messgae_weight)).setText("七十");
		// The first save, with a weight written in words, is refused by a toast.
		activity.findViewById(R.id.my_message_save).performClick();
		assertEquals("体重填写只能是数字", ShadowToast.getTextOfLatestToast());
		// No loveClub appears on the row, which shows the refused save sent nothing.
		assertFalse(user.has("loveClub"));
		((TextView) activity.findViewById(R.id.my_messgae_weight)).setText("70");
		activity.findViewById(R.id.my_message_save).performClick();
		Backend.await(() -> "编辑个人信息成功".equals(ShadowToast.getTextOfLatestToast()));
		// After a successful save the screen starts PersonCenterMain and finishes itself.
		assertEquals(PersonCenterMain.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// The city is stored as the region id in string form ("291"), and the district is stored
		// by its name.
		assertEquals("291", user.get("city").getAsString());
		assertEquals("朝阳区", user.get("areaMeaning").getAsString());
		assertEquals("篮球", user.get("loveSportsMeaning").getAsString());
		assertEquals("北京首钢", user.get("loveClub").getAsString());
		assertEquals("70", user.get("weight").getAsString());
	}

	@Test
	public void profileTabInlineEditChangesOnlyItsFieldsAndRefusesAWordForHeight() throws Exception {
		user.addProperty("sign", "天天打球");
		CPersonalVO vo = StaticConstant.cPersonalResult.getPersonal();
		vo.setUserName("小明");
		vo.setHeight("180");
		// Seeds one of this user's venue orders with status DDZT_0005, which the badge must count
		// as one.
		JsonObject used = new JsonObject();
		used.add("uid", user.get("uid"));
		used.addProperty("status", "DDZT_0005");
		backend.getStore().table("venueOrders").add(used);
		MySelfInfoMainActivity tab = Robolectric.buildActivity(MySelfInfoMainActivity.class).setup().get();
		// the order badge counts the orders waiting for a review
		Backend.await(() -> "1".equals(((TextView) tab.findViewById(R.id.order_num)).getText().toString()));
		TextView edit = (TextView) tab.findViewById(R.id.edit);
		TextView height = (TextView) tab.findViewById(R.id.self_shengao_text);
		assertEquals("180", height.getText().toString());
		// The first click turns the button's label to 保存.
		edit.performClick();
		assertEquals("保存", edit.getText().toString());
		height.setText("很高");
		edit.performClick();
		// The refused height leaves the row's 180 untouched.
		Backend.await(() -> "身高填写只能是数字".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("180", user.get("height").getAsString());
		edit.performClick();
		height.setText("175");
		((TextView) tab.findViewById(R.id.self_likestar_text)).setText("科比");
		edit.performClick();
		Backend.await(() -> "175".equals(user.get("height").getAsString()));
		assertEquals("科比", user.get("loveStar").getAsString());
		// The name and sign keep their values next to the two fields that were edited.
		assertEquals("小明", user.get("userName").getAsString());
		assertEquals("天天打球", user.get("sign").getAsString());
	}

	/**
	 * Only the id and name are set, which is what the location screen joins into its text.
	 */
	private static CRegionVO region(int id, String name) {
		CRegionVO vo = new CRegionVO();
		vo.setRegionid(id);
		vo.setRegionname(name);
		return vo;
	}

	@Test
	public void qrCodeScreenShowsItsToast() {
		// Tapping the title's right button shows a toast and nothing else is checked.
		TwoDimensionalCodeActivity activity = Robolectric.buildActivity(TwoDimensionalCodeActivity.class).setup().get();
		activity.findViewById(R.id.tv_activity_title_right).performClick();
		assertEquals("生成二维码", ShadowToast.getTextOfLatestToast());
	}
}
