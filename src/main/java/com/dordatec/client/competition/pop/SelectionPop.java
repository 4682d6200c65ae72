/*
 * Shows a drop-down list of choices under a button on the enrollment screen. The constructor
 * inflates the list once and sets up the popup. Each showPopupWindow call installs a fresh adapter
 * for the given options, target text view and type, then anchors the popup below the button. The
 * adapter is handed this popup and the activity along with the data.
 */
package com.dordatec.client.competition.pop;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.competition.EnrollActivity;
import com.dordatec.client.competition.adapter.SelectPopAdapter;

import java.util.List;

import calrebex.vo.base.common.CDdinfoVO;

/**
 * 报名页的下拉选择框（性别、证件、组别、人数）：选中项写进对应的文本并回传报名页。
 */
public class SelectionPop extends PopupWindow {

	private EnrollActivity activity;
	private ListView selection_pop_listview;

	public SelectionPop(EnrollActivity activity) {
		this.activity = activity;
		View contentView = LayoutInflater.from(activity).inflate(R.layout.selection_pop, null);
		selection_pop_listview = (ListView) contentView.findViewById(R.id.selection_pop_listview);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background together with outside-touchable lets a touch outside the list
		// dismiss the popup.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
	}

	/**
	 * 在选择按钮下方列出选项，type 见 SelectPopAdapter（4 为固定人数 2-20）。
	 */
	public void showPopupWindow(ImageView parent, TextView text, List<CDdinfoVO> list, int type) {
		// A new adapter on every call means the list shows only the options passed this time,
		// never those from an earlier call.
		selection_pop_listview.setAdapter(new SelectPopAdapter(this, text, activity, list, type));
		showAsDropDown(parent);
	}
}
