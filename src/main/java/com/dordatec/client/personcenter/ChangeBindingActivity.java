/*
 * Lets the user rebind the account's phone number. The static bindType, read once in initView,
 * picks the title and whether the phone or email panel shows. The check-code button validates the
 * number, starts a 30-second countdown driven by mHandler and asks the controller to send a code.
 * The confirm button validates number and code, then passes uid, mobile and code to the
 * controller. showPhoneCheck takes a result: on success it copies the new number into the shared
 * personal record and closes the screen.
 */
package com.dordatec.client.personcenter;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.personcenter.controller.ChangeBindingController;
import com.dordatec.client.util.StrUtil;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.account.CPassportParam;
import calrebex.vo.base.common.CCodeParam;

public class ChangeBindingActivity extends CalreBexBaseActivity implements View.OnClickListener
{
    private ImageView iv_activity_title_left;
    private TextView tv_activity_title_left;
    private TextView tv_activity_title;
    private TextView tv_activity_title_right;
    private LinearLayout tv_activity_title_layout;
    private LinearLayout phone_binding;
    private LinearLayout email_binding;
    private EditText phone_num;
    private TextView request_checkcode;
    private TextView countdown;
    private LinearLayout countdown_layout;
    private EditText phone_checkcode;
    private TextView email_num;
    private View titile;
    /**
     * Static, so it is shared by every instance and must be set before the activity is created. It
     * is read only in initView: 0 shows the phone panel, 1 the email panel, and any other value
     * leaves both panels at their layout defaults with no title text.
     */
    public static int bindType = 0;//0:手机绑定
    /**
     * Seconds left in the check-code countdown. Each tick lowers it by one, and it is reset to 30
     * when it reaches 0.
     */
    private int mTime = 30;
    private ChangeBindingController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_binding);
        controller = new ChangeBindingController(this);
        initView();
    }

    private void initView()
    {
        titile = findViewById(R.id.title);
        titile.setBackgroundColor(getResources().getColor(R.color.white));
        /**
         * 初始化标题部分
         */
        tv_activity_title_layout = (LinearLayout) this.findViewById(R.id.tv_activity_title_layout);
        tv_activity_title_layout.setVisibility(View.VISIBLE);
        iv_activity_title_left = (ImageView) this.findViewById(R.id.iv_activity_title_left);
        // The left icon is hidden and the left text label takes its place as the cancel action.
        iv_activity_title_left.setVisibility(View.GONE);
        tv_activity_title_left = (TextView) this.findViewById(R.id.tv_activity_title_left);
        tv_activity_title_left.setText("取消");
        tv_activity_title_left.setTextColor(getResources().getColor(R.color.c48a1dc));
        tv_activity_title_right = (TextView) this.findViewById(R.id.tv_activity_title_right);
        tv_activity_title_right.setText("完成");
        tv_activity_title_right.setTextColor(getResources().getColor(R.color.c48a1dc));
        tv_activity_title = (TextView) this.findViewById(R.id.tv_activity_title);
        tv_activity_title.setVisibility(View.VISIBLE);
        tv_activity_title.setTextColor(getResources().getColor(R.color.black));
        if (bindType == 0)
        {
            tv_activity_title.setText("绑定手机");
        }
        else if (bindType == 1)
        {
            tv_activity_title.setText("绑定邮箱");
        }

        // Only the two title text labels get a listener, and both are routed through onClick by
        // view id.
        tv_activity_title_left.setOnClickListener(this);
        tv_activity_title_right.setOnClickListener(this);

        /**
         * 初始化主体部分
         */
        phone_binding = (LinearLayout) this.findViewById(R.id.phone_binding);
        email_binding = (LinearLayout) this.findViewById(R.id.email_binding);
        if (bindType == 0)
        {
            phone_binding.setVisibility(View.VISIBLE);
            email_binding.setVisibility(View.GONE);
        }
        else if (bindType == 1)
        {
            phone_binding.setVisibility(View.GONE);
            email_binding.setVisibility(View.VISIBLE);
        }
        phone_num = (EditText) findViewById(R.id.phone_num);
        request_checkcode = (TextView) findViewById(R.id.request_checkcode);
        countdown = (TextView) findViewById(R.id.countdown);
        countdown_layout = (LinearLayout) findViewById(R.id.countdown_layout);
        request_checkcode.setOnClickListener(this);
        phone_checkcode = (EditText) findViewById(R.id.phone_checkcode);
        email_num = (TextView) findViewById(R.id.email_num);
        // All three callbacks are empty, so typing the number triggers nothing beyond the EditText
        // itself.
        phone_num.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
            {

            }

            @Override
            public void afterTextChanged(Editable arg0)
            {

            }
        });
    }

    /**
     * Sends only the trimmed number to the controller. Unlike the onClick paths, it does no empty
     * or format check first.
     */
    protected void CheckPhone()
    {
        CPassportParam param = new CPassportParam();
        String phone = phone_num.getText().toString().trim();
        param.setMobile(phone);
        controller.CheckPhone(param);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            msg.getData();
            switch (msg.what)
            {
                case 0 :

                    if (mTime > 0)
                    {
                        countdown.setVisibility(View.VISIBLE);
                        request_checkcode.setEnabled(false);
                        countdown_layout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.cc7c7c7));
                        mTime--;
                        countdown.setText("(" + mTime + " 秒)");
                        Message message = new Message();
                        message.what = 0;
                        mHandler.sendMessageDelayed(message, 1000);
                    }
                    else
                    {
                        request_checkcode.setEnabled(true);
                        countdown_layout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.ccf181d));
                        countdown.setVisibility(View.GONE);
                        mTime = 30;
                    }
                    break;

                default :
                    break;
            }

        }
    };

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_activity_title_left :
                ChangeBindingActivity.this.finish();
                break;

            case R.id.tv_activity_title_right :
                // Checks run in order (empty number, number format via StrUtil.isMobileNo, empty
                // code). The first failure shows a toast and nothing is sent.
                if (phone_num.getText().toString().trim().equals(""))
                {
                    showToast("请输入你的手机号码");
                }
                else if (!StrUtil.isMobileNo(phone_num.getText().toString().trim()))
                {
                    showToast("请输入正确得手机格式");
                }
                else if (phone_checkcode.getText().toString().trim().equals(""))
                {
                    Toast.makeText(ChangeBindingActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    CPassportParam param = new CPassportParam();
                    // Needs the logged-in user's info in StaticConstant.userInfoResult. If it or
                    // its passport is null, this throws.
                    param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
                    param.setMobile(phone_num.getText().toString().trim());
                    param.setMobileCode(phone_checkcode.getText().toString());
                    controller.ChangeBindData(param);
                }
                break;

            case R.id.request_checkcode :// 请求验证码（手机）

                if (phone_num.getText().toString().trim().equals(""))
                {
                    showToast("请输入你的联系方式");
                }
                else if (!StrUtil.isMobileNo(phone_num.getText().toString().trim()))
                {
                    showToast("请输入正确得手机格式");
                }
                else
                {
                    // The countdown starts before the request is sent and whatever its outcome.
                    // The message is handled only after onClick returns, so the first tick soon
                    // replaces the background colour set on the next line.
                    mHandler.sendEmptyMessage(0);
                    countdown_layout.setBackgroundColor(getResources().getColor(R.color.cdedede));
                    request_checkcode.setEnabled(false);
                    // 发送请求验证码通过网络接口
                    Toast.makeText(ChangeBindingActivity.this, "请求验证码", Toast.LENGTH_SHORT).show();
                    CCodeParam param = new CCodeParam();
                    param.setMobile(phone_num.getText().toString().trim());
                    // The code request carries only the trimmed mobile number.
                    controller.getDate(param);
                }
                break;

            default :
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        // Drops pending ticks so the self-reposting countdown stops and no longer touches views
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void showPhoneCheck(CBaseResult cBaseResult)
    {
        // Only error text ending in this suffix counts as a wrong code. Any other result takes the
        // success branch, including a null error text.
        if (cBaseResult.getErrorCodeInfo() != null && cBaseResult.getErrorCodeInfo().endsWith("验证码有误"))
        {
            showToast("验证码有误");
        }
        else
        {
            showToast("更改手机绑定成功");
            // Writes the new number into the cached StaticConstant.cPersonalResult, which must
            // already hold a personal record.
            StaticConstant.cPersonalResult.getPersonal().setMobile(phone_num.getText().toString().trim());
            finish();
        }
    }

}
