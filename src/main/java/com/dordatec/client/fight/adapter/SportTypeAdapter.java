/*
 * Shows sport categories as selectable rows, with one fixed extra row at position 0 followed by
 * each CDdinfoVO in result. A click highlights the chosen row and records the click in
 * FightMainActivity. It then passes the chosen category, or null for the first row, to the screen
 * that setTpye names: 0 for FightMainActivity, 1 for TeamSelectActivity, 2 for
 * FriendsSelectActivity. The activity passed in must be of the class that setTpye selects, because
 * it is cast on click.
 */
package com.dordatec.client.fight.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.fight.FightMainActivity;
import com.dordatec.client.find.near.FriendsSelectActivity;
import com.dordatec.client.find.team.TeamSelectActivity;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.play.CPlayParam;

/**
 * 运动类别
 */
public class SportTypeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private CalreBexBaseActivity activity;
	/**
	 * With setTpye 0 these two views are toggled on click, so that mode needs the five-argument
	 * constructor; the three-argument one leaves them null.
	 */
	private RelativeLayout activity_calrebex_all_near;
	private LinearLayout sport_type_continer;
	private ArrayList<CDdinfoVO> result;
	private CDdinfoVO cDdinfoVO;
	/**
	 * Every bound item layout is appended here, and a click re-colors them by their index in this
	 * list.
	 */
	private List<LinearLayout> textview = new ArrayList<LinearLayout>();
	private List<LinearLayout> textviewTwo = new ArrayList<LinearLayout>();
	/**
	 * Chooses the target activity on click: 0, 1 or 2. Any other value only updates the
	 * highlights.
	 */
	private int setTpye;
	private CPlayParam param;
	/**
	 * Set to false on any click and passed to FightMainActivity's static setSportClick.
	 */
	private boolean firstClick = true;
	protected String xysCode;
	private String xysName;

	public SportTypeAdapter(CalreBexBaseActivity newFightMainActivity,
			ArrayList<CDdinfoVO> sportResult, int setTpye) {
		activity = newFightMainActivity;
		inflater = LayoutInflater.from(activity);
		result = sportResult;
		this.setTpye = setTpye;
		this.notifyDataSetChanged();

	}

	public SportTypeAdapter(CalreBexBaseActivity activity,
			ArrayList<CDdinfoVO> sportResult,
			RelativeLayout activity_calrebex_all_near,
			LinearLayout sport_type_continer, int setTpye) {
		this.activity = activity;
		result = sportResult;
		inflater = LayoutInflater.from(activity);
		this.activity_calrebex_all_near = activity_calrebex_all_near;
		this.sport_type_continer = sport_type_continer;
		this.setTpye = setTpye;

	}

	@Override
	public int getCount() {
		// There is one row more than there are categories, for the fixed first row. For example,
		// three categories give a count of four, and a null list gives zero.
		return result == null ? 0 : result.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sport_location_text_item,
					null);
			viewHold = new ViewHold();
			viewHold.sport_type = (TextView) convertView
					.findViewById(R.id.tv_find_searchsubview_hotkey);
			viewHold.item_layout = (LinearLayout) convertView
					.findViewById(R.id.item_layout);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		if (result != null) {
			textview.add(viewHold.item_layout);
		}

		// Row 0 shows a fixed label and is highlighted on every bind. Any other row shows result
		// at position minus one, so position 2 shows the second category.
		if (result != null && position == 0) {
			viewHold.sport_type.setText("不限");
			viewHold.item_layout
					.setBackgroundResource(R.drawable.linearlayout_border_select);
		} else {
			viewHold.sport_type.setText(result.get(position - 1).getSysName());
		}

		viewHold.item_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				firstClick = false;
				FightMainActivity.setSportClick(firstClick);
				// The layout whose index equals the clicked position gets the selected border, and
				// all the others get the plain border.
				for (int i = 0; i < textview.size(); i++) {
					if (i == position) {
						textview.get(i).setBackgroundResource(
								R.drawable.linearlayout_border_select);
					} else {
						textview.get(i).setBackgroundResource(
								R.drawable.linearlayout_border);
					}
				}

				// In mode 0 the near view is shown and the sport container hidden before the
				// choice is reported.
				if (setTpye == 0) {
					activity_calrebex_all_near.setVisibility(View.VISIBLE);
					sport_type_continer.setVisibility(View.GONE);
					// Row 0 reports null instead of a category.
					if (position != 0) {
						CDdinfoVO cDdinfoVO = result.get(position - 1);
						if (cDdinfoVO != null) {
							((FightMainActivity) activity)
									.setSportTypeName(cDdinfoVO);

						}

					} else {
						((FightMainActivity) activity).setSportTypeName(null);
					}

				} else if(setTpye == 1){
					if (position != 0) {
						CDdinfoVO cDdinfoVO = result.get(position - 1);
						if (cDdinfoVO != null) {
							((TeamSelectActivity) activity)
									.setSportTypeName(cDdinfoVO);
						}
					}else{
						((TeamSelectActivity) activity)
						.setSportTypeName(null);
					}
				} else if(setTpye == 2){
					if (position != 0) {
						CDdinfoVO cDdinfoVO = result.get(position - 1);
						if (position != 0) {
							if (cDdinfoVO != null) {
								((FriendsSelectActivity) activity)
										.setSportTypeName(cDdinfoVO);

							}
						}
					}else{
						((FriendsSelectActivity) activity)
						.setSportTypeName(null);
					}
					// Only mode 2 requests a redraw after the choice.
					notifyDataSetChanged();
				}
			}
		});

		return convertView;
	}

	private class ViewHold {
		private TextView sport_type;
		private LinearLayout item_layout;
	}
}
