/*
 * Robolectric tests of a captain managing a team through its detail screen, against a stub
 * backend. setUp signs in a member and then the captain, and stores one team with both as members.
 * The detail helper opens the team and waits until both members are shown; manage opens the
 * management dialog and clicks one entry. After each action the tests check the store directly:
 * removing a member, editing the team, and dissolving it, which only the captain may do.
 */
package com.dordatec.client.find.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import calrebex.vo.base.common.CDdinfoVO;
import stub.backend.BackendServer;

/** The captain's team management: remove a member, edit the team, dissolve it. */
@RunWith(AppTestRunner.class)
public class TeamManageTest {

	private BackendServer backend;
	/**
	 * Uids returned by signIn, and the id of the single seeded team.
	 */
	private int member, captain, teamId;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
		// Two sign-ins; the captain, signed in last, is the user the tests start as.
		member = Backend.signIn(backend, "13800000001").getPassport().getUid();
		captain = Backend.signIn(backend, "13800000002").getPassport().getUid();
		// Teams.add also stores the captain as the first member, so with the next line the team
		// has two members.
		teamId = Teams.add(backend, captain, "北大足球", "YDLX_0002", "北京大学", 39.91, 116.41).get("id").getAsInt();
		Teams.member(backend, teamId, member);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The team's detail, once its members are shown. */
	private TeamDetailsActivity detail() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class);
		intent.putExtra("teamId", teamId);
		TeamDetailsActivity activity = Robolectric.buildActivity(TeamDetailsActivity.class, intent).setup().get();
		// The member count loads from the backend; the text "2" means both member rows have
		// arrived.
		Backend.await(() -> "2".equals(((TextView) activity.findViewById(R.id.team_members_count)).getText().toString()));
		return activity;
	}

	/** Opens the management dialog of the detail and clicks one of its entries. */
	private static void manage(TeamDetailsActivity activity, int entry) {
		// This layout opens a dialog; ShadowDialog.getLatestDialog returns it so that the entry
		// inside can be clicked.
		activity.findViewById(R.id.team_dis_guanli_layout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(entry).performClick();
	}

	/**
	 * The captain removes the member from the member list, but the same action on the captain's
	 * own row is refused.
	 */
	@Test
	public void captainRemovesAMemberButNotHimself() throws Exception {
		TeamDetailsActivity activity = detail();
		activity.findViewById(R.id.detail_team_members).performClick();
		TeamMembersActivity members = Robolectric.buildActivity(TeamMembersActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		ListView list = (ListView) members.findViewById(R.id.team_members_listview);
		// The captain's row comes first, then the member's.
		assertEquals(Arrays.asList("(队长)", "(成员)"), Teams.texts(list, R.id.team_members_shenfen));

		// Row 1 is the member, and its menu action removes that member.
		list.getAdapter().getView(1, null, list).findViewById(R.id.ll_menu).performClick();
		Backend.await(() -> "移除队员成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, backend.getStore().table("teamMembers").size());
		assertEquals(Arrays.asList("(队长)"), Teams.texts(list, R.id.team_members_shenfen));

		// Row 0 is the captain; the same action must show the refusal and leave the store
		// unchanged.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ll_menu).performClick();
		Backend.await(() -> "队长不能退出战队".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, backend.getStore().table("teamMembers").size());
	}

	/**
	 * An edit changes name, sport and kind, and a second edit keeps the kind. A member's dissolve
	 * is refused, while the captain's removes the team and its members.
	 */
	@Test
	public void captainEditsAndDissolvesOnlyHisTeam() throws Exception {
		TeamDetailsActivity activity = detail();
		manage(activity, R.id.team_update_team);
		Intent edit = shadowOf(activity).getNextStartedActivity();
		// The update flag makes CreateTeamActivity open prefilled and titled 修改战队信息.
		assertTrue(edit.getBooleanExtra("isUpdate", false));
		CreateTeamActivity update = Robolectric.buildActivity(CreateTeamActivity.class, edit).setup().get();
		assertEquals("修改战队信息", ((TextView) update.findViewById(R.id.tv_activity_title)).getText().toString());
		assertEquals("北大足球", ((EditText) update.findViewById(R.id.team_name)).getText().toString());
		update.findViewById(R.id.new_team_sport_layout).performClick();
		ShadowActivity.IntentForResult request = shadowOf(update).getNextStartedActivityForResult();
		CDdinfoVO sport = new CDdinfoVO();
		sport.setSysCode("YDLX_0001");
		sport.setSysName("篮球");
		// Result code 4 with a CDdinfoVO under LaunchSport stands for the sport picker's answer;
		// the test builds that answer instead of opening the picker.
		shadowOf(update).receiveResult(request.intent, 4, new Intent().putExtra("LaunchSport", sport));
		((EditText) update.findViewById(R.id.team_name)).setText("");
		// An empty name is refused with a toast before anything is saved.
		update.findViewById(R.id.tv_activity_title_right).performClick();
		assertEquals("请输入您的队伍名称", ShadowToast.getTextOfLatestToast());
		((EditText) update.findViewById(R.id.team_name)).setText("北大篮球");
		((EditText) update.findViewById(R.id.team_phone)).setText("13912345678");
		// the kind "other", with its text typed after choosing it
		update.findViewById(R.id.new_team_other_tv).performClick();
		((EditText) update.findViewById(R.id.team_other)).setText("校友队");
		// Saving finishes the screen once the backend has answered, so waiting on isFinishing
		// means the store is updated.
		update.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(() -> update.isFinishing());
		JsonObject team = backend.getStore().find("teams", "id", teamId);
		assertEquals("北大篮球", team.get("teamName").getAsString());
		assertEquals("YDLX_0001", team.get("sportsType").getAsString());
		// The seeded kind was DWXZ_0002; choosing the other kind stores DWXZ_0001 together with
		// the typed text.
		assertEquals("DWXZ_0001", team.get("kind").getAsString());
		assertEquals("校友队", team.get("other").getAsString());
		// edited again, the team keeps its kind
		TeamDetailsActivity again = detail();
		manage(again, R.id.team_update_team);
		CreateTeamActivity second = Robolectric.buildActivity(CreateTeamActivity.class,
				shadowOf(again).getNextStartedActivity()).setup().get();
		// Saves at once, with the fields the screen was opened with.
		second.findViewById(R.id.tv_activity_title_right).performClick();
		Backend.await(() -> second.isFinishing());
		assertEquals("DWXZ_0001", team.get("kind").getAsString());

		// a member cannot dissolve the team
		Teams.as(member);
		// As the member, the dissolve entry must show the captain-only toast and leave the team
		// stored.
		TeamDetailsActivity seen = detail();
		manage(seen, R.id.team_dissolve);
		Backend.await(() -> "只有队长可以管理战队".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, backend.getStore().table("teams").size());

		Teams.as(captain);
		// The first detail screen, still open, is used again as captain; a successful dissolve
		// finishes it.
		manage(activity, R.id.team_dissolve);
		Backend.await(() -> activity.isFinishing());
		assertEquals("删除战队成功", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.getStore().table("teams").isEmpty());
		// Dissolving also removes the team's member rows.
		assertTrue(backend.getStore().table("teamMembers").isEmpty());
	}
}
