/*
 * Shows the details of one record whose id arrives in the intent, and lets the viewer act on it.
 * getDate asks FlightDetailsController for the data, and showResult fills every view from the
 * CPlayApplyResult it is given. Comments from msgList and replyMsgList are merged into the static
 * replayResult list, sorted with the largest interactTime first, and BinDingPingLun renders the
 * first five. onResume requests data, renders the cached comments and starts a 400 ms timer that
 * swaps the floating button image; onPause cancels that timer. A show photo is saved by
 * setPicToView, posted by uploadFile on a background thread, and then registered on the main
 * thread through mHandler and FlightUploadShowController.
 */
package com.dordatec.client.fight;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.base.view.InputMethodLayout;
import com.dordatec.client.base.view.MyHorizontalListView;
import com.dordatec.client.chat.ChatMainActivity;
import com.dordatec.client.dialog.ShareDialog;
import com.dordatec.client.fight.adapter.CommentAdapter;
import com.dordatec.client.fight.adapter.FightDetailCommentGridAdapter;
import com.dordatec.client.fight.adapter.FligtMainGridViewAdapter;
import com.dordatec.client.fight.adapter.ZanListAdapter;
import com.dordatec.client.fight.anim.ZanClickAnim;
import com.dordatec.client.fight.controllrt.FlightDetailsController;
import com.dordatec.client.fight.controllrt.FlightUploadShowController;
import com.dordatec.client.fight.dialog.FlightGuanLiDialog;
import com.dordatec.client.fight.dialog.PingLunBackOrDeleteDialog;
import com.dordatec.client.find.team.TeamDetailsActivity;
import com.dordatec.client.personcenter.CameraActivity;
import com.dordatec.client.photo.adapter.GridImageAdapter;
import com.dordatec.client.regist.RegistLoginActivity;
import com.dordatec.client.util.ImageLoader;
import com.dordatec.client.util.StrUtil;
import com.dordatec.client.util.UtilFileManage;
import com.dordatec.client.util.UtilGsonTransform;
import com.dordatec.client.util.UtilPixelTransfrom;
import com.dordatec.client.util.anim.AnimTranslateScale;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.common.CYzFileVO;
import calrebex.vo.base.friend.CFriendDBParam;
import calrebex.vo.base.play.CPlayApplyResult;
import calrebex.vo.base.play.CPlayApplyVO;
import calrebex.vo.base.play.CPlayInteractParam;
import calrebex.vo.base.play.CPlayInteractResult;
import calrebex.vo.base.play.CPlayInteractVO;
import calrebex.vo.base.play.CPlayParam;
import calrebex.vo.base.play.CPlayReplyParam;
import calrebex.vo.base.play.CPlayReplyVO;
import calrebex.vo.base.useInfo.CUserInfoResult;

/**
 * Every view registered with setOnClickListener(this) is handled by the single onClick below,
 * which switches on the view id; the grid, the floating button's touch and long press, and each
 * comment row have their own anonymous listeners instead.
 */
@SuppressLint("NewApi")
public class FlightDetailsActivity extends CalreBexBaseActivity implements
        OnClickListener {
    /**
     * Static, so one list is shared by every instance and outlives the activity. showResult clears
     * and rebuilds it, showFeedBack inserts at index 0, showDeletePL removes from it, and the row
     * listeners in BinDingPingLun read it by position when they are clicked.
     */
    public static List<CPlayInteractVO> replayResult = new ArrayList<CPlayInteractVO>();
    /**
     * Read-only detail labels, each filled by showResult from the CPlayApplyVO;
     * flight_phone_number also supplies the number dialled by the phone dialog.
     */
    private TextView flight_changdi, flight_quyu, flight_create_man,
            flight_phone_number, flight_saizhi, flight_pay_money,
            flight_take_time, calrebex_xuanyan, tvPeopleLimit, tvAge,
            flight_chat_image, yingzhan_text, location_comment;
    private TextView tvBeginTime, flight_pinglun_aboutMe;
    private CircleImageView little_red;
    private ImageView imgUpdateResult;
    private TextView imgUpLoadResult;
    private EditText tvResult;
    public String userName;
    private ZanClickAnim anim;
    private AnimTranslateScale ats;
    private ImageView imgSex, imgClothes, imgMap, radio_red_calrebex,
            flight_details_image;
    private LinearLayout zan_click, leave_words, flight_person,
            yao_layout, yingzhan_layout, fenxiang_click, pinglun_layout_lis,
            guanli_layout;
    private ImageView tvPingLunShowTv;
    private LinearLayout llSexBg, llLikes;
    /**
     * Holds the last comment rendered by BinDingPingLun, because the loop reassigns it for each
     * row; the pinglun_layout_all click passes it on as an extra.
     */
    private CPlayInteractVO cPlayInteractVO;
    private List<CYzFileVO> commentPicList;
    private List<CPlayReplyVO> chanllengelist;

    /**
     * Id of the current user's record in the praise list. showResult resets it to null,
     * showZanResult sets it from the server reply, and ZanClick searches the server list for it
     * only while it is still null.
     */
    public Integer zanPingHuiID;
    /**
     * Id of the current user's entry in the reply list, found in the yingzhan_layout click and
     * passed to cancelChallenge; when no entry matches it keeps its previous value.
     */
    private Integer replayId;
    private Integer aboutMeNum;
    private LinearLayout flight_pinglun_aboutMe_layout;

    /**
     * The record id requested by getDate and sent as the play id in praise, comment, reply and
     * upload requests; it comes from the "flightID" extra and stays 0 when that extra is absent.
     */
    private int flightId;
    private int uId;
    /**
     * The last result handed to showResult; showIsSelf, the chat and map clicks, ZanClick and the
     * reply lookup all read it, so none of them can run correctly before the first showResult.
     */
    private CPlayApplyResult result;

    private ListView pinglun_listview;

    /**
     * Static adapter reference that showResult sets back to null on every refresh.
     */
    public static CommentAdapter commentadapter;
    private TextView zan_text, people_chagllege_number;
    private ImageView zan_image;
    private MyHorizontalListView zan_lis;
    private CPlayApplyVO playApply;
    private List<CYzFileVO> playShowList;
    /**
     * PraiseList is assigned from the result's praise list in showResult; ZanClick removes the
     * user's entry from it and the end of the praise animation inserts the user at index 0, so it
     * mirrors the praise row between server reloads.
     */
    private List<CPlayInteractVO> PraiseList, msgList, replyMagList, playInteractList;
    private CPlayParam param;
    private FlightDetailsController controller;

    /**
     * Toggled on each timer tick to choose which of the two floating-button drawables to show
     * next.
     */
    boolean change = false;
    private Timer timer;
    /**
     * Screen position of location_comment, written by getCommentLisLocation.
     */
    private int x, y;
    /**
     * Created in ControllerTextMove on the main thread, so the timer's background messages are
     * handled there and can touch views.
     */
    private Handler handler;

    private LinearLayout bottom_guanli_layout;
    private RelativeLayout commit_et_layout;
    private EditText commit_et;
    private Button sure_huifu;
    /**
     * Shared ImageLoader instance, used here only for the creator's avatar in showResult.
     */
    private ImageLoader imageLoaderone = ImageLoader.getInstance();
    private ZanListAdapter zanadapter;
    private FligtMainGridViewAdapter adapter;
    private ImageView iv_activity_title_left, iv_activity_title_right, ball;
    private TextView tv_activity_title;
    private ScrollView flight_details_scrollview;
    private RelativeLayout pinglun_layout_all;
    private LinearLayout llShowPhoto;

    private GridImageAdapter gridImageAdapter;
    private Bitmap cameraBitmap;
    private Uri imgUri;
    private GridView gvShowPhoto;
    private String path, url, huanxinAccourt;
    private String fileName;
    /**
     * Backing list of the photo grid. showPhoto clears and refills this same list object in place,
     * and the grid click compares positions against its size.
     */
    private List<CYzFileVO> showPhotoData = new ArrayList<CYzFileVO>();
    /**
     * True when the photo grid should be built: always for the creator, and for other viewers only
     * when the result carries show photos.
     */
    private boolean isShowGv = false;
    /**
     * True when the current user created the record; it decides the adapter's mode and is passed
     * on to ShowPhotoActivity.
     */
    private boolean isSelfFlight = false;
    private RelativeLayout flight_play_telephone;

    private InputMethodLayout input_method_layout;

    private ArrayList<String> dataList = new ArrayList<String>();// 所有数据的List

    /**
     * Static display size in pixels, set in onCreate, so the static setLayout can clamp positions
     * without an activity reference.
     */
    public static double windowWidth, windowHeight;
    /**
     * Half of the floating button's layout width, used both to centre the button under the finger
     * and to keep it inside the screen.
     */
    public static double red_radio_width;
    /**
     * Set by a long press on the floating button and cleared on ACTION_UP; while it is true the
     * touch listener drags the button.
     */
    private boolean isMove = false;

    private final AnimTranslateScale.Callback animCallback = new AnimTranslateScale.Callback() {
        @Override
        public void onAnimationEnd(Animation animation) {
        }
    };

    /**
     * Sets the layout, registers the activity with the application's activity list, reads the
     * extras and screen size, and wires the views; loading the data is left to onResume so that it
     * repeats on every return.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_details);
        CalreBexApplication.getInstance().addActivity(this);

        Intent intent = getIntent();
        // The fallback is the field's own value, which is still 0 at this point.
        flightId = intent.getIntExtra("flightID", flightId);
        uId = intent.getIntExtra("uId", 0);

        WindowManager wm = (WindowManager) FlightDetailsActivity.this
                .getSystemService(Context.WINDOW_SERVICE);
        // Width and height come in pixels and feed the clamping in setLayout.
        windowWidth = wm.getDefaultDisplay().getWidth();
        windowHeight = wm.getDefaultDisplay().getHeight();
        initView();
    }

    /**
     * Runs on first show and after every return: it requests fresh data, renders whatever
     * replayResult already holds so the list is not blank while waiting, and starts a new blink
     * timer, because onPause cancelled the previous one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDate();
        BinDingPingLun();
        ControllerTextMove();
    }

    /**
     * Looks up every view, sets fixed title state and attaches the listeners; it must run before
     * any other method that touches these fields.
     */
    private void initView() {
        input_method_layout = (InputMethodLayout) findViewById(R.id.input_method_layout);
        input_method_layout
                .setOnkeyboarddStateListener(new InputMethodLayout.onKeyboardsChangeListener() {

                    // Swaps the bottom bar for the reply input while the soft keyboard is up and
                    // back again when it goes down, so only one of them is ever visible.
                    public void onKeyBoardStateChange(int state) {
                        switch (state) {
                            case -3:// 软键盘显示
                                commit_et_layout.setVisibility(View.VISIBLE);
                                bottom_guanli_layout.setVisibility(View.GONE);
                                break;
                            case -2:// 软键盘隐藏
                                commit_et_layout.setVisibility(View.GONE);
                                bottom_guanli_layout.setVisibility(View.VISIBLE);
                                // Clearing the input when the keyboard hides means a half-typed
                                // reply is dropped rather than sent later with a stale parent tag.
                                commit_et.setText("");
                                break;
                        }
                    }
                });
        sure_huifu = (Button) findViewById(R.id.sure_huifu);
        commit_et = (EditText) findViewById(R.id.commit_et);
        sure_huifu.setOnClickListener(this);

        bottom_guanli_layout = (LinearLayout) findViewById(R.id.bottom_guanli_layout);
        commit_et_layout = (RelativeLayout) findViewById(R.id.commit_et_layout);

        tvAge = (TextView) findViewById(R.id.flight_dis_apply_age);
        imgSex = (ImageView) findViewById(R.id.flight_dis_apply_sex);
        llSexBg = (LinearLayout) findViewById(R.id.flight_dis_apply_sex_bg);
        llLikes = (LinearLayout) findViewById(R.id.flight_dis_apply_like);
        imgMap = (ImageView) findViewById(R.id.flight_dis_map);
        flight_pinglun_aboutMe_layout = (LinearLayout) findViewById(R.id.flight_pinglun_aboutMe_layout);
        little_red = (CircleImageView) findViewById(R.id.little_red);
        flight_pinglun_aboutMe = (TextView) findViewById(R.id.flight_pinglun_aboutMe);
        imgClothes = (ImageView) findViewById(R.id.flight_clothes);
        flight_chat_image = (TextView) findViewById(R.id.flight_chat_image);
        flight_chat_image.setOnClickListener(this);
        flight_details_scrollview = (ScrollView) findViewById(R.id.flight_details_scrollview);

        pinglun_layout_lis = (LinearLayout) findViewById(R.id.pinglun_layout_lis);
        pinglun_layout_lis.setVisibility(View.VISIBLE);
        iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
        tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
        tv_activity_title.setVisibility(View.VISIBLE);
        iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
        iv_activity_title_right.setVisibility(View.GONE);
        tv_activity_title.setText("约战详情");

        llShowPhoto = (LinearLayout) findViewById(R.id.flight_gv_ll);

        flight_changdi = (TextView) findViewById(R.id.flight_changdi);
        flight_quyu = (TextView) findViewById(R.id.flight_quyu);
        flight_create_man = (TextView) findViewById(R.id.flight_create_man);
        flight_phone_number = (TextView) findViewById(R.id.flight_phone_number);
        flight_play_telephone = (RelativeLayout) findViewById(R.id.flight_play_telephone);
        flight_saizhi = (TextView) findViewById(R.id.flight_saizhi);
        flight_pay_money = (TextView) findViewById(R.id.flight_pay_money);
        tvPeopleLimit = (TextView) findViewById(R.id.flight_peoplenum_max);
        tvBeginTime = (TextView) findViewById(R.id.flight_begintime);
        flight_take_time = (TextView) findViewById(R.id.flight_take_time);
        calrebex_xuanyan = (TextView) findViewById(R.id.calrebex_xuanyan);
        flight_details_image = (ImageView) findViewById(R.id.flight_details_image);
        tvPingLunShowTv = (ImageView) findViewById(R.id.flight_pinglun_show);
        pinglun_layout_all = (RelativeLayout) findViewById(R.id.pinglun_layout_all);
        guanli_layout = (LinearLayout) findViewById(R.id.guanli_layout);
        pinglun_layout_all.setOnClickListener(this);
        gvShowPhoto = (GridView) findViewById(R.id.flight_gv);

        tvResult = (EditText) findViewById(R.id.flight_tv_result);
        imgUpLoadResult = (TextView) findViewById(R.id.flight_upLoadresult);
        imgUpLoadResult.setVisibility(View.GONE);
        imgUpdateResult = (ImageView) findViewById(R.id.flight_updateresult);
        imgUpdateResult.setVisibility(View.VISIBLE);
        yao_layout = (LinearLayout) findViewById(R.id.yao_layout);
        yingzhan_layout = (LinearLayout) findViewById(R.id.yingzhan_layout);
        yingzhan_text = (TextView) findViewById(R.id.yingzhan_text);

        fenxiang_click = (LinearLayout) findViewById(R.id.fenxiang_click);

        zan_lis = (MyHorizontalListView) findViewById(R.id.zan_lis);
        pinglun_listview = (ListView) findViewById(R.id.pinglun_listview);
        // The comment list is not focusable, so it does not take focus and make the scroll view
        // jump when content loads.
        pinglun_listview.setFocusable(false);
        flight_details_scrollview.requestDisallowInterceptTouchEvent(true);

        people_chagllege_number = (TextView) findViewById(R.id.people_chagllege_number);
        flight_person = (LinearLayout) findViewById(R.id.flight_person);
        zan_click = (LinearLayout) findViewById(R.id.zan_click);
        zan_image = (ImageView) findViewById(R.id.zan_image);
        zan_text = (TextView) findViewById(R.id.zan_text);
        leave_words = (LinearLayout) findViewById(R.id.leave_words);
        location_comment = (TextView) findViewById(R.id.location_comment);

        radio_red_calrebex = (ImageView) findViewById(R.id.radio_red_calrebex);
        radio_red_calrebex.setOnClickListener(this);

        guanli_layout.setOnClickListener(this);
        zan_click.setOnClickListener(this);
        tvPingLunShowTv.setOnClickListener(this);
        flight_play_telephone.setOnClickListener(this);
        yao_layout.setOnClickListener(this);
        yingzhan_layout.setOnClickListener(this);
        fenxiang_click.setOnClickListener(this);
        leave_words.setOnClickListener(this);
        iv_activity_title_right.setOnClickListener(this);
        iv_activity_title_left.setOnClickListener(this);

        imgUpLoadResult.setOnClickListener(this);
        imgUpdateResult.setOnClickListener(this);
        imgMap.setOnClickListener(this);
        flight_details_image.setOnClickListener(this);
        flight_pinglun_aboutMe_layout.setOnClickListener(this);

        // Grid taps have three outcomes: leave delete mode, open the writing screen for the cell
        // after the last photo, or open the viewer with every photo.
        gvShowPhoto.setOnItemClickListener(new OnItemClickListener() {

            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // While the adapter shows delete marks, a tap only leaves delete mode and opens
                // nothing.
                if (adapter.isShowDelete()) {
                    adapter.setShowDelete(false);
                } else {
                    Intent in = new Intent();
                    // A position equal to showPhotoData.size() is the cell after the last photo;
                    // for example with three photos the cells 0 to 2 open the viewer and cell 3
                    // opens FlightWritePingLunActivity with type 1 and the current count as
                    // newNum.
                    if (arg2 == showPhotoData.size()) {
                        in.setClass(FlightDetailsActivity.this,
                                FlightWritePingLunActivity.class);
                        in.putExtra("type", 1);
                        in.putExtra("newNum", showPhotoData.size());
                        in.putExtra("flightId", playApply.getId());
                        startActivity(in);
                    } else {
                        in.setClass(FlightDetailsActivity.this,
                                ShowPhotoActivity.class);
                        in.putExtra("isSelfFlight", isSelfFlight);
                        in.putExtra("Show", (Serializable) showPhotoData);
                        startActivity(in);
                    }
                }
            }
        });

        // 长按移动监听
        radio_red_calrebex.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                // Returning false leaves the event unconsumed; only the flag changes, so the
                // following move events drag the button.
                isMove = true;
                return false;
            }
        });
        // Integer half of the declared width, stored as a double; for a width of 120 it is 60.
        red_radio_width = radio_red_calrebex.getLayoutParams().width / 2;
        // While isMove is set, the listener consumes every event so the view's own click handling
        // sees nothing; a drag that ends with ACTION_UP therefore does not also fire onClick. When
        // isMove is false it returns false and normal clicks and long presses go through.
        radio_red_calrebex.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent me) {
                boolean isLongClick = false;
                if (isMove) {
                    isLongClick = true;
                    switch (me.getAction()) {
                        case MotionEvent.ACTION_UP:
                            isMove = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float x = me.getRawX();
                            float y = me.getRawY();
                            // Centres the button under the finger, shifted up by a fixed 130
                            // pixels; for example raw (500, 800) with width and height 120 gives x
                            // = 500 - 60 = 440 and y = 800 - 130 - 60 = 610, before setLayout
                            // clamps them.
                            FlightDetailsActivity.setLayout(radio_red_calrebex,
                                    (int) (x - red_radio_width), (int) (y - 130 - radio_red_calrebex
                                            .getLayoutParams().height / 2));
                            break;
                        default:
                            break;
                    }
                }
                return isLongClick;
            }
        });

    }

    /**
     * Places a view by its left and top margins after clamping them to the screen, using the
     * static sizes from onCreate. The lower limit for y is 200 pixels plus the button width above
     * the bottom; the right limit for x is one button width from the right edge.
     */
    public static void setLayout(View view, int x, int y) {
        if (y < 0) {
            y = 0;
        } else if (y > windowHeight - 200 - red_radio_width * 2) {
            y = (int) (windowHeight - 200 - red_radio_width * 2);
        }
        if (x < 0) {
            x = 0;
        } else if (x > windowWidth - red_radio_width * 2) {
            x = (int) (windowWidth - red_radio_width * 2);
        }
        // The new parameters are copied from the current ones so the width and height are kept and
        // only the margins change.
        MarginLayoutParams margin = new MarginLayoutParams(view.getLayoutParams());
        margin.setMargins(x, y, 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Decides between the creator's controls and a visitor's controls by comparing the record's
     * uid with the logged-in uid, sets isSelfFlight and isShowGv, shows the saved result text, and
     * then builds the photo grid.
     */
    private void showIsSelf() {
        if (playApply != null) {
            // A visitor who is not logged in falls into the visitor branch, because userInfoResult
            // is null.
            if (StaticConstant.userInfoResult != null
                    && playApply.getUid().equals(
                    StaticConstant.userInfoResult.getPassport().getUid())) {
                guanli_layout.setVisibility(View.VISIBLE);
                flight_chat_image.setVisibility(View.GONE);
                yingzhan_layout.setVisibility(View.GONE);

                // 是自己的约战，上传开放的图片
                isSelfFlight = true;
                isShowGv = true;
                // The creator always gets the edit icon; the result text box is shown only when
                // there is result text to show.
                if (playApply.getResults() != null
                        && !playApply.getResults().equals("")) {
                    imgUpdateResult.setVisibility(View.VISIBLE);
                    tvResult.setVisibility(View.VISIBLE);
                    tvResult.setText(playApply.getResults());
                } else {
                    imgUpdateResult.setVisibility(View.VISIBLE);
                    tvResult.setVisibility(View.GONE);
                }
            } else {
                flight_chat_image.setVisibility(View.VISIBLE);
                guanli_layout.setVisibility(View.GONE);
                yingzhan_layout.setVisibility(View.VISIBLE);
                imgUpLoadResult.setVisibility(View.GONE);
                imgUpdateResult.setVisibility(View.GONE);
                tvResult.setVisibility(View.VISIBLE);
                // Visitors see the photo area only when the result carries at least one show
                // photo; otherwise it is hidden and isShowGv stays as it was.
                if (result.getPlayShowList() == null
                        || result.getPlayShowList().size() == 0) {
                    llShowPhoto.setVisibility(View.GONE);
                } else {
                    isShowGv = true;
                }
                if (playApply.getResults() != null
                        && !playApply.getResults().equals("")) {
                    tvResult.setVisibility(View.VISIBLE);
                    tvResult.setText(playApply.getResults());
                }
            }
        }
        // Runs for both branches; showPhoto itself checks isShowGv and skips building the grid
        // when it is false.
        showPhoto(result.getPlayShowList());
    }

    /**
     * Rebuilds the grid adapter over showPhotoData. A null list keeps the previous contents, so a
     * refresh without photos still shows the last known set.
     */
    public void showPhoto(List<CYzFileVO> lis) {
        if (isShowGv) {
            if (lis != null) {
                showPhotoData.clear();
                showPhotoData.addAll(lis);
            }
            adapter = new FligtMainGridViewAdapter(this, showPhotoData,
                    isSelfFlight, FlightDetailsActivity.this);
            gvShowPhoto.setAdapter(adapter);
        }
    }

    /**
     * Starts the blink: a Timer thread posts an empty message every 400 ms, and the handler made
     * on the main thread swaps the floating button between two drawables according to change.
     */
    @SuppressLint("HandlerLeak")
    private void ControllerTextMove() {

        // dispatchMessage is overridden, so every message, whatever its what value, toggles the
        // image.
        handler = new Handler() {

            @Override
            public void dispatchMessage(Message msg) {
                if (change) {
                    change = false;
                    radio_red_calrebex
                            .setImageResource(R.drawable.radio_red_calrebex);
                } else {
                    change = true;
                    radio_red_calrebex
                            .setImageResource(R.drawable.radio_red_calrebex_xiao);
                }
            }

        };
        // A Timer cannot be rescheduled after cancel, so a new one is made on every onResume to
        // pair with the cancel in onPause.
        timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                Message msg = new Message();

                handler.sendMessage(msg);
            }
        };
        // First tick after 1 ms, then every 400 ms, so the image alternates about two and a half
        // times per second.
        timer.schedule(task, 1, 400);

    }

    /**
     * Stops the blink thread while the screen is not visible; onResume starts a new one.
     */
    @Override
    protected void onPause() {
        timer.cancel();
        super.onPause();
    }

    /**
     * Lays out the challengers in rows of four inside flight_person, using FlightManAdapter only
     * as a view factory. For 10 entries it builds two full rows (0 to 7) and a last row with 8 and
     * 9; when the size is a multiple of four the last row is empty.
     */
    private void showFlightPerson(List<CPlayReplyVO> list) {
        flight_person.removeAllViews();

        // FlightManAdapter reads chanllengelist, so it must be assigned before any getView call
        // below.
        chanllengelist = list;
        // Each cell is 100 dp high with wrap-content width and a 10 dp left margin; the shared
        // params object is reused for every cell.
        LinearLayout.LayoutParams person_favourite_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                UtilPixelTransfrom.dip2px(this, 100), 0);
        person_favourite_params.gravity = Gravity.CENTER;
        person_favourite_params.leftMargin = UtilPixelTransfrom.dip2px(this,
                10);

        FlightManAdapter adapter = new FlightManAdapter();
        // Integer division gives the number of full rows; 10 / 4 = 2.
        for (int i = 0; i < list.size() / 4; i++) {
            LinearLayout layout = new LinearLayout(this);
            layout.addView(adapter.getView(i * 4, null, null),
                    person_favourite_params);
            layout.addView(adapter.getView(i * 4 + 1, null, null),
                    person_favourite_params);
            layout.addView(adapter.getView(i * 4 + 2, null, null),
                    person_favourite_params);
            layout.addView(adapter.getView(i * 4 + 3, null, null),
                    person_favourite_params);
            flight_person.addView(layout);
        }

        LinearLayout layout = new LinearLayout(this);
        // The remainder gives the cells in the last row; 10 % 4 = 2, at positions 8 and 9.
        for (int i = 0; i < list.size() % 4; i++) {

            layout.addView(adapter.getView((list.size() / 4) * 4 + i, null,
                    null), person_favourite_params);

        }
        flight_person.addView(layout);

    }

    /**
     * Reuses one param and one controller across calls, sets the record id and, when logged in,
     * the viewer's uid, then asks the controller for the record; showResult is the public method
     * that fills the screen from the returned CPlayApplyResult.
     */
    private void getDate() {
        if (param == null) {
            param = new CPlayParam();
        }
        if (controller == null) {
            controller = new FlightDetailsController(this);
        }
        param.setId(flightId);
        if (StaticConstant.userInfoResult != null) {
            param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
        }
        controller.getDate(param);
    }

    /**
     * 模拟跳转百度地图app是否安装的简单处理，不代表所有情况
     */
    private boolean isInstallByread(String packageName) {
        // The app counts as installed when the package manager knows it.
        try {
            // Flag 0 asks for no extra package information; only the presence of the package
            // matters here.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Central click handler. Entries that need a logged-in user send anonymous viewers to
     * RegistLoginActivity instead, and most other entries fill the shared intent with extras
     * before starting the target screen.
     */
    @Override
    @SuppressLint("NewApi")
    public void onClick(View arg0) {
        Intent intent = new Intent();
        switch (arg0.getId()) {
            case R.id.fenxiang_click:
                // The share text is built from the record's title, so playApply must already be
                // loaded.
                new ShareDialog(
                        FlightDetailsActivity.this,
                        "点击下载约战123官方APP—来参加" + playApply.getTitle()
                                + ",进行约战吧!").show();
                break;

            case R.id.leave_words:
                if (StaticConstant.userInfoResult != null) {
                    // A static field on the target class is set before the start, in addition to
                    // the type 2 extra.
                    FlightWritePingLunActivity.setType = 0;
                    intent.setClass(FlightDetailsActivity.this,
                            FlightWritePingLunActivity.class);
                    intent.putExtra("flightId", flightId);
                    intent.putExtra("type", 2);

                } else {
                    intent.setClass(FlightDetailsActivity.this,
                            RegistLoginActivity.class);
                }
                startActivity(intent);
                break;

            case R.id.zan_click:
                ZanClick();
                break;

            case R.id.flight_pinglun_aboutMe_layout:
                intent.setClass(FlightDetailsActivity.this,
                        FlightPingLunActivity.class);
                intent.putExtra("isAbout", true);
                intent.putExtra("flightId", flightId);
                intent.putExtra("activityType", 0);
                startActivity(intent);
                break;

            case R.id.sure_huifu:
                // An empty reply shows a toast and nothing is sent; any non-empty text goes
                // through FeedBackWord and its emoji check.
                if (commit_et.getText().toString().equals("")) {
                    showToast("请输入文字！");
                } else {
                    FeedBackWord(commit_et.getText().toString());
                }

                break;

            case R.id.radio_red_calrebex:
                if (StaticConstant.userInfoResult != null
                        && StaticConstant.userInfoResult.getPassport() != null) {
                    // Sets a static mode on LaunchFight and finishes this screen, so back from
                    // LaunchFight does not return here.
                    LaunchFight.type = 0;
                    intent.setClass(FlightDetailsActivity.this,
                            LaunchFight.class);
                    startActivity(intent);
                    finish();
                } else {
                    intent.setClass(FlightDetailsActivity.this,
                            RegistLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.flight_details_image:
                intent.setClass(FlightDetailsActivity.this,
                        PersonSelfInfoActivity.class);
                intent.putExtra("uId", playApply.getUid());
                startActivity(intent);
                break;
            case R.id.flight_chat_image:
                if (StaticConstant.userInfoResult != null
                        && StaticConstant.userInfoResult.getPassport() != null) {
                    if (result != null) {
                        if (result.isFriend()) {
                            // For an account that passes StrUtil.isEmail, the part before the
                            // first @ is joined with the uid; for example "ab@x" with uid 7 gives
                            // "ab7". Other accounts are used as they are.
                            if (StrUtil.isEmail(result.getPlayApply()
                                    .getUserAccount())) {
                                int n = result.getPlayApply().getUserAccount()
                                        .indexOf("@");
                                huanxinAccourt = result.getPlayApply()
                                        .getUserAccount().substring(0, n)
                                        + result.getPlayApply().getUid();
                            } else {
                                huanxinAccourt = result.getPlayApply()
                                        .getUserAccount();
                            }
                            // For a friend the chat opens with the uid as a string plus the
                            // creator's name and avatar path; a non-friend is sent to the profile
                            // screen instead.
                            intent.setClass(FlightDetailsActivity.this,
                                    ChatMainActivity.class);
                            String userAccount = String.valueOf(result.getPlayApply().getUid());
                            intent.putExtra("userAccount", userAccount);
                            intent.putExtra("username", result.getPlayApply()
                                    .getUsername());
                            intent.putExtra("userPicture", result
                                    .getPlayApply().getUserLogoPath());
                            startActivity(intent);
                        } else {
                            intent.setClass(FlightDetailsActivity.this,
                                    PersonSelfInfoActivity.class);
                            intent.putExtra("uId", result.getPlayApply()
                                    .getUid());
                            startActivity(intent);
                        }
                    }
                } else {
                    intent.setClass(FlightDetailsActivity.this,
                            RegistLoginActivity.class);
                    startActivity(intent);
                }

                break;
            // 将位置信息传递给百度地图，使用地图app
            case R.id.flight_dis_map:
                // Without both coordinates only a toast is shown. Otherwise a directions request
                // is built from the user's location, taken from getLocation, to the record's
                // coordinates, with the venue name or 终点 as the destination label.
                if ((playApply.getLatitude() == null || playApply.getLongitude() == null)) {
                    showToast("该地图暂无详细地址");
                } else {
                    Intent in = new Intent();
                    Map<String, Object> results = getLocation();
                    Double longitudemy = (Double) results.get("longitude");
                    Double latitudemy = (Double) results.get("latitude");
                    StringBuffer sbs = new StringBuffer();
                    sbs.append(
                            "intent://map/direction?origin=latlng:")
                            .append(latitudemy).append(",").append(longitudemy)
                            .append("|name:").append("我在这里")
                            .append("&destination=latlng:")
                            .append(playApply.getLatitude()).append(",")
                            .append(playApply.getLongitude()).append("|name:")
                            .append(result.getPlayApply().getVenuesName() == null ? "终点" : result.getPlayApply().getVenuesName()).append("&mode=driving")
                            .append("&referer=com.menu|menu").append(
                                    "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    // Intent.getIntent parses the intent-scheme string and throws
                    // URISyntaxException on a malformed one, which is only printed.
                    try {
                        in = Intent.getIntent(sbs.toString());
                        // If the map app's package is installed it is launched directly; otherwise
                        // the same origin and destination are sent as a web page through
                        // ACTION_VIEW.
                        if (isInstallByread("com.baidu.BaiduMap")) {
                            startActivity(in); // 启动调用
                        } else {
                            StringBuffer sb = new StringBuffer();
                            sb
                                    .append(
                                            "http://api.map.baidu.com/direction?origin=latlng:")
                                    .append(latitudemy).append(",").append(longitudemy)
                                    .append("|name:").append("我在这里")
                                    .append("&destination=latlng:")
                                    .append(playApply.getLatitude()).append(",")
                                    .append(playApply.getLongitude()).append("|name:")
                                    .append(result.getPlayApply().getVenuesName() == null ? "终点" : result.getPlayApply().getVenuesName())
                                    .append("&mode=driving")
                                    .append("&region=北京").append("&output=html");
                            Uri uri = Uri.parse(sb.toString());
                            Intent in1 = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(in1);
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.flight_play_telephone:
                // Asks for confirmation before dialling; the negative button only closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认要拨打电话吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                String phonenumber = flight_phone_number
                                        .getText().toString();
                                // The number is read from the label filled by showResult, so
                                // nothing is dialled until the data has loaded or when the label
                                // is empty. ACTION_CALL dials at once and needs the call-phone
                                // permission.
                                if (!phonenumber.equals("")) {
                                    Intent intentone = new Intent(
                                            Intent.ACTION_CALL, Uri
                                            .parse("tel:" + phonenumber));
                                    startActivity(intentone);
                                }
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });
                builder.create().show();
                break;

            // Both result views open the same editor with the current text; request code 6 makes
            // onActivityResult copy the returned "result" back into tvResult.
            case R.id.flight_upLoadresult:
            case R.id.flight_updateresult:
                intent.setClass(FlightDetailsActivity.this,
                        FilghtUploadResultActivity.class);
                intent.putExtra("flightId", flightId);
                intent.putExtra("result", tvResult.getText().toString());
                startActivityForResult(intent, 6);
                break;
            case R.id.pinglun_layout_all:
                intent.setClass(FlightDetailsActivity.this,
                        FlightPingLunActivity.class);
                intent.putExtra("isAbout", false);
                intent.putExtra("flightId", flightId);
                intent.putExtra("activityType", 0);
                // Passes the last comment rendered by BinDingPingLun, not one chosen by the user.
                intent.putExtra("cPlayInteractVO", cPlayInteractVO);
                startActivity(intent);
                break;
            case R.id.yao_layout:
                if (StaticConstant.userInfoResult != null) {
                    intent.setClass(FlightDetailsActivity.this,
                            InviteFriendsActivity.class);
                    intent.putExtra("activityTiao", 1);
                    intent.putExtra("activityNum", 1);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("flightDetails", playApply);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    intent.setClass(FlightDetailsActivity.this,
                            RegistLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.yingzhan_layout:
                // The label doubles as state: text ending with 已应战 means the user has already
                // replied, so the tap cancels; any other text starts acceptance.
                if (yingzhan_text.getText().toString().endsWith("已应战")) {
                    yingzhan_layout.setClickable(true);
                    // 取消应战
                    for (int i = 0; i < result.getPlayReplyList().size(); i++) {
                        if (StaticConstant.userInfoResult != null) {
                            if (result.getPlayReplyList().get(i).getUid()
                                    .equals(StaticConstant.userInfoResult.getPassport()
                                            .getUid())) {
                                replayId = result.getPlayReplyList().get(i)
                                        .getId();
                            }
                        }
                    }
                    cancelChallenge(replayId);
                } else {
                    AcceptChallenge();
                }
                break;
            case R.id.guanli_layout:
                // The management dialog gets the record and opens at the bottom right.
                FlightGuanLiDialog dialog = new FlightGuanLiDialog(this, playApply);
                dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                dialog.show();
                break;
            case R.id.iv_activity_title_left:
                // Closes through the application's activity list rather than calling finish
                // directly.
                CalreBexApplication.getInstance().finishActivity();
                break;
        }
    }

    /**
     * Sends a delete for the given reply id through a new controller; showDelte later reloads the
     * record.
     */
    private void cancelChallenge(Integer replayId) {
        controller = new FlightDetailsController(this);
        CPlayReplyParam param = new CPlayReplyParam();
        param.setId(replayId);
        controller.deleteReplayData(param);
    }

    /**
     * Toggles the user's praise. When the label reads 赞 it sends an interaction of type HDLX_0001;
     * otherwise it resets the label and icon first, drops the user's entry from PraiseList, and
     * sends a delete with zanPingHuiID.
     */
    private void ZanClick() {
        if (playApply != null) {
            if (StaticConstant.userInfoResult != null) {
                if (zan_text.getText().toString().equals("赞")) {
                    CPlayInteractParam param = new CPlayInteractParam();
                    param.setPlayId(flightId);
                    param.setUserId(StaticConstant.userInfoResult.getPassport().getUid());
                    param.setType("HDLX_0001");
                    controller.ZanClick(param);
                } else {
                    zan_text.setText("赞");
                    zan_image.setImageResource(R.drawable.zan_true);
                    // A null id means the praise came from the server list loaded by showResult,
                    // so it is looked up there by user id. A non-null id means showZanResult
                    // recorded a praise made in this session, and the end of its animation
                    // inserted that entry at index 0, which is why index 0 is removed.
                    if (zanPingHuiID == null) {
                        for (int i = 0; i < result.getPraiseList().size(); i++) {
                            if (result.getPraiseList().get(i).getUserId()
                                    .equals(StaticConstant.userInfoResult.getPassport().getUid())) {
                                zanPingHuiID = result.getPraiseList().get(i)
                                        .getId();
                                PraiseList.remove(i);
                            }
                        }
                    } else {
                        if (PraiseList != null && PraiseList.size() > 0) {
                            PraiseList.remove(0);
                        }
                    }

                    CPlayReplyParam param = new CPlayReplyParam();
                    param.setId(zanPingHuiID);
                    controller.deleteZan(param);
                }
            } else {
                toRegistLoginActivity();
            }
        }
    }

    private void toRegistLoginActivity() {
        Intent intent = new Intent(FlightDetailsActivity.this,
                RegistLoginActivity.class);
        startActivity(intent);
    }

    /**
     * Posts a top-level comment of type HDLX_0002 stamped with the current time; it dereferences
     * the logged-in passport, so the caller must ensure a user is logged in.
     */
    public void LeaveWord(String leave_words) {
        CPlayInteractParam param = new CPlayInteractParam();
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        param.setPlayId(flightId);
        param.setUserId(StaticConstant.userInfoResult.getPassport().getUid());// 发言用户的id
        param.setType("HDLX_0002");
        param.setMessage(leave_words);
        param.setInteractTime(curDate);
        controller.LeaveWord(param);
    }

    /**
     * Posts a reply of type HDLX_0003 under the comment whose id is the Integer tag on commit_et;
     * text that containsEmoji flags is refused with a toast. A logged-in user is required, as the
     * passport is read without a null check.
     */
    public void FeedBackWord(String leave_words2) {

        if (containsEmoji(leave_words2)) {
            showToast("不可以输入表情");
        } else {
            CPlayInteractParam param = new CPlayInteractParam();
            controller = new FlightDetailsController(this);
            param.setPlayId(flightId);
            param.setUserId(StaticConstant.userInfoResult.getPassport().getUid());
            param.setType("HDLX_0003");
            // commit_et is handed to PingLunBackOrDeleteDialog in BinDingPingLun, and its tag must
            // hold an Integer here or the cast fails.
            param.setParentId((Integer) commit_et.getTag());
            param.setMessage(leave_words2);
            controller.FeedBack(param);
        }
    }

    /**
     * Opens FightTypeSelectActivity for the record unless the viewer is its creator or its start
     * time has passed; anonymous viewers go to the login screen.
     */
    private void AcceptChallenge() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date beginTime = new Date();
        try {
            if (playApply != null) {
                // The play time must match yyyy-MM-dd HH:mm:ss. On a parse failure beginTime keeps
                // the moment it was created, which is no later than the check below, so the record
                // counts as expired unless both fall in the same millisecond.
                beginTime = sdf.parse(playApply.getPlayTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (playApply != null) {
            // 跳转选择战斗类型界面
            if (StaticConstant.userInfoResult != null
                    && StaticConstant.userInfoResult.getPassport() != null) {
                if (playApply.getUid() != null && playApply.getUid().equals(
                        StaticConstant.userInfoResult.getPassport().getUid())) {
                    showToast("此约战是你创建，不能自己约战自己");
                } else {
                    // Compares epoch milliseconds; a start time equal to now or earlier is treated
                    // as expired.
                    if (beginTime.getTime() < System.currentTimeMillis()) {
                        showToast("此约战已经过期，不能进行约战");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(FlightDetailsActivity.this,
                                FightTypeSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("playApply", playApply);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }
                }
            } else {
                toRegistLoginActivity();
            }
        }
    }

    /**
     * Sends a friend request to the record's creator with status 1, refusing it when the creator
     * is the viewer; anonymous viewers are sent to log in. AddFriendsBack is expected to end in
     * showAddFriendsBack.
     */
    private void addFreiends() {
        if (playApply != null) {
            if (StaticConstant.userInfoResult != null
                    && StaticConstant.userInfoResult.getPassport() != null) {
                if (playApply.getUid() != null && playApply.getUid().equals(
                        StaticConstant.userInfoResult.getPassport().getUid())) {
                    showToast("此约战你创建，不能添加自己为好友");
                } else {
                    CFriendDBParam param = new CFriendDBParam();
                    param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
                    param.setFuid(playApply.getUid());
                    param.setFusername(playApply.getUsername());
                    param.setStatus(1);
                    controller.AddFriendsBack(param);
                }
            } else {
                toRegistLoginActivity();
            }
        }
    }

    /**
     * Reads location_comment's screen coordinates into the x and y fields; they are only valid
     * once the view has been laid out.
     */
    private void getCommentLisLocation() {
        int[] location = new int[2];
        location_comment.getLocationOnScreen(location);
        x = location[0];
        y = location[1];

    }

    /**
     * Turns a comma-separated list of YDLX codes into at most five sport icons followed by "..."
     * when there are more. A null or empty string leaves the previous icons in place; an unknown
     * code still adds an ImageView, with no image.
     */
    @SuppressLint("NewApi")
    private void showLikes(String like) {
        if (like == null || like.equals("")) {
            return;
        } else {
            String[] likes = like.split(",");
            llLikes.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 3;
            int count = 0;
            // For "YDLX_0001,YDLX_0002" two icons are added; for seven codes only the first five
            // are drawn and the "..." label is appended after them.
            if (likes.length > 5) {
                count = 5;
            } else {
                count = likes.length;
            }
            for (int i = 0; i < count; i++) {
                ImageView view = new ImageView(this);
                if (likes[i].equals("YDLX_0001")) {
                    view.setImageResource(R.drawable.like_lanqiu);
                } else if (likes[i].equals("YDLX_0002")) {
                    view.setImageResource(R.drawable.like_zuqiu);
                } else if (likes[i].equals("YDLX_0003")) {
                    view.setImageResource(R.drawable.like_pingpangqiu);
                } else if (likes[i].equals("YDLX_0004")) {
                    view.setImageResource(R.drawable.like_yumaoqiu);
                } else if (likes[i].equals("YDLX_0005")) {
                    view.setImageResource(R.drawable.like_taiqiu);
                } else if (likes[i].equals("YDLX_0006")) {
                    view.setImageResource(R.drawable.like_wangqiu);
                } else if (likes[i].equals("YDLX_0007")) {
                    view.setImageResource(R.drawable.like_youyong);
                } else if (likes[i].equals("YDLX_0008")) {
                    view.setImageResource(R.drawable.like_gaoerfu);
                } else if (likes[i].equals("YDLX_0009")) {
                    view.setImageResource(R.drawable.like_run);
                } else if (likes[i].equals("YDLX_0010")) {
                    view.setImageResource(R.drawable.like_gongfu);
                } else if (likes[i].equals("YDLX_0011")) {
                    view.setImageResource(R.drawable.like_shejian);
                } else if (likes[i].equals("YDLX_0012")) {
                    view.setImageResource(R.drawable.like_saiche);
                } else if (likes[i].equals("YDLX_0013")) {
                    view.setImageResource(R.drawable.like_paiqiu);
                } else if (likes[i].equals("YDLX_0014")) {
                    view.setImageResource(R.drawable.like_huaxue);
                } else if (likes[i].equals("YDLX_0015")) {
                    view.setImageResource(R.drawable.like_qipai);
                } else if (likes[i].equals("YDLX_0016")) {
                    view.setImageResource(R.drawable.like_huwai);
                } else if (likes[i].equals("YDLX_0017")) {
                    view.setImageResource(R.drawable.like_ganlanqiu);
                } else if (likes[i].equals("YDLX_0019")) {
                    view.setImageResource(R.drawable.like_jianshen);
                } else if (likes[i].equals("YDLX_0021")) {
                    view.setImageResource(R.drawable.like_baolingqiu);
                } else if (likes[i].equals("YDLX_0022")) {
                    view.setImageResource(R.drawable.like_panyan);
                } else if (likes[i].equals("YDLX_0023")) {
                    view.setImageResource(R.drawable.like_lunhua);
                } else if (likes[i].equals("YDLX_0024")) {
                    view.setImageResource(R.drawable.like_huaban);
                } else if (likes[i].equals("YDLX_0025")) {
                    view.setImageResource(R.drawable.like_huabing);
                } else if (likes[i].equals("YDLX_0026")) {
                    view.setImageResource(R.drawable.like_sheji);
                } else if (likes[i].equals("YDLX_0027")) {
                    view.setImageResource(R.drawable.like_zixingche);
                } else if (likes[i].equals("YDLX_0028")) {
                    view.setImageResource(R.drawable.like_mashu);
                } else if (likes[i].equals("YDLX_0029")) {
                    view.setImageResource(R.drawable.like_jijian);
                } else if (likes[i].equals("YDLX_0030")) {
                    view.setImageResource(R.drawable.like_quanji);
                } else if (likes[i].equals("YDLX_0031")) {
                    view.setImageResource(R.drawable.like_wushu);
                } else if (likes[i].equals("YDLX_0032")) {
                    view.setImageResource(R.drawable.like_tiyuwudao);
                } else if (likes[i].equals("YDLX_0033")) {
                    view.setImageResource(R.drawable.like_bangqiu);
                } else if (likes[i].equals("YDLX_0034")) {
                    view.setImageResource(R.drawable.like_fanchuan);
                } else if (likes[i].equals("YDLX_0035")) {
                    view.setImageResource(R.drawable.like_jixian);
                } else if (likes[i].equals("YDLX_0035")) {
                    view.setImageResource(R.drawable.like_feibiao);
                } else if (likes[i].equals("YDLX_0035")) {
                    view.setImageResource(R.drawable.like_electronic);
                }

                llLikes.addView(view, params);
            }
            if (likes.length > 5) {
                TextView v = new TextView(this);
                v.setText("...");
                llLikes.addView(v);
            }
        }

    }

    // 填充界面显示
    public void showResult(CPlayApplyResult cPlayApplyResult) {
        // Clears the shared comment list before anything else so the merge below never doubles
        // entries after a refresh.
        replayResult.clear();
        commentadapter = null;
        imageLoaderone.DisplayImage(AppData.URL_FILE_ADDRESS
                + cPlayApplyResult.getPlayApply().getUserLogoPath(),
                flight_details_image);

        // Fields are set before showIsSelf, which reads both result and playApply.
        result = cPlayApplyResult;
        playApply = cPlayApplyResult.getPlayApply();
        playShowList = cPlayApplyResult.getPlayShowList();
        PraiseList = cPlayApplyResult.getPraiseList();
        // Forces ZanClick to look the praise up in the fresh list instead of reusing an id from an
        // earlier praise.
        zanPingHuiID = null;
        showIsSelf();
        showLikes(playApply.getLoveSports());
        // 用于显示评论用
        msgList = cPlayApplyResult.getMsgList();
        replyMagList = cPlayApplyResult.getReplyMsgList();

        aboutMeNum = result.getAboutMeNum();
        // Unboxes aboutMeNum, so the result must carry a non-null count; any non-zero count shows
        // the badge and the count label, and zero hides them.
        if (aboutMeNum != 0) {
            flight_pinglun_aboutMe.setText(result.getAboutMeNum() + "关于我的评论");
            little_red.setVisibility(View.VISIBLE);
            flight_pinglun_aboutMe_layout.setVisibility(View.VISIBLE);
        } else {
            little_red.setVisibility(View.GONE);
            flight_pinglun_aboutMe_layout.setVisibility(View.GONE);
            flight_pinglun_aboutMe.setText("暂无关于我的评论");
        }

        if (playApply.getTitle() != null && !playApply.getTitle().equals("")) {
            tv_activity_title.setText(playApply.getTitle());
        }
        tvBeginTime.setText(playApply.getPlayTime());
        // XB_0001 and XB_0002 each pick an icon and a background; any other non-empty code leaves
        // both unchanged, and an empty code hides the icon.
        if (playApply.getGender() != null && !playApply.getGender().equals("")) {
            if (playApply.getGender().equals("XB_0001")) {
                imgSex.setBackgroundResource(R.drawable.sex_man);
                llSexBg.setBackgroundResource(R.drawable.sex_backgroud);
            } else if (playApply.getGender().equals("XB_0002")) {
                imgSex.setBackgroundResource(R.drawable.sex_weman);
                llSexBg.setBackgroundResource(R.drawable.sex_backgroud_weman);
            }
        } else {
            imgSex.setVisibility(View.GONE);
        }

        if (playApply.getApplyLimit() != null
                && !playApply.getApplyLimit().equals("")) {
            tvPeopleLimit.setText(playApply.getApplyLimit());
        }

        // The digits 0 to 9 each pick a clothes drawable; other values leave the background as it
        // was.
        if (playApply.getColor() != null && !playApply.getColor().equals("")) {
            if (playApply.getColor().equals("0")) {
                imgClothes.setBackgroundResource(R.drawable.clothes_black);
            } else if (playApply.getColor().equals("1")) {
                imgClothes.setBackgroundResource(R.drawable.clothes_gray);
            } else if (playApply.getColor().equals("2")) {
                imgClothes.setBackgroundResource(R.drawable.clothes_white);
            } else if (playApply.getColor().equals("3")) {
                imgClothes.setBackgroundResource(R.drawable.clothes_red);
            } else if (playApply.getColor().equals("4")) {
                imgClothes.setBackgroundResource(R.drawable.clothes_orange);
            } else if (playApply.getColor().equals("5")) {
                imgClothes.setBackgroundResource(R.drawable.clothes_yellow);
            } else if (playApply.getColor().equals("6")) {
                imgClothes.setBackgroundResource(R.drawable.clothes_green);
            } else if (playApply.getColor().equals("7")) {
                imgClothes.setBackgroundResource(R.drawable.clothes_mazarine);
            } else if (playApply.getColor().equals("8")) {
                imgClothes.setBackgroundResource(R.drawable.clothes_blue);
            } else if (playApply.getColor().equals("9")) {
                imgClothes.setBackgroundResource(R.drawable.clothes_violet);
            }
        }
        if (playApply.getBirthday() != null
                && !playApply.getBirthday().equals("")) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            Date date = null;
            try {
                date = formatter.parse(playApply.getBirthday());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Subtracts calendar years and then takes one off when this year's birthday has not
            // come yet. For a year difference of 24, birth month 8 day 15 and current month 8 day
            // 10, the same-month check finds 10 - 15 < 0 and shows 23.
            int age = curDate.getYear() - date.getYear();
            if (curDate.getMonth() - date.getMonth() < 0) {// 还没过生日
                age--;
            } else {// 检查是不是到目前月份
                if (date.getMonth() == curDate.getMonth()) {// 到了同月
                    if (curDate.getDate() - date.getDate() < 0) {// 还没过生日
                        age--;
                    }
                }
            }
            tvAge.setText(age + "");
        }
        // The reply flag sets the label that the yingzhan_layout click later reads to decide
        // between cancelling and accepting.
        if (result.isReply()) {
            yingzhan_text.setText("已应战");
        } else {
            yingzhan_text.setText("我应战");
        }
        flight_changdi.setText(playApply.getVenuesName());

        if (playApply.getCityMeaning() != null) {
            flight_quyu.setText(playApply.getCityMeaning());
        }

        flight_create_man.setText(playApply.getUsername());
        flight_phone_number.setText(playApply.getMobile());
        flight_saizhi.setText(playApply.getRemarksType());
        flight_pay_money.setText(playApply.getRemarksFee());
        flight_take_time.setText(playApply.getRemarksTime());
        calrebex_xuanyan.setText(playApply.getIntroduce());

        // Switches the button to its cancel state when any praise in the list belongs to the
        // logged-in user; otherwise the label keeps its current text.
        for (int i = 0; i < result.getPraiseList().size(); i++) {
            if (StaticConstant.userInfoResult != null) {
                if (result.getPraiseList().get(i).getUserId()
                        .equals(StaticConstant.userInfoResult.getPassport().getUid())) {
                    // 已经点过赞了
                    zan_text.setText("取消");
                    zan_image.setImageResource(R.drawable.zan_false);
                }
            }
        }
        // The adapter is made once and only gets new data afterwards, then is attached to the
        // horizontal list again.
        if (zanadapter == null) {
            zanadapter = new ZanListAdapter(this);
        }
        zanadapter.setresult(result.getPraiseList());
        zan_lis.setAdapter(zanadapter);
        showFlightPerson(result.getPlayReplyList());
        people_chagllege_number.setText("已应战" + result.getPlayReplyList().size());
        // Replies are merged only when there is at least one top-level message; the count label is
        // the sum of both lists.
        if (msgList.size() > 0) {
            replayResult.addAll(msgList);
            replayResult.addAll(replyMagList);
            location_comment.setText("共" + (msgList.size() + replyMagList.size()) + "条评论");
        } else {
            location_comment.setText("共0条评论");
        }
        // Swaps whenever the entry at i has a larger time than the one at j; over all pairs this
        // leaves the list in descending order. For times [3, 1, 2] the passes give [1, 3, 2], then
        // [3, 1, 2], then [3, 2, 1].
        for (int i = 0; i < replayResult.size(); i++) {
            for (int j = 0; j < replayResult.size(); j++) {
                if (replayResult.get(i).getInteractTime() > replayResult.get(j).getInteractTime()) {
                    CPlayInteractVO vo = replayResult.get(i);
                    replayResult.set(i, replayResult.get(j));
                    replayResult.set(j, vo);
                }
            }
        }
        // Renders only after sorting, so the five rows shown are the five largest interactTime
        // values.
        BinDingPingLun();
    }

    /**
     * Confirms a friend request with a toast only; nothing on screen changes.
     */
    public void showAddFriendsBack() {
        showToast("添加好友成功");
    }

    /**
     * Marks the user as replied and reloads, so the challenger rows and count come from the
     * server.
     */
    public void showChallegeResult() {
        showToast("已应战");
        yingzhan_text.setText("已应战");
        getDate();
    }

    /**
     * Called after a successful praise. It keeps the new record id for a later cancel, flips the
     * button to its cancel state, and flies a small image from the button into the praise list
     * before adding the user to it.
     */
    public void showZanResult(CPlayInteractResult vo) {
        showToast("已点赞");

        // Without this id ZanClick could not delete the praise just made, since the praise list
        // does not hold it until the next reload.
        zanPingHuiID = vo.getList().getId();
        zan_text.setText("取消");
        zan_image.setImageResource(R.drawable.zan_false);

        int startLocation[] = new int[2];// 一个整型数组，用来存储按钮在窗口中的X、Y坐标
        zan_text.getLocationInWindow(startLocation);
        ball = new ImageView(this);// 动画的图片
        ball.setImageResource(R.drawable.competition_jiuan);
        anim = new ZanClickAnim(this, zan_lis);
        anim.setAnim(ball, startLocation);// 开始执行动画

        // The button is disabled for the whole flight of the animation, so a second tap cannot
        // send another request before the list is updated.
        anim.set.setAnimationListener(new AnimationListener() {

            public void onAnimationStart(Animation animation) {
                ball.setVisibility(View.VISIBLE);
                zan_click.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                ball.setVisibility(View.GONE);
                // Only the user id and icon path are filled, which is what the praise row
                // displays.
                CPlayInteractVO cPlayInteract = new CPlayInteractVO();
                cPlayInteract.setUserId(StaticConstant.userInfoResult.getPassport().getUid());// 讲赞本人的userID设置进去
                cPlayInteract.setIconPath(StaticConstant.userInfoResult.getPassport().getIconPath());// 将赞本人的头像设置进去
                PraiseList.add(0, cPlayInteract);
                zanadapter.setresult(PraiseList);
                zan_click.setEnabled(true);
            }
        });

    }

    /**
     * The entry was already removed from PraiseList in ZanClick, so only the adapter is refreshed.
     */
    public void showDeleteZan() {
        showToast("已取消赞");
        zanadapter.setresult(PraiseList);
    }

    /**
     * Reloads the whole record so the new comment appears with its server time and sort position.
     */
    public void showLeaveWord() {
        showToast("您已成功留言");
        getDate();
    }

    /**
     * Builds the reply locally from the server's id, time and message plus the logged-in user's
     * name and icon, inserts it at the top and re-renders without a reload. The parent name comes
     * from userName, which must be set before the reply is sent.
     */
    public void showFeedBack(CPlayInteractResult result2) {
        showToast("回复成功");
        CPlayInteractVO vo = new CPlayInteractVO();
        vo.setPlayId(flightId);
        vo.setId(result2.getList().getId());

        vo.setParentName(userName);

        vo.setInteractTime(result2.getList().getInteractTime());
        vo.setUserId(StaticConstant.userInfoResult.getPassport().getUid());
        vo.setIconPath(StaticConstant.userInfoResult.getPassport().getIconPath());
        vo.setMessage(result2.getList().getMessage());
        vo.setUserName(StaticConstant.userInfoResult.getPassport().getUsernameY());

        replayResult.add(0, vo);
        BinDingPingLun();
    }

    /**
     * Collects every descendant of the given id in depth-first order: each direct child is
     * followed at once by its own replies. For children A (2, parent 1) and C (4, parent 1) and B
     * (3, parent 2), id 1 gives [A, B, C]. It returns null only when id or list is null, otherwise
     * a list that may be empty; parent links must form a tree or the recursion does not end.
     */
    List<CPlayInteractVO> resList(Integer id, List<CPlayInteractVO> list) {
        List<CPlayInteractVO> resList = null;
        if (list != null && id != null) {
            resList = new ArrayList<CPlayInteractVO>();
            for (CPlayInteractVO interact : list) {
                if (interact.getParentId() == null) {
                } else {
                    if (id.equals(interact.getParentId())) {
                        resList.add(interact);
                        // Each match computes its subtree twice, once for the null check and once
                        // to add it.
                        if (resList(interact.getId(), list) != null) {
                            resList.addAll(resList(interact.getId(), list));
                        }
                    }
                }
            }
        }
        return resList;
    }

    /**
     * 选择图片后，获取图片的路径
     */
    @Override
    @SuppressLint("SimpleDateFormat")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 4 and 5 reload the flight. Code 6 shows the "result" carried by the returned
        // intent, when there is one.
        if (requestCode == 1) {// 如果是直接从相册获取
        } else if (requestCode == 2) {// 如果是调用相机拍照时
            // The camera path starts startPhotoZoom only when CameraActivity.filename does not
            // exist; an existing file leads to no action.
            if (data != null) {
                File temp = new File(CameraActivity.filename);
                if (temp.exists()) {
                } else {
                    startPhotoZoom(Uri.fromFile(temp));
                }
            }
        } else if (requestCode == 3) {// 取得裁剪后的图片
            if (imgUri != null) {
                setPicToView(imgUri);
            }
        } else if (requestCode == 4) {
            getDate();
        } else if (requestCode == 5) {
            getDate();
        } else if (requestCode == 6 && data != null) {// 更改战绩之后的回调
            tvResult.setText(data.getStringExtra("result"));
        }
        // Runs for every request code so the base class still sees each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void startPhotoZoom(Uri uri) {

    }

    // 将剪裁后的图片保存到本地并上传
    @SuppressLint("SimpleDateFormat")
    private void setPicToView(final Uri imUri) {
        // Decodes the chosen image, saves it as a PNG named by the current time under the show
        // folder, and starts the upload thread. Nothing is saved when external storage is not
        // mounted or the bitmap cannot be decoded.
        if (imUri != null) {
            cameraBitmap = decodeUriAsBitmap(imUri);
        }
        try {
            if (cameraBitmap == null) {
                showToast("图片选择异常，请选择图库中的图片！");
                return;
            }
        } catch (Exception e) {
            if (cameraBitmap == null) {
                showToast("图片选择异常，请选择图库中的图片！");
                return;
            }
        }

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = new File(AppData.path + "show/");
            file.mkdirs();
            SimpleDateFormat sDateFormat = new SimpleDateFormat(
                    "yyyyMMddhhmmss");
            // Names have second resolution in 12-hour form, so a second save in the same second
            // replaces the first file, which is deleted just below before writing.
            fileName = sDateFormat.format(new java.util.Date());
            String fileNamework = AppData.path + "show/" + fileName
                    + ".PNG";
            File f = new File(fileNamework);
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(fileNamework);
                // Quality 100 is ignored for the lossless PNG format.
                cameraBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);// 把数据写入文件
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Starts in finally, so the upload thread runs even when opening the file failed;
                // uploadFile then sends no file part.
                new Thread(uploadRun).start();
            }
        }
    }

    /**
     * 读取URI中的图像数据
     *
     */
    private Bitmap decodeUriAsBitmap(Uri imUri) {
        // Decoding is delegated to UtilFileManage with this activity's content resolver.
        return UtilFileManage.decodeUri(getContentResolver(), imUri);
    }

    /**
     * Runs on a background thread: the network call must stay off the main thread, and the message
     * is sent only after uploadFile has set path and url.
     */
    private Runnable uploadRun = new Runnable() {
        @Override
        public void run() {
            uploadFile();
            mHandler.sendEmptyMessage(100);
        }
    };

    /**
     * Created when the activity is constructed on the main thread, so handleMessage runs there.
     * Message 100 registers the uploaded file as a PLAY_SHOW item of this record, owned by the
     * creator's uid, with the path from uploadFile and the name from setPicToView.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 100) {
                CPlayReplyParam params = new CPlayReplyParam();
                FlightUploadShowController controller = new FlightUploadShowController(
                        FlightDetailsActivity.this);
                params.setTypeId(flightId);
                params.setType("PLAY_SHOW");
                params.setUid(playApply.getUid());
                params.setFilenameExt("PNG");
                // path is empty when the upload failed or the reply lacked the expected keys,
                // because uploadFile resets it before sending.
                params.setPath(path);
                params.setFilename(fileName);

                controller.getDate(params);
            }
        }
    };

    /**
     * Blocking multipart POST of the saved PNG to the URL stored under SDS_COMMON_IMG_UPLOAD, with
     * the base parameters as JSON and the type PLAY_SHOW. The results come back through the path
     * and url fields; the returned string carries nothing and the caller ignores it.
     */
    @SuppressLint("NewApi")
    private String uploadFile() {
        // Resetting first means a failed call cannot leave the path of an earlier upload to be
        // registered.
        path = "";
        url = "";
        HttpPost request = new HttpPost(
                StaticConstant.UrlMap.get("SDS_COMMON_IMG_UPLOAD"));// 上传文件控制器URL地址
        MultipartEntity multiEntity = new MultipartEntity(
                HttpMultipartMode.BROWSER_COMPATIBLE);
        Map<String, String> param = new HashMap<String, String>();
        param.put("param", UtilGsonTransform.toJSON(new CBaseParam(
                StaticConstant.getBaseInfo(this))));
        param.put("type", "PLAY_SHOW");

        if (param != null && !param.isEmpty()) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                try {
                    multiEntity.addPart(entry.getKey(), new StringBody(entry
                            .getValue()));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        File file = new File(AppData.path + "show/" + fileName + ".PNG");
        // The file part is added only when the PNG exists; without it the request still goes out
        // with just the text parts.
        if (file != null && file.exists()) {
            multiEntity.addPart("file", new FileBody(file));
        }

        HttpClient httpclient = new DefaultHttpClient();

        request.setEntity(multiEntity);
        // 发送请求,并且获得返回结果
        HttpResponse httpResponse = null;
        try {
            httpResponse = httpclient.execute(request);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 请求发送成功，并得到响应
        int stateCode = httpResponse == null ? 0 : httpResponse.getStatusLine()
                .getStatusCode();
        // A null response, after an exception, becomes status 0, so only an HTTP 200 reply is
        // read.
        StringBuffer sb = new StringBuffer();
        if (stateCode == HttpStatus.SC_OK) {
            HttpEntity httpentity = httpResponse.getEntity();
            try {
                // 读取服务器返回过来的json字符串数据
                InputStream inputStream = httpentity.getContent();
                String results = changeInputStream2String(inputStream);
                // JSONObject.get throws JSONException for a missing key, so a reply without
                // statusCode, statusCodeInfo, url or path skips the rest of this block and path
                // stays empty.
                JSONObject obj = new JSONObject(results);
                obj.get("statusCode").toString();
                obj.get("statusCodeInfo").toString();
                url = obj.get("url").toString();
                path = obj.get("path").toString();
                // The raw reply is written to a file under AppData.filePath named after the
                // CUserInfoResult class.
                UtilFileManage.writeSDData(AppData.filePath, CUserInfoResult.class.getName(), results);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Aborting releases the connection whether or not the body was read.
        request.abort();
        return sb.toString();
    }

    /** 将InputStream转换成String **/
    private String changeInputStream2String(InputStream inputStream) {
        // Reads the whole stream in 12288-byte chunks into memory and always closes the stream.
        // The bytes are decoded with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[12288];
            int count = 0;
            while ((count = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return new String(baos.toByteArray());
    }

    /**
     * Rebuilds the comment preview from replayResult: it removes all rows, then inflates one row
     * for each of the first five entries, with picture grid, avatar, text, time and the reply and
     * profile listeners.
     */
    @SuppressLint("SimpleDateFormat")
    private void BinDingPingLun() {
        int num;
        // Caps the preview at five rows; a list of 12 shows entries 0 to 4 and a list of 3 shows
        // all three.
        if (replayResult.size() >= 5) {
            num = 5;
        } else {
            num = replayResult.size();
        }

        pinglun_layout_lis.removeAllViews();
        for (int i = 0; i < num; i++) {
            // The final copy of the loop index is what the listeners use to read replayResult when
            // they fire, so they see the list as it is at click time, not at render time.
            final int index = i;
            /** 每条评论的view */
            View v = LayoutInflater.from(this).inflate(R.layout.discuss_item,
                    null);
            /** 找到item中各个组件 */
            TextView comment_name = (TextView) v
                    .findViewById(R.id.comment_name); // 评论者
            TextView comment_context = (TextView) v
                    .findViewById(R.id.comment_context); // 评论内容
            CircleImageView comment_center_image = (CircleImageView) v
                    .findViewById(R.id.comment_center_image); // 头像
            TextView comment_time = (TextView) v.findViewById(R.id.comment_time); // 评论时间

            ImageView comment_image = (ImageView) v
                    .findViewById(R.id.comment_image); // 留言按钮
            RelativeLayout comm = (RelativeLayout) v.findViewById(R.id.commit_et_layout);
            final GridView item_pinglun_gv = (GridView) v.findViewById(R.id.item_pinglun_gv);

            // Overwritten on every pass, so after the loop cPlayInteractVO holds the last rendered
            // comment.
            cPlayInteractVO = replayResult.get(i);
            commentPicList = replayResult.get(i).getCommentShowList();
            if (commentPicList == null || commentPicList.size() == 0) {
                item_pinglun_gv.setVisibility(View.GONE);
            } else {
                item_pinglun_gv.setVisibility(View.VISIBLE);
                FightDetailCommentGridAdapter commentGridAdapter = new FightDetailCommentGridAdapter(this, commentPicList);
                item_pinglun_gv.setAdapter(commentGridAdapter);
                commentGridAdapter.notifyDataSetChanged();
            }
            // The listener is set even when the grid is hidden; it opens ShowPhotoActivity with
            // that comment's pictures.
            item_pinglun_gv.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                    Intent in = new Intent(FlightDetailsActivity.this, ShowPhotoActivity.class);
                    in.putExtra("Show", (Serializable) replayResult.get(index).getCommentShowList());
                    startActivity(in);
                }
            });

            /** 设置各个组件内容 */
            imageLoader.displayImage(AppData.URL_FILE_ADDRESS
                    + replayResult.get(i).getIconPath(), comment_center_image);
            comment_name.setText(replayResult.get(i).getUserName());
            // A reply shows "@" plus the name it answers before its message; a top-level comment
            // shows the message only.
            if (replayResult.get(i).getParentName() != null) {
                comment_context.setText("@"
                        + replayResult.get(i).getParentName() + ":"
                        + replayResult.get(i).getMessage());
            } else {
                comment_context.setText(replayResult.get(i).getMessage());
            }
            comment_image.setTag(replayResult.get(i));
            // A time of 0 is shown as 刚刚; any other value is taken as epoch milliseconds and
            // formatted as yyyy-MM-dd HH:mm:ss.
            if (replayResult.get(i).getInteractTime() == 0) {
                comment_time.setText("刚刚");
            } else {

                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                comment_time.setText(dateFormat.format(new Date(replayResult
                        .get(i).getInteractTime())));
            }
            comment_image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg) {
                    // The dialog is told whether the logged-in user wrote this comment and gets
                    // the comment id, the shared reply input and this row's input layout, so it
                    // can offer reply or delete.
                    if (StaticConstant.userInfoResult != null
                            && StaticConstant.userInfoResult.getPassport() != null) {
                        int i = index;
                        PingLunBackOrDeleteDialog dialog = new PingLunBackOrDeleteDialog(
                                FlightDetailsActivity.this,
                                R.style.MyDialogStyle,
                                StaticConstant.userInfoResult.getPassport().getUid()
                                        .equals(replayResult.get(index)
                                                .getUserId()), replayResult
                                .get(index).getId().intValue(), commit_et, comm, 1,
                                replayResult.get(index).getUserName(), 0);
                        dialog.getWindow().setGravity(Gravity.BOTTOM);
                        dialog.show();
                    } else {
                        Intent intent = new Intent(
                                FlightDetailsActivity.this,
                                RegistLoginActivity.class);
                        arg.getContext().startActivity(intent);
                    }
                }
            });
            comment_center_image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg1) {
                    Intent intent = new Intent(FlightDetailsActivity.this,
                            PersonSelfInfoActivity.class);
                    intent.putExtra("uId", replayResult.get(index).getUserId());
                    arg1.getContext().startActivity(intent);
                }
            });
            pinglun_layout_lis.addView(v,
                    pinglun_layout_lis.getChildCount());
        }
    }

    /**
     * Removes every entry whose id equals the deleted id and re-renders after each removal.
     */
    public void showDeletePL(int id) {
        for (int i = 0; i < replayResult.size(); i++) {
            if (replayResult.get(i).getId().equals(id)) {
                replayResult.remove(i);
                BinDingPingLun();
            }
        }
    }

    /**
     * Any successful delete handled here simply reloads the whole record.
     */
    public void showDelte(CBaseResult cBaseResult) {
        getDate();
    }

    /**
     * Used only as a view factory by showFlightPerson, which calls getView with a null
     * convertView, so every call inflates a fresh row. getItem and getItemId return fixed values
     * because nothing reads them.
     */
    @SuppressLint("InflateParams")
    private class FlightManAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts chanllengelist, which showFlightPerson assigns before any getView call.
            return chanllengelist.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int arg0, View arg1, ViewGroup arg2) {

            ViewHolder viewHolder = null;
            if (arg1 == null) {
                arg1 = LayoutInflater.from(FlightDetailsActivity.this).inflate(
                        R.layout.flight_man_item, null);
                viewHolder = new ViewHolder();
                viewHolder.chanllege_image = (ImageView) arg1
                        .findViewById(R.id.chanllege_image);
                viewHolder.chanllege_name = (TextView) arg1
                        .findViewById(R.id.chanllege_name);
                arg1.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) arg1.getTag();
            }

            // A reply without a team id shows the user's icon and name and opens that user's
            // profile; one with a team id shows the team's picture and name and opens
            // TeamDetailsActivity.
            if (chanllengelist.get(arg0).getTeamId() == null) {
                imageLoader.displayImage(AppData.URL_FILE_ADDRESS
                                + chanllengelist.get(arg0).getIconPath()
                        , viewHolder.chanllege_image);
                // Names longer than six characters are cut to six and followed by "..."; for
                // example "abcdefgh" becomes "abcdef...".
                if (chanllengelist.get(arg0).getUsername().length() > 6) {
                    String temp = chanllengelist.get(arg0).getUsername()
                            .substring(0, 6);
                    viewHolder.chanllege_name.setText(temp + "...");
                } else {
                    viewHolder.chanllege_name.setText(chanllengelist.get(arg0)
                            .getUsername());
                }
            } else {
                imageLoader.displayImage(AppData.URL_FILE_ADDRESS
                                + chanllengelist.get(arg0).getTeamPath()
                        , viewHolder.chanllege_image);
                if (chanllengelist.get(arg0).getTeamName().length() > 6) {
                    String temp = chanllengelist.get(arg0).getTeamName()
                            .substring(0, 6);
                    viewHolder.chanllege_name.setText(temp + "...");
                } else {
                    viewHolder.chanllege_name.setText(chanllengelist.get(arg0)
                            .getTeamName());
                }
            }
            // The position is captured as final, so each icon opens the entry it was built for;
            // anonymous viewers go to the login screen instead.
            viewHolder.chanllege_image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg) {
                    if (StaticConstant.userInfoResult != null) {
                        if (chanllengelist.get(arg0).getTeamId() == null) {
                            Intent intent = new Intent(
                                    FlightDetailsActivity.this,
                                    PersonSelfInfoActivity.class);
                            intent.putExtra("uId", chanllengelist.get(arg0).getUid());
                            arg.getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(
                                    FlightDetailsActivity.this,
                                    TeamDetailsActivity.class);

                            intent.putExtra("teamId", chanllengelist.get(arg0)
                                    .getTeamId());
                            arg.getContext().startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(FlightDetailsActivity.this,
                                RegistLoginActivity.class);
                        startActivity(intent);
                    }
                }
            });

            return arg1;
        }

    }

    /**
     * Holds the two views of a challenger cell so a reused row could skip the lookups; it is
     * stored as the row's tag.
     */
    private class ViewHolder {
        private TextView chanllege_name;
        private ImageView chanllege_image;
    }
}
