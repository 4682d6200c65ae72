/*
 * Shows the details of one venue whose id arrives in the launching intent. Each onResume sends a
 * new request through GroundDetailsController, and show fills the views from a CVenuesResult,
 * keeping the venue object and its coordinates in fields that the click handlers read. Until show
 * has run, venuesvo, latitude and longitude are null, so the tab handlers change only the tab
 * markers and the map button shows a toast. The banner is built once, restarted on later show
 * calls and stopped in onPause, and the visibility of the second tab marker decides whether show
 * renders the notice or the introduction.
 */
package com.dordatec.client.venues;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.view.ScroListView;
import com.dordatec.client.util.ImageLoader;
import com.dordatec.client.util.URLImageParser;
import com.dordatec.client.venues.adapter.GroundListDeatilsAdapter;
import com.dordatec.client.venues.controller.GroundDetailsController;
import com.dordatec.client.venues.view.BannerView;

import java.net.URISyntaxException;
import java.util.Map;

import calrebex.vo.base.venues.CVenuesParam;
import calrebex.vo.base.venues.CVenuesResult;
import calrebex.vo.base.venues.CVenuesVO;

public class GroundDetailsActivity extends CalreBexBaseActivity implements
		OnClickListener {

	// 左边图片的点击事件
	private ImageView iv_activity_title_left;
	// 右边图片的点击事件
	private ImageView iv_activity_title_right;
	// 中间标题的标注
	private TextView tv_activity_title;
	// 场馆的名称
	private TextView cvenues_name;
	// 运动类型
	private TextView cvenues_sport_type;
	// 电话布局
	private LinearLayout play_telephone;
	// 查看地图布局
	private LinearLayout see_location_layout;
	// 地址
	private TextView location;
	// 联系电话
	private TextView telephone_number;
	// 套餐列表
	private ScroListView ground_details_list;
	// 原价
	private TextView yuanjian_one;
	private TextView yuanjian_two;
	private RelativeLayout one_person_taocan;
	private RelativeLayout two_person_taocan;
	private BannerView bannerView;
	// 场馆详情
	private TextView venues_content;
	private LinearLayout venues_introduce;
	private LinearLayout venues_notice;
	private ImageView venues_image_one;
	private ImageView venues_image_two;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * False until the first show call builds the banner from the picture list; after that, show
	 * only restarts playback and does not load the pictures again.
	 */
	private Boolean markBannerView = false;
	private CVenuesVO venuesvo;
	private int vebuesid;
	/**
	 * Venue coordinates copied from the last result; the map button needs both to be non-null.
	 */
	private Double longitude;
	private Double latitude;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ground_details);
		CalreBexApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		// The field's current value, 0 on a fresh instance, is the fallback when the intent has no
		// "vebuesid" extra.
		vebuesid = intent.getIntExtra("vebuesid", vebuesid);
		initView();
		initClickView();
	}

	@Override
	protected void onResume() {
		// Requesting here means the venue is fetched again every time the screen returns to the
		// foreground, not only on creation.
		getDate();
		super.onResume();
	}

	private void getDate() {
		CVenuesParam param = new CVenuesParam();
		param.setVenuesId(vebuesid);
		GroundDetailsController controller = new GroundDetailsController(this);
		controller.getDate(param);

	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
		iv_activity_title_right.setImageResource(R.drawable.chun_white_shouye);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		cvenues_name = (TextView) findViewById(R.id.cvenues_name);
		cvenues_sport_type = (TextView) findViewById(R.id.cvenues_sport_type);
		play_telephone = (LinearLayout) findViewById(R.id.play_telephone_layout);
		see_location_layout = (LinearLayout) findViewById(R.id.see_location_layout);
		ground_details_list = (ScroListView) findViewById(R.id.ground_details_list);
		location = (TextView) findViewById(R.id.location);
		telephone_number = (TextView) findViewById(R.id.telephone_number);
		bannerView = (BannerView) findViewById(R.id.bannerview1);
		venues_introduce = (LinearLayout) findViewById(R.id.venues_introduce);
		venues_notice = (LinearLayout) findViewById(R.id.venues_notice);
		venues_content = (TextView) findViewById(R.id.venues_content);
		venues_image_one = (ImageView) findViewById(R.id.venues_image_one);
		venues_image_two = (ImageView) findViewById(R.id.venues_image_two);
		// Hiding the second marker selects the introduction tab at start; show checks this
		// visibility to choose which text to render.
		venues_image_two.setVisibility(View.INVISIBLE);
		venues_introduce.setOnClickListener(this);
		venues_notice.setOnClickListener(this);
		iv_activity_title_right.setOnClickListener(this);
		tv_activity_title.setText("场馆详情");
		// 监听点击事件
		iv_activity_title_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CalreBexApplication.getInstance().finishActivity();

			}
		});
		iv_activity_title_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
			}
		});

	}

	private void initClickView() {
		play_telephone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The text is either the phone from show or the placeholder that show writes when
				// the phone is empty; ACTION_DIAL only opens the dialer with the number filled in.
				String number = (String) telephone_number.getText();
				if (!number.equals("未知")) {
					// Several numbers joined by a full-width semicolon are split and only the
					// first is dialed, so "A；B" opens the dialer with A.
					if (number.contains("；")) {
						String[] numberlist = number.split("；");
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri
								.parse("tel:" + numberlist[0]));
						startActivity(intent);
					} else {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri
								.parse("tel:" + number));
						startActivity(intent);
					}
				} else {
					showToast("非常抱歉，场馆未提供联系电话");
				}
			}
		});
		see_location_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Both coordinates stay null until show runs, so a tap before the data arrives
				// only shows the toast.
				if (latitude != null && longitude != null) {
					Intent i = new Intent();
					// The user's own position comes from the base activity's getLocation as a map
					// whose "longitude" and "latitude" entries are cast to Double.
					Map<String, Object> result = getLocation();
					Double longitudemy = (Double) result.get("longitude");
					Double latitudemy = (Double) result.get("latitude");
			 
					StringBuffer sbs=new StringBuffer();
					// Builds an intent: URI for the Baidu Map app with the user as origin and the
					// venue as destination, each written latitude first (for example
					// latlng:39.9,116.4), in driving mode; a null venue name is replaced by a
					// fixed destination label.
					sbs.append("intent://map/direction?origin=latlng:")
							.append(latitudemy).append(",")
							.append(longitudemy)
							.append("|name:")
							.append("我在这里")
							.append("&destination=latlng:")
							.append(latitude).append(",")
							.append(longitude)
							.append("|name:")
							.append(venuesvo.getVenuesName()==null?"终点":venuesvo.getVenuesName())
							.append("&mode=driving")
							.append("&referer=com.menu|menu#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
					Log.i("111", "9999"+sbs.toString());
					try { 
						// Parsing happens before the install check, so a malformed URI is only
						// printed and neither the app nor the browser is opened.
						Intent intent = Intent.getIntent(sbs.toString());
						// The app route is used only when its package is installed; otherwise the
						// same origin and destination go to the Baidu web direction page, with a
						// region and HTML output added, opened through ACTION_VIEW.
						if ( isInstallByread("com.baidu.BaiduMap")){ 
							startActivity(intent); //启动调用 
							} 
						else{  
							StringBuffer sb=new StringBuffer();
							sb.append("http://api.map.baidu.com/direction?origin=latlng:")
							.append(latitudemy).append(",")
							.append(longitudemy)
							.append("|name:")
							.append("我在这里")
							.append("&destination=latlng:")
							.append(latitude).append(",")
							.append(longitude)
							.append("|name:")
							.append(venuesvo.getVenuesName()==null?"终点":venuesvo.getVenuesName())
							.append("&mode=driving")
							.append("&region=北京")
							.append("&output=html");
							Uri uri = Uri.parse(sb.toString());
							Intent it = new Intent(Intent.ACTION_VIEW,uri); 
							startActivity(it); 
							}  
			        } catch (URISyntaxException e) { 
			        e.printStackTrace(); 
			        }
				} else {
					showToast("该地图暂无详细地址");
				}

			}
		});

	}
	/**
	 * Returns true when the package manager knows the package.
	 */
	private boolean isInstallByread(String packageName) {       
		try {
			// Flag 0 requests no extra package details, because only whether the lookup throws
			// matters.
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops banner playback while the screen is hidden; the next show call starts it again.
		bannerView.bannerStopPlay();
	}

	public void show(CVenuesResult result) {
		venuesvo = result.getVenues();
		longitude = venuesvo.getLongitude();
		latitude = venuesvo.getLatitude();
		cvenues_name.setText(venuesvo.getVenuesName()); // 场馆名称

		cvenues_sport_type.setText(venuesvo.getSportsType());// 运动类型

		// An empty phone is replaced by the placeholder text that the dial button checks for
		// before dialing.
		if (venuesvo.getPhone().equals("")) {
			telephone_number.setText("未知");
		} else {
			telephone_number.setText(venuesvo.getPhone());
		}
		// 套餐列表
		location.setText(venuesvo.getAddress());
		int packageCount = result.getVenuesPackageList().size();
		// With no packages, the list is hidden instead of being given an empty adapter.
		if (packageCount > 0) {
			GroundListDeatilsAdapter adapter = new GroundListDeatilsAdapter(
					this, result.getVenuesPackageList());
			ground_details_list.setAdapter(adapter);
		} else {
			ground_details_list.setVisibility(View.GONE);
		}

		// 场馆图片
		if (!markBannerView) {
			// The first show call loads the pictures and starts playback, or hides the banner when
			// there are none; either way the flag is then set, so later calls skip this setup.
			int PicCount = result.getVenuesPicList().size();
			if (PicCount > 0) {
				bannerView.setPictureList(result.getVenuesPicList());
				bannerView.initView(this);
				bannerView.bannerStartPlay();
			} else {
				bannerView.setVisibility(View.GONE);
			}
			markBannerView = true;
		} else {
			bannerView.bannerStartPlay();
		}
		// 场馆详情
		venues_content.setText(Html.fromHtml(venues_image_two.getVisibility() == View.VISIBLE ? venuesvo.getNotice() : venuesvo.getIntroduce(),
				new URLImageParser(this, venues_content,
						venuesvo.getIntroduce()), null));

	}

	@Override
	public void onClick(View view) {
		// Each tab click swaps which marker image is visible and renders that tab's HTML with a
		// URLImageParser for inline images; before show has stored a venue, only the markers
		// change.
		switch (view.getId()) {
		case R.id.venues_introduce:
			venues_image_two.setVisibility(View.INVISIBLE);
			venues_image_one.setVisibility(View.VISIBLE);
			if (venuesvo != null) {

				venues_content.setText(Html.fromHtml(venuesvo.getIntroduce(),
						new URLImageParser(this, venues_content,
								venuesvo.getIntroduce()), null));

			}
			break;
		case R.id.venues_notice:
			venues_image_two.setVisibility(View.VISIBLE);
			venues_image_one.setVisibility(View.INVISIBLE);
			if (venuesvo != null) {

				venues_content.setText(Html.fromHtml(venuesvo.getNotice(),
						new URLImageParser(this, venues_content,
								venuesvo.getIntroduce()), null));

			}
			break;
		default:
			break;
		}
	}
}
