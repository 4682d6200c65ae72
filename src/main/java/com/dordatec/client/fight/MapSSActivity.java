/*
 * Lets the user pick a venue as the fight location. onCreate reads the position and city code from
 * the intent and calls search with an empty name. search posts a CVenuesParam request, and its
 * result reaches showPlaces through VenuesListener. showPlaces rebuilds poiList in place and
 * refreshes MapAdapter, which was built on that same list. setBackMap writes the chosen entry into
 * static fields of LaunchFight and closes the page through the application's finishActivity.
 */
package com.dordatec.client.fight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.adapter.MapAdapter;
import com.dordatec.client.manager.SDS_VENUES_GET_VENUES_LIST;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.venues.CVenuesListResult;
import calrebex.vo.base.venues.CVenuesParam;
import calrebex.vo.base.venues.CVenuesVO;

/**
 * 描述：选择约战地点：列出所选城市的场馆（来自本应用的场馆数据），可按名称搜索，
 * 点选后把名称和经纬度交给发起约战页（LaunchFight.address / jingdu / weidu）
 */
public class MapSSActivity extends CalreBexBaseActivity implements View.OnClickListener {
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private EditText map_search_edit;
	private TextView map_search_sure;
	private ListView map_listview;
	private TextView map_no_data;
	private MapAdapter adapter;
	/** 与适配器共用的地点列表 */
	private List<PoiInfo> poiList = new ArrayList<PoiInfo>();
	/**
	 * Boxed, so missing extras stay null; they are sent unchanged in every search request.
	 */
	private Double latitude, longitude;
	private String cityCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_ss);
		CalreBexApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		// These are read as Serializable extras, so the sender must put Double values; any other
		// type fails at this cast with a ClassCastException.
		latitude = (Double) intent.getSerializableExtra("latitude");
		longitude = (Double) intent.getSerializableExtra("longitude");
		cityCode = intent.getStringExtra("cityCode");
		initView(intent.getStringExtra("city"));
		search("");
	}

	private void initView(String city) {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		// When the intent carries no "city" extra, the title falls back to the generic text.
		tv_activity_title.setText(city == null ? "选择地点" : city);
		map_search_edit = (EditText) findViewById(R.id.map_search_edit);
		map_search_edit.setHint("搜索场馆名称");
		map_search_sure = (TextView) findViewById(R.id.map_search_sure);
		map_search_sure.setText("搜索");
		map_search_sure.setOnClickListener(this);
		map_no_data = (TextView) findViewById(R.id.map_no_data);
		map_no_data.setText("没有找到地点");
		map_no_data.setVisibility(View.GONE);
		map_listview = (ListView) findViewById(R.id.map_listview);
		// The adapter and the activity hold the same poiList, so showPlaces must change that list
		// rather than assign a new one.
		adapter = new MapAdapter(this, poiList);
		map_listview.setAdapter(adapter);
	}

	/** 查询本城市名称含 name 的场馆，离当前位置近的在前 */
	private void search(String name) {
		CVenuesParam param = new CVenuesParam();
		param.setCity(cityCode);
		param.setVenuesName(name);
		param.setSportsType("");
		param.setSort("0");
		// Every search asks for page 1 only; this page has no paging.
		param.setPage(1);
		param.setLatitude(latitude);
		param.setLongitude(longitude);
		ActionController.postDate(this, SDS_VENUES_GET_VENUES_LIST.class, param,
				new VenuesListener(this));
	}

	/**
	 * A non-static inner class, so onSuccess can call showPlaces on the activity that created it.
	 */
	private class VenuesListener extends BaseResultListener {

		public VenuesListener(CalreBexBaseActivity activity) {
			super(activity);
		}

		@Override
		public void onStart() {
			showProgressDialog(true);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			removeProgressDialog();
			showPlaces((CVenuesListResult) result);
			super.onSuccess(result);
		}
	}

	private void showPlaces(CVenuesListResult result) {
		// Cleared first, so each search replaces the previous results instead of appending to
		// them.
		poiList.clear();
		if (result.getVenuesList() != null) {
			for (CVenuesVO venue : result.getVenuesList()) {
				PoiInfo poi = new PoiInfo();
				poi.name = venue.getVenuesName();
				poi.address = venue.getAddress();
				// A location is set only when both coordinates exist. Otherwise it stays null, and
				// setBackMap leaves LaunchFight's coordinates as they were.
				if (venue.getLatitude() != null && venue.getLongitude() != null) {
					poi.location = new LatLng(venue.getLatitude(), venue.getLongitude());
				}
				poiList.add(poi);
			}
		}
		adapter.notifyDataSetChanged();
		// The empty text also shows when the result had no venue list at all.
		map_no_data.setVisibility(poiList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/** 选中的地点交给发起约战页并关闭 */
	public void setBackMap(PoiInfo poiInfo) {
		LaunchFight.address = poiInfo.name;
		if (poiInfo.location != null) {
			// Longitude goes to jingdu and latitude to weidu.
			LaunchFight.jingdu = poiInfo.location.longitude;
			LaunchFight.weidu = poiInfo.location.latitude;
		}
		CalreBexApplication.getInstance().finishActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		case R.id.map_search_sure:
			// The input is trimmed, so an empty box repeats the query that onCreate made.
			search(map_search_edit.getText().toString().trim());
			break;
		default:
			break;
		}
	}
}
