/*
 * Shows the full details of one venue order and lets the user open its photos, get map directions,
 * call the venue or write a review. onCreate reads either a serialized COrderVO or an int orderId
 * from the launching intent and binds every view. Each onResume builds a CVenuesParam and hands it
 * to VenueOrderDetailController.getOrderDetail. showResult takes the fetched
 * CVenuesOrderDetailResult, stores its venue, order, package, detail rows and photo list in
 * fields, and then calls showResultInfo to fill the screen. The click handlers read those fields,
 * so the photo, map and review actions rely on showResult having run first.
 */
package com.dordatec.client.personcenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.FullRoundEdgeImageView;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.fight.ShowPhotoActivity;
import com.dordatec.client.find.venue.OrderSuccessActivity;
import com.dordatec.client.find.venue.controller.VenueOrderDetailController;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import calrebex.vo.base.common.CYzFileVO;
import calrebex.vo.base.order.COrderVO;
import calrebex.vo.base.venues.COrderDetailVO;
import calrebex.vo.base.venues.CVenuesOrderDetailResult;
import calrebex.vo.base.venues.CVenuesPackageVO;
import calrebex.vo.base.venues.CVenuesParam;
import calrebex.vo.base.venues.CVenuesVO;

public class OrderDetailsActivity extends CalreBexBaseActivity implements View.OnClickListener{

	private RelativeLayout venues_imglayout,map_layout,call_layout,order_dis_writepinglun;// 有图时图片下的外面布局
	private LinearLayout venue_dis_services_one,venue_dis_services_two,order_quan_layout,order_package_layout,order_info_contianer,valid_time_layout;// 场馆服务布局
	private TextView tv_activity_title,out_order_status,pic_count,orderpackage_time,venuepackage_status,venue_group_quan,group_valid_time,
	      valid_time,use_time,use_rule,venue_package_name,single_piece_price,order_num,order_phone_num,order_time_tag,submit_money,order_count,order_Amount,
	      venue_title_name,venue_title_location,venue_title_money,venue_distance,venue_details_address_tv,venue_details_phone;
	
	private ImageView iv_activity_title_left,venue_appraise_one, venue_appraise_two, venue_appraise_three, venue_appraise_four, venue_appraise_five,
			venue_map,phone_img;
	
	private FullRoundEdgeImageView venue_title_image;
	private RelativeLayout group_buy_dis_buy_layout;// 团购券的立即购买
	
	/**
	 * Filled by the first getdata call and then reused. It holds Double values under the
	 * "longitude" and "latitude" keys, and showResultInfo reads them for the distance label.
	 */
	private Map<String,Object> appLocation; // 经纬度
	private CVenuesVO venuesVO;//场馆表信息
	/**
	 * Order record from the latest result. The review screen receives this object, not the
	 * cOrderVO passed in through the intent.
	 */
	private COrderVO orderVO;//订单表信息
	private CVenuesPackageVO venuePackageVO;//套餐表信息
	/**
	 * Defaults to 0 when the intent carries no "orderId" extra. It is used only when no cOrderVO
	 * was passed.
	 */
	private int orderId;//订单badge过来的orderId
	/**
	 * Null when the intent has no "cOrderVO" extra. Only its id is read here.
	 */
	private COrderVO cOrderVO;
	private List<COrderDetailVO> detailOrder;
	private List<CYzFileVO> venuePicList;
	/**
	 * Holds the five star views in display order, so index i is star i+1 when the level is
	 * painted.
	 */
	private ArrayList<ImageView> imgView;// 场馆评星
	
	/**
	 * Only reads the intent extras and binds views. The data request waits for onResume, so it
	 * also runs on the first display.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_dateils);
		cOrderVO = (COrderVO) getIntent().getSerializableExtra("cOrderVO");//获取订单信息
		orderId = getIntent().getIntExtra("orderId", 0);//获取订单ID
		initView();

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Fetches again on every return to this screen, for example after writing a review, so the
		// status shown is refreshed.
		getdata();
	}
	
	/**
	 * Picks the order id from cOrderVO when one was passed and from orderId otherwise. Coordinates
	 * are set on the parameter only in the call that first fills appLocation.
	 */
	private void getdata(){
		VenueOrderDetailController controller = new VenueOrderDetailController(this);
		CVenuesParam param = new CVenuesParam();
		if(appLocation == null){
			appLocation = getLocation();
			param.setLongitude((Double) appLocation.get("longitude"));
			param.setLatitude((Double) appLocation.get("latitude"));
		}
		if(cOrderVO == null){
			// With no extras at all, this sends the id "0".
			param.setId(orderId+"");
		}else{
			param.setId(cOrderVO.getId().toString());
		}
		controller.getOrderDetail(param);
	}

	/**
	 * 初始化view
	 */
	private void initView(){
		// Looks up every view once and attaches this activity as the click listener. The star
		// views are gathered into imgView in order so that showResultInfo can light the first N of
		// them.
		order_dis_writepinglun = (RelativeLayout) findViewById(R.id.order_dis_writepinglun);
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("订单详情");
		// 场馆评星
		venue_appraise_one = (ImageView) findViewById(R.id.venue_appraise_one);
		venue_appraise_two = (ImageView) findViewById(R.id.venue_appraise_two);
		venue_appraise_three = (ImageView) findViewById(R.id.venue_appraise_three);
		venue_appraise_four = (ImageView) findViewById(R.id.venue_appraise_four);
		venue_appraise_five = (ImageView) findViewById(R.id.venue_appraise_five);
		// 添加图片到ArrayList中
		imgView = new ArrayList<ImageView>();
		imgView.add(venue_appraise_one);
		imgView.add(venue_appraise_two);
		imgView.add(venue_appraise_three);
		imgView.add(venue_appraise_four);
		imgView.add(venue_appraise_five);
		venue_dis_services_one = (LinearLayout) findViewById(R.id.venue_dis_services_one);
		venue_dis_services_two = (LinearLayout) findViewById(R.id.venue_dis_services_two);
		valid_time_layout = (LinearLayout) findViewById(R.id.valid_time_layout);
		group_buy_dis_buy_layout =  (RelativeLayout) findViewById(R.id.group_buy_dis_buy_layout);
		// 几张图片显示
		pic_count = (TextView) findViewById(R.id.pic_count);
		venues_imglayout = (RelativeLayout) findViewById(R.id.venues_imglayout);
		venue_title_image = (FullRoundEdgeImageView) findViewById(R.id.fightmian_dis_sport_image);
		venue_title_image.setOnClickListener(this);
		// 图片下的文字
		venue_title_name = (TextView) findViewById(R.id.fightmian_item_sport_name);
		venue_title_location = (TextView) findViewById(R.id.fightmian_item_sport_location);
		venue_title_money =  (TextView) findViewById(R.id.venue_title_money);
		venue_distance = (TextView) findViewById(R.id.venue_distance);
		venue_details_address_tv = (TextView) findViewById(R.id.venue_details_address_tv);
		venue_map = (ImageView) findViewById(R.id.venue_map);
		map_layout = (RelativeLayout) findViewById(R.id.map_layout);
		venue_details_phone = (TextView) findViewById(R.id.venue_details_phone_tv);
		phone_img = (ImageView) findViewById(R.id.phone_img);
		call_layout = (RelativeLayout) findViewById(R.id.call_layout);
		valid_time = (TextView) findViewById(R.id.valid_time);
		use_time = (TextView) findViewById(R.id.use_time);
		use_rule = (TextView) findViewById(R.id.use_rule);
		venue_group_quan = (TextView) findViewById(R.id.venue_group_quan);
		group_valid_time = (TextView) findViewById(R.id.group_valid_time);
		venue_package_name =  (TextView) findViewById(R.id.venue_package_name);
		single_piece_price =  (TextView) findViewById(R.id.single_piece_price);
		venuepackage_status =  (TextView) findViewById(R.id.venuepackage_status); // 已售出几件
		order_quan_layout = (LinearLayout) findViewById(R.id.order_quan_layout);
		order_info_contianer = (LinearLayout) findViewById(R.id.order_info_contianer);
		order_package_layout =  (LinearLayout) findViewById(R.id.order_package_layout);
		order_num =  (TextView) findViewById(R.id.order_num);
		order_phone_num = (TextView) findViewById(R.id.order_phone_num);
		order_time_tag =   (TextView) findViewById(R.id.order_time_tag);
		submit_money =   (TextView) findViewById(R.id.submit_money);
		order_count =  (TextView) findViewById(R.id.order_count);
		order_Amount = (TextView) findViewById(R.id.order_Amount);
		out_order_status =  (TextView) findViewById(R.id.out_order_status);
		iv_activity_title_left.setOnClickListener(this);
		order_dis_writepinglun.setOnClickListener(this);
		venue_map.setOnClickListener(this);
		map_layout.setOnClickListener(this);
		call_layout.setOnClickListener(this);
	}

	/**
	 * One Intent is shared by the screens chosen by class. The map case replaces it with the one
	 * parsed from the Baidu URI.
	 */
	@Override
	public void onClick(View v) {
		Intent in =new Intent();
        switch (v.getId()) {
		case R.id.fightmian_dis_sport_image:
				in.setClass(this ,ShowPhotoActivity.class);
				// venuePicList comes from showResult. When that list is empty, showResult disables
				// this image, so this branch is not reached with no photos.
				in.putExtra("Show", (Serializable) venuePicList);
	            startActivity(in);
			break;
		case R.id.map_layout:
			// Uses the inherited latitude and longitude fields only as a gate. The route itself
			// goes from a freshly read device location to the venue's stored coordinates.
			if(latitude != null && longitude != null){
				Map<String, Object> results = getLocation();
				Double longitudemy = (Double) results.get("longitude");
				Double latitudemy = (Double) results.get("latitude");
				StringBuffer sbs = new StringBuffer();
				// Builds a Baidu Map intent URI. The origin is the device latitude,longitude
				// labelled "我在这里". The destination is the venue's latitude,longitude labelled with
				// its name, or "终点" when the name is null. The route mode is driving.
				sbs.append("intent://map/direction?")
						.append("origin=latlng:")
						.append(latitudemy).append(",")
						.append(longitudemy)
						.append("|name:").append("我在这里")
						.append("&destination=latlng:")
						.append(venuesVO.getLatitude()).append(",")
						.append(venuesVO.getLongitude())
						.append("|name:").append((venuesVO.getVenuesName() == null ? "终点" : venuesVO.getVenuesName()))
						.append("&mode=driving")
						.append("&referer=com.menu|menu")
						.append("#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				try {
					 in = Intent.getIntent(sbs.toString());
					// When the Baidu Map app is missing, the same route is opened as a web page
					// through ACTION_VIEW, so any browser can handle it.
					if(isInstallByread("com.baidu.BaiduMap")){
							startActivity(in);
					    }else{
						StringBuffer sb = new StringBuffer();
						sb.append("http://api.map.baidu.com/direction?")
								.append("origin=latlng:").append(latitudemy)
								.append(",").append(longitudemy)
								.append("|name:").append("我在这里")
								.append("&destination=latlng:")
								.append(venuesVO.getLatitude()).append(",")
								.append(venuesVO.getLongitude())
								.append("|name:")
								.append((venuesVO.getVenuesName() == null ? "终点" : venuesVO
										.getVenuesName())).append("&mode=driving")
								.append("&region=北京").append("&output=html");
						Uri uri = Uri.parse(sb.toString());
						Intent in1 = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(in1);
					}
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			}else{
				showToast("该地图暂无详细地址");
			}
			break;
		case R.id.call_layout:
			// Asks for confirmation before dialing, because ACTION_CALL places the call directly
			// without the dialer screen and needs the CALL_PHONE permission.
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setMessage("确认要拨打电话吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {	
					// Reads the number shown on screen at click time, which showResultInfo set
					// from the venue. An empty text means no call is made.
					String phonenumber = venue_details_phone.getText().toString();
					if(!phonenumber.equals("")){
						Intent intentone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phonenumber));
						startActivity(intentone);
				       }				
					}
			});
			builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
	        builder.create().show();
			break;
		case R.id.venue_group_buy_rush:
			in.setClass(this, OrderSuccessActivity.class);
            startActivity(in);
			break;
        case R.id.order_dis_writepinglun://写评价
			in.setClass(this, FlightWritePingLunActivity.class);
			in.putExtra("type", 6);
			// The review type is passed both as the intent extra and in the static field, with the
			// value 6 in each.
			FlightWritePingLunActivity.setType = 6;
			in.putExtra("cOrderVO", orderVO);
            startActivity(in);
			break;
			
        case R.id.iv_activity_title_left:
        	finish();
			break;

		default:
			break;
		}

	}
	 /**
	  * Asks the package manager whether the package is installed.
	  */
	 private boolean isInstallByread(String packageName) {
			// getPackageInfo with flags 0 succeeds only when the package is present, and throws
			// NameNotFoundException when it is not.
			try {
				getPackageManager().getPackageInfo(packageName, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
			    }

	/**
	 * Must store all five fields before showResultInfo runs, because that method and the click
	 * handlers read them.
	 */
	public void showResult(CVenuesOrderDetailResult cOrderDetailResult) {
		venuesVO = cOrderDetailResult.getVenues(); //场馆表信息
		orderVO = cOrderDetailResult.getOrder(); //订单表信息
		venuePackageVO = cOrderDetailResult.getVenuesPackages();//套餐表信息
		detailOrder = cOrderDetailResult.getDetailOrder();//订单详情表信息
		venuePicList = cOrderDetailResult.getVenuesPicList(); //场馆图片表信息
		// A non-empty list shows its size over the title image, for example "4". An empty list
		// hides that overlay and disables the image click.
		if(venuePicList.size() != 0){
			// 场馆有图片张数显示
			pic_count.setText(venuePicList.size()+"");
			venues_imglayout.setVisibility(View.VISIBLE);
		}else{
			venue_title_image.setEnabled(false);
			venues_imglayout.setVisibility(View.GONE);
		}
		showResultInfo();
	}
	
	private void showResultInfo(){
			//场馆展示
			venue_title_name.setText(venuesVO.getVenuesName());//标题
			// Province and area are joined with no separator.
			venue_title_location.setText(venuesVO.getProvinceMeaning()+venuesVO.getAreaMeaning());
			venue_title_money.setText(venuesVO.getBottomPrice()+"/人");
			//场馆和手机的经度都不为null,就进行计算然后显示
			if(venuesVO.getLongitude() != null && venuesVO.getLatitude() != null && appLocation.get("longitude") != null){
				// Venue coordinates come first and device coordinates second, both as longitude
				// then latitude. For example, a getDistance result of 12345.678 divided by 1000
				// gives 12.345678. ROUND_HALF_UP to two places turns that into "12.35km".
				double diatance = getDistance(venuesVO.getLongitude(), venuesVO.getLatitude(), (Double) appLocation.get("longitude"), (Double) appLocation.get("latitude")) / 1000;
				BigDecimal distance = new BigDecimal(diatance);
				distance = distance.setScale(2,   BigDecimal.ROUND_HALF_UP);
				venue_distance.setText(distance+"km"); // 距离
			}else{
				venue_distance.setText(""); 
			}
			venue_details_address_tv.setText(venuesVO.getAddress());
			venue_details_phone.setText(venuesVO.getPhone());
			// 加载网络图片
			imageLoader.displayImage(AppData.URL_FILE_ADDRESS+venuesVO.getUrl(), venue_title_image, getCompetitionOptions());
			
			//等级
			if (venuesVO.getLevel() != 0){
			    // Paints stars 0 to level-1 red. For example, level 3 colors the first three
			    // views, so the level is taken to be at most the five stars in imgView.
			    int	level =	venuesVO.getLevel();
				for (int i = 0; i < level; i++) {
					imgView.get(i).setImageResource(R.drawable.venue_appraise_red);
				}
			}
			// 套餐与非套餐显示
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = getResources().getDimensionPixelSize(R.dimen.stwo);
			// DDLX_0001 shows the package and coupon sections, and DDLX_0004 shows the booking
			// list. Any other type leaves the visibilities as the layout set them.
			if(orderVO.getOrderType().equals("DDLX_0001")){ //套餐
				order_package_layout.setVisibility(View.VISIBLE);
				order_quan_layout.setVisibility(View.VISIBLE);
				order_info_contianer.setVisibility(View.GONE);
				valid_time_layout.setVisibility(View.VISIBLE);
				venue_group_quan.setText("团购券");
				valid_time.setText(venuePackageVO.getValid()); //有效期
				use_time.setText(venuePackageVO.getOpenTime());//开始使用时间
				use_rule.setText(venuePackageVO.getNotice());
				group_valid_time.setText("有效期至："+venuePackageVO.getValid());
			}else if(orderVO.getOrderType().equals("DDLX_0004")){ // 预定
				order_package_layout.setVisibility(View.GONE);
				order_quan_layout.setVisibility(View.GONE);
				order_info_contianer.setVisibility(View.VISIBLE);
				valid_time_layout.setVisibility(View.GONE);
			}
			 if(detailOrder.size() != 0){
				  if(orderVO.getOrderType().equals("DDLX_0001")){ //套餐
					   // Clearing first stops rows from piling up, because showResultInfo runs
					   // again after every onResume fetch.
					   order_quan_layout.removeAllViews();
					   for (int i = 0; i < detailOrder.size() ; i++) {
						    View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail_order_quan, null);
						    TextView quan_code_num =(TextView) view.findViewById(R.id.code_num);// 密码1：
						    TextView quan_order_number = (TextView) view.findViewById(R.id.order_num); // 251747385
						    TextView quan_order_status = (TextView) view.findViewById(R.id.order_status); // 已使用
						    // Row labels count from 1, so the third row reads "密码3:".
						    quan_code_num.setText("密码"+(i+1)+":");
						    quan_order_number.setText(detailOrder.get(i) != null ?  detailOrder.get(i).getOrderKeyword():"无");
						    // 需要该数据判断是支付还是使用时间
							if(detailOrder.get(i).getStatus().equals("0")){
								quan_order_status.setText("未支付");
								order_time_tag.setText("下单时间：");
								submit_money.setText(orderVO.getOrderTime());
							}else if(detailOrder.get(i).getStatus().equals("1")){
								quan_order_status.setText("未使用");
								order_time_tag.setText("下单时间：");
								submit_money.setText(orderVO.getOrderTime());
							}else if(detailOrder.get(i).getStatus().equals("2")){
								quan_order_status.setText("已使用");
								order_time_tag.setText("付款时间：");
								submit_money.setText(orderVO.getPayTime());
							}
							order_quan_layout.addView(view, params);
						  }
					  venue_package_name.setText(venuePackageVO.getPackageName());
					  single_piece_price.setText(venuePackageVO.getDiscountPrice().toString());
					  venuepackage_status.setText("已售："+venuePackageVO.getSalesCount());
				  			  
				  }else if(orderVO.getOrderType().equals("DDLX_0004")){ // 预定
					    // Booking rows also show each row's time, place and price, and are rebuilt
					    // from empty on each refresh.
					    order_info_contianer.removeAllViews();
						   for (int i = 0; i < detailOrder.size() ; i++) {
							    View view = LayoutInflater.from(this).inflate(R.layout.item_venue_order_detail_yuding_, null);
							    TextView yuding_code_num =(TextView) view.findViewById(R.id.code_num);//密码1：
							    TextView yuding_order_number = (TextView) view.findViewById(R.id.order_num); // 251747385
							    TextView yuding_order_status = (TextView) view.findViewById(R.id.order_status); // 未使用
							    
							    TextView order_time = (TextView) view.findViewById(R.id.order_time); // 预定时间
							    TextView order_place =(TextView) view.findViewById(R.id.order_place);//订单场地
							    TextView order_money = (TextView) view.findViewById(R.id.order_money);//订单价格

							    yuding_code_num.setText("密码"+(i+1)+":");
							    yuding_order_number.setText(detailOrder.get(i) != null ?  detailOrder.get(i).getOrderKeyword():"无");
								order_time.setText(detailOrder.get(i).getTime()); //预约时间
								order_place.setText(detailOrder.get(i).getPlace()); //预约场地
								order_money.setText(detailOrder.get(i).getPrice()); //预约价格
								
								 // 需要该数据判断是支付还是使用时间
								if(detailOrder.get(i).getStatus().equals("0")){
									yuding_order_status.setText("未支付");
									order_time_tag.setText("下单时间：");
									submit_money.setText(orderVO.getOrderTime());
								}else if(detailOrder.get(i).getStatus().equals("1")){
									yuding_order_status.setText("未使用");
									order_time_tag.setText("下单时间：");
									submit_money.setText(orderVO.getOrderTime());
								}else if(detailOrder.get(i).getStatus().equals("2")){
									yuding_order_status.setText("已使用");
									order_time_tag.setText("付款时间：");
									submit_money.setText(orderVO.getPayTime());
								}
								order_info_contianer.addView(view, params);
							  }
				  }
			 }
			
			// Maps the order status code to its text. Only DDZT_0005 shows the write-review
			// button, and every other listed code hides it.
			if(orderVO.getStatus().equals("DDZT_0001")){
				 // 未付款的单半个小时后失效
				  int payupDif =  getTimeInterval(orderVO.getCreatetime());
				  if(payupDif > 30*60){
					  out_order_status.setText("已失效");
					  order_quan_layout.setVisibility(View.GONE);
					  group_buy_dis_buy_layout.setVisibility(View.GONE);
					  order_dis_writepinglun.setVisibility(View.GONE);
				  }else{
					  out_order_status.setText("未付款");
					  order_dis_writepinglun.setVisibility(View.GONE);
				  }
			}else if(orderVO.getStatus().equals("DDZT_0002")){
				out_order_status.setText("未消费");
				order_dis_writepinglun.setVisibility(View.GONE);
			}else if(orderVO.getStatus().equals("DDZT_0003")){
				out_order_status.setText("已失效");
				order_quan_layout.setVisibility(View.GONE);
				group_buy_dis_buy_layout.setVisibility(View.GONE);
				order_dis_writepinglun.setVisibility(View.GONE);
			}else if(orderVO.getStatus().equals("DDZT_0004")){
				out_order_status.setText("退款中");
				order_dis_writepinglun.setVisibility(View.GONE);
			}else if(orderVO.getStatus().equals("DDZT_0005")){
				out_order_status.setText("未评价");
				order_dis_writepinglun.setVisibility(View.VISIBLE);
			}else if(orderVO.getStatus().equals("DDZT_0006")){
				out_order_status.setText("已评价");
				order_dis_writepinglun.setVisibility(View.GONE);
			}else if(orderVO.getStatus().equals("DDZT_0007")){
				out_order_status.setText("已退款");
				order_dis_writepinglun.setVisibility(View.GONE);
			}else{
				// An unknown status clears the label and leaves the review button's visibility
				// unchanged.
				out_order_status.setText("");
			}
			
			if(orderVO.getOrderNum()!=null){
			order_num.setText(orderVO.getOrderNum().toString()); //订单号
			}
			// This runs after the detail loops. A non-null order time is shown unless a status "2"
			// entry has put the payment time into submit_money.
			if(orderVO.getOrderTime()!=null && !"付款时间：".equals(order_time_tag.getText().toString())){
			submit_money.setText(orderVO.getOrderTime());      //订单时间
			}
			if(orderVO.getQuantity()!=null){
			order_count.setText(orderVO.getQuantity().toString());  //订单件数
			}
			if(orderVO.getAmount()!=null){
			order_Amount.setText(orderVO.getAmount().toString()+"元");   //订单总金额
			}
			
			if(venuesVO.getServices() != null){
				// Services arrive as comma-separated codes such as "FW_0001,FW_0003". A code
				// outside FW_0001 to FW_0006 keeps whatever icon and text the item layout defines.
				String[] tempser = venuesVO.getServices().split(",");
				venue_dis_services_one.removeAllViews();
				venue_dis_services_two.removeAllViews();
				// Screen width in pixels is the budget for the first service row.
				int widthAll = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();// 获得屏幕的宽度
				double width = 0;
				for(int i = 0;i<tempser.length;i++){
			        View v = LayoutInflater.from(this).inflate(R.layout.venue_dis_servies_item, null);
			        ImageView img = (ImageView) v.findViewById(R.id.venue_dis_service_logo);
			        TextView tv = (TextView) v.findViewById(R.id.venue_dis_service_tv);
			        if(tempser[i].equals("FW_0001")){
			        	img.setImageResource(R.drawable.venue_carpark);
			        	tv.setText("停车场");
			        }else if(tempser[i].equals("FW_0002")){
			        	img.setImageResource(R.drawable.venue_cabinet_rent);
			        	tv.setText("柜子租赁");
			        }
			        else if(tempser[i].equals("FW_0003")){
			        	img.setImageResource(R.drawable.venue_equipment_rent);
			        	tv.setText("器材租赁");
			        }
			        else if(tempser[i].equals("FW_0004")){
			        	img.setImageResource(R.drawable.venue_retiring_room);
			        	tv.setText("休息区域");
			        }
			        else if(tempser[i].equals("FW_0005")){
			        	img.setImageResource(R.drawable.venue_bath);
			        	tv.setText("洗浴设施");
			        }
			        else if(tempser[i].equals("FW_0006")){
			        	img.setImageResource(R.drawable.venue_gymnasium);
			        	tv.setText("球馆卖品");
			        }
                   int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);//测量一次
                   int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                   // Measuring with UNSPECIFIED gives each item its natural width, which is added
                   // to a running total. Because the total only grows, every item after the first
                   // overflow also goes to row two. On a 1080-pixel screen with 300-pixel items,
                   // items 1 to 3 (900) fit in row one, and items 4 and 5 (1200, 1500) go to row
                   // two.
                   v.measure(w, h); 
                   width += v.getMeasuredWidth(); 
                   // 第一行放不下的服务放到第二行
                   if(width <= widthAll){
                   	venue_dis_services_one.addView(v);
                   }else{
                   	venue_dis_services_two.addView(v);
                   }
			     }
			}
	}
	/**
	 * 获取当前时间与上个时间的差
	 * 
	 * @param data
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public int getTimeInterval(long data) {
		// Returns whole seconds from the given epoch-millisecond time to now. For example, a
		// difference of 90000 ms gives 90. A time in the future gives a negative value.
		int interval = 0;
		try {
			// 当前时间
			Date currentTime = new Date();
			interval = (int) ((currentTime.getTime() - data) / 1000); // 获取时间戳的毫秒数，除以1000得到秒。
		} catch (Exception e) {
			e.printStackTrace();
		}
		return interval;
	}

}
