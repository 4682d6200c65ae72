/*
 * Shows one venue package (name, original and discount price, validity, HTML content, a notice
 * block and a banner image) and lets a logged-in user order it. onCreate uses a package object
 * passed in the intent and renders it at once, or sends only the id to
 * VenuesPackagecontroller.getDate. The public showResult(CVenuesPackageVO) stores a package and
 * renders it. Two tab labels switch between the content and notice views and scroll the page to an
 * anchor view. The order button reads the logged-in user from StaticConstant.userInfoResult, then
 * opens ActivityOrderSubmit or calls controller.signUp, depending on the discount price.
 */
package com.dordatec.client.venues;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.competition.ActivityOrderSubmit;
import com.dordatec.client.regist.RegistLoginActivity;
import com.dordatec.client.util.URLImageParser;
import com.dordatec.client.venues.controller.VenuesPackagecontroller;

import calrebex.vo.base.order.COrderParam;
import calrebex.vo.base.venues.CVenuesPackageParam;
import calrebex.vo.base.venues.CVenuesPackageVO;

/**
 * 球场套餐详情
 */
public class VenuesPackageActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	private ImageView iv_activity_title_left;
	private ImageView iv_activity_title_right;
	/**
	 * 标题
	 */
	private TextView tv_activity_title;
	/**
	 * 套餐名称
	 */
	private TextView cvenuespackage_name;
	/**
	 * 原价
	 */
	private TextView cvenuespackage_pre_money;
	/**
	 * 现价
	 */
	private TextView cvenuespackage_now_money;
	/**
	 * 有效期
	 */
	private TextView cvenuespackage_time;
	/**
	 * 立即报名(普通套餐)
	 */
	private TextView package_oreder;
	private CVenuesPackageVO cVenuesPackageResult;
	/**
	 * 套餐图片
	 */
	private ImageView package_image;
	private String picName = "taocannetworkPic.jpg";
	private int venuesPackageId;
	/**
	 * 套餐详情
	 */
	private TextView cvenuespackage_content;
	/**
	 * 须知
	 */
	private TextView cvenuespackage_notice;
	/**
	 * 套餐报名控制器
	 */
	private VenuesPackagecontroller controller;
	/**
	 * 套餐内容ScrollView
	 */
	private ScrollView venuespackage_scrollview;
	private ImageView package_context_sanjiao;
	private ImageView package_buy_sanjiao;
	private TextView notice_ckick_text;
	private TextView context_click_text;
	private int lcoation_x;
	private int lcoation_y;
	private View location_zuobiao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_ground_details_one);
		CalreBexApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		controller = new VenuesPackagecontroller(this);
		 // Takes the "venuesPackage" extra holding a CVenuesPackageVO, or "venuesPackageId" (see
		 // below); a launch without extras fails here.
		 cVenuesPackageResult = (CVenuesPackageVO) bundle
				.getSerializable("venuesPackage");
		// 支付后回到本页时只带套餐id，套餐详情向后台取
		venuesPackageId = bundle.getInt("venuesPackageId");
		// Runs before either branch because showResult writes into the views that initview looks
		// up.
		initview();
		// When no package object arrived, nothing is rendered here and the views keep their layout
		// values until showResult is called.
		if (cVenuesPackageResult == null) {
			CVenuesPackageParam param = new CVenuesPackageParam();
			param.setPackageId(venuesPackageId);
			controller.getDate(param);
		} else {
			showResult();
		}
	}

	/**
	 * Stores the package before rendering so that later order clicks read the same object; a null
	 * argument makes showResult throw.
	 */
	public void showResult(CVenuesPackageVO venuesPackage) {
		cVenuesPackageResult = venuesPackage;
		showResult();
	}

	private void initview() {
		/** 标题左边的图片 */
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
		/** 标题 */
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		venuespackage_scrollview = (ScrollView) findViewById(R.id.venuespackage_scrollview);
		package_context_sanjiao = (ImageView) findViewById(R.id.package_context_sanjiao);
		package_buy_sanjiao = (ImageView) findViewById(R.id.package_buy_sanjiao);
		cvenuespackage_content = (TextView) findViewById(R.id.cvenuespackage_content);
		cvenuespackage_notice = (TextView) findViewById(R.id.cvenuespackage_notice);
		cvenuespackage_name = (TextView) findViewById(R.id.cvenuespackage_name);
		cvenuespackage_pre_money = (TextView) findViewById(R.id.cvenuespackage_pre_money);
		cvenuespackage_now_money = (TextView) findViewById(R.id.cvenuespackage_now_money);
		cvenuespackage_time = (TextView) findViewById(R.id.cvenuespackage_time);
		package_oreder = (TextView) findViewById(R.id.package_oreder);
		package_image = (ImageView) findViewById(R.id.package_image);
		location_zuobiao = findViewById(R.id.location_zuobiao);
		// The starting tab state shows content and hides the notice, the same state the
		// context_click_text branch of onClick sets.
		tv_activity_title.setText("套餐详情");
		// Asks the scroll view's ancestors not to intercept touch events.
		venuespackage_scrollview
				.requestDisallowInterceptTouchEvent(true);
		notice_ckick_text = (TextView) findViewById(R.id.notice_ckick_text);
		context_click_text = (TextView) findViewById(R.id.context_click_text);
		package_context_sanjiao.setVisibility(View.VISIBLE);
		package_buy_sanjiao.setVisibility(View.GONE);
		cvenuespackage_content.setVisibility(View.VISIBLE);
		cvenuespackage_notice.setVisibility(View.GONE);
		/** 监听事件 */
		iv_activity_title_left.setOnClickListener(this);
		notice_ckick_text.setOnClickListener(this);
		context_click_text.setOnClickListener(this);
		package_oreder.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Needs cVenuesPackageResult to be non-null. Prices are Double values joined to text, so 88.0
	 * shows as "88.0元" and a null price shows as "null元".
	 */
	public void showResult() {
		String package_name = cVenuesPackageResult.getPackageName();
		cvenuespackage_name.setText(package_name);
		Double originalPrice = cVenuesPackageResult.getOriginalPrice();
		cvenuespackage_pre_money.setText(originalPrice + "元");
		Double discountPrice = cVenuesPackageResult.getDiscountPrice();
		cvenuespackage_now_money.setText(discountPrice + "元");
		cvenuespackage_time.setText(cVenuesPackageResult.getValid());
		// The content is HTML, and URLImageParser is given the target view to resolve image tags.
		// A null content leaves the view with its layout text.
		if(cVenuesPackageResult.getContent()!=null){
		cvenuespackage_content.setText(Html.fromHtml(cVenuesPackageResult.getContent(),
				 new URLImageParser(this, cvenuespackage_content, cVenuesPackageResult.getContent()), null));
		}
		//调整图片
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The cast needs the image's parent to be a LinearLayout; any other parent throws
		// ClassCastException.
		LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) package_image.getLayoutParams();
		// Width matches the screen width.
		layoutParams.width=dm.widthPixels;
		// Keeps the 694:323 proportion at screen width. For a 1080 px wide screen the height is
		// 1080 / 694.0 * 323 = 502.65, which truncates to 502.
		layoutParams.height=(int) (dm.widthPixels/694.0 * 323);
		package_image.setLayoutParams(layoutParams);
		// The image URL is AppData.URL_FILE_ADDRESS followed by the package path; imageLoader and
		// the default image options come from the base activity.
		imageLoader.displayImage(AppData.URL_FILE_ADDRESS
				+ cVenuesPackageResult.getPath(), package_image,
				getHomePageDefalutIm());
		// Only the codes YY_0001 and YY_0002 map to a label. A null or any other code leaves the
		// reservation line blank.
		String isreservation = "";
		if (cVenuesPackageResult.getReservation()!=null) {
			if (cVenuesPackageResult.getReservation().equals("YY_0001")) {
				isreservation = "需要预约";
			} else if ((cVenuesPackageResult.getReservation().equals("YY_0002"))) {
				isreservation = "免预约";

			}
		}
		// Builds four numbered lines; a null valid, open time or notice shows as "null".
		cvenuespackage_notice.setText("1.有效期:"
				+ cVenuesPackageResult.getValid() + "\n" + "2.使用时间:"
				+ cVenuesPackageResult.getOpenTime() + "\n" + "3.预约提醒:"
				+ isreservation + "\n" + "4.使用规则:"
				+ cVenuesPackageResult.getNotice());
	}

	@Override
	public void onClick(View v) {
		// The anchor's screen position is read again on every click and the current scroll offset
		// is added, so the scroll target is the anchor's place in the scrolled content.
		int[] location = new int[2];
		location_zuobiao.getLocationOnScreen(location);
		lcoation_x = location[0];
		lcoation_y = location[1] + venuespackage_scrollview.getScrollY();
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			// The back arrow closes this screen through the application-wide activity helper
			// instead of calling finish() directly.
			CalreBexApplication.getInstance().finishActivity();
			break;
		case R.id.notice_ckick_text:
			// Scrolls so the anchor's content y, minus 75 px, becomes the vertical scroll
			// offset, then shows the notice tab and hides the content tab.
			venuespackage_scrollview.scrollTo(0, lcoation_y - 75);
			package_buy_sanjiao.setVisibility(View.VISIBLE);
			package_context_sanjiao.setVisibility(View.GONE);
			cvenuespackage_notice.setVisibility(View.VISIBLE);
			cvenuespackage_content.setVisibility(View.GONE);
			break;
		// Mirrors the notice branch, using the same scroll target, and shows content with its
		// marker.
		case R.id.context_click_text:
			venuespackage_scrollview.scrollTo(0, lcoation_y - 75);
			package_context_sanjiao.setVisibility(View.VISIBLE);
			package_buy_sanjiao.setVisibility(View.GONE);
			cvenuespackage_content.setVisibility(View.VISIBLE);
			cvenuespackage_notice.setVisibility(View.GONE);
			break;
		case R.id.package_oreder:
			// A missing user or passport counts as logged out: a toast is shown, the login screen
			// opens, and no order is built.
			if(StaticConstant.userInfoResult==null||StaticConstant.userInfoResult.getPassport()==null){
				Intent intentt=new Intent(VenuesPackageActivity.this,RegistLoginActivity.class);
				showToast("请登录你的账号");
				startActivity(intentt);
			}else{
				
			// If the package has not been set yet (the fetch path before showResult), the click
			// does nothing.
			if (cVenuesPackageResult != null) {
				COrderParam orderparam = new COrderParam();
				orderparam.setUid(StaticConstant.userInfoResult.getPassport()
						.getUid());
				orderparam.setUsername(StaticConstant.userInfoResult
						.getPassport().getUsernameY());
				// Each order is for one unit, and the package parameter carries only the package
				// id.
				orderparam.setQuantity(1);
				orderparam.setOrderType("DDLX_0001");
				orderparam.setOrderName(cVenuesPackageResult.getPackageName());
				CVenuesPackageParam cVenuesPackageParam = new CVenuesPackageParam();
				cVenuesPackageParam.setPackageId(cVenuesPackageResult.getId());
				orderparam.setPackageParam(cVenuesPackageParam);
				// The Double discount price is unboxed here, so a null price throws. A price of
				// 58.0 opens order submit with allPay 58.0; a price of 0.0 or below skips payment
				// and signs up directly.
				if(cVenuesPackageResult.getDiscountPrice()>0){
					Intent intent = new Intent(VenuesPackageActivity.this,
							ActivityOrderSubmit.class);
					Bundle bundle = new Bundle();
                    bundle.putDouble("allPay", cVenuesPackageResult.getDiscountPrice());
					// The key "venuesPackage" here carries the COrderParam, not the
					// CVenuesPackageVO that this activity itself reads under the same key.
					bundle.putSerializable("venuesPackage", orderparam);
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					controller.signUp(orderparam);
				}
			}
			}
			break;
		default:
			break;
		}
	}
}
