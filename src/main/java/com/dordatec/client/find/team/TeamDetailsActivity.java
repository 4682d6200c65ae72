/*
 * Shows one team's detail screen: the team profile, members, captain and a photo grid, and lets
 * the viewer join, leave, invite, manage or add photos. Every onResume sends a detail request for
 * the teamId from the launching intent. showResult takes the detail result, starts the member
 * request and fills in the profile and photo section. showMembersResult then checks the logged-in
 * passport to decide whether the viewer is the captain. That choice sets the action buttons, the
 * creator avatar and the isSelfFlight flag that the photo grid and its long press depend on. Apply
 * and exit outcomes refetch everything through getData, while a deleted team closes the screen.
 */
package com.dordatec.client.find.team;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.base.view.FullRoundEdgeImageView;
import com.dordatec.client.base.view.MyHorizontalListView;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.fight.InviteFriendsActivity;
import com.dordatec.client.fight.PersonSelfInfoActivity;
import com.dordatec.client.fight.ShowPhotoActivity;
import com.dordatec.client.find.team.adapter.TeamDetailPicGridAdapter;
import com.dordatec.client.find.team.adapter.TeamMemPhotoAdapter;
import com.dordatec.client.find.team.controller.TeamDetailController;
import com.dordatec.client.regist.RegistLoginActivity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.common.CYzFileVO;
import calrebex.vo.base.find.team.CApplyTeamParam;
import calrebex.vo.base.find.team.CPlayerVO;
import calrebex.vo.base.find.team.CTeamDetailParam;
import calrebex.vo.base.find.team.CTeamDetailResult;
import calrebex.vo.base.find.team.CTeamListVO;
import calrebex.vo.base.find.team.CTeamMembersResult;
import calrebex.vo.base.find.team.CTeamParam;

/**
 * Button taps go through onClick, and the photo grid uses its own anonymous listeners. Several
 * values reach other screens through their static fields rather than intent extras.
 */
public class TeamDetailsActivity extends CalreBexBaseActivity implements
		View.OnClickListener {

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private LinearLayout team_no_self_tv_layout, detail_team_members;
	private ImageView team_no_self_img;
	private TextView team_no_self_tv;
	private LinearLayout team_self_layout;

	private LinearLayout invite_friends;
	private FullRoundEdgeImageView team_icon;
	private TextView team_name;
	private ImageView team_sport;
	private MyHorizontalListView team_members;
	private TextView team_distance, team_attended_club;
	private TextView team_sport_name;
	private TextView team_kouhao;
	private TextView team_creater_name;
	private CircleImageView team_creater_icon;
	private TextView team_shenfen;
	private TextView team_offten;
	/**
	 * Read from the intent and defaults to 0 when absent; sent with every detail request and with
	 * the add-photo intent.
	 */
	private Integer teamId;
	private TextView teamdetail_fight, teamdetail_match; // 是否在练，是否在约

	private LinearLayout team_dis_guanli_layout; // 管理
	/**
	 * Filled only by showMembersResult; onClick hands it to the members and invite screens, so
	 * those taps rely on the member result having arrived.
	 */
	private List<CPlayerVO> playerList;
	private RelativeLayout into_selfInofo; // 进入队长信息

	private Intent intent;
	private TextView team_members_count;
	/**
	 * Raw distance text from the launching intent, parsed as a decimal in showTeamInfo; null shows
	 * an unknown label instead.
	 */
	private String distance;
	/**
	 * Captain's uid, set in showMembersResult either from the matching member or, when the viewer
	 * is captain, from the logged-in passport; used by the captain profile tap.
	 */
	private Integer createPersonId;
	private String createPersonPath;
	private CTeamDetailResult cTeamDetailResult;
	private LinearLayout team_dis_hlv;

	private GridView team_dis_grid;
	private TeamDetailPicGridAdapter adapter;
	/**
	 * Backing list handed to the grid adapter; it is refilled in place rather than replaced, and
	 * its size is the grid position treated as the add-photo cell.
	 */
	private List<CYzFileVO> showPhotoData = new ArrayList<CYzFileVO>();
	/**
	 * Static, so it always holds the photos of the most recently loaded team; it is also what the
	 * photo viewer receives as the Show extra.
	 */
	public static List<CYzFileVO> teamPicList;

	/**
	 * Filled on the first getData call and reused afterwards, so later refreshes send the same
	 * coordinates instead of asking again.
	 */
	private Map<String, Object> appLocation;

	private boolean isShowGv = false;// 成员数据加载后才显示图片网格
	/**
	 * True only after showMembersResult finds the logged-in user is the captain; it gates
	 * long-press delete mode and is passed to the grid adapter and the photo viewer.
	 */
	private boolean isSelfFlight = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_details);
		// Only the extras are read here; the data request waits for onResume so that it also runs
		// again when the user returns from screens this one opens.
		intent = getIntent();
		teamId = intent.getIntExtra("teamId", 0);
		distance = intent.getStringExtra("distance");
		initView();

	}

	@Override
	protected void onResume() {
		super.onResume();
		getData();

	}

	private CTeamDetailParam param;
	private TeamDetailController controller;
	private CTeamListVO teamDetail;

	/**
	 * Needs teamDetail from showResult, since members are requested by the id in the detail result
	 * rather than the intent's teamId. A new controller is created for each request.
	 */
	private void getMembersData() {
		controller = new TeamDetailController(this);
		CTeamParam param = new CTeamParam();
		param.setTeamId(teamDetail.getId());
		controller.getMemberDate(param);

	}

	/**
	 * Builds the detail request from the team id, the viewer's uid and the device coordinates,
	 * then sends it through a fresh controller.
	 */
	private void getData() {
		controller = new TeamDetailController(this);
		param = new CTeamDetailParam();
		param.setId(teamId);

		if (StaticConstant.userInfoResult != null
				&& StaticConstant.userInfoResult.getPassport() != null) {
			param.setUserId(StaticConstant.userInfoResult.getPassport()
					.getUid());
		} else {
			// A logged-out viewer, or one without a passport, sends uid 0 so the team can still be
			// loaded.
			param.setUserId(0);
		}
		if (appLocation == null) {
			appLocation = this.getLocation();
		}
		// The location map must hold Double values under the longitude and latitude keys, or these
		// casts fail.
		param.setLongitude((Double) appLocation.get("longitude"));
		param.setLatitude((Double) appLocation.get("latitude"));
		controller.getDate(param);
	}

	private void initView() {

		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		team_no_self_tv_layout = (LinearLayout) findViewById(R.id.team_no_self_tv_layout);
		team_no_self_img = (ImageView) findViewById(R.id.team_no_self_img);
		team_no_self_tv = (TextView) findViewById(R.id.team_no_self_tv);
		team_self_layout = (LinearLayout) findViewById(R.id.team_self_layout);
		team_dis_guanli_layout = (LinearLayout) findViewById(R.id.team_dis_guanli_layout);
		detail_team_members = (LinearLayout) findViewById(R.id.detail_team_members);
		teamdetail_match = (TextView) findViewById(R.id.teamdetail_match);
		teamdetail_fight = (TextView) findViewById(R.id.teamdetail_fight);
		team_icon = (FullRoundEdgeImageView) findViewById(R.id.team_icon);
		team_name = (TextView) findViewById(R.id.team_name);
		team_sport = (ImageView) findViewById(R.id.team_sport);
		team_distance = (TextView) findViewById(R.id.team_distance);
		team_members = (MyHorizontalListView) findViewById(R.id.team_members);
		team_sport_name = (TextView) findViewById(R.id.team_sport_name);
		team_kouhao = (TextView) findViewById(R.id.team_kouhao);
		team_creater_name = (TextView) findViewById(R.id.team_creater_name);
		team_creater_icon = (CircleImageView) findViewById(R.id.team_creater_icon);
		team_shenfen = (TextView) findViewById(R.id.team_shenfen);
		team_offten = (TextView) findViewById(R.id.team_offten);
		team_attended_club = (TextView) findViewById(R.id.team_attended_club);
		team_dis_hlv = (LinearLayout) findViewById(R.id.team_dis_ll);
		team_dis_grid = (GridView) findViewById(R.id.team_dis_grid);
		team_members_count = (TextView) findViewById(R.id.team_members_count);
		invite_friends = (LinearLayout) findViewById(R.id.invite_friends);
		into_selfInofo = (RelativeLayout) findViewById(R.id.into_selfInofo);
		into_selfInofo.setOnClickListener(this);
		invite_friends.setOnClickListener(this);
		iv_activity_title_left.setOnClickListener(this);
		team_dis_guanli_layout.setOnClickListener(this);
		detail_team_members.setOnClickListener(this);
		team_no_self_tv_layout.setOnClickListener(this);
		team_dis_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@SuppressLint("ResourceAsColor")
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				// While the adapter is in delete mode, a tap only leaves delete mode and opens
				// nothing.
				if (adapter.isShowDelete()) {
					adapter.setShowDelete(false);
				} else {
					Intent in = new Intent();
					// Set before either branch, so the static type is 4 even when the photo viewer
					// is opened.
					FlightWritePingLunActivity.setType = 4;
					// A position equal to the photo count is the cell after the last photo: with 3
					// photos, positions 0 to 2 open the viewer and position 3 opens the upload
					// screen.
					if (position == showPhotoData.size()) {
						// 发图片
						in.setClass(TeamDetailsActivity.this,
								FlightWritePingLunActivity.class);
						in.putExtra("type", 4);
						in.putExtra("teamId", teamId);
						// newNum tells the upload screen how many photos the team already has.
						in.putExtra("newNum", showPhotoData.size());
						startActivity(in);
					} else {
						in.setClass(TeamDetailsActivity.this,
								ShowPhotoActivity.class);
						ShowPhotoActivity.setActivityType = 0;
						// The viewer gets the static teamPicList, not showPhotoData; they match
						// whenever showPhoto last ran with a non-null list and isShowGv set.
						in.putExtra("Show", (Serializable) teamPicList);
						in.putExtra("isSelfFlight", isSelfFlight);
						startActivity(in);
					}
				}
			}
		});
		// 队员加载后才知道是不是队长，所以长按时再判断：队长长按进入删除模式
		team_dis_grid
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						// Delete mode is offered only to the captain; for others the false return
						// leaves the long press unconsumed.
						if (isSelfFlight) {
							adapter.setShowDelete(true);
						}
						return isSelfFlight;
					}
				});
	}

	// 显示战队详情信息
	private void showTeamInfo(CTeamListVO cTeamListVO) {

		// A null team leaves every field as it was.
		if (cTeamListVO != null) {
			tv_activity_title.setText(cTeamListVO.getTeamName());
			// The icon URL is the file server base joined with the team's relative icon path.
			imageLoader.displayImage(AppData.URL_FILE_ADDRESS
					+ cTeamListVO.getIconPath(), team_icon,
					getCompetitionOptions());
			if (cTeamListVO.isPlaying()) {
				teamdetail_fight.setVisibility(View.VISIBLE);
			} else {
				teamdetail_fight.setVisibility(View.GONE);
			}
			if (cTeamListVO.isMatching()) {
				teamdetail_match.setVisibility(View.VISIBLE);
			} else {
				teamdetail_match.setVisibility(View.GONE);
			}
			team_name.setText(cTeamListVO.getTeamName());
			if (distance != null) {

				// Rounded half up to two places, e.g. 1.235 becomes 1.24km and 3 becomes 3.00km;
				// text that is not a number throws NumberFormatException.
				BigDecimal bigDistance = new BigDecimal(distance).setScale(2,
						BigDecimal.ROUND_HALF_UP);

				team_distance.setText(bigDistance + "km");
			} else {
				team_distance.setText("未知");
			}

			// The raw sports type code is written first and replaced below only for listed codes,
			// so an unlisted code such as YDLX_0018 stays on screen as text with the sport icon
			// unchanged.
			team_sport_name.setText(cTeamListVO.getSportsType());
			team_kouhao.setText(cTeamListVO.getSlogan());
			team_creater_name.setText(cTeamListVO.getCreateuser());
			// DWXZ_0002 builds a student label from the university, adding the hospital and then
			// the department when present; the department shows only if the hospital is present.
			// DWXZ_0001 shows an adult label, and any other kind leaves the label untouched.
			if (cTeamListVO.getKind().equals("DWXZ_0002")) {
				if (cTeamListVO.getHospital() != null) {
					if (cTeamListVO.getDepartment() != null) {
						team_shenfen.setText("学生-"
								+ cTeamListVO.getUniversity() + "-"
								+ cTeamListVO.getHospital() + "-"
								+ cTeamListVO.getDepartment());
					} else {
						team_shenfen.setText("学生-"
								+ cTeamListVO.getUniversity() + "-"
								+ cTeamListVO.getHospital());
					}
				} else {
					team_shenfen.setText("学生-" + cTeamListVO.getUniversity());
				}
			} else if (cTeamListVO.getKind().equals("DWXZ_0001")) {
				team_shenfen.setText("成人");
			}
			team_offten.setText(cTeamListVO.getOften());
			team_attended_club.setText(cTeamListVO.getClub());
			if (cTeamListVO.getSportsType() != null) {
				if (cTeamListVO.getSportsType().equals("YDLX_0001")) {
					team_sport.setImageResource(R.drawable.like_lanqiu);
					team_sport_name.setText("篮球");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0002")) {
					team_sport.setImageResource(R.drawable.like_zuqiu);
					team_sport_name.setText("足球");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0003")) {
					team_sport.setImageResource(R.drawable.like_pingpangqiu);
					team_sport_name.setText("乒乓球");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0004")) {
					team_sport.setImageResource(R.drawable.like_yumaoqiu);
					team_sport_name.setText("羽毛球");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0005")) {
					team_sport.setImageResource(R.drawable.like_taiqiu);
					team_sport_name.setText("台球");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0006")) {
					team_sport.setImageResource(R.drawable.like_wangqiu);
					team_sport_name.setText("网球");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0007")) {
					team_sport.setImageResource(R.drawable.like_youyong);
					team_sport_name.setText("游泳");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0008")) {
					team_sport.setImageResource(R.drawable.like_gaoerfu);
					team_sport_name.setText("高尔夫");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0009")) {
					team_sport.setImageResource(R.drawable.like_run);
					team_sport_name.setText("跑步");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0010")) {
					team_sport.setImageResource(R.drawable.like_gongfu);
					team_sport_name.setText("跆拳道");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0011")) {
					team_sport.setImageResource(R.drawable.like_shejian);
					team_sport_name.setText("射箭");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0012")) {
					team_sport.setImageResource(R.drawable.like_saiche);
					team_sport_name.setText("赛车");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0013")) {
					team_sport.setImageResource(R.drawable.like_paiqiu);
					team_sport_name.setText("排球");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0014")) {
					team_sport.setImageResource(R.drawable.like_huaxue);
					team_sport_name.setText("滑雪");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0015")) {
					team_sport.setImageResource(R.drawable.like_qipai);
					team_sport_name.setText("棋牌");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0016")) {
					team_sport.setImageResource(R.drawable.like_huwai);
					team_sport_name.setText("户外");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0017")) {
					team_sport.setImageResource(R.drawable.like_ganlanqiu);
					team_sport_name.setText("橄榄球");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0019")) {
					team_sport.setImageResource(R.drawable.like_jianshen);
					team_sport_name.setText("健身");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0021")) {
					team_sport.setImageResource(R.drawable.like_baolingqiu);
					team_sport_name.setText("保龄球");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0022")) {
					team_sport.setImageResource(R.drawable.like_panyan);
					team_sport_name.setText("攀岩");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0023")) {
					team_sport.setImageResource(R.drawable.like_lunhua);
					team_sport_name.setText("轮滑");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0024")) {
					team_sport.setImageResource(R.drawable.like_huaban);
					team_sport_name.setText("滑板");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0025")) {
					team_sport.setImageResource(R.drawable.like_huabing);
					team_sport_name.setText("滑冰");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0026")) {
					team_sport.setImageResource(R.drawable.like_sheji);
					team_sport_name.setText("射击");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0027")) {
					team_sport.setImageResource(R.drawable.like_zixingche);
					team_sport_name.setText("自行车");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0028")) {
					team_sport.setImageResource(R.drawable.like_mashu);
					team_sport_name.setText("马术");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0029")) {
					team_sport.setImageResource(R.drawable.like_jijian);
					team_sport_name.setText("击剑");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0030")) {
					team_sport.setImageResource(R.drawable.like_quanji);
					team_sport_name.setText("拳击");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0031")) {
					team_sport.setImageResource(R.drawable.like_wushu);
					team_sport_name.setText("武术");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0032")) {
					team_sport.setImageResource(R.drawable.like_tiyuwudao);
					team_sport_name.setText("体育舞蹈");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0033")) {
					team_sport.setImageResource(R.drawable.like_bangqiu);
					team_sport_name.setText("棒球");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0034")) {
					team_sport.setImageResource(R.drawable.like_fanchuan);
					team_sport_name.setText("帆船");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0035")) {
					team_sport.setImageResource(R.drawable.like_jixian);
					team_sport_name.setText("极限");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0036")) {
					team_sport.setImageResource(R.drawable.like_feibiao);
					team_sport_name.setText("飞镖");
				} else if (cTeamListVO.getSportsType().equals("YDLX_0037")) {
					team_sport.setImageResource(R.drawable.like_electronic);
					team_sport_name.setText("电子竞技");
				}
			}

		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// Members and the captain id reach TeamMembersActivity through its static fields, so
		// playerList and teamDetail must already be loaded.
		case R.id.detail_team_members:

			TeamMembersActivity.playerList = playerList;
			TeamMembersActivity.captainId = teamDetail.getCaptainId();
			intent.setClass(this, TeamMembersActivity.class);
			startActivity(intent);
			break;
		case R.id.into_selfInofo:
			intent.setClass(this, PersonSelfInfoActivity.class);
			// createPersonId stays null until showMembersResult has run.
			intent.putExtra("uId", createPersonId);
			startActivity(intent);
			break;
		case R.id.team_no_self_tv_layout:
			// The action follows the label that showMembersResult wrote: one label applies to
			// join, the other exits the team, and the already-applied label matches neither and
			// does nothing.
			if (team_no_self_tv.getText().equals("申请加入")) {
				// 先判断用户是否登陆
				if (StaticConstant.userInfoResult != null) {
					// 申请加入战队

					controller = new TeamDetailController(this);
					// Applying needs a logged-in user; showApplyTeamResult refetches the detail
					// afterwards so the label can change.
					CApplyTeamParam param = new CApplyTeamParam();
					param.setUserId(StaticConstant.userInfoResult
							.getPassport().getUid());
					param.setTeamId(teamDetail.getId());
					controller.getApplyData(param);

				} else {
					Intent loginIntent = new Intent(TeamDetailsActivity.this,
							RegistLoginActivity.class);// 跳转登录注册界面
					startActivity(loginIntent);
				}

			} else if (team_no_self_tv.getText().equals("退出战队")) {
				// This label is only written for a result with status 3 after the viewer was found
				// not to be captain.
				controller = new TeamDetailController(this);
				CApplyTeamParam param = new CApplyTeamParam();
				param.setUserId(StaticConstant.userInfoResult.getPassport()
						.getUid());
				param.setTeamId(teamDetail.getId());
				controller.getDelete_ExitData(param);

			}

			break;

		case R.id.invite_friends:
			// Inviting needs a login; the current members go along as teamUser together with
			// activityNum 4, and logged-out users are sent to the login screen.
			if (StaticConstant.userInfoResult != null) {
				intent.setClass(this, InviteFriendsActivity.class);
				intent.putExtra("activityNum", 4);
				intent.putExtra("teamUser", (Serializable) playerList);
				startActivity(intent);
			} else {
				intent.setClass(this, RegistLoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.team_dis_guanli_layout:
			// The management dialog gets the loaded teamDetail and is anchored at the bottom-right
			// of the window.
			TeamGuanLiDialog dialog = new TeamGuanLiDialog(
					TeamDetailsActivity.this, teamDetail);
			dialog.getWindow().setGravity(Gravity.RIGHT | Gravity.BOTTOM);
			dialog.show();
			break;
		case R.id.iv_activity_title_left:
			this.finish();
			break;
		}
	}

	public void showResult(CTeamDetailResult cTeamDetailResult) {
		// The whole result is kept because showMembersResult later reads its status.
		this.cTeamDetailResult = cTeamDetailResult;
		if (cTeamDetailResult != null) {

			// The member request starts before the profile is drawn. The showPhoto call below sets
			// the photo section's visibility but cannot build the grid until a member result has
			// set isShowGv.
			teamDetail = cTeamDetailResult.getTeamDetail();
			// Static and overwritten on every detail load.
			teamPicList = cTeamDetailResult.getTeamListShow();
			getMembersData();
			showTeamInfo(teamDetail);
			showPhoto(teamPicList);
		}
	}

	/**
	 * This requires teamDetail from showResult. Otherwise the captain comparison throws.
	 */
	public void showMembersResult(CTeamMembersResult cTeamMembersResult) {
		playerList = cTeamMembersResult.getPlayerList();
		// An empty list shows a count of 0 and keeps whatever member adapter was set earlier.
		team_members_count.setText(String.valueOf(playerList.size()));
		if (playerList.size() != 0) {
			TeamMemPhotoAdapter memberPhotoAdapter = new TeamMemPhotoAdapter(this, playerList);
			team_members.setAdapter(memberPhotoAdapter);
			memberPhotoAdapter.notifyDataSetChanged();
		}

		// 判断当前用户是否为队长
		if (!isCaptain()) {

			tv_activity_title.setText(teamDetail.getTeamName());
			isSelfFlight = false;
			isShowGv = true;
			team_no_self_tv_layout.setVisibility(View.VISIBLE);
			team_self_layout.setVisibility(View.GONE);
			for (int i = 0; i < playerList.size(); i++) {
				if (hasPassport() && !StaticConstant.userInfoResult.getPassport().getUid()
						.equals(playerList.get(i).getUserDto().getUid())) {

				} else {

				}
				// Non-captain viewers take the creator's id and avatar from the member whose uid
				// equals the team's captain id; if none matches, the values from an earlier load
				// remain.
				if (teamDetail.getCaptainId().equals(
						playerList.get(i).getUserDto().getUid())) {
					// 这个是队长的id
					createPersonId = playerList.get(i).getUserDto().getUid();
					createPersonPath = playerList.get(i).getUserDto()
							.getIconPath();
				}
			}
			// Status null or 1 shows the join button, 2 the already-applied label, and 3 the exit
			// button. Any other value keeps the label from before, with the row already made
			// visible above.
			if (cTeamDetailResult.getStatus() != null
					&& !"1".equals(cTeamDetailResult.getStatus())) {
				if (cTeamDetailResult.getStatus().equals("2")) {
					team_no_self_tv.setText("已申请");
				} else {
					if (cTeamDetailResult.getStatus().equals("3")) {

						team_no_self_tv_layout.setVisibility(View.VISIBLE);
						team_no_self_img.setImageResource(R.drawable.team_dis_out);
						team_no_self_tv.setText("退出战队");
						team_self_layout.setVisibility(View.GONE);
					}
				}
			} else {
				team_no_self_tv_layout.setVisibility(View.VISIBLE);
				team_no_self_img.setImageResource(R.drawable.team_dis_in);
				team_no_self_tv.setText("申请加入");
				team_self_layout.setVisibility(View.GONE);
			}

		} else {
			// For the captain the join/exit row is hidden in favour of the captain's layout, and
			// the creator details come from the logged-in passport rather than the member list.
			isSelfFlight = true;
			isShowGv = true;
			tv_activity_title.setText("战队信息");
			team_no_self_tv_layout.setVisibility(View.GONE);
			team_self_layout.setVisibility(View.VISIBLE);
			createPersonId = StaticConstant.userInfoResult.getPassport().getUid();
			createPersonPath = StaticConstant.userInfoResult.getPassport().getIconPath();
		}
		// Loaded after either branch has set the creator path.
		imageLoader.displayImage(AppData.URL_FILE_ADDRESS + createPersonPath,
				team_creater_icon, getUserImageOptions());
		// This second showPhoto call is the one that builds the grid, now that isShowGv and
		// isSelfFlight are known.
		showPhoto(teamPicList);

	}

	private boolean hasPassport() {
		return StaticConstant.userInfoResult != null
				&& StaticConstant.userInfoResult.getPassport() != null;
	}

	/**
	 * False for logged-out viewers; otherwise teamDetail must be loaded, since its captainId is
	 * compared with the passport uid.
	 */
	private boolean isCaptain() {
		return hasPassport() && teamDetail.getCaptainId().equals(
				StaticConstant.userInfoResult.getPassport().getUid());
	}

	public void showPhoto(List<CYzFileVO> picList) {
		// An empty or null photo list hides the photo section except for the captain; any photos
		// make it visible to everyone.
		if (picList == null || picList.size() == 0) {
			if (isCaptain()) {
				team_dis_hlv.setVisibility(View.VISIBLE);
			} else {
				team_dis_hlv.setVisibility(View.GONE);
			}
		} else {
			team_dis_hlv.setVisibility(View.VISIBLE);

		}
		// The grid is rebuilt only after a member result has set isShowGv; a null list keeps the
		// previous photos, and each call builds a new adapter with the current isSelfFlight.
		if (isShowGv) {
			if (picList != null) {
				showPhotoData.clear();
				showPhotoData.addAll(picList);
			}
			adapter = new TeamDetailPicGridAdapter(this, showPhotoData,
					isSelfFlight, this);
			team_dis_grid.setAdapter(adapter);
		}
	}

	public void showDeleteTeamResult(CBaseResult cBaseResult) {

		// Raises TeamMainActivity.isGetDate before closing this screen; the result object itself
		// is not read.
		showToast("删除战队成功");
		TeamMainActivity.isGetDate = true;
		this.finish();
	}

	// 申请加入成功提示
	public void showApplyTeamResult(CBaseResult cBaseResult) {

		showToast("申请加入战队成功");
		// Refetches the detail, which reloads the members and lets the status update the button
		// label.
		getData();
	}

	// 退出战队
	public void showDeleteExitResult(CBaseResult cBaseResult) {

		showToast("退出战队成功");
		// Refetches the detail as well, so the label falls back according to the new status.
		getData();
	}

}
