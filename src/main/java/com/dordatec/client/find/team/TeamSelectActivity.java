/*
 * Builds a team-list filter from a keyword, a sort mode with optional coordinates, a university
 * and a sport type, and returns it to the calling screen on confirm. onCreate reads the device
 * location once, resets UNIVERSITY and wires the views. Each onResume requests the college list
 * and the sport types through SporTypeController. showColleageResult and showTeamSportResult are
 * public methods that take those results and fill the grid and the sport rows. The click handlers,
 * the text watcher and the public setters all write into the one shared param object, which
 * onClick sends back when the user confirms.
 */
package com.dordatec.client.find.team;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.fight.adapter.SportTypeAdapter;
import com.dordatec.client.fight.controllrt.SporTypeController;
import com.dordatec.client.fight.sortListView.ClearEditText;
import com.dordatec.client.find.pop.ShaiXuanGridView;
import com.dordatec.client.find.team.adapter.CollegeTypeAdapter;
import com.dordatec.client.util.UtilPixelTransfrom;

import java.util.ArrayList;
import java.util.Map;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.common.CDdinfoListResult;
import calrebex.vo.base.common.CDdinfoParam;
import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.find.team.CSchoolVO;
import calrebex.vo.base.find.team.CTeamListParam;
import calrebex.vo.base.find.team.CUniversitytResult;

/**
 * 类说明：组队筛选
 */
@SuppressLint("NewApi")
public class TeamSelectActivity extends CalreBexBaseActivity implements OnClickListener {
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title_right, tv_activity_title;
	private LinearLayout colleage_select, colleage_layout, sport_layout;
	private TextView distance_unlimit, distance_near, team_collage; // 排序方式
	private ClearEditText filter_edit; // 搜索输入框
	/**
	 * Grid position last matched by the school search: the list index plus one, because the 不限
	 * cell takes position 0.
	 */
	private int num;
	/**
	 * Filter object that every handler mutates in place; it is created once per activity and is
	 * the object returned on confirm.
	 */
	private CTeamListParam param;
	/**
	 * Location map whose "longitude" and "latitude" entries are read as Double by the
	 * nearest-distance sort; it may be null when no fix was available.
	 */
	private Map<String, Object> appLocation;
	private TextView serach; // 搜索按钮
	private EditText colleage_search; // 学校搜索输入框
	private ShaiXuanGridView college_gridview; // 大学列表控件
	private ScrollView parent_scroll, inner_sport, inner_colleage; // 滚动视图
	protected String colleageName;
	private ArrayList<String> colleageResult; // 大学结果集
	private LayoutInflater inflater;
	private ArrayList<CDdinfoVO> sportResult;
	private SportTypeAdapter sportTypeAdapter;
	/**
	 * The school chosen on this screen (school picker, hot grid or search): read in onResume to
	 * label the college row and on confirm. The value "全国" means no university filter; each visit
	 * starts from it.
	 */
	public static String UNIVERSITY;
	private CollegeTypeAdapter hotkeyAdapter;
	private CSchoolVO cSchoolVO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_select);
		appLocation = this.getLocation();
		param = new CTeamListParam();
		UNIVERSITY = "全国";
		initView();
	}
	
	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setOnClickListener(this);
		tv_activity_title_right.setText("确定");
		
		tv_activity_title = (TextView)findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("筛选");
		
		colleage_select = (LinearLayout) findViewById(R.id.colleage_select);
		filter_edit = (ClearEditText) findViewById(R.id.filter_edit);
		team_collage = (TextView) findViewById(R.id.team_collage);
		
		sport_layout = (LinearLayout) findViewById(R.id.sport_layout);
		
		distance_unlimit = (TextView) findViewById(R.id.distance_unlimit);
		distance_near = (TextView) findViewById(R.id.distance_near);
		
		colleage_search = (EditText) findViewById(R.id.colleage_search);
		serach = (TextView) findViewById(R.id.serach);

		parent_scroll = (ScrollView) findViewById(R.id.parent_scroll);

		inner_sport = (ScrollView) findViewById(R.id.inner_sport);
		college_gridview = (ShaiXuanGridView) findViewById(R.id.college_gridview);
		
		// Touching the outer scroll view lets it intercept again, undoing the inner list's
		// request, so the page scrolls when a drag starts outside the sport list.
		parent_scroll.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				TeamSelectActivity.this.findViewById(R.id.inner_sport).getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
		// A drag inside the sport list asks its parent not to intercept, so the inner list scrolls
		// instead of the page; returning false keeps normal touch handling.
		inner_sport.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		// 搜索框对象
		filter_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Blank or whitespace-only text leaves param untouched, so clearing the box keeps
				// the last non-empty keyword in the filter.
				String keyWordText = filter_edit.getText().toString().trim();
				if (!keyWordText.equals("")) {
					param.setKeywordSearch(keyWordText);
				} 
			}
		});
		serach.setOnClickListener(this);
		distance_near.setOnClickListener(this);
		distance_unlimit.setOnClickListener(this);
		colleage_select.setOnClickListener(this);
	}
	
	/**
	 * Runs on every return to this screen, including after the school picker, so both lists are
	 * requested again and the label is refreshed from UNIVERSITY.
	 */
	protected void onResume() {
		super.onResume();
		team_collage.setText(TeamSelectActivity.UNIVERSITY);
		getColleageData();
		showSportType();
	}

	// 请求大学数据
	private void getColleageData(){
		SporTypeController mSportController = new SporTypeController(this);
		CBaseParam param = new CBaseParam();
		mSportController.getColleageData(param);
	}
	
	private void showSportType(){
		SporTypeController mSportController = new SporTypeController(this);
		CDdinfoParam param = new CDdinfoParam();
		// The sport types are requested under a fixed parent code.
		param.setParentCode("YDLX_0000");
		mSportController.getTeamSport(param);
	}

	
	/**
	 * Replaces the college list and adapter on each result. Tapping a school cell stores that name
	 * as the university filter (the 不限 cell at position 0 stores 全国) and highlights it.
	 */
	public void showColleageResult(CUniversitytResult result){
		
		colleageResult = new ArrayList<String>();
		colleageResult.addAll(result.getResult());
		hotkeyAdapter = new CollegeTypeAdapter(this, colleageResult);
		
		college_gridview.setAdapter(hotkeyAdapter);
		
		college_gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {

				// The first cell is the 不限 cell, so list entries are shifted by one: tapping
				// position 3 selects colleageResult.get(2), and position 0 stores 全国.
				colleageName = position == 0 ? "全国" : colleageResult.get(position - 1);
				UNIVERSITY = colleageName;
				hotkeyAdapter.setItemSeclection(position);
				hotkeyAdapter.notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * Rebuilds sport_layout as rows of three cells from the adapter's views. For example, 8 types
	 * give 8 / 3 = 2 full rows (indices 0 to 5), then 8 % 3 = 2 leftover cells (6 and 7) in a last
	 * row. That last row is added even when the count divides by three, so it can be empty.
	 */
	public void showTeamSportResult(CDdinfoListResult cDdinfoListResult){
		
		// 清空之前的数据
		if (sport_layout != null) {
			sport_layout.removeAllViews();
		} 
		sportResult = (ArrayList<CDdinfoVO>) cDdinfoListResult.getSportsType();
		// A width of 0 with weight 1 makes each cell take an equal share of the row, which holds
		// the three columns at the same width; the 50dp height is converted to pixels. The same
		// params object is reused for every cell.
		LayoutParams params = new LayoutParams(0,UtilPixelTransfrom.dip2px(TeamSelectActivity.this, 50),1);
		params.leftMargin = 20;

		sportTypeAdapter = new SportTypeAdapter(this, sportResult, 1);
		// 相当于表格3列宽度是一样的
		params.weight = 1;
		for (int i = 0; i < sportTypeAdapter.getCount() / 3; i++) {
			LinearLayout layout = new LinearLayout(TeamSelectActivity.this);
			layout.addView(sportTypeAdapter.getView(i * 3, null, null), params);
			layout.addView(sportTypeAdapter.getView(i * 3 + 1, null, null), params);
			layout.addView(sportTypeAdapter.getView(i * 3 + 2, null, null), params);
			sport_layout.addView(layout);
		}
		LinearLayout layout = new LinearLayout(TeamSelectActivity.this);
		for (int i = 0; i < sportTypeAdapter.getCount() % 3; i++) {
			// count / 3 * 3 is the index of the first leftover cell. With 8 types it is 6, so this
			// loop adds cells 6 and 7.
			layout.addView(sportTypeAdapter.getView(sportTypeAdapter.getCount() / 3 * 3 + i, null, null), params);
		}
		sport_layout.addView(layout);
		
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.colleage_select:
			intent.setClass(this, TeamcollegeSelectActivity.class);
			// Request code 1. onActivityResult checks only the result code, so it accepts a result
			// code of 1 from any request.
			intent.putExtra("num", 1);
			startActivityForResult(intent, 1);
			
			break;
		case R.id.distance_unlimit:     //系统默认排序
			distance_unlimit.setBackgroundResource(R.drawable.linearlayout_border_select);
			distance_near.setBackgroundResource(R.drawable.linearlayout_border);
			// Default sort sends no coordinates, so any position stored by an earlier
			// nearest-distance choice is cleared.
			param.setSort("0");
			param.setLongitude(null);
			param.setLatitude(null);
			break;
		case R.id.distance_near:       //距离最近排序
			distance_unlimit.setBackgroundResource(R.drawable.linearlayout_border);
			distance_near.setBackgroundResource(R.drawable.linearlayout_border_select);
			param.setSort("1");
			// Without a location the sort is still set to "1" but no coordinates are stored; the
			// location is fetched again so a later tap can use it.
			if(appLocation == null){
				appLocation = this.getLocation();
				this.showToast("网络错误");
			}else{
				param.setLongitude((Double)appLocation.get("longitude"));
				param.setLatitude((Double)appLocation.get("latitude"));
			}
			break;
		case R.id.serach:    //搜索
			// This local variable hides the colleageName field; the field keeps the last grid tap.
			String colleageName = colleage_search.getText().toString();
			// Exact, case-sensitive match on the full name. Each match scrolls to and highlights
			// position i + 1. UNIVERSITY takes the typed text even when nothing matched.
			for(int i = 0; i < colleageResult.size();i++){
				if(colleageResult.get(i).equals(colleageName)){
					college_gridview.smoothScrollToPositionFromTop(i+1, 0);
					num = i+1;
					hotkeyAdapter.setItemSeclection(num);
					hotkeyAdapter.notifyDataSetChanged();
				}
			}
			UNIVERSITY = colleageName;
			break;
		case R.id.iv_activity_title_left:    //返回
			this.finish();
			break;
		case R.id.tv_activity_title_right:    //确定
			intent.setClass(this, TeamMainActivity.class);
			// The school filter is UNIVERSITY. The caller receives param under the "param" extra
			// with result code 1.
			if(TeamSelectActivity.UNIVERSITY.equals("全国")){
				param.setUniversity(null);
			}else{
				param.setUniversity(TeamSelectActivity.UNIVERSITY);
			}
			
			intent.putExtra("param", param);
			setResult(1, intent);
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Expects the picker's CSchoolVO under the "cSchoolVO" extra; a null object leaves both
		// the label and the filter unchanged.
		if(resultCode == 1){
			cSchoolVO = (CSchoolVO) data.getExtras().getSerializable("cSchoolVO");
			if(cSchoolVO!=null){
				team_collage.setText(cSchoolVO.getName());
				param.setUniversity(cSchoolVO.getName().toString());
			}
		}
	}
	
	/**
	 * Writes the university straight into param. The confirm handler then sets the university
	 * again from UNIVERSITY.
	 */
	public void setColleageName(String colleageName){
		param.setUniversity(colleageName);
	}

	/**
	 * A null type clears the sport filter; otherwise the type's sys code, not its name, becomes
	 * the filter value.
	 */
	public void setSportTypeName(CDdinfoVO cDdinfoVO) {
		if(cDdinfoVO != null){
			param.setSportsType(cDdinfoVO.getSysCode());
		}else{
			param.setSportsType(null);
		}
	}
}
