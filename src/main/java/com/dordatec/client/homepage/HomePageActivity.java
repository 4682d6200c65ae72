/*
 * Serves as the home screen. onCreate registers a broadcast receiver, asks HomePageController for
 * the banner picture list, finds the buttons and, if the launching intent asks for it, requests
 * version data. The controller is given this activity, and showResult, showSuccessResult and
 * showVersionResult accept its results. showResult builds one indicator dot per picture, attaches
 * the gallery adapter and starts galleryUI, a runnable that advances the gallery every 4000 ms
 * through mHandler; onPause, onStop and onDestroy remove it. Button clicks open other screens, and
 * two of them first require a user with a passport.
 */
package com.dordatec.client.homepage;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.OnePageGallery;
import com.dordatec.client.coach.CoachMainActivity;
import com.dordatec.client.datedialog.ActivityBottomGroup;
import com.dordatec.client.dialog.RemindDialog;
import com.dordatec.client.friends.AddFriendsActivity;
import com.dordatec.client.homepage.adapter.GalleryBaseAdapter;
import com.dordatec.client.homepage.controller.HomePageController;
import com.dordatec.client.login.LoginActivity;
import com.dordatec.client.personcenter.PersonCenterMain;
import com.dordatec.client.regist.RegistLoginActivity;
import com.dordatec.client.venues.GroundActivity;
import com.dordatec.client.xg.NotificationService;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.common.CAppVersionResult;
import calrebex.vo.base.common.CDdinfoParam;
import calrebex.vo.base.index.CIndexPicListResult;
import calrebex.vo.base.index.CIndexPicVO;

public class HomePageActivity extends CalreBexBaseActivity implements View.OnClickListener{
	private GalleryBaseAdapter galleryAdapter;
	private LinearLayout gl_main_gallery_index;
	/**
	 * Holds one dot per picture, indexed like pictureResult. showResult sizes it.
	 */
	private ImageView[] galleryIndex;
	private OnePageGallery mGallery;
	private List<CIndexPicVO> pictureResult;
	private Button calrebex_quan,near_friends,person_center_home,my_friends,jiaolian,saishi,changdi;
	private MsgReceiver updateListViewReceiver;
	/**
	 * Holds the last count read from notificationService when the update broadcast arrives.
	 */
	private int allRecorders = 0;
	private NotificationService notificationService;
	/**
	 * Holds the time of the last back press in ms. Starting at 0 means the first press always
	 * counts as more than 2000 ms after the last.
	 */
	private long exitTime = 0;
	private HomePageController controller;
	private RemindDialog ad;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				break;
			case 2:
				break;
			default:
				break;
}
		}};
	private String userAccount;
	/**
	 * Starts as false and stays false unless the intent extra "versionCheck" says otherwise.
	 */
	private Boolean versionCheck = false;
		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		versionCheck = intent.getBooleanExtra("versionCheck",versionCheck);
		userAccount = intent.getStringExtra("userAccount");
		// The receiver is registered here and unregistered in onDestroy, so the two calls must
		// stay paired.
		updateListViewReceiver = new MsgReceiver();
		IntentFilter intentFilter = new IntentFilter(); 
		intentFilter.addAction("com.qq.xgdemo.activity.UPDATE_LISTVIEW"); 
		registerReceiver(updateListViewReceiver, intentFilter);
		super.onCreate(savedInstanceState);
		CalreBexApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_home_page);
		// getDate creates the controller, so it must run before checkVersion, which uses that
		// controller.
		getDate();
		initView();
		if(versionCheck)
			checkVersion();
	}
	
	private void checkVersion() {
		CDdinfoParam param = new CDdinfoParam();
		param.setType("android");
		controller.getVersionDate(param);
	}
	
	/**
	 * Reads this package's versionCode from PackageManager and throws NameNotFoundException if the
	 * package lookup fails.
	 */
	public int getLocalVersionCode(Context ctx)
            throws PackageManager.NameNotFoundException {
        int versionCode = 0;
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(
                ctx.getPackageName(), 0);
        versionCode = packageInfo.versionCode;
        return versionCode;
    }
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean callSuper = false;
		// Handles only ACTION_DOWN of the back key. The first press, or any press more than
		// 2000 ms after the last one, shows a hint and records the time. A press within 2000 ms
		// exits. For example, presses at t=0 and t=1500 exit, while presses at t=0 and t=2500 just
		// show the hint again. Returning true means super never handles back here.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {

				showToast("再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				// The conflict flag is cleared before the app's activities are closed and the
				// process ends with System.exit(0).
				settingInfo.setisConflict(false);
				CalreBexApplication.getInstance().AppExit();
				System.exit(0);
			}
			callSuper = true;
		} else {
			callSuper = super.onKeyDown(keyCode, event);
		}
		return callSuper;
	}
	
	/**
	 * Each call creates a fresh controller, replacing the previous one, and requests the picture
	 * list with an empty CBaseParam.
	 */
	private void getDate(){
		controller = new HomePageController(this);
		controller.getDate(new CBaseParam());
	}

	@Override
	protected void onStop() {
		// Drops any pending galleryUI post so auto-scroll stops while the screen is hidden.
		mHandler.removeCallbacks(galleryUI);
		super.onStop();
	}
	
	
	@Override
	protected void onPause() {
		if(mHandler!=null)
			mHandler.removeCallbacks(galleryUI);
		XGPushManager.onActivityStoped(this);
		super.onPause();
	}
	
	
	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(galleryUI);
		unregisterReceiver(updateListViewReceiver);
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls return this one instead of the
		// launch intent.
		setIntent(intent);
	}
	@Override
	protected void onResume() {
		//查看最后一条消息是什么
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		
		
		// Shows a short toast with the click result only when onActivityStarted returns one.
		if(click!=null)
		Toast.makeText(this, "通知被点击:" + click.toString(),Toast.LENGTH_SHORT).show();
		super.onResume();
		// Listeners are attached on every resume; setting the same listener again just replaces
		// it.
		setOnClick();

	}


	/**
	 * Builds the forced-logout dialog. Cancel only dismisses it, while OK opens LoginActivity and
	 * then dismisses it.
	 */
	private void showRemidDialog() {
		ad = new RemindDialog(HomePageActivity.this);
		ad.setTitle("提示");
		ad.setMessage("账号被异地登陆，您已被迫下线。请重新登陆！！");
		ad.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
		ad.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomePageActivity.this,LoginActivity.class);
				startActivity(intent);
				ad.dismiss();
			}
		});
	}
	/**
	 * Sends a right D-pad key to move the gallery one item, then reposts itself after 4000 ms. One
	 * post therefore keeps scrolling until removeCallbacks runs or mGallery is null.
	 */
	private Runnable galleryUI = new Runnable() {
		@Override
		public void run() {
			if (mGallery != null) {
				mGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
				mHandler.postDelayed(galleryUI, 4000);
			}
		}
	};

	/**
	 * Only looks up the views; click listeners are attached later, in setOnClick from onResume.
	 */
	private void initView() {
		notificationService = NotificationService.getInstance(this);
		calrebex_quan = (Button) findViewById(R.id.calrebex_quan);
		near_friends = (Button) findViewById(R.id.near_friends);
		person_center_home = (Button) findViewById(R.id.person_center_home);
		my_friends = (Button) findViewById(R.id.my_friends);
		jiaolian = (Button) findViewById(R.id.jiaolian);
		saishi = (Button) findViewById(R.id.saishi);
		changdi = (Button) findViewById(R.id.changdi);
		jiaolian = (Button) findViewById(R.id.jiaolian);
		gl_main_gallery_index = (LinearLayout) findViewById(R.id.gl_main_gallery_index);
		mGallery = (OnePageGallery) findViewById(R.id.gl_main);
	}

	
	private void setOnClick() {
		person_center_home.setOnClickListener(this);
		near_friends.setOnClickListener(this);
		changdi.setOnClickListener(this);
		my_friends.setOnClickListener(this);
		calrebex_quan.setOnClickListener(this);
		saishi.setOnClickListener(this);
		jiaolian.setOnClickListener(this);
		
		
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.person_center_home:
			// Opens the personal center only when userInfoResult exists and has a passport.
			// Otherwise it opens the register/login screen.
			if(StaticConstant.userInfoResult != null && StaticConstant.userInfoResult.getPassport() != null){
				intent.setClass(HomePageActivity.this, PersonCenterMain.class);
				startActivity(intent);
			}else{
				intent.setClass(HomePageActivity.this, RegistLoginActivity.class);
				startActivity(intent);
			}
			
			break;
		case R.id.saishi:
			intent.setClass(HomePageActivity.this, ActivityBottomGroup.class);
			// ActivityBottomGroup receives a viewchoose extra: 111 here, 222 for my_friends and 0
			// for calrebex_quan.
			intent.putExtra("viewchoose", 111);
			startActivity(intent);
			break;
		case R.id.my_friends:
			if(StaticConstant.userInfoResult != null && StaticConstant.userInfoResult.getPassport() != null){
				intent.setClass(HomePageActivity.this, ActivityBottomGroup.class);
				intent.putExtra("viewchoose", 222);
				startActivity(intent);
			}else{
				intent.setClass(HomePageActivity.this, RegistLoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.changdi:
			intent.setClass(HomePageActivity.this, GroundActivity.class);
			startActivity(intent);
			break;
		case R.id.jiaolian:
			intent.setClass(HomePageActivity.this, CoachMainActivity.class);
			startActivity(intent);
			break;
		case R.id.calrebex_quan:
			intent.setClass(HomePageActivity.this, ActivityBottomGroup.class);
			intent.putExtra("viewchoose", 0);
			startActivity(intent);
			break;
		case R.id.near_friends:
			intent.setClass(HomePageActivity.this, AddFriendsActivity.class);
			startActivity(intent);
			
			break;
		default:
			break;
		}
	}

	public void showResult(CIndexPicListResult result) {
		// A null picture list gives an empty dot array and adds no dots.
		pictureResult = result.getIndexPic();
		galleryIndex = new ImageView[pictureResult == null ? 0 : pictureResult.size()];
		
		// Each dot is 20x20 with 10-pixel left and right margins, and all dots share one
		// LayoutParams object.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(20,20);
		param.setMargins(10, 0, 10, 0);
		for (int i = 0 ; pictureResult != null && i < pictureResult.size(); i++) {
			galleryIndex[i] = new ImageView(this);
			galleryIndex[i].setLayoutParams(param);
			gl_main_gallery_index.addView(galleryIndex[i]);
		}
		galleryAdapter = new GalleryBaseAdapter(this, pictureResult);
		mGallery.setAdapter(galleryAdapter);
		mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// The position modulo the list size picks the dot. For example, position 7 with 3
				// pictures selects dot 1, which gets radio_check_yes while the others get
				// radio_check_no.
				int selected = position % pictureResult.size();
				for (int i = 0; i < pictureResult.size(); i++) {
					if (selected == i) {
						galleryIndex[i].setBackgroundResource(R.drawable.radio_check_yes);
					}else {
						galleryIndex[i].setBackgroundResource(R.drawable.radio_check_no);
					}
					}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Starts auto-scroll once; after that, galleryUI reposts itself.
		mHandler.post(galleryUI);
	}

	/**
	 * Reloads the picture list by running getDate again.
	 */
	public void showSuccessResult(Object result) {
		getDate();
	}
	
	public class MsgReceiver extends BroadcastReceiver {  
		@Override  
		public void onReceive(Context context, Intent intent) {
			// Only stores the count; nothing else on this screen is refreshed here.
			allRecorders = notificationService.getCount();
		}  

	}

	public void showVersionResult(CAppVersionResult cAppVersionResult) {
		// Stores the version result globally, then compares the local versionCode, as a string,
		// with getAppVersion(). A failed package lookup only prints the stack trace.
		StaticConstant.cAppVersionResult = cAppVersionResult; 
		try {
			String thisversion = String.valueOf(getLocalVersionCode((Context)this));
			if(!thisversion.equals(cAppVersionResult.getAppVersion())){
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}  

}
