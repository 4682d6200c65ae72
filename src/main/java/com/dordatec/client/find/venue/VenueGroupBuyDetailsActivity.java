/*
 * Shows one group-buy package of a venue. onCreate reads a serialized CVenuesResult and a package
 * index from the launching Intent, then looks up the views. onResume, on its first run only,
 * collects the five star icons and calls showResult, which fills in the venue, its services, its
 * comments and the chosen package. That order matters because showResult needs the views from
 * initView and the filled Levels list. The buy button opens VenueOrderActivity with the venue and
 * the package and closes this screen; the title's back icon simply finishes.
 */
package com.dordatec.client.find.venue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.FullRoundEdgeImageView;
import com.dordatec.client.find.venue.adapter.VenueDetailsCommentAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.venues.CVenuesPackageVO;
import calrebex.vo.base.venues.CVenuesResult;

/**
 * 场馆团购详情界面
 */
public class VenueGroupBuyDetailsActivity extends CalreBexBaseActivity implements OnClickListener {
	private LayoutInflater lif;
	private TextView tv_activity_title;
	private ImageView iv_activity_title_left;
	private List<Integer> pinglunLis;
	private ListView venue_dis_pinglun_lv;
	private FullRoundEdgeImageView fightmian_dis_sport_image;
	private TextView fightmian_item_sport_name;
	private TextView fightmian_item_sport_location;
	private TextView fightmian_item_sport_time;
	private TextView venue_distance;
	private TextView venue_details_address_tv;
	private TextView venue_details_phone_tv;
	private LinearLayout venue_dis_services_one;
	private LinearLayout venue_dis_services_two;
	private TextView venue_dis_pinglun_num_tv;
	private LinearLayout venue_dis_group_dis_layout;
	private TextView group_buying_to_date;
	private TextView group_buy_useing_time;
	private TextView group_buying_use_notice;

	/**
	 * Index into result.getVenuesPackageList() of the package shown and ordered; it is 0 when the
	 * Intent has no "groupNum" extra.
	 */
	private int groupNum;

	/**
	 * Holds the five star icons in order. It stays empty until the first onResume, so its size
	 * doubles as the "already shown" flag.
	 */
	private List<ImageView> Levels = new ArrayList<ImageView>();

	private CVenuesResult result;

	private VenueDetailsCommentAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.venue_dis_group_buy_details);
		lif = LayoutInflater.from(this);
		// showResult reads result and its venue without null checks, so the launching Intent is
		// expected to carry this extra.
		result = (CVenuesResult) getIntent().getSerializableExtra("result");
		groupNum = getIntent().getIntExtra("groupNum", 0);
		initView();
	}

	@Override
	protected void onResume() {
		// Only the first resume binds data. A later resume, such as coming back from another
		// screen, skips it, so the package view is not added to venue_dis_group_dis_layout a
		// second time.
		if (Levels.size() == 0) {
			Levels.add((ImageView) findViewById(R.id.venue_details_level_one));
			Levels.add((ImageView) findViewById(R.id.venue_details_level_two));
			Levels.add((ImageView) findViewById(R.id.venue_details_level_three));
			Levels.add((ImageView) findViewById(R.id.venue_details_level_four));
			Levels.add((ImageView) findViewById(R.id.venue_details_level_five));
			showResult();
		}
		super.onResume();
	}

	private void initView() {
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("团购详情");

		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);

		venue_dis_pinglun_lv = (ListView) findViewById(R.id.venue_dis_pinglun_lv);

		fightmian_dis_sport_image = (FullRoundEdgeImageView) findViewById(R.id.fightmian_dis_sport_image);

		fightmian_item_sport_name = (TextView) findViewById(R.id.fightmian_item_sport_name);

		fightmian_item_sport_location = (TextView) findViewById(R.id.fightmian_item_sport_location);

		fightmian_item_sport_time = (TextView) findViewById(R.id.fightmian_item_sport_time);

		venue_distance = (TextView) findViewById(R.id.venue_distance);

		venue_details_address_tv = (TextView) findViewById(R.id.venue_details_address_tv);

		venue_details_phone_tv = (TextView) findViewById(R.id.venue_details_phone_tv);

		venue_dis_services_one = (LinearLayout) findViewById(R.id.venue_dis_services_one);

		venue_dis_services_two = (LinearLayout) findViewById(R.id.venue_dis_services_two);

		venue_dis_pinglun_num_tv = (TextView) findViewById(R.id.venue_dis_pinglun_num_tv);

		group_buying_to_date = (TextView) findViewById(R.id.group_buying_to_date);

		group_buy_useing_time = (TextView) findViewById(R.id.group_buy_useing_time);

		group_buying_use_notice = (TextView) findViewById(R.id.group_buying_use_notice);

		venue_dis_group_dis_layout = (LinearLayout) findViewById(R.id.venue_dis_group_dis_layout);
		// Clears whatever the layout holds, so the package row added by showResult is its only
		// child.
		venue_dis_group_dis_layout.removeAllViews();

		iv_activity_title_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.iv_activity_title_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Binds every field of result to the views. It assumes initView has run and Levels holds five
	 * icons. Each call inflates and appends a new package row, which is why onResume calls it
	 * once.
	 */
	public void showResult() {
		// 场馆图片
		imageLoader.displayImage(AppData.URL_FILE_ADDRESS + result.getVenues().getPath(), fightmian_dis_sport_image,
				getCompetitionOptions());
		// 场馆名字显示
		fightmian_item_sport_name.setText(result.getVenues().getVenuesName());
		// 地址显示
		String tempAddress = "";
		// City and area are joined with no separator, and a null part is skipped. For example,
		// city "A" with a null area gives "A", and both null gives "".
		if (result.getVenues().getCityMeaning() != null) {
			tempAddress = result.getVenues().getCityMeaning();
		}
		if (result.getVenues().getAreaMeaning() != null) {
			tempAddress += result.getVenues().getAreaMeaning();
		}
		fightmian_item_sport_location.setText(tempAddress);
		// 价格
		fightmian_item_sport_time.setText(result.getVenues().getBottomPrice() + "元起");

		// 星级
		for (int i = 0; i < result.getVenues().getLevel(); i++) {
			Levels.get(i).setImageResource(R.drawable.venue_appraise_red);
		}
		// 距离
		if (result.getVenues().getDistance() != null) {
			venue_distance.setText(result.getVenues().getDistance() + "km");
		}
		// 地址
		venue_details_address_tv.setText(result.getVenues().getAddress());
		// 电话
		venue_details_phone_tv.setText(result.getVenues().getPhone());
		// 服务：超出屏幕宽度的放到第二行
		if (result.getVenues().getServices() != null) {
			// Services arrive as comma-separated codes. For example, "FW_0001,FW_0005" produces
			// two items: car park and bathing. A code that matches no branch keeps the item
			// layout's default icon and text.
			String[] serviceCodes = result.getVenues().getServices().split(",");
			venue_dis_services_one.removeAllViews();
			venue_dis_services_two.removeAllViews();

			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			int widthAll = wm.getDefaultDisplay().getWidth();
			// Running total of the measured widths of all items added so far, compared against the
			// display width.
			double width = 0;

			for (int i = 0; i < serviceCodes.length; i++) {
				View v = LayoutInflater.from(this).inflate(R.layout.venue_dis_servies_item, null);
				ImageView img = (ImageView) v.findViewById(R.id.venue_dis_service_logo);
				TextView tv = (TextView) v.findViewById(R.id.venue_dis_service_tv);

				if (serviceCodes[i].equals("FW_0001")) {
					img.setImageResource(R.drawable.venue_carpark);
					tv.setText("停车场");
				} else if (serviceCodes[i].equals("FW_0002")) {
					img.setImageResource(R.drawable.venue_cabinet_rent);
					tv.setText("柜子租赁");
				} else if (serviceCodes[i].equals("FW_0003")) {
					img.setImageResource(R.drawable.venue_equipment_rent);
					tv.setText("器材租赁");
				} else if (serviceCodes[i].equals("FW_0004")) {
					img.setImageResource(R.drawable.venue_retiring_room);
					tv.setText("休息区域");
				} else if (serviceCodes[i].equals("FW_0005")) {
					img.setImageResource(R.drawable.venue_bath);
					tv.setText("洗浴设施");
				} else if (serviceCodes[i].equals("FW_0006")) {
					img.setImageResource(R.drawable.venue_gymnasium);
					tv.setText("球馆卖品");
				}

				// Measuring with UNSPECIFIED specs gives each detached item its natural width
				// before it is placed in a row.
				int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				v.measure(w, h);
				width += v.getMeasuredWidth();

				// Once the running total passes the screen width, this item and every later one go
				// to the second row. For example, with a 1080 px screen and 400 px items, the
				// first two fit (800 px) and the third brings the total to 1200, so it starts row
				// two. Row two itself never wraps.
				if (width <= widthAll) {
					venue_dis_services_one.addView(v);
				} else {
					venue_dis_services_two.addView(v);
				}
			}
		}

		// 评论人数显示
		if (result.getComments() != null) {
			venue_dis_pinglun_num_tv.setText("评论（" + result.getComments().size() + "）");
			adapter = new VenueDetailsCommentAdapter(this, result.getComments());
			// 评论
			venue_dis_pinglun_lv.setAdapter(adapter);

			// Sets the comment list's height to a third of the display height, for example 640 px
			// on a 1920 px display. The cast requires the list's parent to be a LinearLayout.
			int height = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) venue_dis_pinglun_lv.getLayoutParams();
			lp.height = height / 3;
			venue_dis_pinglun_lv.setLayoutParams(lp);

		}

		// 团购
		View v = LayoutInflater.from(this).inflate(R.layout.venue_group_buying_item, null);
		TextView tvGroupNewMoney = (TextView) v.findViewById(R.id.venue_group_buying_item_new_money);
		TextView venue_group_buying_item_name = (TextView) v.findViewById(R.id.venue_group_buying_item_name);
		TextView tvGroupOldMoney = (TextView) v.findViewById(R.id.venue_group_buying_item_money_old);
		TextView venue_dis_tobuy_tv = (TextView) v.findViewById(R.id.venue_dis_tobuy_tv);
		RelativeLayout venue_group_buy_rush = (RelativeLayout) v.findViewById(R.id.venue_group_buy_rush);
		// setFlags replaces the paint's flags with only strike-through, which shows the original
		// price crossed out.
		tvGroupOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间画线
		// The plain buy label is hidden and the rush button is shown, so the rush button is the
		// only path to ordering.
		venue_dis_tobuy_tv.setVisibility(View.GONE);
		venue_group_buy_rush.setVisibility(View.VISIBLE);

		// groupNum must be a valid index into the package list, or get throws.
		tvGroupNewMoney.setText(result.getVenuesPackageList().get(groupNum).getDiscountPrice() + "元");
		tvGroupOldMoney.setText(result.getVenuesPackageList().get(groupNum).getOriginalPrice() + "");
		venue_group_buying_item_name.setText(result.getVenuesPackageList().get(groupNum).getPackageName());
		venue_group_buy_rush.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(VenueGroupBuyDetailsActivity.this, VenueOrderActivity.class);
				in.putExtra("venueDis", result.getVenues());
				in.putExtra("groupDis", (Serializable) result.getVenuesPackageList().get(groupNum));
				// The static field is set before startActivity, so VenueOrderActivity can read it
				// when it starts.
				VenueOrderActivity.setType = 1;
				startActivity(in);
				// Finishing here removes this screen from the back stack, so back from the order
				// screen does not return to it.
				finish();
			}
		});
		venue_dis_group_dis_layout.addView(v);

		// Validity, opening hours and notice also come from the same selected package.
		group_buying_to_date.setText(result.getVenuesPackageList().get(groupNum).getValid());
		group_buy_useing_time.setText(result.getVenuesPackageList().get(groupNum).getOpenTime());
		group_buying_use_notice.setText(result.getVenuesPackageList().get(groupNum).getNotice());

	}

}
