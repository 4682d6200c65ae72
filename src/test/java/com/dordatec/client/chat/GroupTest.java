/*
 * Tests creating a group from ticked friends, inviting more friends into it, and each action on
 * the group settings screen, against a backend server that is started before each test and stopped
 * after it. The friend picker and the settings screen are built with Robolectric and driven
 * through their rows, buttons and dialogs. The resulting state is read back from the IM group and
 * chat managers and from the server's store. The tick helper waits for the picker's asynchronous
 * load before clicking a friend's check box.
 */
package com.dordatec.client.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dordatec.client.R;
import com.dordatec.client.base.view.MyHorizontalListView;
import com.dordatec.client.test.AppTestRunner;
import com.dordatec.client.test.Backend;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import calrebex.vo.base.chat.ChatGroupUserVO;
import stub.backend.BackendServer;

/** Creating a group with friends, inviting more, and the group's settings. */
@RunWith(AppTestRunner.class)
public class GroupTest {

	/**
	 * One server per test, created in setUp and stopped in tearDown.
	 */
	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Chat.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** Ticks the friend in row position of the friend list, once it is loaded. */
	private static void tick(Activity activity, int count, int position) throws Exception {
		ListView list = (ListView) activity.findViewById(R.id.groupchat_listview);
		Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count + 2);
		list.getAdapter().getView(position + 1, null, list).findViewById(R.id.myfriend_check_state).performClick();
	}

	/**
	 * Builds a member entry for the intent extras; the uid string must be numeric, or
	 * Integer.valueOf throws NumberFormatException.
	 */
	private static ChatGroupUserVO member(String uid, String name) {
		ChatGroupUserVO vo = new ChatGroupUserVO();
		vo.setUid(Integer.valueOf(uid));
		vo.setUserName(name);
		return vo;
	}

	@Test
	public void createAGroupWithAFriendThenInviteAnother() throws Exception {
		String me = Chat.signIn(backend, "13800000081");
		String li = Chat.user(backend, "小李", me).get("uid").getAsString();
		String wang = Chat.user(backend, "小王", me).get("uid").getAsString();
		// 小赵 is created with null in place of my uid, and the picker below is awaited with two
		// friends, not three.
		Chat.user(backend, "小赵", null);
		LaunchGroupChatActivity create = Robolectric.buildActivity(LaunchGroupChatActivity.class).setup().get();
		tick(create, 2, 0);
		// The title counter shows how many friends are ticked, here one.
		assertEquals("(1)", ((TextView) create.findViewById(R.id.tv_activity_title_right_two)).getText().toString());
		// Confirming creates the group and finishes the picker synchronously, so the group can be
		// read from the server right after.
		create.findViewById(R.id.tv_activity_title_right).performClick();
		assertTrue(create.isFinishing());
		EMGroup group = EMGroupManager.getInstance().getGroupsFromServer().get(0);
		// With no name given, the group takes the ticked friend's name, and its members list the
		// creator first.
		assertEquals("小李", group.getGroupName());
		assertEquals(Arrays.asList(me, li), group.getMembers());
		// inviting from the group settings lists only the friends not in the group yet
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchGroupChatActivity.class);
		// Passing a groupId with the current members, under the extra key "groupFrienfs" as
		// spelled, puts the picker in invite mode.
		intent.putExtra("groupId", group.getGroupId());
		intent.putExtra("groupFrienfs", new ArrayList<ChatGroupUserVO>(Arrays.asList(member(me, "我"), member(li, "小李"))));
		LaunchGroupChatActivity invite = Robolectric.buildActivity(LaunchGroupChatActivity.class, intent).setup().get();
		// Only 小王 is not yet a member, so a single friend is awaited and ticked.
		tick(invite, 1, 0);
		invite.findViewById(R.id.tv_activity_title_right).performClick();
		assertEquals(Arrays.asList(me, li, wang), group.getMembers());
	}

	@Test
	public void settingsRenameBlockRemoveClearPhotoAndDismiss() throws Exception {
		String me = Chat.signIn(backend, "13800000082");
		String li = Chat.user(backend, "小李", me).get("uid").getAsString();
		String wang = Chat.user(backend, "小王", me).get("uid").getAsString();
		EMGroup group = EMGroupManager.getInstance().createPrivateGroup("球局", "", new String[] { li, wang }, true);
		String id = group.getGroupId();
		// The true flag is passed because the target is a group id; this message is what the clear
		// button empties later.
		Chat.receive(li, id, "集合", true);
		// reached from the group chats' list
		ListView groups = (ListView) Robolectric.buildActivity(ChatGroupActivity.class).setup().get()
				.findViewById(R.id.chat_gourp_lv);
		Backend.await(() -> groups.getAdapter().getCount() == 1);
		List<ChatGroupUserVO> users = new ArrayList<ChatGroupUserVO>(
				Arrays.asList(member(me, "我"), member(li, "小李"), member(wang, "小王")));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatSettingActivity.class);
		// The cast selects the Serializable overload of putExtra; the list really is an ArrayList.
		intent.putExtra("groupId", id).putExtra("users", (ArrayList<ChatGroupUserVO>) users);
		ChatSettingActivity activity = Robolectric.buildActivity(ChatSettingActivity.class, intent).setup().get();
		TextView name = (TextView) activity.findViewById(R.id.chat_set_update_name_et);
		assertEquals("球局", name.getText().toString());
		// Tapping the name opens a dialog whose own field has the same id as the name, so it is
		// looked up in the dialog, not in the activity.
		name.performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.chat_set_update_name_et)).setText("周末球局");
		ShadowDialog.getLatestDialog().findViewById(R.id.chat_set_update_name_sure).performClick();
		// The rename comes back in the background, then both the shown name and the group's name
		// hold the new one.
		Backend.await(() -> "周末球局".equals(name.getText().toString()));
		assertEquals("周末球局", group.getGroupName());
		((ToggleButton) activity.findViewById(R.id.myToggle)).setChecked(true);
		assertTrue(group.isMsgBlocked());
		MyHorizontalListView members = (MyHorizontalListView) activity.findViewById(R.id.chat_friends_list);
		// the owner can't remove himself: he stays listed
		members.getOnItemLongClickListener().onItemLongClick(members, null, 0, 0);
		assertEquals("(3)", ((TextView) activity.findViewById(R.id.tv_activity_count)).getText().toString());
		// Position 2 is 小王; removing him leaves me and 小李, and the count drops to (2).
		members.getOnItemLongClickListener().onItemLongClick(members, null, 2, 2);
		assertEquals(Arrays.asList(me, li), group.getMembers());
		assertEquals("(2)", ((TextView) activity.findViewById(R.id.tv_activity_count)).getText().toString());
		activity.findViewById(R.id.chat_set_clear).performClick();
		assertEquals(0, EMChatManager.getInstance().getConversation(id).getMsgCount());
		// the photo: cropped, uploaded, then set as the group's
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The chosen picture is written from the server's stored file into the cache directory.
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			out.write(backend.getStore().file("home_match.png"));
		}
		// Starts a crop request; the test reads its output Uri and writes a different picture
		// there, acting as the crop result.
		activity.startPhotoZoom(Uri.fromFile(png));
		// the crop writes its picture where the request asks, and leaves the chosen one as it was
		Intent crop = shadowOf(activity).getNextStartedActivity();
		Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			out.write(backend.getStore().file("club.png"));
		}
		// Delivering RESULT_OK sends the cropped file to the server; the upload is awaited through
		// the groupPhotos record.
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
		assertTrue(Arrays.equals(backend.getStore().file("home_match.png"), Files.readAllBytes(png.toPath())));
		Backend.await(() -> backend.getStore().find("groupPhotos", "groupId", id) != null);
		String path = backend.getStore().find("groupPhotos", "groupId", id).get("path").getAsString();
		// The record's path must name a file the server actually stored.
		assertTrue(backend.getStore().files.containsKey(path));
		// Leaving as owner removes the group and its conversation.
		activity.findViewById(R.id.exit_chat_group).performClick();
		assertNull(EMGroupManager.getInstance().getGroup(id));
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(id));
	}
}
