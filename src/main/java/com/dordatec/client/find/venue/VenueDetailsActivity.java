/*
 * Shows the details of one venue. onCreate reads the venue id and a preformatted distance from the
 * launching intent and binds every view. onResume asks VenueDetailsController for the data only
 * while no result is stored, and showResult fills the header, star level, group-buy packages,
 * service icons, booking button and sorted comments. The stored result and venuesVO are shared
 * state that the onClick handlers read later to open photos, route with Baidu Map, book, share or
 * log a phone call. Confirming the call dialog sends an add-record request, and
 * showAddRecordResult dials the venue when it is invoked.
 */
package com.dordatec.client.find.venue;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.FullRoundEdgeImageView;
import com.dordatec.client.dialog.ShareDialog;
import com.dordatec.client.fight.ShowPhotoActivity;
import com.dordatec.client.find.pop.BaseScrollView;
import com.dordatec.client.find.venue.adapter.VenueDetailsCommentAdapter;
import com.dordatec.client.find.venue.controller.VenueDetailsController;
import com.dordatec.client.regist.RegistLoginActivity;

import java.io.File;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import calrebex.vo.base.common.CAddRecordParam;
import calrebex.vo.base.venues.CVenuesCommentVO;
import calrebex.vo.base.venues.CVenuesParam;
import calrebex.vo.base.venues.CVenuesResult;
import calrebex.vo.base.venues.CVenuesVO;

/**
 * Serves as the one click listener for every view registered in initView; onClick tells the clicks
 * apart by view id.
 */
@SuppressLint("ResourceAsColor")
public class VenueDetailsActivity extends CalreBexBaseActivity implements
        View.OnClickListener {
    private TextView tv_activity_title;
    private ImageView iv_activity_title_left, iv_activity_title_right;
    private BaseScrollView venue_details_scrollview;
    private LayoutInflater lif;
    /**
     * Null until showResult runs, so it gates both the fetch in onResume and the photo viewer,
     * which needs a non-empty picture list.
     */
    private CVenuesResult result;
    private LinearLayout venue_group_buying_layout, group_buying, venue_dis_yuding_layout,venue_dis_services_one,venue_dis_services_two;
    private RelativeLayout venue_details_tuangou_more, location_map, call_mobile;
    private FullRoundEdgeImageView fightmian_dis_sport_image;
    private VenueDetailsCommentAdapter adapter;
    private ListView venue_dis_pinglun_lv;
    private TextView fightmian_item_sport_name, fightmian_item_sport_location,
    fightmian_item_sport_time, venue_distance, venue_details_address_tv,
            venue_dis_pinglun_num_tv, venue_details_phone_tv, venue_group_num_tv,
            tuangou_tv,pic_count;
    private ImageView venue_dis_yuding_img, red_phone, red_map;
    /**
     * Falls back to 0 when the launching intent carries no "venueId" extra; the same id goes into
     * both the details request and the call record.
     */
    private Integer venueId;
    private TextView venue_dis_yuding_tv;
    /**
     * Holds five star icons in display order, so index i is the (i+1)th star that showResult may
     * colour red.
     */
    private List<ImageView> Levels = new ArrayList<ImageView>();
    private CVenuesVO venuesVO;
    private View view_tag;
    /**
     * Kept as the caller passed it and shown with a "km" suffix; it stays null when the extra is
     * absent, and the distance view is then left untouched.
     */
    private String distance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_details);
        lif = LayoutInflater.from(this);
        // getIntExtra returns the default 0 when the extra is missing, so an unknown venue is
        // requested as id 0 rather than failing here.
        venueId = getIntent().getIntExtra("venueId", 0);
        distance = getIntent().getStringExtra("distance");
        initView();
    }

    /**
     * Binds every view that showResult and onClick use, so it must run before either of them; it
     * also registers this activity as the shared click listener.
     */
    private void initView() {
        venue_details_scrollview = (BaseScrollView) findViewById(R.id.venue_details_scrollview);
        iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
        tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
        tv_activity_title.setText("场馆详情");
        iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
        // The right title icon is reused as the share button that onClick handles.
        iv_activity_title_right.setImageResource(R.drawable.share_dialog);
        venue_group_buying_layout = (LinearLayout) findViewById(R.id.venue_group_buying_layout);
        group_buying = (LinearLayout) findViewById(R.id.group_buying);
        venue_details_tuangou_more = (RelativeLayout) findViewById(R.id.venue_details_tuangou_more);
        venue_dis_pinglun_lv = (ListView) findViewById(R.id.venue_dis_pinglun_lv);
        venue_dis_yuding_layout = (LinearLayout) findViewById(R.id.venue_dis_yuding_layout);
        venue_dis_yuding_tv = (TextView) findViewById(R.id.venue_dis_yuding_tv);
        venue_dis_yuding_img = (ImageView) findViewById(R.id.venue_dis_yuding_img);
        pic_count = (TextView) findViewById(R.id.pic_count);
        fightmian_dis_sport_image = (FullRoundEdgeImageView) findViewById(R.id.fightmian_dis_sport_image);
        fightmian_item_sport_name = (TextView) findViewById(R.id.fightmian_item_sport_name);
        fightmian_item_sport_location = (TextView) findViewById(R.id.fightmian_item_sport_location);
        fightmian_item_sport_time = (TextView) findViewById(R.id.fightmian_item_sport_time);
        venue_distance = (TextView) findViewById(R.id.venue_distance);
        venue_details_address_tv = (TextView) findViewById(R.id.venue_details_address_tv);
        red_map = (ImageView) findViewById(R.id.red_map);
        call_mobile = (RelativeLayout) findViewById(R.id.call_mobile);
        location_map = (RelativeLayout) findViewById(R.id.location_map);
        venue_details_phone_tv = (TextView) findViewById(R.id.venue_details_phone_tv);
        red_phone = (ImageView) findViewById(R.id.red_phone);
        venue_group_num_tv = (TextView) findViewById(R.id.venue_group_num_tv);
        tuangou_tv = (TextView) findViewById(R.id.tuangou_tv);
        venue_dis_services_one = (LinearLayout) findViewById(R.id.venue_dis_services_one);
        venue_dis_services_two = (LinearLayout) findViewById(R.id.venue_dis_services_two);
        venue_dis_pinglun_num_tv = (TextView) findViewById(R.id.venue_dis_pinglun_num_tv);
        view_tag = findViewById(R.id.view_tag);
        iv_activity_title_left.setOnClickListener(this);
        iv_activity_title_right.setOnClickListener(this);
        venue_details_tuangou_more.setOnClickListener(this);
        venue_dis_yuding_layout.setOnClickListener(this);
        red_phone.setOnClickListener(this);
        red_map.setOnClickListener(this);
        call_mobile.setOnClickListener(this);
        location_map.setOnClickListener(this);
        fightmian_dis_sport_image.setOnClickListener(this);
        // Collects the five star views into Levels, which showResult indexes by venue level.
        initImageViews();
    }

    /**
     * Levels is only appended to, so a second call would leave ten entries and the star loop would
     * still colour only the first ones.
     */
    private void initImageViews() {
        Levels.add((ImageView) findViewById(R.id.venue_details_level_one));
        Levels.add((ImageView) findViewById(R.id.venue_details_level_two));
        Levels.add((ImageView) findViewById(R.id.venue_details_level_three));
        Levels.add((ImageView) findViewById(R.id.venue_details_level_four));
        Levels.add((ImageView) findViewById(R.id.venue_details_level_five));

    }

    @Override
    public void onClick(View v) {
        // A single Intent is created for every click; only the photo, login and booking branches
        // fill and start it.
        Intent in = new Intent();
        switch (v.getId()) {


            case R.id.fightmian_dis_sport_image://查看图片

                    // Opens the viewer only for a non-empty picture list; the cast to Serializable
                    // needs the runtime list to be serializable for putExtra to accept it.
                    if (result != null && result.getVenuesPicList() != null && result.getVenuesPicList().size()>0){
                        in.setClass(this,ShowPhotoActivity.class);
                        in.putExtra("ShowVenue",(Serializable) result.getVenuesPicList());
                        startActivity(in);
                    }


                break;

            case R.id.location_map: //去这里，开始根据导航
                // latitude and longitude are inherited fields that getdate also sends with the
                // request; if either is null, a toast is shown and no route is opened.
                if (latitude == null || longitude == null){
                    showToast("该地图暂无详细地址");
                    return;
                }
                // The origin comes from the map returned by getLocation, read under the keys
                // "longitude" and "latitude" and cast to Double. The destination is the venue's
                // own coordinates from venuesVO.
                Map<String, Object> results = getLocation();
                Double longitudemy = (Double) results.get("longitude");
                Double latitudemy = (Double) results.get("latitude");
                StringBuffer sbs = new StringBuffer();
                // Builds an Android intent URI for Baidu Map's direction screen, with the scheme
                // bdapp and the package com.baidu.BaiduMap. A null venue name is replaced by a
                // fixed destination label.
                sbs.append("intent://map/direction?origin=latlng:")
                        .append(latitudemy)
                        .append(",")
                        .append(longitudemy)
                        .append("|name:")
                        .append("我在这里")
                        .append("&destination=latlng:")
                        .append(venuesVO.getLatitude())
                        .append(",")
                        .append(venuesVO.getLongitude())
                        .append("|name:")
                        .append(
                                venuesVO.getVenuesName() == null ? "终点"
                                        : venuesVO.getVenuesName())
                        .append("&mode=driving")
                        .append("&referer=com.menu|menu#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                Intent mapAppIntent;
                try {
                    // Intent.getIntent parses the URI string; a malformed string throws
                    // URISyntaxException, which is printed, and no app or page is opened.
                    mapAppIntent = Intent.getIntent(sbs.toString());

                    // Detects the app by asking the package manager for it. When it is
                    // not found, the same route opens as a web page in a browser instead.
                    if (isInstallByread("com.baidu.BaiduMap")) {
                        startActivity(mapAppIntent); // 启动调用
                    } else {
                        StringBuffer sb = new StringBuffer();
                        // The browser route uses the same origin, destination and driving mode as
                        // the app intent, plus a fixed region and output=html so a web page is
                        // returned.
                        sb.append("http://api.map.baidu.com/direction?origin=latlng:")
                                .append(latitudemy)
                                .append(",")
                                .append(longitudemy)
                                .append("|name:")
                                .append("我在这里")
                                .append("&destination=latlng:")
                                .append(venuesVO.getLatitude())
                                .append(",")
                                .append(venuesVO.getLongitude())
                                .append("|name:")
                                .append(
                                        venuesVO.getVenuesName() == null ? "终点"
                                                : venuesVO.getVenuesName())
                                .append("&mode=driving").append("&region=北京")
                                .append("&output=html");
                        Uri uri = Uri.parse(sb.toString());
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(webIntent);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.call_mobile: //拨打电话
                // Asks for confirmation first; the positive button records the call, and the
                // negative button only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认要拨打电话吗？");

                builder.setTitle("提示");
                builder.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                // With a null or empty venue phone the confirmation does nothing,
                                // so neither a record is sent nor a call placed.
                                if (venuesVO.getPhone()== null || venuesVO.getPhone().equals("")){

                                }else{
                                    VenueDetailsController controller = new VenueDetailsController(VenueDetailsActivity.this);
                                    CAddRecordParam param = new CAddRecordParam();
                                    // The device's own number is attached only when the telephony
                                    // service reports a non-empty one.
                                    String phoneNumber = getPhoneNumber();
                                    if (phoneNumber != null && !phoneNumber.equals("")){
                                        param.setUserPhoneNumber(phoneNumber);
                                    }
                                    param.setVenuesId(venueId);
                                    param.setVenuesName(venuesVO.getVenuesName());
                                    param.setVenuesPhoneNumber(venuesVO.getPhone());
                                    // The user id and name are included only when a user is
                                    // logged in.
                                    if (StaticConstant.userInfoResult != null
                                            && StaticConstant.userInfoResult.getPassport() != null) {
                                        param.setUserId(StaticConstant.userInfoResult.getPassport().getUid());
                                        param.setUserName(StaticConstant.userInfoResult.getPassport().getUsernameY());
                                    }

                                    // Sends the record through a new controller instance; dialing
                                    // is left to showAddRecordResult.
                                    controller.addRecord(param);
                                }
                            }
                        });

                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                builder.create().show();
                break;

            case R.id.venue_details_tuangou_more:
                // Hides the "more" row and rebuilds the package list with every package, replacing
                // the two shown at first. For 5 packages, the 2 rows become 5.
                venue_details_tuangou_more.setVisibility(View.GONE);
                GroupBuyAddViews(result.getVenuesPackageList().size());
                break;
            case R.id.venue_dis_yuding_layout: //去预订，未登录时先登录
                // Without a logged-in passport the user is sent to login instead; booking then
                // needs another tap after returning.
                if (StaticConstant.userInfoResult == null
                        || StaticConstant.userInfoResult.getPassport() == null) {
                    in.setClass(this, RegistLoginActivity.class);
                    startActivity(in);
                } else {
                    in.setClass(this, SpaceReserveActivity.class);
                    // Passes the venue VO under the extra name "venue" to the reservation screen.
                    in.putExtra("venue", result.getVenues());
                    startActivity(in);
                }
                break;

            case R.id.iv_activity_title_left:
                finish();
                break;
            case R.id.iv_activity_title_right: //分享
                // The share text is a fixed download prompt and does not include this venue's
                // details.
                ShareDialog shareDialog = new ShareDialog(this,"点击下载约战123官方APP————");
                shareDialog.show();
                break;
        }
    }

    /**
     * Returns true when getPackageInfo finds the package (flags 0) and false when it throws
     * NameNotFoundException.
     */
    private boolean isInstallByread(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onResume() {
        // Fetching only while result is null keeps the page from reloading each time the user
        // comes back from a child screen such as the photo viewer or the booking screen.
        if (result == null) {
            getdate();
        }
        super.onResume();
    }

    /**
     * Sends the venue id with the current position. getLocation is called first because the
     * request reads the inherited latitude and longitude right after it.
     */
    private void getdate() {
        VenueDetailsController controller = new VenueDetailsController(this);
        CVenuesParam param = new CVenuesParam();
        param.setVenuesId(venueId);
        getLocation();// 取当前位置，路线也要用
        param.setLatitude(latitude);
        param.setLongitude(longitude);
        controller.getDate(param);
    }

    /**
     * Rebuilds the package rows for the first num entries of the package list; removeAllViews
     * stops a second call from the "more" button from appending duplicates of rows already shown.
     */
    private void GroupBuyAddViews(int num) {
        venue_group_buying_layout.removeAllViews();
        for (int i = 0; i < num; i++) {
            // Captures the loop index as a final copy so each row's listener passes its own
            // package index.
            final int position = i;
            View v = lif.inflate(R.layout.venue_group_buying_item, null);
            TextView tvGroupNewMoney = (TextView) v.findViewById(R.id.venue_group_buying_item_new_money);
            TextView venue_group_buying_item_name = (TextView) v.findViewById(R.id.venue_group_buying_item_name);
            TextView tvGroupOldMoney = (TextView) v.findViewById(R.id.venue_group_buying_item_money_old);
            TextView venue_dis_tobuy_tv = (TextView) v.findViewById(R.id.venue_dis_tobuy_tv);
            // Sets the strike-through flag on the original price so it reads as the crossed-out
            // price beside the discount.
            tvGroupOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            venue_group_buying_item_name.setText(result.getVenuesPackageList().get(i).getPackageName());
            tvGroupNewMoney.setText(result.getVenuesPackageList().get(i).getDiscountPrice()+"元");
            tvGroupOldMoney.setText(result.getVenuesPackageList().get(i).getOriginalPrice()+"");
            // The sold count is shown only when present; otherwise the row keeps the text from its
            // layout.
            if (result.getVenuesPackageList().get(i).getSalesCount() != null){
                venue_dis_tobuy_tv.setText("已售"+result.getVenuesPackageList().get(i).getSalesCount());
            }
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent in = new Intent(VenueDetailsActivity.this,
                            VenueGroupBuyDetailsActivity.class);
                    // Passes the whole result plus the tapped index as "groupNum", so the detail
                    // screen picks the package itself.
                    in.putExtra("result", result);
                    in.putExtra("groupNum", position);
                    startActivity(in);
                }
            });
            venue_group_buying_layout.addView(v);
        }

    }

    /**
     * Stores the result and its venue VO, which the click handlers read, then fills every section.
     * It must run on the UI thread, since it changes views directly.
     */
    public void showResult(CVenuesResult result) {
        this.result = result;
        venuesVO = result.getVenues();

        // A missing picture list counts as zero pictures.
        pic_count.setText((result.getVenuesPicList() == null ? 0 : result.getVenuesPicList().size())+"");
        if (result.getVenuesPicList()== null || result.getVenuesPicList().size()==0){
            // With no pictures, only the base file address is requested and the default venue
            // image acts as the placeholder.
            imageLoader.displayImage(AppData.URL_FILE_ADDRESS, fightmian_dis_sport_image, getImageloaderImage(R.drawable.venue_default_img));
        }else {
            imageLoader.displayImage(AppData.URL_FILE_ADDRESS
                            + result.getVenuesPicList().get(0).getPath(),
                    fightmian_dis_sport_image, getImageloaderImage(R.drawable.venue_default_img));
        }
        fightmian_item_sport_name.setText(result.getVenues().getVenuesName());
        // Joins city and area with no separator, skipping each null part; if both are null the
        // location is empty.
        String tempAddress = "";
        if (result.getVenues().getCityMeaning() != null){
            tempAddress = result.getVenues().getCityMeaning();
        }
        if (result.getVenues().getAreaMeaning() != null){
            tempAddress +=result.getVenues().getAreaMeaning();
        }
        fightmian_item_sport_location.setText(tempAddress);
        fightmian_item_sport_time.setText(result.getVenues().getBottomPrice()
                + "元起");
        // Colours the first getLevel() stars red. Levels holds five views, so the level has to
        // stay within 0 to 5; a level of 3 colours indices 0 to 2.
        for (int i = 0; i < result.getVenues().getLevel(); i++) {
            Levels.get(i).setImageResource(R.drawable.venue_appraise_red);
        }
        if (distance != null){
            // For a distance of "2.5" this shows "2.5km".
            venue_distance.setText(new StringBuilder(distance).append("km").toString());
        }
        venue_details_address_tv.setText(result.getVenues().getAddress());  //地址
        venue_details_phone_tv.setText(result.getVenues().getPhone());  //电话

        //团购
        if (result.getVenuesPackageList() != null && result.getVenuesPackageList().size() > 0) {
            group_buying.setVisibility(View.VISIBLE);
            venue_group_num_tv.setText("团购" + result.getVenuesPackageList().size());
            // With more than two packages only two rows are built at first, and the "more" text
            // counts the rest. For 5 packages it reads 5 − 2 = 3 others.
            if (result.getVenuesPackageList().size() > 2) {
                GroupBuyAddViews(2);
                tuangou_tv
                        .setText("查看其他"
                                + (result.getVenuesPackageList().size() - 2)
                                + "个团购方案");
            } else {
                GroupBuyAddViews(result.getVenuesPackageList().size());
                // With one or two packages every row is already shown, so the "more" row is
                // hidden.
                venue_details_tuangou_more.setVisibility(View.GONE);
            }
            // view_tag is shown only when the group-buy block is hidden.
            view_tag.setVisibility(View.GONE);
        } else {
            group_buying.setVisibility(View.GONE);
            view_tag.setVisibility(View.VISIBLE);
        }

        if (result.getVenues().getServices()!=null){
            // Services arrive as a comma-separated string of codes. A code not matched below keeps
            // the item layout's default icon and text, but it is still measured and added.
            String[] serviceCodes = result.getVenues().getServices().split(",");
            venue_dis_services_one.removeAllViews();
            venue_dis_services_two.removeAllViews();
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            int widthAll = wm.getDefaultDisplay().getWidth(); //获取屏幕的宽度


            // Running total of the measured item widths, compared with the screen width to choose
            // the row.
            double width = 0;
            for (int i = 0; i < serviceCodes.length; i++) {
                View v = LayoutInflater.from(this).inflate(R.layout.venue_dis_servies_item,null);
                ImageView img = (ImageView) v.findViewById(R.id.venue_dis_service_logo);
                TextView tv = (TextView) v.findViewById(R.id.venue_dis_service_tv);
                if (serviceCodes[i].equals("FW_0001")){
                    img.setImageResource(R.drawable.venue_carpark);
                    tv.setText("停车场");
                }else if (serviceCodes[i].equals("FW_0002")){
                    img.setImageResource(R.drawable.venue_cabinet_rent);
                    tv.setText("柜子租赁");
                }else if (serviceCodes[i].equals("FW_0003")){
                    img.setImageResource(R.drawable.venue_equipment_rent);
                    tv.setText("器材租赁");
                }else if (serviceCodes[i].equals("FW_0004")){
                    img.setImageResource(R.drawable.venue_retiring_room);
                    tv.setText("休息区域");
                }else if (serviceCodes[i].equals("FW_0005")){
                    img.setImageResource(R.drawable.venue_bath);
                    tv.setText("洗浴设施");
                }else if (serviceCodes[i].equals("FW_0006")){
                    img.setImageResource(R.drawable.venue_gymnasium);
                    tv.setText("球馆卖品");
                }
                // UNSPECIFIED specs let each item measure its natural size before it is attached
                // to a parent.
                final int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                final int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                v.measure(w, h);
                width+=v.getMeasuredWidth();

                // 第一行放不下的服务项放到第二行
                if (width<=widthAll){
                    venue_dis_services_one.addView(v);
                }else {
                    venue_dis_services_two.addView(v);
                }
            }
        }

        //预定
        if (result.getVenues().getIsAppointment().equals("SF_0002")) {
            venue_dis_yuding_layout.setBackgroundColor(getResources().getColor(R.color.cdedede));
            // This runs after initView has set the listener, so it overrides the clickable state
            // that setOnClickListener turned on.
            venue_dis_yuding_layout.setClickable(false);
            venue_dis_yuding_img.setImageDrawable(getResources().getDrawable(R.drawable.venue_yuding_grey));
            venue_dis_yuding_tv.setTextColor(getResources().getColor(R.color.white));
        } else {
            venue_dis_yuding_layout.setBackgroundColor(getResources().getColor(R.color.white));
            venue_dis_yuding_layout.setClickable(true);
            venue_dis_yuding_img.setImageDrawable(getResources().getDrawable(R.drawable.venue_yuding_blue));
            venue_dis_yuding_tv.setTextColor(getResources().getColor(R.color.c434343));
        }

        //评论
        if (result.getComments() != null) {
            // The count shown is the full size of the comment list.
            venue_dis_pinglun_num_tv.setText("评论（" + result.getComments().size()
                    + "）");
            List<CVenuesCommentVO> comments = result.getComments();

            // 按互动时间从新到旧排序
            for (int i = 0; i < comments.size(); i++) {
                for (int j = 0; j < comments.size(); j++) {
                    if (comments.get(i).getInteractTime() > comments.get(j).getInteractTime()) {
                        CVenuesCommentVO vo = comments.get(i);
                        comments.set(i, comments.get(j));
                        comments.set(j, vo);
                    }
                }
            }

            adapter = new VenueDetailsCommentAdapter(this, comments);
            venue_dis_pinglun_lv.setAdapter(adapter);

            // The list sits inside a scroll view, so it gets a fixed height of one third of the
            // screen. On a 1920-pixel screen that is 640 pixels.
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            int height = wm.getDefaultDisplay().getHeight(); //获取屏幕的高度

            // The cast assumes the ListView's parent in the layout is a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) venue_dis_pinglun_lv.getLayoutParams();
            lp.height = height / 3;
            venue_dis_pinglun_lv.setLayoutParams(lp);
        }

    }

    /**
     * getLine1Number can return null or an empty string; the caller checks for both before using
     * it.
     */
    private String getPhoneNumber(){
        TelephonyManager mTelephonyMgr;
        mTelephonyMgr = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyMgr.getLine1Number();
    }


    /**
     * ACTION_CALL dials directly, without showing the dialer, and needs the CALL_PHONE permission.
     * It reads venuesVO, so showResult must have run first.
     */
    public void showAddRecordResult(){
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+venuesVO.getPhone()));
        startActivity(callIntent);
    }
}
