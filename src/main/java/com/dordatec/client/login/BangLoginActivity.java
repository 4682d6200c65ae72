/*
 * Lets a user who arrived with an openid and profile extras either bind an existing account or
 * enter at once. The bind button forwards the same four extras to BingdingAccountActivity. The
 * enter button builds a CPassportParam from the openid, the push token, the cached location and
 * the profile, then posts it through EnterImmediateController. When the controller calls
 * showHomePage, the user name, chat id, user id and login time are stored. A background thread
 * then registers and logs the uid into the Easemob chat server, and the screen finishes.
 */
package com.dordatec.client.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.dordatec.client.util.UtilSharedPreferences;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.login.controller.EnterImmediateController;
import com.dordatec.client.regist.RegistLoginActivity;
import com.tencent.android.tpush.XGPushConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import calrebex.vo.base.account.CPassportParam;
import calrebex.vo.base.account.CPassportResult;

@SuppressWarnings("deprecation")
public class BangLoginActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private TextView other_login_remind_word;
	private TextView bang_have_zhanghao;
	private TextView enter_immediately;

	private String openid;
	private String nickname;
	private String gender;
	private Map<String, Object> appLocation;
	/**
	 * Holds 1 once onCreate has run and 2 only after showHomePage. onClick treats 2 as a finished
	 * login and refuses further enter clicks.
	 */
	private int type = 0;
	private String token;
	private String LoginType;
	private String huanXinID;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bang_login);
		// Read once here. ImmediateEnter later takes its latitude and longitude keys from this
		// map.
		appLocation = getLocation();
		// 将此Activity存起来，方便销毁
		CalreBexApplication.getInstance().addActivity(this);
		//获取QQ微信登录界面传来的openid，和其他信息
		Intent intent = getIntent();
		openid = intent.getStringExtra("openid");
		 gender = intent.getStringExtra("QQGENDER");
		nickname = intent.getStringExtra("QQname");
		 LoginType = intent.getStringExtra("LoginType");
		// The device's push token, sent with the login request as xgToken.
		token = XGPushConfig.getToken(this);
		initView();
		type=1;
	}
	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("账号绑定");
		other_login_remind_word = (TextView) findViewById(R.id.other_login_remind_word);
		other_login_remind_word.setText("您好，约战"+123+"用户");
		bang_have_zhanghao = (TextView) findViewById(R.id.bang_have_zhanghao);
		enter_immediately = (TextView) findViewById(R.id.enter_immediately);
		bang_have_zhanghao.setOnClickListener(this);
		enter_immediately.setOnClickListener(this);
		iv_activity_title_left.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		//账号绑定
		case R.id.bang_have_zhanghao:
			intent.setClass(BangLoginActivity.this, BingdingAccountActivity.class);
			intent.putExtra("openid", openid);
			intent.putExtra("QQname", nickname);
			intent.putExtra("QQGENDER", gender);
			intent.putExtra("LoginType", LoginType);
			// Removed through the application's activity registry before the bind screen starts.
			CalreBexApplication.getInstance().finishActivity(this);
			startActivity(intent);
			break;
		//马上进入
		case R.id.enter_immediately:
			if(type==2){
				showToast("正在连接服务器，请勿重复点击");
			}else{
				ImmediateEnter();
			}
			break;
		case R.id.iv_activity_title_left:
			// Opens the registration/login screen without finishing this one.
			intent.setClass(BangLoginActivity.this, RegistLoginActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}
	private void ImmediateEnter() {
		//获取地址位置
		Double latitude = (Double) appLocation.get("latitude");
		Double longitude = (Double) appLocation.get("longitude");
		
		EnterImmediateController enterImmediateController = new EnterImmediateController(this);
		CPassportParam cPassportParam = new CPassportParam();
		cPassportParam.setOpenId(openid);
		cPassportParam.setXgToken(token);
		cPassportParam.setLatitude(latitude);
		cPassportParam.setLongitude(longitude);
		cPassportParam.setQqResGender(gender);
		cPassportParam.setUserName(nickname);
		cPassportParam.setType(this.LoginType);
		enterImmediateController.getDate(cPassportParam);
	}
	public void showHomePage(CPassportResult cPassportResult) {
		// settingInfo comes from the base activity and persists the login details set below.
		settingInfo.setEditUsername((cPassportResult.getPassport().getUsername()));
		// The uid as a string is the chat account id. It is used for both chat registration and
		// chat login.
		huanXinID = String.valueOf(cPassportResult.getPassport().getUid());
		settingInfo.setHuanXinID(huanXinID);
		// 之后的请求带上登录用户的id
		UtilSharedPreferences.getInstance(this).setInt("UserId", cPassportResult.getPassport().getUid());
		StaticConstant.getBaseInfo(this).setUser_id(cPassportResult.getPassport().getUid());
		// The "hh" pattern gives hours 01 to 12 with no AM/PM marker.
		SimpleDateFormat formatter   =   new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");     
		Date curDate   =   new Date(System.currentTimeMillis());//获取当前时间     
		String time   =   formatter.format(curDate);     
		settingInfo.setLoginTime(time);
		// From here on, enter clicks only show the "connecting" toast.
		type=2;
		showToast("登陆成功");
		// The chat calls block, so they run off the UI thread. A failed registration is caught and
		// login is still attempted.
		new Thread(new Runnable() {
			public void run() {
				try {
					//向环信服务器注册用户
					EMChatManager.getInstance().createAccountOnServer(
								huanXinID, "123456");
				} catch (final Exception e) {
					removeProgressDialog();
				}
				LoginIM(cPassportResult);
			}
		}).start();
		// Finishes at once; the chat thread keeps running with its reference to this activity.
		BangLoginActivity.this.finish();
	}

	/**
	 * 调用环信IM登录接口
	 * */
	private void LoginIM(CPassportResult cPassportResult) {
		// 调用SDK登录方法登录聊天服务器
		EMChatManager.getInstance().login(huanXinID, "123456",
				new EMCallBack() {

					@Override
					public void onSuccess() {

						// The SDK callback may arrive off the main thread, so the dialog is
						// removed through runOnUiThread.
						runOnUiThread(new Runnable() {
							public void run() {
								removeProgressDialog();
							}
						});
					}

					@Override
					public void onProgress(int progress, String status) {
					}

					@Override
					public void onError(int code, final String message) {
					}
				});
	}

}
