package com.dordatec.client.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.dordatec.client.R;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.common.CYzFileVO;
import stub.backend.BackendServer;

/** Photos on a play: the owner adds them (5 at most), views and deletes them; others view them. */
@RunWith(AppTestRunner.class)
public class PlayShowsTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private FlightDetailsActivity open(int id, int photos) throws Exception {
		FlightDetailsActivity detail = Robolectric.buildActivity(FlightDetailsActivity.class,
				new Intent().putExtra("flightID", id)).setup().get();
		GridView grid = detail.findViewById(R.id.flight_gv);
		Backend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= photos && photos > 0
				|| !Plays.text(detail, R.id.people_chagllege_number).isEmpty() && photos == 0);
		return detail;
	}

	/** Picks pictures on the write screen, as the album leaves them, and sends them. */
	private static FlightWritePingLunActivity send(Intent intent, int pictures) throws Exception {
		FlightWritePingLunActivity write = Robolectric.buildActivity(FlightWritePingLunActivity.class, intent)
				.setup().get();
		FlightWritePingLunActivity.dataList = new ArrayList<String>();
		for (int i = 0; i < pictures; i++) {
			FlightWritePingLunActivity.dataList.add(Plays.picture("show" + i + ".png").getPath());
		}
		write.findViewById(R.id.tv_activity_title_right).performClick();
		return write;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void ownerAddsViewsAndDeletesPhotos() throws Exception {
		int owner = Backend.signIn(backend, "13800000001").getPassport().getUid();
		int id = Plays.play(backend, owner, "周末篮球赛", "YDLX_0001", 39.9, 116.4).get("id").getAsInt();

		// the add cell opens the write screen for photos; the photos come back to the detail
		FlightDetailsActivity detail = open(id, 0);
		GridView grid = detail.findViewById(R.id.flight_gv);
		grid.performItemClick(null, 0, 0);
		Intent add = shadowOf(detail).getNextStartedActivity();
		FlightWritePingLunActivity write = send(add, 2);
		Backend.await(write::isFinishing);
		assertEquals(2, Plays.rows(backend, "playShows", "typeId", id).size());
		assertEquals(5, shadowOf(write).getResultCode());
		assertEquals(2, ((List<CYzFileVO>) shadowOf(write).getResultIntent().getSerializableExtra("showList")).size());

		// more than 5 in all: the screen refuses, and so does the backend when the screen's count is old
		FlightWritePingLunActivity tooMany = send(new Intent(add).putExtra("newNum", 2), 4);
		assertEquals("最多还能上传3张晒图", ShadowToast.getTextOfLatestToast());
		send(new Intent(add).putExtra("newNum", 0), 4);
		Backend.await(() -> "最多只能上传5张图片".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, Plays.rows(backend, "playShows", "typeId", id).size());
		tooMany.finish();

		// the owner views and deletes a photo
		FlightDetailsActivity again = open(id, 2);
		((GridView) again.findViewById(R.id.flight_gv)).performItemClick(null, 0, 0);
		ShowPhotoActivity photo = Robolectric.buildActivity(ShowPhotoActivity.class,
				shadowOf(again).getNextStartedActivity()).setup().get();
		assertEquals("删除", Plays.text(photo, R.id.tv_activity_title_right));
		photo.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(() -> Plays.rows(backend, "playShows", "typeId", id).size() == 1);

		// another user may only save it (MediaStore's insert cannot decode in Robolectric's legacy graphics)
		Backend.signIn(backend, "13800000002");
		FlightDetailsActivity other = open(id, 1);
		((GridView) other.findViewById(R.id.flight_gv)).performItemClick(null, 0, 0);
		ShowPhotoActivity view = Robolectric.buildActivity(ShowPhotoActivity.class,
				shadowOf(other).getNextStartedActivity()).setup().get();
		assertEquals("保存", Plays.text(view, R.id.tv_activity_title_right));

		// the connection drops while a photo goes up: the spinner goes and the failure shows
		backend.stop();
		send(add, 1);
		Backend.await(() -> "图片上传失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** After a delete the pager shows the first photo again, and the next delete removes that one. */
	@Test
	public void ownerDeletesAfterSwipingToAnotherPhoto() throws Exception {
		int owner = Backend.signIn(backend, "13800000001").getPassport().getUid();
		int id = Plays.play(backend, owner, "周末篮球赛", "YDLX_0001", 39.9, 116.4).get("id").getAsInt();
		ArrayList<CYzFileVO> photos = new ArrayList<CYzFileVO>();
		for (int i = 0; i < 2; i++) {
			JsonObject row = new JsonObject();
			row.addProperty("id", backend.getStore().nextId());
			row.addProperty("typeId", id);
			backend.getStore().table("playShows").add(row);
			CYzFileVO photo = new CYzFileVO();
			photo.setId(row.get("id").getAsInt());
			photo.setPath("show" + i + ".png");
			photos.add(photo);
		}
		int first = photos.get(0).getId();
		ShowPhotoActivity photo = Robolectric.buildActivity(ShowPhotoActivity.class,
				new Intent().putExtra("isSelfFlight", true).putExtra("Show", photos)).setup().get();
		((ViewPager) photo.findViewById(R.id.flight_show_photo_vp)).setCurrentItem(1);
		photo.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(() -> Plays.rows(backend, "playShows", "typeId", id).size() == 1);
		assertEquals(first, Plays.rows(backend, "playShows", "typeId", id).get(0).get("id").getAsInt());
		photo.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(() -> Plays.rows(backend, "playShows", "typeId", id).isEmpty());
		assertTrue(photo.isFinishing());
	}
}
