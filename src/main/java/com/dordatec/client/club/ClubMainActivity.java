/*
 * Shows a paged, pull-to-refresh list of clubs and lets the user switch to the coach or training
 * screens by tab or by horizontal swipe. Page requests go through ClubController, with the page
 * number held in offset. Its callbacks showResult and stopLoad fill the list and end the loading
 * indicators. offset, first and isReflush are set before each getDate call and read when the
 * result comes back, so each showResult is interpreted by the state of the request that was last
 * made.
 */
package com.dordatec.client.club;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.view.BaseListView;
import com.dordatec.client.club.adapter.ClubMainAdapter;
import com.dordatec.client.club.controller.ClubController;
import com.dordatec.client.coach.CoachMainActivity;
import com.dordatec.client.homepage.HomePageActivity;
import com.dordatec.client.train.TrainMainActivity;
import com.dordatec.client.util.ListViewSlideParameterUtil;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.club.CClubListResult;
import calrebex.vo.base.club.CClubParam;
import calrebex.vo.base.club.CClubVO;

/**
 * 进入俱乐部主页面
 *
 */
@SuppressLint("ClickableViewAccessibility")
public class ClubMainActivity extends CalreBexBaseActivity implements
		View.OnClickListener {

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;

	// 进入教练主页面
	private TextView coach_textview;
	private TextView train_text;
	private TextView club_text;
	private RelativeLayout coach_layout;
	private RelativeLayout train_layout;
	private RelativeLayout club_layout;
	private LinearLayout coach_train_club;
	private BaseListView club_main_listview;

	/**
	 * 1-based page number; page 1 replaces clubList, and later pages append to it.
	 */
	private int offset = 1;//第几页
	private List<CClubVO> clubList = new ArrayList<CClubVO>();
	/**
	 * True until the first pull-to-refresh or load-more, which set it to false for good; it is
	 * passed to ClubController with each request.
	 */
	private Boolean first = true;
	/**
	 * 是否刷新
	 */
	private boolean isReflush;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_main);
		CalreBexApplication.getInstance().addActivity(this); // 将当前页面放入公共类文件

		initView(); // 初始化方法

	}

	private void getDate() {
		CClubParam params = new CClubParam();
		ClubController controller = new ClubController(this);

		params.setPage(offset);
		controller.getDate(params, first);
		
	}

	@Override
	protected void onResume() {
		// This fetch goes back to page 1 and clears the load-more flag, so the list is replaced.
		offset = 1;
		isReflush = false;
		getDate();
		super.onResume();
	}
	

	/**
	 * 初始化界面
	 */
	private void initView() {

		// 获取标题栏的左右图标和文字
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("俱乐部");
		tv_activity_title.setVisibility(View.GONE);

		coach_train_club = (LinearLayout) findViewById(R.id.coach_train_club);
		coach_train_club.setVisibility(View.VISIBLE);
		coach_layout = (RelativeLayout) findViewById(R.id.coach_layout);
		coach_textview = (TextView) findViewById(R.id.coach_textview);
		train_layout = (RelativeLayout) findViewById(R.id.train_layout);
		train_text = (TextView) findViewById(R.id.train_text);
		club_layout = (RelativeLayout) findViewById(R.id.club_layout);
		club_text = (TextView) findViewById(R.id.club_text);
		
		club_layout.setBackgroundColor(getResources().getColor(R.color.ca30408));
		club_text.setTextColor(getResources().getColor(R.color.white));

		// 设置点击事件
		coach_layout.setOnClickListener(this);
		train_layout.setOnClickListener(this);
		iv_activity_title_left.setOnClickListener(this);
		
		club_main_listview = (BaseListView)findViewById(R.id.club_main_listview);
		club_main_listview.setPullLoadEnable(true);
		club_main_listview.setPullRefreshEnable(true);
		
		club_main_listview.setOnTouchListener(touchListener);
		//上下拉数据
		club_main_listview.setXListViewListener(new BaseListView.IXListViewListener() {
					
					@Override
					public void onRefresh() {
						// Like onResume, a refresh starts again at page 1. isReflush false tells
						// showResult not to reposition the list.
						offset = 1;
						first = false;
						isReflush = false;
						getDate();
					}
					
					@Override
					public void onLoadMore() {
						//下一页
						offset++;
						first = false;
						isReflush = true;
						getDate();		
					}
				});
		
	}
	
	/**
	 * 数据回调函数
	 * @param result
	 */
	public void showResult(CClubListResult result) {
		
		// Page 1 clears the old items first, so a refresh or resume replaces the list rather than
		// duplicating it.
		if (offset == 1 && clubList != null) { //清空列表
			clubList.clear();
		}
		// A null page list adds nothing and shows no toast; an empty one shows the "no more data"
		// toast.
		if (result.getClubList() != null) {
			if (result.getClubList().size() > 0) {
				clubList.addAll(result.getClubList());
			} else {
				showToast("无更多数据");
			}
		}

		// A new adapter is built and set for every page, which resets the list position; the block
		// below restores it after a load-more.
		ClubMainAdapter adapter = new ClubMainAdapter(ClubMainActivity.this,
				clubList);

		club_main_listview.setAdapter(adapter);
		
		// After a load-more, the list scrolls to the first new item. For example, 10 old and 10
		// new items give clubList.size() 20, so the selection is 20-10=10. With 10 or fewer items
		// in total it selects clubList.size() itself.
		if (isReflush) {
			if (clubList.size() > 10) {
				club_main_listview.setSelectionFromTop(clubList.size()
						- (result.getClubList() == null ? 0 : result.getClubList().size()), 0);
			} else {
				club_main_listview.setSelectionFromTop(clubList.size(), 0);
			}
		}

	}
	
	/**
	 * 加载数据完毕的回调函数
	 */
	public void stopLoad(){
		// Both indicators are stopped because either pull may have started the finished request.
		club_main_listview.stopLoadMore();
		club_main_listview.stopRefresh();
	}
	
	/**
	 * The down coordinates are kept in ListViewSlideParameterUtil's static fields and compared by
	 * isSlide() on the matching up event.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean flag = false;
			switch (event.getAction()) {
			// 如果是按下动作，保存按下的坐标值
			case MotionEvent.ACTION_DOWN:
				ListViewSlideParameterUtil.fx = (int) event.getRawX();
				ListViewSlideParameterUtil.fy = (int) event.getRawY();

				break;
			// 如果是抬起动作，则保存抬起的坐标点，然后判断是否是滑动
			case MotionEvent.ACTION_UP:
				ListViewSlideParameterUtil.tx = (int) event.getRawX();
				ListViewSlideParameterUtil.ty = (int) event.getRawY();

				int slide = ListViewSlideParameterUtil.isSlide();

				/*
				 * 当slide等于1的时候，说明是向左滑，进入教练主页面 当slide等于0的时候，说明是点击事件，不做任何处理
				 * 当slide等于-1的时候，说明是向右滑，进入训练主页面
				 */
				if (slide == 1) {
					Intent in = new Intent(ClubMainActivity.this,
							CoachMainActivity.class);
					startActivity(in);

					flag = true;
				} else if (slide == -1) {
					Intent in = new Intent(ClubMainActivity.this,
							TrainMainActivity.class);
					startActivity(in);

					flag = true;
				} else if (slide == 0) { //点击事件
					flag = true;
				}
			}
			// Returning true consumes the event so the list does not handle it; this happens for
			// the up of a swipe and also of a tap. Down and move events return false and reach the
			// list.
			return flag;
		}
	};

	@Override
	public void onClick(View v) {
		Intent in = new Intent();
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			in.setClass(ClubMainActivity.this, HomePageActivity.class);
			startActivity(in);
			break;
		case R.id.coach_layout:
			in.setClass(ClubMainActivity.this, CoachMainActivity.class);
			startActivity(in);
			break;
		case R.id.train_layout:
			in.setClass(ClubMainActivity.this, TrainMainActivity.class);
			startActivity(in);
			break;
		}
		// Runs after every branch, so each click on a registered view also finishes this activity.
		CalreBexApplication.getInstance().finishActivity(ClubMainActivity.this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;

		// Only the key-down of Back is handled: it opens the home page, finishes through the
		// application registry and reports the key as consumed. Other keys get the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			Intent in = new Intent();
			in.setClass(ClubMainActivity.this, HomePageActivity.class);
			startActivity(in);

			CalreBexApplication.getInstance().finishActivity();
			flag = true;
		}else{
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

}
