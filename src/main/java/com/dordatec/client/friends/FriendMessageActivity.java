/*
 * Shows another user's profile, chosen by the int extra "friendID", and lets the logged-in viewer
 * open a chat, send a friend request or delete the friendship. Every onResume asks
 * FriedsMessageController for the profile, and its listener calls showResult, which fills the
 * views and stores the response in result and personal. The send button's text doubles as the
 * friendship state: showResult sets it from getIsFriend, showAddBack switches it after an add, and
 * onClick branches on it. Login state comes from the shared StaticConstant.userInfoResult.
 */
package com.dordatec.client.friends;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.chat.ChatMainActivity;
import com.dordatec.client.friends.adapter.FriedsMessageController;
import com.dordatec.client.friends.controller.DelFriendsControlelr;
import com.dordatec.client.login.LoginActivity;
import com.dordatec.client.personcenter.MyFriendsActivity;

import calrebex.vo.base.friend.CFriendDBParam;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPersonalResult;
import calrebex.vo.base.personal.CPersonalVO;

/**
 * 游友资料 类
 */
public class FriendMessageActivity extends CalreBexBaseActivity implements
		View.OnClickListener {

	private ImageView iv_activity_title_left, friends_message_sex;
	private TextView tv_activity_title, friends_message_age, friends_name,
			friends_location, friends_height, friends_weight,
			friends_sports_hobby, friends_love_club, friends_love_star;
	private CircleImageView friends_center_image;

	private TextView sends_message_text, tvDeleteFriend;

	/**
	 * Stays 0 when the intent has no "friendID" extra, and that 0 is then requested as the uid.
	 */
	private int friendID = 0;

	private CPersonalVO personal;
	private CPersonalParam param;

	/**
	 * Null until showResult runs; onClick ignores send-button taps while it is null.
	 */
	CPersonalResult result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends_message);
		CalreBexApplication.getInstance().addActivity(this);
		friendID = getIntent().getIntExtra("friendID", friendID);
		intView();
	}

	@Override
	protected void onResume() {
		// Fetched on every resume rather than once in onCreate, so the profile and friend state
		// are reloaded whenever the user comes back to this screen.
		getDate();
		// Hides the send/add button when the viewed id is the logged-in user's own uid.
		if (StaticConstant.userInfoResult != null
				&& StaticConstant.userInfoResult.getPassport() != null
				&& StaticConstant.userInfoResult.getPassport().getUid()
						.equals(friendID)) {
			sends_message_text.setVisibility(View.GONE);
		}
		super.onResume();
	}

	private void intView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("战友资料");

		friends_center_image = (CircleImageView) findViewById(R.id.friends_center_image);
		friends_message_sex = (ImageView) findViewById(R.id.friends_message_sex);
		friends_message_age = (TextView) findViewById(R.id.friends_message_age);
		friends_name = (TextView) findViewById(R.id.friends_name);
		friends_location = (TextView) findViewById(R.id.friends_location);
		friends_height = (TextView) findViewById(R.id.friends_height);
		friends_weight = (TextView) findViewById(R.id.friends_weight);
		friends_sports_hobby = (TextView) findViewById(R.id.friends_sports_hobby);
		friends_love_club = (TextView) findViewById(R.id.friends_love_club);
		friends_love_star = (TextView) findViewById(R.id.friends_love_star);
		sends_message_text = (TextView) findViewById(R.id.sends_message_text);
		tvDeleteFriend = (TextView) findViewById(R.id.delete_friends);

		iv_activity_title_left.setOnClickListener(this);

		sends_message_text.setOnClickListener(this);
		tvDeleteFriend.setOnClickListener(this);

	}

	private void getDate() {
		FriedsMessageController friedsMessageController = new FriedsMessageController(
				this);
		// uid is the profile to load and fuid is the viewer; for a guest the request carries only
		// the uid.
		param = new CPersonalParam();
		param.setUid(friendID);
		if (StaticConstant.userInfoResult != null) {
			param.setFuid(StaticConstant.userInfoResult.getPassport().getUid());
		}
		friedsMessageController.getDate(param);
	}

	public void showResult(CPersonalResult result) {
		this.result = result;
		personal = result.getPersonal();
		// A null isFriend keeps the current label and delete-button visibility. These label
		// strings must match the one onClick compares with.
		if (result.getIsFriend() != null) {
			if (result.getIsFriend()) {
				sends_message_text.setText("发送消息");
				tvDeleteFriend.setVisibility(View.VISIBLE);
			} else {
				sends_message_text.setText("加好友");
				tvDeleteFriend.setVisibility(View.GONE);
			}
		}

		imageLoader.displayImage(
				AppData.URL_FILE_ADDRESS + personal.getIconPath(),
				friends_center_image, this.getUserImageOptions());

		// Only the two exact gender names set an icon; any other value leaves it unchanged.
		if (personal.getGenderName() != null) {
			if (personal.getGenderName().equals("男")) {
				friends_message_sex.setImageResource(R.drawable.man_gong);
			} else if (personal.getGenderName().equals("女")) {
				friends_message_sex.setImageResource(R.drawable.women_shou);
			}
		}
		if (personal.getAge() != null) {
			friends_message_age.setText(personal.getAge() + "岁");
		} else {
			friends_message_age.setText("0岁");
		}
		friends_name.setText(personal.getUserName());
		// Equal province and city names show once, e.g. both "上海" give "(上海)", while "广东" and "深圳"
		// give "(广东/深圳)"; if either is null the field is left as is.
		if (personal.getProvinceMeaning() != null
				&& personal.getCityMeaning() != null) {
			if (personal.getProvinceMeaning().equals(
					personal.getCityMeaning())) {
				friends_location.setText("(" + personal.getCityMeaning() + ")");
			} else {
				friends_location.setText("(" + personal.getProvinceMeaning()
						+ "/" + personal.getCityMeaning() + ")");
			}
		}
		// Units are appended only to present values, e.g. 175 shows "175cm"; a null leaves the
		// layout text.
		if (personal.getHeight() != null) {
			friends_height.setText(personal.getHeight() + "cm");
		}
		if (personal.getWeight() != null) {
			friends_weight.setText(personal.getWeight() + "kg");
		}
		friends_sports_hobby.setText(personal.getLoveSportsMeaning());
		friends_love_club.setText(personal.getLoveClub());
		friends_love_star.setText(personal.getLoveStar());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity();
			break;
		case R.id.sends_message_text:
			if (StaticConstant.userInfoResult != null) {
				if (result != null) {
					// The send-message label opens chat; any other label, such as the add-friend
					// one, sends a friend request.
					if (sends_message_text.getText().equals("发送消息")) {
						Intent intent = new Intent(this, ChatMainActivity.class);
						String userAccount = String.valueOf(personal.getUid());
						intent.putExtra("userAccount", userAccount);
						intent.putExtra("username", personal.getUserName());
						intent.putExtra("userPicture",
								personal.getIconPath());
						startActivity(intent);
						CalreBexApplication.getInstance().finishActivity();
					} else {
						// Request from the viewer (uid) to the shown user (fuid) with status 1;
						// success comes back through the controller to showAddBack.
						CFriendDBParam param = new CFriendDBParam();
						FriedsMessageController friedsMessageController = new FriedsMessageController(
								this);
						param.setUid(StaticConstant.userInfoResult
								.getPassport().getUid());
						param.setFuid(personal.getUid());
						param.setFusername(personal.getUserName());
						param.setStatus(1);
						friedsMessageController.getADDFriend(param);
					}
				}
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				this.startActivity(intent);
				showToast("请登录");
			}
			break;
		case R.id.delete_friends:
			// Reads personal, which only showResult sets; showResult is also what makes this
			// button visible, and only when isFriend is true.
			DelFriendsControlelr delFriendsControlelr = new DelFriendsControlelr(
					this);
			CFriendDBParam param = new CFriendDBParam();
			param.setFuid(personal.getUid());
			if (StaticConstant.userInfoResult != null
					&& StaticConstant.userInfoResult.getPassport() != null) {
				param.setUid(StaticConstant.userInfoResult
						.getPassport().getUid());
			}
			delFriendsControlelr.getDate(param);
			break;
		default:
			break;
		}
	}

	/**
	 * Switching the label first means the next tap opens chat even if the invitation calls below
	 * throw, since their exception is only printed.
	 */
	public void showAddBack() {
		sends_message_text.setText("发送消息");
		// 回到聊天页时重新取联系人
		MyFriendsActivity.friendType = 1;
		try {
			// 接受双方的好友邀请
			EMChatManager.getInstance().acceptInvitation(
					String.valueOf(StaticConstant.userInfoResult.getPassport()
							.getUid()));
			EMChatManager.getInstance().acceptInvitation(
					String.valueOf(personal.getUid()));
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the local chat conversation kept under the former friend's uid and sets friendType
	 * as showAddBack does; the label and delete button are left as they are.
	 */
	public void showDeleteResult(Object object) {
		MyFriendsActivity.friendType = 1;
		EMChatManager.getInstance().deleteConversation(
				String.valueOf(personal.getUid()));
	}

}
