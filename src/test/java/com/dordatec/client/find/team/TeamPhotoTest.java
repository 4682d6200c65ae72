/*
 * Robolectric test of team photos on the team detail screen, against a stub backend. The captain
 * is signed in and owns one team, and external storage is reported as mounted. addPhotos walks the
 * upload path: the grid's last cell opens the upload screen, whose first cell opens a popup, whose
 * album entry is started for a result. That result is faked by setting the screen's static
 * dataList before delivering RESULT_OK. The test checks stored rows and files, the refusal past
 * five photos, and delete mode on long press.
 */
package com.dordatec.client.find.team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.dordatec.client.R;
import com.dordatec.client.fight.FlightWritePingLunActivity;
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
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

/** Team photos: the captain adds photos from the detail's grid (5 at most) and deletes one. */
@RunWith(AppTestRunner.class)
public class TeamPhotoTest {

	private BackendServer backend;
	/**
	 * Id of the one seeded team.
	 */
	private int teamId;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		int captain = Backend.signIn(backend, "13800000002").getPassport().getUid();
		teamId = Teams.add(backend, captain, "北大足球", "YDLX_0002", "北京大学", 39.91, 116.41).get("id").getAsInt();
		// Reports external storage as mounted to the screens under test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Writes a 20×20 PNG into the app's cache directory and returns its path, giving the upload a
	 * real file to read.
	 */
	private static String picture(String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/** Taps the grid's add cell and picks these pictures in the album; returns the upload screen. */
	private static FlightWritePingLunActivity addPhotos(TeamDetailsActivity detail, List<String> chosen) {
		GridView grid = (GridView) detail.findViewById(R.id.team_dis_grid);
		// The add cell is the grid's last item, after any photos.
		int add = grid.getAdapter().getCount() - 1;
		grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
		Intent intent = shadowOf(detail).getNextStartedActivity();
		// The detail must start the upload screen with type 4.
		assertEquals(4, intent.getIntExtra("type", 0));
		FlightWritePingLunActivity write = Robolectric.buildActivity(FlightWritePingLunActivity.class, intent).setup().get();
		GridView photos = (GridView) write.findViewById(R.id.write_pinglun_photo);
		photos.getAdapter().getView(0, null, photos).findViewById(R.id.write_pinglun_item_img).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.flight_xiangce).performClick();
		ShadowActivity.IntentForResult album = shadowOf(write).getNextStartedActivityForResult();
		// what the album hands back
		FlightWritePingLunActivity.dataList = new ArrayList<String>(chosen);
		// The result carries no data; the paths travel in the static list set just before, so that
		// list must be set first.
		shadowOf(write).receiveResult(album.intent, Activity.RESULT_OK, new Intent());
		// Submits the upload; callers then wait on isFinishing or read the toast.
		write.findViewById(R.id.tv_activity_title_right).performClick();
		return write;
	}

	/**
	 * Four photos are stored and shown, the one place left refuses two more, and a delete in
	 * long-press mode removes one photo.
	 */
	@Test
	public void captainAddsPhotosUpToFiveAndDeletesOne() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class);
		intent.putExtra("teamId", teamId);
		ActivityController<TeamDetailsActivity> controller = Robolectric.buildActivity(TeamDetailsActivity.class, intent).setup();
		TeamDetailsActivity detail = controller.get();
		GridView grid = (GridView) detail.findViewById(R.id.team_dis_grid);
		// With no photos, the grid holds only its add cell.
		Backend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);

		List<String> four = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			four.add(picture("p" + i + ".png"));
		}
		FlightWritePingLunActivity write = addPhotos(detail, four);
		Backend.await(() -> write.isFinishing());
		assertEquals(4, backend.getStore().table("teamPhotos").size());
		JsonObject photo = backend.getStore().table("teamPhotos").get(0);
		// Exactly one stored file key equals the photo row's path, so the row points at an
		// uploaded file.
		assertEquals(1, backend.getStore().files.keySet().stream().filter(photo.get("path").getAsString()::equals).count());
		// Pausing and resuming makes the detail reload; afterwards the grid holds the four photos
		// plus the add cell.
		controller.pause().resume();
		Backend.await(() -> grid.getAdapter().getCount() == 5);

		// one more place: two pictures are refused on the screen
		FlightWritePingLunActivity more = addPhotos(detail, List.of(picture("p4.png"), picture("p5.png")));
		// With five at most and four stored, 5 − 4 = 1 place is left, so two chosen pictures are
		// refused with this count.
		assertEquals("最多还能上传1张晒图", ShadowToast.getTextOfLatestToast());
		// After the refusal, the upload screen is closed by hand.
		more.finish();

		// the captain's long press starts delete mode; a delete takes the photo off the grid
		View first = grid.getAdapter().getView(0, null, grid);
		// Calls the long-click listener directly with the first cell at position 0.
		grid.getOnItemLongClickListener().onItemLongClick(grid, first, 0, 0);
		// The cell is built again after the long press so that it reflects delete mode.
		first = grid.getAdapter().getView(0, null, grid);
		assertEquals(View.VISIBLE, first.findViewById(R.id.flight_gv_item_delete).getVisibility());
		first.findViewById(R.id.flight_gv_item_delete).performClick();
		// Five cells become four: three photos and the add cell.
		assertEquals(4, grid.getAdapter().getCount());
		// After the delete, the grid leaves delete mode.
		assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.flight_gv_item_delete).getVisibility());
	}
}
