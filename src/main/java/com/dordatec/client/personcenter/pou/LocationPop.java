/*
 * Popup with two lists for picking a place. showCityList puts a city adapter on the left and
 * resets the district list on the right, and showxianList later replaces only the right list. Both
 * adapters receive this popup and the LocationDialogActivity, so they can call back into either.
 */
package com.dordatec.client.personcenter.pou;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.personcenter.LocationDialogActivity;
import com.dordatec.client.personcenter.adapter.LocationCityAdapter;
import com.dordatec.client.personcenter.adapter.LocationXianAdapter;
import com.dordatec.client.util.UtilPixelTransfrom;

import java.util.List;

import calrebex.vo.base.common.CRegionVO;

/**
 * 选择地区的下拉框：左边列出所选省份的城市，点城市后右边列出它的区县。
 */
public class LocationPop extends PopupWindow {

	private LocationDialogActivity activity;
	private ListView location_city_list;
	private ListView location_xian_list;

	public LocationPop(LocationDialogActivity activity) {
		this.activity = activity;
		View contentView = LayoutInflater.from(activity).inflate(R.layout.popu_window, null);
		location_city_list = (ListView) contentView.findViewById(R.id.location_city_list);
		location_xian_list = (ListView) contentView.findViewById(R.id.location_xian_list);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Fixed height of 250dp, converted to pixels for the screen's density.
		setHeight(UtilPixelTransfrom.dip2px(activity, 250));
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 不抢焦点、点外面不关闭，弹出时页面上的"确定"仍可点
		setFocusable(false);
		setOutsideTouchable(false);
	}

	/** 显示在省份名下方 */
	public void showPopupWindow(TextView parent) {
		// Calling this again while the popup is shown leaves it where it is instead of anchoring
		// it again.
		if (!isShowing()) {
			showAsDropDown(parent);
		}
	}

	/** 城市列表；区县列表清空，等选城市 */
	public void showCityList(List<CRegionVO> cityList) {
		location_city_list.setAdapter(new LocationCityAdapter(this, activity, cityList));
		location_xian_list.setAdapter(new LocationXianAdapter(this, activity, null));
	}

	public void showxianList(List<CRegionVO> xianList) {
		// Builds a new adapter each time and leaves the city list and its state untouched.
		location_xian_list.setAdapter(new LocationXianAdapter(this, activity, xianList));
	}
}
