/*
 * Shows one club's details for the club id passed in the launching Intent. Each onResume builds a
 * CClubParam with that id and hands it to ClubDetailsController, which reports back through
 * showResult. showResult stores the result, shows or hides the picture banner, and fills in the
 * name, area, address, founding time, phone and HTML introduction. The stored result gates the
 * call button, and onPause stops the banner playback that showResult started.
 */
package com.dordatec.client.club;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.club.controller.ClubDetailsController;
import com.dordatec.client.util.URLImageParser;
import com.dordatec.client.venues.view.BannerView;

import calrebex.vo.base.club.CClubParam;
import calrebex.vo.base.club.CClubResult;

/**
 * 俱乐部详细界面
 */
public class ClubDetailsActivity extends CalreBexBaseActivity implements View.OnClickListener{

	private ImageView iv_activity_title_left, iv_activity_title_right;
	private TextView tv_activity_title;
	private BannerView bannerView;
	private RelativeLayout banerview_layout;
	private TextView club_details_name;
	private TextView club_details_area;
	private TextView club_details_address;
	private TextView club_have_time;
	private TextView club_telephone;
	private TextView club_introduce;
	private LinearLayout club_details_play_phone;
	
	private int clubId;
	private CClubResult result;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_details);
		CalreBexApplication.getInstance().addActivity(this);  //将当前页面放入公共类文件
		
		//接收上一个页面传送过来的参数
		Intent intent = getIntent();
		// The field's current value is the default, which is 0 on a fresh create, so a missing
		// "clubId" extra requests id 0.
		clubId = intent.getIntExtra("clubId",clubId);
		
		initView();
	}

	
	@Override
	protected void onResume() {
		// Fetching here rather than in onCreate reloads the details every time the screen comes
		// back to the foreground.
		getDate();
		super.onResume();
	}
	
	/**获取数据*/
	private void getDate() {
		CClubParam params = new CClubParam(); 
		ClubDetailsController controller = new ClubDetailsController (this);
		params.setId(clubId);
		controller.getDate(params);
	}



	/** 初始化界面 */
	private void initView() {
		
		//获取标题栏的左右图标和文字
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
		iv_activity_title_right.setImageResource(R.drawable.chun_white_shouye);//修改颜色
		tv_activity_title.setText("俱乐部详情"); //标题
		
		//设置点击事件
		iv_activity_title_right.setOnClickListener(this);
		iv_activity_title_left.setOnClickListener(this);
		
		club_details_name = (TextView)findViewById(R.id.club_details_name);
		club_details_area = (TextView)findViewById(R.id.club_details_area);
		club_details_address = (TextView)findViewById(R.id.club_details_address);
		club_have_time = (TextView)findViewById(R.id.club_have_time);
		club_telephone = (TextView)findViewById(R.id.club_telephone);
		club_introduce = (TextView)findViewById(R.id.club_introduce);
		club_details_play_phone = (LinearLayout)findViewById(R.id.club_details_play_phone);
		banerview_layout = (RelativeLayout)findViewById(R.id.banerview_layout);
		bannerView = (BannerView) findViewById(R.id.club_details_bannerview);
	
		//拨打电话的点击事件
		club_details_play_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//得到电话号码
				String telephonenumber =club_telephone.getText().toString().trim();
				// result stays null until showResult has run, so taps before the data arrives do
				// nothing.
				if(result!=null){
					//判断有没有连接号码
					if(telephonenumber.equals("联系电话：")){
						showToast("该俱乐部未提供电话");
					}else{
						// ACTION_CALL places the call directly rather than only opening the
						// dialer.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ result.getClub().getMobile()));  
						 startActivity(intent);  
					}
				}
			}
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stops the playback started in showResult; the refetch in onResume restarts it through
		// showResult when pictures exist.
		bannerView.bannerStopPlay();
	}


	//数据回调方法
	public void showResult(CClubResult result) {
		this.result = result;
	     // The banner is shown only for a non-null, non-empty picture list; both null and empty
	     // hide the whole banner layout.
	     if(result.getPicList()!= null){
			if(result.getPicList().size()>0){
				banerview_layout.setVisibility(View.VISIBLE);
				bannerView.setClubPictureList(result.getPicList());
				bannerView.initView(this);
				bannerView.bannerStartPlay();
			}else{
				banerview_layout.setVisibility(View.GONE);
			}
			
		}else{
			banerview_layout.setVisibility(View.GONE);
		}
		
		//基本属性值
		club_details_name.setText(result.getClub().getName());
		// When the province and city names match, the city is left out so the name isn't shown
		// twice. Province "A", city "A", area "B" gives "区域：A/B"; with city "C" it gives
		// "区域：A/C/B".
		if(result.getClub().getProvinceMeaning().equals(result.getClub().getCityMeaning())){
			club_details_area.setText("区域："+result.getClub().getProvinceMeaning()+"/"+result.getClub().getAreaMeaning());
		}else{
			club_details_area.setText("区域："+result.getClub().getProvinceMeaning()+"/"+result.getClub().getCityMeaning()+"/"+result.getClub().getAreaMeaning());
		}
		club_details_address.setText("详细地址："+result.getClub().getPlace());
		club_have_time.setText("成立时间："+result.getClub().getCreatetime());
		club_telephone.setText("联系电话："+result.getClub().getMobile());
		
		// The introduction is HTML, and URLImageParser is passed as the ImageGetter for its img
		// tags. A null introduction leaves whatever text the view already had.
		if(result.getClub().getIntroduce()!=null){
			club_introduce.setText(Html.fromHtml(result.getClub().getIntroduce(),
					new URLImageParser(this, club_introduce, result.getClub().getIntroduce()), null));
		}
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// The left icon closes through the application's finishActivity(), the right icon through
		// finish().
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(); //结束当前页面
			break;
		case R.id.iv_activity_title_right:
			finish();
			break;
		}
	}


	
}
