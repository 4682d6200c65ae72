/*
 * Tests the team detail screen against the stub backend. setUp signs in a viewer and then a
 * captain and stores a team led by the captain; each test then chooses who is signed in. In the
 * first test the viewer asks to join, and the captain agrees in the message centre, fed with the
 * stored message. The viewer then sees the member status, invites friends and leaves. The second
 * test clears the sign-in and checks that a visitor sees the team and is sent to the login screen
 * on joining.
 */
package com.dordatec.client.find.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.fight.InviteFriendsActivity;
import com.dordatec.client.personcenter.MessageCenterActivity;
import com.dordatec.client.regist.RegistLoginActivity;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import calrebex.vo.base.find.team.CPlayerVO;
import calrebex.vo.base.personal.CMsgCenterResult;
import calrebex.vo.base.personal.CMsgCenterVO;
import stub.backend.BackendServer;

/** Team detail: the viewer's status, a join request the captain agrees to, leaving. */
@RunWith(AppTestRunner.class)
public class TeamDetailTest {

	private BackendServer backend;
	private int viewer, captain, teamId;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		viewer = Backend.signIn(backend, "13800000001").getPassport().getUid();
		// The captain signs in last, so after setUp the app is signed in as the captain until a
		// test calls Teams.as.
		captain = Backend.signIn(backend, "13800000002").getPassport().getUid();
		teamId = Teams.add(backend, captain, "北大足球", "YDLX_0002", "北京大学", 39.91, 116.41).get("id").getAsInt();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private ActivityController<TeamDetailsActivity> detail() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class);
		intent.putExtra("teamId", teamId);
		// The distance extra "1.2345" is shown as "1.23km".
		intent.putExtra("distance", "1.2345");
		return Robolectric.buildActivity(TeamDetailsActivity.class, intent).setup();
	}

	private static String text(TeamDetailsActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void joinRequestTheCaptainAgreesToThenLeave() throws Exception {
		// Teams.as switches the app to the viewer before the screen is built.
		Teams.as(viewer);
		ActivityController<TeamDetailsActivity> controller = detail();
		TeamDetailsActivity activity = controller.get();
		// the layout's own word is 申请加入 too: wait for the members, which come after the detail
		Backend.await(() -> "1".equals(text(activity, R.id.team_members_count)));
		assertEquals("申请加入", text(activity, R.id.team_no_self_tv));
		assertEquals("北大足球", text(activity, R.id.team_name));
		assertEquals("1.23km", text(activity, R.id.team_distance));
		assertEquals("足球", text(activity, R.id.team_sport_name));

		activity.findViewById(R.id.team_no_self_tv_layout).performClick();
		// The button text turns to 已申请 once the backend accepts the request.
		Backend.await(() -> "已申请".equals(text(activity, R.id.team_no_self_tv)));
		assertEquals("申请加入战队成功", ShadowToast.getTextOfLatestToast());

		// the captain sees it in the message centre (type "4") and agrees
		JsonObject message = backend.getStore().find("messages", "recipient", captain);
		assertEquals("4", message.get("type").getAsString());
		Teams.as(captain);
		MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
		CMsgCenterResult result = new CMsgCenterResult();
		// the message list answers the stored row as a CMsgCenterVO
		result.setMessage(Arrays.asList(new Gson().fromJson(message, CMsgCenterVO.class)));
		// The message list is fed the stored row directly through showResult, not through a
		// backend load.
		centre.showResult(result);
		ListView messages = (ListView) centre.findViewById(R.id.message_listview);
		// The row is built at adapter position 1, the row whose agree button is clicked.
		View row = messages.getAdapter().getView(1, null, messages);
		assertEquals(View.VISIBLE, row.findViewById(R.id.agree_attend).getVisibility());
		row.findViewById(R.id.agree_attend).performClick();
		Backend.await(() -> "同意加入战队成功".equals(ShadowToast.getTextOfLatestToast()));
		// Agreeing adds the viewer to the teamMembers table next to the captain, and removes the
		// captain's message.
		assertEquals(2, backend.getStore().table("teamMembers").size());
		assertNull(backend.getStore().find("messages", "recipient", captain));

		// now a member: the button leaves the team
		Teams.as(viewer);
		// Pausing and resuming the detail makes it load again as the viewer, now a member.
		controller.pause().resume();
		Backend.await(() -> "退出战队".equals(text(activity, R.id.team_no_self_tv)));
		assertEquals("2", text(activity, R.id.team_members_count));
		// inviting friends hands the members on, the first one naming the team
		activity.findViewById(R.id.invite_friends).performClick();
		Intent invite = shadowOf(activity).getNextStartedActivity();
		assertEquals(InviteFriendsActivity.class.getName(), invite.getComponent().getClassName());
		// The invite screen is started with activityNum 4 and the team's members under "teamUser".
		assertEquals(4, invite.getIntExtra("activityNum", 0));
		List<?> players = (List<?>) invite.getSerializableExtra("teamUser");
		assertEquals(2, players.size());
		assertEquals(teamId, ((CPlayerVO) players.get(0)).getTeamId().intValue());

		// The same button now leaves the team, taking the member count back to 1.
		activity.findViewById(R.id.team_no_self_tv_layout).performClick();
		Backend.await(() -> "申请加入".equals(text(activity, R.id.team_no_self_tv)));
		assertEquals("1", text(activity, R.id.team_members_count));
	}

	/** A visitor who is not signed in (the team opened from a play's page) sees it; joining asks for a login. */
	@Test
	public void visitorNotSignedInSeesTheTeamAndIsAskedToLogIn() throws Exception {
		// Sign-in is cleared both in the static passport and in the base info's token.
		StaticConstant.userInfoResult = null;
		StaticConstant.getBaseInfo(RuntimeEnvironment.getApplication()).setToken(null);
		TeamDetailsActivity activity = detail().get();
		Backend.await(() -> "1".equals(text(activity, R.id.team_members_count)));
		assertEquals("北大足球", text(activity, R.id.tv_activity_title));
		assertEquals("申请加入", text(activity, R.id.team_no_self_tv));
		activity.findViewById(R.id.team_no_self_tv_layout).performClick();
		// Joining without a sign-in starts the login screen.
		assertEquals(RegistLoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
