/*
 * Shows one match's detail screen: its header, pictures, likes and a short comment list, plus
 * buttons for calling, sharing, liking, inviting, signing up, managing a sign-up and replying.
 * onResume asks MatchDetailsController for the match whenever the num flag is 0 or 1, and
 * showResult fills every view from the CMatchResult it receives and keeps it in the result field.
 * The result field is null until that first showResult call, so most handlers that read it return
 * early while it is still empty. The public show* methods update the likes list ZanList and the
 * static comment list pinglunList in place and then rebind the views.
 */
package com.dordatec.client.competition;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.dordatec.client.base.view.MyHorizontalListView;
import com.dordatec.client.competition.controller.MatchDetailsController;
import com.dordatec.client.competition.dialog.BaoMingDialog;
import com.dordatec.client.dialog.ShareDialog;
import com.dordatec.client.fight.FlightPingLunActivity;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.fight.InviteFriendsActivity;
import com.dordatec.client.fight.PersonSelfInfoActivity;
import com.dordatec.client.fight.ShowPhotoActivity;
import com.dordatec.client.fight.adapter.FightDetailCommentGridAdapter;
import com.dordatec.client.fight.adapter.ZanListAdapter;
import com.dordatec.client.fight.dialog.PingLunBackOrDeleteDialog;
import com.dordatec.client.regist.RegistLoginActivity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.match.CMatchParam;
import calrebex.vo.base.match.CMatchResult;
import calrebex.vo.base.match.CMatchTicketResult;
import calrebex.vo.base.play.CPlayInteractParam;
import calrebex.vo.base.play.CPlayInteractResult;
import calrebex.vo.base.play.CPlayInteractVO;

/**
 * 赛事详情改版Activity
 */
public class NewCompetitionDetailsActivity extends CalreBexBaseActivity implements View.OnClickListener {
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private ImageView red_phone;
	private TextView match_name;
	private ImageView match_state;
	private TextView match_zhuban;
	private TextView match_chengban;
	private ImageView competition_dis_photo;
	private LinearLayout competition_dis_guanli_layout;
	private LinearLayout competition_dis_baoming_layout;
	private LinearLayout competition_dis_yao_layout;
	private RelativeLayout competition_dis_photo_layout;
	private TextView competition_dis_photo_tv;
	private TextView competion_dis_top_jianjie;
	private TextView competion_dis_top_guize;
	private TextView competion_dis_top_xuzhi;
	private TextView competion_dis_top_saiguo;
	private TextView competion_dis_top_jifen;
	private TextView competion_dis_top_xinsaicheng;
	private List<View> mViewList = new ArrayList<View>();
	private MyHorizontalListView zan_lis;
	private LinearLayout leave_words;
	private LinearLayout fenxiang_click;
	private LinearLayout zan_click;
	private TextView zan_text;
	private ImageView zan_image;
	private TextView flight_pinglun_aboutMe;
	private TextView location_comment;
	private LinearLayout flight_pinglun_aboutMe_layout;
	private LinearLayout com_dis_pinglun_layout_lis;
	private ZanListAdapter zanAdapter;
	private RelativeLayout pinglun_layout;
	public RelativeLayout commit_et_layout;
	private EditText commit_et;
	public LinearLayout competition_bottom;
	/**
	 * Holds the current likes; after showResult it is the same list object as the result's praise
	 * list, so removals here also change that list.
	 */
	private List<CPlayInteractVO> ZanList=new ArrayList<CPlayInteractVO>();
	/**
	 * Total shown in the 共N条评论 label: top-level messages plus replies from the last showResult.
	 */
	private int commentCount = 0;
	private Button sure_huifu;
	private TextView match_money;
	private TextView match_location;
	private TextView match_time;
	private TextView match_end_registration;
	private TextView match_phone_number;
	/**
	 * Match id from the starting intent; it is 0 when the extra is missing, and it is sent with
	 * every fetch, like, reply and comment-list request.
	 */
	private int matchId;
	private Handler handler;
	public String userName;
	/**
	 * Refetch flag read by onResume: 0 on first start, set to 1 before leaving for a screen that
	 * may change the data (login, writing a comment, signing up), and 2 once a fetch has been
	 * started.
	 */
	private int num;
	
	/**
	 * Last match loaded by showResult; null until then, which the click handlers check before they
	 * use it.
	 */
	private CMatchResult result;
	/**
	 * Reused for every fetch; getdate overwrites its id and uid each time.
	 */
	private CMatchParam param = new CMatchParam();

	/**
	 * Static, so every instance of this activity shares it; showResult clears and refills it, and
	 * the reply and delete callbacks edit it in place.
	 */
	public static List<CPlayInteractVO> pinglunList = new ArrayList<CPlayInteractVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_competition_details_new);
		// The key "matchID" must match what the caller puts in the intent, or the id falls back to
		// 0.
		matchId = getIntent().getIntExtra("matchID", 0);
		initView();
	}

	// 设置点击屏幕其他部分让软键盘消失
	public void setupUI(View view) {
		// Set up touch listener for non-text box views to hide keyboard.
		if (!(view instanceof EditText)) {
			// A view holds one touch listener, so this one replaces any earlier one; touching
			// anywhere outside a text box closes the keyboard and throws away a half-typed reply.
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					hideSoftKeyboard(NewCompetitionDetailsActivity.this);
					commit_et.setText("");
					commit_et_layout.setVisibility(View.GONE);
					competition_bottom.setVisibility(View.VISIBLE);
					// Returning false leaves the touch unconsumed, so the view's normal click
					// handling still runs after the keyboard is hidden.
					return false;
				}

			});
			if (view instanceof Button) {
				// Buttons get this second listener instead, which only hides the keyboard; without
				// it, pressing the send button would clear commit_et before sure_huifu reads its
				// text.
				view.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						hideSoftKeyboard(NewCompetitionDetailsActivity.this);
						return false;
					}

				});
			}
		}

		// If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup) {
			// Walks the whole tree depth first, so every descendant of the root passed in gets a
			// listener.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				setupUI(innerView);
			}
			return;
		}
	}

	// 隐藏软键盘(可用于所有Activity)
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token to pass, so the keyboard is left alone.
		if (activity.getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(activity
					.getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * Binds every view and click listener; it runs once from onCreate, before any data has
	 * arrived.
	 */
	private void initView() {
		competition_dis_photo = (ImageView) findViewById(R.id.competition_dis_photo);
		competition_dis_photo_tv = (TextView) findViewById(R.id.competition_dis_photo_tv);
		com_dis_pinglun_layout_lis = (LinearLayout) findViewById(R.id.com_dis_pinglun_layout_lis);
		competition_dis_photo_layout = (RelativeLayout) findViewById(R.id.competition_dis_photo_layout);
		competition_bottom = (LinearLayout) findViewById(R.id.competition_bottom);
		competion_dis_top_jianjie = (TextView) findViewById(R.id.competion_dis_top_jianjie);
		competion_dis_top_guize = (TextView) findViewById(R.id.competion_dis_top_guize);
		competion_dis_top_jifen = (TextView) findViewById(R.id.competion_dis_top_jifen);
		competion_dis_top_saiguo = (TextView) findViewById(R.id.competion_dis_top_saiguo);
		competion_dis_top_xinsaicheng = (TextView) findViewById(R.id.competion_dis_top_xinsaicheng);
		competion_dis_top_xuzhi = (TextView) findViewById(R.id.competion_dis_top_xuzhi);
		
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("赛事详情");
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		
		red_phone = (ImageView) findViewById(R.id.red_phone);
		match_name = (TextView) findViewById(R.id.match_name);
		match_state = (ImageView) findViewById(R.id.match_state);
		match_zhuban = (TextView) findViewById(R.id.match_zhuban);
		match_chengban = (TextView) findViewById(R.id.match_chengban);
		match_money = (TextView) findViewById(R.id.match_money);
		match_location = (TextView) findViewById(R.id.match_location);
		match_time = (TextView) findViewById(R.id.match_time);
		match_end_registration = (TextView) findViewById(R.id.match_end_registration);
		match_phone_number = (TextView) findViewById(R.id.match_phone_number);
		

		fenxiang_click = (LinearLayout) findViewById(R.id.fenxiang_click);
		zan_click = (LinearLayout) findViewById(R.id.zan_click);
		leave_words = (LinearLayout) findViewById(R.id.leave_words);
		zan_text = (TextView) findViewById(R.id.zan_text);
		zan_lis = (MyHorizontalListView) findViewById(R.id.zan_lis);
		zan_image = (ImageView) findViewById(R.id.zan_image);
		// The adapter is created empty; showResult, showZan and showDelZan feed it through
		// setresult.
		zanAdapter = new ZanListAdapter(this);
		zan_lis.setAdapter(zanAdapter);
		// 评论
		flight_pinglun_aboutMe = (TextView) findViewById(R.id.flight_pinglun_aboutMe);
		flight_pinglun_aboutMe_layout = (LinearLayout) findViewById(R.id.flight_pinglun_aboutMe_layout);
		location_comment = (TextView) findViewById(R.id.location_comment);
		pinglun_layout = (RelativeLayout) findViewById(R.id.pinglun_layout);
		pinglun_layout.setOnClickListener(this);
		commit_et_layout = (RelativeLayout) findViewById(R.id.commit_et_layout);
		commit_et = (EditText) findViewById(R.id.commit_et);
		sure_huifu = (Button) findViewById(R.id.sure_huifu);
		competition_dis_yao_layout = (LinearLayout)findViewById(R.id.competition_dis_yao_layout);
		competition_dis_baoming_layout = (LinearLayout)findViewById(R.id.competition_dis_baoming_layout);
		competition_dis_guanli_layout  = (LinearLayout)findViewById(R.id.competition_dis_guanli_layout);
		handler = new Handler();
		
		competion_dis_top_jianjie.setOnClickListener(daohangclick);
		competion_dis_top_guize.setOnClickListener(daohangclick);
		competion_dis_top_jifen.setOnClickListener(daohangclick);
		competion_dis_top_saiguo.setOnClickListener(daohangclick);
		competion_dis_top_xinsaicheng.setOnClickListener(daohangclick);
		competion_dis_top_xuzhi.setOnClickListener(daohangclick);
		
		competition_dis_photo.setOnClickListener(this);
		iv_activity_title_left.setOnClickListener(this);
		competition_dis_guanli_layout.setOnClickListener(this);
		competition_dis_baoming_layout.setOnClickListener(this);
		competition_dis_yao_layout.setOnClickListener(this);
		zan_click.setOnClickListener(this);
		leave_words.setOnClickListener(this);
		sure_huifu.setOnClickListener(this);
		// Must come after commit_et, commit_et_layout and competition_bottom are bound, because
		// the touch listeners use those fields.
		setupUI(findViewById(R.id.competition_details_id));
		flight_pinglun_aboutMe_layout.setOnClickListener(this);
		fenxiang_click.setOnClickListener(this);
		red_phone.setOnClickListener(this);
	}
	
	/**
	 * Shared by the six section tabs; each tab opens CompetitionDetailsDaoHangActivity with the
	 * match id, the match name and a daohang number from 1 to 6 that picks the section.
	 */
	private View.OnClickListener daohangclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//创建意图
			if (result == null) {
				return;
			}
			// Before the first showResult there is no match id or name to send, so the tap is
			// ignored.
			Intent in = new Intent();
			in.setClass(NewCompetitionDetailsActivity.this, CompetitionDetailsDaoHangActivity.class);
			in.putExtra("id", result.getMatch().getId());
			in.putExtra("matchName", result.getMatch().getMatchName());
			//根据ID跳入相关Fragment
			switch (v.getId()) {
				case R.id.competion_dis_top_jianjie:
					//简介
					in.putExtra("daohang", 1);
					break;
				case R.id.competion_dis_top_guize:
					//规则
					in.putExtra("daohang", 2);
					break;
				case R.id.competion_dis_top_xuzhi:
					//注意
					in.putExtra("daohang", 3);
					break;
				case R.id.competion_dis_top_saiguo:
					//赛果
					in.putExtra("daohang", 4);
					break;
				case R.id.competion_dis_top_jifen:
					//积分
					in.putExtra("daohang", 5);
					break;
				case R.id.competion_dis_top_xinsaicheng:
					//赛程
					in.putExtra("daohang", 6);
					break;
			default:
				break;
			}
			// An id outside the six cases still starts the activity, but with no daohang extra.
			startActivity(in);
		}
	};

	@Override
	public void onClick(View v) {
		// One Intent is shared by all cases and only filled and started in the branches that
		// navigate.
		Intent in = new Intent();
		switch (v.getId()) {
	
		case R.id.red_phone:
			//拨打电话
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确认要拨打电话吗？");
			builder.setTitle("提示");

			builder.setPositiveButton("确认",
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The number is read from the TextView when the user confirms, so it
							// is whatever showResult last put there; an empty number makes no
							// call.
							String phonenumber = match_phone_number.getText()
									.toString();
							if (!phonenumber.equals("")) {
								Intent intentone = new Intent(
										android.content.Intent.ACTION_CALL,
										Uri.parse("tel:" + phonenumber));
								startActivity(intentone);
							}
						}
					});

			builder.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			builder.create().show();

			break;
		case R.id.competition_dis_photo:
			//赛事图片
			if (result == null) {
				break;
			}
			// Sends the whole picture list, not only the first picture that the header shows.
			in.setClass(this, ShowPhotoActivity.class);
			in.putExtra("Show",(Serializable) result.getMatchPicList());
			startActivity(in);
			break;
		case R.id.fenxiang_click:
			// 分享
			if (result == null) {
				break;
			}
			// The share text is built from the match's organiser and name, so it needs result to
			// be loaded.
			ShareDialog shareDialog = new ShareDialog(this,"点击下载约战123官方APP—加入到"+result.getMatch().getChief()+"的赛事中来吧!("+result.getMatch().getMatchName()+")");
			shareDialog.show();
			break;
		case R.id.leave_words:
			// Only a logged-in user with a passport can write a comment; otherwise the tap does
			// nothing.
			if (StaticConstant.userInfoResult != null && StaticConstant.userInfoResult.getPassport() != null) {
				// Set before leaving so that onResume reloads the match and the new comment shows
				// when the user comes back.
				num=1;
				in.setClass(this, FlightWritePingLunActivity.class);
				in.putExtra("matchId", matchId);
				in.putExtra("type", 5);
				startActivity(in);
			}
			break;
		case R.id.zan_click:
			//赞
			if (StaticConstant.userInfoResult != null) {
				// The label is the like state: 赞 means the user has not liked yet, 取消 means a like
				// exists; it is switched at once, before the server answers.
				if (zan_text.getText().toString().equals("赞")) {
					zan_text.setText("取消");
					zan_image.setImageResource(R.drawable.zan_false);
					//添加赞
					MatchDetailsController controller = new MatchDetailsController(this);
					// This local param hides the CMatchParam field of the same name; it is only
					// used for this request.
					CPlayInteractParam param = new CPlayInteractParam();
					// HDLX_0001 is the type sent for a like; replies use HDLX_0003.
					param.setType("HDLX_0001");
					param.setUserId(StaticConstant.userInfoResult.getPassport().getUid());
					param.setMatchId(matchId);
					controller.AddZan(param);
				} else {
					zan_text.setText("赞");
					zan_image.setImageResource(R.drawable.zan_true);
					//取消赞
					MatchDetailsController controller = new MatchDetailsController(this);
					CPlayInteractParam param = new CPlayInteractParam();
					// Finds the user's own like to learn its server id, and removes it from the
					// local list so that showDelZan can redraw without it.
					for (int i = 0; i < ZanList.size(); i++) {
						if(ZanList.get(i).getUserId().equals(StaticConstant.userInfoResult.getPassport().getUid())){
							param.setId(ZanList.get(i).getId());
							ZanList.remove(i);
							break;
						}
					}
					// If no matching like was found, the request goes out without an id.
					controller.DelZan(param);
				}
			} else {
				//跳转登陆界面
				in.setClass(this, RegistLoginActivity.class);
				startActivity(in);
				// The user comes back logged in, so onResume reloads the match to get the right
				// like state.
				num=1;
			}
			break;
		case R.id.pinglun_layout:
			//跳入全部评论展示页面
			in.setClass(this, FlightPingLunActivity.class);
			in.setClass(this, FlightPingLunActivity.class);
			// isAbout false opens the full comment list; the layout below sends true to list only
			// comments about the current user.
			in.putExtra("isAbout", false);
			in.putExtra("flightId", matchId);
			in.putExtra("activityType", 1);
			startActivity(in);
			break;
		case R.id.flight_pinglun_aboutMe_layout:
			//跳入有关我的评论页面
			in.setClass(this, FlightPingLunActivity.class);
			in.putExtra("isAbout", true);
			in.putExtra("flightId", matchId);
			in.putExtra("activityType", 1);
			startActivity(in);
			break;
		case R.id.competition_dis_yao_layout:
			//邀请
			if (result == null) {
				break;
			}
			// intent1 is used only for the login redirect.
			Intent intent1 = new Intent();
			if (StaticConstant.userInfoResult != null) {
				in.setClass(this,InviteFriendsActivity.class);
				// activityNum 3 is passed on to InviteFriendsActivity unchanged.
				in.putExtra("MatchDetails", result.getMatch());
				in.putExtra("activityNum",3);
				startActivity(in);
			}else{
				//跳转登陆界面
				intent1.setClass(this, RegistLoginActivity.class);
				startActivity(intent1);
			}break;
		case R.id.competition_dis_baoming_layout:
			if (result == null) {
				break;
			}
			// The sign-up date string goes to the base class helper getTimeInterval; this path
			// refuses only below -86400, while the manage path below refuses at any value under 0.
			String signUpDate1 = result.getMatch().getSignUpDate();
				if (getTimeInterval(signUpDate1) < -86400) {
					showToast("报名截止时间已过");
				} else {
					if (StaticConstant.userInfoResult != null) {
						// A match counts as full when the registration number equals the maximum
						// number of users.
						if(result.getMatch().getMaxUser()!=result.getMatch().getRegistrationNumber()){
							List<String> show = new ArrayList<String>();
							show.add("个人");
							show.add("团队");
							// The dialog offers the two sign-up kinds 个人 and 团队 and gets the match
							// so it can sign the user up for it.
							BaoMingDialog dialog = new BaoMingDialog(this,show,result.getMatch());
							dialog.getWindow().setGravity(Gravity.RIGHT|Gravity.BOTTOM);
							dialog.show();
							// Sign-up may change what the screen shows, so the next onResume
							// reloads the match.
							num=1;
						}else{
							showToast("报名人数已满！");
						}
					} else {
						// 跳转登陆界面
						in.setClass(this, RegistLoginActivity.class);
						startActivity(in);
						num=1;
					}
				}
			
			break;
		case R.id.competition_dis_guanli_layout:
			// This case is only reachable after showResult has shown the manage layout, which
			// happens when the result has sign-up info.
			String signUpDate = result.getMatch().getSignUpDate();
			if (getTimeInterval(signUpDate) < 0) {
				showToast("报名截止时间已过");
			} else {
			// For matches with IsVerify SF_0001 the review status decides: BMSH_0004 reopens the
			// sign-up dialog with the current sign-up, and the other three statuses only show a
			// toast.
			if(result.getMatch().getIsVerify().equals("SF_0001")){
				if(result.getSignupInfo().getVerifyStatus().equals("BMSH_0004")){
					BaoMingDialog dialog = new BaoMingDialog(this,result.getSignupInfo(),result.getMatch());
					dialog.getWindow().setGravity(Gravity.RIGHT|Gravity.BOTTOM);
					dialog.show();
				}else{
					if(result.getSignupInfo().getVerifyStatus().equals("BMSH_0001")){
						showToast("审核中");
					}else if(result.getSignupInfo().getVerifyStatus().equals("BMSH_0002")){
						showToast("审核通过");
					}else if(result.getSignupInfo().getVerifyStatus().equals("BMSH_0003")){
						showToast("审核未通过");	
					}
				}
			}else{
				// For other matches the dialog opens unless an order exists with status DDZT_0002,
				// which shows the 报名成功，不能操作 toast instead.
				if(result.getOrder()!=null&&result.getOrder().getStatus().equals("DDZT_0002")){
					showToast("报名成功，不能操作");
				}else{
					BaoMingDialog dialog = new BaoMingDialog(this,result.getSignupInfo(),result.getMatch());
					dialog.getWindow().setGravity(Gravity.RIGHT|Gravity.BOTTOM);
					dialog.show();
				}
				}
			}
			break;
		case R.id.sure_huifu:
			// 回复
			if (!commit_et.getText().toString().trim().equals("")) {
				// containsEmoji comes from the base class; a message it flags is refused and
				// nothing is sent.
				if(containsEmoji(commit_et.getText().toString())){
					showToast("暂不支持表情符号！");
				}else {
					MatchDetailsController con = new MatchDetailsController(this);
					CPlayInteractParam p = new CPlayInteractParam();
					p.setType("HDLX_0003");
					// Reads the passport without a null check, so this path expects the user to be
					// logged in.
					p.setUserId(StaticConstant.userInfoResult.getPassport().getUid());
					p.setMatchId(matchId);
					p.setMessage(commit_et.getText().toString().trim());
					// The parent comment id is read from commit_et's tag, which must hold an
					// Integer; this class never sets it itself but hands commit_et to
					// PingLunBackOrDeleteDialog in BinDingPL.
					p.setParentId((Integer)commit_et.getTag());
					// The message is sent trimmed, with type HDLX_0003, the user id and the match
					// id.
					con.ResPL(p);
				}
			}
			break;
		case R.id.iv_activity_title_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		//首次进入或登陆后返回时重新取数据
		if(num==1||num==0){
			// Runs on first start (num 0) and after a flagged return (num 1); setting num to 2
			// stops later resumes from fetching again.
			getdate();
			num=2;
		}
		super.onResume();
	}

	//取数据
	private void getdate(){
		// A new controller is created for each fetch, and param keeps the match id and user id for
		// it.
		MatchDetailsController controller = new MatchDetailsController(this);
		param.setId(matchId);
		if (StaticConstant.userInfoResult != null) {
			// Logged-in users send their uid so the answer can include their sign-up info, their
			// likes and the about-me count.
			param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		} else {
			// 0 is sent when nobody is logged in.
			param.setUid(0);
		}
		controller.getDate(param);
	}

	/**
	 * 绑定评论
	 */
	private void BinDingPL() {
		// rowCount only counts the rows to show; the fetch flag num stays untouched here.
		int rowCount = 0;
		//对评论显示的数量进行控制,目前是5条
		if (pinglunList.size() > 5) {
			// Only the newest five comments are drawn here; the full list opens from
			// pinglun_layout.
			rowCount = 5;
		} else {
			rowCount = pinglunList.size();
		}
		// Every call rebuilds the rows from scratch, so repeated calls never leave duplicate rows.
		com_dis_pinglun_layout_lis.removeAllViews();
		for (int i = 0; i < rowCount; i++) {
			// A final copy of the loop index, so the click listeners below point at their own
			// comment.
			final int index = i;
			View v = LayoutInflater.from(this).inflate(R.layout.discuss_item,
					null);
			TextView comment_name = (TextView) v.findViewById(R.id.comment_name);
			TextView comment_context = (TextView) v.findViewById(R.id.comment_context);
			CircleImageView comment_center_image = (CircleImageView) v
					.findViewById(R.id.comment_center_image);
			RelativeLayout commnet_layout = (RelativeLayout) v
					.findViewById(R.id.commnet_layout);
			TextView comment_time = (TextView) v.findViewById(R.id.comment_time);
			GridView item_pinglun_gv = (GridView) v.findViewById(R.id.item_pinglun_gv);
			final RelativeLayout comm = (RelativeLayout) v
					.findViewById(R.id.commit_et_layout);
			// 头像
			comment_center_image.setImageResource(R.drawable.calrebex_default_img);
			// The default image shows until the image loader replaces it with the image at the
			// user's icon path.
			imageLoader.displayImage(AppData.URL_FILE_ADDRESS + pinglunList.get(i).getIconPath(), comment_center_image);
			comment_name.setText(pinglunList.get(i).getUserName());
			comment_context.setText(pinglunList.get(i).getMessage());
			commnet_layout.setTag(pinglunList.get(i));

			// 初始化控件
			comment_name.setText(pinglunList.get(i).getUserName());
			if (pinglunList.get(i).getParentName()!=null) {
				comment_context.setText("@"+pinglunList.get(i).getParentName()+":"+pinglunList.get(i).getMessage());
			}else{
				comment_context.setText(pinglunList.get(i).getMessage());
			}
			// InteractTime is used as epoch milliseconds and shown as month, day, hour and
			// minutes.
			SimpleDateFormat sdf = new SimpleDateFormat("M月d日 H:mm");
			comment_time.setText(sdf.format(new Date(pinglunList.get(i).getInteractTime()))); 
			// 评论附带的图片
			if (pinglunList.get(i).getCommentShowList() != null && pinglunList.get(i).getCommentShowList().size() != 0) {
				// The grid only shows when the comment has attached pictures; the click listener
				// below is still set when it is hidden.
				item_pinglun_gv.setVisibility(View.VISIBLE);

				FightDetailCommentGridAdapter adapter = new FightDetailCommentGridAdapter(
						this, pinglunList.get(i).getCommentShowList());

				item_pinglun_gv.setAdapter(adapter);
			} else {
				item_pinglun_gv.setVisibility(View.GONE);
			}
			// Any picture in the grid opens the viewer with all of that comment's pictures, not
			// just the one tapped.
			item_pinglun_gv
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent in = new Intent(NewCompetitionDetailsActivity.this,
									ShowPhotoActivity.class);
							in.putExtra("Show", (Serializable) pinglunList.get(index).getCommentShowList());
							startActivity(in);
						}
					});
			// Tapping a comment asks for login first; otherwise it opens the reply-or-delete
			// dialog.
			commnet_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 点击后弹出回复或删除的页面,未登录则跳转登陆界面
					if (StaticConstant.userInfoResult == null
							|| StaticConstant.userInfoResult.getPassport() == null) {
						Intent intent = new Intent(
								NewCompetitionDetailsActivity.this,
								RegistLoginActivity.class);
						view.getContext().startActivity(intent);
					} else {
						// The third argument is true when the comment is the user's own; it also
						// gets the comment id, the shared commit_et and this row's own
						// commit_et_layout.
						PingLunBackOrDeleteDialog dialog = new PingLunBackOrDeleteDialog(
								NewCompetitionDetailsActivity.this,
								R.style.MyDialogStyle,
								pinglunList
										.get(index)
										.getUserId()
										.equals(StaticConstant.userInfoResult
												.getPassport().getUid()),
								pinglunList.get(index).getId().intValue(), commit_et,
								comm, 4, pinglunList.get(index).getUserName(), 1);
						dialog.getWindow().setGravity(Gravity.BOTTOM);
						dialog.show();
					}
				}
			});
			// Tapping the avatar opens the commenter's profile, whether or not the user is logged
			// in.
			comment_center_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 点击后查看个人基本信息,跳入个人基本信息
					Intent intent = new Intent(NewCompetitionDetailsActivity.this,
							PersonSelfInfoActivity.class);
					intent.putExtra("uId", pinglunList.get(index).getUserId());// 将用户Id传过去
					v.getContext().startActivity(intent);
				}
			});
			// Appending at the current child count keeps the rows in list order, newest first.
			com_dis_pinglun_layout_lis.addView(v,
					com_dis_pinglun_layout_lis.getChildCount());
		}
	}

	/**
	 * 数据回调
	 */
	public void showResult(CMatchResult result) {
		// Stored first so the click handlers can use the match as soon as the views are filled.
		this.result = result;
		// 加载头部数据TEXTVIEW
		match_name.setText(result.getMatch().getMatchName());
		// Status code 2 gives the grey badge, 0 yellow and 1 green; any other code leaves the
		// badge unchanged.
		if (result.getMatch().getMatchStatusCode().equals("2")) {
			match_state.setImageResource(R.drawable.match_state_grey);
		} else if (result.getMatch().getMatchStatusCode().equals("0")) {
			match_state.setImageResource(R.drawable.match_state_yello);
		} else if (result.getMatch().getMatchStatusCode().equals("1")) {
			match_state.setImageResource(R.drawable.match_state_green);
		}
		// Sign-up info means the user already signed up, so the manage button replaces the sign-up
		// button; the two are never shown together.
		if(result.getSignupInfo()!=null){
			competition_dis_baoming_layout.setVisibility(View.GONE);
			competition_dis_guanli_layout.setVisibility(View.VISIBLE);
			
		}else{
			competition_dis_baoming_layout.setVisibility(View.VISIBLE);
			competition_dis_guanli_layout.setVisibility(View.GONE);
		}
		match_zhuban.setText(result.getMatch().getChief());
		match_chengban.setText(result.getMatch().getHosted());
		match_time.setText(result.getMatch().getStartDate());
		// The fee label is only filled when a fee is set, otherwise it keeps its earlier text.
		if(result.getMatch().getRegistrationFee()!=null){
			match_money.setText(result.getMatch().getRegistrationFee().toString());
		}
		match_location.setText(result.getMatch().getProvinceMeaning());
		match_end_registration.setText(result.getMatch().getSignUpDate());
		match_phone_number.setText(result.getMatch().getPhone());
		// 图片
		if (result.getMatchPicList() != null
				&& result.getMatchPicList().size() != 0) {
			// Only the first picture is shown; the label gives the total, e.g. 3 pictures give
			// 共3张.
			imageLoader
					.displayImage(AppData.URL_FILE_ADDRESS + result.getMatchPicList().get(0).getPath(), competition_dis_photo, getCompetitionOptions());
			competition_dis_photo_layout.setVisibility(View.VISIBLE);
			competition_dis_photo_tv.setText("共" + result.getMatchPicList().size()
					+ "张");
		} else {
			competition_dis_photo_layout .setVisibility(View.GONE);
		}
		// 点赞
		if (result.getPraiseList() != null
				&& result.getPraiseList().size() != 0) {
			// The button is first reset to 赞 and then set to 取消 if one of the likes has the user's
			// id.
			zan_lis.setVisibility(View.VISIBLE);
			zanAdapter.setresult(result.getPraiseList());
			// From here on the adapter and ZanList refer to the same list, so later edits to
			// ZanList show after setresult.
			ZanList=result.getPraiseList();
			// 判断自己的赞是否有
			zan_text.setText("赞");
			zan_image.setImageResource(R.drawable.zan_true);
			if (StaticConstant.userInfoResult != null) {
				for (CPlayInteractVO item : ZanList) {
					if (item.getUserId().equals(
							StaticConstant.userInfoResult.getPassport()
									.getUid())) {
						zan_text.setText("取消");
						zan_image.setImageResource(R.drawable.zan_false);
					}
				}
			}
		} else {
			zan_lis.setVisibility(View.GONE);
			zan_text.setText("赞");
			zan_image.setImageResource(R.drawable.zan_true);
		}
		// 绑定评论数据
		pinglunList.clear();
		// Reset before counting, so a result with no messages shows 共0条评论.
		commentCount = 0;
		if (result.getMsgList() != null
				&& result.getMsgList().size() != 0) {
			// Replies are added only when there is at least one top-level message. commentCount counts
			// both, e.g. 4 messages and 3 replies show 共7条评论.
			commentCount = result.getMsgList()
					.size();
			pinglunList.addAll(result.getMsgList());
			if (result.getReplyMsgList() != null
					&& result.getReplyMsgList().size() != 0) {
				commentCount += result.getReplyMsgList().size();
				pinglunList.addAll(result.getReplyMsgList());
			}
		}
		location_comment.setText("共" + commentCount + "条评论");
		// The about-me row shows only for a non-null, non-zero count.
		if ((result.getAboutMeNum() != null)
				&& (result.getAboutMeNum() != 0)) {
			flight_pinglun_aboutMe_layout.setVisibility(View.VISIBLE);
			flight_pinglun_aboutMe.setVisibility(View.VISIBLE);
			flight_pinglun_aboutMe.setText(result.getAboutMeNum() + "条关于我的评论");
		} else {
			flight_pinglun_aboutMe_layout.setVisibility(View.GONE);
		}
		// descForDate first puts the list in ascending time order; the loop below then reorders it
		// newest first.
		pinglunList = descForDate(pinglunList);
		// 排序时间,由最近到最远
		for (int i = 0; i < pinglunList.size(); i++) {
			for (int j = 0; j < pinglunList.size(); j++) {
				// This loop swaps whenever item i is later than item j, over every pair i and j;
				// when it ends the list runs from the newest to the oldest time.
				if (pinglunList.get(i).getInteractTime() > pinglunList.get(j)
						.getInteractTime()) {
					CPlayInteractVO vo = pinglunList.get(i);
					pinglunList.set(i, pinglunList.get(j));
					pinglunList.set(j, vo);
				}
			}
		}
		// Rebinding last means the five rows shown are the five newest comments.
		BinDingPL();
	}
	/**
	 * Sorts the given list in place by InteractTime, oldest first, and returns the same list
	 * object.
	 */
	private List<CPlayInteractVO> descForDate(List<CPlayInteractVO> list) {
		// 升序
		for (int i = 0; i < list.size(); i++) {
			for (int j = 0; j < list.size(); j++) {
				// Comparing every i against every j and swapping when item i is earlier gives
				// ascending order; this takes n squared comparisons, e.g. 100 comments make 10,000
				// comparisons.
				if (list.get(i).getInteractTime() < list.get(j)
						.getInteractTime()) {
					CPlayInteractVO vo = list.get(i);
					list.set(i, list.get(j));
					list.set(j, vo);
				}
			}
		}
		return list;
	}

	public void showTicketResult(CMatchTicketResult result) {

	}



	/**
	 * 取现在的时间距离报名的时间
	 */
	private String getdateForTime(String getBeginDate) {
		// The date string must match yyyy-MM-dd HH:mm:ss.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = df.parse(getBeginDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The elapsed time is now minus the given date, so a date in the future gives negative
		// parts.
		long l = System.currentTimeMillis() - date.getTime();
		// Each unit subtracts the larger units already taken: 90,061,000 ms gives 1 day, 1 hour, 1
		// minute and 1 second.
		long day = l / (24 * 60 * 60 * 1000);
		long hour = (l / (60 * 60 * 1000) - day * 24);
		long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
		long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
		return "还有" + day + "天" + hour + "小时" + min + "分" + s + "秒";
	}

	/**
	 * 取消报名
	 */

	public void showCancelBaoMing() {

		// Shows the sign-up button again and hides the manage button, the reverse of showResult
		// when sign-up info is present.
		competition_dis_baoming_layout.setVisibility(View.VISIBLE);
		competition_dis_guanli_layout.setVisibility(View.GONE);
	}
	
	/**
	 * 点赞
	 */
	public void showZan(CPlayInteractResult result) {
		//点赞后
		CPlayInteractVO vo=new CPlayInteractVO();
		// The like is built from the logged-in passport, so this path expects a logged-in user.
		vo.setUserId(StaticConstant.userInfoResult.getPassport().getUid());
		vo.setIconPath(StaticConstant.userInfoResult.getPassport().getIconPath());
		// The new like goes to the front with the user id, the icon and the like's id, which an
		// unlike sends back.
		vo.setId(result.getList().getId());
		// Inserted at index 0 so the user's avatar shows first in the likes list.
		ZanList.add(0,vo);
		zanAdapter.setresult(ZanList);
		zan_lis.setVisibility(View.VISIBLE);
		showToast("点赞成功");
	}
	
	/**
	 * 取消赞
	 */
	public void showDelZan(){
		
		
		// The click handler has already removed the user's like, so this usually finds nothing and
		// leaves the label at 赞; it sets 取消 only if another entry with the user's id remains.
		for (CPlayInteractVO item : ZanList) {
			if (item.getUserId().equals(
					StaticConstant.userInfoResult.getPassport()
							.getUid())) {
				zan_text.setText("取消");
				zan_image.setImageResource(R.drawable.zan_false);
			}
		}
		// An empty list hides the likes row instead of showing an empty strip.
		if (ZanList.size()==0) {
			zan_lis.setVisibility(View.GONE);
		}
		zanAdapter.setresult(ZanList);
	}
	/**
	 * 回復評論
	 */
	public void showResPL(CPlayInteractResult result) {
		showToast("回复评论成功");
		// The server result gets the current user's icon, name and id so the new row can be drawn
		// at once.
		result.getList().setIconPath(StaticConstant.userInfoResult.getPassport().getIconPath());
		result.getList().setUserName(StaticConstant.userInfoResult.getPassport().getUsernameY());
		result.getList().setUserId(StaticConstant.userInfoResult.getPassport().getUid());
		// The parent name comes from the public userName field, which this class never sets
		// itself.
		result.getList().setParentName(userName);
		// Added at the front so the new reply shows first; the 共N条评论 label is not changed here.
		pinglunList.add(0,result.getList());
		// Rebinding still shows at most five rows, so the oldest shown row may drop off.
		BinDingPL();
		commit_et_layout.setVisibility(View.GONE);
		competition_bottom.setVisibility(View.VISIBLE);
	}
	/**
	 * 删除评论
	 */
	public void showDeletePL(int id) {
		// Compares the Integer id with the given int through equals, which boxes the int, so ids
		// with the same value match.
		for (int i = 0; i < pinglunList.size(); i++) {
			if(pinglunList.get(i).getId().equals(id)){
				pinglunList.remove(i);
			}
		}
		// The count comes from the list size after deletion, which counts messages and replies
		// together like commentCount.
		location_comment.setText("共" + pinglunList.size() + "条评论");
		BinDingPL();
	}
}
