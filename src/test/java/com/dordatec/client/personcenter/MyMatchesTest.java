/*
 * Drives the two personal-centre match screens against a stub backend that is started for each
 * test and stopped after it. setUp signs one user in and writes two matches and three sign-ups
 * straight into the store. Two of the sign-ups belong to that user, one of each signup type, and
 * the third belongs to the next uid, so both screens must leave it out. MatchMessageActivity is
 * checked for row order, the sport filter, the name search and opening a match. MyMatchActivity is
 * checked for the rows of the uid passed in its intent and for opening a match. Lists load
 * asynchronously, so each check on a list first waits through Backend.await.
 */
package com.dordatec.client.personcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.competition.MatchDetailsActivity;
import com.dordatec.client.competition.NewCompetitionDetailsActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import calrebex.vo.base.personal.CPersonalVO;
import stub.backend.BackendServer;

/** My matches: the user's individual and team sign-ups, by sport and by name; a row opens its match. */
@RunWith(AppTestRunner.class)
public class MyMatchesTest {

	/**
	 * The stub server for one test; the tables the helpers fill belong to its store.
	 */
	private BackendServer backend;
	private int uid;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		// MatchMessageActivity is started with no extras, so the user signed in here is the one
		// whose sign-ups it must list.
		uid = Backend.signIn(backend, "13800000003").getPassport().getUid();
		// matches and sign-ups as the matches area stores them
		match(50, "北京业余篮球联赛", "BSLX_0001");
		match(51, "上海足球友谊赛", "BSLX_0002");
		signup(60, 50, uid, "BMFS_0001");
		signup(61, 51, uid, "BMFS_0002");
		// Owned by uid + 1, a different user, so both screens must show two rows, not three.
		signup(62, 51, uid + 1, "BMFS_0001");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Adds one match row with every field the screens read filled in; only id, name and sport
	 * differ between the two matches.
	 */
	private void match(int id, String name, String sport) {
		JsonObject match = new JsonObject();
		match.addProperty("id", id);
		match.addProperty("matchName", name);
		match.addProperty("matchPath", "match.png");
		match.addProperty("matchLogo", "match.png");
		match.addProperty("startDate", "2027-05-01");
		match.addProperty("endDate", "2027-05-20");
		match.addProperty("provinceMeaning", "北京");
		match.addProperty("cityMeaning", "北京市");
		match.addProperty("areaMeaning", "朝阳区");
		match.addProperty("matchStatus", "即将开赛");
		match.addProperty("sportsType", sport);
		match.addProperty("registrationFee", 100.0);
		backend.getStore().table("matches").add(match);
	}

	/**
	 * Links a user to a match; each sign-up gets the same verifyStatus, so only the owner and the
	 * signupType tell them apart.
	 */
	private void signup(int id, int matchId, int owner, String type) {
		JsonObject signup = new JsonObject();
		signup.addProperty("id", id);
		signup.addProperty("matchId", matchId);
		signup.addProperty("uid", owner);
		signup.addProperty("signupType", type);
		signup.addProperty("verifyStatus", "BMSH_0004");
		backend.getStore().table("matchSignups").add(signup);
	}

	private static String name(ListView list, int position) {
		// Passing null as the convert view makes the adapter build a fresh row, so the text
		// reflects its current data.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.match_fir_name)).getText().toString();
	}

	@Test
	public void matchMessageListsSignUpsBySportAndName() throws Exception {
		MatchMessageActivity activity = Robolectric.buildActivity(MatchMessageActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.my_teem_listview);
		// The adapter can still be null before the first reply arrives, so it is checked before
		// counting.
		Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// individual sign-ups first, then team ones
		assertEquals("北京业余篮球联赛", name(list, 0));
		assertEquals("上海足球友谊赛", name(list, 1));
		// the basketball tile
		activity.findViewById(R.id.view_two_type_image).performClick();
		// The sport filter reloads the list, so the test waits for the count to drop instead of
		// asserting at once.
		Backend.await(() -> list.getAdapter().getCount() == 1);
		assertEquals("北京业余篮球联赛", name(list, 0));
		// all sports, by name
		activity.findViewById(R.id.view_one_type_image).performClick();
		Backend.await(() -> list.getAdapter().getCount() == 2);
		TextView search = (TextView) activity.findViewById(R.id.my_teem_search_editext);
		search.setText("足球");
		// The activity's current focus is set to the search field before Enter is sent, as it
		// would be after the user typed there.
		shadowOf(activity).setCurrentFocus(search);
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		// Both the count and the name are awaited, so the one-row basketball result left from the
		// earlier filter cannot satisfy the wait.
		Backend.await(() -> list.getAdapter().getCount() == 1 && name(list, 0).equals("上海足球友谊赛"));
		// The click goes to the row's inner item view rather than through the ListView, so the
		// started intent is read from the application's shadow.
		list.getAdapter().getView(0, null, list).findViewById(R.id.my_match_fire_message_item).performClick();
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MatchDetailsActivity.class.getName(), detail.getComponent().getClassName());
		// 51 is the football match's id from setUp.
		assertEquals(51, detail.getIntExtra("matchID", 0));
	}

	@Test
	public void myMatchListsTheProfileUsersSignUpsAndOpensOne() throws Exception {
		// Only the uid is set on the profile object; the screen lists that uid's sign-ups.
		CPersonalVO vo = new CPersonalVO();
		vo.setUid(uid);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMatchActivity.class).putExtra("cPersonalVO", vo);
		MyMatchActivity activity = Robolectric.buildActivity(MyMatchActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.match_listview);
		Backend.await(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("上海足球友谊赛", ((TextView) row.findViewById(R.id.match_name)).getText().toString());
		// The stored start and end dates, written with dashes, are shown with dots and joined by a
		// long dash.
		assertEquals("2027.05.01—2027.05.20", ((TextView) row.findViewById(R.id.match_time)).getText().toString());
		// Position 1 is the football match, the row whose texts were just checked; the id argument
		// is also 1.
		list.performItemClick(row, 1, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		// Unlike MatchMessageActivity, a row here opens NewCompetitionDetailsActivity, still with
		// matchID 51.
		assertEquals(NewCompetitionDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(51, detail.getIntExtra("matchID", 0));
	}
}
