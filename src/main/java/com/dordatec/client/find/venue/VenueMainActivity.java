/*
 * Shows a searchable, pageable list of venues and a filter panel for sport type, city area and
 * price range. Every query goes through one shared CVenuesParam. The key listener, the sort tabs,
 * the filter confirm button and the list's pull callbacks each edit it and then call getdate,
 * which stamps page and sort and hands it to VenueMainController. Pages come back through
 * showResult(CVenuesListResult) and are appended to venueList. Sport types come back through the
 * other showResult, which builds the sport grid and then the area grid. The inner adapters are
 * used only to inflate cells into three-per-row grids, and their click handlers write the chosen
 * sport or area into param.
 */
package com.dordatec.client.find.venue;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.view.BaseListView;
import com.dordatec.client.fight.FightCitySearchActivity;
import com.dordatec.client.find.venue.adapter.VenueMainAdapter;
import com.dordatec.client.find.venue.controller.VenueMainController;
import com.dordatec.client.find.venue.controller.VenueSportTypeController;
import com.dordatec.client.util.UtilPixelTransfrom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import calrebex.vo.base.common.CDdinfoListResult;
import calrebex.vo.base.common.CDdinfoParam;
import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.play.CPlayAreaVO;
import calrebex.vo.base.play.CPlayCityVO;
import calrebex.vo.base.venues.CVenuesListResult;
import calrebex.vo.base.venues.CVenuesParam;
import calrebex.vo.base.venues.CVenuesVO;

/**
 * 场馆搜索界面
 */
public class VenueMainActivity extends CalreBexBaseActivity implements View.OnClickListener {

	/** 标题 */
	private TextView tv_activity_title;

	/** 左面图片 */
	private ImageView iv_activity_title_left;

	/** 右面图片 */
	private ImageView iv_activity_title_right;

	/** 点击后标题状态 */
	private boolean titleStatus = true;

	private LinearLayout tv_activity_title_layout, competi_search_layout;

	/** 编辑框 */
	private AutoCompleteTextView competi_search_editext;

	/** 全部 */
	private RelativeLayout calrebex_all_sort_textview;

	/** Layout的信息 */
	private RelativeLayout activity_calrebex_all_near;

	/** 隐藏的Layout */
	private LinearLayout select_container;

	private RelativeLayout select_sort;

	/** 按钮 */
	private TextView all_sort_textview;

	private ImageView calrebex_all_sort_image, calrebex_near_sort_image, select_sort_image;

	/** 回顶部 */
	private ImageView calrebex_goup;

	/** 三个按钮 */
	// 最新、类型、最近比赛
	private RelativeLayout calrebex_near_sort_text;
	private TextView near_sort_text, select_sort_text;

	/**
	 * Whether the filter panel is open; it is static, so every instance shares it, and onCreate
	 * and the sort tabs reset it.
	 */
	private static boolean sportFirstClick = false;

	/** 运动类型 */
	private LinearLayout sport_type_continer;
	private LinearLayout location_type_continer;
	private ScrollView parent_scroll, sport_type_scroll, location_type_scroll;

	/** 范围 ，城市 ，确定 */
	private TextView location_city, select_change_city, current_city, ok_sure;

	/** 最大、小金额 */
	private TextView maxMoney, minMoney;
	/**
	 * Item layouts of the sport cells in the order getView built them; a click matches entries by
	 * index against the tapped position.
	 */
	private List<LinearLayout> textview = new ArrayList<>();
	/**
	 * Item layouts of the area cells, used the same way; it is cleared before each area grid
	 * rebuild, so indices line up with positions.
	 */
	private List<LinearLayout> textviewTwo = new ArrayList<>();
	/**
	 * Sport types from the last dictionary reply; it stays null until then, and select_sort uses
	 * that to decide whether to fetch them.
	 */
	private List<CDdinfoVO> result;
	/**
	 * Areas of the chosen city shown in the area grid; null or empty yields no cells.
	 */
	private List<CPlayAreaVO> playAreaList;// 存放地区
	private CPlayCityVO cPlayCityVO;// 放地区
	/**
	 * Read once in onResume; non-null means the first query has already been sent.
	 */
	private Map<String, Object> appLocation;
	private String cityCode;
	private List<CPlayAreaVO> areaList;

	/** 场馆列表 */
	private BaseListView venueListview;

	private VenueMainAdapter venueMainAdapter;

	/** 场馆搜索 */
	private CVenuesParam param = new CVenuesParam();
	/**
	 * Rows gathered across pages; cleared whenever a new search restarts at page one.
	 */
	private List<CVenuesVO> venueList = new ArrayList<>();
	/**
	 * One-based page number, copied into param by getdate.
	 */
	private int page = 1;
	/**
	 * Sort code copied into param by getdate: "0" after the all tab, "1" after the near tab.
	 */
	private String sort = "0";
	/**
	 * Passed to the adapter with each result: 1 after the near tab, 0 otherwise.
	 */
	private int mode = 0;

	/**
	 * Inflates cells for both inner adapters.
	 */
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venue_main);

		inflater = LayoutInflater.from(this);
		// Resets the static panel flag, which would otherwise carry over from an earlier instance.
		sportFirstClick = false;

		// initClick uses the search box that initView finds, so this order must stay.
		initView();
		initClick();

	}

	private void initClick() {

		competi_search_editext.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Acting only on ACTION_UP runs one search per Enter press instead of one for the
				// down and one for the up event; returning false lets the key go on to normal
				// handling.
				if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// 搜索场馆关键字
					String matchname = competi_search_editext.getText().toString();
					// A new keyword starts a fresh search: the name is set, rows are cleared and
					// the page goes back to one.
					param.setVenuesName(matchname);
					venueList.clear();
					page = 1;
					getdate();

				}
				return false;
			}
		});
	}

	private void initView() {

		tv_activity_title_layout = (LinearLayout) findViewById(R.id.tv_activity_title_layout);
		tv_activity_title_layout.setVisibility(View.GONE);

		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);
		iv_activity_title_left.setOnClickListener(this);

		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("场馆");
		competi_search_editext = (AutoCompleteTextView) findViewById(R.id.competi_search_editext);
		iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
		competi_search_layout = (LinearLayout) findViewById(R.id.competi_search_layout);
		iv_activity_title_right.setBackgroundResource(R.drawable.calrebex_search_img);

		activity_calrebex_all_near = (RelativeLayout) findViewById(R.id.activity_calrebex_all_near);

		select_container = (LinearLayout) findViewById(R.id.select_container);

		calrebex_all_sort_textview = (RelativeLayout) findViewById(R.id.all_sort);
		calrebex_all_sort_image = (ImageView) findViewById(R.id.all_sort_image);
		all_sort_textview = (TextView) findViewById(R.id.all_sort_textview);

		calrebex_near_sort_text = (RelativeLayout) findViewById(R.id.near_sort);
		calrebex_near_sort_image = (ImageView) findViewById(R.id.near_sort_image);
		near_sort_text = (TextView) findViewById(R.id.near_sort_text);

		select_sort = (RelativeLayout) findViewById(R.id.select_sort);
		select_sort_image = (ImageView) findViewById(R.id.select_sort_image);
		select_sort_text = (TextView) findViewById(R.id.select_sort_text);

		maxMoney = (TextView) findViewById(R.id.maxMoney);
		minMoney = (TextView) findViewById(R.id.minMoney);

		location_city = (TextView) findViewById(R.id.location_city);
		location_city.setText("全国");

		sport_type_continer = (LinearLayout) findViewById(R.id.sport_type_continer);
		location_type_continer = (LinearLayout) findViewById(R.id.location_type_continer);

		parent_scroll = (ScrollView) findViewById(R.id.parent_scroll);
		sport_type_scroll = (ScrollView) findViewById(R.id.sport_type_scroll);
		location_type_scroll = (ScrollView) findViewById(R.id.location_type_scroll);
		select_change_city = (TextView) findViewById(R.id.select_change_city);
		select_change_city.setOnClickListener(this);

		current_city = (TextView) findViewById(R.id.current_city);
		ok_sure = (TextView) findViewById(R.id.ok_sure);
		ok_sure.setOnClickListener(this);

		calrebex_goup = (ImageView) findViewById(R.id.calrebex_goup);
		calrebex_goup.setOnClickListener(this);

		// The outer ScrollView re-enables interception on every touch, so a drag outside the inner
		// lists scrolls the whole page.
		parent_scroll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				findViewById(R.id.sport_type_scroll).getParent().requestDisallowInterceptTouchEvent(false);
				findViewById(R.id.location_type_scroll).getParent().requestDisallowInterceptTouchEvent(false);

				return false;
			}
		});

		// Each inner list asks its parent not to intercept, so vertical drags scroll the list
		// itself instead of the page; returning false keeps its own scrolling.
		sport_type_scroll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		location_type_scroll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		venueListview = (BaseListView) findViewById(R.id.activity_venue_listview);
		venueListview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				switch (scrollState) {
				case SCROLL_STATE_IDLE:
					System.out.println("停止...");
					break;
				case SCROLL_STATE_TOUCH_SCROLL:
					System.out.println("正在滑动...");
					break;
				default:
					break;
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The top button hides at the first row and shows only past row 10; between 1 and
				// 10 it keeps whatever state it had.
				if (firstVisibleItem == 0) {
					Log.e("log", "滑到顶部");
					calrebex_goup.setVisibility(View.GONE);
				}

				if (firstVisibleItem > 10) {
					calrebex_goup.setVisibility(View.VISIBLE);
				}
			}
		});
		// 全部
		calrebex_all_sort_textview.setOnClickListener(this);
		// 最新
		calrebex_near_sort_text.setOnClickListener(this);
		// 筛选
		select_sort.setOnClickListener(this);

		iv_activity_title_right.setOnClickListener(this);

		// Both pull gestures are enabled: refresh restarts at page one, and load more asks for the
		// next page and appends it.
		venueListview.setPullLoadEnable(true);
		venueListview.setPullRefreshEnable(true);

		venueMainAdapter = new VenueMainAdapter(this);
		venueListview.setAdapter(venueMainAdapter);
		venueListview.setXListViewListener(new BaseListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				venueList.clear();
				page = 1;
				getdate();
			}

			@Override
			public void onLoadMore() {
				// An empty reply leaves page advanced; showResult does not change it.
				page++;
				getdate();
			}

		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the first resume reads the location and sends the first query; later resumes keep
		// the current list.
		if (appLocation == null) {
			appLocation = getLocation();
			param.setLongitude((Double) appLocation.get("longitude"));
			param.setLatitude((Double) appLocation.get("latitude"));

			getdate();
		}
	}

	/**
	 * Builds a new controller for each request and copies page and sort into param just before
	 * sending, so these two fields override any sort set on param directly.
	 */
	private void getdate() {
		VenueMainController controller = new VenueMainController(this);
		param.setPage(page);
		param.setSort(sort);
		controller.getDate(param);
	}

	@Override
	public void onClick(View v) {
		// Only the city picker branch uses this intent.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.calrebex_goup:
			venueListview.setSelection(0);
			break;

		// Both sort tabs reset every filter and restart from page one, so a new order never
		// combines with old filters.
		case R.id.all_sort:// 全部
			venueList.clear();
			page = 1;
			// 正序
			sort = "0";
			mode = 0;

			activity_calrebex_all_near.setVisibility(View.VISIBLE);
			select_container.setVisibility(View.GONE);
			calrebex_all_sort_image.setImageResource(R.drawable.red_down_sanjiao);
			calrebex_near_sort_image.setImageResource(R.drawable.grey_up_sanjiao);
			select_sort_image.setImageResource(R.drawable.grey_up_sanjiao);
			all_sort_textview.setTextColor(getResources().getColor(R.color.cf54437));
			near_sort_text.setTextColor(getResources().getColor(R.color.c434343));
			select_sort_text.setTextColor(getResources().getColor(R.color.c434343));
			// Marks the panel closed so the next select_sort tap opens it.
			sportFirstClick = false;

			// 每次都清空筛选条件
			param.setSort("0");
			param.setCity(null);
			param.setArea(null);
			param.setSportsType(null);
			param.setMax_price(null);
			param.setMin_price(null);

			getdate();
			// Jumps to the first row so the restarted list is shown from the top.
			venueListview.setSelection(0);
			break;

		case R.id.near_sort: // 最近
			venueList.clear();
			page = 1;
			// 倒序
			sort = "1";

			mode = 1;

			activity_calrebex_all_near.setVisibility(View.VISIBLE);
			select_container.setVisibility(View.GONE);

			calrebex_all_sort_image.setImageResource(R.drawable.grey_up_sanjiao);
			calrebex_near_sort_image.setImageResource(R.drawable.red_down_sanjiao);
			select_sort_image.setImageResource(R.drawable.grey_up_sanjiao);
			all_sort_textview.setTextColor(getResources().getColor(R.color.c434343));
			near_sort_text.setTextColor(getResources().getColor(R.color.cf54437));
			select_sort_text.setTextColor(getResources().getColor(R.color.c434343));

			sportFirstClick = false;

			// 每次都清空筛选条件
			param.setSort("1");
			param.setCity(null);
			param.setArea(null);
			param.setSportsType(null);
			param.setMax_price(null);
			param.setMin_price(null);

			getdate();
			venueListview.setSelection(0);
			break;

		case R.id.select_sort: // 筛选
			mode = 0;

			// select_sort toggles the panel: a second tap only hides it again, without searching,
			// and keeps the chosen filters in param.
			if (sportFirstClick) {
				sportFirstClick = false;
				activity_calrebex_all_near.setVisibility(View.VISIBLE);
				select_container.setVisibility(View.GONE);
			} else {
				sportFirstClick = true;
				calrebex_all_sort_image.setImageResource(R.drawable.grey_up_sanjiao);
				calrebex_near_sort_image.setImageResource(R.drawable.grey_up_sanjiao);
				select_sort_image.setImageResource(R.drawable.red_down_sanjiao);

				all_sort_textview.setTextColor(getResources().getColor(R.color.c434343));
				near_sort_text.setTextColor(getResources().getColor(R.color.c434343));
				select_sort_text.setTextColor(getResources().getColor(R.color.cf54437));

				activity_calrebex_all_near.setVisibility(View.GONE);
				select_container.setVisibility(View.VISIBLE);
				// Sport types are fetched only the first time; after that the grid built from the
				// cached result stays in place.
				if (result == null)
					getsportdata();
			}

			break;

		case R.id.select_change_city:
			intent.setClass(this, FightCitySearchActivity.class);
			// The picker reads this static type, so it is set before the picker starts; request
			// code 5 is sent along with it.
			FightCitySearchActivity.setType = 5;
			intent.putExtra("locationCity", current_city.getText().toString());
			startActivityForResult(intent, 5);
			break;
		case R.id.ok_sure:

			activity_calrebex_all_near.setVisibility(View.VISIBLE);
			select_container.setVisibility(View.GONE);
			// 判断金额是否为空

			if (!minMoney.getText().toString().equals("")) {
				double minCount = Double.parseDouble(minMoney.getText().toString());
				param.setMin_price(minCount);
			} else {
				param.setMin_price(null);
			}

			if (!maxMoney.getText().toString().equals("")) {
				double maxCount = Double.parseDouble(maxMoney.getText().toString());
				param.setMax_price(maxCount);
			} else {
				param.setMax_price(null);
			}
			// City, area and sport type already set in param are kept; only the price bounds and
			// the page are updated here.
			page = 1;
			param.setSort("0");
			venueList.clear();
			getdate();

			break;

		case R.id.iv_activity_title_left:

			CalreBexApplication.getInstance().finishActivity(this);
			break;
		case R.id.iv_activity_title_right:

			// Toggles between the title and the search box; closing the box drops the name filter
			// from param but sends no new query.
			if (titleStatus == true) {
				// 点击后标题的状态
				tv_activity_title.setVisibility(View.GONE);
				competi_search_editext.setVisibility(View.VISIBLE);
				titleStatus = false;
				competi_search_layout.setVisibility(View.VISIBLE);

			} else {
				competi_search_editext.setVisibility(View.GONE);
				tv_activity_title.setVisibility(View.VISIBLE);
				competi_search_layout.setVisibility(View.GONE);
				param.setVenuesName(null);
				titleStatus = true;
			}

			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, the code the picker returned, not on the request code.
		switch (resultCode) {
		case 5:

			location_type_scroll.setVisibility(View.VISIBLE);

			// A non-null city sets both labels, stores its areas and its city id in param, and
			// rebuilds the area grid; textviewTwo is cleared first so click indices match the new
			// cells.
			cPlayCityVO = (CPlayCityVO) data.getExtras().getSerializable("provinceRegionVO");
			if (cPlayCityVO != null) {
				current_city.setText(cPlayCityVO.getRegionName());
				location_city.setText(cPlayCityVO.getRegionName());
				playAreaList = cPlayCityVO.getArea();
				param.setCity(cPlayCityVO.getRegionId());
				textviewTwo.clear();
				getLocationdata();

			} else {
				// No city means nationwide: both labels reset, and if areas were loaded the list
				// is emptied and the grid is rebuilt with no cells.
				current_city.setText("全国");
				location_city.setText("全国");
				if (playAreaList != null) {
					playAreaList.clear();
					getLocationdata();

				}
			}
			break;

		case 50:
			// This branch stores the city name, code and area list and updates only the label; it
			// does not rebuild the area grid.
			Bundle bundle = data.getExtras();
			city = (String) bundle.getSerializable("cityName");
			cityCode = bundle.getString("Code");
			playAreaList = (List<CPlayAreaVO>) bundle.getSerializable("areaList");
			current_city.setText(city);
			break;

		default:
			break;
		}

	}

	@SuppressWarnings("deprecation")
	private void getLocationdata() {
		// Rebuilds the area grid from scratch; building each cell sets param's area to the first
		// area, so a rebuild selects it again.
		location_type_continer.removeAllViews();

		// Width 0 with weight 1 makes up to three cells share a row equally; the height is 50dp
		// converted to pixels, and the left margin is raw pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, UtilPixelTransfrom.dip2px(this, 50), 1);
		params.leftMargin = 20;

		LocationAdapter locationAdapter = new LocationAdapter();

		params.weight = 1f;
		// 每行放三个地区
		for (int i = 0; i < locationAdapter.getCount() / 3; i++) {
			LinearLayout layout = new LinearLayout(this);
			layout.addView(locationAdapter.getView(i * 3, null, null), params);
			layout.addView(locationAdapter.getView(i * 3 + 1, null, null), params);
			layout.addView(locationAdapter.getView(i * 3 + 2, null, null), params);
			location_type_continer.addView(layout);
		}
		LinearLayout layout = new LinearLayout(this);
		// Then the remainder: 7 % 3 = 1 cell at position 2 * 3 + 0 = 6. When the count is
		// divisible by three, or zero, this row is added empty.
		for (int i = 0; i < locationAdapter.getCount() % 3; i++) {
			layout.addView(locationAdapter.getView(locationAdapter.getCount() / 3 * 3 + i, null, null), params);
		}
		location_type_continer.addView(layout);

	}

	private void getsportdata() {
		VenueSportTypeController controller = new VenueSportTypeController(this);
		CDdinfoParam param = new CDdinfoParam();
		// Asks the controller for dictionary entries under this parent code.
		param.setParentCode("YDLX_0000");
		controller.getDate(param);
	}

	@SuppressWarnings("deprecation")
	public void showResult(CDdinfoListResult cDdinfoListResult) {
		sport_type_continer.removeAllViews();
		// Caches the types so select_sort does not fetch them again, then lays them out three per
		// row the same way as the area grid.
		result = cDdinfoListResult.getSportsType();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, UtilPixelTransfrom.dip2px(this, 50), 1);
		params.leftMargin = 20;

		SportTypeAdapter sportTypeAdapter = new SportTypeAdapter();

		params.weight = 1f;

		// 每行放三个运动类型
		for (int i = 0; i < sportTypeAdapter.getCount() / 3; i++) {
			LinearLayout layout = new LinearLayout(this);
			layout.addView(sportTypeAdapter.getView(i * 3, null, null), params);
			layout.addView(sportTypeAdapter.getView(i * 3 + 1, null, null), params);
			layout.addView(sportTypeAdapter.getView(i * 3 + 2, null, null), params);
			sport_type_continer.addView(layout);
		}
		LinearLayout layout = new LinearLayout(this);
		for (int i = 0; i < sportTypeAdapter.getCount() % 3; i++) {
			layout.addView(sportTypeAdapter.getView(sportTypeAdapter.getCount() / 3 * 3 + i, null, null), params);
		}
		sport_type_continer.addView(layout);
		// The area grid is rebuilt after the sport grid, and its click list is cleared first.
		textviewTwo.clear();
		getLocationdata();

	}

	private class LocationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Zero cells while no city areas are loaded.
			return playAreaList == null ? 0 : playAreaList.size();
		}

		@Override
		public Object getItem(int position) {
			// This activity uses only getView; item and id are just the position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHold viewHold;
			// Both grid builders pass null, so each call inflates a new cell.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.sport_location_text_item, null);
				viewHold = new ViewHold();

				viewHold.sport_type = (TextView) convertView.findViewById(R.id.tv_find_searchsubview_hotkey);
				viewHold.item_layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
				convertView.setTag(viewHold);
			} else {
				viewHold = (ViewHold) convertView.getTag();
			}

			if (playAreaList != null) {
				viewHold.sport_type.setText(playAreaList.get(position).getRegionName());
				// Registers the cell in build order, so its index in textviewTwo equals position.
				textviewTwo.add(viewHold.item_layout);
				// Every built cell sets param's area to the first area, so after a rebuild the
				// first area is the default filter, matching the highlighted first cell.
				CPlayAreaVO cPlayAreaVO = playAreaList.get(0);
				String areaRegionId = cPlayAreaVO.getRegionId();
				param.setArea(areaRegionId);
			}
			if (position == 0) {
				viewHold.item_layout.setBackgroundResource(R.drawable.linearlayout_border_select);
			}

			viewHold.item_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Highlights the tapped cell, greys the others and stores the tapped area's id
					// in param.
					for (int i = 0; i < textviewTwo.size(); i++) {
						if (i == position) {
							textviewTwo.get(i).setBackgroundResource(R.drawable.linearlayout_border_select);
							CPlayAreaVO cPlayAreaVO = playAreaList.get(position);
							String areaRegionId = cPlayAreaVO.getRegionId();
							param.setArea(areaRegionId);

						} else {
							textviewTwo.get(i).setBackgroundResource(R.drawable.linearlayout_border);
						}
					}

					LocationAdapter.this.notifyDataSetChanged();
				}
			});

			return convertView;
		}

		private class ViewHold {
			private TextView sport_type;
			private LinearLayout item_layout;
		}

	}

	private class SportTypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return result == null ? 0 : result.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHold viewHold;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.sport_location_text_item, null);
				viewHold = new ViewHold();

				viewHold.sport_type = (TextView) convertView.findViewById(R.id.tv_find_searchsubview_hotkey);
				viewHold.item_layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
				convertView.setTag(viewHold);
			} else {
				viewHold = (ViewHold) convertView.getTag();
			}

			if (result != null) {
				viewHold.sport_type.setText(result.get(position).getSysName());
				// Appended in build order; the click handler matches entries by index against
				// position.
				textview.add(viewHold.item_layout);
			}
			if (position == 0) {
				viewHold.item_layout.setBackgroundResource(R.drawable.linearlayout_border_select);
				// The first cell is highlighted, and its code becomes the default sport filter.
				param.setSportsType(result.get(0).getSysCode());

			}

			viewHold.item_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same selection scheme as the area cells, but it writes the sport code
					// instead.
					for (int i = 0; i < textview.size(); i++) {
						if (i == position) {
							textview.get(i).setBackgroundResource(R.drawable.linearlayout_border_select);
							param.setSportsType(result.get(position).getSysCode());

						} else {
							textview.get(i).setBackgroundResource(R.drawable.linearlayout_border);
						}
					}

					SportTypeAdapter.this.notifyDataSetChanged();
				}
			});

			return convertView;
		}

		private class ViewHold {
			private TextView sport_type;
			private LinearLayout item_layout;
		}

	}

	/**
	 * Non-empty pages are appended. A null or empty page shows a toast; the adapter is told either
	 * way, since a new search has already emptied the list. Both indicators are stopped in either
	 * case, so loading and refreshing always end.
	 */
	public void showResult(CVenuesListResult cVenuesListResult) {

		if (cVenuesListResult.getVenuesList() != null && cVenuesListResult.getVenuesList().size() != 0) {
			venueList.addAll(cVenuesListResult.getVenuesList());
		} else {
			showToast("没有更多数据");
		}
		// The current mode is passed with the whole accumulated list, not just the new page.
		venueMainAdapter.setResult(venueList, mode);
		venueListview.stopLoadMore();
		venueListview.stopRefresh();
	}

}
