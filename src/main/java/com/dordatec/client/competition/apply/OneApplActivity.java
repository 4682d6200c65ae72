/*
 * Shows and submits a single-person signup form for one match, either as a new signup or as an
 * edit of an existing one. onCreate reads the match and an optional existing signup from the
 * intent, and initView binds the views and click handlers. onResume asks SignUpController for the
 * form's options until showResult(CMatchToSignupResult) stores them, shows the fee and, when
 * editing, fills in the form. Picker dialogs report choices through dialogClick, which keeps each
 * chosen code in the view's tag. Submit checks the fields and sends either a new or an updated
 * signup; both success handlers open CompetitionApplyDetailsActivity and close this screen.
 */
package com.dordatec.client.competition.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.MyToast;
import com.dordatec.client.competition.controller.SignUpController;
import com.dordatec.client.competition.dialog.CompetitionApplyDialog;
import com.dordatec.client.util.StrUtil;
import com.dordatec.client.webview.ReliefWeb;

import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.match.CMatchParam;
import calrebex.vo.base.match.CMatchSignupInfoDBParam;
import calrebex.vo.base.match.CMatchSignupInfoVO;
import calrebex.vo.base.match.CMatchToSignupResult;
import calrebex.vo.base.match.CMatchVO;
import calrebex.vo.base.order.COrderMatchSignUpResult;
import calrebex.vo.base.order.COrderParam;
import calrebex.vo.base.order.COrderResult;

public class OneApplActivity extends CalreBexBaseActivity implements
                                                        View.OnClickListener {

    /**
     * Match being signed up for, from the "macth" extra; initView reads its name and getDate and
     * baomingClick read its id, so the extra must be present.
     */
    private CMatchVO macth ;
    /**
     * Existing signup from the "MatchSignvo" extra, or null for a new one; when set, showResult
     * pre-fills the form and baomingClick sends an update that carries its id.
     */
    private CMatchSignupInfoVO signupInfoVO ;
    /**
     * Options loaded for the form (genders, card types, groups and the match with its fee); null
     * until showResult runs, and the three picker clicks do nothing while it is null.
     */
    private CMatchToSignupResult result;
    private EditText apply_one_phone;
    private EditText apply_one_name;
    /**
     * For the picker fields (sex, card type, project) the text holds the display name and the tag
     * holds the code; validation and submit read only the tag.
     */
    private TextView apply_one_sex;
    private EditText apply_one_clothes_size;
    private EditText apply_one_email;
    private TextView apply_one_card_type;
    private EditText apply_one_card_number;
    private TextView apply_one_project;
    private EditText apply_one_more_user;
    private EditText apply_one_more_phone;
    private TextView submit_competition_apply;
    private TextView tv_activity_title;
    private ImageView iv_activity_title_left;
    private TextView macth_one_title;
    private TextView macth_one_sign_title;
    private TextView macth_one_apply_money_one;
    private TextView macth_one_apply_money_all;
    private TextView baoming_relief_delcare_textview;
    private ImageView baoming_order_agree_iamgeview;
    /**
     * Agreement flag, false by default; submit is refused until it is true.
     */
    private boolean isAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_one);
        macth = (CMatchVO) getIntent().getSerializableExtra("macth");
        signupInfoVO = (CMatchSignupInfoVO) getIntent().getSerializableExtra("MatchSignvo");
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        baoming_relief_delcare_textview = (TextView) findViewById(R.id.baoming_relief_delcare_textview);
        baoming_order_agree_iamgeview = (ImageView) findViewById(R.id.baoming_order_agree_iamgeview);
        submit_competition_apply = (TextView) findViewById(R.id.submit_competition_apply);
        tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
        tv_activity_title.setText("个人报名");
        iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
        macth_one_title = (TextView) findViewById(R.id.macth_one_title);
        macth_one_sign_title = (TextView) findViewById(R.id.macth_one_sign_title);
        apply_one_phone = (EditText) findViewById(R.id.apply_one_phone);
        apply_one_name = (EditText) findViewById(R.id.apply_one_name);
        apply_one_sex = (TextView) findViewById(R.id.apply_one_sex);
        apply_one_clothes_size = (EditText) findViewById(R.id.apply_one_clothes_size);
        apply_one_email = (EditText) findViewById(R.id.apply_one_email);
        apply_one_card_type = (TextView) findViewById(R.id.apply_one_card_type);
        apply_one_card_number = (EditText) findViewById(R.id.apply_one_card_number);
        apply_one_project = (TextView) findViewById(R.id.apply_one_project);
        apply_one_more_user = (EditText) findViewById(R.id.apply_one_more_user);
        apply_one_more_phone = (EditText) findViewById(R.id.apply_one_more_phone);
        macth_one_apply_money_one = (TextView) findViewById(R.id.macth_one_apply_money_one);
        macth_one_apply_money_all = (TextView) findViewById(R.id.macth_one_apply_money_all);

        // Both title views show the same match name.
        macth_one_title.setText(macth.getMatchName());
        macth_one_sign_title.setText(macth.getMatchName());
        baoming_order_agree_iamgeview.setOnClickListener(this);
        baoming_relief_delcare_textview.setOnClickListener(this);
        submit_competition_apply.setOnClickListener(this);
        iv_activity_title_left.setOnClickListener(this);
        apply_one_sex.setOnClickListener(this);
        apply_one_card_type.setOnClickListener(this);
        apply_one_project.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Options are requested only while none have arrived, so coming back from ReliefWeb after
        // a successful load does not fetch them again.
        if (result == null) {
            getDate();
        }
    }

    private void getDate() {
        SignUpController controller = new SignUpController(this);
        CMatchParam param = new CMatchParam();
        // Reads the uid from the shared user info, so a logged-in user must already be stored
        // there.
        param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
        param.setId(macth.getId());
        controller.getDate(param);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_one_sex:
                if (result == null) {
                    break;
                }
                // The third argument (1 here, 2 and 3 below) is the same selector dialogClick uses
                // to decide which field to fill.
                CompetitionApplyDialog dialog = new CompetitionApplyDialog(OneApplActivity.this,result.getGenderList(), 1);
                // Places the picker at the bottom of the screen.
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.show();
                break;
            case R.id.apply_one_card_type:
                if (result == null) {
                    break;
                }

                CompetitionApplyDialog dialog1 = new CompetitionApplyDialog(OneApplActivity.this,result.getCardTypeList(), 2);
                dialog1.getWindow().setGravity(Gravity.BOTTOM);
                dialog1.show();
                break;
            case R.id.apply_one_project:
                if (result == null) {
                    break;
                }
                CompetitionApplyDialog dialog2 = new CompetitionApplyDialog(OneApplActivity.this,result.getMatchGroupList(), 3);
                dialog2.getWindow().setGravity(Gravity.BOTTOM);
                dialog2.show();
                break;
            case R.id.baoming_order_agree_iamgeview:
                // Each tap flips the agreement flag and its checkbox image.
                if(isAgree){
                    isAgree = false;
                    baoming_order_agree_iamgeview.setImageResource(R.drawable.unselected_zhifu);
                }else{
                    isAgree = true;
                    baoming_order_agree_iamgeview.setImageResource(R.drawable.selected_zhifu);
                }
                break;
            case R.id.baoming_relief_delcare_textview:
                // 查看声明后视为同意
                Intent intent = new Intent(OneApplActivity.this, ReliefWeb.class);
                startActivity(intent);
                baoming_order_agree_iamgeview.setImageResource(R.drawable.selected_zhifu);
                isAgree = true;
                break;
            case R.id.submit_competition_apply:
                // Without agreement only a toast is shown and no field is checked.
                if (isAgree) {
                    baomingClick();
                } else {
                    MyToast.makeText(OneApplActivity.this, "请同意协议",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_activity_title_left:
                finish();
                break;
        }
    }

    /**
     * 提交报名
     */
    private void baomingClick() {
        // Checks run in order and only the first failure is shown; email and clothes size are
        // never checked because they are optional.
        if (apply_one_name.getText().toString().trim().equals("")) {
            showToast("请输入姓名");
        } else if (apply_one_sex.getTag() == null) {
            showToast("必须选择性别");
        } else if (!StrUtil.isMobileNo(apply_one_phone.getText().toString().trim())) {
            showToast("请输入正确的手机号码格式");
        } else if (apply_one_card_type.getTag() == null) {
            showToast("必须选择证件类型");
        } else if (apply_one_card_number.getText().toString().trim().equals("")) {
            showToast("必须填写证件号");
        } else if (apply_one_project.getTag() == null) {
            showToast("必须选择组别");
        } else if (apply_one_more_user.getText().toString().trim().equals("")) {
            showToast("必须填写紧急联系人");
        } else if (!StrUtil.isMobileNo(apply_one_more_phone.getText().toString().trim())) {
            showToast("必须正确填写紧急联系电话");
        } else {
            SignUpController controller = new SignUpController(this);
            COrderParam param = new COrderParam();
            CMatchSignupInfoDBParam p = new CMatchSignupInfoDBParam();
            p.setUid(StaticConstant.userInfoResult.getPassport().getUid());
            p.setUserName(apply_one_name.getText().toString().trim());
            p.setMobile(apply_one_phone.getText().toString().trim());
            // The picker tags are cast to String; they come from getSysCode in dialogClick or from
            // the stored signup in showResult.
            p.setGender((String) apply_one_sex.getTag());
            // Optional fields are set only when the user typed something, so blank entries are
            // left unset instead of sent as empty strings.
            if (!apply_one_email.getText().toString().trim().equals("")) {
                p.setEmail(apply_one_email.getText().toString().trim());
            }
            if (!apply_one_clothes_size.getText().toString().trim().equals("")) {
                p.setClothingSize(apply_one_clothes_size.getText().toString().trim());
            }
            p.setCertificateType((String) apply_one_card_type.getTag());
            p.setCertificateNum(apply_one_card_number.getText().toString().trim());
            // Signup type and, below, order type are fixed codes for this one-person form.
            p.setSignupType("BMFS_0001");
            p.setGroupType((String) apply_one_project.getTag());
            p.setMatchId(macth.getId());
            p.setLeaderName(apply_one_more_user.getText().toString().trim());
            p.setLeaderMobile(apply_one_more_phone.getText().toString().trim());
            // One member and, below, quantity 1, so unit price and amount are the same fee; for
            // example, a fee of 100 sends 100 for both.
            p.setMemberNum(1);
            // result cannot be null here: the tags checked above are only set by dialogClick,
            // whose dialogs open only once result exists, or by showResult, which stores result
            // first.
            p.setMatchName(result.getMatch().getMatchName());

            param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
            param.setQuantity(1);
            param.setOrderType("DDLX_0002");
            param.setOrderName(result.getMatch().getMatchName());
            param.setUnitPrice(result.getMatch().getRegistrationFee());
            param.setAmount(result.getMatch().getRegistrationFee());

            // Editing keeps the existing signup id and calls the update endpoint; otherwise a new
            // signup and order are created.
            if(signupInfoVO != null){
                p.setId(signupInfoVO.getId());
                param.setMatchSignupInfo(p);
                controller.updateMatchSignUp(param);
            }else{
                param.setMatchSignupInfo(p);
                controller.matchSignUp(param);
            }
        }
    }

    /**
     * 显示选择结果
     *
     * @param num
     * @param vo
     */
    public void dialogClick(int num, CDdinfoVO vo) {
        // num picks the field: 1 sex, 2 card type, 3 group; any other value changes nothing.
        if (num == 1) {
            apply_one_sex.setText(vo.getSysName());
            apply_one_sex.setTag(vo.getSysCode());
        } else if (num == 2) {
            apply_one_card_type.setText(vo.getSysName());
            apply_one_card_type.setTag(vo.getSysCode());
        } else if (num == 3) {
            apply_one_project.setText(vo.getSysName());
            apply_one_project.setTag(vo.getSysCode());
        }
    }

    /**
     * 赋值
     * @param result
     */
    public void showResult(CMatchToSignupResult result) {
        this.result = result;
        // Per-person and total fee show the same number because the form always signs up one
        // person.
        macth_one_apply_money_one.setText("￥"+result.getMatch().getRegistrationFee()+"元/人");
        macth_one_apply_money_all.setText("￥"+result.getMatch().getRegistrationFee()+"元");
        // When editing, the tags get the stored codes directly, so validation passes even before
        // any picker is used; display names are looked up in the loaded lists below.
        if(signupInfoVO != null){
            apply_one_name.setText(signupInfoVO.getUserName());
            apply_one_sex.setTag(signupInfoVO.getGender());
            apply_one_phone.setText(signupInfoVO.getMobile());
            apply_one_card_type.setTag(signupInfoVO.getCertificateType());
            apply_one_card_number.setText(signupInfoVO.getCertificateNum());
            apply_one_project.setTag(signupInfoVO.getGroupType());
            apply_one_more_user.setText(signupInfoVO.getLeaderName());
            apply_one_more_phone.setText(signupInfoVO.getLeaderMobile());
            apply_one_email.setText(signupInfoVO.getEmail());
            apply_one_clothes_size.setText(signupInfoVO.getClothingSize());
            // Finds the card type whose code matches the stored one and shows its name; if none
            // matches, the text stays as it was while the tag still holds the code, and if several
            // match the last one wins.
            for(CDdinfoVO item :result.getCardTypeList()){
                if(item.getSysCode().equals(signupInfoVO.getCertificateType())){
                    apply_one_card_type.setText(item.getSysName());
                }
            }
            // Same code-to-name lookup for gender.
            for(CDdinfoVO item :result.getGenderList()){
                if(item.getSysCode().equals(signupInfoVO.getGender())){
                    apply_one_sex.setText(item.getSysName());
                }
            }
            // Same code-to-name lookup for the match group.
            for(CDdinfoVO item :result.getMatchGroupList()){
                if(item.getSysCode().equals(signupInfoVO.getGroupType())){
                    apply_one_project.setText(item.getSysName());
                }
            }
        }
    }

    /**
     * 报名成功返回
     *
     * @param cOrderResult
     */
    public void showResult(COrderMatchSignUpResult cOrderResult) {
        // Passes the new order's id, number, creation time, name and amount to the details screen,
        // then finishes so Back does not return to the submitted form.
        showToast("报名成功！订单生成！");
        Intent in = new Intent(OneApplActivity.this,CompetitionApplyDetailsActivity.class);
        in.putExtra("macth",macth);
        in.putExtra("orderId",cOrderResult.getoId());
        in.putExtra("orderNum",cOrderResult.getOrderNum());
        in.putExtra("createTime",cOrderResult.getCreatetime());
        in.putExtra("orderName",cOrderResult.getOrderName());
        in.putExtra("money",cOrderResult.getAmount());
        startActivity(in);
        finish();
    }

    /**
     * 修改报名成功
     * @param cOrderResult
     */
    public void showUpResultUpdate(COrderResult cOrderResult) {
        // Update success sends the same extras as a new signup except createTime, then also
        // finishes this screen.
        showToast("修改报名成功！订单生成！");
        Intent in = new Intent(OneApplActivity.this,CompetitionApplyDetailsActivity.class);
        in.putExtra("macth",macth);
        in.putExtra("orderId",cOrderResult.getoId());
        in.putExtra("orderNum",cOrderResult.getOrderNum());
        in.putExtra("orderName",cOrderResult.getOrderName());
        in.putExtra("money",cOrderResult.getAmount());
        startActivity(in);
        finish();
    }

}
