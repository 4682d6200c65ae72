/*
 * City picker screen that fills a letter-indexed list of play cities, either from a Base64
 * Java-serialized copy cached in the "scenelist" SharedPreferences or, when no cached list can be
 * decoded, from FightCitySearchController, whose data is loaded through showResult. Each city is
 * copied and tagged with an uppercase pinyin initial or "#", then shown by SortAdapter, with a
 * SideBar to jump to a letter and a text box that filters by Chinese substring or pinyin prefix. A
 * header row offers the national entry and five fixed cities, whose codes come from reCity. The
 * static setType, read when a choice is made, decides which result code and extras go back through
 * setResult before the screen finishes.
 */
package com.dordatec.client.fight;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.competition.CompetitionMainActivity;
import com.dordatec.client.fight.controllrt.FightCitySearchController;
import com.dordatec.client.fight.sortListView.CharacterParser;
import com.dordatec.client.fight.sortListView.ClearEditText;
import com.dordatec.client.fight.sortListView.PinyinComparator;
import com.dordatec.client.fight.sortListView.SideBar;
import com.dordatec.client.fight.sortListView.SortAdapter;
import com.dordatec.client.find.venue.VenueMainActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.common.CRegionListResult;
import calrebex.vo.base.play.CPlayAreaVO;
import calrebex.vo.base.play.CPlayCItyMapResult;
import calrebex.vo.base.play.CPlayCityVO;

/**
 * @Description: 球约战城市选择页面
 */
public class FightCitySearchActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	/**
	 * Static, so one value is shared by every instance and read only at click time. Only 1, 3, 4
	 * and 5 are handled; any other value finishes without calling setResult.
	 */
	public static  int setType;
	
	private ImageView iv_activity_title_left;
	private ImageView iv_activity_title_left_img;
	private TextView tv_activity_title;
	private TextView tv_activity_title_left;
	private TextView city_beijing;
	private TextView city_shanghai;
	private TextView city_guangzhou;
	private TextView city_hangzhou;
	private TextView city_shenzhen;
	private TextView competition_national;
	/**
	 * Filled only by showResult and never cleared, so entries from every call on this instance
	 * accumulate before being cached and shown.
	 */
	List<CPlayCityVO> cityResult = new ArrayList<CPlayCityVO>();
	private ArrayList<CPlayCityVO> reCityList;

	private ListView sortListView;
	private ClearEditText mClearEditText;
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	private CharacterParser characterParser;
	/**
	 * Full unfiltered list behind the adapter; filterData filters from it and the setType 5 header
	 * branch searches it by name.
	 */
	private List<CPlayCityVO> SourceDateList = new ArrayList<CPlayCityVO>();
	private PinyinComparator pinyinComparator;
	/**
	 * Maps header city text to a region code string; the national entry maps to null, so choosing
	 * it returns a null "Code".
	 */
	private Map<String, String> reCity = new HashMap<String, String>();
	private Map<String, List<CPlayAreaVO>> reArea = new HashMap<String, List<CPlayAreaVO>>();
	private LayoutInflater inflater;
	private String locationCity;
	private CBaseParam param;
	private int type;
	private Map<String, List<CPlayCityVO>> cityMapResult;
	private View competation_title;

	/**
	 * Stays null when the cached string cannot be decoded, which is what sends onCreate to the
	 * network path.
	 */
	private ArrayList<CPlayCityVO> showSceneList;
	private String cityName;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fight_city_search);
		CalreBexApplication.getInstance().addActivity(this);
		locationCity = getIntent().getStringExtra("locationCity");
		if (param == null) {
			param = new CBaseParam();
		}
		// Passed unchanged to FightCitySearchController on every fetch.
		type = 1;
		initViews();
		SharedPreferences mySharedPreferences = getSharedPreferences("scenelist", Activity.MODE_PRIVATE);
		String liststr = mySharedPreferences.getString("cityResult", "");
		
		try {
			// Any decoding failure, including a stored object that is not an ArrayList, is caught
			// here and leaves showSceneList null.
			showSceneList = String2SceneList(liststr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A decoded cache is shown directly and no fetch is made, so the list is refreshed only
		// when decoding fails.
		if (showSceneList == null) {
			getDate();
		}else {
			SourceDateList = filledData(showSceneList);
			
			adapter = new SortAdapter(this, SourceDateList);
			sortListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		
	}

	private void getDate() {
		// Each call makes a new controller; the list is filled later when showResult receives the
		// CPlayCItyMapResult.
		FightCitySearchController con = new FightCitySearchController(this, type);
		con.getDate(param);
	}

	private void initViews() {
		iv_activity_title_left = (ImageView) this
				.findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);

		tv_activity_title_left = (TextView) findViewById(R.id.tv_activity_title_left);
		tv_activity_title_left.setVisibility(View.GONE);

		iv_activity_title_left_img = (ImageView) findViewById(R.id.iv_activity_title_left_img);
		iv_activity_title_left_img.setVisibility(View.GONE);

		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		if (locationCity != null) {
			tv_activity_title.setText("当前城市-"+locationCity);
		}else {
			tv_activity_title.setText("选择城市");
		}
		// The anonymous listener set below replaces this one, so the activity's onClick never
		// receives the back button.
		iv_activity_title_left.setOnClickListener(this);
		
		// Inflated with no parent because it is attached later as the ListView header and scrolls
		// with the list.
		competation_title = LayoutInflater.from(this).inflate(
				R.layout.competation_title, null);
		competition_national = (TextView) competation_title
				.findViewById(R.id.competition_national);
		city_beijing = (TextView) competation_title
				.findViewById(R.id.city_beijing);
		city_shanghai = (TextView) competation_title
				.findViewById(R.id.city_shanghai);
		city_guangzhou = (TextView) competation_title
				.findViewById(R.id.city_guangzhou);
		city_hangzhou = (TextView) competation_title
				.findViewById(R.id.city_hangzhou);
		city_shenzhen = (TextView) competation_title
				.findViewById(R.id.city_shenzhen);
		
		competition_national.setOnClickListener(this);
		city_beijing.setOnClickListener(this);
		city_shanghai.setOnClickListener(this);
		city_guangzhou.setOnClickListener(this);
		city_hangzhou.setOnClickListener(this);
		city_shenzhen.setOnClickListener(this);
		
		// Keys must equal the header TextView texts exactly, since onClick looks them up with the
		// clicked text; a mismatch yields a null code.
		reCity.put("全国",null);
		reCity.put("北京市","291");
		reCity.put("上海市","365");
		reCity.put("广州市","490");
		reCity.put("深圳市","492");
		reCity.put("杭州市","390");
		
		// 取消按钮
		iv_activity_title_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 隐藏软键盘
				InputMethodManager mInputMethodManager =
						(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				finish();
			}
		});
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		// The SideBar shows the touched letter in this TextView while the user drags.
		sideBar.setTextView(dialog);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if (adapter == null) {
					// No adapter exists until cached or fetched data has been loaded, so letter
					// touches before then do nothing.
					return;
				}
				// Returns -1 when no city carries that sort letter, in which case the list is not
				// moved.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		
		
		//全国顶部item
		sortListView.addHeaderView(competation_title, null, false);

		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// 列表带有顶部item，需用parent的adapter按position获取对应的对象
				Toast.makeText(getApplication(),
						((CPlayCityVO) ((Adapter) parent.getAdapter()).getItem(position)).getRegionName(),
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Same header-aware lookup as the toast; the whole VO is then passed as a
				// Serializable extra.
				CPlayCityVO provinceRegionVO = (CPlayCityVO) ((Adapter) parent.getAdapter()).getItem(position);
				bundle.putSerializable("provinceRegionVO", 
						provinceRegionVO);
				intent.putExtras(bundle);
				// The class set on the intent only travels with the result. List picks return code
				// 1 with the VO for setType 1, code 3 with name and id for 3, code 6 with the VO
				// for 4, and code 5 with the VO for 5.
				if (setType == 1) {
					intent.setClass(FightCitySearchActivity.this,CompetitionMainActivity.class);
					setResult(1,intent);
				}
				if (setType == 3) {
					Intent intent1 = new Intent();
					Bundle bundle1 = new Bundle();
					intent1.setClass(FightCitySearchActivity.this,
							LaunchFight.class);
					bundle1.putSerializable("cityName", provinceRegionVO
							.getRegionName());
					bundle1.putSerializable("Code", provinceRegionVO
							.getRegionId());
					intent1.putExtras(bundle1);
					setResult(3,intent1);
				}
				if (setType == 4) {
					intent.setClass(FightCitySearchActivity.this,
							LaunchFight.class);
					setResult(6,intent);
				}
				if (setType ==5) {
					intent.setClass(FightCitySearchActivity.this,VenueMainActivity.class);
					setResult(5,intent);
				}
				// Runs for every setType, so unhandled values close the screen with no result set.
				finish();

			}
		});

		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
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
	 * 
	 * @Description: 填充源数据sourceDateList
	 * @param result2
	 * @return List<CPlayCityVO> 返回类型
	 */
	private List<CPlayCityVO> filledData(List<CPlayCityVO> result2) {
		// Builds new VOs rather than changing the input, so sortLetters is set only on the copies
		// the adapter shows.
		List<CPlayCityVO> mSortList = new ArrayList<CPlayCityVO>();

		for (int i = 0; i < result2.size(); i++) {
			CPlayCityVO sortModel = new CPlayCityVO();
			sortModel.setRegionName(result2.get(i).getRegionName());
			sortModel.setArea(result2.get(i).getArea());
			sortModel.setInitial(result2.get(i).getInitial());
			sortModel.setRegionId(result2.get(i).getRegionId());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(result2.get(i).getRegionName());
			// Takes the first pinyin character, which needs a non-empty result from getSelling; if
			// it returns "beijingshi", sortString is "B", while a non-letter first character gives
			// "#".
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
	 * 
	 * @Description: 根据输入框中的值来过滤数据并更新ListView
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<CPlayCityVO> filterDateList = new ArrayList<CPlayCityVO>();

		// An empty filter reuses SourceDateList itself, so the sort below reorders the source list
		// in place; a non-empty filter sorts a new list.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (CPlayCityVO sortModel : SourceDateList) {
				String name = sortModel.getRegionName();
				// Matches either a Chinese substring, e.g. "京" in "北京市", or a pinyin prefix;
				// startsWith is case-sensitive, so typed case must match getSelling's output.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// Text typed before data arrives filters nothing, because no adapter exists yet.
		if (adapter != null) {
			adapter.updateListView(filterDateList);
		}
	}

	
	@Override
	public void onClick(View v) {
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
		case R.id.city_shenzhen:
			cityName = city_shenzhen.getText().toString();
			break;
		}
		// Header picks return code 2 with name and code, while list picks for the same setType
		// return code 1 with the whole VO.
		if (setType == 1) {
			intent.setClass(this,CompetitionMainActivity.class);
			bundle.putSerializable("cityName", cityName);
			bundle.putSerializable("Code", reCity.get(cityName));
			intent.putExtras(bundle);
			setResult(2,intent);
		}
		if (setType == 3) {
			intent.setClass(this,LaunchFight.class);
			bundle.putSerializable("cityName", cityName);
			bundle.putSerializable("Code", reCity.get(cityName));
			intent.putExtras(bundle);
			setResult(3,intent);
		}
		// Header picks for setType 4 return code 4, whereas list picks return code 6.
		if (setType == 4) {
			intent.setClass(this,FightMainActivity.class);
			bundle.putSerializable("cityName", cityName);
			bundle.putSerializable("Code", reCity.get(cityName));
			intent.putExtras(bundle);
			setResult(4,intent);
		}
		if (setType == 5) {
			intent.setClass(this,VenueMainActivity.class);
			Bundle bundle1 = new Bundle();
			CPlayCityVO provinceRegionVO =null;
			// The loop does not stop at a match, so the last city with that name wins; with no
			// match, a null VO is stored.
			for (int i = 0; i < SourceDateList.size(); i++) {
				if (SourceDateList.get(i).getRegionName().equals(cityName)) {
					provinceRegionVO = SourceDateList.get(i);
				}
			}
			bundle1.putSerializable("provinceRegionVO", 
					provinceRegionVO);
			intent.putExtras(bundle1);
			setResult(5,intent);
		}
		// Shown for every setType, including unhandled ones.
		showToast(cityName);
		finish();
	}

	/**
	 * Empty callback; nothing is done with this result.
	 */
	public void showCityResult(CRegionListResult cRegionListResult) {
	}

	/**
	 * Empty callback; nothing is done with this result.
	 */
	public void showXianResult(CRegionListResult cRegionListResult) {
		
	}

	public void showResult(CPlayCItyMapResult result) {
		// The map's values are flattened in its key-set iteration order; nothing here sorts them,
		// and PinyinComparator sorting happens only in filterData.
		cityMapResult = result.getCityResult();
		Set<String> keySet = cityMapResult.keySet();
		Iterator<String> keys = keySet.iterator();
		while (keys.hasNext()) {
			String next = keys.next();
			for (int i = 0; i < cityMapResult.get(next).size(); i++) {
				CPlayCityVO cPlayCityVO = cityMapResult.get(next).get(i);
				cityResult.add(cPlayCityVO); 
			}
		}
		// commit writes synchronously; if serialization throws, the list is still shown, just not
		// cached.
		SharedPreferences mySharedPreferences = getSharedPreferences("scenelist", Activity.MODE_PRIVATE); 
		SharedPreferences.Editor edit = mySharedPreferences.edit();
		String liststr = "";
		try {
			liststr = SceneList2String(cityResult);
			edit.putString("cityResult", liststr);
			edit.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The raw VOs are cached, so filledData runs again on the decoded list at the next
		// onCreate.
		SourceDateList = filledData(cityResult);
		
		adapter = new SortAdapter(this, SourceDateList);
		sortListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	//将城市列表转换为一个String类型便于保存。
	public static String SceneList2String(List<CPlayCityVO> cityResult2)throws IOException {
		// 实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节。
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		// 然后将得到的字符数据装载到ObjectOutputStream
		ObjectOutputStream objectOutputStream = new ObjectOutputStream(
				byteArrayOutputStream);
		// writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
		objectOutputStream.writeObject(cityResult2);
		// 最后，用Base64.encode将字节文件转换成Base64编码保存在String中
		String SceneListString = new String(Base64.encode(
				byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
		// 关闭objectOutputStream
		objectOutputStream.close();
		// Base64.DEFAULT inserts line breaks, which String2SceneList's DEFAULT decode accepts;
		// every element and its area data must be Serializable, or writeObject throws an
		// IOException.
		return SceneListString;
	}
	//将String类型转化为城市列表。
	public static ArrayList<CPlayCityVO> String2SceneList(
			String SceneListString) throws StreamCorruptedException,
			IOException, ClassNotFoundException {
		// Reverses SceneList2String; the Base64 alphabet is ASCII, so the platform charset used by
		// getBytes does not change the bytes.
		byte[] bytes = Base64.decode(SceneListString.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
				bytes);
		ObjectInputStream objectInputStream = new ObjectInputStream(
				byteArrayInputStream);
		// Unchecked cast: a stored object of another type fails with ClassCastException, which
		// onCreate catches.
		ArrayList<CPlayCityVO> SceneList = (ArrayList<CPlayCityVO>) objectInputStream
				.readObject();
		objectInputStream.close();
		return SceneList;
	}
}
