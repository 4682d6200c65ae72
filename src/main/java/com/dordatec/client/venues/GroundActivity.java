/*
 * Shows a venue list screen made of a five-page swipeable strip of sport-category icons, two sort
 * tabs, a search box and a pull-to-refresh list. Category clicks, sort-tab clicks, search on
 * Enter, refresh and load-more all edit one shared CVenuesParam (sort, sports type, venue name,
 * page, coordinates) and then call getDate, which passes it to GroundController. Two flags steer
 * each load: first decides whether existing rows are dropped and paging restarts at 1, and isfirst
 * is handed to the controller unchanged. show and stopload are the public entry points that take a
 * CVenuesListResult into the list and end its load indicators.
 */
package com.dordatec.client.venues;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.view.BaseListView;
import com.dordatec.client.homepage.HomePageActivity;
import com.dordatec.client.venues.adapter.GroundListAdapter;
import com.dordatec.client.venues.adapter.GroundTopAdapter;
import com.dordatec.client.venues.controller.GroundController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import calrebex.vo.base.venues.CVenuesListResult;
import calrebex.vo.base.venues.CVenuesParam;
import calrebex.vo.base.venues.CVenuesVO;

public class  GroundActivity extends CalreBexBaseActivity implements View.OnClickListener {

	private ViewPager ground_viewpager;// 场地页面viewpager
	/**
	 * Icon of the category last clicked; textcolorSet compares its id with every icon to choose
	 * the selected or unselected drawable, and it stays null until the first icon click.
	 */
	private ImageView imagechange;
	/**
	 * The five inflated pager pages, in swipe order; onClick looks icons and labels up again
	 * inside the page that owns them.
	 */
	private View view;
	private View view1;
	private View view2;
	private View view3;
	private View view4;
	private List<View> viewList;// viewpager的viewlist
	private TextView all_type_rank; // 智能排序
	private TextView near_type_rank; // 离我最近
	private ImageView new_red_up; // 离我最近后边箭头颜色变化
	private ImageView all_red_up; // 智能排序后边的箭头颜色变化
	private EditText search_editext; // 输入框
	private ViewGroup group;// 点布局
	private ImageView imageView;// 点
	private ImageView[] imageViews;// 点列表
	private ImageView iv_activity_title_left;// 返回键
	private TextView tv_activity_title;// 标题
	/**
	 * When false, getDate and show drop the current rows and getDate resets offset to 1; when
	 * true, newly fetched rows are appended after the existing ones.
	 */
	private boolean first = true;// 是否第一次
	/**
	 * Passed unchanged to controller.getDate; category and sort clicks set it true, refresh and
	 * load-more set it false, and an Enter search keeps whatever value it had.
	 */
	private boolean isfirst = true;// 是否第一次搜索
	private GroundController controller;
	private CVenuesParam param;// 参数数据类型
	/**
	 * Filled in onResume from getLocation; getDate reads its "longitude" and "latitude" entries
	 * and casts each one to Double.
	 */
	private Map<String, Object> appLocation;// 地图数据值
	/**
	 * Rows backing the list adapter; created lazily in getDate, so show relies on getDate having
	 * run first.
	 */
	private List<CVenuesVO> venueslist;// 数据列表
	private BaseListView search_listview;// 场地排序，搜索后的列表
	/**
	 * The twenty category labels; textcolorSet matches them by id, so their order here does not
	 * matter.
	 */
	private List<TextView> textcolor = new ArrayList<TextView>();
	/**
	 * Label of the selected category, highlighted by textcolorSet and reset to black when a name
	 * search starts.
	 */
	private TextView colortext;
	/**
	 * Page number sent as the param's page; it starts at 1, goes up by one per load-more, and
	 * returns to 1 on any reload.
	 */
	private int offset = 1;
	private int x;
	/**
	 * yesImageList, noImageList and iamgeviewlist are parallel by index: slot i in each refers to
	 * the same icon, so setList must add all three in the same order.
	 */
	private List<Integer> yesImageList = new ArrayList<Integer>();
	private List<Integer> noImageList = new ArrayList<Integer>();
	private List<ImageView> iamgeviewlist = new ArrayList<ImageView>();

	/**
	 * onCreate函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A failure while building the layout or wiring listeners is caught and reported with a
		// toast instead of ending onCreate.
		try {
			setContentView(R.layout.activity_ground);
			first = true;
			initView();// 定义前端控件并做出修改
			initviewClick();// edit点击搜索事件
		} catch (Exception e) {
			showToast("\u573a\u9986\u51fa\u73b0\u95ee\u9898");
		}
		CalreBexApplication.getInstance().addActivity(this);
		// The controller and param are created after initView; the listeners wired there read
		// param only when they fire.
		controller = new GroundController(this);
		if (param == null) {
			param = new CVenuesParam();
		}
		// Sort "0" matches the tab highlighted at start-up in initView, and the sports type starts
		// empty so no category filter is applied.
		param.setSort("0");
		param.setSportsType("");
	}

	/**
	 * edit点击搜索
	 */
	private void initviewClick() {
		// Pressing Enter in the search box starts a name search that replaces the list from page
		// 1.
		search_editext.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View arg0, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					// 处理事件
					if (event.getAction() == KeyEvent.ACTION_UP) {
						// The soft keyboard is hidden from the window of whatever view currently
						// has focus.
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
						String venvesname = search_editext.getText().toString();
						// The highlighted category label is turned black, but param keeps its
						// sports type, so the name search stays inside the current category.
						if (colortext != null) {
							colortext.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
						}
						param.setVenuesName(venvesname);
						// first=false makes getDate clear the rows and restart at page 1 before
						// the request.
						first = false;
						getDate(true);
					}
				}
				// Returning false leaves the key event to the EditText's own handling as well.
				return false;
			}

		});
	}

	/**
	 * 数据加载
	 * 
	 * @param addDate
	 */
	private void getDate(boolean addDate) {
		// Builds the request from the shared fields and sends it; with addDate false only the
		// reset step would run, and every call in this class passes true.
		if (venueslist == null) {
			venueslist = new ArrayList<CVenuesVO>();
		}
		// Resetting here means a new search after three load-mores (offset 4) asks for page 1
		// again instead of page 4.
		if (!first) {
			venueslist.clear();
			offset = 1;
		}
		if (addDate) {
			// Coordinates are copied only when a location map exists; otherwise any values already
			// in param are sent again.
			if (appLocation != null) {
				param.setLongitude((Double) appLocation.get("longitude"));
				param.setLatitude((Double) appLocation.get("latitude"));
			}
			param.setPage(offset);
			controller.getDate(param, isfirst);
		}
	}

	/**
	 * 初始化视图建立标题
	 */
	private void initView() {
		// Finds the title bar, sort tabs, search box, list and dot container, inflates the five
		// pager pages, and routes every icon click to onClick.
		iv_activity_title_left = (ImageView) this.findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The back arrow starts HomePageActivity with a new intent; it does not finish
				// this activity.
				Intent intent = new Intent(GroundActivity.this, HomePageActivity.class);
				startActivity(intent);
			}
		});
		tv_activity_title = (TextView) this.findViewById(R.id.tv_activity_title);
		ground_viewpager = (ViewPager) this.findViewById(R.id.ground_viewpager);
		all_type_rank = (TextView) this.findViewById(R.id.all_type_rank);
		near_type_rank = (TextView) this.findViewById(R.id.near_type_rank);

		// Start-up state: the first sort tab is highlighted and only its arrow is visible,
		// matching sort "0" set in onCreate.
		all_type_rank.setTextColor(this.getResources().getColor(R.color.ccd1a1e));

		all_red_up = (ImageView) this.findViewById(R.id.all_red_up);
		new_red_up = (ImageView) this.findViewById(R.id.new_red_up);
		all_red_up.setVisibility(View.VISIBLE);
		new_red_up.setVisibility(View.GONE);

		search_editext = (EditText) this.findViewById(R.id.search_editext);

		all_type_rank.setOnClickListener(this);
		near_type_rank.setOnClickListener(this);
		search_listview = (BaseListView) this.findViewById(R.id.search_listview);
		group = (ViewGroup) findViewById(R.id.iv_image);
		tv_activity_title.setText("\u573a\u5730");
		viewList = new ArrayList<View>();
		LayoutInflater inflater = this.getLayoutInflater();
		// Pages are inflated without a parent; GroundTopAdapter receives them through viewList.
		view = inflater.inflate(R.layout.competition_view_pager_item, null);
		view1 = inflater.inflate(R.layout.competition_view1_pager_item, null);
		view2 = inflater.inflate(R.layout.competition_view2_pager_item, null);
		view3 = inflater.inflate(R.layout.competition_view3_pager_item, null);
		view4 = inflater.inflate(R.layout.competition_view4_pager_item, null);

		ImageView view_one_type_image = (ImageView) view.findViewById(R.id.view_one_type_image);
		ImageView view_two_type_image = (ImageView) view.findViewById(R.id.view_two_type_image);
		ImageView view_three_type_image = (ImageView) view.findViewById(R.id.view_three_type_image);
		ImageView view_four_type_image = (ImageView) view.findViewById(R.id.view_four_type_image);

		ImageView view1_one_type_image = (ImageView) view1.findViewById(R.id.view1_one_type_image);
		ImageView view1_two_type_image = (ImageView) view1.findViewById(R.id.view1_two_type_image);
		ImageView view1_three_type_image = (ImageView) view1.findViewById(R.id.view1_three_type_image);
		ImageView view1_four_type_image = (ImageView) view1.findViewById(R.id.view1_four_type_image);

		ImageView view2_one_type_image = (ImageView) view2.findViewById(R.id.view2_one_type_image);
		ImageView view2_two_type_image = (ImageView) view2.findViewById(R.id.view2_two_type_image);
		ImageView view2_three_type_image = (ImageView) view2.findViewById(R.id.view2_three_type_image);
		ImageView view2_four_type_image = (ImageView) view2.findViewById(R.id.view2_four_type_image);

		ImageView view3_one_type_image = (ImageView) view3.findViewById(R.id.view3_one_type_image);
		ImageView view3_two_type_image = (ImageView) view3.findViewById(R.id.view3_two_type_image);
		ImageView view3_three_type_image = (ImageView) view3.findViewById(R.id.view3_three_type_image);
		ImageView view3_four_type_image = (ImageView) view3.findViewById(R.id.view3_four_type_image);

		ImageView view4_one_type_image = (ImageView) view4.findViewById(R.id.view4_one_type_image);
		ImageView view4_two_type_image = (ImageView) view4.findViewById(R.id.view4_two_type_image);
		ImageView view4_three_type_image = (ImageView) view4.findViewById(R.id.view4_three_type_image);
		// The last page uses "five" ids for its fourth slot, unlike the other four pages.
		ImageView view4_five_type_image = (ImageView) view4.findViewById(R.id.view4_five_type_image);

		TextView view_one_type_text = (TextView) view.findViewById(R.id.view_one_type_text);
		TextView view_two_type_text = (TextView) view.findViewById(R.id.view_two_type_text);
		TextView view_three_type_text = (TextView) view.findViewById(R.id.view_three_type_text);
		TextView view_four_type_text = (TextView) view.findViewById(R.id.view_four_type_text);

		TextView view1_one_type_text = (TextView) view1.findViewById(R.id.view1_one_type_text);
		TextView view1_two_type_text = (TextView) view1.findViewById(R.id.view1_two_type_text);
		TextView view1_three_type_text = (TextView) view1.findViewById(R.id.view1_three_type_text);
		TextView view1_four_type_text = (TextView) view1.findViewById(R.id.view1_four_type_text);

		TextView view2_one_type_text = (TextView) view2.findViewById(R.id.view2_one_type_text);
		TextView view2_two_type_text = (TextView) view2.findViewById(R.id.view2_two_type_text);
		TextView view2_three_type_text = (TextView) view2.findViewById(R.id.view2_three_type_text);
		TextView view2_four_type_text = (TextView) view2.findViewById(R.id.view2_four_type_text);

		TextView view3_one_type_text = (TextView) view3.findViewById(R.id.view3_one_type_text);
		TextView view3_two_type_text = (TextView) view3.findViewById(R.id.view3_two_type_text);
		TextView view3_three_type_text = (TextView) view3.findViewById(R.id.view3_three_type_text);
		TextView view3_four_type_text = (TextView) view3.findViewById(R.id.view3_four_type_text);

		TextView view4_one_type_text = (TextView) view4.findViewById(R.id.view4_one_type_text);
		TextView view4_two_type_text = (TextView) view4.findViewById(R.id.view4_two_type_text);
		TextView view4_three_type_text = (TextView) view4.findViewById(R.id.view4_three_type_text);
		TextView view4_five_type_text = (TextView) view4.findViewById(R.id.view4_five_type_text);

		// On the last page the four_type layout is hidden and five_type shown, which makes the
		// view4_five icon and label the visible fourth slot.
		LinearLayout four_type = (LinearLayout) view4.findViewById(R.id.four_type);
		LinearLayout five_type = (LinearLayout) view4.findViewById(R.id.five_type);
		four_type.setVisibility(View.GONE);
		five_type.setVisibility(View.VISIBLE);
		// viewpager图标监听
		view_one_type_image.setOnClickListener(this);
		view_two_type_image.setOnClickListener(this);
		view_three_type_image.setOnClickListener(this);
		view_four_type_image.setOnClickListener(this);

		view1_one_type_image.setOnClickListener(this);
		view1_two_type_image.setOnClickListener(this);
		view1_three_type_image.setOnClickListener(this);
		view1_four_type_image.setOnClickListener(this);

		view2_one_type_image.setOnClickListener(this);
		view2_two_type_image.setOnClickListener(this);
		view2_three_type_image.setOnClickListener(this);
		view2_four_type_image.setOnClickListener(this);

		view3_one_type_image.setOnClickListener(this);
		view3_two_type_image.setOnClickListener(this);
		view3_three_type_image.setOnClickListener(this);
		view3_four_type_image.setOnClickListener(this);

		view4_one_type_image.setOnClickListener(this);
		view4_two_type_image.setOnClickListener(this);
		view4_three_type_image.setOnClickListener(this);
		view4_five_type_image.setOnClickListener(this);
		// 遍历lable添加数据
		textcolor.add(view_one_type_text);
		textcolor.add(view_two_type_text);
		textcolor.add(view_three_type_text);
		textcolor.add(view_four_type_text);

		textcolor.add(view1_one_type_text);
		textcolor.add(view1_two_type_text);
		textcolor.add(view1_three_type_text);
		textcolor.add(view1_four_type_text);

		textcolor.add(view2_one_type_text);
		textcolor.add(view2_two_type_text);
		textcolor.add(view2_three_type_text);
		textcolor.add(view2_four_type_text);

		textcolor.add(view3_one_type_text);
		textcolor.add(view3_two_type_text);
		textcolor.add(view3_three_type_text);
		textcolor.add(view3_four_type_text);

		textcolor.add(view4_one_type_text);
		textcolor.add(view4_two_type_text);
		textcolor.add(view4_three_type_text);
		textcolor.add(view4_five_type_text);
		viewList.add(view);
		viewList.add(view1);
		viewList.add(view2);
		viewList.add(view3);
		viewList.add(view4);
		// The adapter gets the five pages in swipe order, and setPoint adds one dot for each of
		// them.
		GroundTopAdapter pageradapter = new GroundTopAdapter(this, viewList);
		ground_viewpager.setAdapter(pageradapter);
		setPoint();
		// Both pull directions are enabled; the listener below only changes the flags and offset
		// before calling getDate.
		search_listview.setPullLoadEnable(true);
		search_listview.setPullRefreshEnable(true);
		search_listview.setXListViewListener(new BaseListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh: first=false reloads from page 1 and replaces the rows.
				isfirst = false;
				first = false;
				getDate(true);
			}

			@Override
			public void onLoadMore() {
				// Load-more: first=true keeps the rows, and offset moves to the next page, e.g. 1
				// to 2, so the new page is appended.
				isfirst = false;
				first = true;
				offset++;
				getDate(true);
			}
		});

		// Fills the parallel icon and drawable lists used for highlighting.
		setList(view_one_type_image, view_two_type_image, view_three_type_image, view_four_type_image,
				view1_one_type_image, view1_two_type_image, view1_three_type_image, view1_four_type_image,
				view2_one_type_image, view2_two_type_image, view2_three_type_image, view2_four_type_image,
				view3_one_type_image, view3_two_type_image, view3_three_type_image, view3_four_type_image,
				view4_one_type_image, view4_two_type_image, view4_three_type_image, view4_five_type_image);

	}

	/**
	 * @Description: 添加数据，用于修改
	 */
	private void setList(ImageView view_one_type_image, ImageView view_two_type_image, ImageView view_three_type_image,
			ImageView view_four_type_image, ImageView view1_one_type_image, ImageView view1_two_type_image,
			ImageView view1_three_type_image, ImageView view1_four_type_image, ImageView view2_one_type_image,
			ImageView view2_two_type_image, ImageView view2_three_type_image, ImageView view2_four_type_image,
			ImageView view3_one_type_image, ImageView view3_two_type_image, ImageView view3_three_type_image,
			ImageView view3_four_type_image, ImageView view4_one_type_image, ImageView view4_two_type_image,
			ImageView view4_three_type_image, ImageView view4_five_type_image) {
		// 遍历imageview添加数据
		iamgeviewlist.add(view_one_type_image);
		iamgeviewlist.add(view_two_type_image);
		iamgeviewlist.add(view_three_type_image);
		iamgeviewlist.add(view_four_type_image);

		iamgeviewlist.add(view1_one_type_image);
		iamgeviewlist.add(view1_two_type_image);
		iamgeviewlist.add(view1_three_type_image);
		iamgeviewlist.add(view1_four_type_image);

		iamgeviewlist.add(view2_one_type_image);
		iamgeviewlist.add(view2_two_type_image);
		iamgeviewlist.add(view2_three_type_image);
		iamgeviewlist.add(view2_four_type_image);

		iamgeviewlist.add(view3_one_type_image);
		iamgeviewlist.add(view3_two_type_image);
		iamgeviewlist.add(view3_three_type_image);
		iamgeviewlist.add(view3_four_type_image);

		iamgeviewlist.add(view4_one_type_image);
		iamgeviewlist.add(view4_two_type_image);
		iamgeviewlist.add(view4_three_type_image);
		iamgeviewlist.add(view4_five_type_image);
		// 遍历yeslist中的图片
		yesImageList.add(R.drawable.all_sport_red);
		yesImageList.add(R.drawable.yes_lanqiu);
		yesImageList.add(R.drawable.yes_zuqiu);
		yesImageList.add(R.drawable.yes_yumaoqiu);

		yesImageList.add(R.drawable.yes_malasong);
		yesImageList.add(R.drawable.yes_huaxue);
		yesImageList.add(R.drawable.yes_pingpangqiu);
		yesImageList.add(R.drawable.yes_taiqiu);

		yesImageList.add(R.drawable.yes_gaoerfu);
		yesImageList.add(R.drawable.yes_youyong);
		yesImageList.add(R.drawable.yes_shejian);
		yesImageList.add(R.drawable.yes_huwai);

		yesImageList.add(R.drawable.yes_jianshe);
		yesImageList.add(R.drawable.yes_wangqiu);
		yesImageList.add(R.drawable.yes_paiqiu);
		yesImageList.add(R.drawable.yes_ganlanqiu);

		yesImageList.add(R.drawable.yes_gongfu);
		yesImageList.add(R.drawable.yes_xiangqi);
		yesImageList.add(R.drawable.yes_saiche);
		yesImageList.add(R.drawable.other_sport_red);
		// 遍历nolist中的图片
		noImageList.add(R.drawable.all_sport_grey);
		noImageList.add(R.drawable.no_lanqiu);
		noImageList.add(R.drawable.no_zuqiu);
		noImageList.add(R.drawable.no_yumaoqiu);

		noImageList.add(R.drawable.no_malasong);
		noImageList.add(R.drawable.no_huaxue);
		noImageList.add(R.drawable.no_pingpangqiu);
		noImageList.add(R.drawable.no_taiqiu);

		noImageList.add(R.drawable.no_gaoerfu);
		noImageList.add(R.drawable.no_yongyong);
		noImageList.add(R.drawable.no_shejian);
		noImageList.add(R.drawable.no_huwai);

		noImageList.add(R.drawable.no_jianshen);
		noImageList.add(R.drawable.no_wangqiu);
		noImageList.add(R.drawable.no_paiqiu);
		noImageList.add(R.drawable.no_ganlanqiu);

		noImageList.add(R.drawable.no_gongfu);
		noImageList.add(R.drawable.no_qipai);
		noImageList.add(R.drawable.no_saiche);
		noImageList.add(R.drawable.other_sport_grey);
	}

	/**
	 * 点视图
	 */
	private void setPoint() {
		// One dot per pager page; the count 5 is fixed here and in onPageSelected and has to match
		// the size of viewList.
		imageViews = new ImageView[5];// 声明点的个数
		for (int i = 0; i < 5; i++) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(10, 0, 0, 0);
			imageView = new ImageView(this);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(15, 15));// 点的大小
			imageViews[i] = imageView;
			// The first dot starts red because the pager opens on page 0.
			if (i == 0) {
				// 将第一个设置为选中状态
				imageViews[i].setBackgroundResource(R.drawable.view_pager_red);
			} else {
				// 其他的为未选中状态
				imageViews[i].setBackgroundResource(R.drawable.view_pager_greey);
			}
			// Each dot is added with the params that carry a left margin of 10 so the dots are
			// spaced apart.
			group.addView(imageViews[i], layoutParams);
		}
	}

	/**
	 * 绑定遍历点动作
	 */
	@Override
	protected void onResume() {
		// Reads the location each time the screen resumes; when none is available yet, no load is
		// started from here.
		appLocation = this.getLocation();
		if (appLocation == null) {
			appLocation = this.getLocation();
		} else {
			// A reload on return replaces the rows from page 1.
			first = false;
			getDate(true);
		}

		// The page listener is set again on every resume, replacing the one set before.
		ground_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// Colours the dot for the selected page red and the rest grey; for position 2, dot 2
			// turns red and dots 0, 1, 3 and 4 turn grey.
			public void onPageSelected(int position) {
				// 把所有图片设置成灰色，当选中的时候，设置成红色
				for (int i = 0; i < 5; i++) {// 遍历放进ImageView中
					imageViews[position].setBackgroundResource(R.drawable.view_pager_red);
					if (position != i) {
						imageViews[i].setBackgroundResource(R.drawable.view_pager_greey);
					}
				}
			}

			public void onPageScrolled(int position, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// super.onResume runs last, after the reload request and the listener are in place.
		super.onResume();
	}

	/**
	 * @Description: 分类点击事件
	 */
	public void onClick(View arg0) {
		// A synthetic ACTION_CANCEL is sent to the list so any pull or scroll gesture in progress
		// ends before its data is replaced.
		search_listview.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_CANCEL, 0, 0, 0));
		switch (arg0.getId()) {
		// 智能排序
		case R.id.all_type_rank:
			// The sort tabs change only sort and their highlight; category and search name stay as
			// they were.
			all_type_rank.setTextColor(getResources().getColor(R.color.ccd1a1e));
			near_type_rank.setTextColor(getResources().getColor(R.color.c878d8d));
			all_red_up.setVisibility(View.VISIBLE);
			new_red_up.setVisibility(View.GONE);
			param.setSort("0");
			break;
		// 离我最近
		case R.id.near_type_rank:
			near_type_rank.setTextColor(getResources().getColor(R.color.ccd1a1e));
			all_type_rank.setTextColor(getResources().getColor(R.color.c878d8d));
			all_red_up.setVisibility(View.GONE);
			new_red_up.setVisibility(View.VISIBLE);
			param.setSort("1");
			break;
		// Each category icon sets its sports type code, records its icon and label for
		// highlighting, clears the search text and name, and resets sorting to the default tab.
		case R.id.view1_one_type_image:
			imagechange = (ImageView) view1.findViewById(R.id.view1_one_type_image);
			param.setSportsType("YDLX_0009");
			colortext = (TextView) view1.findViewById(R.id.view1_one_type_text);
			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		case R.id.view1_two_type_image:
			imagechange = (ImageView) view1.findViewById(R.id.view1_two_type_image);
			param.setSportsType("YDLX_0014");
			colortext = (TextView) view1.findViewById(R.id.view1_two_type_text);
			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		case R.id.view1_three_type_image:
			param.setSportsType("YDLX_0003");
			imagechange = (ImageView) view1.findViewById(R.id.view1_three_type_image);
			colortext = (TextView) view1.findViewById(R.id.view1_three_type_text);

			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		case R.id.view1_four_type_image:
			imagechange = (ImageView) view1.findViewById(R.id.view1_four_type_image);
			param.setSportsType("YDLX_0005");
			colortext = (TextView) view1.findViewById(R.id.view1_four_type_text);

			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		case R.id.view2_one_type_image:
			imagechange = (ImageView) view2.findViewById(R.id.view2_one_type_image);
			param.setSportsType("YDLX_0008");
			colortext = (TextView) view2.findViewById(R.id.view2_one_type_text);

			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		case R.id.view2_two_type_image:
			param.setSportsType("YDLX_0007");
			imagechange = (ImageView) view2.findViewById(R.id.view2_two_type_image);
			colortext = (TextView) view2.findViewById(R.id.view2_two_type_text);

			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		case R.id.view2_three_type_image:
			param.setSportsType("YDLX_0011");
			imagechange = (ImageView) view2.findViewById(R.id.view2_three_type_image);
			colortext = (TextView) view2.findViewById(R.id.view2_three_type_text);

			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		case R.id.view2_four_type_image:
			param.setSportsType("YDLX_0016");
			imagechange = (ImageView) view2.findViewById(R.id.view2_four_type_image);
			colortext = (TextView) view2.findViewById(R.id.view2_four_type_text);

			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		case R.id.view3_one_type_image:
			imagechange = (ImageView) view3.findViewById(R.id.view3_one_type_image);
			param.setSportsType("YDLX_0019");
			colortext = (TextView) view3.findViewById(R.id.view3_one_type_text);

			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		case R.id.view3_two_type_image:
			imagechange = (ImageView) view3.findViewById(R.id.view3_two_type_image);
			param.setSportsType("YDLX_0006");
			colortext = (TextView) view3.findViewById(R.id.view3_two_type_text);

			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		case R.id.view3_three_type_image:
			imagechange = (ImageView) view3.findViewById(R.id.view3_three_type_image);
			param.setSportsType("YDLX_0013");
			colortext = (TextView) view3.findViewById(R.id.view3_three_type_text);

			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		case R.id.view3_four_type_image:
			imagechange = (ImageView) view3.findViewById(R.id.view3_four_type_image);
			param.setSportsType("YDLX_0017");
			colortext = (TextView) view3.findViewById(R.id.view3_four_type_text);

			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		case R.id.view4_one_type_image:
			param.setSportsType("YDLX_0010");
			imagechange = (ImageView) view4.findViewById(R.id.view4_one_type_image);
			colortext = (TextView) view4.findViewById(R.id.view4_one_type_text);

			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		case R.id.view4_two_type_image:
			imagechange = (ImageView) view4.findViewById(R.id.view4_two_type_image);
			param.setSportsType("YDLX_0015");
			colortext = (TextView) view4.findViewById(R.id.view4_two_type_text);

			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		case R.id.view4_three_type_image:
			imagechange = (ImageView) view4.findViewById(R.id.view4_three_type_image);
			param.setSportsType("YDLX_0012");
			colortext = (TextView) view4.findViewById(R.id.view4_three_type_text);

			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		case R.id.view4_five_type_image:
			imagechange = (ImageView) view4.findViewById(R.id.view4_five_type_image);
			param.setSportsType("YDLX_0020");
			colortext = (TextView) view4.findViewById(R.id.view4_five_type_text);

			search_editext.setText("");
			param.setVenuesName("");
			param.setSort("0");
			changeSortStyle();
			break;
		// 全部
		case R.id.view_one_type_image:
			// The first icon of the first page sets sports type to null rather than to a code.
			param.setSportsType(null);
			colortext = (TextView) view.findViewById(R.id.view_one_type_text);

			search_editext.setText("");
			param.setSort("0");
			imagechange = (ImageView) view.findViewById(R.id.view_one_type_image);
			param.setVenuesName("");
			changeSortStyle();
			break;
		case R.id.view_two_type_image:
			param.setSportsType("YDLX_0001");
			colortext = (TextView) view.findViewById(R.id.view_two_type_text);

			search_editext.setText("");
			param.setSort("0");
			imagechange = (ImageView) view.findViewById(R.id.view_two_type_image);
			param.setVenuesName("");
			changeSortStyle();
			break;
		case R.id.view_three_type_image:
			param.setSportsType("YDLX_0002");
			colortext = (TextView) view.findViewById(R.id.view_three_type_text);
			imagechange = (ImageView) view.findViewById(R.id.view_three_type_image);

			search_editext.setText("");
			param.setSort("0");
			param.setVenuesName("");
			changeSortStyle();
			break;
		case R.id.view_four_type_image:
			colortext = (TextView) view.findViewById(R.id.view_four_type_text);
			param.setSportsType("YDLX_0004");
			imagechange = (ImageView) view.findViewById(R.id.view_four_type_image);

			search_editext.setText("");
			param.setSort("0");
			param.setVenuesName("");
			changeSortStyle();
			break;
		}
		// Shared by every branch, including the sort tabs: reload from page 1 with isfirst true
		// after the highlights are updated.
		first = false;
		isfirst = true;
		textcolorSet();
		getDate(true);
	}

	/**
	 * 颜色变化
	 */
	private void changeSortStyle() {
		// Puts the sort tabs back to the default state of sort "0", with the first tab coloured
		// and only its arrow visible.
		all_type_rank.setTextColor(getResources().getColor(R.color.cde020e));
		near_type_rank.setTextColor(getResources().getColor(R.color.black));
		param.setSort("0");
		all_red_up.setVisibility(View.VISIBLE);
		new_red_up.setVisibility(View.GONE);
	}

	/**
	 * 体育馆内容变色
	 */
	private void textcolorSet() {
		// Colours the label whose id equals colortext's and turns every other label black; while
		// colortext is null no label changes.
		for (int i = 0; i < textcolor.size(); i++) {
			if (colortext != null) {
				if (colortext.getId() == textcolor.get(i).getId()) {
					colortext.setTextColor(getResources().getColor(R.color.ccf181d));
				} else {
					textcolor.get(i).setTextColor(getResources().getColor(R.color.black));
				}
			}
		}
		// Gives the clicked icon its selected drawable and all others their unselected one;
		// clicking view2_three (index 10) shows yes_shejian on it and the index-matched no_
		// drawable on each of the other nineteen.
		for (int i = 0; i < iamgeviewlist.size(); i++) {
			if (imagechange != null) {
				if (imagechange.getId() == iamgeviewlist.get(i).getId()) {
					iamgeviewlist.get(i).setImageResource(yesImageList.get(i));
				} else {
					iamgeviewlist.get(i).setImageResource(noImageList.get(i));
				}
			}
		}
	}

	/**
	 * @Description: 显示数据
	 */
	public void show(CVenuesListResult result) {
		// An empty result only adds a toast; the code below still runs, so on a reload the list is
		// emptied.
		if (result.getVenuesList().size() == 0) {
			showToast("\u540e\u53f0\u670d\u52a1\u5668\u65e0\u6570\u636e");
		}
		// Clears again on the callback side, so a reload drops rows that were appended while the
		// request was pending.
		if (!first) {
			venueslist.clear();
		}
		venueslist.addAll(result.getVenuesList());
		// A new adapter is built and set on every result, over the whole accumulated venueslist.
		GroundListAdapter providerListAdapter = null;
		if (providerListAdapter == null) {
			providerListAdapter = new GroundListAdapter(this, venueslist);
			providerListAdapter.notifyDataSetChanged();
		}
		search_listview.setAdapter(providerListAdapter);// 场地数据适配器
		// Scrolls so the first newly added row is at the top: 10 old rows plus 10 new gives
		// position 10, and a reload gives 0.
		search_listview.setSelectionFromTop(venueslist.size() - result.getVenuesList().size(), 0);
	}

	/**
	 * @Description: 加载停止
	 */
	public void stopload() {
		// Both indicators are stopped because the caller does not say whether the load came from a
		// refresh or a load-more.
		search_listview.stopLoadMore();
		search_listview.stopRefresh();
	}
}
