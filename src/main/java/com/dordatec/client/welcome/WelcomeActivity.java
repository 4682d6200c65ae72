/*
 * Splash screen that restores a recent login, starts the chat login, then plays a fade and
 * redirects. TimeDicuss clears saved user data older than seven days, or else reloads the saved
 * passport into StaticConstant, copies its token into the base info and calls LoginIM. Each
 * onResume starts the fade, whose end posts the redirect one second later; onPause cancels both,
 * so the redirect only fires while the screen stays visible.
 */
package com.dordatec.client.welcome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.datedialog.ActivityBottomGroup;
import com.dordatec.client.DemoController;
import com.dordatec.client.util.UtilDateFormat;
import com.dordatec.client.util.UtilFileManage;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.account.CPassportResult;

/**
 * 欢迎页
 * 
 */
public class WelcomeActivity extends CalreBexBaseActivity {

	private View view;
	private Animation animation;

	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	/**
	 * Optional account from the starting intent; when set, the redirect forwards it to
	 * ActivityBottomGroup and then clears it to null.
	 */
	private String userAccount;
	private Context context;
	/**
	 * Created with the activity on the main thread, so the posted redirect runs there too.
	 */
	private Handler handler = new Handler();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalreBexApplication.getInstance().addActivity(this);
		view = View.inflate(this, R.layout.activity_welcome, null);
		setContentView(view);
		userAccount = getIntent().getStringExtra("userAccount");
		// 设置环信冲突标志
		settingInfo.setisConflict(true);
		TimeDicuss();
		// 获取环信信息
		DemoController demoController = new DemoController(this);
		CBaseParam baseParams = new CBaseParam();
		demoController.getDate(baseParams);
		context = this;
		getLocation();
	}

	/***
	 * 判断保存文件时间是否大于七天，大于七天删除,重新登录
	 * */
	private void TimeDicuss() {
		String timeString = settingInfo.getLoginTime();
		// A null or empty login time skips everything, so no saved passport is loaded and no chat
		// login is attempted.
		if (timeString != null && !timeString.equals("")) {
			long i = UtilDateFormat.transformToDiffDays(timeString);
			// Strictly greater than seven: a difference of 7 days still restores the session,
			// while 8 days deletes the message file and the LocalUserInfo cache.
			if (i > 7) {
				deleteFile(AppData.userMessagePath);
				UtilFileManage.clearLocalCache(AppData.filePath + StaticConstant.getBaseInfo(this).getUser_id(), "LocalUserInfo");
			} else {
				// 从文件获取用户信息
				StaticConstant.userInfoResult = (CPassportResult) getUserMessage(AppData.userMessagePath);
				// 请求带上登录时的会话令牌
				if (StaticConstant.userInfoResult != null) {
					StaticConstant.getBaseInfo(this).setToken(StaticConstant.userInfoResult.getToken());
				}
				LoginIM();
			}
		}
	}

	/***
	 * 登录环信服务器
	 * */
	private void LoginIM() {
		// The restored result, its passport and the chat ID from settingInfo must all be present,
		// or no login is attempted.
		if (StaticConstant.userInfoResult != null && StaticConstant.userInfoResult.getPassport() != null
				&& settingInfo.editHuanXinID() != null) {
			EMChatManager.getInstance().login(settingInfo.editHuanXinID(), "123456", new EMCallBack() {

				@Override
				public void onSuccess() {
					runOnUiThread(new Runnable() {
						@SuppressLint("ShowToast")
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

	@Override
	protected void onResume() {
		// into() runs before super.onResume(), creating a fresh animation and listener each time
		// the screen returns.
		into();
		super.onResume();

	}

	@Override
	protected void onPause() {
		// The fade and redirect are started again by onResume.
		animation.setAnimationListener(null);
		view.clearAnimation();
		handler.removeCallbacksAndMessages(null);
		super.onPause();
	}

	/**
	 * 欢迎页透明度
	 */
	private void into() {
		animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		view.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				// The redirect waits 1000 ms after the fade ends, so the splash lasts the alpha
				// animation length plus one second.
				handler.postDelayed(new Runnable() {
					@SuppressLint("NewApi")
					public void run() {
						if (userAccount != null) {
							Intent intent = new Intent(WelcomeActivity.this, ActivityBottomGroup.class);
							intent.putExtra("userAccount", userAccount);
							intent.putExtra("viewchoose", 0);
							startActivity(intent);
							userAccount = null;
						} else {

							// On a first run the guide pages come next; otherwise
							// ActivityBottomGroup opens with the same extras GuideActivity sends
							// when it finishes.
							if (settingInfo.isFirst()) {
								Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
								startActivity(intent);
							} else {
								Intent intent = new Intent(WelcomeActivity.this, ActivityBottomGroup.class);
								intent.putExtra("viewchoose", 0);
								intent.putExtra("versionCheck", true);
								startActivity(intent);
							}
						}
						// overridePendingTransition has to follow startActivity for the zoom
						// animations to apply to this transition.
						WelcomeActivity.this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						CalreBexApplication.getInstance().finishActivity();
					}
				}, 1000);
			}
		});
	}

	public void showSuccessResult(CBaseResult baseResult) {

	}

}
