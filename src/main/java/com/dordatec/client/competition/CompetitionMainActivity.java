/*
 * Shows a paged, filterable list of matches on an Android screen. A three-page ViewPager of
 * sport-type icons, four status tabs, a city picker and a search box each update the shared
 * CMatchParam, then call getDate, which sets the page number and passes the query to
 * ComptitionController. The isfirst flag decides whether a query starts over at page one with a
 * cleared list or fetches the next page. showResult appends a returned page to matchList, the list
 * the StaggeredAdapter shows, and removelistPregress ends the list's loading indicators. The
 * picked status tab, type label and type icon are kept in fields that changeTextImageStyle reads
 * to repaint the highlights.
 */
package com.dordatec.client.competition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.view.BaseListView;
import com.dordatec.client.competition.adapter.StaggeredAdapter;
import com.dordatec.client.competition.controller.ComptitionController;
import com.dordatec.client.fight.FightCitySearchActivity;
import com.dordatec.client.venues.adapter.GroundTopAdapter;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.match.CMatchListResult;
import calrebex.vo.base.match.CMatchParam;
import calrebex.vo.base.match.CMatchVO;
import calrebex.vo.base.play.CPlayCityVO;

/**
 * 赛事首页
 * 
 */
public class CompetitionMainActivity extends CalreBexBaseActivity implements
		OnClickListener {
	private View view;
	private View view1;
	private View view9;
	private List<View> viewList;
	/**
	 * Status tab picked last; while it is null, changeTextImageStyle leaves the four tab colors as
	 * they are.
	 */
	private TextView competiton_text;
	/**
	 * Label of the sport type picked last, painted in the selected color by changeTextImageStyle;
	 * an Enter search resets it to null.
	 */
	private TextView colortext;

	/**
	 * Icon of the sport type picked last; its id is matched against iamgeviewlist to choose which
	 * icon gets its selected drawable.
	 */
	private ImageView imagechange;

	private TextView TextView;
	private ComptitionController controller;
	// 搜索栏
	private AutoCompleteTextView competi_search_editext;

	private ViewPager competition_viewpager;
	private ViewGroup group;
	private ImageView imageView;
	/**
	 * Three page-indicator dots, one per ViewPager page, built in setPoint and recolored in
	 * onPageSelected.
	 */
	private ImageView[] imageViews;
	private LinearLayout competi_search_layout;
	private LinearLayout tv_activity_title_layout;
	private ImageView iv_activity_title_right;
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title_left;
	private ImageView iv_activity_title_left_img;
	private ImageView calrebex_goup;
	private TextView tv_activity_title;
	// 选中图标列表
	private List<Integer> yesImageList = new ArrayList<Integer>();
	// 未选中的列表
	private List<Integer> noImageList = new ArrayList<Integer>();
	// 类型文字集合
	private List<TextView> textcolor = new ArrayList<TextView>();
	// 赛事状态标签集合
	private List<TextView> competiton_text_list = new ArrayList<TextView>();

	/**
	 * Sport icons of all three pages in a fixed order; icon i shows yesImageList.get(i) or
	 * noImageList.get(i), so the 11 entries of each list must stay aligned.
	 */
	private List<ImageView> iamgeviewlist = new ArrayList<ImageView>();

	private TextView competiton_text_one;
	private TextView competiton_text_two;
	private TextView competiton_text_three;
	private TextView competiton_text_four;

	private ImageView view_red_up;
	private ImageView view_red_up_01;
	private ImageView view_red_up_02;
	private ImageView view_red_up_03;

	/**
	 * Built when the activity object is created; it is fed matchList through setResultList each
	 * time the list changes.
	 */
	private StaggeredAdapter mAdapter = new StaggeredAdapter(this);

	private int currentPage = 0;

	private CMatchParam param;
	/**
	 * Page number sent with the next query; it starts at 1, grows by one per load-more and is
	 * lowered again when a page comes back empty.
	 */
	private int page = 1;
	/**
	 * True makes the next getDate start over at page 1 with a cleared list; false makes it fetch
	 * the following page.
	 */
	private boolean isfirst = true;
	// 标题栏状态标识
	private boolean titleStatus = true;

	// 查询条件城市编码
	private String cityCode = null;
	private BaseListView mAdapterView;
	/**
	 * Every match loaded so far; stays null until the first onResume creates it and starts the
	 * first load.
	 */
	private List<CMatchVO> matchList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_competition_main);
		CalreBexApplication.getInstance().addActivity(this);
		// 初始化参数
		param = new CMatchParam();
		// cityCode is still null here, so no city is set until one is picked in the city screen.
		param.setCity(cityCode);
		// initView must run first, because initClick attaches its key listener to the search box
		// that initView looks up.
		initView();
		initClick();
	}

	/**
	 * Wires the Enter key of the search box: a search by name clears every type and status
	 * highlight and filter, then reloads from page one.
	 */
	private void initClick() {
		competi_search_editext.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acting only on ACTION_UP keeps one Enter press from starting two searches, one
				// for the down event and one for the up event.
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_UP)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					param.setSportsType(null);
					String matchname = competi_search_editext.getText()
							.toString();

					// 还原类型文字颜色
					if (colortext != null) {
						colortext.setTextColor(getApplicationContext()
								.getResources().getColor(R.color.ccecece));
						colortext = null;
					}
					// 还原状态文字颜色
					if (competiton_text != null) {
						competiton_text.setTextColor(getApplicationContext()
								.getResources().getColor(R.color.c8b9093));
						competiton_text = null;
					}

					// 还原3d图标
					for (int i = 0; i < iamgeviewlist.size(); i++) {
						iamgeviewlist.get(i).setImageResource(
								noImageList.get(i));
						imagechange = null;
					}
					// 还原下面的红点图标
					view_red_up.setVisibility(View.GONE);
					view_red_up_01.setVisibility(View.GONE);
					view_red_up_02.setVisibility(View.GONE);
					view_red_up_03.setVisibility(View.GONE);

					// Status and type are sent empty so that the name is matched across all of
					// them.
					param.setMatchName(matchname);
					param.setSportsType("");
					param.setMatchStatus("");
					isfirst = true;
					getDate();
					// Returning false leaves the key event to the view's default handling too.
					return false;
				}
				return false;
			}
		});
	}

	// 请求赛事数据
	private void getDate() {
		// 网络请求
		if (controller == null || param == null) {
			// The controller is created here on the first load from onResume; whenever either
			// object is missing, both are created together.
			param = new CMatchParam();
			controller = new ComptitionController(this);
		}
		// Example: on a refresh page goes back to 1 and the shown list is emptied before the
		// query; on a load-more page 2 becomes 3, and if page 3 comes back empty, showResult
		// lowers it to 2 so the next load-more asks for 3 again.
		if (isfirst) {
			page = 1;
			if (matchList != null) {
				matchList.clear();
				mAdapter.setResultList(matchList);
			}
		} else {
			page++;
		}
		param.setPage(page);
		controller.getDate(param, isfirst);
	}

	private long exitTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// Two back presses within 2000 ms exit. The first press, or one after a longer gap,
			// only shows a toast and records the time: presses at 0 ms and 1500 ms exit, while
			// presses at 0 ms and 2500 ms show the toast twice.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(this, "再按一次退出约战123", 100).show();
				exitTime = System.currentTimeMillis();
			} else {
				// Clears the conflict flag in settingInfo and calls the application's AppExit
				// before ending the process with System.exit.
				settingInfo.setisConflict(false);
				CalreBexApplication.getInstance().AppExit();
				System.exit(0);
			}

			// Consuming the back key stops the default handling from finishing the activity on the
			// first press.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	// 设置数据集合
	private void setList() {
		// Runs at the end of initView, after the four status tabs are looked up, so the views
		// added here are already assigned.
		competiton_text_list.add(competiton_text_one);
		competiton_text_list.add(competiton_text_two);
		competiton_text_list.add(competiton_text_three);
		competiton_text_list.add(competiton_text_four);

		// 选中图标列表
		yesImageList.add(R.drawable.all_sport_red);
		// The order must follow iamgeviewlist: the five icons of page one, then the five of page
		// two, then the icon of page three.
		yesImageList.add(R.drawable.yes_lanqiu);
		yesImageList.add(R.drawable.yes_zuqiu);
		yesImageList.add(R.drawable.yes_yumaoqiu);
		yesImageList.add(R.drawable.yes_pingpangqiu);

		yesImageList.add(R.drawable.yes_malasong);
		yesImageList.add(R.drawable.yes_wangqiu);
		yesImageList.add(R.drawable.yes_gaoerfu);
		yesImageList.add(R.drawable.yes_paiqiu);
		yesImageList.add(R.drawable.yes_tiyuwudao);

		// The last entry pairs with the single icon on the third page, the eleventh entry of
		// iamgeviewlist.
		yesImageList.add(R.drawable.other_sport_red);

		// 未选中图标列表
		noImageList.add(R.drawable.all_sport_grey);
		noImageList.add(R.drawable.no_lanqiu);
		noImageList.add(R.drawable.no_zuqiu);
		noImageList.add(R.drawable.no_yumaoqiu);
		noImageList.add(R.drawable.no_pingpangqiu);

		noImageList.add(R.drawable.no_malasong);
		noImageList.add(R.drawable.no_wangqiu);
		noImageList.add(R.drawable.no_gaoerfu);
		noImageList.add(R.drawable.no_paiqiu);
		noImageList.add(R.drawable.no_tiyuwudao);

		noImageList.add(R.drawable.other_sport_grey);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		// matchList is null only before the first resume, so the first load runs once; later
		// resumes keep the loaded list.
		if (matchList == null) {
			matchList = new ArrayList<CMatchVO>();
			getDate();
		}

		// The page listener is set again on every resume, and each call replaces the previous
		// listener.
		competition_viewpager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// 当前页小点设为红色，其余设为灰色
						for (int i = 0; i < 3; i++) {
							// Example: selecting page 2 paints dot 2 red and dots 0 and 1 grey;
							// the loop bound 3 equals the number of pages and dots.
							imageViews[position]
									.setBackgroundResource(R.drawable.view_pager_red);
							if (position != i) {
								imageViews[i]
										.setBackgroundResource(R.drawable.view_pager_greey);
							}
						}
					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});
		super.onResume();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// 赛事状态下方的红色标记
		view_red_up = (ImageView) findViewById(R.id.view_red_up);
		view_red_up_01 = (ImageView) findViewById(R.id.view_red_up_01);
		view_red_up_02 = (ImageView) findViewById(R.id.view_red_up_02);
		view_red_up_03 = (ImageView) findViewById(R.id.view_red_up_03);

		// A pull-to-refresh list: pulling down restarts at page one, pulling up fetches the next
		// page, and both go through getDate.
		mAdapterView = (BaseListView) findViewById(R.id.competition_list);
		mAdapterView.setAdapter(mAdapter);
		mAdapterView.setPullLoadEnable(true);
		mAdapterView.setPullRefreshEnable(true);

		mAdapterView.setXListViewListener(new BaseListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				isfirst = true;
				getDate();
			}

			@Override
			public void onLoadMore() {
				isfirst = false;
				getDate();
			}
		});

		calrebex_goup = (ImageView) findViewById(R.id.calrebex_goup);
		calrebex_goup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 返回列表顶部
				mAdapterView.setSelection(0);
			}
		});

		mAdapterView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 停止滚动时的状态...
					System.out.println("停止...");
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 正在滑动时的状态...
					System.out.println("正在滑动...");
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The back-to-top button hides at the first row and shows once the first visible
				// row is past 5; for rows 1 to 5 it keeps its last state.
				if (firstVisibleItem == 0) {
					Log.e("log", "滑到顶部");
					calrebex_goup.setVisibility(View.GONE);
				}
				if (firstVisibleItem > 5) {
					calrebex_goup.setVisibility(View.VISIBLE);
				}
			}
		});
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.GONE);
		// 城市选择
		tv_activity_title_layout = (LinearLayout) findViewById(R.id.tv_activity_title_layout);
		tv_activity_title_layout.setVisibility(View.VISIBLE);
		tv_activity_title_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(CompetitionMainActivity.this,
						FightCitySearchActivity.class);
				// The current city label is passed as locationCity, and setType is set on the city
				// screen's class as a static field before the screen is started with request code
				// 1.
				intent.putExtra("locationCity", tv_activity_title_left.getText().toString());
				FightCitySearchActivity.setType = 1;
				startActivityForResult(intent, 1);
			}
		});
		// The click listener above reads this view only when tapped, and by then this assignment
		// has run.
		tv_activity_title_left = (TextView) findViewById(R.id.tv_activity_title_left);
		tv_activity_title_left.setText("全国");
		iv_activity_title_left_img = (ImageView) findViewById(R.id.iv_activity_title_left_img);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		competition_viewpager = (ViewPager) findViewById(R.id.competition_viewpager);
		tv_activity_title.setText("赛事");

		// 关于搜索
		competi_search_layout = (LinearLayout) findViewById(R.id.competi_search_layout);
		competi_search_editext = (AutoCompleteTextView) findViewById(R.id.competi_search_editext);
		iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
		iv_activity_title_right.setBackgroundResource(R.drawable.calrebex_search_img);
		iv_activity_title_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// titleStatus true means the title is shown. A first tap swaps it for the search
				// bar; a later tap with an empty box swaps back; a tap with text runs a name
				// search across all statuses and types.
				if (titleStatus) {
					// 打开搜索栏
					tv_activity_title.setVisibility(View.GONE);
					competi_search_layout.setVisibility(View.VISIBLE);
					titleStatus = false;
				} else {
					if (competi_search_editext.getText().toString()
							.equals("")) {
						competi_search_layout.setVisibility(View.GONE);
						tv_activity_title.setVisibility(View.VISIBLE);
						titleStatus = true;
					} else {
						String matchname = competi_search_editext.getText()
								.toString();

						view_red_up.setVisibility(View.GONE);
						view_red_up_01.setVisibility(View.GONE);
						view_red_up_02.setVisibility(View.GONE);
						view_red_up_03.setVisibility(View.GONE);

						param.setMatchName(matchname);
						param.setSportsType("");
						param.setMatchStatus("");
						isfirst = true;
						getDate();
						Toast.makeText(CompetitionMainActivity.this, matchname,
								100).show();
					}
				}
			}
		});

		// 初始化ViewPager
		LayoutInflater inflater = getLayoutInflater();
		// The three inflated pages feed the ViewPager through GroundTopAdapter; their order gives
		// the dot indices 0, 1 and 2 used in onPageSelected.
		view = inflater.inflate(R.layout.competition_view_pager_item, null);
		view1 = inflater.inflate(R.layout.competition_view1_pager_item, null);
		view9 = inflater.inflate(R.layout.competition_view9_pager_item, null);

		viewList = new ArrayList<View>();
		viewList.add(view);
		viewList.add(view1);
		viewList.add(view9);

		GroundTopAdapter pageradapter = new GroundTopAdapter(this, viewList);
		competition_viewpager.setAdapter(pageradapter);

		// 小点
		group = (ViewGroup) findViewById(R.id.competion_iv_image);
		// 设置小点
		setPoint();
		// 3d球体切换界面
		ImageView view_one_type_image = (ImageView) view
				.findViewById(R.id.view_one_type_image);
		ImageView view_two_type_image = (ImageView) view
				.findViewById(R.id.view_two_type_image);
		ImageView view_three_type_image = (ImageView) view
				.findViewById(R.id.view_three_type_image);
		ImageView view_four_type_image = (ImageView) view
				.findViewById(R.id.view_four_type_image);
		ImageView view_five_type_image = (ImageView) view
				.findViewById(R.id.view_five_type_image);

		TextView view_one_type_text = (TextView) view
				.findViewById(R.id.view_one_type_text);
		TextView view_two_type_text = (TextView) view
				.findViewById(R.id.view_two_type_text);
		TextView view_three_type_text = (TextView) view
				.findViewById(R.id.view_three_type_text);
		TextView view_four_type_text = (TextView) view
				.findViewById(R.id.view_four_type_text);
		TextView view_five_type_text = (TextView) view
				.findViewById(R.id.view_five_type_text);

		ImageView view1_one_type_image = (ImageView) view1
				.findViewById(R.id.view1_one_type_image);
		ImageView view1_two_type_image = (ImageView) view1
				.findViewById(R.id.view1_two_type_image);
		ImageView view1_three_type_image = (ImageView) view1
				.findViewById(R.id.view1_three_type_image);
		ImageView view1_four_type_image = (ImageView) view1
				.findViewById(R.id.view1_four_type_image);
		ImageView view1_five_type_image = (ImageView) view1
				.findViewById(R.id.view1_five_type_image);

		TextView view1_one_type_text = (TextView) view1
				.findViewById(R.id.view1_one_type_text);
		TextView view1_two_type_text = (TextView) view1
				.findViewById(R.id.view1_two_type_text);
		TextView view1_three_type_text = (TextView) view1
				.findViewById(R.id.view1_three_type_text);
		TextView view1_four_type_text = (TextView) view1
				.findViewById(R.id.view1_four_type_text);
		TextView view1_five_type_text = (TextView) view1
				.findViewById(R.id.view1_five_type_text);
		// 第二页与场地、教练的筛选页共用，名称按本页的赛事类型写上
		view1_two_type_text.setText("网球");
		view1_three_type_text.setText("高尔夫");
		view1_four_type_text.setText("排球");
		// 两页的第五个图标只在本页筛选，其他页不显示
		view_five_type_image.setVisibility(View.VISIBLE);
		view_five_type_text.setVisibility(View.VISIBLE);
		view1_five_type_image.setVisibility(View.VISIBLE);
		view1_five_type_text.setVisibility(View.VISIBLE);

		ImageView view9_two_type_image = (ImageView) view9
				.findViewById(R.id.view9_two_type_image);
		TextView view9_two_type_text = (TextView) view9
				.findViewById(R.id.view9_two_type_text);

		// 4个赛事状态标签
		competiton_text_four = (TextView) findViewById(R.id.competiton_text_four);
		competiton_text_three = (TextView) findViewById(R.id.competiton_text_three);
		competiton_text_two = (TextView) findViewById(R.id.competiton_text_two);
		competiton_text_one = (TextView) findViewById(R.id.competiton_text_one);

		// Every tab and icon shares this activity's onClick, which tells them apart by view id.
		competiton_text_one.setOnClickListener(this);
		competiton_text_two.setOnClickListener(this);
		competiton_text_three.setOnClickListener(this);
		competiton_text_four.setOnClickListener(this);

		view_one_type_image.setOnClickListener(this);
		view_two_type_image.setOnClickListener(this);
		view_three_type_image.setOnClickListener(this);
		view_four_type_image.setOnClickListener(this);
		view_five_type_image.setOnClickListener(this);

		view1_one_type_image.setOnClickListener(this);
		view1_two_type_image.setOnClickListener(this);
		view1_three_type_image.setOnClickListener(this);
		view1_four_type_image.setOnClickListener(this);
		view1_five_type_image.setOnClickListener(this);

		view9_two_type_image.setOnClickListener(this);

		// 3D图标集合
		iamgeviewlist.add(view_one_type_image);
		iamgeviewlist.add(view_two_type_image);
		iamgeviewlist.add(view_three_type_image);
		iamgeviewlist.add(view_four_type_image);
		iamgeviewlist.add(view_five_type_image);

		iamgeviewlist.add(view1_one_type_image);
		iamgeviewlist.add(view1_two_type_image);
		iamgeviewlist.add(view1_three_type_image);
		iamgeviewlist.add(view1_four_type_image);
		iamgeviewlist.add(view1_five_type_image);

		iamgeviewlist.add(view9_two_type_image);

		// 文字集合
		textcolor.add(view_one_type_text);
		textcolor.add(view_two_type_text);
		textcolor.add(view_three_type_text);
		textcolor.add(view_four_type_text);
		textcolor.add(view_five_type_text);

		textcolor.add(view1_one_type_text);
		textcolor.add(view1_two_type_text);
		textcolor.add(view1_three_type_text);
		textcolor.add(view1_four_type_text);
		textcolor.add(view1_five_type_text);

		textcolor.add(view9_two_type_text);

		// Fills the status-tab list and the two drawable lists; it relies on every view above
		// already being assigned.
		setList();
	}

	/**
	 * 设置小点
	 */
	private void setPoint() {
		// One dot per ViewPager page. Dot 0 starts red to match the pager's first page, and each
		// dot is added to group with a 10-pixel left margin.
		imageViews = new ImageView[3];
		for (int i = 0; i < 3; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 0, 0);

			imageView = new ImageView(this);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(15, 15));
			imageViews[i] = imageView;

			if (i == 0) {
				// 默认第一个选中为红色
				imageViews[i].setBackgroundResource(R.drawable.view_pager_red);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.view_pager_greey);
			}
			group.addView(imageViews[i], params);
		}
	}

	// 同步城市参数
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode. Code 1 carries a CPlayCityVO under
		// provinceRegionVO, and code 2 carries cityName and Code. Both restart the list at page
		// one with the new city; any other code changes nothing.
		switch (resultCode) {
		// 城市选择
		case 1: {
			// 搜索城市
			CPlayCityVO city = (CPlayCityVO) data.getExtras().getSerializable(
					"provinceRegionVO");
			tv_activity_title_left.setText(city.getRegionName());
			cityCode = city.getRegionId();
			isfirst = true;
			page = 1;
			param.setCity(cityCode);
			getDate();
			break;
		}
		case 2: {
			Bundle bl = data.getExtras();
			String cityName = (String) bl.getSerializable("cityName");
			cityCode = bl.getString("Code");
			isfirst = true;
			page = 1;
			tv_activity_title_left.setText(cityName);
			param.setCity(cityCode);
			getDate();
			break;
		}
		}
	}

	@SuppressLint("Recycle")
	@Override
	public void onClick(View v) {
		// 为了让主界面滑动无效
		mAdapterView.dispatchTouchEvent(MotionEvent.obtain(
				SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_CANCEL, 0, 0, 0));

		// Each branch changes only one filter. A status tab leaves the sport type in param, and a
		// type icon leaves the status, so the two combine in the next query.
		switch (v.getId()) {
		// 赛事状态
		case R.id.competiton_text_one:
			competiton_text = (TextView) findViewById(R.id.competiton_text_one);
			view_red_up.setVisibility(View.VISIBLE);
			view_red_up_01.setVisibility(View.GONE);
			view_red_up_02.setVisibility(View.GONE);
			view_red_up_03.setVisibility(View.GONE);
			// The first tab sends an empty status; the other three send 0, 1 and 2.
			param.setMatchStatus("");

			break;
		case R.id.competiton_text_two:
			competiton_text = (TextView) findViewById(R.id.competiton_text_two);
			view_red_up.setVisibility(View.GONE);
			view_red_up_01.setVisibility(View.VISIBLE);
			view_red_up_02.setVisibility(View.GONE);
			view_red_up_03.setVisibility(View.GONE);
			param.setMatchStatus("0");
			break;
		case R.id.competiton_text_three:
			competiton_text = (TextView) findViewById(R.id.competiton_text_three);
			view_red_up.setVisibility(View.GONE);
			view_red_up_01.setVisibility(View.GONE);
			view_red_up_02.setVisibility(View.VISIBLE);
			view_red_up_03.setVisibility(View.GONE);
			param.setMatchStatus("1");

			break;
		case R.id.competiton_text_four:
			competiton_text = (TextView) findViewById(R.id.competiton_text_four);
			view_red_up.setVisibility(View.GONE);
			view_red_up_01.setVisibility(View.GONE);
			view_red_up_02.setVisibility(View.GONE);
			view_red_up_03.setVisibility(View.VISIBLE);
			param.setMatchStatus("2");
			break;
		// 第二页
		case R.id.view1_one_type_image:// 马拉松
			imagechange = (ImageView) view1
					.findViewById(R.id.view1_one_type_image);
			colortext = (TextView) view1.findViewById(R.id.view1_one_type_text);
			param.setSportsType("BSLX_0003");
			break;
		case R.id.view1_two_type_image:// 网球
			imagechange = (ImageView) view1
					.findViewById(R.id.view1_two_type_image);
			colortext = (TextView) view1.findViewById(R.id.view1_two_type_text);
			param.setSportsType("BSLX_0007");
			break;
		case R.id.view1_three_type_image:// 高尔夫
			imagechange = (ImageView) view1
					.findViewById(R.id.view1_three_type_image);
			colortext = (TextView) view1
					.findViewById(R.id.view1_three_type_text);
			param.setSportsType("BSLX_0008");
			break;
		case R.id.view1_four_type_image:// 排球
			imagechange = (ImageView) view1
					.findViewById(R.id.view1_four_type_image);
			colortext = (TextView) view1
					.findViewById(R.id.view1_four_type_text);
			param.setSportsType("BSLX_0006");
			break;
		case R.id.view1_five_type_image:// 体育舞蹈
			imagechange = (ImageView) view1
					.findViewById(R.id.view1_five_type_image);
			colortext = (TextView) view1
					.findViewById(R.id.view1_five_type_text);
			param.setSportsType("BSLX_0009");
			break;
		// 第三页
		case R.id.view9_two_type_image: // 其他
			imagechange = (ImageView) view9
					.findViewById(R.id.view9_two_type_image);
			colortext = (TextView) view9.findViewById(R.id.view9_two_type_text);
			param.setSportsType("BSLX_0010");
			break;
		// 第一页
		case R.id.view_one_type_image: // 全部
			colortext = (TextView) view.findViewById(R.id.view_one_type_text);
			imagechange = (ImageView) view
					.findViewById(R.id.view_one_type_image);
			// The first icon clears the type with null instead of sending a code.
			param.setSportsType(null);
			break;
		case R.id.view_two_type_image:// 篮球
			colortext = (TextView) view.findViewById(R.id.view_two_type_text);
			imagechange = (ImageView) view
					.findViewById(R.id.view_two_type_image);
			param.setSportsType("BSLX_0001");
			break;
		case R.id.view_three_type_image: // 足球
			imagechange = (ImageView) view
					.findViewById(R.id.view_three_type_image);
			colortext = (TextView) view.findViewById(R.id.view_three_type_text);
			param.setSportsType("BSLX_0002");
			break;
		case R.id.view_four_type_image: // 羽毛球
			imagechange = (ImageView) view
					.findViewById(R.id.view_four_type_image);
			colortext = (TextView) view.findViewById(R.id.view_four_type_text);
			param.setSportsType("BSLX_0004");
			break;
		case R.id.view_five_type_image:// 乒乓球
			imagechange = (ImageView) view
					.findViewById(R.id.view_five_type_image);
			colortext = (TextView) view.findViewById(R.id.view_five_type_text);
			param.setSportsType("BSLX_0005");
			break;
		}

		// Repaints the highlights from the fields just set, then reloads from page one with the
		// name filter dropped and the search box emptied.
		changeTextImageStyle();
		// matchList is non-null here because onResume creates it before any click can arrive.
		matchList.clear();
		mAdapter.setResultList(this.matchList);
		isfirst = true;
		page = 1;
		param.setMatchName(null);
		// 清空搜索框
		competi_search_editext.setText("");
		getDate();
	}

	// 改变图标和文字的颜色
	private void changeTextImageStyle() {
		int i = 0;
		// Each loop paints the match in the selected color and every other entry in the default
		// color. A null selection skips its loop entirely, so picking a status tab before any type
		// leaves the type labels untouched.
		for (i = 0; i < competiton_text_list.size(); i++) {
			if (competiton_text != null) {
				if (competiton_text.getId() == competiton_text_list.get(i)
						.getId()) {
					competiton_text.setTextColor(getResources().getColor(R.color.cc8181b));
				} else {
					competiton_text_list.get(i).setTextColor(getResources().getColor(R.color.c8b9093));
				}
			}
		}

		// 改变文字样式
		for (i = 0; i < textcolor.size(); i++) {
			if (colortext != null) {
				if (colortext.getId() == textcolor.get(i).getId()) {
					colortext.setTextColor(getResources().getColor(R.color.ccf181d));
				} else {
					textcolor.get(i).setTextColor(getResources().getColor(R.color.ccecece));
				}
			}
		}

		// 换赛事类型对应的的样式图标
		for (i = 0; i < iamgeviewlist.size(); i++) {
			if (imagechange != null) {
				// View ids are compared, and ids differ across pages, so one icon matches.
				// Example: for the third icon of page one, index 2 gets yesImageList.get(2) and
				// the other ten icons get their noImageList entries.
				if (imagechange.getId() == iamgeviewlist.get(i).getId()) {
					iamgeviewlist.get(i).setImageResource(yesImageList.get(i));
				} else {
					iamgeviewlist.get(i).setImageResource(noImageList.get(i));
				}
			}
		}
	}

	/**
	 * 显示赛事列表结果
	 * 
	 * @param cMatchListResult
	 *            赛事列表查询结果
	 */
	public void showResult(final CMatchListResult cMatchListResult) {
		// A null result or an empty page keeps the shown list, tells the user there is no more
		// data and undoes the increment from getDate. After a refresh whose page 1 is empty, page
		// becomes 0, so the next load-more asks for page 1.
		if (cMatchListResult == null
				|| cMatchListResult.getMatchList().size() == 0) {
			mAdapter.setResultList(matchList);
			showToast("后台无更多数据");
			page--;
		} else {
			// Appending relies on getDate having cleared matchList when the query started over.
			matchList.addAll(cMatchListResult.getMatchList());
			mAdapter.setResultList(matchList);
		}
	}

	/**
	 * Ends both the refresh and load-more indicators at once, whichever gesture started the load.
	 */
	public void removelistPregress() {
		mAdapterView.stopRefresh();
		mAdapterView.stopLoadMore();
	}

}
