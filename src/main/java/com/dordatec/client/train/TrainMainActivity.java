/*
 * Lists training entries page by page in a pull-to-refresh list and serves as the middle tab
 * between the coach and club screens. onResume and pull-down request page 1, and pull-up requests
 * the next page; each request goes through a new TrainMainController with the page number and the
 * first flag. showResult merges the returned page into trainList, rebuilds the adapter and, after
 * a pull-up, scrolls to the new rows. A horizontal swipe on the list, judged by
 * ListViewSlideParameterUtil from the touch-down and touch-up positions, or a tap on a tab opens
 * the neighbouring screen.
 */
package com.dordatec.client.train;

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
import com.dordatec.client.club.ClubMainActivity;
import com.dordatec.client.coach.CoachMainActivity;
import com.dordatec.client.train.adapter.TrainMainAdapter;
import com.dordatec.client.train.controller.TrainMainController;
import com.dordatec.client.util.ListViewSlideParameterUtil;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.train.CTrainListResult;
import calrebex.vo.base.train.CTrainParam;
import calrebex.vo.base.train.CTrainVO;

public class TrainMainActivity extends CalreBexBaseActivity implements View.OnClickListener{
	private ImageView iv_activity_title_left; // 左上角返回按钮
	
	private TextView tv_activity_title;       //中间标题
	
	private BaseListView train_main_listview;
	
	private RelativeLayout coach_layout;  //教练layout
	private RelativeLayout train_layout;  //培训layout
	private RelativeLayout club_layout;   //俱乐部layout
	
	private TextView coach_textview;      //教练textview
	private TextView train_text;      //培训textview
	private TextView club_text;          //俱乐部textview
	
	private LinearLayout coach_train_club;
	
	/**
	 * Page number sent with each request. A value of 1 makes showResult drop the old rows, and
	 * onLoadMore raises it by one.
	 */
	private int offset=1;  //  页数
	
	private List<CTrainVO> trainList=new ArrayList<CTrainVO>();
	
	/**
	 * Passed to the controller with each request; it stays true until the first pull-down or
	 * pull-up sets it false, and onResume never resets it.
	 */
	private Boolean first=true;
	
	/**
	 * True only for a pull-up load, and then showResult moves the list to the newly added rows.
	 */
	private boolean isReflush;
	
	private TrainMainAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获得这个Activity的布局
		setContentView(R.layout.activity_train_main);
		/********把activity加入栈中进行管理*******/
		CalreBexApplication.getInstance().addActivity(this);
		offset=1;
		 // 初始化控件
		initView();
		
	}
	
	@Override
	protected void onResume() {
		//调通服务器获取数据的方法
		offset=1;
		// Returning to the screen reloads page 1, which replaces every page loaded before.
		isReflush=false;
		getDate();
		super.onResume();
	}

	private void getDate() {
		CTrainParam params=new CTrainParam();
		TrainMainController controller=new TrainMainController(this);
		params.setPage(offset);
		controller.getDate(params,first);
	}

	/**
	 * 初始化控件的方法
	 */
	private void initView() {
		// 左上角返回按钮
		iv_activity_title_left=(ImageView) findViewById(R.id.iv_activity_title_left);
		//中间标题
		tv_activity_title=(TextView) findViewById(R.id.tv_activity_title);
		     
		tv_activity_title.setText("培训");
		// The single title text is hidden and the three-tab bar is shown in its place, with the
		// training tab highlighted below.
		tv_activity_title.setVisibility(View.GONE);
		
		coach_train_club=(LinearLayout) findViewById(R.id.coach_train_club);
		coach_train_club.setVisibility(View.VISIBLE);
		
		//教练layout
		coach_layout=(RelativeLayout) findViewById(R.id.coach_layout);
		//教练textview
		coach_textview=(TextView) findViewById(R.id.coach_textview);
		//培训layout
		train_layout=(RelativeLayout) findViewById(R.id.train_layout);
		//培训textview
		train_text=(TextView) findViewById(R.id.train_text);
		//俱乐部layout
		club_layout=(RelativeLayout) findViewById(R.id.club_layout);
	   //俱乐部textview
		club_text=(TextView) findViewById(R.id.club_text);
	
		train_layout.setBackgroundColor(getResources().getColor(R.color.ca30408));
		train_text.setTextColor(getResources().getColor(R.color.white));
		
		// Only the coach and club tabs get listeners, because the training tab is the current
		// screen.
		coach_layout.setOnClickListener(this);
		club_layout.setOnClickListener(this);
		
		
		
		
		
		
		// The back arrow has no case in onClick, so it falls to default, and the finishActivity
		// call after the switch closes this screen.
		iv_activity_title_left.setOnClickListener(this);
		
		train_main_listview=(BaseListView) findViewById(R.id.train_main_listview);
		train_main_listview.setPullLoadEnable(true);
		train_main_listview.setPullRefreshEnable(true);
		train_main_listview.setXListViewListener(new BaseListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				offset=1;
				isReflush=false;
				first=false;
				getDate();
				
			}

			@Override
			public void onLoadMore() {
				offset++;
				isReflush=true;
				first=false;
				getDate();
				
			}
		});
	}

	/**
	 * Ends both the pull-up and pull-down indicators together, so it needs no record of which
	 * gesture started the load.
	 */
	public void stopLoad() {
		 train_main_listview.stopLoadMore();
		 train_main_listview.stopRefresh();		
	}
	
	/**
	 * 显示列表数据
	 * @param cTrainListResult
	 */
	public void showResult(CTrainListResult cTrainListResult) {
		
	// Page 1 replaces the list rather than appending to it, so a refresh does not duplicate rows.
	if(offset==1){
		     if(trainList!=null){
		    	 trainList.clear();
		     }
		}
        
		// A null page leaves the list as it is with no message. An empty page shows the
		// no-more-data toast, and on page 1 that leaves the list empty after the clear above.
		if(cTrainListResult.getTrainList()!=null){
			if(cTrainListResult.getTrainList().size()>0){
				trainList.addAll(cTrainListResult.getTrainList());
			}else{
				showToast("无更多数据");
			}
			
		}
	     // Each result builds a new adapter over the same trainList, and the previous adapter is
	     // released first.
	     if(adapter!=null){
	    	 adapter.release();
	     }
	     adapter=new TrainMainAdapter(this,trainList);
	     train_main_listview.setAdapter(adapter);
	     train_main_listview.setOnTouchListener(touchListener);
	     if(isReflush){
				//选中最后获取的最后的第一个
				if(trainList.size()>10 && cTrainListResult.getTrainList()!=null){
					train_main_listview.setSelectionFromTop((trainList.size()-cTrainListResult.getTrainList().size()), 0);
				}else{
					//定位到末尾
					train_main_listview.setSelectionFromTop(trainList.size(), 0);
				}
				
			}
	}
	
	//控制listview滑动效果
	private View.OnTouchListener touchListener=new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View arg0, MotionEvent event) {
			// On ACTION_UP it returns true when isSlide gives 1, -1 or 0, so the list does not
			// also handle that release; every other action returns false and leaves scrolling
			// alone.
			boolean consumed=false;
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				// The down position goes into static fields of ListViewSlideParameterUtil, and
				// isSlide compares it with the up position stored below.
				ListViewSlideParameterUtil.fx = (int) event.getRawX();
				ListViewSlideParameterUtil.fy = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				ListViewSlideParameterUtil.tx = (int) event.getRawX();
				ListViewSlideParameterUtil.ty = (int) event.getRawY();

				int slide = ListViewSlideParameterUtil.isSlide();

				// 1 opens the club screen and -1 opens the coach screen, the two neighbours in the
				// tab bar; unlike a tab tap, a swipe does not finish this screen.
				if (slide == 1) {
					Intent in=new Intent(TrainMainActivity.this,ClubMainActivity.class);
					startActivity(in);
					consumed=true;
				} else if (slide == -1) {
					Intent in=new Intent(TrainMainActivity.this,CoachMainActivity.class);
					startActivity(in);
					consumed=true;
				}else if(slide==0){
					consumed=true;
				}
				break;
			}
			return consumed;
		}
	};
	@Override
	public void onClick(View view) {
		Intent intent=new Intent();
		switch (view.getId()) {
		//教练layout
		case R.id.coach_layout:
			intent.setClass(this, CoachMainActivity.class);
			startActivity(intent);
			break;
		//俱乐部layout
		case R.id.club_layout:
			intent.setClass(this, ClubMainActivity.class);
			startActivity(intent);
			break;
		
		default:
			break;
		}
		// Runs after every click, so tapping a tab replaces this screen with the chosen one and
		// the back arrow simply closes it.
		CalreBexApplication.getInstance().finishActivity(this);
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on key down finishes directly and returns true, so the default back handling does
		// not run as well.
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	

}
