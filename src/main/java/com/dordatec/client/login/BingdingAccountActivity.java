/*
 * Binds a third-party identity, given as openid, gender, nickname and login type in the intent, to
 * an account the user types in. The confirm button sends the typed account and password, the
 * location and those extras through BindingAccountActroller. On success the controller calls
 * showHomePage, which stores the uid as user id and chat id and derives the user name shown. It
 * then records the login time, registers and logs into the Easemob chat server on a background
 * thread, and finishes the screen.
 */
package com.dordatec.client.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.dordatec.client.util.UtilSharedPreferences;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.login.controller.BindingAccountActroller;
import com.dordatec.client.util.StrUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import calrebex.vo.base.account.CPassportParam;
import calrebex.vo.base.account.CPassportResult;

/**
 * 帐号绑定界面
 * */
public class BingdingAccountActivity extends CalreBexBaseActivity {
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private TextView binding_sure;
	private EditText binding_username;
	private EditText binding_password;
	private String username;
	private String password;

	private String huanxinUsername;
	private String openid;
	private String nickname;
	private String gender;
	private String LoginType;
	private CPassportResult cPassportResult;
	private String huanXinID;
	private Map<String, Object> appLocation;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bingdingaccount);
		// 将此Activity存到一个栈中，方便销毁
		CalreBexApplication.getInstance().addActivity(this);
		// Location is read once here and reused for each bind attempt.
		appLocation = getLocation();
		//获取在QQ登录界面传来的登录信息
		Intent intent = getIntent();
		// These extras are forwarded to the server unchanged in CPassportParam.
		openid = intent.getStringExtra("openid");
		gender = intent.getStringExtra("QQGENDER");
		nickname = intent.getStringExtra("QQname");
		LoginType = intent.getStringExtra("LoginType");
		intview();
	}

	private void intview() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("账号绑定");
		// The back arrow starts a new BangLoginActivity; this screen is not finished.
		iv_activity_title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BingdingAccountActivity.this,
						BangLoginActivity.class);
				startActivity(intent);
			}
		});
		binding_username = (EditText) findViewById(R.id.binding_username);
		binding_password = (EditText) findViewById(R.id.binding_password);
		binding_sure = (TextView) findViewById(R.id.binding_sure);
		binding_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both values are trimmed, so input made only of spaces counts as empty and gets
				// the toast.
				username = binding_username.getText().toString().trim();
				password = binding_password.getText().toString().trim();
				//如果用户名、密码不为空则执行绑定
				if (!username.equals("") && !password.equals("")) {
					// 获取地址位置
					Double latitude = (Double) appLocation.get("latitude");
					Double longitude = (Double) appLocation.get("longitude");
					CPassportParam cPassportParam = new CPassportParam();
					BindingAccountActroller bindingAccountActroller = new BindingAccountActroller(
							BingdingAccountActivity.this);
					// The typed account is sent as the mobile field, whether it is a phone number
					// or an email.
					cPassportParam.setMobile(username);
					cPassportParam.setPassword(password);
					cPassportParam.setLatitude(latitude);
					cPassportParam.setLongitude(longitude);
					cPassportParam.setOpenId(openid);
					cPassportParam.setQqResGender(gender);
					cPassportParam.setUserName(nickname);
					cPassportParam.setType(LoginType);
					// The other-login flag is cleared before the request is sent, whatever its
					// outcome.
					settingInfo.setOtherLogin(false);
					bindingAccountActroller.getDate(cPassportParam);
				} else {
					showToast("账号密码不能为空");
				}
			}
		});
	}

	public void showHomePage(CPassportResult value) {
		cPassportResult = value;
		// The uid as a string is the chat account id for both registration and login below.
		huanXinID = String.valueOf(cPassportResult.getPassport().getUid());
		settingInfo.setHuanXinID(huanXinID);
		// 之后的请求带上登录用户的id
		UtilSharedPreferences.getInstance(this).setInt("UserId", cPassportResult.getPassport().getUid());
		StaticConstant.getBaseInfo(this).setUser_id(cPassportResult.getPassport().getUid());
		//邮箱账号时用户名取@前部分加uid
		if(StrUtil.isEmail(username)){
			// For an email, the displayed name is the part before "@" plus the uid. For example, a
			// local part "abc" and uid 42 give "abc42".
			int n = username.indexOf("@");
			huanxinUsername = username.substring(0, n)
					+ cPassportResult.getPassport().getUid();
		}else{
			// Any non-email input, such as a mobile number, is used as typed.
			huanxinUsername = username;
		}
		settingInfo.setEditUsername((huanxinUsername));
		// The "hh" pattern gives hours 01 to 12 with no AM/PM marker.
		settingInfo.setLoginTime(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date()));
		// Chat registration and login block, so they run on a separate thread. A failed
		// registration only prints a message, and login is still attempted.
		new Thread(new Runnable() {

			public void run() {
				try {
						//向环信服务器注册用户
						EMChatManager.getInstance().createAccountOnServer(
								huanXinID, "123456");

				} catch (final Exception e) {
					System.out.println("注册失败");

				}
				LoginIM();
			}
		}).start();
		// The screen closes without waiting for the chat thread.
		finish();
	}

	private void LoginIM() {
		// 调用SDK登录方法登录聊天服务器
			EMChatManager.getInstance().login(huanXinID, "123456", new EMCallBack() {

				@Override
				public void onSuccess() {
					runOnUiThread(new Runnable() {
						public void run() {
						}
					});
				}

				@Override
				public void onProgress(int progress, String status) {
				}

				@Override
				public void onError(int code, String message) {
				}
			});
	}

}
