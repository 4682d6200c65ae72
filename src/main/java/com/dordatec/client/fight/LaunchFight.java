/*
 * Lets the user create a new fight or edit an existing one in one form, switching on the static
 * type flag (1 means edit, with the existing record read from the launching intent). Pickers for
 * sport, city, friends and picture come back through onActivityResult, which stores their values
 * in fields. The picture is saved to a local file, cropped, then uploaded on a background thread
 * that sets path and url. The title-bar button then checks the form and hands a CPlayApplyParam to
 * LaunchFliController, with isUpLoad blocking submits while an upload runs.
 */
package com.dordatec.client.fight;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.HorizontalListView;
import com.dordatec.client.datedialog.ActivityBottomGroup;
import com.dordatec.client.dialog.DateTimePickerDialog;
import com.dordatec.client.fight.adapter.LaunchColorsAdapter;
import com.dordatec.client.fight.adapter.LaunchFriendsAdapter;
import com.dordatec.client.fight.controllrt.LaunchFliController;
import com.dordatec.client.fight.dialog.CamperPop;
import com.dordatec.client.personcenter.CameraActivity;
import com.dordatec.client.personcenter.SportTypeDialogActivity;
import com.dordatec.client.util.ImageLoader;
import com.dordatec.client.util.StrUtil;
import com.dordatec.client.util.UtilFileManage;
import com.dordatec.client.util.UtilGsonTransform;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.common.CRegionVO;
import calrebex.vo.base.friend.CFriendVO;
import calrebex.vo.base.play.CPlayApplyParam;
import calrebex.vo.base.play.CPlayApplyVO;
import calrebex.vo.base.play.CPlayCityVO;
import calrebex.vo.base.useInfo.CUserInfoResult;

/**
 * 发起约战页面
 *
 */
public class LaunchFight extends CalreBexBaseActivity implements View.OnClickListener {
	/**
	 * Venue text shared as a static: onResume shows it whenever it is non-null, and both the back
	 * button and onDestroy reset it to null.
	 */
	public static String address = null;
	private TextView flight_location;
	private ImageView flight_image;
	private RelativeLayout flight_location_layout; // 条目

	/**
	 * Static, so it must be set before this activity starts; onCreate and initView read it once to
	 * pick edit (1) or create mode.
	 */
	public static int type = 0; // 区分发起约战还是修改约战
	// 点击改变约战类型布局
	private RelativeLayout launch_sport_type;
	private TextView tvLaunch_sport_text;
	// 约战宣言及标题布局
	private RelativeLayout rlCalreBexXuanYan, rlXuanChuan;
	private EditText etCalreBexXuanYan, etBt;
	private ImageView imgCalreBexXuanYanEm;

	private HorizontalListView lvColor; // 衣服颜色列表
	private RelativeLayout rlCalrebexClothes;
	private LaunchColorsAdapter adapter;
	private RelativeLayout rlXuanyan;
    private ImageView imgColorsShow, imgClothesColor;
	private int[] colors;
	private ImageView red_camer;

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private TextView tv_activity_title_right;

	/**
	 * Venue coordinates, static like address; launchFlight sends them as given, and updateFlight
	 * sends them only when address is non-null.
	 */
	public static double jingdu; // 经度
	public static double weidu; // 纬度
	/**
	 * Friends list read on every onResume to rebuild the friend strip, so entries added to it
	 * while another screen is open appear on return.
	 */
	public static List<CFriendVO> checkfriend = new ArrayList<CFriendVO>();
	private ContentResolver resolver;
	private Bitmap cameraBitmap;

	private HorizontalListView friendHLV;
	private LaunchFriendsAdapter friendsAdapter;

	private RelativeLayout person_location_layout; // 条目
	private TextView tvPerson_location;
	private RelativeLayout launch_start_time;
	private TextView time_text;
	private SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private EditText tvPeopleLimit;
	private RelativeLayout invite_friends_layout;
	private EditText fight_time_much; // 时间

	private EditText saizhi_edit;
	private EditText fee_fight; // 费用
	private String cityName;
	private CRegionVO cityRegionVO;
	private CRegionVO xianRegionVO;
	private String cityCode;

	private String city;
	private EditText fight_phone_number; // 手机号码

	private LaunchFliController controller;

	/**
	 * Target of the last crop request; request code 3 reads the cropped picture back from here
	 * because the crop is started with return-data false.
	 */
	private Uri imageuri;
	private Date date;

	private CDdinfoVO cDdinfoVO;
	private CPlayApplyVO cPlayApplyVO;

	private CPlayCityVO cPlayCityVO;
	private String yearmothDay;
	private PoiInfo poiInfo;

	/**
	 * A failed upload is shown to the user and puts the form back to no new picture, so a submit
	 * asks for one again.
	 */
	Runnable uploadRun = new Runnable() {

		@Override
		public void run() {
			try {
				uploadFile();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!isUpLoad) {
				path = null;
				url = null;
				isUpLoad = true;
				runOnUiThread(new Runnable() {
					public void run() {
						showToast("宣传图片上传失败，请重试！");
					}
				});
			}
		}

	};
	private String path;
	private String url;
	private Bundle bundle;
	/**
	 * Volatile because the upload thread writes it and the UI thread reads it; true means no
	 * upload is running, false makes both submit paths show the wait toast.
	 */
	private volatile boolean isUpLoad = true;
	private byte[] mContent;
	private ImageLoader imageLoaderone = ImageLoader.getInstance();
	/**
	 * Index into colors for the chosen shirt, or -1 for none; the same index is sent as the color
	 * and decoded back in showSelfFightInfo.
	 */
	private int color = -1;
	/**
	 * Friend id string returned by the invite screen; it is put into the request only when
	 * non-null.
	 */
	private String addFriendsId;

	/**
	 * Shared by both text watchers, so they hold the cursor of whichever field changed last.
	 */
	protected int editStart;
	protected int editEnd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch_flight);

		//如果是修改
		if (type == 1) {
			// Read before initView runs, because initView fills the form from cPlayApplyVO only
			// when it is non-null.
			cPlayApplyVO = (CPlayApplyVO) this.getIntent().getBundleExtra("bundle")
					.getSerializable("playApply");
		}

		CalreBexApplication.getInstance().addActivity(this);
		initView();
		resolver = this.getContentResolver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (address != null) {
			flight_location.setText(address);
		}
		// 刷新ListView
		friendHLV.setVisibility(View.VISIBLE);
		// A new adapter is made each time, so the strip always reflects the current contents of
		// checkfriend.
		friendsAdapter = new LaunchFriendsAdapter(this, checkfriend);
		friendHLV.setAdapter(friendsAdapter);
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	// 每次回到发起约战页面时都清空上次发布时相关信息
	@Override
	protected void onDestroy() {
		// Clearing the static address keeps the next instance from showing a stale venue.
		flight_location.setText("");
		address = null;
		super.onDestroy();
	}

	// 控件初始化
	@SuppressLint("ResourceAsColor")
	private void initView() {
		/* 时间加3小时 */
		date = new Date(System.currentTimeMillis() + 10800000L);
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("发起约战");

		// Button text is later used by onClick to choose between updateFlight and launchFlight.
		if (type == 1) {
			 tv_activity_title_right.setText("修改");
		}else{
            tv_activity_title_right.setText("发布");
        }

		iv_activity_title_left.setOnClickListener(this);

		launch_sport_type = (RelativeLayout) findViewById(R.id.launch_sport_type);
		tvLaunch_sport_text = (TextView) findViewById(R.id.launch_sport_text_canshu);

		// 约战宣言布局
		etCalreBexXuanYan = (EditText) findViewById(R.id.yuezhanxuanyan_et);
		rlCalreBexXuanYan = (RelativeLayout) findViewById(R.id.yuezhanxuanyan_write);
		imgCalreBexXuanYanEm = (ImageView) findViewById(R.id.yuezhanxuanyan_img);

		rlXuanyan = (RelativeLayout) findViewById(R.id.xuanyan_rl);
		etBt = (EditText) findViewById(R.id.calrebex_baioti_et);

		listenerTextCount(etBt, 20);
		listenerTextCount(etCalreBexXuanYan, 140);

		// The hint gets a 16-pixel span (dip is false), so its size is set apart from the text
		// size.
		SpannableString ss = new SpannableString("好的标题更容易吸引大波战士响应（20字以内）");
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, false);
		ss.setSpan(ass, 0, ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		etBt.setHintTextColor(R.color.cc6c6c6);
		etBt.setHint(new SpannedString(ss));

		lvColor = (HorizontalListView) findViewById(R.id.colors_lis);

		rlCalrebexClothes = (RelativeLayout) findViewById(R.id.calrebex_yifu);


		imgColorsShow = (ImageView)findViewById(R.id.clothes_colors_show);
		//约战服饰颜色
		imgClothesColor = (ImageView) findViewById(R.id.qiuyi_color_img);


		// Order matters: a position in this array is the color index stored in color and sent to
		// the server, and showSelfFightInfo maps "0" to "9" back in the same order.
		colors = new int[] { R.drawable.clothes_black,
				R.drawable.clothes_gray, R.drawable.clothes_white,
				R.drawable.clothes_red, R.drawable.clothes_orange,
				R.drawable.clothes_yellow, R.drawable.clothes_green,
				R.drawable.clothes_mazarine, R.drawable.clothes_blue,
				R.drawable.clothes_violet };

		adapter = new LaunchColorsAdapter(this, colors);
		lvColor.setAdapter(adapter);

		launch_start_time = (RelativeLayout) findViewById(R.id.launch_start_time);
		time_text = (TextView) findViewById(R.id.time_text);
		tvPeopleLimit = (EditText) findViewById(R.id.people_limit_et);
		// date starts 10,800,000 ms (three hours) ahead of now, so an unchanged time passes
		// launchFlight's two-hour check if the form is sent within the next hour.
		time_text.setText(sdf.format(date));

		fight_time_much = (EditText) findViewById(R.id.fight_time_much); // 时长
		fee_fight = (EditText) findViewById(R.id.fee_fight); // 费用
		saizhi_edit = (EditText) findViewById(R.id.saizhi_edit); // 赛制
		fight_phone_number = (EditText) findViewById(R.id.fight_phone_number); // 电话号码
		flight_location = (TextView) findViewById(R.id.flight_location_tv);
		flight_image = (ImageView) findViewById(R.id.flight_image);

		rlXuanChuan = (RelativeLayout) findViewById(R.id.flight_xuanchuan_rl); // 添加宣传图片布局
		red_camer = (ImageView) findViewById(R.id.red_camer);

		tvPerson_location = (TextView) findViewById(R.id.person_location_tv);
		person_location_layout = (RelativeLayout) findViewById(R.id.person_location_layout);
		flight_location_layout = (RelativeLayout) findViewById(R.id.flight_location_layout);

		invite_friends_layout = (RelativeLayout) findViewById(R.id.invite_friends_layout);

		friendHLV = (HorizontalListView) findViewById(R.id.launch_friend_list);

		flight_image.setOnClickListener(this);
		launch_sport_type.setOnClickListener(this);
		person_location_layout.setOnClickListener(this);
		red_camer.setOnClickListener(this);
		launch_start_time.setOnClickListener(this);
		invite_friends_layout.setOnClickListener(this);
		flight_location_layout.setOnClickListener(this);

		tv_activity_title_right.setOnClickListener(this);

		imgColorsShow.setOnClickListener(this);
		rlCalrebexClothes.setOnClickListener(this);
		rlXuanChuan.setOnClickListener(this);
		imgClothesColor.setOnClickListener(this);

		lvColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long arg3) {
				// Tapping a swatch both shows it and records its index; e.g. tapping position 3
				// shows clothes_red and sets color to 3.
				imgClothesColor.setImageResource(colors[pos]);
				color = pos;
			}
		});

		// Edit mode overwrites the defaults set above, including the title and the three-hour
		// start time.
		if (cPlayApplyVO != null) {
			showSelfFightInfo();
		}

	}

	/**
	 * Adds a watcher that caps editText at num characters: on overflow it shows a toast and
	 * removes the characters from one before the cursor start up to the cursor end.
	 */
	private void listenerTextCount(final EditText editText, final int num){
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				/** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */

				editStart = editText.getSelectionStart();
				editEnd = editText.getSelectionEnd();
				// With num 20, typing a 21st character at the end gives editStart = editEnd = 21,
				// so delete(20, 21) removes that character.
				if (editText.getText().toString().length() > num) {
					showToast("你输入的字数已经超过了限制！");
					s.delete(editStart - 1, editEnd);
					int tempSelection = editStart;
					// setText fires this watcher again, but the text is then within the limit, so
					// the nested call changes nothing; the saved cursor is restored afterwards.
					editText.setText(s);
					editText.setSelection(tempSelection);
				}
			}
		});
	}

	/**
	 * Fills the form from cPlayApplyVO in edit mode; sport text and declaration are set only when
	 * non-null, the other fields are set as given.
	 */
	private void showSelfFightInfo() {
		tv_activity_title.setText("修改约战");


		if (cPlayApplyVO.getSportsTypeMeaning() != null) {
			tvLaunch_sport_text.setText(cPlayApplyVO.getSportsTypeMeaning());
		}

		if (cPlayApplyVO.getIntroduce() != null) {
			etCalreBexXuanYan.setText(cPlayApplyVO.getIntroduce());
		}

		etBt.setText(cPlayApplyVO.getTitle());

		time_text.setText(cPlayApplyVO.getPlayTime());
		tvPeopleLimit.setText(cPlayApplyVO.getApplyLimit());
		fight_time_much.setText(cPlayApplyVO.getRemarksTime());

		fee_fight.setText(cPlayApplyVO.getRemarksFee());
		saizhi_edit.setText(cPlayApplyVO.getRemarksType());
		fight_phone_number.setText(cPlayApplyVO.getMobile());
		flight_location.setText(cPlayApplyVO.getVenuesName());
		tvPerson_location.setText(cPlayApplyVO.getCityMeaning());
		// Picture path from the record is joined to the file server base address.
		imageLoader.displayImage(AppData.URL_FILE_ADDRESS + cPlayApplyVO.getPath(),
				flight_image, getCompetitionOptions());


		// A null or empty color leaves the shirt image unchanged, as does any value outside "0" to
		// "9".
		if(cPlayApplyVO.getColor()!=null&& !cPlayApplyVO.getColor().equals("")){
			if (cPlayApplyVO.getColor().equals("0")) {
				imgClothesColor.setBackgroundResource(R.drawable.clothes_black);
			} else if (cPlayApplyVO.getColor().equals("1")) {
				imgClothesColor.setBackgroundResource(R.drawable.clothes_gray);
			} else if (cPlayApplyVO.getColor().equals("2")) {
				imgClothesColor.setBackgroundResource(R.drawable.clothes_white);
			} else if (cPlayApplyVO.getColor().equals("3")) {
				imgClothesColor.setBackgroundResource(R.drawable.clothes_red);
			} else if (cPlayApplyVO.getColor().equals("4")) {
				imgClothesColor.setBackgroundResource(R.drawable.clothes_orange);
			} else if (cPlayApplyVO.getColor().equals("5")) {
				imgClothesColor.setBackgroundResource(R.drawable.clothes_yellow);
			} else if (cPlayApplyVO.getColor().equals("6")) {
				imgClothesColor.setBackgroundResource(R.drawable.clothes_green);
			} else if (cPlayApplyVO.getColor().equals("7")) {
				imgClothesColor.setBackgroundResource(R.drawable.clothes_mazarine);
			} else if (cPlayApplyVO.getColor().equals("8")) {
				imgClothesColor.setBackgroundResource(R.drawable.clothes_blue);
			} else if (cPlayApplyVO.getColor().equals("9")) {
				imgClothesColor.setBackgroundResource(R.drawable.clothes_violet);
			}
		}
	}

	// 设置点击监听
	@SuppressLint({"ResourceAsColor","NewApi"})
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// 选择发起约战类型布局
		case R.id.launch_sport_type:
			// Sets the static selector type before starting the dialog; its choice comes back with
			// result code 5 in onActivityResult.
			intent.setClass(this, SportTypeDialogActivity.class);
			SportTypeDialogActivity.setType = 3;
			startActivityForResult(intent, 0);
			break;

		// 选择时间
		case R.id.launch_start_time:
			// The picker opens at the current time, and its callback goes through getStringDate,
			// which also updates date for the two-hour check.
			DateTimePickerDialog dialog = new DateTimePickerDialog(this,
					System.currentTimeMillis());
			dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {

				@Override
				public void OnDateTimeSet(AlertDialog dialog, long date) {
					time_text.setText(getStringDate(date));
				}
			});
			dialog.show();
			break;

		// 选择约战服颜色
		case R.id.calrebex_yifu:
			lvColor.setVisibility(View.VISIBLE);
			break;

		case R.id.qiuyi_color_img:
			// Clears the chosen shirt; launchFlight then asks for a color again, while
			// updateFlight falls back to the color stored in the record.
			imgClothesColor.setImageResource(0);
			color = -1;
			break;
		// 选择个人位置
		case R.id.person_location_layout:
			// City choice returns with result code 3, which onActivityResult handles before any
			// request-code check.
			intent.setClass(this, FightCitySearchActivity.class);
			FightCitySearchActivity.setType = 3;
			startActivityForResult(intent, 3);
			break;

		// 选择约战地点布局
		case R.id.flight_location_layout:
			// city is set only after a city pick returns (or a launch attempt), so the map cannot
			// open without a city to search in.
			if (city == null) {
				showToast("选择地点您发起约战的城市");
			} else {
				// Starting point for the map comes from getLocation as boxed Double values under
				// the keys latitude and longitude.
				Map<String, Object> map = getLocation();
				latitude = (Double) map.get("latitude");
				longitude = (Double) map.get("longitude");
				intent.setClass(this, MapSSActivity.class);
				intent.putExtra("latitude", latitude);
				intent.putExtra("longitude", longitude);
				intent.putExtra("city", city);
				intent.putExtra("cityCode", cityCode);
				startActivity(intent);
			}
			break;

		// 选择宣传图片布局
		case R.id.flight_xuanchuan_rl:
		case R.id.flight_image:
			// Both the picture area and the picture itself open the same popup, anchored on the
			// camera icon.
			CamperPop camperPop = new CamperPop(LaunchFight.this);
			camperPop.showPopupWindow(red_camer);
			break;

		// 邀请好友布局
		case R.id.invite_friends_layout:
			// activityNum 2 tells the invite screen which caller it serves; its result comes back
			// with result code 2.
			intent.setClass(this, InviteFriendsActivity.class);
			intent.putExtra("activityNum", 2);
			startActivityForResult(intent, 2);
			break;

		// 返回
		case R.id.iv_activity_title_left:
			// Clears the shared venue before the application closes this activity.
			address = null;
			CalreBexApplication.getInstance().finishActivity();
			break;

		// 根据按钮文字判断发起约战还是修改约战
		case R.id.tv_activity_title_right:
			// Mode is taken from the button text that initView set from type.
			if(tv_activity_title_right.getText().equals("修改")){
				updateFlight();
			}else{
				launchFlight();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends an edit of cPlayApplyVO; it checks only that no upload is running and does no other
	 * validation.
	 */
	private void updateFlight(){

		CPlayApplyParam param = new CPlayApplyParam();
		controller = new LaunchFliController(this);

		// For city, city name, sport and venue, the new choice is used when the user made one,
		// otherwise the value from the record is kept.
		if (isUpLoad == false) {
			showToast("正上传您的宣传图片，请稍微等候下。。。");
		} else {

			//update
			if(cityCode ==null ){
				param.setCity(cPlayApplyVO.getCity());
			}else{
				param.setCity(cityCode);
			}
			if(city == null){
				param.setCityMeaning(cPlayApplyVO.getCityMeaning());
			}else{
				param.setCityMeaning(city);
			}

			param.setApplyLimit(tvPeopleLimit.getText().toString().trim());
			param.setTitle(etBt.getText().toString().trim());
			param.setUid(StaticConstant.userInfoResult.getPassport().getUid());

			//update
			if(cDdinfoVO == null){
				param.setSportsType(cPlayApplyVO.getSportsType());
				param.setSportsTypeMeaning(cPlayApplyVO.getSportsTypeMeaning());
			}else{
				param.setSportsType(cDdinfoVO.getSysCode());
				param.setSportsTypeMeaning(cDdinfoVO.getSysName());
			}

			param.setUsername(StaticConstant.userInfoResult.getPassport()
					.getUsernameY());
			param.setIntroduce(etCalreBexXuanYan.getText().toString().trim());
			param.setPlayTime(time_text.getText().toString().trim());
			param.setRemarksTime(fight_time_much.getText().toString().trim());
			param.setRemarksFee(fee_fight.getText().toString().trim());
			param.setMobile(fight_phone_number.getText().toString().trim());
			param.setVenuesName(address == null ? cPlayApplyVO.getVenuesName() : address);
			// path and url stay null unless a new picture finished uploading, since a failed
			// upload resets them to null.
			param.setPath(path);
			param.setUrl(url);
			param.setPlayType("YZFS_0001");
			param.setRemarksType(saizhi_edit.getText().toString().trim());
			param.setCreatetime(new Date());
			param.setCreateuser(StaticConstant.userInfoResult.getPassport().getUsernameY());
			param.setLmodifytime(new Date());
			param.setLmodifyuser(StaticConstant.userInfoResult.getPassport()
					.getUsernameY());
			// A place picked on the map (address set) moves the play there.
			param.setLongitude(String.valueOf(address == null ? cPlayApplyVO.getLongitude() : (Double) jingdu));
			param.setLatitude(String.valueOf(address == null ? cPlayApplyVO.getLatitude() : (Double) weidu));
			if (addFriendsId != null) {
				param.setFriendIdStr(addFriendsId);
			}
			//update
			param.setId(cPlayApplyVO.getId());
			// Order of fallback: a newly chosen color, else the stored color parsed as an integer,
			// else no color at all.
			if(color!=-1){
				param.setColor(color);
			}else{
				if(cPlayApplyVO.getColor() != null){
					param.setColor(Integer.valueOf(cPlayApplyVO.getColor()));
				}
			}

			// Record id set above makes this an update of the existing fight.
			controller.getUpdate(param);
		}
	}


	/**
	 * This also overwrites this.date, which launchFlight uses for the two-hour check. The text it
	 * returns has seconds, as the initial text has.
	 */
	public String getStringDate(Long date) {
		this.date = new Date(date.longValue());
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return formatter.format(date);
	}

	/**
	 * Checks the form in a fixed order and shows the first problem as a toast; only when every
	 * check passes does it build the request and call controller.getDate.
	 */
	private void launchFlight() {
		String saizhi = saizhi_edit.getText().toString().trim();
        String xuanyanText = etCalreBexXuanYan.getText().toString();
        saizhi.length();
        String detailLocation = flight_location.getText().toString().trim();
		// city is read back from the shown text here, so the later null check on city does not
		// depend on a city pick having returned.
		city = tvPerson_location.getText().toString().trim();
		String sportText = tvLaunch_sport_text.getText().toString();
		String launchTime = time_text.getText().toString();
		getTimeInterval(launchTime);
		Date newDate = new Date(System.currentTimeMillis());
		// Milliseconds from now to the chosen start; the check divides it down to whole hours, so
		// 7,199,999 ms gives 1 and is rejected while 7,200,000 ms gives 2 and passes.
		long diff = date.getTime() - newDate.getTime();

		// The picture checks come late: while an upload runs, path and url are "" rather than
		// null, so the picture check passes and the isUpLoad check shows the wait toast.
		if (sportText.equals("")) {
			showToast("请选择你得运动类型");
		} else if(etBt.getText().toString().trim().equals("")){
			showToast("请输入你的约战标题");
		}else if(xuanyanText.equals("")){
			showToast("请输入你的约战宣言");
		}else if (diff / 1000 / 60 / 60 < 2) {
			showToast("开始时间必须在2小时之后");
		}else if(tvPeopleLimit.getText().toString().length()>20){
			showToast("文本字数需应在20以内");
		} else if (fight_time_much.getText().toString().trim().equals("")) {
			showToast("请输入时长");
		}else if(fee_fight.getText().toString().trim().equals("")){
			showToast("请输入费用");
		} else if (fight_phone_number.getText().toString().trim().equals("")) {
			showToast("请输入你的联系方式");
		} else if (!StrUtil.isMobileNo(fight_phone_number.getText().toString().trim())) {
			showToast("请输入正确得手机格式");
		} else if (color == -1) {
			showToast("请选择你的衣服颜色");
		} else if (tvPerson_location.getText().toString().equals("")) {
			showToast("请选择你的约战地点");
		} else if (detailLocation.equals("")) {
			showToast("请选择你的详细地址信息");
		} else if (path == null && url == null) {
			showToast("请选择你的宣传图片");
		} else if (isUpLoad == false) {
			showToast("正上传您的宣传图片，请稍微等候下。。。");
		} else if (city == null) {
			showToast("请选择你的约战地点");
		} else {

			CPlayApplyParam param = new CPlayApplyParam();
			controller = new LaunchFliController(this);

			// String.valueOf turns the city code into text, the form the request expects for the
			// city field.
			param.setCity(String.valueOf(cityCode));
			param.setCityMeaning(city);
			param.setColor(color);
			param.setApplyLimit(tvPeopleLimit.getText().toString());
			param.setTitle(etBt.getText().toString().trim());
			param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
			// cDdinfoVO is set only by a sport pick that returns with result code 5.
			param.setSportsType(cDdinfoVO.getSysCode());
			param.setSportsTypeMeaning(cDdinfoVO.getSysName());
			param.setUsername(StaticConstant.userInfoResult.getPassport()
					.getUsernameY());
			param.setIntroduce(etCalreBexXuanYan.getText().toString().trim());
			param.setPlayTime(time_text.getText().toString().trim());
			param.setRemarksTime(fight_time_much.getText().toString().trim());
			param.setRemarksFee(fee_fight.getText().toString().trim());
			param.setMobile(fight_phone_number.getText().toString().trim());
			param.setVenuesName(address);
			param.setPath(path);
			param.setUrl(url);
			param.setPlayType("YZFS_0001");
			param.setRemarksType(saizhi_edit.getText().toString().trim());
			param.setCreatetime(new Date());
			param.setCreateuser(StaticConstant.userInfoResult.getPassport().getUsernameY());
			param.setLmodifytime(new Date());
			param.setLmodifyuser(StaticConstant.userInfoResult.getPassport()
					.getUsernameY());
			// Coordinates come from the static fields, which are zeroed whenever the same city is
			// picked again.
			param.setLongitude(String.valueOf(jingdu));
			param.setLatitude(String.valueOf(weidu));
			if (addFriendsId != null) {
				param.setFriendIdStr(addFriendsId);
			}

			controller.getDate(param);

		}
	}

	/**
	 * Custom pickers are told apart by result code and image steps by request code; the custom
	 * codes 2 to 5 differ from RESULT_OK (-1), so the second switch sees only camera, gallery and
	 * crop returns.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Bundle bundle;
		// Switching on resultCode is needed because the city search and the crop both use request
		// code 3.
		switch (resultCode) {
		// 邀请好友结果
		case 2:
			addFriendsId = data.getStringExtra("addFriends");
			break;
		// 起点城市选择
		case 3:
			Bundle citybundle = data.getExtras();
				city = (String) citybundle
						.getSerializable("cityName");
				cityCode = citybundle.getString("Code");

				// Choosing the city already shown clears the venue address and coordinates, so a
				// venue has to be picked again.
				if (tvPerson_location.getText().toString().equals(city)) {
					address = "";
					jingdu = 0.0;
					weidu = 0.0;
				}
				tvPerson_location.setText(city);
				break;

			// Same as result 3 but without the venue reset.
			case 4:
				bundle = data.getExtras();
				city = (String) bundle
						.getSerializable("cityName");
				cityCode = bundle.getString("Code");
				tvPerson_location.setText(city);
			break;

		case 5:
			// 获取运动类型
			cDdinfoVO = (CDdinfoVO) data.getExtras().getSerializable(
					"LaunchSport");
			// A null sport leaves the shown sport text as it was.
			if (cDdinfoVO != null) {
				tvLaunch_sport_text.setText(cDdinfoVO.getSysName());
			}
			break;
		}

		// 判断照相还是相册返回的数据
		if (resultCode == RESULT_OK) {
			// Request 1 is handled as a gallery pick, 2 as a camera shot and 3 as the finished
			// crop.
			switch (requestCode) {
			case 1:
				if (data != null) {
					// The folder is made if missing, and any old picture file is deleted before
					// the new one is written.
					File mFile = new File(AppData.flightImageFile);
					// 创建该文件夹
					if (!mFile.exists()) {
						mFile.mkdirs();
					}

					File f = new File(AppData.flightImagePath);
					if(f.exists()){
						f.delete();
					}

					// A picture that cannot be decoded stops here with a toast, so no crop starts.
					Bitmap bm =decodeUriAsBitmap(data.getData());
					if (bm == null) {
						showToast("图片选择异常，请选择图库中的图片！");
						break;
					}
					FileOutputStream out = null;
					try {
						out = new FileOutputStream(AppData.flightImagePath);
						bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
						out.flush();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (out != null) {
							try {
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					// The crop reads and writes this same file, so the cropped result replaces the
					// saved copy.
					startPhotoZoom((Uri.fromFile(f)));
				}
				break;
			case 2:
				// Camera output is read from the file named by CameraActivity.filename under
				// external storage and goes straight to cropping.
				File temp = new File(Environment.getExternalStorageDirectory()
						+ CameraActivity.filename);
				startPhotoZoom(Uri.fromFile(temp)); // 剪切照相返回的图片
				break;
			case 3:
				// imageuri holds the crop output, set by startPhotoZoom.
				if (imageuri != null) {
					setPicToView(imageuri);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Starts a square crop of uri whose output overwrites uri itself, and records uri in imageuri
	 * for the request-code-3 return.
	 */
	public void startPhotoZoom(Uri uri) {
		imageuri = uri;
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/png*");
		intent.putExtra("crop", true);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// Output is scaled to 204 by 204 pixels; aspect 1:1 keeps the crop box square.
		intent.putExtra("outputX", 204);
		intent.putExtra("outputY", 204);
		// With return-data false the crop returns no bitmap, so the result is decoded from the
		// file at uri.
		intent.putExtra("return-data", false);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		this.startActivityForResult(intent, 3);
	}

	/**
	 * Decodes the cropped picture, writes it as JPEG at quality 100 to the picture path, shows it
	 * and starts the upload thread.
	 */
	private void setPicToView(Uri imagUri) {

		if (imagUri != null) {
			cameraBitmap = decodeUriAsBitmap(imagUri);
		}
		try {
			// A null decode ends here with a toast, leaving the previous picture and upload state
			// as they were.
			if (cameraBitmap == null) {
				showToast("图片选择异常，请选择图库中的图片！");
				return;
			}
		} catch (Exception e) {
			if (cameraBitmap == null) {
				showToast("图片选择异常，请选择图库中的图片！");
				return;
			}
		}

		// Without mounted external storage nothing is written, shown or uploaded.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			File mFile = new File(AppData.flightImageFile);
			// 创建该文件夹
			if (!mFile.exists()) {
				mFile.mkdirs();
			}

			File f = new File(AppData.flightImagePath);
			if(f.exists()){
				f.delete();
			}

			FileOutputStream out = null;
			try {
				out = new FileOutputStream(AppData.flightImagePath);
				cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				// 关闭流
				try {
					if (out != null) {
						out.flush();
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				// This runs in finally, so the picture is shown and uploadRun starts even when
				// opening the file failed.
				Bitmap bt = BitmapFactory.decodeFile(f.getAbsolutePath());
				flight_image.setVisibility(View.VISIBLE);
				flight_image.setImageBitmap(bt);
				//显示图片

				new Thread(uploadRun).start();
			}

		}
	}
	/**
	 * Goes through the resolver set in onCreate, so it is used only after onCreate has finished.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri){
		return UtilFileManage.decodeUri(resolver, uri);
	}

	/**
	 * 通过POST方式向上传地址发送一个MultiPart类型的数据请求，上传宣传图片
	 */
	@SuppressLint("NewApi")
	private String uploadFile() throws ClientProtocolException, Exception {
		// Set before the request so both submit paths wait while the upload runs. Only a 200
		// response with every key present sets it back to true here; after a thrown exception or
		// any other status, uploadRun resets the form.
		isUpLoad = false;
		// Empty strings let launchFlight's picture check pass while the upload is still running.
		path = "";
		url = "";

		HttpPost httpPost = new HttpPost(
				StaticConstant.UrlMap
						.get("SDS_COMMON_IMG_UPLOAD"));
		MultipartEntity mutliEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);

		// 添加参数
		Map<String, String> map = new HashMap<String, String>();
		// Two text parts go with the file: the base parameters as JSON and the upload type PLAY.
		map.put("param", UtilGsonTransform.toJSON((new CBaseParam(StaticConstant.getBaseInfo(this)))));
		map.put("type", "PLAY");

		if (map != null && !map.isEmpty()) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				mutliEntity.addPart(entry.getKey(), new StringBody(entry
						.getValue()));
			}
		}

		// The file part is added only when this file exists; otherwise the request is sent with
		// the text parts alone.
		File file = new File(AppData.path + "flight/" + "flight.jpg");

		if (file != null && file.exists()) {
			mutliEntity.addPart("file", new FileBody(file));
		}

		HttpClient httpClient = new DefaultHttpClient();
		try {

		httpPost.setEntity(mutliEntity);
		HttpResponse httpResponse = httpClient.execute(httpPost);

		int statesCode = httpResponse.getStatusLine().getStatusCode();

		StringBuffer stb = new StringBuffer();

		// On 200 the body is parsed as JSON; the statusCode and statusCodeInfo lookups throw if
		// those keys are missing, which ends the upload as failed.
		if (statesCode == 200) {

			String results = changeInputStream2String(httpResponse.getEntity().getContent());
			JSONObject jsonObject = new JSONObject(results);
			jsonObject.get("statusCode").toString();
			jsonObject.get("statusCodeInfo").toString();
			url = jsonObject.get("url").toString();
			path = jsonObject.get("path").toString();

			Log.v("mc", "上传图片返回值" + results);
			// The raw response is also written under AppData.filePath, in a file named after the
			// CUserInfoResult class.
			UtilFileManage.writeSDData(AppData.filePath, CUserInfoResult.class.getName(),
					results);

			isUpLoad = true;

		}

		// 释放资源
		httpPost.abort();

		return stb.toString();
		} finally {
			// Runs on every outcome, closing the client's connections even when execute or the
			// JSON parsing throws.
			httpClient.getConnectionManager().shutdown();
		}

	}

	/**
	 * Reads the stream to its end into memory and closes it; a read error is printed and the bytes
	 * read so far are returned.
	 */
	private static String changeInputStream2String(
			InputStream inputStream) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int len = 0;

		try {
			// A 12,288-byte buffer (3 * 1024 * 4) per read.
			byte[] data = new byte[3 * 1024 * 4];

			while ((len = inputStream.read(data)) != -1) {
				byteArrayOutputStream.write(data, 0, len);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Bytes are decoded with the platform default charset.
		return new String(byteArrayOutputStream.toByteArray());
	}

	/**
	 * Opens the bottom tab group on its first view (viewchoose 0) after setting
	 * FightMainActivity's static refresh flag.
	 */
	public void showSwitchActivity() {

		Intent intent = new Intent(LaunchFight.this, ActivityBottomGroup.class);
		intent.putExtra("viewchoose", 0);
		FightMainActivity.isRefresh = true;
		startActivity(intent);

	}

}
