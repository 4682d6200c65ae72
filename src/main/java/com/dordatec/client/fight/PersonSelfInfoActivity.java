/*
 * Shows another user's profile screen and lets the viewer message, add, delete or report that
 * user. onCreate wires the views and works out how many team icons fit per row, and each onResume
 * asks NewFightSelfController for the profile, using the uId intent extra and, when someone is
 * signed in, the viewer's own uid. The public showResult, showTeamResult and showDeleteFriend
 * methods are not called within this file; they take the loaded profile, team list and friend
 * changes and update the screen. showResult stores the profile in cPersonalVO, which the click
 * handlers, addFriends and getTeamList read, and the time action and addFriends return early while
 * it is still null. Team icons are laid out by hand in rows of PersonTeamAdapter views rather than
 * through a list view.
 */
package com.dordatec.client.fight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.chat.ChatMainActivity;
import com.dordatec.client.fight.controllrt.NewAddFriendsControlelr;
import com.dordatec.client.fight.controllrt.NewFightSelfController;
import com.dordatec.client.find.team.TeamDetailsActivity;
import com.dordatec.client.find.time.TimeMachineActivity;
import com.dordatec.client.personcenter.MyFriendsActivity;
import com.dordatec.client.regist.RegistLoginActivity;
import com.dordatec.client.util.UtilPixelTransfrom;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.find.team.CMyTeamListParam;
import calrebex.vo.base.find.team.CMyTeamListResult;
import calrebex.vo.base.friend.CFriendDBParam;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPersonalResult;
import calrebex.vo.base.personal.CPersonalVO;
import calrebex.vo.base.personal.CTeamVO;

/**
 * A non-null StaticConstant.userInfoResult is taken throughout as the viewer being signed in;
 * without it, the time action, the add-friend action and team taps open RegistLoginActivity
 * instead.
 */
public class PersonSelfInfoActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	private TextView tv_activity_title;
	private ImageView iv_activity_title_left_img;
	private WindowManager wm;
	private CircleImageView friends_center_image;// 头像
	private int screenWidth;
	private LayoutInflater inflater;
	private TextView send_message;
	private TextView delete_friend;// 删除好友
	private TextView add_friend;// 加好友
	private LinearLayout self_team_layout;
	public int picWidth;
	public int size;// 每行
	/**
	 * Icons per row, computed in initView as (dipScreen - 10) / 70, so each slot is a 60 dip icon
	 * plus 10 dip of spacing.
	 */
	private int count; // 每行显示多少个
	/**
	 * Screen width converted from pixels to dip, the unit all the row arithmetic works in.
	 */
	private int dipScreen;
	private LinearLayout self_group_picc_layout;

	private TextView self_sign;// 签名
	private TextView self_name;// 名字
	private TextView self_age;// 年龄
	private ImageView self_xingbie;// 性别
	private ImageView self_time_picture;// 最近动态
	private TextView calrebex_self_shenfen_text;// 身份会员
	private TextView calrebex_self_jifen_text;// 积分0
	private TextView calrebex_self_juli_text;// 最晚更新2小时前
	private String date;
	private Date lmodifyTime;
	private RelativeLayout self_time;
	private TextView no_friends_report;// 举报
	private LinearLayout no_friends_status;// 非好友访问状态
	private LinearLayout good_friends_status;// 好友状态显示
	private int uid;// 被查看用户的uid
	private NewFightSelfController personController;
	private CPersonalParam param;// 请求Param
	private CPersonalVO cPersonalVO;
	private PersonTeamAdapter teamAdapter;
	private String[] loveSportsArray;
	private EditText self_shengao_text;// 身高
	private EditText self_weight_text;// 体重
	private EditText self_address_text;// 住址
	private EditText self_likestar_text;// 喜欢的明星
	private SimpleDateFormat dateFormat;
	private LinearLayout.LayoutParams params;
	private LinearLayout self_sport_continer;
	/**
	 * Starts empty so the adapter counts 0 before any team list arrives; showTeamResult replaces
	 * it, possibly with null.
	 */
	private List<CTeamVO> teamList = new ArrayList<CTeamVO>();
	/**
	 * Fixed three-entry list filled in initView; only its size is used, by getMoreGroupFlight, to
	 * decide how many group cells to lay out.
	 */
	private List<Integer> result;
	private ImageView self_group_status;// 已加入的圈子标题
	/**
	 * Day and leftover hour counts from the last getTimeInterval call, used only to build the
	 * elapsed-time label.
	 */
	private int hourCount;
	private int dateCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_personal_self_info);
		inflater = LayoutInflater.from(this);
		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		personController = new NewFightSelfController(this);
		CalreBexApplication.getInstance().addActivity(this);
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(this);
		// imageLoader comes from the base activity; it is initialised here with default settings
		// before addData or the adapter load any picture.
		imageLoader.init(config);
		// Used only to fill the date field from the profile's modification time.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		// The uid field, still 0 at this point, is the fallback when the intent carries no uId
		// extra.
		uid = getIntent().getIntExtra("uId", uid);
		// initView must run after setContentView, since it looks up views in that layout, and it
		// sets count, which the row layout divides by.
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate reloads the profile every time the screen returns
		// to the foreground, for example after leaving the chat or report screens.
		getdata();// 获取数据
	}

	/**
	 * Builds a fresh request each time: uid is the profile being viewed and fuid is the signed-in
	 * viewer, left unset when nobody is signed in or the passport is missing.
	 */
	private void getdata() {// 初始化默认数据；
		param = new CPersonalParam();
		if ((StaticConstant.userInfoResult != null)
				&& (StaticConstant.userInfoResult.getPassport() != null)) {
			param.setFuid(StaticConstant.userInfoResult.getPassport().getUid());
		}
		param.setUid(uid);
		personController.getData(param);
	}

	private void initView() {
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("个人资料");
		iv_activity_title_left_img = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left_img.setOnClickListener(this);
		good_friends_status = (LinearLayout) findViewById(R.id.good_friends_status);// 好友状态
		no_friends_status = (LinearLayout) findViewById(R.id.no_friends_status);// 非好友访问
		self_team_layout = (LinearLayout) findViewById(R.id.self_team_pic_layout);// 加入的圈子图标显示
		self_group_picc_layout = (LinearLayout) findViewById(R.id.self_group_picc_layout);// 群组图标显示
		no_friends_report = (TextView) this.findViewById(R.id.no_friends_report);// 举报
		self_group_status = (ImageView) findViewById(R.id.self_group_status);// 已加入的圈子标题
		add_friend = (TextView) this.findViewById(R.id.add_friend);
		send_message = (TextView) this.findViewById(R.id.send_message);
		delete_friend = (TextView) this.findViewById(R.id.delete_friend);
		self_sport_continer = (LinearLayout) this
				.findViewById(R.id.self_sport_continer);
		friends_center_image = (CircleImageView) this
				.findViewById(R.id.friends_center_image);
		self_name = (TextView) this.findViewById(R.id.self_name);
		self_xingbie = (ImageView) this.findViewById(R.id.self_xingbie);
		self_age = (TextView) this.findViewById(R.id.self_age);
		self_sign = (TextView) this.findViewById(R.id.self_qianming);
		calrebex_self_shenfen_text = (TextView) this
				.findViewById(R.id.calrebex_self_shenfen_text);
		calrebex_self_jifen_text = (TextView) this
				.findViewById(R.id.calrebex_self_jifen_text);
		calrebex_self_juli_text = (TextView) this
				.findViewById(R.id.calrebex_self_juli_text);
		self_time_picture = (ImageView) this
				.findViewById(R.id.self_time_picture);
		self_shengao_text = (EditText) this
				.findViewById(R.id.self_shengao_text);
		self_weight_text = (EditText) this.findViewById(R.id.self_weight_text);
		self_address_text = (EditText) this
				.findViewById(R.id.self_address_text);
		self_likestar_text = (EditText) this
				.findViewById(R.id.self_likestar_text);
		self_time = (RelativeLayout) this.findViewById(R.id.self_time);
		self_time.setOnClickListener(this);

		send_message.setOnClickListener(this);
		no_friends_report.setOnClickListener(this);
		add_friend.setOnClickListener(this);
		delete_friend.setOnClickListener(this);
		dipScreen = UtilPixelTransfrom.px2dip(PersonSelfInfoActivity.this,
				screenWidth);
		count = 0;
		picWidth = 60;// 图标宽度
		// Example: a 411 dip screen gives (411 - 10) / 70 = 5 icons per row, the integer division
		// dropping the leftover 51 dip.
		count = (dipScreen - 10) / (60 + 10);
		teamAdapter = new PersonTeamAdapter();
		// 第三方群
		result = new ArrayList<Integer>();
		result.add(1);
		result.add(2);
		result.add(3);
	}

	@Override
	public void onClick(View v) {
		// One Intent is created up front and each branch sets its own target; branches that break
		// early simply drop it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.self_time:
			// Signed in with a loaded profile opens the time view with that user's id, icon and
			// name; signed in but with no profile yet does nothing, and signed out goes to login.
			if (StaticConstant.userInfoResult != null) {
				if (cPersonalVO == null) {
					break;
				}
				intent.setClass(this, TimeMachineActivity.class);
				intent.putExtra("userId", cPersonalVO.getUid());
				intent.putExtra("iconPath", cPersonalVO.getIconPath());
				intent.putExtra("userName", cPersonalVO.getUserName());
			} else {
				intent.setClass(this, RegistLoginActivity.class);
			}
			startActivity(intent);
			break;
		case R.id.no_friends_report:
			intent.setClass(this, ReportActivity.class);
			startActivity(intent);
			break;
		case R.id.add_friend:
			addFriends();
			break;
		case R.id.send_message:
			intent.setClass(this, ChatMainActivity.class);
			// The chat screen gets the viewed user's uid as a string, plus name and icon path, all
			// read from cPersonalVO.
			String userAccount = String.valueOf(cPersonalVO.getUid());
			intent.putExtra("userAccount", userAccount);
			intent.putExtra("username", cPersonalVO.getUserName());
			intent.putExtra("userPicture", cPersonalVO.getIconPath());
			startActivity(intent);
			break;
		case R.id.delete_friend:
			// A separate controller instance sends the deletion, with the viewer as uid and the
			// viewed user as fuid.
			NewFightSelfController pcontrol = new NewFightSelfController(this);
			CFriendDBParam param = new CFriendDBParam();
			param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
			param.setFuid(uid);
			pcontrol.delFriend(param);
			break;
		case R.id.iv_activity_title_left:
			// Closes through the application's activity list, which this screen joined in
			// onCreate.
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		}
	}

	/**
	 * Signed in with a loaded profile, sends the server friend request with status 1 and then
	 * makes the chat SDK contact calls; signed out, it opens login instead. Nothing happens while
	 * the profile is still null.
	 */
	private void addFriends() { // 加好友请求
		if (null != StaticConstant.userInfoResult) {
			if (cPersonalVO == null) {
				return;
			}
			CFriendDBParam param = new CFriendDBParam();
			NewAddFriendsControlelr fcontrol = new NewAddFriendsControlelr(this);
			param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
			param.setFuid(cPersonalVO.getUid());
			param.setFusername(cPersonalVO.getUserName());
			param.setStatus(1);
			fcontrol.getADDMessage(param);
			// 环信添加好友
			try {
				EMContactManager.getInstance().addContact(
						cPersonalVO.getUserName(), "我爱你");
				EMChatManager.getInstance().acceptInvitation(
						String.valueOf(StaticConstant.userInfoResult
								.getPassport().getUid()));
				EMChatManager.getInstance().acceptInvitation(
						String.valueOf(cPersonalVO.getUid()));
			} catch (EaseMobException e) {
				e.printStackTrace();
			}
		} else {// 未登录进入登录页面
			Intent intent = new Intent(PersonSelfInfoActivity.this,
					RegistLoginActivity.class);
			startActivity(intent);
		}
	}

	// 多行显示加入的圈子
	private void getMoreFlight() {
		// Rebuilds the joined-team area as rows of count icons. Full rows use zero width with
		// weight 1 so the icons share the row equally; the last, partial row uses wrap-content
		// cells with side margins that imitate the same spacing. Example: 12 teams and count 5
		// give 12 / 5 = 2 full rows (positions 0 to 9) and a last row of 12 % 5 = 2 (positions 10
		// and 11).
		self_team_layout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				UtilPixelTransfrom.dip2px(this, 80), 1);
		params.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				UtilPixelTransfrom.dip2px(this, 80));
		// Margin per side is half of what a slot leaves beyond the 60 dip icon: with dipScreen 360
		// and count 5, (350 / 5 - 60) / 2 = 5 dip, then converted back to pixels.
		params2.leftMargin = UtilPixelTransfrom.dip2px(this, (((dipScreen - 10)
				/ count - 60) / 2));
		params2.rightMargin = UtilPixelTransfrom.dip2px(this,
				(((dipScreen - 10) / count - 60) / 2));
		// A new adapter is made per rebuild; each call inflates a fresh view because null is
		// passed as convertView.
		teamAdapter = new PersonTeamAdapter();
		for (int i = 0; i < teamList.size() / count; i++) {
			LinearLayout layout = new LinearLayout(PersonSelfInfoActivity.this);
			for (int j = 0; j < count; j++) {
				layout.addView(teamAdapter.getView(i * count + j, null,
						null), params);
			}
			self_team_layout.addView(layout);
		}
		// The trailing row is always added, even when the team count divides evenly and it stays
		// empty.
		LinearLayout layout = new LinearLayout(PersonSelfInfoActivity.this);
		for (int i = 0; i < teamList.size() % count; i++) {
			layout.addView(teamAdapter.getView((teamList.size() / count)
					* count + i, null, null), params2);
		}
		self_team_layout.addView(layout);
	}

	// 多行显示加入的第三方群组
	private void getMoreGroupFlight() {
		// Lays out group cells the same way as getMoreFlight, but the number of cells comes from
		// result.size(), which is 3; with count 5 that is 3 / 5 = 0 full rows and one partial row
		// of 3. The cells are drawn by teamAdapter at positions 0 to 2.
		self_group_picc_layout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				UtilPixelTransfrom.dip2px(this, 80), 1);
		params.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				UtilPixelTransfrom.dip2px(this, 80));
		params2.leftMargin = UtilPixelTransfrom.dip2px(this, (((dipScreen - 10)
				/ count - 60) / 2));
		params2.rightMargin = UtilPixelTransfrom.dip2px(this,
				(((dipScreen - 10) / count - 60) / 2));
		teamAdapter = new PersonTeamAdapter();
		for (int i = 0; i < result.size() / count; i++) {
			LinearLayout layout = new LinearLayout(PersonSelfInfoActivity.this);
			for (int j = 0; j < count; j++) {
				layout.addView(teamAdapter.getView(i * count + j, null,
						null), params);
			}
			self_group_picc_layout.addView(layout);
		}
		LinearLayout layout = new LinearLayout(PersonSelfInfoActivity.this);
		for (int i = 0; i < result.size() % count; i++) {
			layout.addView(teamAdapter.getView((result.size() / count)
					* count + i, null, null), params2);
		}
		self_group_picc_layout.addView(layout);
	}

	/**
	 * Stores the profile first, because addData and getTeamList both read it, then picks the
	 * friend or stranger action bar from isFriend; a null isFriend counts as not a friend.
	 */
	public void showResult(CPersonalResult cPersonalResult) {
		cPersonalVO = cPersonalResult.getPersonal();
		addData(cPersonalVO);
		getTeamList();
		if (cPersonalResult.getIsFriend() != null
				&& cPersonalResult.getIsFriend()) {//是否好友
			good_friends_status.setVisibility(View.VISIBLE);
			no_friends_status.setVisibility(View.GONE);
		} else {
			good_friends_status.setVisibility(View.GONE);
			no_friends_status.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Requests the viewed user's teams; the team rows are laid out later by showTeamResult, not
	 * here.
	 */
	private void getTeamList() {
		CMyTeamListParam teamParam = new CMyTeamListParam();
		teamParam.setUid(cPersonalVO.getUid());
		personController.getMyTeamDate(teamParam);
	}

	/**
	 * Fills the profile views from personalVO. A null field either falls back to fixed text (name,
	 * age, points, update time), hides the view (signature) or leaves the view as it was (gender
	 * icon, height, weight, address, favourite star).
	 */
	private void addData(CPersonalVO personalVO) {
		// 加载用户头像
		imageLoader
				.displayImage(AppData.URL_FILE_ADDRESS
						+ personalVO.getIconPath(), friends_center_image,
						getUserImageOptions());
		if (null != personalVO.getLoveSports()) {
			// Comma-separated sport codes; each code matching one below adds one icon, and an
			// unmatched code, such as one with spaces around it or YDLX_0018, adds nothing. The
			// container is cleared only on this path, so a null sport list leaves earlier icons in
			// place.
			loveSportsArray = personalVO.getLoveSports().split(",");

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Spacing between sport icons comes from the stwo dimension resource.
			params.leftMargin = getResources().getDimensionPixelSize(
					R.dimen.stwo);
			self_sport_continer.removeAllViews();// 清空所有
			for (int i = 0; i < loveSportsArray.length; i++) {
				ImageView sportimg = new ImageView(PersonSelfInfoActivity.this);
				// 按运动类型编码显示对应图标
				if (String.valueOf(loveSportsArray[i]).equals("YDLX_0001")) {
					sportimg.setImageResource(R.drawable.like_lanqiu);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0002")) {
					sportimg.setImageResource(R.drawable.like_zuqiu);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0003")) {
					sportimg.setImageResource(R.drawable.like_pingpangqiu);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0004")) {
					sportimg.setImageResource(R.drawable.like_yumaoqiu);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0005")) {
					sportimg.setImageResource(R.drawable.like_taiqiu);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0006")) {
					sportimg.setImageResource(R.drawable.like_wangqiu);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0007")) {
					sportimg.setImageResource(R.drawable.like_youyong);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0008")) {
					sportimg.setImageResource(R.drawable.like_gaoerfu);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0009")) {
					sportimg.setImageResource(R.drawable.like_run);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0010")) {
					sportimg.setImageResource(R.drawable.like_gongfu);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0011")) {
					sportimg.setImageResource(R.drawable.like_shejian);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0012")) {
					sportimg.setImageResource(R.drawable.like_saiche);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0013")) {
					sportimg.setImageResource(R.drawable.like_paiqiu);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0014")) {
					sportimg.setImageResource(R.drawable.like_huaxue);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0015")) {
					sportimg.setImageResource(R.drawable.like_qipai);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0016")) {
					sportimg.setImageResource(R.drawable.like_huwai);
					self_sport_continer.addView(sportimg, params);
				} else if (String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0017")) {
					sportimg.setImageResource(R.drawable.like_ganlanqiu);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0019"))) {
					sportimg.setImageResource(R.drawable.like_jianshen);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0021"))) {
					sportimg.setImageResource(R.drawable.like_baolingqiu);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0022"))) {
					sportimg.setImageResource(R.drawable.like_panyan);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0023"))) {
					sportimg.setImageResource(R.drawable.like_lunhua);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0024"))) {
					sportimg.setImageResource(R.drawable.like_huaban);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0025"))) {
					sportimg.setImageResource(R.drawable.like_huabing);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0026"))) {
					sportimg.setImageResource(R.drawable.like_sheji);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0027"))) {
					sportimg.setImageResource(R.drawable.like_zixingche);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0028"))) {
					sportimg.setImageResource(R.drawable.like_mashu);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0029"))) {
					sportimg.setImageResource(R.drawable.like_jijian);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0030"))) {
					sportimg.setImageResource(R.drawable.like_quanji);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0031"))) {
					sportimg.setImageResource(R.drawable.like_wushu);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0032"))) {
					sportimg.setImageResource(R.drawable.like_tiyuwudao);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0033"))) {
					sportimg.setImageResource(R.drawable.like_bangqiu);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0034"))) {
					sportimg.setImageResource(R.drawable.like_fanchuan);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0035"))) {
					sportimg.setImageResource(R.drawable.like_jixian);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0036"))) {
					sportimg.setImageResource(R.drawable.like_feibiao);
					self_sport_continer.addView(sportimg, params);
				} else if ((String.valueOf(loveSportsArray[i]).equals(
						"YDLX_0037"))) {
					sportimg.setImageResource(R.drawable.like_electronic);
					self_sport_continer.addView(sportimg, params);
				}
			}
		}
		if (personalVO.getUserName() == null) {
			self_name.setText("未知");
		} else {
			self_name.setText(personalVO.getUserName());
		}
		if (personalVO.getAge() == null) {
			self_age.setText("0");
		} else {
			self_age.setText(personalVO.getAge() + "");
		}
		if (personalVO.getIntegral() == null) {
			calrebex_self_jifen_text.setText("0");
		} else {
			calrebex_self_jifen_text.setText(personalVO.getIntegral() + "");
		}
		// 判断性别
		if (personalVO.getGenderName() != null
				&& personalVO.getGenderName().equals("男")) {
			self_xingbie.setBackgroundResource(R.drawable.yuezhanself_gender_man);
		} else if (personalVO.getGenderName() != null
				&& personalVO.getGenderName().equals("女")) {
			self_xingbie.setBackgroundResource(R.drawable.calrebex_self_woman);
		}

		if (personalVO.getSign() == null) {
			self_sign.setVisibility(View.GONE);
		} else {
			self_sign.setText(personalVO.getSign());
		}
		// 身份固定显示为会员
		calrebex_self_shenfen_text.setText("会员");
		// A modification time sets the relative label through getTimeInterval; without one the
		// label reads zero hours.
		if (personalVO.getLmodifytime() != null) {
			lmodifyTime = personalVO.getLmodifytime();
			date = dateFormat.format(lmodifyTime);
			getTimeInterval(lmodifyTime);
		} else {
			calrebex_self_juli_text.setText("0小时前");
		}
		if (personalVO.getHeight() != null) {
			self_shengao_text.setText(personalVO.getHeight() + "");
		} 
		if (personalVO.getWeight() != null) {
			self_weight_text.setText(personalVO.getWeight() + "");
		}
		if (personalVO.getAddr() != null) {
			self_address_text.setText(personalVO.getAddr());
		} 
		if (personalVO.getLoveStar() != null) {
			self_likestar_text.setText(personalVO.getLoveStar() + "");
		}
	}

	/**
	 * 显示距最后更新时间的间隔（分钟、小时或天）
	 */
	@SuppressWarnings("null")
	public void getTimeInterval(Date lmodifyTime) {
		try {
			Date currentTime = new Date();
			// Milliseconds since the update divided by 60000 give whole minutes, truncated. A time
			// in the future gives a negative count, which falls to the minutes branch.
			int elapsed = (int) ((currentTime.getTime() - lmodifyTime.getTime()) / (60 * 1000));//分钟
			// Boundaries are strict: 60 minutes still reads as 60 minutes, and 1440 minutes
			// becomes 24 hours rather than one day. Example: 3000 minutes is 50 hours, above 24,
			// so it shows 2 days and 2 hours.
			if (elapsed > 60) {
				elapsed = elapsed / 60;//小时；
				if(elapsed>24){
					dateCount=elapsed/24;//一天；
					hourCount=elapsed%24;//剩余小时；
					calrebex_self_juli_text.setText(dateCount+"天"+hourCount+"小时前");
					
				}else{
					calrebex_self_juli_text.setText(elapsed + "小时前");
				}
			} else {
				calrebex_self_juli_text.setText(elapsed + "分钟前");

			}
		} catch (Exception e) {
			// Any exception is only printed, leaving the label with its previous text.
			e.printStackTrace();
		}
	}

	/**
	 * Switches to the friend action bar without reloading the profile, and sets the static
	 * MyFriendsActivity.friendType to 1.
	 */
	public void showResult(Object object) {
		MyFriendsActivity.friendType = 1;
		good_friends_status.setVisibility(View.VISIBLE);
		no_friends_status.setVisibility(View.GONE);
	}

	public void showTeamResult(CMyTeamListResult result) {
		// A null list replaces the previous one, and the old rows are cleared. The adapter then
		// counts zero items.
		teamList = result.getTeamList();
		if (teamList != null) {
			getMoreFlight();
		} else {
			self_team_layout.removeAllViews();
		}
	}

	/**
	 * Shows a toast and closes with finish(), unlike the back arrow, which goes through the
	 * application's finishActivity.
	 */
	public void showDeleteFriend() {
		showToast("删除好友成功！");
		finish();
	}

	/**
	 * Used only for its getView, which the row builders call directly instead of attaching the
	 * adapter to a list, so getItem and getItemId return placeholders.
	 */
	private class PersonTeamAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Null-safe because showTeamResult may store a null list.
			return teamList == null ? 0 : teamList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHold viewHold;
			// The ViewHold tag caches the two child views when a view is reused; the row builders
			// here always pass null, so they always inflate.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.person_selfinfo_team_item, null);
				viewHold = new ViewHold();
				viewHold.person_team_img = (ImageView) convertView
						.findViewById(R.id.person_team_img);
				viewHold.person_team_text = (TextView) convertView
						.findViewById(R.id.person_team_text);

				convertView.setTag(viewHold);
			} else {
				viewHold = (ViewHold) convertView.getTag();
			}
			// 加载图片头像
			imageLoader.displayImage(AppData.URL_FILE_ADDRESS
					+ teamList.get(position).getIconPath(),
					viewHold.person_team_img, getUserImageOptions());
			// 是否超过5个
			if (teamList.get(position).getTeamName().length() <= 5) {
				viewHold.person_team_text.setText(teamList.get(position)
						.getTeamName());
			} else {
				viewHold.person_team_text.setText(teamList.get(position)
						.getTeamName().substring(0, 5));
			}
			// position is final so each listener opens the team it was built for; signed-out
			// viewers are sent to login instead.
			viewHold.person_team_img.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							if (StaticConstant.userInfoResult != null) {
								intent.setClass(PersonSelfInfoActivity.this,
										TeamDetailsActivity.class);
								intent.putExtra("teamId", teamList
										.get(position).getId());
							} else {
								intent.setClass(getApplicationContext(),
										RegistLoginActivity.class);
							}
							startActivity(intent);
						}
					});

			return convertView;
		}

		private class ViewHold {
			private ImageView person_team_img;
			private TextView person_team_text;
		}
	}
}
