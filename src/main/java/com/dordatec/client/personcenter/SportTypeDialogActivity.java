/*
 * Shows a screen of sport types, fetched under one parent code, and hands the user's choice back
 * to the activity that opened it. onCreate builds the title bar and requests the list through
 * SportTypeController; showResult then lays the items out in rows of three. The static setType
 * picks the mode. With 1, 3 or 4, one tap selects a single type, sets a result and closes at once.
 * With 2, taps toggle several types, and the title's confirm button returns the collected list.
 */
package com.dordatec.client.personcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.dordatec.client.find.team.CreateTeamActivity;
import com.dordatec.client.personcenter.controller.SportTypeController;
import com.dordatec.client.util.UtilPixelTransfrom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.common.CDdinfoListResult;
import calrebex.vo.base.common.CDdinfoParam;
import calrebex.vo.base.common.CDdinfoVO;

public class SportTypeDialogActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	private LayoutInflater inflater;
	private CDdinfoVO cDdinfoVO;
	private List<CDdinfoVO> result;
	private ImageView iv_activity_title_left;
	private LinearLayout sport_type_text;
	private TextView tv_activity_title_right, tv_activity_title;
	/**
	 * Read in initView and in every click handler, so the caller must assign it before starting
	 * this activity; it also persists across later launches because it is static.
	 */
	public static int setType;
	/**
	 * One TextView per list position, appended as getView runs; click handlers index it by adapter
	 * position, so its order must match the order in which showResult creates the views.
	 */
	private List<TextView> textview = new ArrayList<TextView>();
	/**
	 * Text views currently selected in multi-choice mode (setType 2); they are kept parallel to
	 * Lovesport.
	 */
	private List<TextView> textviewTwo = new ArrayList<TextView>();
	private TextView sport_type_sure;
	/**
	 * Items chosen in multi-choice mode, sent back when the confirm button is pressed.
	 */
	private List<CDdinfoVO> Lovesport = new ArrayList<CDdinfoVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		setContentView(R.layout.sport_type_dialog);
		CalreBexApplication.getInstance().addActivity(this);
		initView();
		getDate();
	}

	private void initView() {
		// 左侧图片返回上一页
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);
		iv_activity_title_left.setOnClickListener(this);
		// tittle
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("运动类型");
		// tittle得右侧文本事件
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setText("确定");
		tv_activity_title_right.setOnClickListener(this);
		sport_type_text = (LinearLayout) findViewById(R.id.sport_type_continer);
		// Only the multi-choice mode needs an explicit confirm button; the other modes return on
		// the first tap.
		if (setType == 2) {
			tv_activity_title_right.setVisibility(View.VISIBLE);
		} else {
			tv_activity_title_right.setVisibility(View.GONE);
		}
	}

	private void getDate() {

		SportTypeController controller = new SportTypeController(this);
		CDdinfoParam param = new CDdinfoParam();

		// Parent code under which the sport-type entries are requested.
		param.setParentCode("YDLX_0000");

		controller.getDate(param);
	}

	/**
	 * Rebuilds the grid from the fetched list, calling the adapter's getView directly rather than
	 * attaching the adapter to a list view.
	 */
	public void showResult(CDdinfoListResult cDdinfoListResult) {
		sport_type_text.removeAllViews();
		sport_type_text.setBackgroundResource(android.R.color.transparent);
		result = cDdinfoListResult.getSportsType();
		// Zero width plus weight 1 splits each row evenly among its cells, and the height is 50dp
		// converted to pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				UtilPixelTransfrom.dip2px(SportTypeDialogActivity.this, 50), 1);
		params.leftMargin = 20;
		HotkeyAdapter hotkeyAdapter = new HotkeyAdapter();
		params.weight = 1;
		// 每行三个条目
		for (int i = 0; i < hotkeyAdapter.getCount() / 3; i++) {

			LinearLayout layout = new LinearLayout(this);
			layout.addView(hotkeyAdapter.getView(i * 3, null, null), params);
			layout.addView(hotkeyAdapter.getView(i * 3 + 1, null, null), params);
			layout.addView(hotkeyAdapter.getView(i * 3 + 2, null, null), params);
			sport_type_text.addView(layout);
		}

		// The leftover row holds count % 3 items; with 7 items it holds position 6 (7/3*3 + 0).
		// When the count is a multiple of three, the row is added empty.
		LinearLayout layout = new LinearLayout(this);
		for (int i = 0; i < hotkeyAdapter.getCount() % 3; i++) {
			layout.addView(hotkeyAdapter.getView(hotkeyAdapter.getCount() / 3
					* 3 + i, null, null), params);
		}

		sport_type_text.addView(layout);
	}

	/**
	 * Used only as a view factory. getItem returns the position, not the data item.
	 */
	private class HotkeyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns zero until showResult has stored a list, so no views are built before then.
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

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHold viewHold = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.sport_location_text_item, null);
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

				viewHold.sport_type.setText(result.get(position).getSysName());
				// Each view creation appends here, which is how textview.get(position) reaches
				// this item's label later.
				textview.add(viewHold.sport_type);

			}
			viewHold.item_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// 1：创建部落2创建用户3发起运动4：创建球队
					if (setType == 1 || setType == 3 || setType == 4) {

						for (int i = 0; i < textview.size(); i++) {
							if (i == position) {
								textview.get(i)
										.setTextColor(
												getApplicationContext()
														.getResources()
														.getColor(
																R.color.c48a1dd));
								cDdinfoVO = result.get(position);

							} else {
								textview.get(i)
										.setTextColor(
												getApplicationContext()
														.getResources()
														.getColor(
																R.color.c4e4e4e));
							}
						}

						if (setType == 1) {
							Intent intent = new Intent(
									SportTypeDialogActivity.this,
									CreateArmyActivity.class);
							if (cDdinfoVO != null) {
								Bundle mBundle = new Bundle();
								mBundle.putSerializable("cDdinfoVO", cDdinfoVO);
								intent.putExtras(mBundle);
							}

							// Each mode returns its own result code and extra key: mode 1 uses 2
							// and "cDdinfoVO", mode 3 uses 5 and "LaunchSport", mode 4 uses 4 and
							// "LaunchSport".
							SportTypeDialogActivity.this.setResult(2, intent);
						}
						if (setType == 3) {
							Intent intent = new Intent(
									SportTypeDialogActivity.this,
									LaunchFight.class);
							if (cDdinfoVO != null) {
								Bundle mBundle = new Bundle();
								mBundle.putSerializable("LaunchSport",
										cDdinfoVO);
								intent.putExtras(mBundle);
							}

							SportTypeDialogActivity.this.setResult(5, intent);
						}
						if (setType == 4) {
							Intent intent = new Intent(
									SportTypeDialogActivity.this,
									CreateTeamActivity.class);
							if (cDdinfoVO != null) {
								Bundle mBundle = new Bundle();
								mBundle.putSerializable("LaunchSport",
										cDdinfoVO);
								intent.putExtras(mBundle);
							}

							SportTypeDialogActivity.this.setResult(4, intent);
						}
						CalreBexApplication.getInstance().finishActivity();
					} else if (setType == 2) {
						// Multi-choice toggle: a second tap on a selected label greys it and drops
						// its item, and a first tap adds both the label and the item.
						if (textviewTwo.contains(textview.get(position))) {
							textviewTwo.remove(textview.get(position));
							textview.get(position).setTextColor(
									getApplicationContext().getResources()
											.getColor(R.color.c4e4e4e));
							Lovesport.remove(result.get(position));

						} else {
							textviewTwo.add(textview.get(position));
							Lovesport.add(result.get(position));
						}
						// Repaints only the selected labels in the highlight colour; deselected
						// labels were already greyed above.
						for (int i = 0; i < textviewTwo.size(); i++) {
							textviewTwo.get(i).setTextColor(
									getApplicationContext().getResources()
											.getColor(R.color.c48a1dd));
						}
					}
				}
			});
			return convertView;
		}

	}

	/**
	 * Caches the two child views of an inflated item on the view's tag, so recycled views skip
	 * findViewById.
	 */
	private class ViewHold {
		private TextView sport_type;
		private LinearLayout item_layout;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			finish();
			break;
		case R.id.tv_activity_title_right:
			// Only multi-choice mode sets a result here; in the other modes the button is hidden,
			// and pressing it would simply close.
			if (setType == 2) {
				Intent intent = new Intent(SportTypeDialogActivity.this,
						NewSelfInfomation.class);
				if (Lovesport != null) {
					Bundle mBundle = new Bundle();
					// The list is cast to Serializable so it can travel in the bundle as one extra
					// under "Lovesport".
					mBundle.putSerializable("Lovesport", (Serializable) Lovesport);
					intent.putExtras(mBundle);
				}
				SportTypeDialogActivity.this.setResult(5, intent);

			}
			CalreBexApplication.getInstance().finishActivity();
			break;
		}
	}
}
