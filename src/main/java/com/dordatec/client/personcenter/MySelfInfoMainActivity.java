/*
 * Shows the signed-in user's personal-center screen: profile fields, a row of favourite-sport
 * icons, unread-message and order badges, and entries to related screens. onCreate sets up the
 * shared image loader and a MySelfInfoController, and initView binds the views and makes this
 * activity their click listener. Each onResume checks the login state held in StaticConstant, then
 * either shows the profile cached in StaticConstant.cPersonalResult or asks the controller to
 * fetch it again. showResult, showEditResult and showMsgCountResult take the personal, edit and
 * message-count results; each refreshes part of the screen and may start the next request. The num
 * flag set on the avatar click makes the next onResume fetch fresh data instead of using the
 * cache.
 */
package com.dordatec.client.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.other.SettingActivity;
import com.dordatec.client.personcenter.controller.MySelfInfoController;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.personal.CMsgCountResult;
import calrebex.vo.base.personal.CPersonalDBParam;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPersonalResult;
import calrebex.vo.base.personal.CPersonalVO;

/**
 * 个人中心主界面类
 */
public class MySelfInfoMainActivity extends CalreBexBaseActivity implements View.OnClickListener {
    /**
     * Circular backgrounds for the unread-message and order badges; they are visible only when
     * their count is above zero.
     */
    private CircleImageView msg_background, order_num_background;
    private CircleImageView friends_center_image;
    private TextView msg_count, order_num;
    // 编辑按钮
    private TextView edit;
    // 保存按钮
    private TextView save;
    // 性别
    private ImageView self_xingbie;
    // 名字和签名
    private TextView self_name, self_age, self_sign;
    // 身高体重显示
    private TextView self_shengao_text, self_weight_text;
    // 喜好明星，所在城市显示
    private TextView self_likestar_text, self_address_text;
   
    /**
     * Holds one ImageView per recognised favourite-sport code. It is emptied before each redraw
     * and when the user is signed out.
     */
    private LinearLayout self_sport_continer;
    // 个人二维码和设置界面
    private RelativeLayout self_erweima;
    private RelativeLayout calrebex_order_layout;
    private RelativeLayout self_setting;
    private RelativeLayout phone_binding_layout;
    private RelativeLayout email_binding_layout;
    private RelativeLayout self_myplay, self_mymatch;
    private LinearLayout self_message_center;
    /**
     * Replaced by a new instance before each request in getdata and getMsgCountData. The edit-save
     * path reuses whichever instance is current.
     */
    private MySelfInfoController mYselfController;
    //当前用户信息
    private CPersonalVO cPersonalVO;
    // 用户绑定手机号
    private TextView self_phonenum;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long exitTime;
    /**
     * Result of splitting the comma-separated favourite-sport string, kept from the last
     * showSelfInfo call.
     */
    private String[] loveSportsArray;
    /**
     * Request object shared by getdata and getMsgCountData. Each of them overwrites it with a
     * fresh instance, so it only holds the most recent request.
     */
    private CPersonalParam param;
    /**
     * Counts from the last message-count result. They may be null before any result arrives, and
     * msgCount is passed on as-is to the message center.
     */
    private Integer orderCount, msgCount;
    /**
     * 0 means onResume may show the cached profile. The avatar click sets it to 1 so the next
     * onResume refetches, and getdata sets it back to 0.
     */
    private int num = 0;
    /**
     * Bound and given this activity as its click listener, but onClick has no case for its id, so
     * a click on it does nothing.
     */
    private RelativeLayout title_click;
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and the image loader must be
        // initialised before showSelfInfo calls displayImage.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_self_info);
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        imageLoader.init(config);
        mYselfController = new MySelfInfoController(this);
        initView();
    }

    /**
     * Binds all widgets from the layout and registers this activity for clicks. The listener calls
     * are spread through the method, so calrebex_order_layout is registered right after it is
     * found.
     */
    private void initView() {
        title_click = (RelativeLayout) findViewById(R.id.title_click);
        friends_center_image = (CircleImageView) findViewById(R.id.friends_center_image);
        self_sport_continer = (LinearLayout) findViewById(R.id.self_sport_continer);
        self_name = (TextView) findViewById(R.id.self_name);
        self_age = (TextView) findViewById(R.id.self_age);
        self_xingbie = (ImageView) findViewById(R.id.self_xingbie);
        self_sign = (TextView) findViewById(R.id.self_qianming);
        self_shengao_text = (TextView) findViewById(R.id.self_shengao_text);
        self_weight_text = (TextView) findViewById(R.id.self_weight_text);
        self_address_text = (TextView) findViewById(R.id.self_address_text);
        self_likestar_text = (TextView) findViewById(R.id.self_likestar_text);
        save = (TextView) findViewById(R.id.save);
        edit = (TextView) findViewById(R.id.edit);
        self_erweima = (RelativeLayout) findViewById(R.id.self_erweima);
        self_setting = (RelativeLayout) findViewById(R.id.self_setting);
        self_phonenum = (TextView) findViewById(R.id.self_phonenum);
        calrebex_order_layout = (RelativeLayout) findViewById(R.id.calrebex_order_layout);
        calrebex_order_layout.setOnClickListener(this);
        phone_binding_layout = (RelativeLayout) findViewById(R.id.phone_binding_layout);
        email_binding_layout = (RelativeLayout) findViewById(R.id.email_binding_layout);
        self_myplay = (RelativeLayout) findViewById(R.id.self_myplay);
        self_mymatch = (RelativeLayout) findViewById(R.id.self_mymatch);
        self_message_center = (LinearLayout) findViewById(R.id.self_message_center);
        msg_count = (TextView) findViewById(R.id.msg_count);
        order_num = (TextView) findViewById(R.id.order_num);
        msg_background = (CircleImageView) findViewById(R.id.msg_background);
        order_num_background = (CircleImageView) findViewById(R.id.order_num_background);
        self_message_center.setOnClickListener(this);
        self_myplay.setOnClickListener(this);
        self_mymatch.setOnClickListener(this);
        email_binding_layout.setOnClickListener(this);
        phone_binding_layout.setOnClickListener(this);
        self_setting.setOnClickListener(this);
        self_erweima.setOnClickListener(this);
        save.setOnClickListener(this);
        edit.setOnClickListener(this);
        friends_center_image.setOnClickListener(this);
        title_click.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen. The login check here decides whether the controls
        // are usable and whether any request is made.
        super.onResume();
        if (StaticConstant.userInfoResult != null && StaticConstant.userInfoResult.getPassport() != null) {
            friends_center_image.setEnabled(true);
            save.setEnabled(true);
            edit.setEnabled(true);
            self_myplay.setEnabled(true);
            self_mymatch.setEnabled(true);
            calrebex_order_layout.setEnabled(true);
            self_message_center.setEnabled(true);
            phone_binding_layout.setEnabled(true);
            email_binding_layout.setEnabled(true);
            self_setting.setEnabled(true);
            // Uses the cached StaticConstant.cPersonalResult only on a normal return (num is 0).
            // After the avatar editor has been opened (num is 1), or when there is no cache, it
            // reloads through getdata.
            if (num == 0 && StaticConstant.cPersonalResult != null) {
                cPersonalVO = StaticConstant.cPersonalResult.getPersonal();
                showSelfInfo(cPersonalVO);
                // The badge counts are always refetched, even when the profile comes from the
                // cache.
                getMsgCountData();
            } else {
                // 重新获取个人信息
                getdata();
            }
        // 如果uid为null直接显示默认值不允许编辑
        } else {
            // Signed-out state: every profile field is cleared, the avatar is reset to the default
            // image, both badges are hidden and all interactive views are disabled, so onClick
            // cannot run for them.
            self_name.setText("");
            self_xingbie.setBackgroundResource(0);
            self_age.setText("");
            self_sign.setText("");
            self_shengao_text.setText("");
            self_weight_text.setText("");
            self_address_text.setText("");
            self_likestar_text.setText("");
            self_sport_continer.removeAllViews();
            self_phonenum.setText("");
            friends_center_image.setImageResource(R.drawable.default_man_sex);
            msg_background.setVisibility(View.GONE);
            order_num_background.setVisibility(View.GONE);
            friends_center_image.setEnabled(false);
            save.setEnabled(false);
            edit.setEnabled(false);
            self_myplay.setEnabled(false);
            self_mymatch.setEnabled(false);
            calrebex_order_layout.setEnabled(false);
            self_message_center.setEnabled(false);
            phone_binding_layout.setEnabled(false);
            email_binding_layout.setEnabled(false);
            self_setting.setEnabled(false);
        }

    }

    /**
     * Resets num so a later onResume can use the cache again. It then requests the profile for the
     * passport uid, and showResult can draw it.
     */
    private void getdata() {
        num = 0;
        if (StaticConstant.userInfoResult != null && StaticConstant.userInfoResult.getPassport() != null) {
            mYselfController = new MySelfInfoController(this);
            param = new CPersonalParam();
            param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
            mYselfController.getData(param);
        } else {
            // Reached only when getdata runs without a passport, for example from showEditResult.
            // It shows the default avatar and hides the name and signature.
            friends_center_image.setImageResource(R.drawable.default_man_sex);
            self_sign.setVisibility(View.GONE);
            self_name.setVisibility(View.GONE);
            msg_background.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the passport uid without a null check, so it depends on its callers having a logged-in
     * passport. The uid is set as the recipient of the count request.
     */
    private void getMsgCountData() {
        mYselfController = new MySelfInfoController(this);
        param = new CPersonalParam();
        param.setRecipient(StaticConstant.userInfoResult.getPassport().getUid());
        mYselfController.msgCountDate(param);
    }

    /**
     * @param cPersonalVO 个人信息
     */
    private void showSelfInfo(CPersonalVO cPersonalVO) {
        // 显示头像
        imageLoader.displayImage(AppData.URL_FILE_ADDRESS + cPersonalVO.getIconPath(), friends_center_image,
                getUserImageOptions());
        // Keeps the raw icon path, not the full URL, in the settingInfo object inherited from the
        // base activity.
        settingInfo.setTouXiang(cPersonalVO.getIconPath());
        // 显示昵称
        if (cPersonalVO.getUserName() == null) {
            // With a null name the view's visibility is left as it was, so a name hidden earlier
            // by getdata stays hidden even with "未知" set.
            self_name.setText("未知");
        } else {
            self_name.setVisibility(View.VISIBLE);
            self_name.setText(cPersonalVO.getUserName());
        }
        // 显示年龄
        if (cPersonalVO.getAge() == null) {
            // A missing age is shown as "0" rather than left blank.
            self_age.setText("0");
        } else {
            self_age.setText(cPersonalVO.getAge() + "");
        }
        // 显示性别
        if (cPersonalVO.getGenderName() != null && cPersonalVO.getGenderName().equals("男")) {
            // Only the exact strings "男" and "女" change the gender icon. Any other value,
            // including null, leaves the previous background in place.
            self_xingbie.setBackgroundResource(R.drawable.yuezhanself_gender_man);
        } else if (cPersonalVO.getGenderName() != null && cPersonalVO.getGenderName().equals("女")) {
            self_xingbie.setBackgroundResource(R.drawable.calrebex_self_woman);
        }
        // 显示签名
        if (cPersonalVO.getSign() == null) {
            // A null signature hides the view completely instead of showing an empty line.
            self_sign.setVisibility(View.GONE);
        } else {
            self_sign.setVisibility(View.VISIBLE);
            self_sign.setText(cPersonalVO.getSign());
        }
        //显示手机号
        if (cPersonalVO.getMobile() != null) {
            // Masks the middle of the number: the first 3 and last 4 characters are kept around
            // "****", so "12345678901" is shown as "123****8901". The number must have at least 4
            // characters or substring throws. With a null mobile the previous text stays.
            String start = cPersonalVO.getMobile().substring(0, 3);
            String end = cPersonalVO.getMobile().substring(cPersonalVO.getMobile().length() - 4,
                    cPersonalVO.getMobile().length());
            self_phonenum.setText(start + "****" + end);
        }
        // 显示身高
        self_shengao_text.setText(cPersonalVO.getHeight());
        // 显示体重
        self_weight_text.setText(cPersonalVO.getWeight());
        // 显示城市
        self_address_text.setText(cPersonalVO.getAddr());
        // 显示喜好明星
        self_likestar_text.setText(cPersonalVO.getLoveStar());
        // Clearing the container first stops icons from earlier calls (cache display, refetch
        // after edit) from piling up.
        self_sport_continer.removeAllViews();
        //显示喜欢的运动
        if (cPersonalVO.getLoveSports() != null) {
            // Splits on plain commas with exact matching, so "YDLX_0001,YDLX_0003" yields two
            // icons. A code with surrounding spaces, or one not listed below such as YDLX_0018 or
            // YDLX_0020, adds no view.
            loveSportsArray = cPersonalVO.getLoveSports().split(",");
            // One LayoutParams instance is shared by every added icon. Each icon gets the stwo
            // dimension as its left margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.stwo);
            for (int i = 0; i < loveSportsArray.length; i++) {
                // A new ImageView is created for every code, but it is only added to the container
                // when the code matches one of the branches.
                ImageView sportimg = new ImageView(this);
                if (String.valueOf(loveSportsArray[i]).equals("YDLX_0001")) {
                    sportimg.setImageResource(R.drawable.like_lanqiu);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0002")) {
                    sportimg.setImageResource(R.drawable.like_zuqiu);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0003")) {
                    sportimg.setImageResource(R.drawable.like_pingpangqiu);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0004")) {
                    sportimg.setImageResource(R.drawable.like_yumaoqiu);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0005")) {
                    sportimg.setImageResource(R.drawable.like_taiqiu);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0006")) {
                    sportimg.setImageResource(R.drawable.like_wangqiu);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0007")) {
                    sportimg.setImageResource(R.drawable.like_youyong);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0008")) {
                    sportimg.setImageResource(R.drawable.like_gaoerfu);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0009")) {
                    sportimg.setImageResource(R.drawable.like_run);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0010")) {
                    sportimg.setImageResource(R.drawable.like_gongfu);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0011")) {
                    sportimg.setImageResource(R.drawable.like_shejian);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0012")) {
                    sportimg.setImageResource(R.drawable.like_saiche);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0013")) {
                    sportimg.setImageResource(R.drawable.like_paiqiu);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0014")) {
                    sportimg.setImageResource(R.drawable.like_huaxue);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0015")) {
                    sportimg.setImageResource(R.drawable.like_qipai);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0016")) {
                    sportimg.setImageResource(R.drawable.like_huwai);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0017")) {
                    sportimg.setImageResource(R.drawable.like_ganlanqiu);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0019")) {
                    sportimg.setImageResource(R.drawable.like_jianshen);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0021")) {
                    sportimg.setImageResource(R.drawable.like_baolingqiu);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0022")) {
                    sportimg.setImageResource(R.drawable.like_panyan);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0023")) {
                    sportimg.setImageResource(R.drawable.like_lunhua);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0024")) {
                    sportimg.setImageResource(R.drawable.like_huaban);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0025")) {
                    sportimg.setImageResource(R.drawable.like_huabing);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0026")) {
                    sportimg.setImageResource(R.drawable.like_sheji);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0027")) {
                    sportimg.setImageResource(R.drawable.like_zixingche);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0028")) {
                    sportimg.setImageResource(R.drawable.like_mashu);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0029")) {
                    sportimg.setImageResource(R.drawable.like_jijian);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0030")) {
                    sportimg.setImageResource(R.drawable.like_quanji);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0031")) {
                    sportimg.setImageResource(R.drawable.like_wushu);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0032")) {
                    sportimg.setImageResource(R.drawable.like_tiyuwudao);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0033")) {
                    sportimg.setImageResource(R.drawable.like_bangqiu);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0034")) {
                    sportimg.setImageResource(R.drawable.like_fanchuan);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0035")) {
                    sportimg.setImageResource(R.drawable.like_jixian);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0036")) {
                    sportimg.setImageResource(R.drawable.like_feibiao);
                    self_sport_continer.addView(sportimg, params);
                } else if (String.valueOf(loveSportsArray[i]).equals("YDLX_0037")) {
                    sportimg.setImageResource(R.drawable.like_electronic);
                    self_sport_continer.addView(sportimg, params);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A single Intent is created for every click. Each case sets its target class and extras
        // before starting it, and the edit case never uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.friends_center_image:
                // Opens the avatar/profile editor with the current profile and the firstTime flag.
                // Setting num to 1 makes the next onResume refetch instead of showing the cache.
                intent.setClass(this, NewSelfInfomation.class);
                intent.putExtra("cPersonalVO", cPersonalVO);
                intent.putExtra("firstTime", true);
                num = 1;
                startActivity(intent);
                break;
            case R.id.edit://编辑
                // The button's own label acts as the mode flag. "编辑" turns on editing of height,
                // weight, city and favourite star and relabels the button "保存". "保存" turns those
                // views off and sends the update.
                if (edit.getText().equals("编辑")) {
                    edit.setText("保存");
                    self_shengao_text.requestFocus();
                    self_shengao_text.setEnabled(true);
                    self_weight_text.setEnabled(true);
                    self_address_text.setEnabled(true);
                    self_likestar_text.setEnabled(true);
                } else if (edit.getText().equals("保存") && cPersonalVO != null) {//保存
                    edit.setText("编辑");
                    self_shengao_text.setEnabled(false);
                    self_weight_text.setEnabled(false);
                    self_address_text.setEnabled(false);
                    self_likestar_text.setEnabled(false);
                    // Builds the update from the uid of the current passport, the unchanged user
                    // name, and the current text of the four editable views. The edited values
                    // therefore come from the screen, not from cPersonalVO.
                    CPersonalDBParam cPersonalDBParam = new CPersonalDBParam();
                    cPersonalDBParam.setUid(StaticConstant.userInfoResult.getPassport().getUid());
                    cPersonalDBParam.setUserName(cPersonalVO.getUserName());
                    cPersonalDBParam.setHeight(self_shengao_text.getText().toString());
                    cPersonalDBParam.setWeight(self_weight_text.getText().toString());
                    cPersonalDBParam.setAddr(self_address_text.getText().toString());
                    cPersonalDBParam.setLoveStar(self_likestar_text.getText().toString());

                    mYselfController.sendDate(cPersonalDBParam);
                }
                break;
            case R.id.self_erweima://二维码界面
                intent.setClass(this, TwoDimensionalCodeActivity.class);
                startActivity(intent);
                break;
           case R.id.self_myplay://申请赞助
                intent.setClass(this, ApplySponsorPlayActivity.class);
                // Passes the current profile, which is null if none has loaded yet.
                intent.putExtra("cPersonalVO", cPersonalVO);
                startActivity(intent);
                break;
            case R.id.self_mymatch://我的比赛
                intent.setClass(this, MyMatchActivity.class);
                intent.putExtra("cPersonalVO", cPersonalVO);
                startActivity(intent);
                break;
            case R.id.calrebex_order_layout://约战订单界面
                intent.setClass(this, OrderManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.self_message_center://消息中心
                intent.setClass(this, MessageCenterActivity.class);
                // Passes the unread count from the last showMsgCountResult, or null if no count
                // has arrived yet.
                intent.putExtra("msgCount", msgCount);
                startActivity(intent);
                break;
            case R.id.phone_binding_layout: //更换绑定 -- 电话
                intent.setClass(this, ChangeBindingActivity.class);
                // The target screen's mode goes through a static field, not an intent extra, so it
                // must be set before startActivity. 0 is used for the phone entry and 1 for the
                // email entry.
                ChangeBindingActivity.bindType = 0;
                startActivity(intent);
                break;
            case R.id.email_binding_layout: //更换绑定 -- 邮箱
                intent.setClass(this, ChangeBindingActivity.class);
                ChangeBindingActivity.bindType = 1;
                startActivity(intent);
                break;

            case R.id.self_setting://个人设置界面
                intent.setClass(this, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * @param cPersonalResult 重新获取数据后
     */
    public void showResult(CPersonalResult cPersonalResult) {
        // Storing the result in StaticConstant lets a later onResume with num 0 show it without
        // another request.
        StaticConstant.cPersonalResult = cPersonalResult;
        // 将个人信息缓存到本地
        saveUserMessage(AppData.userMessagesPath, StaticConstant.cPersonalResult);
        cPersonalVO = cPersonalResult.getPersonal();
        showSelfInfo(cPersonalVO);
        // After the profile is drawn, it chains the badge request, so a refetch always refreshes
        // both the profile and the counts.
        getMsgCountData();
    }

    /**
     * 更改信息后返回的结果
     * 
     * @param result
     */
    public void showEditResult(CBaseResult result) {
        // Ignores the content of the result and always reports success. It then reloads the
        // profile through getdata, which redraws the screen via showResult.
        showToast("更改信息成功");
        getdata();
    }

    /**
     * Each badge is shown only for a non-null count above zero. For example, num 3 and pendingNum
     * 0 show "3" on the message badge and hide the order badge.
     */
    public void showMsgCountResult(CMsgCountResult cMsgResult) {
        // 未读消息数量
        msgCount = cMsgResult.getNum();
        // 待评订单数量
        orderCount = cMsgResult.getPendingNum();
        if (msgCount != null && msgCount > 0) {
            msg_background.setVisibility(View.VISIBLE);
            msg_count.setText(msgCount.toString());
        } else {
            msg_background.setVisibility(View.GONE);
        }
        if (orderCount != null && orderCount > 0) {
            order_num_background.setVisibility(View.VISIBLE);
            order_num.setText(orderCount.toString());
        } else {
            order_num_background.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Exit needs two back presses within 2000 ms. A press at 10000 ms with exitTime 0
            // gives a gap of 10000, so it shows the toast and records 10000. A second press at
            // 11500 gives a gap of 1500, which exits.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出约战123", 100).show();
                exitTime = System.currentTimeMillis();
            } else {
                // Before exiting, it clears the conflict flag in settingInfo. It then lets the
                // application close its activities through AppExit and ends the process with
                // System.exit.
                settingInfo.setisConflict(false);//设置断线为非断线状态
                CalreBexApplication.getInstance().AppExit();
                System.exit(0);
            }
            // Returning true for every back-key down stops the default back handling, so this
            // screen never closes through a single back press.
            return true;
        }
        // All other keys, and back-key events that are not ACTION_DOWN, go to the normal activity
        // handling.
        return super.onKeyDown(keyCode, event);
    }
}
