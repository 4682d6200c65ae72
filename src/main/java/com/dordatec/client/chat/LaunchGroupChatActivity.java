/*
 * Lets the user pick friends and then either create a new private chat group or add them to an
 * existing group. onCreate reads an optional member list and group id from the intent. onResume
 * requests the friend list through InviteChatFriendsControlelr when none is loaded, and showResult
 * binds that list, leaving out friends who are already in the group. AddFriendMess stores the
 * current selection, and the static sendFriendsCount writes its size into the title label. The
 * confirm button then creates a group when no member list was passed, or adds or invites the
 * selection into groupId.
 */
package com.dordatec.client.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.BaseListView;
import com.dordatec.client.chat.adapter.InviteChatfriendsAdapter;
import com.dordatec.client.chat.controller.InviteChatFriendsControlelr;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.chat.ChatGroupUserVO;
import calrebex.vo.base.friend.CFriendVO;
import calrebex.vo.base.personal.CPFriendListResult;
import calrebex.vo.base.personal.CPersonalParam;

/**
 * 描述：发起群聊界面
 * 
 * */
public class LaunchGroupChatActivity extends CalreBexBaseActivity implements View.OnClickListener{
	private ImageView iv_activity_title_left;
	private static TextView tv_activity_title_right_two;
	private BaseListView groupchat_listview;
	private TextView tv_activity_title_right,tv_activity_title;
	private List<CFriendVO> friendList;
	private InviteChatFriendsControlelr controlelr;
	/**
	 * Starts empty, so a confirm with nothing selected creates a group containing only the current
	 * user.
	 */
	private List<CFriendVO> selectFriends = new ArrayList<CFriendVO>();
	private List<ChatGroupUserVO> groupFriends;
	private String groupId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch_groupchat);
		// A null list puts onClick into create-new-group mode; showResult also treats an empty
		// list as having nothing to filter out.
		groupFriends = (List<ChatGroupUserVO>) getIntent().getSerializableExtra("groupFrienfs");
		groupId = getIntent().getStringExtra("groupId");
		initView();
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setOnClickListener(this);
		tv_activity_title_right.setText("确定");
		// The field is static so the static sendFriendsCount can reach it. It holds the view of
		// the instance that ran initView most recently, until that instance is destroyed.
		tv_activity_title_right_two = (TextView) findViewById(R.id.tv_activity_title_right_two);
		tv_activity_title_right_two.setText("(0)");
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("发起群聊天");
		groupchat_listview = (BaseListView) findViewById(R.id.groupchat_listview);
	}
	
	@Override
	protected void onResume() {
		// The request is sent only while no friends are loaded, so resuming after a non-empty load
		// does not fetch the list again.
		if(friendList == null||friendList.size()==0){
			getDate();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The static field is cleared only if it still points at this instance's label, so
		// destroying an older screen leaves a newer one's label in place; once it is cleared,
		// sendFriendsCount does nothing.
		if (tv_activity_title_right_two == findViewById(R.id.tv_activity_title_right_two)) {
			tv_activity_title_right_two = null;
		}
		super.onDestroy();
	}
	
	/**
	 * [发送请求]
	 * 
	 */
	private void getDate(){
		CPersonalParam cPersonalParam = new CPersonalParam();
		controlelr = new InviteChatFriendsControlelr(this);
		// Reads the logged-in user's uid from StaticConstant.userInfoResult, which must be set
		// before this screen resumes.
		cPersonalParam.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		controlelr.getDate(cPersonalParam);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(LaunchGroupChatActivity.this);
			break;
		case R.id.tv_activity_title_right:
			
			// The button is disabled before the group calls so repeated taps cannot run them
			// twice; it is enabled again if a call fails. Both branches finish the activity once
			// their call succeeds.
			tv_activity_title_right.setEnabled(false);
			
			if (groupFriends == null) {
				showProgressDialog(false);
				if (selectFriends.size() != 0) {
					// Member ids are the selected friends' uids as strings, kept in selection
					// order.
					String[] members = new String[selectFriends.size()];
					String name = "";
					for (int i = 0; i < selectFriends.size(); i++) {
						members[i] = selectFriends.get(i).getUid().toString();
						// Only the first three selected names go into the group name. A comma
						// follows each one except the last name used.
						if (i < 3) {
							name = name + selectFriends.get(i).getUserName();
							if (i != selectFriends.size() - 1 && i != 2) {
								name = name + ",";
							}
						}
					}
					// The name is capped at 10 characters. For example, "Anna", "Bob", "Cy" and
					// "Dee" build "Anna,Bob,Cy" (11 characters), which is cut to "Anna,Bob,C".
					if (name.length() > 10) {
						name = name.substring(0, 10);
					}
					try {
						// 创建私有群
						EMGroupManager.getInstance().createPrivateGroup(name, "没简介",
								members, true);

					} catch (EaseMobException e) {
						e.printStackTrace();
						removeProgressDialog();
						tv_activity_title_right.setEnabled(true);
						showToast("创建群聊失败！");
						return;
					}

				} else {
					// With no friend selected, the group is named after the current user's
					// getUsernameY value and gets null as its member list.
					try {
						// 创建私有群
						EMGroupManager.getInstance().createPrivateGroup(
								StaticConstant.userInfoResult.getPassport().getUsernameY(),
								"没简介", null, true);

					} catch (EaseMobException e) {
						e.printStackTrace();
						removeProgressDialog();
						tv_activity_title_right.setEnabled(true);
						showToast("创建群聊失败！");
						return;
					}

				}

				removeProgressDialog();
				showToast("创建群聊成功！");
				ChatGroupActivity.num = 0;

			}else{
				// Existing-group mode: every selected uid is passed to groupId, with no name
				// built.
				String[] members = new String[selectFriends.size()];
				for (int i = 0; i < selectFriends.size(); i++) {
					members[i] = selectFriends.get(i).getUid().toString();
				}
				try {
					// If the current user owns the group, the members are added directly;
					// otherwise each one only receives an invitation.
					if (EMGroupManager.getInstance().getGroup(groupId).getOwner().equals(StaticConstant.userInfoResult.getPassport().getUid().toString())) {
						EMGroupManager.getInstance().addUsersToGroup(groupId, members);
					} else {
						EMGroupManager.getInstance().inviteUser(groupId, members, null);
					}
				} catch (EaseMobException e) {
					e.printStackTrace();
					tv_activity_title_right.setEnabled(true);
					showToast("邀请群成员失败！");
					return;
				}
				showToast("邀请群成员成功！");
			}

			LaunchGroupChatActivity.this.finish();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 描述：[显示结果]
	 * @param cFriendlistResult
	 *
	 */
	public void showResult(CPFriendListResult cFriendlistResult) {
		// The list held by the result is kept and changed in place below.
		friendList=cFriendlistResult.getFriendList();
		
		if(groupFriends == null || groupFriends.size() == 0){
			// 创建ListView适配器
			InviteChatfriendsAdapter baseAdapter = new InviteChatfriendsAdapter(this,friendList);
			this.groupchat_listview.setAdapter(baseAdapter);
		}else{
			// 去掉已在群里的好友
			for (int i = 0; i < friendList.size(); i++) {
				for(int j = 0; j < groupFriends.size(); j++){
					if(friendList.get(i).getUid().equals(groupFriends.get(j).getUid())){
						friendList.remove(i);
						i--;
						break;
					}
				}
			}
			// 创建ListView适配器
			InviteChatfriendsAdapter baseAdapter = new InviteChatfriendsAdapter(this,friendList);
			this.groupchat_listview.setAdapter(baseAdapter);
		}
	}

	/**
	 * Replaces the selection list reference; onClick reads whatever list is stored here when
	 * confirm is tapped.
	 */
	public void AddFriendMess(List<CFriendVO> checkfriend) {
		selectFriends = checkfriend;
	}

	/**
	 * Static so that code without a reference to this screen can update the count; it returns
	 * quietly when no live screen holds the label.
	 */
	public static void sendFriendsCount(List<CFriendVO> checkfriend) {
		if (tv_activity_title_right_two == null) {
			return;
		}
		tv_activity_title_right_two.setText("(" + checkfriend.size() + ")");
	}
}
