/*
 * Registration screen that collects a phone number and a password typed twice, and lets the user
 * request a verification code. Every edit of the phone field builds a new RegistController and
 * asks it whether the number is taken. showPhoneCheck stores the answer in phoneOnly, which gates
 * the get-code button. A permitted get-code tap passes the number to controller.getDate and starts
 * a 30-tick countdown held in mHandler. The repeat-password field warns when it loses focus while
 * the two passwords differ, and warns before each edit while the first password is shorter than
 * six characters.
 */
package com.dordatec.client.regist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.regist.controller.RegistController;
import com.dordatec.client.util.StrUtil;
import com.dordatec.client.util.UtilNetStatus;
import com.dordatec.client.webview.UserOrderActivity;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.account.CPassportParam;
import calrebex.vo.base.account.CPassportResult;
import calrebex.vo.base.common.CCodeParam;

/**
 * 新界面注册页面
 * 
 *
 */
public class NewRegistMainActivity extends CalreBexBaseActivity implements
		View.OnClickListener, RegistController.RegistView {

	private View title;
	private TextView tv_activity_title;
	private ImageView iv_activity_title_left;
	private LinearLayout tv_activity_title_layout;
	private TextView tv_activity_title_left;
	private ImageView iv_activity_title_left_img;
	private TextView tv_activity_title_right;
	private EditText phone_num;// 手机号
	private EditText phone_password;// 密码
	private EditText phone_password_repeat;// 确认密码
	private TextView user_agreement;// 用户协议
	private LinearLayout countdown_layout;// 倒计时
	private TextView countdown;
	// 获取验证码
	private TextView request_checkcode;
	/**
	 * Null until CheckPhone first runs, and replaced by a new instance on every phone-field edit;
	 * getAuthCode uses whichever instance was built last.
	 */
	private RegistController controller;
	protected String password_one;
	protected String password_repeat;
	/**
	 * Whether the number may ask for a code, as last set by showPhoneCheck. It starts false, so
	 * the get-code button is refused as already registered until showPhoneCheck sets it true.
	 * Editing the number does not reset it.
	 */
	private Boolean phoneOnly = false;

	private int mTime = 30;

	/**
	 * A countdown of 30 ticks one second apart, each tick re-posting message 0. The get-code
	 * button stays locked until mTime reaches 0, and then the counter returns to 30.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			msg.getData();
			switch (msg.what) {
			case 0: {
				if (mTime > 0) {
					countdown.setText("(" + mTime + ")");
					request_checkcode.setClickable(false);
					countdown.setVisibility(View.VISIBLE);
					mTime--;
					Message message = new Message();
					message.what = 0;
					countdown_layout.setBackgroundColor(getResources().getColor(R.color.cdedede));
					mHandler.sendMessageDelayed(message, 1000);

				} else {
					request_checkcode.setClickable(true);
					mTime = 30;
					countdown.setVisibility(View.GONE);
					countdown_layout.setBackgroundColor(getResources().getColor(R.color.c48a1dc));
				}
				break;
			}
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_regisit_main);
		initView();
		initClickView();
	}

	@Override
	protected void onDestroy() {
		// Removes pending ticks so none runs against the views of a destroyed activity.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 初始化View
	 */
	private void initView() {

		// 标题颜色
		title = findViewById(R.id.title);
		title.setBackgroundColor(getResources().getColor(R.color.white));
		// 标题
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setTextColor(getResources().getColor(R.color.black));
		tv_activity_title.setText("注册");
		// 标题左边图标
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.GONE);
		// 取消 完成按钮
		tv_activity_title_layout = (LinearLayout) findViewById(R.id.tv_activity_title_layout);
		tv_activity_title_layout.setVisibility(View.VISIBLE);
		// 取消按钮 左
		tv_activity_title_left = (TextView) findViewById(R.id.tv_activity_title_left);
		tv_activity_title_left.setTextColor(getResources().getColor(R.color.c48a1dc));
		tv_activity_title_left.setText("取消");
		// 取消按钮图片
		iv_activity_title_left_img = (ImageView) findViewById(R.id.iv_activity_title_left_img);
		iv_activity_title_left_img.setVisibility(View.GONE);
		// 完成按钮 右
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setText("完成");
		tv_activity_title_right.setTextColor(getResources().getColor(R.color.c48a1dc));
		tv_activity_title_right.setOnClickListener(this);

		// 返回按钮
		tv_activity_title_left.setOnClickListener(this);
		// 获取验证码按钮
		request_checkcode = (TextView) findViewById(R.id.request_checkcode);
		request_checkcode.setOnClickListener(this);
		// 手机号码
		phone_num = (EditText) findViewById(R.id.phone_num);

		// 密码
		phone_password = (EditText) findViewById(R.id.phone_password);

		// 密码确认
		phone_password_repeat = (EditText) findViewById(R.id.phone_password_repeat);
		// 倒计时布局
		countdown_layout = (LinearLayout) findViewById(R.id.countdown_layout);
		// 倒计时数字
		countdown = (TextView) findViewById(R.id.countdown);
		// 用户约定
		user_agreement = (TextView) findViewById(R.id.user_agreement);
		user_agreement.setOnClickListener(this);
	}

	/**
	 * 初始化焦点点击事件
	 */
	private void initClickView() {
		// 判断 两个密码是否一致
		phone_password_repeat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			// Checked only when focus leaves the repeat field, comparing the trimmed texts. A
			// mismatch shows a warning but blocks nothing.
			if (!hasFocus) {
				// 失去焦点判断前后两次输入的密码是否一致
				password_repeat = phone_password_repeat.getText().toString()
						.trim();
				password_one = phone_password.getText().toString().trim();
				if (!password_repeat.equals(password_one)) {
					showToast("前后密码不一致！");
				}
			}
			}
		});
		// 判断密码长度是否小于6位
		phone_password_repeat.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Runs before every change to the repeat field and measures the untrimmed first
				// password, so each keystroke there repeats the warning while that password is
				// under six characters.
				if (phone_password.length() < 6) {
					showToast("初始密码不能小于6位");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}

			
			
		});
		// 判断手机号是否可以注册
		phone_num.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Fires after every change, including single characters, so a check is sent for
				// each keystroke, partial numbers included.
				CheckPhone();
			}

		});

	}

	protected void CheckPhone() {
		CPassportParam cPassportParam=new CPassportParam();
		String Phone= phone_num.getText().toString().trim();
		// A new controller is built on each call and replaces the previous one in the field.
		controller=new RegistController(this);
		cPassportParam.setMobile(Phone);
		controller.CheckPhone(cPassportParam);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.request_checkcode: {
			// 获取验证码
			String phone = phone_num.getText().toString().trim();
			if (phone.equals("")) {
				showToast("手机号输入不为空");
			} else if (!StrUtil.isMobileNo(phone)) {
				showToast("请输入正确的手机号");
			} else if (!phoneOnly) {
				showToast("手机号已被注册过");
			}
			else {
				getAuthCode();
			}
			break;
		}
		case R.id.tv_activity_title_left: {// 返回按钮
			finish();
			break;
		}
		case R.id.tv_activity_title_right: { // 完成按钮
			
			showToast("完成");
			
			break;
		}
		case R.id.user_agreement: {
			// 用户协议
			Intent intent=new Intent(NewRegistMainActivity.this,UserOrderActivity.class);
			
			startActivity(intent);
			
			break;
		}
		default:
			break;
		}
	}
	 

	
	public void showPhoneCheck(CBaseResult paramCBaseResult) {
		// Only an exact match of this status text marks the number as taken; any other status text
		// enables the code request.
		if (paramCBaseResult.getStatusCodeInfo().equals("已经存在")) {
			phoneOnly = false;
		}else{
			phoneOnly= true;
		}
		
	}
	/**
	 * 获取验证码
	 */
	private void getAuthCode() {
		String pwd_phone = phone_num.getText().toString().trim();
		// Repeats the format check, so this method refuses a bad number on its own.
		if (!StrUtil.isMobileNo(pwd_phone)) {
			showToast("请输入正确的手机号");
		} else {
			if (UtilNetStatus.isHasConnection()) {
				CCodeParam codeparam=new CCodeParam();
				codeparam.setMobile(pwd_phone);
				// Uses the controller built by the most recent CheckPhone. The countdown starts
				// right after the request, without waiting for a reply.
				controller.getDate(codeparam);
				mHandler.sendEmptyMessage(0);
			} else {
				showToast("网络链接不正常");
			}
		}
	}

	public void showRegistSuccess(CPassportResult paramCPassportResult) {
	}

	public void showTextSuceess(Object paramT) {
	}

}
