/*
 * Robolectric tests of picking pictures: from the album list and album grid back to the comment
 * screen, from the album opened with no caller, for the avatar, under each screen's picture limit,
 * and from the camera through the crop. setUp starts the stub backend, signs in, installs the
 * MediaImages store, marks storage mounted, and opens the home page, then waits for its gallery
 * adapter. Activities are built one after another, and each result is handed back by answer.
 * Static lists such as FlightWritePingLunActivity.dataList carry picks between screens and between
 * tests, so some tests set them first.
 */
package com.dordatec.client.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import com.dordatec.client.personcenter.CameraActivity;
import com.dordatec.client.personcenter.PersonCenterMain;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import java.io.ByteArrayOutputStream;
import java.io.File;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.StrictMode;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.find.time.TimeCommentPublicAcitivy;
import com.dordatec.client.homepage.HomePageActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.dordatec.client.test.MediaImages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.IntStream;

import stub.backend.BackendServer;

/** Photos picked from the album for a play's show pictures, and their upload. */
@RunWith(AppTestRunner.class)
public class PhotoTest {

	private BackendServer backend;
	/**
	 * The media store that holds the test pictures. It is shut down with the backend in tearDown.
	 */
	private MediaImages media;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		Backend.signIn(backend, "13900000000");
		media = MediaImages.install();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the app reaches these screens past the home page, whose first request maps the actions' addresses
		AdapterView<?> gallery = Robolectric.buildActivity(HomePageActivity.class).setup().get().findViewById(R.id.gl_main);
		Backend.await(() -> gallery.getAdapter() != null);
	}

	@After
	public void tearDown() {
		backend.stop();
		media.shutdown();
	}

	/** Opens the screen that writes comments with pictures. */
	private static FlightWritePingLunActivity open(Intent intent) {
		FlightWritePingLunActivity screen = Robolectric.buildActivity(FlightWritePingLunActivity.class, intent).setup().get();
		// it makes leaked database objects end the process: here, those of the tests run before
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
		return screen;
	}

	/** Hands the result the activity set back to the one that started it for a result. */
	private static void answer(Activity from, Activity to, IntentForResult started) {
		// The result is delivered with the intent the request started, so the receiving activity
		// matches it to its request code.
		shadowOf(to).receiveResult(started.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/** Picks the album's pictures at these places from the show-picture screen, through the album list. */
	private static void pick(FlightWritePingLunActivity screen, int album, int... pictures) throws Exception {
		GridView photos = screen.findViewById(R.id.write_pinglun_photo);
		// Idling the main looper lets the grid lay out its cells before getChildAt reads them.
		shadowOf(Looper.getMainLooper()).idle();
		// The last cell is the add cell, which opens the picture-source popup.
		photos.getChildAt(photos.getCount() - 1).findViewById(R.id.write_pinglun_item_img).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.flight_xiangce).performClick();
		IntentForResult toList = shadowOf(screen).getNextStartedActivityForResult();

		ActivityController<ImageList> controller = Robolectric.buildActivity(ImageList.class, toList.intent);
		// The calling activity is set before setup, so ImageList sees a caller while it is
		// created; without one it behaves differently (see the standalone-album test).
		shadowOf(controller.get()).setCallingActivity(screen.getComponentName());
		ImageList list = controller.setup().get();
		((ListView) list.findViewById(R.id.image_list_listview)).performItemClick(null, album, album);
		IntentForResult toAlbum = shadowOf(list).getNextStartedActivityForResult();

		AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, toAlbum.intent).setup().get();
		GridView grid = activity.findViewById(R.id.album_gridview);
		for (int picture : pictures) {
			// Each index is tapped in order, so an index that appears again takes the picture
			// back.
			grid.performItemClick(null, picture, picture);
		}
		activity.findViewById(R.id.tv_activity_title_right).performClick();
		// Results travel back in reverse order: the album answers the list, then the list answers
		// the screen.
		answer(activity, list, toAlbum);
		answer(list, screen, toList);
	}

	@Test
	public void albumPicksArePassedToTheScreenAndUploaded() throws Exception {
		media.add("Screenshots", "s.png", 8, 8);
		String first = media.add("Camera", "a.png", 64, 48);
		String second = media.add("Camera", "b.png", 32, 32);
		String third = media.add("Camera", "c.png", 16, 16);
		Intent intent = new Intent().putExtra("type", 1).putExtra("flightId", 7).putExtra("newNum", 3);
		FlightWritePingLunActivity screen = open(intent);

		// newest first; a second click on a picture takes it back
		pick(screen, 0, 0, 2, 1, 1, 1);
		assertEquals(Arrays.asList(third, first, second), FlightWritePingLunActivity.dataList);
		GridView photos = screen.findViewById(R.id.write_pinglun_photo);
		// Three pictures plus the add cell.
		assertEquals(3 + 1, photos.getCount());

		// three shows were there already, so two more may go
		screen.findViewById(R.id.tv_activity_title_right).performClick();
		assertEquals("最多还能上传2张晒图", ShadowToast.getTextOfLatestToast());
		// The refused submit uploads nothing.
		assertEquals(0, backend.getStore().files.size());

		// without the first picture both go up, and the backend serves each back
		shadowOf(Looper.getMainLooper()).idle();
		// Deleting cell 0 removes c (16x16), which leaves a (64 wide) and b (32 wide).
		photos.getChildAt(0).findViewById(R.id.delete_item_img).performClick();
		screen.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(() -> backend.getStore().files.size() == 2);
		for (String name : backend.getStore().files.keySet()) {
			// Each stored upload is fetched over HTTP from the file address and decoded. Its width
			// must be one of the two remaining pictures' widths.
			try (InputStream in = new URL(AppData.URL_FILE_ADDRESS + name).openStream()) {
				Bitmap picture = BitmapFactory.decodeStream(in);
				assertTrue(picture.getWidth() + "x" + picture.getHeight(), Arrays.asList(64, 32).contains(picture.getWidth()));
			}
		}
	}

	@Test
	public void albumOpenedWithoutACallerStartsATimeMachinePost() throws Exception {
		String picture = media.add("Camera", "t.png", 8, 8);
		// With no calling activity set, ImageList takes the standalone path.
		ImageList list = Robolectric.buildActivity(ImageList.class).setup().get();
		((ListView) list.findViewById(R.id.image_list_listview)).performItemClick(null, 0, 0);
		IntentForResult toAlbum = shadowOf(list).getNextStartedActivityForResult();
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, toAlbum.intent).setup().get();
		((GridView) album.findViewById(R.id.album_gridview)).performItemClick(null, 0, 0);
		album.findViewById(R.id.tv_activity_title_right).performClick();
		// the first picture is also the result's data, which the avatar and logo screens crop
		assertEquals(Uri.fromFile(new File(picture)), shadowOf(album).getResultIntent().getData());
		answer(album, list, toAlbum);
		assertEquals(TimeCommentPublicAcitivy.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// The standalone path hands its picks to TimeCommentPublicAcitivy's static list.
		assertEquals(Arrays.asList(picture), TimeCommentPublicAcitivy.dataList);
	}

	@Test
	public void avatarAlbumStartsWithNothingPickedAndAnswersThePictureTapped() throws Exception {
		String earlier = media.add("Camera", "e.png", 8, 8);
		String tapped = media.add("Camera", "t.png", 8, 8);
		// a comment picked a picture before
		AlbumActivity.setActivityType = 0;
		FlightWritePingLunActivity.dataList = new ArrayList<String>(Arrays.asList(earlier));
		PersonCenterMain centre = Robolectric.buildActivity(PersonCenterMain.class).setup().get();
		centre.findViewById(R.id.change_photo_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.mine_headimg_dialog_pic).performClick();
		IntentForResult toList = shadowOf(centre).getNextStartedActivityForResult();
		ActivityController<ImageList> controller = Robolectric.buildActivity(ImageList.class, toList.intent);
		shadowOf(controller.get()).setCallingActivity(centre.getComponentName());
		ImageList list = controller.setup().get();
		((ListView) list.findViewById(R.id.image_list_listview)).performItemClick(null, 0, 0);
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
				shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
		TextView done = album.findViewById(R.id.tv_activity_title_right);
		// The done button counts zero, which shows the earlier comment pick is not preselected.
		assertEquals("完成(0)", done.getText().toString());
		((GridView) album.findViewById(R.id.album_gridview)).performItemClick(null, 0, 0);
		done.performClick();
		assertEquals(Uri.fromFile(new File(tapped)), shadowOf(album).getResultIntent().getData());
		// The comment screen's list is left exactly as it was.
		assertEquals(Arrays.asList(earlier), FlightWritePingLunActivity.dataList);
	}

	@Test
	public void eachScreenLimitsTheNumberOfPhotos() throws Exception {
		for (int i = 0; i < 7; i++) {
			media.add("Camera", i + ".png", 8, 8);
		}
		// a comment takes three pictures, a time machine post six
		int[][] cases = { { 2, 3 }, { 3, 6 } };
		String[] refusals = { "最多能上传3张图片", "最多能上传6张晒图" };
		for (int c = 0; c < cases.length; c++) {
			Intent intent = new Intent().putExtra("type", cases[c][0]).putExtra("flightId", 7);
			FlightWritePingLunActivity screen = open(intent);
			((TextView) screen.findViewById(R.id.write_pinglun_txt)).setText("好");
			pick(screen, 0, 0, 1);
			// the album opens again on what was picked, and adds to it
			pick(screen, 0, IntStream.range(2, cases[c][1] + 1).toArray());
			assertEquals(cases[c][1] + 1, FlightWritePingLunActivity.dataList.size());
			screen.findViewById(R.id.tv_activity_title_right).performClick();
			assertEquals(refusals[c], ShadowToast.getTextOfLatestToast());
		}
		// No case reaches an upload.
		assertEquals(0, backend.getStore().files.size());
	}

	/** The device's camera: Robolectric's, whose picture is the JPEG the test gives. */
	@Implements(Camera.class)
	public static class PictureCamera extends ShadowCamera {
		/**
		 * Set by the test before the camera takes a picture; it stays null if the test never sets
		 * it.
		 */
		static byte[] picture;
		@RealObject
		private Camera camera;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			// Only the JPEG callback is called, synchronously; the shutter and raw callbacks are
			// ignored.
			jpeg.onPictureTaken(picture, camera);
		}
	}

	@Test
	@Config(shadows = PictureCamera.class)
	public void cameraPictureIsSavedCroppedAndAdded() throws Exception {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// A 40x30 JPEG. The saved file reads back as 30x40, which shows it was turned a quarter.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		PictureCamera.picture = jpeg.toByteArray();
		Intent intent = new Intent().putExtra("type", 2).putExtra("flightId", 7);
		FlightWritePingLunActivity screen = open(intent);
		GridView photos = screen.findViewById(R.id.write_pinglun_photo);
		photos.getChildAt(0).findViewById(R.id.write_pinglun_item_img).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.flight_paizhao).performClick();
		IntentForResult toCamera = shadowOf(screen).getNextStartedActivityForResult();
		// The camera is requested with request code 2.
		assertEquals(2, toCamera.requestCode);

		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera.intent).setup().get();
		SurfaceView preview = (SurfaceView) ((ViewGroup) camera.findViewById(R.id.camera_surface_view)).getChildAt(0);
		FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// The fake holder's callbacks are called by hand, as if the preview surface had just been
		// created.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		camera.findViewById(R.id.camera_shot).performClick();
		// The first click takes the picture.
		camera.findViewById(R.id.camera_flash).performClick(); // now the confirm button
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		// the picture, turned upright, is written where the caller reads it and is in the album
		File file = new File(Environment.getExternalStorageDirectory() + CameraActivity.filename);
		Bitmap taken = BitmapFactory.decodeFile(file.getPath());
		assertEquals("30x40", taken.getWidth() + "x" + taken.getHeight());
		// The first row of the media store's image query must be the saved file.
		try (Cursor album = screen.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			assertTrue(album.moveToFirst());
			assertEquals(file.getPath(), album.getString(0));
		}

		// then the system's crop, which writes over the same file
		shadowOf(screen).receiveResult(toCamera.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
		IntentForResult toCrop = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", toCrop.intent.getAction());
		assertEquals(Uri.fromFile(file), toCrop.intent.getData());
		shadowOf(screen).receiveResult(toCrop.intent, Activity.RESULT_OK, null);
		// The list holds CameraActivity.filename itself, not the full path.
		assertEquals(Arrays.asList(CameraActivity.filename), FlightWritePingLunActivity.dataList);
		// One picture plus the add cell.
		assertEquals(1 + 1, photos.getCount());
	}
}
