/*
 * Runs a two-step phone registration screen: the first layout takes a phone number and a
 * verification code, and the second takes a nickname and a password. Each user action is validated
 * locally before RegistController sends it to the server. Every edit of the phone field triggers a
 * uniqueness check whose reply sets phoneOnly, and the code request, the code check and the final
 * registration all read that flag. Replies come back through the RegistView callbacks: a passed
 * code check swaps the two layouts, and a successful registration opens LoginActivity and closes
 * this screen. A Handler drives the 30-second countdown on the code button.
 */
package com.dordatec.client.regist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.login.LoginActivity;
import com.dordatec.client.regist.controller.RegistController;
import com.dordatec.client.util.StrUtil;
import com.dordatec.client.util.UtilNetStatus;
import com.dordatec.client.webview.UserOrderActivity;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.account.CPassportParam;
import calrebex.vo.base.account.CPassportResult;
import calrebex.vo.base.common.CCodeParam;

public class RegistMainActivity extends CalreBexBaseActivity implements View.OnClickListener, RegistController.RegistView {

    private ImageView iv_activity_title_left;

    private TextView tv_activity_title;

    private LinearLayout regist_one_layout;
    private EditText edit_phone_number;
    private EditText edit_yanzhengma;
    private Button text_yanzhengma;
    private TextView next_layout;
    private TextView user_order_message;

    private LinearLayout regist_two_layout;
    private EditText edit_nick_name;
    private EditText edit_password;
    private EditText ensure_password;
    private TextView regist_sure;
    private RegistController controller;
    /**
     * One CCodeParam, created in onCreate, is shared by getAuthCode, which fills only the mobile,
     * and testCode, which fills the mobile and the code.
     */
    private CCodeParam param;
    private ImageView reginst_one_image;
    private ImageView reginst_two_image;
    private ImageView reginst_three_image;
    private ImageView reginst_four_image;

    //30秒 倒计时
    private int mTime = 30;
    /**
     * Holds the latest uniqueness reply: true unless the status was "已经存在". It starts false, so
     * the code button and the next step refuse any number until a reply has marked it unused.
     */
    private Boolean phoneOnly = false;
    /**
     * Set only in getAuthCode from the phone field at the moment a code is requested. registSure
     * sends this value, not the field's current text.
     */
    private String phone;
    private String nickname;
    private String password;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            msg.getData();

            switch (msg.what) {
                case 0:
                    if (mTime > 0) {
                        text_yanzhengma.setText(mTime + " 秒");

                        text_yanzhengma.setEnabled(false);
                        text_yanzhengma.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.c48a1dc));
                        mTime--;
                        Message message = new Message();
                        message.what = 0;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else {
                        text_yanzhengma.setText("请输入验证码");
                        text_yanzhengma.setEnabled(true);
                        text_yanzhengma.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.c48a1dc));
                        mTime = 30;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_regist_main);

        CalreBexApplication.getInstance()
                .addActivity(this);

        controller = new RegistController(this);
        param = new CCodeParam();

        initView();
        initClickView();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so the self-reposting loop stops touching views once
        // the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initClickView() {

        ensure_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {


                // Turns the fourth step indicator red only when the trimmed password and
                // confirmation match, which includes both being empty. Edits to the password field
                // alone do not re-run this comparison.
                String password = edit_password.getText()
                        .toString()
                        .trim();
                String ensurepassword = ensure_password.getText()
                        .toString()
                        .trim();
                if (password.equals(ensurepassword)) {
                    reginst_four_image.setImageResource(R.drawable.three_red);
                } else {
                    reginst_four_image.setImageResource(R.drawable.three_grey);

                }
            }
        });

        edit_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Sends a uniqueness check on every edit, including partial or empty numbers, so
                // phoneOnly ends up holding whichever reply arrives last.
                CheckPhone();
            }
        });
    }

    /**
     * Builds a fresh CPassportParam from the trimmed phone text; the reply reaches showPhoneCheck.
     */
    protected void CheckPhone() {

        CPassportParam param = new CPassportParam();
        String phone = edit_phone_number.getText()
                .toString()
                .trim();
        param.setMobile(phone);
        controller.CheckPhone(param);
    }

    private void initView() {

        iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);

        tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
        tv_activity_title.setText("注册");
        user_order_message = (TextView) findViewById(R.id.user_order_message);
        user_order_message.setText("<<约战123用户协议>>");
        user_order_message.setOnClickListener(this);

        regist_one_layout = (LinearLayout) findViewById(R.id.regist_one_layout);
        reginst_one_image = (ImageView) findViewById(R.id.reginst_one_image);
        reginst_two_image = (ImageView) findViewById(R.id.reginst_two_image);
        reginst_three_image = (ImageView) findViewById(R.id.reginst_three_image);
        reginst_four_image = (ImageView) findViewById(R.id.reginst_four_image);
        edit_phone_number = (EditText) findViewById(R.id.edit_phone_number);
        edit_yanzhengma = (EditText) findViewById(R.id.edit_yanzhengma);
        text_yanzhengma = (Button) findViewById(R.id.text_yanzhengma);
        next_layout = (TextView) findViewById(R.id.next_layout);

        regist_two_layout = (LinearLayout) findViewById(R.id.regist_two_layout);
        edit_nick_name = (EditText) findViewById(R.id.edit_nick_name);
        edit_password = (EditText) findViewById(R.id.edit_password);
        ensure_password = (EditText) findViewById(R.id.ensure_password);
        regist_sure = (TextView) findViewById(R.id.regist_sure);

        next_layout.setOnClickListener(this);

        text_yanzhengma.setOnClickListener(this);
        regist_sure.setOnClickListener(this);
        iv_activity_title_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_yanzhengma:
                String phone = edit_phone_number.getText()
                        .toString()
                        .trim();

                // The checks run in order: empty, then format via StrUtil.isMobileNo, then
                // phoneOnly. Only a number that passes all three requests a code.
                if (phone.equals("")) {
                    showToast("手机号输入不为空");
                } else if ( ! StrUtil.isMobileNo(phone)) {
                    showToast("请输入正确的手机号");
                } else if ( ! phoneOnly) {
                    showToast("手机号已被注册过");
                } else {
                    getAuthCode();
                }
                break;

            case R.id.user_order_message:
                Intent intent = new Intent(RegistMainActivity.this, UserOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.next_layout:
                testCode();
                break;

            case R.id.regist_sure:
                registSure();
                break;
            case R.id.iv_activity_title_left:
                // The back arrow closes the screen through CalreBexApplication.finishActivity().
                CalreBexApplication.getInstance()
                        .finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the second step in a fixed order and shows only the first failing message. The
     * length check accepts 6 to 18 as measured by StrUtil.strLength, so 5 and 19 are rejected
     * while 6 and 18 pass. Only when every check passes is the registration sent, using the stored
     * phone field.
     */
    private void registSure() {
        nickname = edit_nick_name.getText()
                .toString()
                .trim();
        password = edit_password.getText()
                .toString()
                .trim();
        String ensurepassword = ensure_password.getText()
                .toString()
                .trim();

        if (nickname.equals("") || password.equals("") || ensurepassword.equals("")) {
            showToast("以上填写内容不能为空");
        } else if (StrUtil.isChinese(password) || StrUtil.isChinese(ensurepassword)) {
            showToast("密码不能含有中文字符");
        } else if (18 < StrUtil.strLength(password) || StrUtil.strLength(password) < 6) {
            showToast("密码字符数大于6小于18");
        } else if ( ! ensurepassword.equals(password)) {
            showToast("两次输入的密码不一致");
        } else {
            CPassportParam registprarm = new CPassportParam();
            registprarm.setUserName(nickname);
            registprarm.setMobile(phone);
            registprarm.setPassword(password);
            controller.getRegistSure(registprarm);
        }
    }

    private void testCode() {
        String codema = edit_yanzhengma.getText()
                .toString()
                .trim();
        String phone = edit_phone_number.getText()
                .toString()
                .trim();
        // The code must be non-empty before the network is checked. The phone must then be
        // non-empty, valid and marked unused by phoneOnly before param is filled and sent for
        // checking.
        if (codema.equals("")) {
            showToast("验证码不能为空");
        } else if (UtilNetStatus.isHasConnection()) {
            if (phone.equals("")) {
                showToast("手机号不能为空");
            } else if ( ! StrUtil.isMobileNo(phone)) {
                showToast("请输入正确的手机号");
            } else if (phoneOnly) {
                param.setMobile(phone);
                param.setCode(codema);
                controller.textcodeDate(param);
            } else {
                showToast("手机号已被注册过，请更换");
            }

        } else {
            showToast("网络链接不正常");
        }
    }

    /**
     * Re-checks the format and marks the second step indicator red. With a connection, it sends
     * the code request and starts the countdown at once, without waiting for the reply. Without a
     * connection, neither the request nor the countdown starts.
     */
    private void getAuthCode() {
        phone = edit_phone_number.getText()
                .toString()
                .trim();
        if ( ! StrUtil.isMobileNo(phone)) {
            showToast("请输入正确的手机号");
        } else {
            reginst_two_image.setImageResource(R.drawable.two_red);
            if (UtilNetStatus.isHasConnection()) {
                param.setMobile(phone);
                controller.getDate(param);
                mHandler.sendEmptyMessage(0);
            } else {
                showToast("网络链接不正常");
            }
        }
    }

    /**
     * Called after a code check with no error info: hides step one, shows step two and advances
     * the indicators. The result argument is not read.
     */
    public void showTextSuceess(Object result) {
        regist_one_layout.setVisibility(View.GONE);
        regist_two_layout.setVisibility(View.VISIBLE);
        reginst_two_image.setImageResource(R.drawable.two_red);
        reginst_three_image.setImageResource(R.drawable.regist_red_line);
    }

    /**
     * Stores phone through settingInfo.setEditUsername, then opens LoginActivity and removes this
     * activity from the application's list.
     */
    public void showRegistSuccess(CPassportResult result) {

        settingInfo.setEditUsername(phone);
        Intent intent = new Intent(RegistMainActivity.this, LoginActivity.class);
        startActivity(intent);
        CalreBexApplication.getInstance()
                .finishActivity(this);

    }

    /**
     * Any status other than exactly "已经存在" marks the number as available, including unrelated
     * status texts.
     */
    public void showPhoneCheck(CBaseResult cBaseResult) {
        if (cBaseResult.getStatusCodeInfo()
                .equals("已经存在")) {
            phoneOnly = false;
        } else {
            phoneOnly = true;
        }

    }

}
