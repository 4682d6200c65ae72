/*
 * Shows the sign-up form for one match, lets the user pick individual or team entry, checks the
 * input and passes a built order to the order submission screen. onCreate reads the match id, asks
 * SignUpController for the match data and binds the views. showResult(CMatchToSignupResult) stores
 * the data in result, fills in the name, fee, deposit and total, and may switch to a mode where
 * only the form download is offered. Clicks change the shared state (signupStyle,
 * agreeCalrebex123, type); the submit button runs toSignUpPara, and toSignUp builds a COrderParam
 * from the form and forwards it with allPay.
 */
package com.dordatec.client.competition;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.competition.controller.SignUpController;
import com.dordatec.client.competition.dialog.DownExcelDialog;
import com.dordatec.client.competition.pop.SelectionPop;
import com.dordatec.client.dialog.CompetitionSignDialog;
import com.dordatec.client.util.StrUtil;
import com.dordatec.client.webview.ReliefWeb;

import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.match.CMatchParam;
import calrebex.vo.base.match.CMatchSignupInfoDBParam;
import calrebex.vo.base.match.CMatchToSignupResult;
import calrebex.vo.base.order.COrderParam;
import calrebex.vo.base.order.COrderResult;

/**
 * 赛事报名页界面
 *
 */

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class EnrollActivity extends CalreBexBaseActivity implements View.OnClickListener {
    private ImageView iv_activity_title_left;
    /**
     * The selector TextViews here are passed to SelectionPop.showPopupWindow, and toSignUpPara and
     * toSignUp later read their text; baomingfei, yajing and zongjia are filled only in
     * showResult.
     */
    private TextView tv_activity_title, comptition_name, person_sex, person_identity,
            person_saizhi, project_style, teem_person_number, baomingfei, yajing,
            zongjia, shuliang;
    /**
     * Read as strings in toSignUpPara and toSignUp. Most values are trimmed before use, but the
     * individual name, mobile and remark are sent as typed.
     */
    private EditText person_name, person_phone_number, teem_name, teem_lead_name,
            teem_lead_phone, teem_capital_name, teem_capital_phone, person_e_mail,
            person_add_message, teem_add_message, certificate_number;
    /**
     * person_baoming and teem_baoming are switched so that only one entry section is visible;
     * teem_person_all is shown in both modes and hidden only in download-form mode.
     */
    private LinearLayout person_baoming, teem_baoming, teem_person_all;
    private TextView person_selector, relief_delcare, teem_selector, sign_up_sure, down_enroll;
    private ImageView person_sex_selector, person_identity_selector,
            person_saizhi_selector, teem_person_number_selector, order_agree_iamgeview;
    /**
     * Hidden together with teem_person_all when the match needs a sign-up form, which leaves only
     * the download tab.
     */
    private RelativeLayout person_selector_layout, teem_selector_layout;
    private ScrollView scrollview_sign_up;
    /**
     * Popup kind last opened: 1 gender, 2 certificate type, 3 match group, 4 team size. It is
     * passed to showPopupWindow and matches the typeStyle values that setPopSelect checks.
     */
    private int type;
    //成绩组别种选中框
    private SelectionPop selectionPop;

    //报名方式：0 个人报名，1 团体报名
    private int signupStyle = 0;
    //报名费，押金，数量，总费用
    private Double personAll;
    /**
     * Set to fee plus deposit in showResult. While it is 0, toSignUp builds the order but never
     * leaves this screen.
     */
    private Double allPay = 0d;


    //是否同意约战用户协议
    private Boolean agreeCalrebex123 = false;
    //业务控制器
    private SignUpController controller;
    /**
     * Stays null until showResult runs. Every selector click and both submit methods check it, so
     * the form does nothing until the match data has arrived.
     */
    private CMatchToSignupResult result;
    //赛事标识ID
    private int matchId = 0;
    //报名费,押金
    private double deposit = 0, fee = 0;
    /**
     * Set in showResult. When false, the download tab only shows a toast.
     */
    private Boolean ishaveExcel = false;

    //性别
    private String gender;
    //证件
    private String certificateType;
    //成绩组别ID
    private String groupType;

    /**
     * The order matters here: matchId has to be read and controller created before getDate,
     * because getDate uses both. A missing "matchID" extra leaves matchId at 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectionPop = new SelectionPop(this);
        Intent intent = getIntent();
        CalreBexApplication.getInstance().addActivity(this);
        matchId = intent.getIntExtra("matchID", matchId);
        setContentView(R.layout.activity_baoming);
        controller = new SignUpController(this);
        getDate();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Asks the controller for the match sign-up data. It uses the uid of the logged-in user held
     * in StaticConstant.userInfoResult, so that static user info must already be filled.
     */
    private void getDate() {
        CMatchParam param = new CMatchParam();
        param.setUid(
                StaticConstant.userInfoResult.getPassport().getUid()
        );
        param.setId(matchId);
        controller.getDate(param);
    }

    /**
     * Binds every view and registers this activity as the click listener for the tabs, selector
     * icons, agreement box, disclaimer link, submit button and back arrow.
     */
    private void initView() {
        iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
        tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
        tv_activity_title.setText("报名");
        comptition_name = (TextView) findViewById(R.id.comptition_name);
        iv_activity_title_left.setOnClickListener(this);
        relief_delcare = (TextView) findViewById(R.id.relief_delcare_textview);
        relief_delcare.setOnClickListener(this);

        scrollview_sign_up = (ScrollView) findViewById(R.id.scrollview_sign_up);
        scrollview_sign_up.setOnClickListener(this);

        // Any touch on the scroll area closes an open selection popup.
        scrollview_sign_up.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (selectionPop.isShowing()) {
                    selectionPop.dismiss();
                }
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls.
                return false;
            }
        });
        teem_person_all = (LinearLayout) findViewById(R.id.teem_person_all);
        person_selector = (TextView) findViewById(R.id.person_selector);
        person_selector_layout = (RelativeLayout) findViewById(R.id.person_selector_layout);
        teem_selector = (TextView) findViewById(R.id.teem_selector);
        teem_selector_layout = (RelativeLayout) findViewById(R.id.teem_selector_layout);
        down_enroll = (TextView) findViewById(R.id.down_enroll);
        person_selector.setOnClickListener(this);
        teem_selector.setOnClickListener(this);
        down_enroll.setOnClickListener(this);

        person_baoming = (LinearLayout) findViewById(R.id.person_baoming);

        person_name = (EditText) findViewById(R.id.person_name);
        person_sex = (TextView) findViewById(R.id.person_sex);
        person_sex_selector = (ImageView) findViewById(R.id.person_sex_selector);
        person_phone_number = (EditText) findViewById(R.id.person_phone_number);
        person_e_mail = (EditText) findViewById(R.id.person_e_mail);
        person_identity = (TextView) findViewById(R.id.person_identity);
        person_identity_selector = (ImageView) findViewById(R.id.person_identity_selector);
        certificate_number = (EditText) findViewById(R.id.certificate_number);
        project_style = (TextView) findViewById(R.id.project_style);
        person_saizhi = (TextView) findViewById(R.id.person_saizhi);
        person_saizhi_selector = (ImageView) findViewById(R.id.person_saizhi_selector);
        person_add_message = (EditText) findViewById(R.id.person_add_message);
        person_sex_selector.setOnClickListener(this);
        person_identity_selector.setOnClickListener(this);
        person_saizhi_selector.setOnClickListener(this);

        teem_baoming = (LinearLayout) findViewById(R.id.teem_baoming);

        teem_name = (EditText) findViewById(R.id.teem_name);
        teem_lead_name = (EditText) findViewById(R.id.teem_lead_name);
        teem_lead_phone = (EditText) findViewById(R.id.teem_lead_phone);
        teem_capital_name = (EditText) findViewById(R.id.teem_capital_name);
        teem_capital_phone = (EditText) findViewById(R.id.teem_capital_phone);
        teem_person_number = (TextView) findViewById(R.id.teem_person_number);
        teem_person_number_selector = (ImageView) findViewById(R.id.teem_person_number_selector);
        teem_add_message = (EditText) findViewById(R.id.teem_add_message);


        baomingfei = (TextView) findViewById(R.id.baomingfei);
        yajing = (TextView) findViewById(R.id.yajing);
        shuliang = (TextView) findViewById(R.id.shuliang);
        zongjia = (TextView) findViewById(R.id.zongjia);
        order_agree_iamgeview = (ImageView) findViewById(R.id.order_agree_iamgeview);
        sign_up_sure = (TextView) findViewById(R.id.sign_up_sure);
        teem_person_number_selector.setOnClickListener(this);
        order_agree_iamgeview.setOnClickListener(this);
        sign_up_sure.setOnClickListener(this);
    }

    /**
     * Handles every clickable view that initView registered, dispatching on the view id.
     */
    @SuppressLint("NewApi")
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {
        switch (v.getId()) {
            // Individual tab: it is highlighted, the other two tabs are greyed, the individual
            // section is shown and signupStyle becomes 0. toSignUpPara and toSignUp use that value
            // to pick which fields to check and send.
            case R.id.person_selector:
                if (selectionPop != null) {
                    selectionPop.dismiss();

                }
                person_selector.setBackground(getResources().getDrawable(R.drawable.baoming_red_textview));
                person_selector.setTextColor(getResources().getColor(R.color.white));
                teem_selector.setBackground(getResources().getDrawable(R.drawable.baoming_grey_textview));
                teem_selector.setTextColor(getResources().getColor(R.color.c494949));
                down_enroll.setBackground(getResources().getDrawable(R.drawable.baoming_grey_textview));
                down_enroll.setTextColor(getResources().getColor(R.color.c494949));
                person_baoming.setVisibility(View.VISIBLE);
                teem_baoming.setVisibility(View.GONE);
                teem_person_all.setVisibility(View.VISIBLE);
                signupStyle = 0;
                break;
            // Team tab: the mirror of the individual case, with signupStyle set to 1.
            case R.id.teem_selector:
                if (selectionPop != null) {
                    selectionPop.dismiss();
                }
                person_selector.setBackground(getResources().getDrawable(R.drawable.baoming_grey_textview));
                person_selector.setTextColor(getResources().getColor(R.color.c494949));
                teem_selector.setBackground(getResources().getDrawable(R.drawable.baoming_red_textview));
                teem_selector.setTextColor(getResources().getColor(R.color.white));
                down_enroll.setBackground(getResources().getDrawable(R.drawable.baoming_grey_textview));
                down_enroll.setTextColor(getResources().getColor(R.color.c494949));
                person_baoming.setVisibility(View.GONE);
                teem_baoming.setVisibility(View.VISIBLE);
                teem_person_all.setVisibility(View.VISIBLE);
                signupStyle = 1;
                break;
            case R.id.down_enroll:
                // The break inside the if leaves the switch, so no dialog opens unless showResult
                // marked the match as needing a sign-up form.
                if (!ishaveExcel) {
                    showToast("请使用个人报名或团体报名方式");
                    break;
                }
                DownExcelDialog dialog = new DownExcelDialog(this);
                dialog.show();
                break;

            case R.id.person_sex_selector:
                // Each selector first closes any open popup and then shows a new one anchored at
                // its icon, with the matching list from result. When result is null nothing opens.
                // In this case type is set even then, while the other cases set it only inside the
                // check.
                type = 1;
                if (result != null) {
                    selectionPop.dismiss();
                    selectionPop.showPopupWindow(person_sex_selector, person_sex, result.getGenderList(), type);
                }

                break;
            case R.id.person_identity_selector:
                if (result != null) {
                    type = 2;
                    selectionPop.dismiss();
                    selectionPop.showPopupWindow(person_identity_selector, person_identity, result.getCardTypeList(), type);
                }

                break;
            case R.id.person_saizhi_selector:
                if (result != null) {
                    type = 3;
                    selectionPop.dismiss();
                    // The match group list feeds person_saizhi, which must be non-empty for
                    // individual validation to pass.
                    selectionPop.showPopupWindow(person_saizhi_selector, person_saizhi, result.getMatchGroupList(), type);
                }

                break;
            case R.id.teem_person_number_selector:
                if (result != null) {
                    type = 4;
                    selectionPop.dismiss();
                    // The team size popup uses the same match group list as case 3. setPopSelect
                    // has no branch for type 4, so this pick stores no code there, and only the
                    // label text is checked and parsed later.
                    selectionPop.showPopupWindow(teem_person_number_selector, teem_person_number, result.getMatchGroupList(), type);
                }
                break;
            case R.id.order_agree_iamgeview:
                // Toggles the agreement flag and swaps its image. Both validation paths refuse to
                // continue while the flag is false.
                if (agreeCalrebex123) {
                    order_agree_iamgeview.setBackground(getResources().getDrawable(R.drawable.order_gree_no));
                    agreeCalrebex123 = false;
                } else {
                    order_agree_iamgeview.setBackground(getResources().getDrawable(R.drawable.order_agree));
                    agreeCalrebex123 = true;
                }
                break;
            case R.id.relief_delcare_textview:
                // Opens the disclaimer page.
                Intent intent = new Intent(this, ReliefWeb.class);
                startActivity(intent);
                break;
            case R.id.sign_up_sure:
                // Submitting only validates here. The order itself is built later in toSignUp.
                toSignUpPara();
                break;
            case R.id.iv_activity_title_left:
                // Back arrow: closes the screen through the application's activity list, not by
                // calling finish directly.
                CalreBexApplication.getInstance().finishActivity();
                break;

            default:
                break;
        }
    }

    /**
     * 提交报名
     */

    public void toSignUp() {
        // Builds a COrderParam holding a CMatchSignupInfoDBParam for the current signupStyle and,
        // when allPay is positive, opens ActivityOrderSubmit with it under "matchMessage" and the
        // total under "allPay", then closes this screen. It reads the form fields directly, so it
        // depends on toSignUpPara's checks having passed.
        if (result != null) {
            if (signupStyle == 0) {
                COrderParam orderparam = new COrderParam();
                orderparam.setUid(StaticConstant.userInfoResult.getPassport().getUid());
                orderparam.setUsername(StaticConstant.userInfoResult.getPassport().getUsernameY());
                // An individual entry always orders a quantity of 1.
                orderparam.setQuantity(1);
                orderparam.setOrderType("DDLX_0002");
                orderparam.setOrderName(result.getMatch().getMatchName());
                CMatchSignupInfoDBParam matchparam = new CMatchSignupInfoDBParam();
                matchparam.setSignupType("BMFS_0001");

                matchparam.setCertificateNum(certificate_number.getText().toString().trim());
                matchparam.setEmail(person_e_mail.getText().toString().trim());
                matchparam.setMatchId(result.getMatch().getId());
                matchparam.setCreateuser(StaticConstant.userInfoResult.getPassport().getUsernameY());
                matchparam.setLmodifyuser(StaticConstant.userInfoResult.getPassport().getUsernameY());
                matchparam.setMatchName(result.getMatch().getMatchName());
                matchparam.setUid(StaticConstant.userInfoResult.getPassport().getUid());
                matchparam.setUserName(person_name.getText().toString());

                matchparam.setSportsType(result.getMatch().getSportsType());
                matchparam.setMobile(person_phone_number.getText().toString());
                // Gender and certificate codes come from comparing the displayed labels with fixed
                // text; any other label falls into the else code. The gender and certificateType
                // fields from setPopSelect are not read here.
                if (person_sex.getText().toString().equals("男")) {
                    matchparam.setGender("XB_0001");
                } else {
                    matchparam.setGender("XB_0002");
                }
                if (person_identity.getText().toString().equals("身份证")) {
                    matchparam.setCertificateType("ZJLX_0001");
                } else {
                    matchparam.setCertificateType("ZJLX_0000");
                }
                // groupType is the only popup pick taken from setPopSelect. It stays null if no
                // group was chosen through the popup.
                matchparam.setGroupType(groupType);
                matchparam.setRemark(person_add_message.getText().toString());
                orderparam.setMatchSignupInfo(matchparam);
                orderparam.setPackageParam(null);


                // If fee and deposit are both missing or zero, allPay is 0 and this branch is
                // skipped. The order is then silently dropped, with no toast.
                if (allPay > 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("matchMessage", orderparam);
                    bundle.putDouble("allPay", allPay);
                    intent.putExtras(bundle);
                    intent.setClass(this, ActivityOrderSubmit.class);
                    startActivity(intent);
                    // This screen is removed after the order screen starts, so going back from the
                    // order screen does not return to the form.
                    CalreBexApplication.getInstance().finishActivity(this);
                }
            } else if (signupStyle == 1) {
                COrderParam orderparam = new COrderParam();
                orderparam.setUid(StaticConstant.userInfoResult.getPassport().getUid());
                orderparam.setUsername(StaticConstant.userInfoResult.getPassport().getUsernameY());

                // Unlike the individual branch, no quantity is set on the team order.
                orderparam.setOrderType("DDLX_0002");
                orderparam.setOrderName(result.getMatch().getMatchName());
                CMatchSignupInfoDBParam matchparam = new CMatchSignupInfoDBParam();
                matchparam.setUid(StaticConstant.userInfoResult.getPassport().getUid());
                matchparam.setSportsType(result.getMatch().getSportsType());
                matchparam.setMatchId(result.getMatch().getId());
                matchparam.setMatchName(result.getMatch().getMatchName());
                matchparam.setSignupType("BMFS_0002");
                matchparam.setTeamName(teem_name.getText().toString().trim());
                matchparam.setLeaderName(teem_lead_name.getText().toString().trim());
                matchparam.setLeaderMobile(teem_lead_phone.getText().toString().trim());
                matchparam.setCaptainName(teem_capital_name.getText().toString().trim());
                matchparam.setCaptainMobile(teem_capital_phone.getText().toString().trim());
                // toSignUpPara lets through only 1 to 9 digits. The largest value, 999999999, is
                // below Integer.MAX_VALUE (2147483647), so the parse cannot overflow after
                // validation.
                matchparam.setMemberNum(Integer.parseInt(teem_person_number.getText().toString().trim()));
                matchparam.setRemark(teem_add_message.getText().toString().trim());
                matchparam.setCreateuser(StaticConstant.userInfoResult.getPassport().getUsernameY());
                matchparam.setLmodifyuser(StaticConstant.userInfoResult.getPassport().getUsernameY());
                orderparam.setMatchSignupInfo(matchparam);
                orderparam.setPackageParam(null);

                // The same allPay gate as the individual branch.
                if (allPay > 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    bundle.putDouble("allPay", allPay);
                    bundle.putSerializable("matchMessage", orderparam);
                    intent.putExtras(bundle);
                    intent.setClass(this, ActivityOrderSubmit.class);
                    startActivity(intent);
                    CalreBexApplication.getInstance().finishActivity(this);
                }
            }

        }

    }

    /**
     * 报名请求参数验证
     */
    private void toSignUpPara() {
        // The confirmation dialog is created on every call but shown only when all checks pass. It
        // receives this activity as its context and again as a second argument.
        Dialog dialog = new CompetitionSignDialog(this, this, R.style.MyDialogStyle);
        if (result != null) {
            if (signupStyle == 0) {

                // Checks run in order, and only the first failure is reported. The name is not
                // trimmed, so a name of spaces passes.
                if (person_name.getText().toString().equals("")) {
                    showToast("姓名不能为空");
                } else if (!StrUtil.isMobileNo(person_phone_number.getText().toString())) {
                    showToast("请以正确得格式输入手机号");
                } else if (!StrUtil.isEmail(person_e_mail.getText().toString().trim())) {
                    showToast("请以正确得格式输入邮箱");
                } else if (person_identity.getText().toString().trim().equals("身份证") && !StrUtil.IDCardValidate(certificate_number.getText().toString())) {
                    showToast("请输入正确的身份证");
                } else if (!person_identity.getText().toString().trim().equals("身份证") && certificate_number.getText().toString().trim().equals("")) {
                    showToast("请输入正确的护照");
                } else if (person_saizhi.getText().toString().trim().equals("")) {
                    showToast("请输入正确的项目组别");
                } else if (!agreeCalrebex123) {
                    showToast("您还没同意约战123用户协议");
                } else {
                    dialog.show();
                }
            } else if (signupStyle == 1) {
                // Team checks: the name fields must be non-empty after trimming, and both phones
                // must pass StrUtil.isMobileNo.
                if (teem_name.getText().toString().trim().equals("")) {
                    showToast("队名不能为空");
                } else if (teem_lead_name.getText().toString().trim().equals("")) {
                    showToast("领队姓名不能为空");
                } else if (!StrUtil.isMobileNo(teem_lead_phone.getText().toString().trim())) {
                    showToast("请填写领队正确手机号");

                } else if (teem_capital_name.getText().toString().trim().equals("")) {
                    showToast("队长姓名不能为空");
                } else if (!StrUtil.isMobileNo(teem_capital_phone.getText().toString().trim())) {

                    showToast("请填写队长正确手机号");

                } else if (!teem_person_number.getText().toString().trim().matches("\\d{1,9}")) {
                    showToast("请选择团队人数");
                } else if (!agreeCalrebex123) {
                    showToast("您还没同意约战123用户协议");
                } else {
                    dialog.show();
                }
            }
        }
    }

    /**
     * 显示赛事报名信息
     */

    public void showResult(CMatchToSignupResult resultone) {
        // Receives the match data. A needSignUpForm value of "SF_0001" hides both entry tabs and
        // the shared section, enables the download tab and opens the download dialog at once. A
        // null value leaves ishaveExcel unchanged.
        if (resultone.getMatch().getNeedSignUpForm() != null) {
            if (resultone.getMatch().getNeedSignUpForm().equals("SF_0001")) {
                teem_person_all.setVisibility(View.GONE);
                person_selector_layout.setVisibility(View.GONE);
                teem_selector_layout.setVisibility(View.GONE);
                ishaveExcel = true;
                down_enroll.setBackground(getResources().getDrawable(R.drawable.baoming_red_textview));
                DownExcelDialog dialog = new DownExcelDialog(this);
                dialog.show();
            } else {
                ishaveExcel = false;
            }
        }

        // result is assigned only after the sign-up form check, which reads resultone directly.
        // From here on, result is non-null and the selectors and submit work.
        comptition_name.setText(resultone.getMatch().getMatchName() + "");
        result = resultone;
        project_style.setText(result.getMatch().getSportsTypeMeaning());

        // A non-null fee is shown as "￥" followed by the Double's text, for example 50.0 shows as
        // "￥50.0".
        if (result.getMatch().getRegistrationFee() != null) {
            baomingfei.setText("￥" + result.getMatch().getRegistrationFee());
            fee = result.getMatch().getRegistrationFee();
        } else {
            // With no registration fee, fee keeps its current value, but the label shows zero.
            baomingfei.setText("￥0.0");
        }
        if (result.getMatch().getCashPledge() != null) {
            yajing.setText("￥" + result.getMatch().getCashPledge());
            deposit = result.getMatch().getCashPledge();
        } else {
            yajing.setText("￥0.0");
        }
        // fee and deposit keep their earlier values when a fee is null, which is 0 on first load. For
        // example, a fee of 50.0 and a deposit of 20.0 give allPay 70.0, shown as "￥70.0".
        allPay = fee + deposit;
        // The label is computed again from the same sum, so it always matches allPay.
        zongjia.setText("￥" + (fee + deposit));

    }

    /**
     * 获取选中数据
     */

    public void setPopSelect(CDdinfoVO cDdinfoVO, int typeStyle) {
        // Stores the system code of the picked item for types 1 to 3. Other types, including 4,
        // change nothing. Each pick replaces the earlier code of the same kind.
        if (typeStyle == 1) {
            gender = cDdinfoVO.getSysCode();
        }
        if (typeStyle == 2) {
            certificateType = cDdinfoVO.getSysCode();
        }
        if (typeStyle == 3) {
            groupType = cDdinfoVO.getSysCode();
        }
    }


    /**
     * 生成订单
     */
    public void showResult(COrderResult cOrderResult) {
        // Handles the order result by closing this screen and then showing a success toast.
        CalreBexApplication.getInstance().finishActivity(this);
        showToast("您的报名成功");

    }

}
