/*
 * Shows a paged, pull-to-refresh list of coaches, with tabs and horizontal swipes that switch to
 * the training and club screens. A filter parameter passed in the selectCoach extra replaces the
 * default query, and each onResume resets to page 1 and asks the controller for data. The
 * controller calls showResult, which merges the page into coachList, rebuilds the adapter and
 * restores the scroll position after a load-more. offset, first and isLoad are shared by the list
 * listener, getDate and showResult, so they must be set before getDate runs.
 */
package com.dordatec.client.coach;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.view.BaseListView;
import com.dordatec.client.club.ClubMainActivity;
import com.dordatec.client.coach.adapter.CoachMainAdapter;
import com.dordatec.client.coach.controller.CoachMainController;
import com.dordatec.client.homepage.HomePageActivity;
import com.dordatec.client.train.TrainMainActivity;
import com.dordatec.client.util.ListViewSlideParameterUtil;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.coach.CCoachListResult;
import calrebex.vo.base.coach.CCoachParam;
import calrebex.vo.base.coach.CCoachVO;

public class CoachMainActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private TextView tv_activity_title_right;
	private BaseListView coach_main_listview;
	/**
	 * Page number sent with each request; showResult reads it to decide whether to clear the list.
	 */
	private int offset = 1;
	private LinearLayout coach_train_club;
	private RelativeLayout coach_layout;
	private TextView coach_textview;
	private RelativeLayout train_layout;
	private TextView train_text;
	private RelativeLayout club_layout;
	private TextView club_text;
	private CoachMainController controller;
	/**
	 * Passed to the controller with each request; refresh sets it true and load-more sets it
	 * false.
	 */
	private Boolean first = true;
	private List<CCoachVO> coachList = new ArrayList<CCoachVO>();
	private CCoachParam param;
	/**
	 * True when the last request came from load-more, so that showResult moves the selection to
	 * the new rows.
	 */
	private boolean isLoad;
	private LinearLayout title_right_layout;
	private TextView title_right_text;
	private ImageView title_right_image;
	/** 接受筛选做checkBox选中数据 */
	private CCoachParam getparam;

	// 滑動抬起后监听事件从这里开始

	// 单点触摸，按下的坐标
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		// The down and up coordinates go into static fields of the slide helper, which then
		// classifies the gesture: 1 opens the training screen, -1 opens the club screen and 0 only
		// consumes the event. Returning true keeps the list from also handling the up event, so a
		// swipe does not count as an item tap.
		@Override
		public boolean onTouch(View v, MotionEvent me) {
			boolean consumed = false;
			switch (me.getAction()) {
			case MotionEvent.ACTION_DOWN:
				ListViewSlideParameterUtil.fx = (int) me.getRawX();
				ListViewSlideParameterUtil.fy = (int) me.getRawY();

				break;
			case MotionEvent.ACTION_UP: // 滑屏动作完毕，在这里进行判断

				ListViewSlideParameterUtil.tx = (int) me.getRawX();
				ListViewSlideParameterUtil.ty = (int) me.getRawY();
				int slide = ListViewSlideParameterUtil.isSlide();
				if (slide == 1) {
					Intent in = new Intent(CoachMainActivity.this,
							TrainMainActivity.class);
					startActivity(in);
					consumed = true;
				} else if (slide == -1) {

					Intent in = new Intent(CoachMainActivity.this,
							ClubMainActivity.class);
					startActivity(in);
					consumed = true;
				} else if (slide == 0) {
					consumed = true;
				}
				break;
			default:
				break;
			}

			return consumed;
		}
	};

	// 滑動抬起后监听事件从这里结束

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coach_main);
		CalreBexApplication.getInstance().addActivity(this);
		param = new CCoachParam();
		// When the filter screen's selection is present, it replaces the empty parameter object,
		// so its criteria go with every later page request.
		getparam = (CCoachParam) getIntent().getSerializableExtra(
				"selectCoach");
		if (getparam != null) {
			param = getparam;
		}
		controller = new CoachMainController(this);
		intView();
	}

	private void getDate() {
		param.setPage(offset);
		controller.getDate(param, first);
	}

	@Override
	protected void onResume() {
		// The list listener is registered again on every resume along with the reload, which
		// starts again from page 1.
		offset = 1;
		isLoad = false;
		getDate();
		coach_main_listview
				.setXListViewListener(new BaseListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						offset = 1;
						isLoad = false;
						first = true;
						getDate();
					}

					@Override
					public void onLoadMore() {
						// offset is advanced before the request, for example from 2 to 3; if page
						// 3 comes back empty, showResult steps it back to 2.
						offset++;
						first = false;
						isLoad = true;
						getDate();
						// The load-more indicator is stopped right after the request is sent
						// rather than when the result arrives.
						stopload();
					}
				});
		super.onResume();
	}

	private void intView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);

		tv_activity_title.setVisibility(View.GONE);
		coach_train_club = (LinearLayout) findViewById(R.id.coach_train_club);
		coach_train_club.setVisibility(View.VISIBLE);
		coach_layout = (RelativeLayout) findViewById(R.id.coach_layout);
		coach_textview = (TextView) findViewById(R.id.coach_textview);
		train_layout = (RelativeLayout) findViewById(R.id.train_layout);
		train_text = (TextView) findViewById(R.id.train_text);
		club_layout = (RelativeLayout) findViewById(R.id.club_layout);
		club_text = (TextView) findViewById(R.id.club_text);
		coach_layout.setBackgroundColor(getResources().getColor(
				R.color.ca30408));
		coach_textview.setTextColor(getResources().getColor(R.color.white));
		train_layout.setOnClickListener(this);
		club_layout.setOnClickListener(this);
		iv_activity_title_left.setOnClickListener(this);

		tv_activity_title_right.setText("筛选");
		tv_activity_title.setText("教练陪练");
		coach_main_listview = (BaseListView) findViewById(R.id.coach_main_listview);
		coach_main_listview.setPullLoadEnable(true);
		coach_main_listview.setPullRefreshEnable(true);

		tv_activity_title_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(CoachMainActivity.this,
						SelectCoachActivity.class);
				startActivity(i);
			}
		});

	}

	@SuppressLint("ClickableViewAccessibility")
	public void showResult(CCoachListResult result) {
		// Page 1 replaces the list, so a refresh does not append copies of rows already shown.
		if (offset == 1 && coachList != null) {
			coachList.clear();
		}
		if (result.getCoachList() != null) {
			// An empty page shows a toast and steps the page number back, so the next load-more
			// asks for the same page again. A null coach list leaves both the list and offset
			// untouched.
			if (result.getCoachList().size() > 0) {
				coachList.addAll(result.getCoachList());
			} else {
				showToast("无更多数据");
				offset--;
			}
		}

		CoachMainAdapter coachAdapter = new CoachMainAdapter(this, coachList);
		coach_main_listview.setAdapter(coachAdapter);
		coach_main_listview.setOnTouchListener(touchListener);
		coach_main_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Log.i("aaa", "=======" + position);
						// Positions are offset by one from coachList, so position 0 and positions
						// past the last coach are ignored; position 3 opens the coach at index 2.
						if (position >= 1 && position <= coachList.size()) {
							Intent i = new Intent(CoachMainActivity.this,
									CoachDetailsActivity.class);
							i.putExtra("coachId", coachList
									.get(position - 1).getId());
							startActivity(i);
						}

					}
				});
		if (isLoad) {
			// After a load-more with more than ten rows, the selection goes to the first row of
			// the new page; 20 rows after a page of 10 selects row 10. Otherwise it goes to the
			// list size.
			if (coachList.size() > 10 && result.getCoachList() != null) {
				coach_main_listview.setSelectionFromTop(coachList.size()
						- result.getCoachList().size(), 0);
			} else {
				coach_main_listview.setSelectionFromTop(coachList.size(), 0);
			}
		}

	}

	// 停止加载
	public void stopload() {
		coach_main_listview.stopLoadMore();
		coach_main_listview.stopRefresh();
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		// 返回
		case R.id.iv_activity_title_left:
			i.setClass(this, HomePageActivity.class);
			startActivity(i);
			CalreBexApplication.getInstance().finishActivity();
			break;
		case R.id.train_layout:
			i.setClass(this, TrainMainActivity.class);
			startActivity(i);
			break;
		case R.id.club_layout:
			i.setClass(this, ClubMainActivity.class);
			startActivity(i);
			break;
		}
		// This call finishes the screen after whichever registered view was tapped.
		CalreBexApplication.getInstance().finishActivity(this);
	}

	/** 监听返回键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The back key goes to the home page instead of the previous screen, and returning true
		// stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent intent = new Intent();
			intent.setClass(this, HomePageActivity.class);
			startActivity(intent);
			CalreBexApplication.getInstance().finishActivity();
			return true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
