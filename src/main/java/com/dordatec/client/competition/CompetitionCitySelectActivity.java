/*
 * Lets the user pick a city from a server-supplied list or from fixed shortcut buttons. onCreate
 * reads the current city name, asks CompetitionCitySelectController for data with a fresh
 * CBaseParam, and then binds the views. showResult receives a map of city lists. It flattens the
 * map into cityResult, copies the entries with sort letters into SourceDateList, and hands that
 * list to a SortAdapter. The filter box and the letter sidebar both work through SourceDateList
 * and the adapter, so they do nothing until showResult has run. The static setType decides whether
 * a tap returns a result; every click path ends in finish().
 */
package com.dordatec.client.competition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.competition.controller.CompetitionCitySelectController;
import com.dordatec.client.fight.sortListView.CharacterParser;
import com.dordatec.client.fight.sortListView.ClearEditText;
import com.dordatec.client.fight.sortListView.PinyinComparator;
import com.dordatec.client.fight.sortListView.SideBar;
import com.dordatec.client.fight.sortListView.SortAdapter;
import com.dordatec.client.personcenter.pou.LocationPop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.common.CRegionListResult;
import calrebex.vo.base.common.CRegionVO;
import calrebex.vo.base.play.CPlayCItyMapResult;
import calrebex.vo.base.play.CPlayCityVO;

/**
 * Lists cities from the server with a pinyin letter sidebar and a filter box, plus fixed shortcut
 * buttons. A tapped list or shortcut city is returned as a result only when setType is 1.
 */
public class CompetitionCitySelectActivity extends CalreBexBaseActivity implements
		View.OnClickListener {

	/**
	 * Request parameters for the city query. They are created empty in onCreate and sent unchanged
	 * by getDate.
	 */
	private CBaseParam param;
	
	/** 当前所在城市名称 */
	private String locationCity;

	/** 接收选中的城市名称 */
	private String cityName;
	
	private List<CRegionVO> result;
	private List<CRegionVO> cityresult;
	private List<CRegionVO> xianresult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_competition_city_search);

		// Registers this screen with the application's activity list; the back arrow later removes
		// it through finishActivity.
		CalreBexApplication.getInstance().addActivity(this);
		// Used only in the title. If the extra is missing, string concatenation shows the word
		// "null" after the prefix.
		locationCity = getIntent().getStringExtra("locationCity");
		if (param == null) {
			param = new CBaseParam();
		}
		// Must be set before getDate, because getDate passes type into the controller constructor.
		this.type = 1;
		getDate();
		initViews();
	}
	
	/**
	 * Builds a new controller on every call, using the current type, and sends it param.
	 */
	private void getDate() {
		CompetitionCitySelectController controller = new CompetitionCitySelectController(
				this, type);
		controller.getDate(param);
	}
	
	private CRegionVO provinceRegionVO;
	private CRegionVO cityRegionVO;
	private CRegionVO xianRegionVO;
	private String proprince;
	private String cicty;
	private String xian;
	private String[] cityString;
	private TextView dialog;
	private SideBar sideBar;
	// 汉字转换成拼音的类
	private CharacterParser characterParser;
	/**
	 * Holds the letter-tagged copies built by filledData. It stays null until showResult runs,
	 * which is why filterData returns early.
	 */
	private List<CPlayCityVO> SourceDateList;
	private String locationmessage;

	private ClearEditText mClearEditText;

	private LinearLayout llLocation;
	
	/** 返回*/
	private ImageView iv_activity_title_left,
			iv_activity_title_left_img;
	/** 标题内容 */
	private TextView tv_activity_title;

	/** 标题左侧文字 */
	private TextView tv_activity_title_left;

	private ListView sortListView;
	/**
	 * Set to 1 in onCreate and passed to the controller; this screen does not read it otherwise.
	 */
	private int  type;
	/**
	 * Server result as returned, keyed by group. showResult reads every key and copies all of its
	 * cities into cityResult.
	 */
	private Map<String, List<CPlayCityVO>> cityMapResult;
	private LinearLayout location_text;
	private ImageView location_red_left_arrow;
	private ImageView location_red_xx;
	private int changecolortext = 2000;
	private LayoutInflater inflater;
	private List<View> textview = new ArrayList<View>();
	private TextView location_sure;
	// 根据拼音来排列ListView里面的数据类
	private PinyinComparator pinyinComparator;
	private LocationPop pop;

	
	/**
	 * Looks up the title bar, shortcut buttons, sidebar, list and filter box, and attaches their
	 * listeners. Only the back arrow is shown on the left of the title; the left text and the left
	 * image are hidden.
	 */
	private void initViews() {
		/** 设置title返回参数 */
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);
		tv_activity_title_left = (TextView) findViewById(R.id.tv_activity_title_left);
		tv_activity_title_left.setVisibility(View.GONE);

		iv_activity_title_left_img = (ImageView) findViewById(R.id.iv_activity_title_left_img);
		iv_activity_title_left_img.setVisibility(View.GONE);
		/** 设置title的文字 */
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("当前城市-" + locationCity);
		iv_activity_title_left.setOnClickListener(this);

		competition_national = (TextView) findViewById(R.id.competition_national);
		city_beijing = (TextView) findViewById(R.id.city_beijing);
		city_shanghai = (TextView) findViewById(R.id.city_shanghai);
		city_guangzhou = (TextView) findViewById(R.id.city_guangzhou);
		city_hangzhou = (TextView) findViewById(R.id.city_hangzhou);
		city_xiamen = (TextView) findViewById(R.id.city_xiamen);

		competition_national.setOnClickListener(this);
		city_beijing.setOnClickListener(this);
		city_shanghai.setOnClickListener(this);
		city_guangzhou.setOnClickListener(this);
		city_hangzhou.setOnClickListener(this);
		city_xiamen.setOnClickListener(this);

		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		// Touching a letter scrolls the list to the first city carrying that letter; see
		// SideBarChangedListener.
		sideBar.setOnTouchingLetterChangedListener(new SideBarChangedListener());

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new ItemClickListener());

		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

		/**
		 * 根据输入框输入值的改变来过滤搜索
		 */
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on every keystroke, and each run rebuilds the shown list from
				// SourceDateList rather than narrowing the previous result.
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	/**
	 * Sets the list height to the sum of every row's measured height plus one divider between each
	 * pair of rows. For example, 3 rows of 40 px with a 1 px divider give 120 + 2 = 122 px. It
	 * returns without change when no adapter is set.
	 */
	public void setListViewHeightBasedOnChildren(ListView mListView) {
		// 获取mListView对应的Adapter
		ListAdapter listAdapter = mListView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;

		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// A null convertView makes the adapter build a fresh row for each position, so every
			// row is measured on its own.
			View listItem = listAdapter.getView(i, null, mListView);

			// Passing 0 for both specs means UNSPECIFIED mode with size 0, so each row reports its
			// natural height.
			listItem.measure(0, 0); // 计算子项View的宽高

			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = mListView.getLayoutParams();
		params.height = totalHeight
				+ (mListView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listAdapter.getCount()返回数据项的数目
		mListView.setLayoutParams(params);
	}

	/** 全国 */
	private TextView competition_national, /** 北京 */
			city_beijing, /** 上海 */
			city_shanghai, /** 广州 */
			city_guangzhou,
			/** 杭州 */
			city_hangzhou,
			/** 厦门 */
			city_xiamen;

	/**
	 * Created in showResult and null before it, which is why the sidebar listener checks for null.
	 */
	private SortAdapter adapter;

	/**
	 * Builds new CPlayCityVO objects that carry the region name, id and a sort letter, for
	 * example "beijing" gives "B". Any first letter outside A–Z is grouped under "#". Every name
	 * must convert to a non-empty pinyin string, because substring(0, 1) throws on an empty one.
	 */
	private List<CPlayCityVO> filledData(List<CPlayCityVO> cityResult2) {

		List<CPlayCityVO> mSortList = new ArrayList<CPlayCityVO>();

		for (int i = 0; i < cityResult2.size(); i++) {
			CPlayCityVO sortModel = new CPlayCityVO();
			sortModel.setRegionName(cityResult2.get(i).getRegionName());
			sortModel.setRegionId(cityResult2.get(i).getRegionId());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(cityResult2.get(i)
					.getRegionName());
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * An empty filter takes the whole source list. Otherwise it keeps names that contain the text,
	 * or whose pinyin starts with it. Before showResult has set SourceDateList there is nothing to
	 * filter.
	 */
	private void filterData(String filterStr) {
		List<CPlayCityVO> filterDateList = new ArrayList<CPlayCityVO>();
		if (SourceDateList == null) {
			return;
		}

		// An empty filter passes the same list object, not a copy, back to the adapter.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (CPlayCityVO sortModel : SourceDateList) {
				String name = sortModel.getRegionName();
				// Matching is case-sensitive, because it uses String.indexOf and startsWith. For
				// example, typing "bei" keeps a city whose pinyin is "beijing", and typing "京"
				// keeps "北京" through containment.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}
		adapter.updateListView(filterDateList);

	}

	/**
	 * Flat list of every city received. onClick also searches it to find the id of a shortcut
	 * city. It is only appended to, so a second showResult call adds its cities after the first
	 * ones.
	 */
	List<CPlayCityVO> cityResult = new ArrayList<CPlayCityVO>();

	/**
	 * Copies the cities of each map key into cityResult in the map's iteration order. No sorting
	 * happens here, so the displayed order is that order as handed to SortAdapter. The method then
	 * builds SourceDateList and a new adapter from it.
	 */
	public void showResult(CPlayCItyMapResult result) {
		cityMapResult = result.getCityResult();
		Set<String> keySet = cityMapResult.keySet();
		Iterator<String> keys = keySet.iterator();
		while (keys.hasNext()) {
			Object key = keys.next();
			for (int i = 0; i < cityMapResult.get(key).size(); i++) {
				CPlayCityVO cpPlayCityVO = cityMapResult.get(key).get(i);
				cityResult.add(cpPlayCityVO);
			}
		}
		// SourceDateList is set before the adapter is created; filterData depends on the two being
		// set together.
		SourceDateList = filledData(cityResult);

		adapter = new SortAdapter(this, SourceDateList);
		sortListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}
	
	private int newtype;

	/**
	 * Static, so a value set by any caller outlives each instance of this screen. Only when it
	 * equals 1 do onClick and the item click send a result back.
	 */
	public static int setType;

	private class SideBarChangedListener implements SideBar.OnTouchingLetterChangedListener{

		@Override
		public void onTouchingLetterChanged(String s) {
			if (adapter == null) {
				return;
			}
			// Looks up the first list position for the touched letter's first character; -1 means
			// no city has that letter, and the list stays where it is.
			int position = adapter.getPositionForSection(s.charAt(0));
			if (position != -1) {
				sortListView.setSelection(position);
			}
		}
		
	}
	
	public void showCityResult(CRegionListResult cRegionListResult) {

	}

	public void showXianResult(CRegionListResult cRegionListResult) {

	}

	/**
	 * 重写点击事件
	 */
	public void onClick(View v) {
		// A shortcut button sets cityName from its own label text. The back arrow hides the
		// keyboard and removes this screen from the application list. Every other id falls through
		// to the toast and finish().
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.competition_national:
			cityName = competition_national.getText().toString();
			break;
		case R.id.city_beijing:
			cityName = city_beijing.getText().toString();
			break;
		case R.id.city_shanghai:
			cityName = city_shanghai.getText().toString();
			break;
		case R.id.city_guangzhou:
			cityName = city_guangzhou.getText().toString();
			break;
		case R.id.city_hangzhou:
			cityName = city_hangzhou.getText().toString();
			break;
		case R.id.city_xiamen:
			cityName = city_xiamen.getText().toString();
			break;
		case R.id.iv_activity_title_left:
			// Hides the soft keyboard of the focused view so it does not stay open after this
			// screen closes.
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
			CalreBexApplication.getInstance().finishActivity(this);
			
			break;
		default:
			break;
		}

		showToast(cityName);
		// With setType 1 a shortcut city goes back as result 2: its name, and the id of the loaded
		// city of that name ("全国" has none, so the caller drops its city filter).
		if (setType == 1 && v.getId() != R.id.iv_activity_title_left) {
			bundle.putSerializable("cityName", cityName);
			// Compares names exactly. If several loaded cities share the name, the last match's id
			// is the one stored under "Code".
			for (CPlayCityVO city : cityResult) {
				if (city.getRegionName().equals(cityName)) {
					bundle.putString("Code", city.getRegionId());
				}
			}
			intent.setClass(this, CompetitionMainActivity.class);
			intent.putExtras(bundle);
			setResult(2, intent);
		}

		// Runs for every click, so the screen closes whether or not a result was set.
		finish();

	}

	/**
	 * 监听点击后跳转事件
	 * 
	 */
	private class ItemClickListener implements AdapterView.OnItemClickListener {

		/**
		 * position indexes the adapter, that is, the currently filtered list, so it picks the row
		 * the user sees. The returned object is the copy from filledData, carrying name, id and
		 * sort letter. Result code 1 tells the caller it came from the list, while code 2 marks a
		 * shortcut button.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			Toast.makeText(getApplication(),
					((CPlayCityVO) adapter.getItem(position)).getRegionName(),
					Toast.LENGTH_SHORT).show();

			Intent intent = new Intent();

			Bundle bundle = new Bundle();
			CPlayCityVO cRegionVO = ((CPlayCityVO) adapter.getItem(position));

			bundle.putSerializable("provinceRegionVO", cRegionVO);
			intent.putExtras(bundle);

			if (setType == 1) {
				intent.setClass(CompetitionCitySelectActivity.this,
						CompetitionMainActivity.class);
				setResult(1, intent);
			}
			finish();
		}
	}
	
}
