/*
 * Shows one match's details: the match id comes from the launching intent, onResume asks the
 * controller to load data each time the screen returns, and showResult fills the header, sign-up
 * button, banner, status badge and WebView. Tab clicks switch which indicator image is visible and
 * load the matching section from the stored result into that one WebView. The sign-up, ticket and
 * share actions read the shared login state in StaticConstant and the last stored result, so they
 * behave differently before the first result arrives. For one match id a Timer and Handler pair
 * blinks an image until onDestroy cancels the timer.
 */
package com.dordatec.client.competition;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.competition.controller.MatchDetailsController;
import com.dordatec.client.dialog.GrabTicketDialog;
import com.dordatec.client.dialog.ShareDialog;
import com.dordatec.client.regist.RegistLoginActivity;
import com.dordatec.client.util.ImageLoader;
import com.dordatec.client.util.StrUtil;
import com.dordatec.client.venues.view.BannerView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import calrebex.vo.base.match.CMatchParam;
import calrebex.vo.base.match.CMatchPicVO;
import calrebex.vo.base.match.CMatchResult;
import calrebex.vo.base.match.CMatchTicketResult;

/**
 * 赛事介绍
 * 
 */
public class MatchDetailsActivity extends CalreBexBaseActivity implements
		View.OnClickListener {

	/**
	 * Static, so every instance shares it; onCreate overwrites it from the intent, and when the
	 * extra is absent the value left by an earlier instance, or 0, is kept.
	 */
	private static int matchId;
	private TextView match_chengban, match_time, match_location,
			jianjie, guize, xuzhi, baoming, saiguo, jifen, xinkecheng;

	private TextView match_name, match_zhuban, match_phone_number;
	private BannerView bannerview2;
	private WebView match_style_content;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Rebuilt by getDate on each resume; getTickDate reuses it and adds the uid, so it is only
	 * ready once onResume has run.
	 */
	private CMatchParam param;
	private MatchDetailsController controller;
	/**
	 * Null until showResult runs; every click branch that reads it checks for null first.
	 */
	private CMatchResult result;
	private List<CMatchPicVO> pictureresult;
	private String shareContext;
	private ImageView image_one, image_two, image_three, image_four,
			image_five, image_six, match_state;
	private ImageView i_see_watch_image;
	private Handler handler = null;
	boolean change = false;
	private ImageView iv_activity_title_left, iv_activity_title_right;
	private TextView tv_activity_title, match_style_name;

	private ImageView match_image;
	/**
	 * Set by the first showResult so the banner is configured once; later results only restart
	 * playback.
	 */
	private Boolean markBannerView = false;
	/**
	 * Created only for the blinking match id, so it stays null for every other match.
	 */
	private Timer timer;

	@SuppressWarnings("unused")
	private String introduction = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalreBexApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		matchId = intent.getIntExtra("matchID", matchId);
		controller = new MatchDetailsController(this);

		setContentView(R.layout.activity_match_details);

		intView();

	}

	@Override
	protected void onResume() {
		// Runs on every resume, not only after onCreate, so returning from login or enrollment
		// reloads the match and its sign-up state.
		getDate();
		super.onResume();
	}

	/**
	 * Needs a logged-in passport; without one the user is sent to the login screen and no request
	 * is made. Otherwise it adds the current uid to the param built by getDate and asks the
	 * controller for ticket data.
	 */
	private void getTickDate() {
		if (StaticConstant.userInfoResult != null
				&& StaticConstant.userInfoResult.getPassport() != null) {
			param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
			controller.getTickDate(param);
		} else {
			Intent intent = new Intent(this, RegistLoginActivity.class);
			startActivity(intent);
			showToast("请先登陆");
		}
	}

	/**
	 * Builds a fresh request for matchId and adds the uid only when a user with a passport is
	 * logged in, so anonymous users still get match details.
	 */
	private void getDate() {
		param = new CMatchParam();
		param.setId(matchId);
		if (StaticConstant.userInfoResult != null
				&& StaticConstant.userInfoResult.getPassport() != null) {
			param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		}

		controller.getDate(param);
	}

	private void intView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
		iv_activity_title_right.setImageResource(R.drawable.share_dialog);
		tv_activity_title.setText("赛事详情");
		match_name = (TextView) findViewById(R.id.match_name);
		match_state = (ImageView) findViewById(R.id.match_state);
		match_zhuban = (TextView) findViewById(R.id.match_zhuban);
		match_chengban = (TextView) findViewById(R.id.match_chengban);
		match_time = (TextView) findViewById(R.id.match_time);
		match_location = (TextView) findViewById(R.id.match_location);
		match_phone_number = (TextView) findViewById(R.id.match_phone_number);
		baoming = (TextView) findViewById(R.id.baoming);
		bannerview2 = (BannerView) this.findViewById(R.id.bannerview2);
		jianjie = (TextView) findViewById(R.id.jianjie);
		guize = (TextView) findViewById(R.id.guize);
		xuzhi = (TextView) findViewById(R.id.xuzhi);
		saiguo = (TextView) findViewById(R.id.saiguo);
		jifen = (TextView) findViewById(R.id.jifen);
		xinkecheng = (TextView) findViewById(R.id.xinkecheng);
		// 图片
		image_one = (ImageView) findViewById(R.id.image_one);
		image_two = (ImageView) findViewById(R.id.image_two);
		image_three = (ImageView) findViewById(R.id.image_three);
		image_four = (ImageView) findViewById(R.id.image_four);
		image_five = (ImageView) findViewById(R.id.image_five);
		image_six = (ImageView) findViewById(R.id.image_six);
		match_style_name = (TextView) findViewById(R.id.match_style_name);
		// WEBVIEW
		match_style_content = (WebView) findViewById(R.id.match_style_content);
		i_see_watch_image = (ImageView) findViewById(R.id.i_see_watch_image);
		i_see_watch_image.setOnClickListener(this);
		// 只有编号为 205 的赛事才显示
		if (matchId == 205) {
			i_see_watch_image.setVisibility(View.VISIBLE);
			// The timer starts only in this branch, which is why onDestroy checks timer for null.
			ControllerImagetMove();
		} else {
			i_see_watch_image.setVisibility(View.GONE);
		}
		// 监听
		jianjie.setOnClickListener(this);
		iv_activity_title_right.setOnClickListener(this);
		guize.setOnClickListener(this);
		xuzhi.setOnClickListener(this);
		saiguo.setOnClickListener(this);
		jifen.setOnClickListener(this);
		xinkecheng.setOnClickListener(this);
		// baoming gets no listener here; showResult attaches one only when the result reports the
		// user has not signed up.
		iv_activity_title_left.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the timer thread from posting more blink messages once the activity is
		// gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with bannerStartPlay in showResult, which restarts playback when the reloaded
		// result arrives after resume.
		bannerview2.bannerStopPlay();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.baoming:
			// 跳转到报名界面，需判断是否为null用户登录没有
			if (StaticConstant.userInfoResult != null
					&& StaticConstant.userInfoResult.getPassport() != null) {

			} else {
				// Not logged in: prompt, open the login screen and stop without looking at the
				// match.
				showToast("请登录");
				intent.setClass(this, RegistLoginActivity.class);
				startActivity(intent);
				break;
			}
			// With no result loaded the click does nothing. Only the upcoming status opens
			// EnrollActivity with matchId; the ended and running statuses just show a toast, and
			// any other status string does nothing.
			if (result != null) {

				if (result.getMatch().getMatchStatus().equals("比赛结束")) {
					showToast("比赛结束");
					break;
				}

				if (result.getMatch().getMatchStatus().equals("正在比赛")) {
					showToast("比赛进行中，报名截止");
					break;

				}
				if (result.getMatch().getMatchStatus().equals("即将开赛")) {
					intent.putExtra("matchID", matchId);
					intent.setClass(this, EnrollActivity.class);

					startActivity(intent);
				}
			}
			break;
		case R.id.i_see_watch_image:
			getTickDate();

			break;
		case R.id.jianjie:
			// Each tab shows only its own indicator image and hides the other five.
			image_one.setVisibility(View.VISIBLE);
			image_two.setVisibility(View.GONE);
			image_three.setVisibility(View.GONE);
			image_four.setVisibility(View.GONE);
			image_five.setVisibility(View.GONE);
			image_six.setVisibility(View.GONE);
			match_style_name.setText("简介");
			if (result != null) {
				// The section text goes through StrUtil.getHTMLdATE and is loaded with a null base
				// URL as UTF-8 HTML.
				match_style_content.loadDataWithBaseURL(
						null,
						StrUtil.getHTMLdATE(result.getMatch()
								.getIntroduction()), "text/html", "utf-8", null);
			}
			break;

		case R.id.guize:
			image_one.setVisibility(View.GONE);
			image_two.setVisibility(View.VISIBLE);
			image_three.setVisibility(View.GONE);
			image_four.setVisibility(View.GONE);
			image_five.setVisibility(View.GONE);
			image_six.setVisibility(View.GONE);
			match_style_name.setText("规则");
			if (result != null) {
				match_style_content.loadDataWithBaseURL(null,
						StrUtil.getHTMLdATE(result.getMatch().getRules()),
						"text/html", "utf-8", null);
			}
			break;
		case R.id.xuzhi:
			image_one.setVisibility(View.GONE);
			image_two.setVisibility(View.GONE);
			image_three.setVisibility(View.VISIBLE);
			image_four.setVisibility(View.GONE);
			image_five.setVisibility(View.GONE);
			image_six.setVisibility(View.GONE);
			match_style_name.setText("须知");
			if (result != null) {
				match_style_content.loadDataWithBaseURL(null,
						StrUtil.getHTMLdATE(result.getMatch().getNotice()),
						"text/html", "utf-8", null);
			}
			break;
		case R.id.saiguo:
			image_one.setVisibility(View.GONE);
			image_two.setVisibility(View.GONE);
			image_three.setVisibility(View.GONE);
			image_four.setVisibility(View.VISIBLE);
			image_five.setVisibility(View.GONE);
			image_six.setVisibility(View.GONE);
			match_style_name.setText("赛果");
			// This tab and the next load nothing, so the WebView keeps whichever section was last
			// shown.
			match_style_content.setVisibility(View.VISIBLE);
			break;
		case R.id.jifen:
			image_one.setVisibility(View.GONE);
			image_two.setVisibility(View.GONE);
			image_three.setVisibility(View.GONE);
			image_four.setVisibility(View.GONE);
			image_five.setVisibility(View.VISIBLE);
			image_six.setVisibility(View.GONE);
			match_style_name.setText("积分");
			break;
		case R.id.xinkecheng:
			image_one.setVisibility(View.GONE);
			image_two.setVisibility(View.GONE);
			image_three.setVisibility(View.GONE);
			image_four.setVisibility(View.GONE);
			image_five.setVisibility(View.GONE);
			image_six.setVisibility(View.VISIBLE);
			match_style_name.setText("新赛程");
			// A null processPath loads nothing and an empty one loads an empty URL; otherwise the
			// path is appended to AppData.URL_FILE_ADDRESS, so path p loads that base address
			// followed by p.
			if (result != null && result.getMatch().getProcessPath() != null) {
				if (!result.getMatch().getProcessPath().equals("")) {

					match_style_content.loadUrl(AppData.URL_FILE_ADDRESS
							+ result.getMatch().getProcessPath());
				} else {
					match_style_content.loadUrl("");

				}
			}
			break;
		case R.id.iv_activity_title_left:
			// Hands back navigation to the application object that onCreate registered this
			// activity with.
			CalreBexApplication.getInstance().finishActivity();
			break;
		case R.id.iv_activity_title_right:
			if (result != null) {

				// For a loaded match the text ends with name and dates, e.g. name Cup, start S and
				// end E give Cup(S-E); before any result a fixed text is shared.
				shareContext = "点击下载约战123官方APP—报名参加"
						+ result.getMatch().getMatchName() + "("
						+ result.getMatch().getStartDate() + "-"
						+ result.getMatch().getEndDate() + ")";
			} else {
				shareContext = "点击下载约战123官方APP————";

			}

			ShareDialog shareDialog = new ShareDialog(this, shareContext);
			shareDialog.show();
			break;
		}
	}

	public void showResult(CMatchResult matchresult) {
		// Keeps the result for later tab and button clicks, then shows its introduction as the
		// default section.
		result = matchresult;
		match_style_content.loadDataWithBaseURL(null,
				StrUtil.getHTMLdATE(result.getMatch().getIntroduction()),
				"text/html", "utf-8", null);
		match_name.setText(matchresult.getMatch().getMatchName());
		match_zhuban.setText("主办方：" + matchresult.getMatch().getChief());
		match_chengban.setText("承办方：" + matchresult.getMatch().getHosted());
		match_time.setText("起始时间：" + matchresult.getMatch().getStartDate()
				+ "-" + matchresult.getMatch().getEndDate());
		match_location.setText("地点："
				+ matchresult.getMatch().getProvinceMeaning() + "/"
				+ matchresult.getMatch().getCityMeaning());

		match_phone_number.setText("联系电话：" + matchresult.getMatch().getPhone());
		// Only the "SF_0002" branch attaches the click listener; for "SF_0001" the button keeps
		// whatever listener it already had, but is made unclickable.
		if (result.getIsSignup().equals("SF_0001")) {
			baoming.setText("已报名");
			baoming.setClickable(false);
		} else if (result.getIsSignup().equals("SF_0002")) {
			baoming.setText("我要报名");
			baoming.setClickable(true);
			baoming.setOnClickListener(this);
		}

		// First call: an empty picture list hides the banner, otherwise the banner is given the
		// pictures, initialised and started. Later calls, such as after onResume reloads, only
		// restart playback.
		if (markBannerView == false) {
			if (matchresult.getMatchPicList().size() == 0) {
				bannerview2.setVisibility(View.GONE);
			} else {
				bannerview2.setMatchPictureList(matchresult.getMatchPicList());
				bannerview2.initView(this);
				bannerview2.bannerStartPlay();
			}
			markBannerView = true;
		} else {
			bannerview2.bannerStartPlay();
		}

		// The badge picks one of three drawables by status string; any other status leaves the
		// previous drawable.
		if (matchresult.getMatch().getMatchStatus().equals("比赛结束")) {
			match_state.setImageResource(R.drawable.match_state_grey);
		} else if (matchresult.getMatch().getMatchStatus().equals("即将开赛")) {
			match_state.setImageResource(R.drawable.match_state_yello);
		} else if (matchresult.getMatch().getMatchStatus().equals("正在比赛")) {
			match_state.setImageResource(R.drawable.match_state_green);
		}

	}

	// 图片闪烁的循环
	private void ControllerImagetMove() {
		// 此处使用Handler
		handler = new Handler() {
			// Created during onCreate, so it runs on the main thread and may touch views;
			// overriding dispatchMessage makes every message, whatever its content, flip the
			// image.
			@Override
			public void dispatchMessage(Message msg) {
				if (change) {
					change = false;
					i_see_watch_image
							.setImageResource(R.drawable.see_watch_image_two);
				} else {
					change = true;
					i_see_watch_image
							.setImageResource(R.drawable.see_watch_image_one);
				}

			}
		};

		// The timer thread only posts empty messages; with a 400 ms period each drawable stays 400
		// ms, so one full blink cycle takes 800 ms.
		timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				handler.sendMessage(msg);
			}
		};
		timer.schedule(task, 1, 400); // 多久后执行，隔多久执行一次
	}

	public void showTicketResult(CMatchTicketResult result) {
		// Shows the ticket reply in a dialog; the parameter shadows the result field, which stays
		// unchanged.
		GrabTicketDialog dialog = new GrabTicketDialog(this, result);
		dialog.show();
	}
}
