/*
 * Drives the username/password sign-in screen. It wires the title bar and text fields, and turns
 * the login button blue once both fields hold text. On tap it builds a login parameter from the
 * push token and the location fetched in onResume. LoginController sends that parameter and, on
 * success, calls showResut back, which records the login time and user id and then, on a worker
 * thread, creates and logs into the chat account keyed by the passport uid. No request is sent
 * until onResume has returned a non-null location map.
 */
package com.dordatec.client.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.dordatec.client.util.UtilSharedPreferences;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.regist.FindPasswordActivity;
import com.dordatec.client.regist.RegistMainActivity;
import com.tencent.android.tpush.XGPushConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import calrebex.vo.base.account.CLoginParam;
import calrebex.vo.base.account.CPassportResult;

/**
 * 登录
 */
public class LoginActivity extends CalreBexBaseActivity implements View.OnClickListener {

	private View title;
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private TextView tv_activity_title_right;

	private String huanxinUsername;
	private EditText login_username;
	private EditText login_password;
	private TextView findpassword;
	private TextView login_sure;

	private CircleImageView friends_center_image;
	private String username;
	private String password;
	/**
	 * Refreshed on every onResume and again after a tap that finds it null; while it is null,
	 * tapping login never sends a request.
	 */
	private Map<String, Object> appLocation;
	/**
	 * Set in showResut from the passport uid and read by the worker thread in LoginIM, so it must
	 * be assigned before that thread starts.
	 */
	private String huanXinID;
	private CPassportResult cpassPortResult;
	/**
	 * 信鸽推送
	 */
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);
		CalreBexApplication.getInstance().addActivity(this);
		initView();
		
		// Read once when the screen is created; every login request built on this screen sends
		// this same value.
		token = XGPushConfig.getToken(LoginActivity.this);
		initClickView();
	}

	@Override
	protected void onResume() {
		// Fetched before super.onResume so the location is renewed each time the screen returns to
		// the foreground.
		appLocation = getLocation();
		super.onResume();
	}

	private void initClickView() {
		login_username.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Both watchers re-read both fields, so typing in either one updates the cached
				// username and password.
				username = login_username.getText().toString().trim();
				password = login_password.getText().toString().trim();
				if (!username.equals("") && !password.equals("")) {
					login_sure.setBackgroundResource(R.drawable.blue);
				}
			}
		});

		login_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				username = login_username.getText().toString().trim();
				password = login_password.getText().toString().trim();
				if (!username.equals("") && !password.equals("")) {
					login_sure.setBackgroundResource(R.drawable.blue);
				}
			}
		});
	}

	private void initView() {
		title = findViewById(R.id.title);
		title.setBackgroundColor(getResources().getColor(R.color.white));
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setBackgroundResource(R.drawable.back_bn_down);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title.setText("登录");
		tv_activity_title.setTextColor(getResources().getColor(R.color.black));
		tv_activity_title_right.setText("注册");
		tv_activity_title_right.setOnClickListener(this);

		login_username = (EditText) findViewById(R.id.login_username);
		login_password = (EditText) findViewById(R.id.login_password);
		findpassword = (TextView) findViewById(R.id.findpassword);
		findpassword.setOnClickListener(this);
		login_sure = (TextView) findViewById(R.id.login_sure);
		iv_activity_title_left.setOnClickListener(this);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		friends_center_image = (CircleImageView) findViewById(R.id.friends_center_image);
		// The avatar is loaded only when a cached user result with a passport exists; the image
		// URL is the file server base plus the icon path.
		if (StaticConstant.userInfoResult != null&&StaticConstant.userInfoResult.getPassport()!=null) {
			imageLoader.displayImage(AppData.URL_FILE_ADDRESS + StaticConstant.userInfoResult.getPassport().getIconPath(), friends_center_image, getUserImageOptions());
		}

		login_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				username = login_username.getText().toString().trim();
				password = login_password.getText().toString().trim();
				if (!username.equals("") && !password.equals("")) {
					// Example: with both fields filled but no location yet, the tap shows the
					// error toast and retries getLocation, and the user must tap again to send.
					if (appLocation == null) {
						showToast("网络链接失败");
						appLocation = getLocation();
					} else {
						settingInfo.setOtherLogin(false);
						settingInfo.setEditUsername(username);
						CLoginParam loginParam = new CLoginParam();
						loginParam.setUsername(username);
						loginParam.setPassword(password);
						loginParam.setXgToken(token);
						// The casts expect the location map to hold Double values under these
						// keys; a missing key gives a null coordinate.
						Double latitude = (Double) appLocation.get("latitude");
						Double longitude = (Double) appLocation.get("longitude");
						loginParam.setLongitude(longitude);
						loginParam.setLatitude(latitude);
						// A new controller is created for each tap; a successful reply comes back
						// through showResut on this activity.
						LoginController loginController = new LoginController(LoginActivity.this);
						settingInfo.setOtherLogin(false);
						loginController.getDate(loginParam);
					}

				} else {
					showToast("账号密码不能为空");
				}
			}
		});
		// Prefills the username stored at the last tap and highlights the button, even though the
		// password field is still empty.
		if (settingInfo != null && !settingInfo.editUsername().equals("")) {
			login_username.setText(settingInfo.editUsername());
			login_sure.setBackgroundResource(R.drawable.blue);
		}

	}
    
	@SuppressLint("SimpleDateFormat")
	public void showResut(CPassportResult result) {
		// LoginController calls this only after a "登录成功" status, once the static user result has
		// been set, so the save below persists this same result.
		cpassPortResult = result;
		if (StaticConstant.userInfoResult!=null) {
			saveUserMessage(AppData.userMessagePath, StaticConstant.userInfoResult);
		}
		// Current time as text in this pattern, with the hours on the 12-hour clock.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date curDate = new Date();//获取当前时间  
		String str = sdf.format(curDate);
		settingInfo.setLoginTime(str);
		huanXinID = String.valueOf(result.getPassport().getUid());
		settingInfo.setHuanXinID(huanXinID);
		// 之后的请求带上登录用户的id
		UtilSharedPreferences.getInstance(this).setInt("UserId", result.getPassport().getUid());
		StaticConstant.getBaseInfo(this).setUser_id(result.getPassport().getUid());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Any creation exception is swallowed, so LoginIM runs whether or not creation
					// succeeded; both calls run on this worker thread, not the UI thread.
					EMChatManager.getInstance().createAccountOnServer(huanXinID, "123456");
				} catch (Exception e) {

				}
				LoginIM();
			}
		}).start();
		// The screen closes at once; the chat login on the worker thread carries on without it and
		// reports nothing back to the UI.
		finish();

	}

	/**
	 * 登陆环信账号
	 */
	private void LoginIM() {

		// Logs in with the uid-based id and the same fixed password used at creation; the success,
		// progress and error callbacks do nothing, so a failed chat login shows no message.
		EMChatManager.getInstance().login(huanXinID, "123456", new EMCallBack() {
			@Override
			public void onSuccess() {
				LoginActivity.this.runOnUiThread(new Runnable() {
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

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		// Back closes through the application's activity stack. The register view re-adds this
		// activity to that stack and opens registration, and find-password opens the recovery
		// screen.
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
            CalreBexApplication.getInstance().finishActivity();
			break;
		case R.id.tv_activity_title_right:
			CalreBexApplication.getInstance().addActivity(this);
			intent.setClass(LoginActivity.this, RegistMainActivity.class);
			startActivity(intent);
			break;
		case R.id.findpassword:
			intent.setClass(getBaseContext(), FindPasswordActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

}
