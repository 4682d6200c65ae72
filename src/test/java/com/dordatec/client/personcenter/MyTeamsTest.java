/*
 * Tests the personal centre's team screen against a fresh stub backend for each test. setUp signs
 * one user in, creates a second user and adds three teams: one owned by the signed-in user and
 * two, of different sports, owned by the other. The first test joins the other user's teams one at
 * a time from the join tab. It checks the toast, the message stored for the team owner and the
 * empty state after the last join. The second test checks the sport tiles and that a name search
 * drops the sport filter.
 */
package com.dordatec.client.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.dordatec.client.R;
import com.dordatec.client.find.team.Teams;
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

import java.util.Arrays;
import java.util.List;

import stub.backend.BackendServer;

/** The personal centre's teams: my teams (by sport, searched) and the join tab. */
@RunWith(AppTestRunner.class)
public class MyTeamsTest {

	private BackendServer backend;
	/**
	 * me is the signed-in user whose teams the screen lists; other only owns teams and receives
	 * join messages.
	 */
	private int me, other;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		me = Backend.signIn(backend, "13800000001").getPassport().getUid();
		other = Teams.user(backend, "老张");
		Teams.add(backend, me, "风之队", "YDLX_0001", "清华大学", null, null);
		// Its sport code differs from the other two teams, which share YDLX_0001; the sport-tile
		// test relies on this.
		Teams.add(backend, other, "北大足球", "YDLX_0002", "北京大学", null, null);
		Teams.add(backend, other, "北大篮球", "YDLX_0001", "北京大学", null, null);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private static List<String> names(MyTeemActivity activity) {
		// Collects every row's team name in list order, so equality checks against a list also
		// check the order.
		return Teams.texts((ListView) activity.findViewById(R.id.my_teem_listview), R.id.teem_name);
	}

	@Test
	public void myTeamsThenAJoinRequestFromTheJoinTab() throws Exception {
		MyTeemActivity activity = Robolectric.buildActivity(MyTeemActivity.class).setup().get();
		// At first, my teams holds only the team this user created.
		Backend.await(() -> names(activity).equals(Arrays.asList("风之队")));

		activity.findViewById(R.id.join_army).performClick();
		// The join tab lists the two teams owned by other.
		Backend.await(() -> names(activity).size() == 2);
		ListView list = (ListView) activity.findViewById(R.id.my_teem_listview);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.add_teem_text).getVisibility());
		row.findViewById(R.id.add_teem_text).performClick();
		// The joined team leaves the join tab and only 北大篮球 remains, so the team at position 0 was
		// 北大足球.
		Backend.await(() -> names(activity).equals(Arrays.asList("北大篮球")));
		assertEquals("加入队伍成功", ShadowToast.getTextOfLatestToast());
		// Joining stores a message addressed to the team owner, with type "4" and the joiner's uid
		// as its source.
		JsonObject message = backend.getStore().find("messages", "recipient", other);
		assertEquals("4", message.get("type").getAsString());
		assertEquals(me, message.get("source").getAsInt());

		// joining the last one leaves an empty tab and no loading dialog
		list.getAdapter().getView(0, null, list).findViewById(R.id.add_teem_text).performClick();
		Backend.await(() -> activity.findViewById(R.id.no_data_my_teem).getVisibility() == View.VISIBLE);
		// The loading dialog must be closed even when the reload comes back empty.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void myTeamsBySportAndBySearch() throws Exception {
		// Makes me a member of other's football team, so my teams holds two: my own team and that
		// one.
		Teams.member(backend, backend.getStore().find("teams", "teamName", "北大足球").get("id").getAsInt(), me);
		MyTeemActivity activity = Robolectric.buildActivity(MyTeemActivity.class).setup().get();
		Backend.await(() -> names(activity).size() == 2);

		activity.findViewById(R.id.view_two_type_image).performClick(); // 足球
		Backend.await(() -> names(activity).equals(Arrays.asList("北大足球")));
		// No team has the fourth tile's sport, so the empty view shows and the list is hidden.
		activity.findViewById(R.id.view_four_type_image).performClick(); // 跑步: none
		Backend.await(() -> activity.findViewById(R.id.no_data_my_teem).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.my_teem_listview).getVisibility());

		// the search drops the sport
		AutoCompleteTextView search = (AutoCompleteTextView) activity.findViewById(R.id.my_teem_search_editext);
		search.requestFocus();
		shadowOf(activity).setCurrentFocus(search);
		search.setText("风");
		// Both the down and the up event of Enter are sent, as a real key press would send them.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		Backend.await(() -> activity.findViewById(R.id.my_teem_listview).getVisibility() == View.VISIBLE);
		// Only the name match is listed although the fourth tile was still selected, which shows
		// the search ignores the sport.
		assertEquals(Arrays.asList("风之队"), names(activity));
	}
}
