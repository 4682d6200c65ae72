/*
 * Shows a single training entry. onCreate reads the id passed under "trainId", binds the views and
 * sets the title-bar listeners, and each onResume sends a CTrainParam carrying that id to a new
 * TrainDetaisController. showResult takes a CTrainResult, keeps its CTrainVO, loads the picture
 * list into the banner, starts the rotation and fills the text views. onPause stops the rotation,
 * so the banner runs only while the screen is in front.
 */
package com.dordatec.client.train;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.train.controller.TrainDetaisController;
import com.dordatec.client.venues.view.BannerView;

import calrebex.vo.base.train.CTrainParam;
import calrebex.vo.base.train.CTrainResult;
import calrebex.vo.base.train.CTrainVO;

public class TrainDetaisActivity extends CalreBexBaseActivity implements View.OnClickListener{
	private int trainId;
	private ImageView iv_activity_title_left;    //左上角返回按钮  
	private TextView tv_activity_title;       //中间标题
	private ImageView iv_activity_title_right;//右上角按钮
	
	private BannerView bannerView;  //轮播图
	private TextView  train_details_name; //名字
	private TextView  train_youxiaoqi;    //有效期
	private TextView  train_pay;           //费用
	private TextView  train_teach_number;  //教学人数
	private TextView  train_location;      //地址
	private TextView  train_phone_one;     //联系方式
	private TextView  train_introduce;      //系统介绍
	private LinearLayout club_details_play_phone;   //联系方式线性布局
	
	private CTrainVO  train;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_details);
		/********把activity加入栈中进行管理*******/
		CalreBexApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		// The current value, 0 by field default, is passed as the fallback, so an intent without
		// "trainId" requests id 0.
		trainId= intent.getIntExtra("trainId", trainId);
		initView();
	
	}
	
	
	@Override
	protected void onResume() {
		// Fetching here rather than in onCreate reloads the details each time the screen comes
		// back to the front.
		getDate();
		super.onResume();
	}


	private void getDate() {
		CTrainParam params=new CTrainParam();
		// A fresh controller is built for every fetch and gets only this activity and the params
		// holding the id.
		TrainDetaisController controller=new TrainDetaisController(this);
		params.setId(trainId);
		controller.getDate(params);
		
	}


	private void initView() {
		//左上角返回按钮
		iv_activity_title_left=(ImageView) findViewById(R.id.iv_activity_title_left);
		//中间标题
		tv_activity_title=(TextView) findViewById(R.id.tv_activity_title);
		//右上角按钮
		iv_activity_title_right=(ImageView) findViewById(R.id.iv_activity_title_right);
		iv_activity_title_right.setImageResource(R.drawable.chun_white_shouye);
		tv_activity_title.setText("培训详情");
		//轮播图
		bannerView=(BannerView) findViewById(R.id.train_details_bannerview);
		//名字
		train_details_name=(TextView) findViewById(R.id.train_details_name);
		//有效期
		train_youxiaoqi=(TextView) findViewById(R.id.train_youxiaoqi);
		//费用
		train_pay=(TextView) findViewById(R.id.train_pay);
		//教学人数
		train_teach_number=(TextView) findViewById(R.id.train_teach_number);
		//地址
		train_location=(TextView) findViewById(R.id.train_location);
		//联系方式
		train_phone_one=(TextView) findViewById(R.id.train_phone_one);
		//系统介绍
		train_introduce=(TextView) findViewById(R.id.train_introduce);
		//联系方式线性布局
		club_details_play_phone=(LinearLayout) findViewById(R.id.club_details_play_phone);
		
		iv_activity_title_left.setOnClickListener(this);
		club_details_play_phone.setOnClickListener(this);
		iv_activity_title_right.setOnClickListener(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
        //停止播放
		bannerView.bannerStopPlay();
	}
	
	
	
	public void showResult(CTrainResult cTrainResult) {
		train=cTrainResult.getTrain();
		// The picture list is handed over before initView runs on the banner, and playback starts
		// only after both; onPause is the matching stop.
		bannerView.setTrainPictureList(cTrainResult.getPicList());
		bannerView.initView(TrainDetaisActivity.this);
		//开启轮播
		bannerView.bannerStartPlay();
		train_details_name.setText(train.getName());
		// Each label is joined with the raw getter value, so a null field shows as the label
		// followed by "null" through string concatenation.
		train_pay.setText("费用："+train.getFee());
		train_teach_number.setText("培训人数："+train.getNumber());
		train_location.setText("地点："+train.getAddress());
		train_phone_one.setText("联系方式："+train.getPhone());
		// Html.fromHtml renders any HTML markup in the introduction as styled text instead of
		// showing the tags.
		train_introduce.setText(Html.fromHtml(train.getIntroduce()));
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回按钮
		case R.id.iv_activity_title_left:
			// Back closes the screen through the application's activity stack, where onCreate
			// registered it.
			CalreBexApplication.getInstance().finishActivity();
			break;
		//拨打电话号码
		case R.id.club_details_play_phone:
			  // The number is read back from the displayed label text, less its label.
			  String telephonenumber=train_phone_one.getText().toString().replace("联系方式：","").trim();
			  // ACTION_CALL places the call directly instead of opening the dialer, which Android
			  // allows only with the CALL_PHONE permission; for the label "联系方式：12345" the URI
			  // becomes tel:12345.
			  Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+telephonenumber));
			   startActivity(intent);
			break;

		default:
			break;
		}
		
	}

}
