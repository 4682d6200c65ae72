/*
 * Login entry screen: buttons open account login or mobile registration, and the QQ, WeChat and
 * Weibo icons start an OAuth flow through the social SDK held in mController. A successful
 * authorization fills openid, nickname, gender and loginType, and checkBind sends them to the
 * backend through QQLoginController. showTestOtherLoginResult then either logs in directly or
 * passes these values to BangLoginActivity. onResume closes this page whenever
 * StaticConstant.userInfoResult holds a passport, so a login finished on any page opened from here
 * ends this one too.
 */
package com.dordatec.client.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.util.UtilSharedPreferences;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.login.BangLoginActivity;
import com.dordatec.client.login.LoginActivity;
import com.dordatec.client.regist.controller.QQLoginController;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMSsoHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import calrebex.vo.base.account.CPassportParam;
import calrebex.vo.base.account.CPassportResult;

/**
 * 描述：登录注册入口：没有登录时各页面打开这里，可去账号登录、手机注册，或用QQ、微信、微博登录。
 * 第三方账号已绑定时直接登录，未绑定时去 BangLoginActivity 绑定或快速注册；登录成功后本页关闭
 */
public class RegistLoginActivity extends CalreBexBaseActivity implements View.OnClickListener {
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private ImageView regist_login_top_image;
	private ImageView qq_login, weixin_login, xinlang_login;
	private TextView login, regist;

	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
	/** 正在授权的第三方平台（QQ、WEIXIN、SINA），作为登录类型交给后台 */
	private String loginType;
	/**
	 * These are values from the last successful authorization. They are reused both for the
	 * backend check and as extras for BangLoginActivity.
	 */
	private String openid, nickname, gender;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_login);
		CalreBexApplication.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("登录");
		regist_login_top_image = (ImageView) findViewById(R.id.regist_login_top_image);
		regist_login_top_image.setImageResource(R.drawable.icon);
		login = (TextView) findViewById(R.id.login);
		login.setText("登录");
		regist = (TextView) findViewById(R.id.regist);
		regist.setText("注册");
		qq_login = (ImageView) findViewById(R.id.qq_login);
		weixin_login = (ImageView) findViewById(R.id.weixin_login);
		xinlang_login = (ImageView) findViewById(R.id.xinlang_login);
		login.setOnClickListener(this);
		regist.setOnClickListener(this);
		qq_login.setOnClickListener(this);
		weixin_login.setOnClickListener(this);
		xinlang_login.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从登录、注册或绑定页回来时已经登录，入口页完成任务
		if (StaticConstant.userInfoResult != null && StaticConstant.userInfoResult.getPassport() != null) {
			CalreBexApplication.getInstance().finishActivity(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		case R.id.login:
			startActivity(new Intent(this, LoginActivity.class));
			break;
		case R.id.regist:
			startActivity(new Intent(this, RegistMainActivity.class));
			break;
		case R.id.qq_login:
			otherLogin(SHARE_MEDIA.QQ);
			break;
		case R.id.weixin_login:
			otherLogin(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.xinlang_login:
			otherLogin(SHARE_MEDIA.SINA);
			break;
		default:
			break;
		}
	}

	/** 向第三方平台授权，拿到 openid 后问后台这个账号是否已绑定 */
	private void otherLogin(final SHARE_MEDIA platform) {
		mController.doOauthVerify(this, platform, new SocializeListeners.UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {
			}

			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				// The auth bundle's uid becomes openid. A null bundle or an empty uid stops here
				// with a toast and makes no backend call.
				openid = value == null ? null : value.getString("uid");
				if (openid == null || openid.equals("")) {
					showToast("授权失败");
					return;
				}
				nickname = value.getString("screen_name");
				gender = value.getString("gender");
				// The enum name, QQ, WEIXIN or SINA, is what the backend receives as the login
				// type.
				loginType = platform.name();
				checkBind();
			}

			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				showToast("第三方登录失败，请使用账号登录");
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				showToast("已取消登录");
			}
		});
	}

	private void checkBind() {
		// Besides the OAuth values, the request carries the push token and the latitude and
		// longitude entries of the location map.
		Map<String, Object> location = getLocation();
		CPassportParam param = new CPassportParam();
		param.setOpenId(openid);
		param.setType(loginType);
		param.setUserName(nickname);
		param.setQqResGender(gender);
		param.setXgToken(XGPushConfig.getToken(this));
		param.setLatitude((Double) location.get("latitude"));
		param.setLongitude((Double) location.get("longitude"));
		new QQLoginController(this).getDate(param);
	}

	/**
	 * 后台回答第三方账号是否已绑定：带 passport 表示已绑定，直接登录；否则去绑定页
	 */
	public void showTestOtherLoginResult(CPassportResult result) {
		// A passport in the reply means the account is already bound. Otherwise the OAuth values
		// go to BangLoginActivity as extras and this page closes.
		if (result.getPassport() != null) {
			loginWith(result);
		} else {
			Intent intent = new Intent(this, BangLoginActivity.class);
			intent.putExtra("openid", openid);
			intent.putExtra("QQname", nickname);
			intent.putExtra("QQGENDER", gender);
			intent.putExtra("LoginType", loginType);
			startActivity(intent);
			CalreBexApplication.getInstance().finishActivity(this);
		}
	}

	/** 与账号登录相同：保存用户、记下登录时间，登录环信后关闭本页 */
	private void loginWith(CPassportResult result) {
		// Set before anything else; onResume treats a non-null passport here as logged in.
		StaticConstant.userInfoResult = result;
		saveUserMessage(AppData.userMessagePath, result);
		settingInfo.setOtherLogin(true);
		settingInfo.setEditUsername(result.getPassport().getUsername());
		settingInfo.setLoginTime(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date()));
		// The chat account id is the user's uid written as a string.
		final String huanXinID = String.valueOf(result.getPassport().getUid());
		settingInfo.setHuanXinID(huanXinID);
		// 之后的请求带上登录用户的id
		UtilSharedPreferences.getInstance(this).setInt("UserId", result.getPassport().getUid());
		StaticConstant.getBaseInfo(this).setUser_id(result.getPassport().getUid());
		// Creating and logging into the chat account run on a background thread, so this page
		// closes without waiting for them. Any exception from createAccountOnServer is swallowed,
		// and the login below still runs.
		new Thread(new Runnable() {
			public void run() {
				try {
					EMChatManager.getInstance().createAccountOnServer(huanXinID, "123456");
				} catch (Exception e) {
					// 账号已存在
				}
				// The callbacks are empty, so the outcome of the chat login is not reported
				// anywhere.
				EMChatManager.getInstance().login(huanXinID, "123456", new EMCallBack() {
					@Override
					public void onSuccess() {
					}

					@Override
					public void onError(int code, String message) {
					}

					@Override
					public void onProgress(int progress, String status) {
					}
				});
			}
		}).start();
		showToast("登录成功");
		CalreBexApplication.getInstance().finishActivity(this);
	}

	/** 第三方登录的 SSO 授权回调 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The SDK's handler for this request code, if there is one, finishes the authorization
		// started in otherLogin. Other request codes are ignored.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
