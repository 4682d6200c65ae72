/*
 * Shows a paged list of play applications and re-queries it whenever the user changes the sort,
 * sport type, keyword or city. Every query goes through getdata, which copies the location, page
 * and city into the shared static CPlayParam and passes it with the first flag to
 * FlightController.getDate. Results arrive through the public methods showResult, showSportResult
 * and showVersionResult, which fill the list, the sport-type grid and the update check. A floating
 * button blinks on a Timer while the screen is resumed and can be dragged after a long press. Much
 * of the filter state is static, so it outlives a single activity instance.
 */
package com.dordatec.client.fight;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.BaseListView;
import com.dordatec.client.dialog.VersionCheckDialog;
import com.dordatec.client.fight.adapter.FightMainAdapter;
import com.dordatec.client.fight.adapter.SportTypeAdapter;
import com.dordatec.client.fight.controllrt.FlightController;
import com.dordatec.client.fight.controllrt.SporTypeController;
import com.dordatec.client.fight.dialog.FlightMainRadioDialog;
import com.dordatec.client.regist.RegistLoginActivity;
import com.dordatec.client.util.UtilPixelTransfrom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.common.CAppVersionResult;
import calrebex.vo.base.common.CDdinfoListResult;
import calrebex.vo.base.common.CDdinfoParam;
import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.play.CPlayApplyListResult;
import calrebex.vo.base.play.CPlayApplyVO;
import calrebex.vo.base.play.CPlayCityVO;
import calrebex.vo.base.play.CPlayParam;

/**
 * 约战主界面
 * 
 */
public class FightMainActivity extends CalreBexBaseActivity implements
		View.OnClickListener {

	private LinearLayout tv_activity_title_layout;
	private RelativeLayout calrebex_all_sort_textview;
	private RelativeLayout sport_type_sort;
	private ImageView calrebex_all_sort_image;
	private TextView all_sort_textview;
	private RelativeLayout calrebex_near_sort_text;
	private ImageView calrebex_near_sort_image;
	private TextView near_sort_text;
	private TextView tv_activity_title_left;
	/* 顶部标题 */
	private TextView tv_activity_title;
	private ImageView iv_activity_title_left;
	private LinearLayout competi_search_layout;
	private TextView sport_type_sort_text;
	private AutoCompleteTextView competi_search_editext;
	/**
	 * Static and shared by every request path: each filter handler rewrites some fields, then
	 * getdata adds location, page and city before sending it.
	 */
	private static CPlayParam param;
	/**
	 * The one list the adapter displays; the adapters built in onClick wrap this same instance, so
	 * clearing or appending here is what changes the screen.
	 */
	private List<CPlayApplyVO> playApplyList = new ArrayList<CPlayApplyVO>();
	private ImageView radio_red_calrebex;
	private ImageView iv_activity_title_right;
	private ImageView sport_type_sort_image;
	private BaseListView calrebex_listview;
	private ImageView calrebex_goup;
	private FightMainAdapter mListAdapter;
	private SportTypeAdapter sportTypeAdapter;
	private RelativeLayout activity_calrebex_all_near;
	private ScrollView sport_type_scroll;
	private LinearLayout sport_type_continer;
	/**
	 * 1-based page number sent as the page; filter changes and pull-to-refresh reset it to 1 and
	 * load-more increments it, and showResult replaces the list only when it is 1.
	 */
	private static Integer offset = 1;
	/* 是否为第一次下载数据 */
	private static boolean first = true;

	/**
	 * Passed to the adapter's setResult: 0 after the all sort or a sport-type choice, 1 after the
	 * near sort.
	 */
	private static int mode = 0;

	/**
	 * True while the sport-type panel is open; the sport_type_sort click toggles on it, and
	 * setSportClick lets other classes reset it.
	 */
	private static boolean sportFirstClick = false;

	/**
	 * onResume reloads only while this is true and then clears it; nothing in this class sets it
	 * back to true.
	 */
	public static boolean isRefresh = true;

	/**
	 * Screen size read in onCreate; setLayout uses it to keep the dragged button on screen.
	 */
	public static double windowHeight;
	public static double windowWidth;

	private float imgWidth = 0;
	private float imgHeight = 0;
	/**
	 * Timer and handler drive the button blink; both are replaced on each onResume by
	 * ControllerTextMove.
	 */
	private Timer timer;
	private Handler handler;

	private FlightController controller;

	private RelativeLayout yuezhanall_all_near;
	/**
	 * When non-null, its region id takes priority over cityCode in every request; set only by
	 * setTitleNameLeft.
	 */
	private static CPlayCityVO cityRegion = null;
	/**
	 * Static, so onResume can restore the title text in a new instance.
	 */
	private static String cityName;
	/**
	 * Sport types from the last showSportResult; null means they were never loaded, so opening the
	 * panel requests them.
	 */
	private ArrayList<CDdinfoVO> sportResult;
	private static String xysCode;
	private String xysName;

	/**
	 * Time of the last back press that showed the exit toast; starts at 0.
	 */
	private long exitTime;

	/**
	 * Half the declared button width, used both as the finger offset while dragging and in
	 * setLayout's bounds.
	 */
	public static double radio_red_width;

	private View defaut_img;

	/**
	 * True while the title text is shown and the search bar is hidden.
	 */
	private boolean titleStatus = true;

	/**
	 * Records which of the two blink images is currently set.
	 */
	boolean change = false;

	/**
	 * Armed by a long press on the button and cleared on finger release; the touch listener
	 * consumes events only while it is true.
	 */
	private boolean isMove = false;

	private View.OnTouchListener imgTouch = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			boolean isAction = false;
			if (isMove) {
				isAction = true;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_MOVE: {
					float rawX = event.getRawX();
					float rawY = event.getRawY();
					// Worked example: finger at raw (300, 900) with radio_red_width 60 gives x =
					// 240 and y = 900 - 400 + 60 = 560 before setLayout clamps them.
					setLayout(radio_red_calrebex, (int) (rawX - radio_red_width),
							(int) (rawY - 400 + radio_red_width));
					break;
				}

				case MotionEvent.ACTION_UP:
					isMove = false;
					break;
				}

			}
			// While dragging, returning true consumes the move and up events, so the view's own
			// touch handling, which fires the click on release, does not run for that gesture.
			return isAction;
		}
	};

	/**
	 * 当前页面为开启应用默认页面
	 */
	private boolean isOpenApp = true;

	/**
	 * Map from the inherited getLocation, read with the "longitude" and "latitude" keys as Double
	 * values.
	 */
	private Map<String, Object> appLocation;

	private String cityCode = null;// 当前城市编码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_fight_main);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowWidth = wm.getDefaultDisplay().getWidth();
		windowHeight = wm.getDefaultDisplay().getHeight();
		// A new param for each onCreate, sorted "0" with no sport type; the page comes from the
		// static offset, which onResume resets to 1 before the first request.
		param = new CPlayParam();
		param.setSort("0");

		param.setSportsType("");
		param.setPage(offset);

		appLocation = getLocation();
		initView();

		// This must run after initView, which assigns radio_red_calrebex. It reads the declared
		// layout width, not the measured one, and divides as an int, so a width of 121 gives 60.
		radio_red_width = radio_red_calrebex.getLayoutParams().width / 2;

		// Must follow initView because it attaches a listener to the search field that initView
		// looks up.
		initClick();
	}

	private void initClick() {
		// Releasing Enter hides the keyboard and runs a keyword search from page 1 with sort,
		// sport type and region fields cleared; getdata then writes the city and coordinates back
		// in.
		competi_search_editext.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_UP) {
					// 隐藏键盘
					((InputMethodManager) FightMainActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(FightMainActivity.this
									.getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
					String matchname = competi_search_editext.getText()
							.toString();
					param.setKeyword(matchname);
					param.setSort("");
					param.setLatitude(null);
					param.setLongitude(null);
					param.setSportsType("");
					param.setProvince(null);
					param.setCity(null);
					param.setArea(null);
					first = true;
					offset = 1;
					getdata();

				}
				// Returning false leaves the key event to the text view as well.
				return false;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Exits on two back presses less than 2000 ms apart: a press at t shows the toast, a press
		// at t + 1500 exits, and a press at t + 2500 only shows the toast again. Because exitTime
		// starts at 0, the first press always shows the toast.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// 判断2次点击事件时间
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(this, "再按一次退出约战123", 100).show();
				exitTime = System.currentTimeMillis();
			} else {
				// Clears the conflict flag and closes the app's activities before ending the
				// process.
				settingInfo.setisConflict(false);
				CalreBexApplication.getInstance().AppExit();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Restarts the blink on every resume, because onPause cancels the timer.
		ControllerTextMove();// 按钮图片交替闪烁
		first = true;
		if (isRefresh) {
			// Recreates the controller if it or the static param is missing, before any request
			// uses it.
			if (controller == null || param == null) {
				controller = new FlightController(this);
			}
			if (cityName != null) {
				tv_activity_title_left.setText(cityName);
			}

			if (isOpenApp) {
				isOpenApp = false;
				checkVersion();
			}
			// A resume reload always starts again from page 1.
			offset = 1;
			getdata();
			isRefresh = false;
			// First-run path: the button is hidden while the intro dialog is up and shown again
			// when it is dismissed, and the flag is cleared so the dialog appears only once.
			if (settingInfo.isFirst()) {
				radio_red_calrebex.setVisibility(View.GONE);
				FlightMainRadioDialog dialog = new FlightMainRadioDialog(
						FightMainActivity.this);
				Window dialogWindow = dialog.getWindow();
				dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
				dialog.show();
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface arg0) {
						radio_red_calrebex.setVisibility(View.VISIBLE);

					}
				});
				settingInfo.setFirst(false);
			}
		}
	}

	/**
	 * 程序载入检测版本的方法 说明
	 */
	private void checkVersion() {
		// A local param that hides the list-query field; only the type "android" is set for the
		// version request.
		CDdinfoParam param = new CDdinfoParam();
		param.setType("android");
		controller.getVersionDate(param);
	}

	/**
	 * If no location is cached, it fetches one again and shows a network error toast, then still
	 * reads both coordinates from appLocation. Because this runs on every request, the null
	 * coordinates set by the filter handlers are always replaced. The city is cityRegion's id when
	 * cityRegion is set, otherwise cityCode.
	 */
	private void getdata() {

		if (appLocation == null) {
			appLocation = getLocation();
			showToast("网络错误");
		} else {
			param.setLongitude((Double) appLocation.get("longitude"));
			param.setLatitude((Double) appLocation.get("latitude"));
		}
		param.setLatitude((Double) appLocation.get("latitude"));
		param.setLongitude((Double) appLocation.get("longitude"));

		param.setPage(offset);

		if (cityRegion == null) {
			param.setCity(cityCode);
		} else {
			param.setCity(cityRegion.getRegionId());
		}

		if (controller == null) {
			controller = new FlightController(this);
		}
		// The first flag is passed unchanged; the results arrive later through showResult.
		controller.getDate(param, first);
	}

	private void initView() {

		// The adapter wraps playApplyList before the list view gets it, so later changes to the
		// list reach the screen through setResult.
		mListAdapter = new FightMainAdapter(this, playApplyList);

		defaut_img = findViewById(R.id.defaut_img);

		tv_activity_title_layout = (LinearLayout) findViewById(R.id.tv_activity_title_layout);
		tv_activity_title_layout.setVisibility(View.VISIBLE);
		tv_activity_title_layout.setOnClickListener(this);

		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.GONE);
		tv_activity_title_left = (TextView) findViewById(R.id.tv_activity_title_left);
		tv_activity_title_left.setText("全国");

		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("约战");

		competi_search_layout = (LinearLayout) findViewById(R.id.competi_search_layout);
		competi_search_editext = (AutoCompleteTextView) findViewById(R.id.competi_search_editext);

		iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
		iv_activity_title_right
				.setBackgroundResource(R.drawable.calrebex_search_img);

		calrebex_goup = (ImageView) findViewById(R.id.calrebex_goup);

		calrebex_goup.setOnClickListener(this);
		sport_type_scroll = (ScrollView) findViewById(R.id.sport_type_scroll);
		sport_type_continer = (LinearLayout) findViewById(R.id.sport_type_continer);

		activity_calrebex_all_near = (RelativeLayout) findViewById(R.id.activity_calrebex_all_near);
		calrebex_all_sort_textview = (RelativeLayout) findViewById(R.id.all_sort);
		calrebex_all_sort_image = (ImageView) findViewById(R.id.all_sort_image);
		all_sort_textview = (TextView) findViewById(R.id.all_sort_textview);
		calrebex_near_sort_text = (RelativeLayout) findViewById(R.id.near_sort);
		calrebex_near_sort_image = (ImageView) findViewById(R.id.near_sort_image);
		near_sort_text = (TextView) findViewById(R.id.near_sort_text);
		sport_type_sort = (RelativeLayout) findViewById(R.id.sport_type_sort);
		sport_type_sort_image = (ImageView) findViewById(R.id.sport_type_sort_image);
		sport_type_sort_text = (TextView) findViewById(R.id.sport_type_sort_text);
		calrebex_all_sort_textview.setOnClickListener(this);
		calrebex_near_sort_text.setOnClickListener(this);
		sport_type_sort.setOnClickListener(this);
		sport_type_continer.setOnClickListener(this);
		iv_activity_title_right.setOnClickListener(this);

		// Looks up the same id as activity_calrebex_all_near, so both fields refer to one view.
		yuezhanall_all_near = (RelativeLayout) findViewById(R.id.activity_calrebex_all_near);
		yuezhanall_all_near.setVisibility(View.VISIBLE);
		calrebex_listview = (BaseListView) findViewById(R.id.activity_calrebex_listview);
		calrebex_listview.setAdapter(mListAdapter);
		calrebex_listview.setPullLoadEnable(true);
		calrebex_listview.setPullRefreshEnable(true);
		calrebex_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 先监听view滑动状态的改变
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					System.out.println("停止...");

					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					System.out.println("正在滑动...");
					break;
				}
			}

			// Only the first visible position is used: the go-up button hides at position 0 and
			// shows beyond 10; for positions 1 to 10 it stays as it was.
			public void onScroll(AbsListView view, int firstVisibleItem,
					int totalItemCount, int arg3) {
				if (firstVisibleItem == 0) {
					Log.e("log", "滑到顶部");
					calrebex_goup.setVisibility(View.GONE);
				}
				if (firstVisibleItem > 10) {
					calrebex_goup.setVisibility(View.VISIBLE);
				}
			}
		});

		calrebex_listview.setXListViewListener(new BaseListView.IXListViewListener() {

			// Pull-to-refresh loads page 1 with first false, so showResult replaces the list.
			public void onRefresh() {

				offset = 1;
				first = false;
				getdata();

			}

			// Load-more asks for the next page; since offset is then above 1, showResult appends
			// instead of replacing.
			public void onLoadMore() {
				offset++;
				first = false;
				getdata();
			}
		});

		radio_red_calrebex = (ImageView) findViewById(R.id.radio_red_calrebex);

		// A long press only arms dragging; the touch listener then moves the button until the
		// finger lifts.
		radio_red_calrebex.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				isMove = true;
				return false;
			}
		});
		radio_red_calrebex.setOnTouchListener(imgTouch);
		radio_red_calrebex.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				isMove = true;
				return false;
			}
		});

		imgWidth = radio_red_calrebex.getWidth();
		imgHeight = radio_red_calrebex.getHeight();
		// A tap opens LaunchFight with type 0 when the user has a passport; otherwise it opens the
		// login screen with a toast.
		radio_red_calrebex.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				if (StaticConstant.userInfoResult != null
						&& StaticConstant.userInfoResult.getPassport() != null) {
					LaunchFight.type = 0;
					intent.setClass(FightMainActivity.this, LaunchFight.class);
					startActivity(intent);
				} else {
					intent.setClass(FightMainActivity.this,
							RegistLoginActivity.class);
					showToast("需要登陆账号");
					startActivity(intent);
				}

			}
		});
	}

	/**
	 * The Handler is built on the main thread, so each image swap runs there, while the Timer
	 * thread only posts an empty message every 400 ms after a 1 ms delay. Overriding
	 * dispatchMessage handles every message the same way. A new Timer is made each time because
	 * onPause cancels the old one, and a cancelled Timer cannot be scheduled again.
	 */
	private void ControllerTextMove() {

		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {

				if (change) {
					change = false;
					radio_red_calrebex
							.setImageResource(R.drawable.radio_red_calrebex);
				} else {
					change = true;
					radio_red_calrebex
							.setImageResource(R.drawable.radio_red_calrebex_xiao);
				}

			}

		};

		timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				handler.sendMessage(msg);
			}
		};
		timer.schedule(task, 1, 400);
	}

	/**
	 * Clamps the position, then sets it as top and left margins. Example: with windowHeight 1920,
	 * windowWidth 1080 and radio_red_width 60, y is capped at 1920 - 180 - 400 = 1340 and x at
	 * 1080 - 120 = 960; negative values become 0.
	 */
	public static void setLayout(View radio_red_calrebex, int x, int y) {

		int temX = x;
		int temY = y;

		Log.i("aaa", "====y====" + y + "=====windowHeight====="
				+ windowHeight + "===============");

		if (y < 0) {
			temY = 0;
		} else if (y > windowHeight - radio_red_width * 3 - 400) {
			temY = (int) (windowHeight - radio_red_width * 3 - 400);
		}

		if (x < 0) {
			temX = 0;
		} else if (x > windowWidth - radio_red_width * 2) {
			temX = (int) (windowWidth - radio_red_width * 2);
		}

		// Copying the current layout params keeps the button's width and height, and only the
		// margins are changed.
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
				radio_red_calrebex.getLayoutParams());
		margin.setMargins(temX, temY, 0, 0);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
		radio_red_calrebex.setLayoutParams(layoutParams);
	}

	@Override
	protected void onPause() {
		// Stops the blink thread while the screen is not visible.
		timer.cancel();
		super.onPause();
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// Jumps the list back to its first item.
		case R.id.calrebex_goup:
			calrebex_listview.setSelection(0);
			break;
		// All sort: mode 0, the tab highlight moves to all, the sport panel closes, and sort "0"
		// reloads from page 1 with sport type, keyword and region fields cleared. sportFirstClick
		// is reset so the next sport-type tap opens the panel.
		case R.id.all_sort:

			mode = 0;
			mListAdapter = new FightMainAdapter(this, playApplyList);
			calrebex_listview.setAdapter(mListAdapter);
			activity_calrebex_all_near.setVisibility(View.VISIBLE);
			sport_type_continer.setVisibility(View.GONE);
			sport_type_scroll.setVisibility(View.GONE);
			sport_type_sort_text.setText("运动类型");
			calrebex_all_sort_image
					.setImageResource(R.drawable.red_down_sanjiao);
			calrebex_near_sort_image
					.setImageResource(R.drawable.grey_up_sanjiao);
			sport_type_sort_image
					.setImageResource(R.drawable.grey_up_sanjiao);

			all_sort_textview.setTextColor(getResources().getColor(
					R.color.cf54437));
			near_sort_text.setTextColor(getResources().getColor(
					R.color.c434343));
			sport_type_sort_text.setTextColor(getResources().getColor(
					R.color.c434343));
			param.setSort("0");

			param.setLatitude(null);
			param.setLongitude(null);
			param.setSportsType("");
			param.setProvince(null);
			if (cityRegion == null) {
				param.setCity(cityCode);
			} else {
				param.setCity(cityRegion.getRegionId());
			}
			param.setArea(null);
			param.setKeyword("");
			first = true;
			offset = 1;
			getdata();
			sportFirstClick = false;
			break;
		// Near sort: like the all sort but with mode 1 and sort "1", and the location is refreshed
		// first so getdata sends current coordinates.
		case R.id.near_sort:
			mode = 1;
			mListAdapter = new FightMainAdapter(this, playApplyList);
			calrebex_listview.setAdapter(mListAdapter);
			activity_calrebex_all_near.setVisibility(View.VISIBLE);
			sport_type_continer.setVisibility(View.GONE);
			sport_type_scroll.setVisibility(View.GONE);
			defaut_img.setVisibility(View.GONE);
			sport_type_sort_text.setText("运动类型");
			calrebex_all_sort_image
					.setImageResource(R.drawable.grey_up_sanjiao);
			calrebex_near_sort_image.setImageResource(R.drawable.red_down_sanjiao);
			sport_type_sort_image
					.setImageResource(R.drawable.grey_up_sanjiao);

			all_sort_textview.setTextColor(getResources().getColor(
					R.color.c434343));
			near_sort_text.setTextColor(getResources().getColor(
					R.color.cf54437));
			sport_type_sort_text.setTextColor(getResources().getColor(
					R.color.c434343));
			appLocation = getLocation();
			param.setSort("1");

			param.setLatitude(null);
			param.setLongitude(null);
			param.setSportsType("");
			param.setProvince(null);
			if (cityRegion == null) {
				param.setCity(cityCode);
			} else {
				param.setCity(cityRegion.getRegionId());
			}
			param.setArea(null);
			param.setKeyword("");
			first = true;
			offset = 1;
			getdata();
			sportFirstClick = false;
			break;
		// Opens the city search with the current title text and cityRegion; its reply is handled
		// in onActivityResult under result code 4 or 6.
		case R.id.tv_activity_title_layout:
			intent.setClass(this, FightCitySearchActivity.class);
			intent.putExtra("locationCity", tv_activity_title_left.getText());
			Bundle bundle = new Bundle();
			bundle.putSerializable("cityRegion", cityRegion);
			intent.putExtra("bundle", bundle);
			FightCitySearchActivity.setType = 4;
			startActivityForResult(intent, 1);
			break;

		// The first tap swaps the title for the search bar. Later taps close the bar when the text
		// is empty, or otherwise run a keyword search from page 1.
		case R.id.iv_activity_title_right:
			if (titleStatus) {
				tv_activity_title.setVisibility(View.GONE);
				competi_search_layout.setVisibility(View.VISIBLE);
				titleStatus = false;
			} else {
				if (competi_search_editext.getText().toString().equals("")) {
					competi_search_layout.setVisibility(View.GONE);
					tv_activity_title.setVisibility(View.VISIBLE);
					titleStatus = true;
				} else {
					String matchname = competi_search_editext.getText()
							.toString();
					param.setKeyword(matchname);
					param.setSort("");

					param.setLatitude(null);
					param.setLongitude(null);
					param.setSportsType("");
					param.setProvince(null);
					param.setArea(null);
					first = true;
					offset = 1;
					getdata();
				}
			}
			break;
		// Toggles the sport-type panel. Opening it highlights the sport tab, hides the sort tabs
		// and shows the grid, and requests the types only if none are cached yet.
		case R.id.sport_type_sort:
			if (sportFirstClick) {
				sportFirstClick = false;
				activity_calrebex_all_near.setVisibility(View.VISIBLE);
				sport_type_continer.setVisibility(View.GONE);
				sport_type_scroll.setVisibility(View.GONE);
			} else {
				sportFirstClick = true;
				calrebex_all_sort_image
						.setImageResource(R.drawable.grey_up_sanjiao);
				calrebex_near_sort_image
						.setImageResource(R.drawable.grey_up_sanjiao);
				sport_type_sort_image
						.setImageResource(R.drawable.red_down_sanjiao);

				all_sort_textview.setTextColor(getResources().getColor(
						R.color.c434343));
				near_sort_text.setTextColor(getResources().getColor(
						R.color.c434343));
				sport_type_sort_text.setTextColor(getResources().getColor(
						R.color.cf54437));
				activity_calrebex_all_near.setVisibility(View.GONE);
				sport_type_continer.setVisibility(View.VISIBLE);
				sport_type_scroll.setVisibility(View.VISIBLE);
				if (sportResult == null) {
					showSportType();
				} else {
					sportTypeAdapter = new SportTypeAdapter(this, sportResult,
							0);
				}
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Switches on resultCode, not requestCode: code 4 carries "cityName" and "Code" extras,
		// and code 6 carries a CPlayCityVO under "provinceRegionVO". Both set the title and
		// cityCode, then clear the list and reload page 1; a non-null cityRegion still takes
		// priority over the new cityCode in getdata.
		switch (resultCode) {
		case 4:
			Bundle extras = data.getExtras();
			cityName = (String) extras.getSerializable("cityName");
			cityCode = extras.getString("Code");
			tv_activity_title_left.setText(cityName);
			playApplyList.clear();
			first = true;
			offset = 1;
			getdata();
			break;

		case 6:
			CPlayCityVO cPlayCityVO = (CPlayCityVO) data.getExtras()
					.getSerializable("provinceRegionVO");
			cityName = cPlayCityVO.getRegionName();
			tv_activity_title_left.setText(cityName);
			cityCode = cPlayCityVO.getRegionId();

			playApplyList.clear();
			first = true;
			offset = 1;

			getdata();
			break;
		}
	}

	/**
	 * Requests the sport types with an empty base param; they arrive through showSportResult.
	 */
	private void showSportType() {
		SporTypeController mSportController = new SporTypeController(this);
		CBaseParam param = new CBaseParam();
		mSportController.getDate(param);
	}

	/**
	 * Ends both the refresh and load-more spinners of the list.
	 */
	public void removelistPregress() {
		calrebex_listview.stopRefresh();
		calrebex_listview.stopLoadMore();
	}

	/**
	 * Page 1 replaces the list and later pages append to it. An empty page shows a toast, and the
	 * placeholder image appears only if the list is empty overall. Example: load-more returning
	 * nothing while 20 items are shown keeps the placeholder hidden.
	 */
	public void showResult(CPlayApplyListResult cPlayApplyListResult) {
		if (offset == 1) {
			if (playApplyList != null) {
				playApplyList.clear();
			}
		}

		if (cPlayApplyListResult.getPlayApplyList().size() != 0) {
			playApplyList.addAll(cPlayApplyListResult.getPlayApplyList());
			defaut_img.setVisibility(View.GONE);
		} else {
			Toast.makeText(FightMainActivity.this, "没有更多数据", 1000).show();
			if (playApplyList.size() == 0) {
				defaut_img.setVisibility(View.VISIBLE);
			} else {
				defaut_img.setVisibility(View.GONE);
			}
		}
		mListAdapter.setResult(playApplyList, mode);
	}

	/**
	 * Rebuilds the grid with three types per row: 8 types give rows 0–2 and 3–5, then a last row
	 * with 6 and 7; with 9 types the last row added is empty. Each cell has width 0 and weight 1,
	 * so the columns share the row equally, with a height of 50 dp and a 20 px left margin.
	 */
	public void showSportResult(CDdinfoListResult cDdinfoListResult) {

		if (sport_type_continer != null) {
			sport_type_continer.removeAllViews();
		}
		sportResult = (ArrayList<CDdinfoVO>) cDdinfoListResult.getSportsType();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				UtilPixelTransfrom.dip2px(this, 50), 1);
		params.leftMargin = 20;

		sportTypeAdapter = new SportTypeAdapter(this, sportResult,
				activity_calrebex_all_near, sport_type_continer, 0);
		params.weight = 1.0f;
		int i = 0;
		// 每行放三个运动类型，剩余的放到最后一行
		for (i = 0; i < sportTypeAdapter.getCount() / 3; i++) {
			LinearLayout layout = new LinearLayout(this);
			layout.addView(sportTypeAdapter.getView(i * 3, null, null), params);
			layout.addView(sportTypeAdapter.getView((i * 3) + 1, null, null),
					params);
			layout.addView(sportTypeAdapter.getView((i * 3) + 2, null, null),
					params);
			sport_type_continer.addView(layout);
		}
		LinearLayout layout = new LinearLayout(this);
		for (i = 0; i < sportTypeAdapter.getCount() % 3; i++) {
			layout.addView(
					sportTypeAdapter.getView((sportTypeAdapter.getCount() / 3)
							* 3 + i, null, null), params);

		}
		sport_type_continer.addView(layout);
	}

	/**
	 * Stores the region, so later requests use its id instead of cityCode; it updates the title
	 * and param but does not reload.
	 */
	public void setTitleNameLeft(CPlayCityVO cRegionVO) {
		cityRegion = cRegionVO;
		cityName = cityRegion.getRegionName();
		tv_activity_title_left.setText(cityName);
		param.setCity(cityRegion.getRegionId());
	}

	public static void setSportClick(boolean firstClick) {
		sportFirstClick = firstClick;
	}

	/**
	 * A non-null type filters by its code. Null restores the "运动类型" label and the all-sort
	 * highlight and sends a null sport type. Either way the region fields and keyword are cleared,
	 * sort is set to "0", and page 1 is reloaded with mode 0.
	 */
	public void setSportTypeName(CDdinfoVO cDdinfoVO) {
		sport_type_scroll.setVisibility(View.GONE);
		if (cDdinfoVO != null) {
			xysCode = cDdinfoVO.getSysCode();
			xysName = cDdinfoVO.getSysName();
			sport_type_sort_text.setText(xysName);

			param.setSportsType(xysCode);
		} else {
			sport_type_sort_text.setText("运动类型");
			sport_type_sort_text.setTextColor(getResources().getColor(
					R.color.c434343));
			calrebex_all_sort_image
					.setImageResource(R.drawable.red_down_sanjiao);
			all_sort_textview.setTextColor(getResources().getColor(
					R.color.cf54437));
			sport_type_sort_image
					.setImageResource(R.drawable.grey_up_sanjiao);
			param.setSportsType(null);
		}

		param.setProvince(null);
		if (cityRegion == null) {
			param.setCity(cityCode);
		} else {
			param.setCity(cityRegion.getRegionId());
		}
		param.setArea(null);
		param.setKeyword(null);
		param.setSort("0");
		first = true;
		offset = 1;
		getdata();
		mode = 0;
	}

	/**
	 * A server version above the installed versionCode shows the update dialog. The result is
	 * stored in StaticConstant first.
	 */
	public void showVersionResult(CAppVersionResult cAppVersionResult) {

		StaticConstant.cAppVersionResult = cAppVersionResult;
		try {
			// The server version is parsed as a double and compared with the integer versionCode,
			// so "12" against 11 shows the dialog. Only NameNotFoundException is caught, so a
			// non-numeric version string throws NumberFormatException out of this method.
			if (Double.parseDouble(cAppVersionResult.getAppVersion()) > getLocalVersionCode(this)) {
				VersionCheckDialog dialog = new VersionCheckDialog(this,
						cAppVersionResult);
				dialog.show();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取当前本地apk的版本
	 */
	public int getLocalVersionCode(Context ctx) throws PackageManager.NameNotFoundException {
		int versionCode = -1;
		PackageManager packageManager = ctx.getPackageManager();
		PackageInfo packageInfo = packageManager.getPackageInfo(
				ctx.getPackageName(), 0);
		versionCode = packageInfo.versionCode;
		return versionCode;
	}

}
