/*
 * Lets the user pick a province, then optionally a city and a county, and returns the picks to the
 * activity that opened it. A shared CRegionParam and the type field drive each fetch: provinces
 * first with region id 1, cities after a province tap, and counties after getXianDate receives a
 * city. Provinces are laid out as a five-column grid of tappable cells, while cities and counties
 * are handed to a LocationPop. The confirm button puts the three CRegionVO values into the reply,
 * with a result code equal to the static setType that the caller set before launching.
 */
package com.dordatec.client.personcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.fight.LaunchFight;
import com.dordatec.client.personcenter.controller.LocationMessageController;
import com.dordatec.client.personcenter.pou.LocationPop;
import com.dordatec.client.util.UtilPixelTransfrom;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.common.CRegionListResult;
import calrebex.vo.base.common.CRegionParam;
import calrebex.vo.base.common.CRegionVO;

/**
 * 选择地区
 */
public class LocationDialogActivity extends CalreBexBaseActivity implements View.OnClickListener {
	private LinearLayout location_text;
	private LayoutInflater inflater;
	private ImageView location_red_left_arrow, location_red_xx;
	private TextView location_sure;
	private List<CRegionVO> result, cityresult, xianresult;// 省市县集合
	/**
	 * One param object is reused for every fetch; only its region id changes between levels.
	 */
	private CRegionParam param;
	private int type;// 控制器界面类型
	private LocationPop pop;
	/**
	 * Display names of the chosen levels; cicty and xian are cleared whenever a new province is
	 * tapped.
	 */
	private String locationmessage, proprince, cicty, xian;
	private int newtype;
	private LinearLayout llLocation;
	/**
	 * Set by the caller before launching; on confirm it picks the result code (1, 2 or 3) and the
	 * class set on the reply intent, and any other value sets no result at all.
	 */
	public static int setType;
	private CRegionVO provinceRegionVO, cityRegionVO, xianRegionVO;
	private int changecolortext = 2000;
	private List<View> textview = new ArrayList<>();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		getWindow();
		setContentView(R.layout.create_teem_location_dialog);
		CalreBexApplication.getInstance().addActivity(this);
		if (param == null) {
			param = new CRegionParam();
		}
		// The first fetch uses type 1 with region id 1; later taps switch to type 2 for cities and
		// type 3 for counties.
		type = 1;// 接口
		param.setRegionId(1);// 传入参数
		getDate();

		initview();

	}

	private void getDate() {
		LocationMessageController controller = new LocationMessageController(this, type);
		controller.getDate(param);
	}

	private void initview() {
		location_text = (LinearLayout) findViewById(R.id.location_text);
		location_red_left_arrow = (ImageView) findViewById(R.id.location_red_left_arrow);
		location_red_xx = (ImageView) findViewById(R.id.location_red_xx);
		location_sure = (TextView) findViewById(R.id.location_sure);
		llLocation = (LinearLayout) findViewById(R.id.location_ll);
		// Alpha 242 of 255 leaves the background about 95% opaque; the province cells get the same
		// value in getView.
		llLocation.getBackground().setAlpha(242);

		location_red_left_arrow.setOnClickListener(this);
		location_red_xx.setOnClickListener(this);
		location_sure.setOnClickListener(this);
	}

	public void showResult(CRegionListResult cRegionListResult) {
		// Keeps the province list in result, which HotkeyAdapter reads for both the cell count and
		// the cell contents.
		result = cRegionListResult.getRegionsList();

		// Zero width with weight 1 makes the five cells of a row share its width equally,
		// including the blank filler views.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, UtilPixelTransfrom.dip2px(LocationDialogActivity.this, 40), 1);
		params.gravity = Gravity.BOTTOM;

		HotkeyAdapter hotkeyAdapter = new HotkeyAdapter();
		params.weight = 1;

		// Adds rows of five; the last row is filled up with empty cells. For example, 34 regions
		// give seven rows. With no results yet, count is 0 and nothing is added.
		for (int i = 4; i < hotkeyAdapter.getCount() + 4; i += 5) {
			LinearLayout layout = new LinearLayout(this);

			// 最后一行不满五个时用空格子补齐
			for (int j = i - 4; j <= i; j++) {
				layout.addView(j < hotkeyAdapter.getCount() ? hotkeyAdapter.getView(j, null, null) : new View(this), params);
			}
			layout.setBackgroundResource(android.R.color.transparent);
			location_text.addView(layout);
		}

	}

	public void showCityResult(CRegionListResult cRegionListResult) {
		cityresult = cRegionListResult.getRegionsList();
		pop.showCityList(cityresult);
	}

	public void showXianResult(CRegionListResult cRegionListResult) {
		xianresult = cRegionListResult.getRegionsList();
		pop.showxianList(xianresult);
	}

	private class HotkeyAdapter extends BaseAdapter {
		private ViewHold viewHold = null;

		@Override
		public int getCount() {
			// Returns zero before any province list arrives, which makes both grid loops add no
			// rows.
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

		@SuppressLint({ "NewApi", "ResourceAsColor" })
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Both grid builders pass a null convertView, so a fresh cell is inflated on every
			// call and the shared viewHold always points at the cell just built.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.location_province_text_item, null);
				viewHold = new ViewHold();
				viewHold.location = (TextView) convertView.findViewById(R.id.tv_find_searchsubview_hotkey);
				convertView.setTag(viewHold);
			} else {
				viewHold = (ViewHold) convertView.getTag();
			}
			if (result != null) {
				viewHold.location.setText(result.get(position).getRegionname());
			}
			convertView.getBackground().setAlpha(242);
			final CRegionVO cRegionVO = result.get(position);
			viewHold.location.setTag(cRegionVO);
			textview.add(viewHold.location);
			viewHold.location.setTag(textview.get(position));
			viewHold.location.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping a province replaces the grid with a single label of its name, clears
					// any city and county from an earlier pick, and asks for that province's
					// cities with type 2 before opening the popup anchored on the label.
					location_text.removeAllViews();
					TextView text = new TextView(LocationDialogActivity.this);
					text.setText(result.get(position).getRegionname());
					text.setGravity(Gravity.CENTER);
					text.setTextColor(getApplicationContext().getResources().getColor(R.color.c48a1dd));
					location_text.addView(text);
					provinceRegionVO = cRegionVO;
					cityRegionVO = null;
					xianRegionVO = null;
					cicty = null;
					xian = null;
					param.setRegionId(cRegionVO.getRegionid());
					type = 2;
					getDate();
					proprince = result.get(position).getRegionname();
					// A new LocationPop is created on every province tap, and showCityResult and
					// showXianResult pass their lists to whichever one was made last.
					pop = new LocationPop(LocationDialogActivity.this);
					location_sure.setVisibility(View.VISIBLE);
					pop.showPopupWindow(text);
				}

			});

			return convertView;
		}

		class ViewHold {
			private TextView location;

		}
	}

	// 重新显示省份列表
	public void showLocationMessage() {
		// Rebuilds the province grid from the stored result without fetching again; cells here use
		// CENTER gravity rather than BOTTOM.
		location_text.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, UtilPixelTransfrom.dip2px(LocationDialogActivity.this, 40), 1);
		params.gravity = Gravity.CENTER;

		HotkeyAdapter hotkeyAdapter = new HotkeyAdapter();
		params.weight = 1;

		// Same five-column layout as showResult: 12 provinces give rows starting at i = 4, 9 and
		// 14, and the last row holds two real cells and three blanks.
		for (int i = 4; i < hotkeyAdapter.getCount() + 4; i += 5) {
			LinearLayout layout = new LinearLayout(this);

			// 最后一行不满五个时用空格子补齐
			for (int j = i - 4; j <= i; j++) {
				layout.addView(j < hotkeyAdapter.getCount() ? hotkeyAdapter.getView(j, null, null) : new View(this), params);
			}
			layout.setBackgroundResource(android.R.color.transparent);
			location_text.addView(layout);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.location_red_left_arrow:
			// With a popup open, back closes it and returns to the province grid; without one it
			// leaves through the application, though the grid is still rebuilt and the confirm
			// button hidden.
			if (pop != null) {
				pop.dismiss();
			} else {
				CalreBexApplication.getInstance().finishActivity();
			}
			location_sure.setVisibility(View.GONE);
			showLocationMessage();
			break;
		case R.id.location_red_xx:
			// Finishing without setResult returns result code 0 to the caller, which
			// CreateArmyActivity's handler ignores.
			finish();
			break;
		case R.id.location_sure:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The combined name is built the same way as the caller's label, but only the three
			// region objects go into the reply.
			if (proprince != null) {
				locationmessage = proprince;
			}
			if (cicty != null) {
				locationmessage = proprince + cicty;
			}
			if (xian != null) {
				locationmessage = proprince + cicty + xian;
			}
			// City and county may still be null here when only a province, or only a province and
			// city, was chosen; CreateArmyActivity treats null as not chosen.
			bundle.putSerializable("provinceRegionVO", provinceRegionVO);
			bundle.putSerializable("cityRegionVO", cityRegionVO);
			bundle.putSerializable("xianRegionVO", xianRegionVO);
			intent.putExtras(bundle);
			if (setType == 1) {
				intent.setClass(LocationDialogActivity.this, CreateArmyActivity.class);
				setResult(1, intent);
			}
			if (setType == 2) {
				intent.setClass(LocationDialogActivity.this, MyMessageActivity.class);
				setResult(2, intent);
			}
			if (setType == 3) {
				intent.setClass(LocationDialogActivity.this, LaunchFight.class);
				setResult(3, intent);
			}

			finish();
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	public void getXianDate(CRegionVO cRegionVO) {
		// Called with a chosen city: it stores the city and its name, then fetches that city's
		// counties with type 3.
		param.setRegionId(cRegionVO.getRegionid());
		cityRegionVO = cRegionVO;
		cicty = cRegionVO.getRegionname();
		type = 3;
		getDate();

	}

	public void showXianName(CRegionVO cRegionVO) {
		// Only records the county; the reply is built when the confirm button is tapped.
		xianRegionVO = cRegionVO;
		xian = cRegionVO.getRegionname();
	}
}
