/*
 * Lets a user reset a password by phone: a verification code is requested for the typed number,
 * then the done button checks that code and submits the new password, each step through
 * FindPasswordController. A tap on the get-code button validates the number, asks the controller
 * for a code and starts a 30-tick countdown in mHandler that locks the button until it ends. The
 * done button requires a trimmed password of at least six characters before testCode sends the
 * mobile and code. showTextSuceess then runs findPassword, and showfindPassword closes the screen.
 * Two header tabs switch between the phone and email input layouts.
 */
package com.dordatec.client.regist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.regist.controller.FindPasswordController;
import com.dordatec.client.util.StrUtil;
import com.dordatec.client.util.UtilNetStatus;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.common.CCodeParam;

/**
 * 找回密码
 * 
 */
public class FindPasswordActivity extends CalreBexBaseActivity implements
		View.OnClickListener {

	private View title;
	private TextView tv_activity_title;
	private ImageView iv_activity_title_left;
	private LinearLayout tv_activity_title_layout;
	private TextView tv_activity_title_left;
	private ImageView iv_activity_title_left_img;
	private TextView tv_activity_title_right;
	private LinearLayout countdown_layout;// 倒计时
	private EditText phone_num;// 手机号
	private LinearLayout phone_layout;// 手机找回密码布局
	private LinearLayout email_layout;// 邮箱找回密码布局
	private TextView phone_text;// 点击进入手机找回密码
	private TextView email_text;// 点击进入邮箱找回密码
	private View phone_text_line;// 手机下划线
	private View email_text_line;// 邮箱下划线
	private EditText checkcode;
	private RelativeLayout phone_find_password;
	private RelativeLayout email_find_password;
	private EditText new_password;
	private TextView countdown;
	private TextView send_email;
	private FindPasswordController controller;

	/**
	 * Seconds left on the get-code countdown. mHandler counts it from 30 down to 0 and puts it
	 * back to 30 when the count ends, so each new request starts a full 30 again.
	 */
	private int mTime = 30;

	/**
	 * Drives the countdown on the thread that built it, the activity's main thread, by posting
	 * message 0 to itself once a second. Trace: the first message shows (30) and leaves mTime at
	 * 29. The thirtieth shows (1) and leaves 0. The next one, about 30 seconds after the tap,
	 * takes the else branch. While the count runs, the get-code button ignores taps.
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
					// Each tick schedules the next one a second later; without this line the count
					// would stop after one step.
					mHandler.sendMessageDelayed(message, 1000);

				} else {
					// The count has finished: unlock the button, reset the counter and restore the
					// layout color.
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
/**
 * Get-code button. It is declared after mHandler but assigned in initView, and ticks only start
 * from a tap on it, so it is set before any tick runs.
 */
private TextView request_checkcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		// The controller is built before the views are wired, so it already exists when any click
		// reaches testCode, findPassword or getAuthCode, all of which call it.
		controller = new FindPasswordController(this);
		initView();
		initClickView();
	}

	@Override
	protected void onDestroy() {
		// Drops any queued tick so the handler does not touch the views of a destroyed activity or
		// keep it referenced through a pending message.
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
		tv_activity_title.setText("找回密码");
		// 标题左边图标
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.GONE);
		// 取消 完成按钮
		tv_activity_title_layout = (LinearLayout) findViewById(R.id.tv_activity_title_layout);
		tv_activity_title_layout.setVisibility(View.VISIBLE);
		// 取消按钮 左
		tv_activity_title_left = (TextView) findViewById(R.id.tv_activity_title_left);
		tv_activity_title_left.setText("取消");
		tv_activity_title_left.setTextColor(getResources().getColor(R.color.c48a1dc));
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
		// 倒计时
		countdown_layout = (LinearLayout) findViewById(R.id.countdown_layout);
		// 验证码
		checkcode = (EditText) findViewById(R.id.checkcode);
		// 手机找回密码布局
		phone_find_password = (RelativeLayout) findViewById(R.id.phone_find_password);
		phone_find_password.setOnClickListener(this);
		// 邮箱找回密码布局
		email_find_password = (RelativeLayout) findViewById(R.id.email_find_password);
		email_find_password.setOnClickListener(this);
		// 发送邮件至
		send_email = (TextView) findViewById(R.id.send_email);
		send_email.setOnClickListener(this);
		// 输入手机号布局
		phone_layout = (LinearLayout) findViewById(R.id.phone_layout);
		// 输入邮箱号布局
		email_layout = (LinearLayout) findViewById(R.id.email_layout);
		// 手机找回密码文字
		phone_text = (TextView) findViewById(R.id.phone_text);
		// 手机找回密码下划线
		phone_text_line = findViewById(R.id.phone_text_line);
		// 邮箱找回密码文字
		email_text = (TextView) findViewById(R.id.email_text);
		// 邮箱找回密码下划线
		email_text_line = findViewById(R.id.email_text_line);
		// 获取验证码按钮
		request_checkcode = (TextView) findViewById(R.id.request_checkcode);
		// 获取验证码倒计时
		countdown = (TextView) findViewById(R.id.countdown);
		// 手机号输入框
		phone_num = (EditText) findViewById(R.id.phone_num);
		// 新密码输入框
		new_password = (EditText) findViewById(R.id.new_password);
		// 获取验证码
		request_checkcode.setOnClickListener(this);
	}

	/**
	 * 初始化焦点点击事件
	 */
	private void initClickView() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.request_checkcode: {
			// 获取验证码按钮
			String phone = phone_num.getText().toString().trim();
			// The number is trimmed first, so a field holding only spaces counts as empty.
			if (phone.equals("")) {
				showToast("手机号输入不为空");
			} else if (!StrUtil.isMobileNo(phone)) {
				showToast("请输入正确的手机号");
			} else {
				showToast("获取验证码");
				getAuthCode();
			}

			break;
		}
		case R.id.phone_find_password: {
			// 点击进入手机找回密码
			phone_layout.setVisibility(View.VISIBLE);
			// Shows the phone layout and hides the email one, highlights the phone tab text and
			// underline, and gives the email underline the white color.
			email_layout.setVisibility(View.GONE);
			phone_text.setTextColor(getResources().getColor(R.color.c64437));
			phone_text_line.setBackgroundColor(getResources().getColor(R.color.c64437));
			email_text.setTextColor(getResources().getColor(R.color.c434343));
			email_text_line.setBackgroundColor(getResources().getColor(R.color.white));
			break;
		}
		case R.id.email_find_password: {
			// 点击进入邮箱找回密码
			phone_layout.setVisibility(View.GONE);
			email_layout.setVisibility(View.VISIBLE);
			// Unlike the phone case, this also forces the email underline visible.
			email_text_line.setVisibility(View.VISIBLE);
			email_text.setTextColor(getResources().getColor(R.color.c64437));
			email_text_line.setBackgroundColor(getResources().getColor(R.color.c64437));
			phone_text.setTextColor(getResources().getColor(R.color.c434343));
			phone_text_line.setBackgroundColor(getResources().getColor(R.color.white));
			break;
		}
		case R.id.tv_activity_title_left: {
			// 返回按钮
			finish();
			break;
		}
		case R.id.tv_activity_title_right: {
			// 完成按钮
			String password= new_password.getText().toString().trim();
			// The length is measured on the trimmed text, so "  abc  " counts as 3 characters and
			// is refused.
			if(password.length()<6){
				showToast("密码不能小于6位");
			}else{
				testCode();
			}
			break;
		}
		default:
			break;
		}
	}
	
	
	/**
	 * 验证验证码
	 */
	private void testCode(){
		String mobile=phone_num.getText().toString().trim();
		// The mobile is trimmed, but the code is sent exactly as typed.
		String code=checkcode.getText().toString();

		CCodeParam codeparam=new CCodeParam();
		codeparam.setMobile(mobile);
		codeparam.setCode(code);
		// Only the code check is sent here; the new password follows in findPassword once
		// showTextSuceess runs.
		controller.textcodeDate(codeparam);
		
	}

	
	
	/**
	 * Sends the mobile, the code as mobileCode, and the new password read without trimming.
	 * Leading or trailing spaces therefore reach the controller, although the six-character check
	 * in onClick measured the trimmed text.
	 */
	private void findPassword(){
		String mobile=phone_num.getText().toString().trim();
		String mobilecode=checkcode.getText().toString();
		String password= new_password.getText().toString();
		
		CCodeParam codeparam=new CCodeParam();
		codeparam.setMobile(mobile);
		codeparam.setMobileCode(mobilecode);
		codeparam.setPassword(password);
		
		controller.findPassWode(codeparam);
	}
	
	
	/**
	 * 获取验证码
	 */
	private void getAuthCode() {
		String pwd_phone = phone_num.getText().toString().trim();
		// Repeats the format check, so this method refuses a bad number whoever calls it.
		if (!StrUtil.isMobileNo(pwd_phone)) {
			showToast("请输入正确的手机号");
		} else {
			// With no connection, neither the request nor the countdown happens. Otherwise the
			// countdown starts as soon as the request is handed to the controller, without waiting
			// for its outcome.
			if (UtilNetStatus.isHasConnection()) {
				CCodeParam codeparam=new CCodeParam();
				codeparam.setMobile(pwd_phone);
				controller.getCheckCode(codeparam);
				mHandler.sendEmptyMessage(0);
			} else {
				showToast("网络链接不正常");
			}
		}
	}

	/**
	 * Ends the screen; the result argument is not read.
	 */
	public void showfindPassword(CBaseResult result) {
		finish();
	}
	
	/**
	 * Continues the reset by calling findPassword; the argument is not read.
	 */
	public void showTextSuceess(Object result) {
		findPassword();
	}
}
