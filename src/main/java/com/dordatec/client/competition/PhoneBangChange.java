/*
 * Binds a new mobile number to the logged-in account. Each edit of the number field sends an
 * existence check, and showPhoneCheck records in phoneOnly whether the number is free; it is also
 * what attaches the get-code button's listener, so that button does nothing until the first reply.
 * Requesting a code sends it and starts a 30 second countdown on mHandler. Completing submits
 * number, uid and code, after which PhoneChangeSu closes the screen and updates the stored
 * passport's mobile.
 */
package com.dordatec.client.competition;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.competition.controller.PhoneChangeController;
import com.dordatec.client.util.StrUtil;
import com.dordatec.client.util.UtilNetStatus;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.account.CPassportParam;
import calrebex.vo.base.common.CCodeParam;

/**
 * 手机号码绑定修改界面
 * 
 */
public class PhoneBangChange extends CalreBexBaseActivity implements
		View.OnClickListener {

	private PhoneChangeController controler;
	private TextView change_phone_complete;
	private ImageView iv_activity_title_left;
	private EditText edit_phone_change;
	private TextView tv_activity_title;
	private EditText phone_edit_yanzhengma;
	private Button get_code_phone;
	/**
	 * Seconds left in the countdown; reset to 30 when it reaches zero.
	 */
	private int mTime = 30;
	/**
	 * True only after the latest check reply says the number is not already present.
	 */
	private Boolean phoneOnly = false;

	
	@SuppressWarnings("unused")
	private Boolean isPhoneRegist = false;
	/**
	 * Set by getAutoCode to the number a code was requested for.
	 */
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalreBexApplication.getInstance().addActivity(this);
		setContentView(R.layout.changge_phone_bang);
		controler = new PhoneChangeController(this);
		intView();
		initClickView();

	}

	@Override
	protected void onDestroy() {
		// Drops pending countdown messages so they no longer update the button after the activity
		// is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void initClickView() {
		// 监听手机号码是否已经存在

		edit_phone_change.addTextChangedListener(new TextWatcher() {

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
				// Every edit clears phoneOnly and sends a check, so phoneOnly follows the last reply received.
				phoneOnly = false;
				CheckPhone();

			}
		});

	}

	/**
	 * 检查手机号是否存在
	 */
	protected void CheckPhone() {

		CPassportParam param = new CPassportParam();
		// No format check here, so partial or empty input is also sent for checking.
		String phone = edit_phone_change.getText().toString().trim();
		param.setMobile(phone);
		controler.CheckPhone(param);

	}

	/** 获得控件ID */
	private void intView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("手机绑定");
		edit_phone_change = (EditText) findViewById(R.id.edit_phone_change);

		phone_edit_yanzhengma = (EditText) findViewById(R.id.phone_edit_yanzhengma);
		get_code_phone = (Button) findViewById(R.id.get_code_phone);

		change_phone_complete = (TextView) findViewById(R.id.change_phone_complete);
		iv_activity_title_left.setOnClickListener(this);
		change_phone_complete.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity();
			break;
		case R.id.get_code_phone:
			// phoneOnly is false from each edit until its check reply arrives, so a click in that
			// gap also shows this toast.
			if (phoneOnly) {
				getAutoCode();

			} else {
				showToast("手机号已经被注册");
			}

			break;
		case R.id.change_phone_complete:
			testCode();
			break;
		}

	}

	private void testCode() {
		CPassportParam cPassportParam = new CPassportParam();
		String codema = phone_edit_yanzhengma.getText().toString().trim();
		String phone = edit_phone_change.getText().toString().trim();
		// Checks run in order: empty code, connectivity, empty phone, phone format, then the
		// latest existence reply; the request is sent only when all pass.
		if (codema.equals("")) {
			showToast("验证码不能为空");
		} else if (UtilNetStatus.isHasConnection()) {
			if (phone.equals("")) {
				showToast("手机号不能为空");
			} else if (!StrUtil.isMobileNo(phone)) {
				showToast("请输入正确的手机号");
			} else if (phoneOnly) {
				cPassportParam.setMobile(phone);
				// Assumes a logged-in user with a passport; this method does not check for one.
				cPassportParam.setUid(StaticConstant.userInfoResult
						.getPassport().getUid());
				cPassportParam.setMobileCode(codema);
				controler.textcodeDate(cPassportParam);
			} else {
				showToast("手机号已被注册过，请更换");
			}
		} else {
			showToast("网络链接不正常");
		}
	}

	private void getAutoCode() {
		CCodeParam param = new CCodeParam();
		phone = edit_phone_change.getText().toString().trim();
		if (!StrUtil.isMobileNo(phone)) {
			showToast("请输入正确的手机号");
		} else if (UtilNetStatus.isHasConnection()) {
			param.setMobile(phone);
			// 调用接口设定验证码
			controler.getDate(param);
			// 调用倒计时方法
			mHandler.sendEmptyMessage(0);
		} else {
			showToast("网络链接不正常");
		}

	}

	/** 倒计时效果 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			msg.getData();
			switch (msg.what) {
			case 0:
				// Starting from 30, ticks one second apart show 30 down to 1; the 31st message,
				// about 30 seconds in, finds 0, re-enables the button and resets the count.
				if (mTime > 0) {
					get_code_phone.setText(mTime + " 秒");
					// While disabled the button cannot be clicked, so a second request cannot
					// start another countdown chain.
					get_code_phone.setEnabled(false);
					get_code_phone.setBackgroundColor(getApplicationContext()
							.getResources().getColor(R.color.cc7c7c7));

					mTime--;
					Message message = new Message();
					message.what = 0;
					mHandler.sendMessageDelayed(message, 1000);
				} else {
					get_code_phone.setText("获取验证码");
					get_code_phone.setEnabled(true);
					get_code_phone.setBackgroundColor(getApplicationContext()
							.getResources().getColor(R.color.ccf181d));

					mTime = 30;
				}
				break;

			default:
				break;
			}
		};
	};

	/**
	 * 处理手机号是否已注册的检查结果
	 * 
	 * @param cBaseResult
	 */
	public void showPhoneCheck(CBaseResult cBaseResult) {
		// Attaches the get-code listener on each reply; any status info other than the exact
		// existing-number text, including other failures, marks the number free.
		get_code_phone.setOnClickListener(this);
		// 如果判断出手机号已经注册过
		if (cBaseResult.getStatusCodeInfo().equals("已经存在")) {
			showToast("手机号已被注册过");
			phoneOnly = false;
		} else {
			phoneOnly = true;
		}
	}

	/**
	 * 绑定成功后关闭界面并更新本地手机号
	 */
	public void PhoneChangeSu() {
		CalreBexApplication.getInstance().finishActivity();
		// Saves the trimmed field text, the same value testCode sent, as the local mobile.
		StaticConstant.userInfoResult.getPassport().setMobile(
				edit_phone_change.getText().toString().trim());
		
	}

}
