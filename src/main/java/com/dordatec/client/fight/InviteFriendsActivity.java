/*
 * Lets the user tick friends and then either return them to the challenge launch screen or send
 * them invitations. onCreate reads activityNum and the related challenge, match or team members
 * from the intent, and asks the controller for the friend list, which showResult displays. The
 * adapter reports ticked friends through AddFriendMess. The confirm button sends flow 2 to
 * backToLaunch and all other flows to invite. Once saved, invite's result reaches
 * showInviteFriend, which pushes a notice to the same friends and closes the screen.
 */
package com.dordatec.client.fight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.fight.adapter.InvitefriendsAdapter;
import com.dordatec.client.fight.controllrt.InviteFriendsControlelr;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.fight.CInviteFriendParam;
import calrebex.vo.base.fight.CInviteFriendVO;
import calrebex.vo.base.find.team.CPlayerVO;
import calrebex.vo.base.friend.CFriendVO;
import calrebex.vo.base.match.CMatchVO;
import calrebex.vo.base.personal.CPFriendListResult;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.play.CPlayApplyVO;
import calrebex.vo.base.xgpush.CXgmsgParam;

/**
 * 描述：邀请好友：从好友列表中勾选好友。activityNum 2（发起约战）把所选好友交回发起页，
 * 1 约战详情、3 赛事、4 战队 则向所选好友发出邀请并推送通知
 */
public class InviteFriendsActivity extends CalreBexBaseActivity implements View.OnClickListener {
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title, tv_activity_title_right;
	private ListView invite_friends_listview;
	private TextView invite_friends_no_data;
	private InvitefriendsAdapter adapter;
	private InviteFriendsControlelr controller;
	/** 与适配器共用的好友列表 */
	private List<CFriendVO> friendList = new ArrayList<CFriendVO>();
	/** 适配器中已勾选的好友 */
	private List<CFriendVO> checkfriend = new ArrayList<CFriendVO>();
	/** 1 约战详情，2 发起约战，3 赛事详情，4 战队详情 */
	private int activityNum;
	/**
	 * Each detail is used only for its own activityNum: flightDetails for 1, matchDetails for 3,
	 * teamUser for 4. teamUser also filters the friend list in showResult whenever it is present.
	 */
	private CPlayApplyVO flightDetails;
	private CMatchVO matchDetails;
	private List<CPlayerVO> teamUser;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friends);
		CalreBexApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		// A missing activityNum defaults to 2, the launch flow.
		activityNum = intent.getIntExtra("activityNum", 2);
		flightDetails = (CPlayApplyVO) intent.getSerializableExtra("flightDetails");
		matchDetails = (CMatchVO) intent.getSerializableExtra("MatchDetails");
		// The team members arrive as a serialized list, hence the unchecked cast.
		teamUser = (List<CPlayerVO>) intent.getSerializableExtra("teamUser");
		initView();
		controller = new InviteFriendsControlelr(this);
		CPersonalParam param = new CPersonalParam();
		param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		controller.getDate(param);
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("邀请好友");
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setVisibility(View.VISIBLE);
		tv_activity_title_right.setText(activityNum == 2 ? "确定" : "邀请");
		tv_activity_title_right.setOnClickListener(this);
		invite_friends_no_data = (TextView) findViewById(R.id.invite_friends_no_data);
		invite_friends_no_data.setText("还没有可以邀请的好友");
		invite_friends_no_data.setVisibility(View.GONE);
		invite_friends_listview = (ListView) findViewById(R.id.invite_friends_listview);
		// The adapter shares friendList, so showResult refills it in place and only needs
		// notifyDataSetChanged.
		adapter = new InvitefriendsAdapter(this, friendList);
		invite_friends_listview.setAdapter(adapter);
	}

	/** 显示好友列表；邀请入队时不列出已是队员的好友 */
	public void showResult(CPFriendListResult result) {
		friendList.clear();
		if (result.getFriendList() != null) {
			for (CFriendVO friend : result.getFriendList()) {
				// Example: with team members of uid 5 and 9, friends 5, 7 and 9 list only 7. A
				// friend or member with a null uid is never filtered out.
				if (!isTeamUser(friend.getUid())) {
					friendList.add(friend);
				}
			}
		}
		adapter.notifyDataSetChanged();
		invite_friends_no_data.setVisibility(friendList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	private boolean isTeamUser(Integer uid) {
		if (teamUser != null) {
			for (CPlayerVO player : teamUser) {
				if (player.getUserDto() != null && uid != null
						&& uid.equals(player.getUserDto().getUid())) {
					return true;
				}
			}
		}
		return false;
	}

	/** 适配器交来当前勾选的好友 */
	public void AddFriendMess(List<CFriendVO> checkfriend) {
		// Stores the list reference as given; onClick checks it for emptiness, and both send paths
		// read it.
		this.checkfriend = checkfriend;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		case R.id.tv_activity_title_right:
			// With nothing ticked, the user is prompted and stays on the screen.
			if (checkfriend.isEmpty()) {
				showToast("请选择要邀请的好友");
			} else if (activityNum == 2) {
				backToLaunch();
			} else {
				invite();
			}
			break;
		default:
			break;
		}
	}

	/** 发起约战：所选好友放到 LaunchFight.checkfriend，id 以逗号连接放在 "addFriends" 里，结果码2 */
	private void backToLaunch() {
		// A copy goes into the static field, so later changes to checkfriend do not alter what the
		// launch screen reads.
		LaunchFight.checkfriend = new ArrayList<CFriendVO>(checkfriend);
		Intent intent = new Intent();
		intent.putExtra("addFriends", getIdStr());
		// The launch screen receives result code 2 with the comma-joined ids.
		setResult(2, intent);
		CalreBexApplication.getInstance().finishActivity(this);
	}

	private void invite() {
		List<CInviteFriendVO> list = new ArrayList<CInviteFriendVO>();
		for (CFriendVO friend : checkfriend) {
			CInviteFriendVO vo = new CInviteFriendVO();
			vo.setUid(StaticConstant.userInfoResult.getPassport().getUid());
			vo.setFuid(friend.getUid());
			// The invitation type is activityNum as text, for example "3" for a match.
			vo.setType(String.valueOf(activityNum));
			// Every invitation in one send carries the same relation id.
			vo.setRelationId(getRelationId());
			list.add(vo);
		}
		CInviteFriendParam param = new CInviteFriendParam();
		param.setList(list);
		controller.inviteFriend(param);
	}

	/** 被邀请参加的约战、赛事或战队的 id */
	private Integer getRelationId() {
		if (activityNum == 1 && flightDetails != null) {
			return flightDetails.getId();
		}
		if (activityNum == 3 && matchDetails != null) {
			return matchDetails.getId();
		}
		// For a team, the id is read from the first member's record.
		if (activityNum == 4 && teamUser != null && !teamUser.isEmpty()) {
			return teamUser.get(0).getTeamId();
		}
		// When no matching detail is present, the relation id is null and is still sent in each
		// invitation.
		return null;
	}

	private String getIdStr() {
		StringBuilder ids = new StringBuilder();
		for (CFriendVO friend : checkfriend) {
			// Example: uids 4, 8 and 15 give "4,8,15", and an empty selection gives an empty
			// string.
			if (ids.length() > 0) {
				ids.append(",");
			}
			ids.append(friend.getUid());
		}
		return ids.toString();
	}

	/** 邀请已保存：向被邀请的好友推送通知后关闭 */
	public void showInviteFriend() {
		String what;
		// Any activityNum other than 1 or 3 uses the team wording.
		if (activityNum == 1) {
			what = "邀请你参加约战" + (flightDetails != null ? "：" + flightDetails.getTitle() : "");
		} else if (activityNum == 3) {
			what = "邀请你参加赛事" + (matchDetails != null ? "：" + matchDetails.getMatchName() : "");
		} else {
			what = "邀请你加入战队";
		}
		CXgmsgParam param = new CXgmsgParam();
		// The push targets the same ticked friends, joined as in getIdStr.
		param.setIdStr(getIdStr());
		param.setTitle("来自好友" + StaticConstant.userInfoResult.getPassport().getUsernameY() + "的邀请");
		param.setMessage(what);
		// The toast and the close follow as soon as the push call returns.
		controller.SendMeFri(param);
		showToast("邀请已发送");
		CalreBexApplication.getInstance().finishActivity(this);
	}
}
