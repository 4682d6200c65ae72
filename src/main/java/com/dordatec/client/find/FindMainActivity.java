/*
 * Serves as the discovery hub: four entry rows open the Time, Venue, Team and NearFriends screens,
 * and two indicators show pending activity. On every resume it sends two requests through
 * TimeAboutMeNumberController. One asks for the count of items about the user, the other for the
 * single newest time entry. showResult turns the count into a badge whose text onClick later reads
 * back, so the badge text is state shared by those two methods. showFristResult compares the
 * newest entry with one stored locally and shows a banner with its icon when they differ or
 * nothing is stored. Any key press also resets the bottom tab group.
 */
package com.dordatec.client.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.datedialog.ActivityBottomGroup;
import com.dordatec.client.find.near.NearFriendsActivity;
import com.dordatec.client.find.team.TeamMainActivity;
import com.dordatec.client.find.time.TimeMainActivity;
import com.dordatec.client.find.time.controller.TimeAboutMeNumberController;
import com.dordatec.client.find.venue.VenueMainActivity;

import calrebex.vo.base.find.CFindMainParam;
import calrebex.vo.base.find.CFindMainResult;
import calrebex.vo.base.find.time.CTimeListResult;
import calrebex.vo.base.find.time.CTimeListVO;
import calrebex.vo.base.find.time.CTimeMainParam;

public class FindMainActivity extends CalreBexBaseActivity implements View.OnClickListener{
	private RelativeLayout calrebex_time_layout,calrebex_venue_layout,calrebex_team_layout,
	calrebex_near_layout,find_main_new_time_layout,time_new_about_me_layout;
	private TextView tv_activity_title;
    private ImageView iv_activity_title_left,find_time_selfimg;
    private TextView time_new_about_me_num;
    /**
     * Entry loaded from AppData.timeNewMessagePath on each showFristResult call and used only
     * there as the baseline for comparison.
     */
    private	CTimeListVO timeVo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_main);
		initView();
	}
	

	/**
	 * Only the four entry layouts get this activity as click listener; the badge and the new-entry
	 * banner are display-only, and the left title icon is hidden.
	 */
	private void initView(){
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.GONE);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("发现");
		
		calrebex_venue_layout=(RelativeLayout) findViewById(R.id.calrebex_venue_layout);
		calrebex_time_layout=(RelativeLayout) findViewById(R.id.calrebex_time_layout);
		calrebex_team_layout=(RelativeLayout) findViewById(R.id.calrebex_team_layout);
		calrebex_near_layout=(RelativeLayout) findViewById(R.id.calrebex_near_layout);
		find_main_new_time_layout=(RelativeLayout) findViewById(R.id.find_main_new_time_layout);
		//新约战图片
		find_time_selfimg = (ImageView) findViewById(R.id.find_time_selfimg);
		
		time_new_about_me_layout=(RelativeLayout) findViewById(R.id.time_new_about_me_layout);
		time_new_about_me_num=(TextView) findViewById(R.id.time_new_about_me_num);
		calrebex_team_layout.setOnClickListener(this);
		calrebex_time_layout.setOnClickListener(this);
		calrebex_venue_layout.setOnClickListener(this);
		calrebex_near_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		Intent in=new Intent();
		switch (arg0.getId()) {
		
		case R.id.calrebex_time_layout://找约战
			in.setClass(this,TimeMainActivity.class);
			// The badge text is either empty or the count written by showResult. For example, a
			// count of 3 gives the text "3" and the extra aboutMeNum = 3. With no badge the extra
			// is left out.
			if (!time_new_about_me_num.getText().toString().equals("")) {
				in.putExtra("aboutMeNum",
						Integer.parseInt(time_new_about_me_num.getText().toString()));
			}
			
			this.startActivity(in);
			break;
		case R.id.calrebex_venue_layout: // 场馆
			in.setClass(this, VenueMainActivity.class);
			this.startActivity(in);
			break;
		case R.id.calrebex_team_layout: // 小队
			in.setClass(this, TeamMainActivity.class);
			this.startActivity(in);
			
			break;
		case R.id.calrebex_near_layout: //找运动伙伴
			in.setClass(this, NearFriendsActivity.class);
			this.startActivity(in);
			break;
		}
		
	}
	/**
	 * Both requests run on every return to this screen, so the badge and banner are refreshed
	 * after the user comes back from a sub-screen.
	 */
	@Override
	protected void onResume() {
		
		super.onResume();
		getData();
		getFristData();
		
	}
	private void getFristData() {
		TimeAboutMeNumberController controller = new TimeAboutMeNumberController(
				this);
		CTimeMainParam param = new CTimeMainParam();
		// Page 1 with one row asks only for the newest entry, which showFristResult compares with
		// the stored one.
		param.setPage(1);
		param.setRows(1);
		// Requires StaticConstant.userInfoResult and its passport to be set, otherwise this throws
		// a NullPointerException; getData has the same precondition.
		param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		controller.getTimeFristDate(param);
	}

	private void getData(){
		TimeAboutMeNumberController controller=new TimeAboutMeNumberController(this);
		CFindMainParam param=new CFindMainParam();
		param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		controller.getDate(param);
	}
	/**
	 * 有约战通知
	 * @param result
	 */
	public void showResult (CFindMainResult result){
		// Null or zero hides the badge and clears its text to empty, which onClick treats as no
		// count to pass on.
		if(result.getAboutMeNum() != null && !result.getAboutMeNum().equals(0)){
			time_new_about_me_layout.setVisibility(View.VISIBLE);
			time_new_about_me_num.setText(result.getAboutMeNum().toString());
		}else{
			time_new_about_me_layout.setVisibility(View.GONE);
			time_new_about_me_num.setText("");
		}
	}
	/**
	 * 新约战获取最新时间第一条信息
	 * @param cTimeListResult
	 */
	public void showFristResult(CTimeListResult cTimeListResult) {
		
		timeVo = (CTimeListVO) getUserMessage(AppData.timeNewMessagePath);
		
		// There are three cases. A stored entry plus a non-empty list shows the banner only if the
		// newest id differs from the stored id. No stored entry with a non-empty list always shows
		// it. A null or empty list hides it. For example, stored id 5 and newest id 7 shows the
		// banner with entry 7's icon.
		if(!(timeVo == null || cTimeListResult.getShowList() == null || cTimeListResult.getShowList().size() == 0)){
			
			if(!cTimeListResult.getShowList().get(0).getId().equals(timeVo.getId())){
				
				find_main_new_time_layout.setVisibility(View.VISIBLE);
				
				// The icon path from the entry is prefixed with AppData.URL_FILE_ADDRESS before
				// loading.
				imageLoader.displayImage(
						AppData.URL_FILE_ADDRESS + cTimeListResult.getShowList().get(0).getIcon(), find_time_selfimg,
						getCompetitionOptions());
				
			}else{
				find_main_new_time_layout.setVisibility(View.GONE);
			}
		}else if(!(cTimeListResult.getShowList() == null || cTimeListResult.getShowList().size() == 0)){
			
			find_main_new_time_layout.setVisibility(View.VISIBLE);
			imageLoader.displayImage(
					AppData.URL_FILE_ADDRESS + cTimeListResult.getShowList().get(0).getIcon(), find_time_selfimg,
					getCompetitionOptions());
			
		}else{
			
			find_main_new_time_layout.setVisibility(View.GONE);
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Runs for every key and before the default handling, which still decides the return
		// value.
		ActivityBottomGroup bottomGroup = ActivityBottomGroup.getacActivityBottomGroup();
		bottomGroup.clearState();
		bottomGroup.clickfailure(0);
		
		return super.onKeyDown(keyCode, event);
	}
}
