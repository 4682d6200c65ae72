/*
 * Shows the order form for a venue in one of two modes chosen by the static setType before launch:
 * 1 for a group package bought as vouchers, 0 for a booking of one or more venue spaces. onCreate
 * reads the venue, package and space list from the intent extras, then initView binds the views
 * and fills the section for the chosen mode. showOrderInfo builds the booking rows and their
 * totals. onClick changes the voucher count and totals, or builds a COrderParam and hands it to
 * VenueSubmitOrderController, and showResult opens the order-submitted screen with the returned
 * data and closes this one.
 */
package com.dordatec.client.find.venue;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.find.venue.controller.VenueSubmitOrderController;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import calrebex.vo.base.order.COrderParam;
import calrebex.vo.base.order.COrderSubmitResult;
import calrebex.vo.base.venues.CVenueSpaceVo;
import calrebex.vo.base.venues.CVenuesPackageParam;
import calrebex.vo.base.venues.CVenuesPackageVO;
import calrebex.vo.base.venues.CVenuesVO;

/**
 * 场馆订单
 * 
 */
public class VenueOrderActivity extends CalreBexBaseActivity implements View.OnClickListener {
	private TextView tv_activity_title;
	private ImageView iv_activity_title_left, count_plus, count_subtract;
	private LinearLayout tv_activity_title_layout, order_info_contianer;
	private TextView order_xiaoji, order_zongji, group_vouchers_text, order_sure, bindle_mobile, venue_group_info, venue_oirder_venue_name,
			order_open_date;
	private RelativeLayout group_order_layout, reserve_order_layout;
	private CVenuesPackageVO packageVO;
	private CVenuesVO venuesVO;
	private List<CVenueSpaceVo> list;
	/**
	 * Selects the mode that initView, onClick and showResult read. Because it is static, it must
	 * be set before this activity starts. Any value other than 0 or 1 leaves both layouts as the
	 * layout file sets them, and the confirm button then submits nothing.
	 */
	public static int setType;
	/**
	 * Number of vouchers in group mode. It stays 0 in booking mode, which also leaves the minus
	 * button unclickable.
	 */
	private int voucherCount;
	/**
	 * Unit price of the package, used as the multiplier each time the quantity changes. It is only
	 * set in group mode.
	 */
	private Double orderXiaoji, orderZongji;
	/**
	 * Rounded subtotal and total shown on screen. countZongji is the amount sent with the order in
	 * both modes.
	 */
	private double countXiaoji, countZongji;
	/**
	 * Two-decimal pattern with US symbols, so the formatted text always uses '.' and
	 * Double.valueOf can parse it back, whatever the device locale.
	 */
	private DecimalFormat f = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venue_order);
		// The three extras are cast without checks. venueDis is needed in both modes, groupDis
		// only in group mode and list only in booking mode.
		venuesVO = (CVenuesVO) getIntent().getSerializableExtra("venueDis");
		packageVO = (CVenuesPackageVO) getIntent().getSerializableExtra("groupDis");
		list = (List<CVenueSpaceVo>) getIntent().getSerializableExtra("list");
		initView();
	}

	private void initView() {

		tv_activity_title_layout = (LinearLayout) findViewById(R.id.tv_activity_title_layout);
		tv_activity_title_layout.setVisibility(View.GONE);
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("场馆订单");

		order_xiaoji = (TextView) findViewById(R.id.order_xiaoji);
		order_zongji = (TextView) findViewById(R.id.order_zongji);

		group_vouchers_text = (TextView) findViewById(R.id.group_vouchers_text);
		count_plus = (ImageView) findViewById(R.id.count_plus);
		count_subtract = (ImageView) findViewById(R.id.count_subtract);
		order_sure = (TextView) findViewById(R.id.order_sure);

		order_info_contianer = (LinearLayout) findViewById(R.id.order_info_contianer);

		reserve_order_layout = (RelativeLayout) findViewById(R.id.reserve_order_layout);
		group_order_layout = (RelativeLayout) findViewById(R.id.group_order_layout);
		venue_oirder_venue_name = (TextView) findViewById(R.id.venue_oirder_venue_name);

		venue_group_info = (TextView) findViewById(R.id.venue_group_info);
		order_open_date = (TextView) findViewById(R.id.order_open_date);
		bindle_mobile = (TextView) findViewById(R.id.bindle_mobile);
		// Masks the mobile number to its first three and last four characters, e.g. 12345678901
		// becomes 123****8901.
		String phone = StaticConstant.userInfoResult.getPassport().getMobile();
		if (phone != null) {
			String phone_d = phone.substring(0, 3);
			String phone_g = phone.substring(phone.length() - 4, phone.length());
			bindle_mobile.setText(phone_d + "****" + phone_g);
		}

		if (setType == 1) {
			group_order_layout.setVisibility(View.VISIBLE);
			reserve_order_layout.setVisibility(View.GONE);
			// The starting quantity comes from the text that the layout gives the voucher field,
			// so that text must be an integer.
			voucherCount = Integer.parseInt(group_vouchers_text.getText().toString());
			this.orderXiaoji =packageVO.getDiscountPrice();
			this.orderZongji=packageVO.getDiscountPrice();
			// Rounds quantity times price to two places through text, e.g. a product of 59.6999…
			// formats as "59.70" and parses back to 59.7.
			countXiaoji = Double.valueOf(f.format(voucherCount * orderXiaoji));
			countZongji = Double.valueOf(f.format(voucherCount * orderZongji));

			order_xiaoji.setText(packageVO.getDiscountPrice() + "");
			order_zongji.setText(packageVO.getDiscountPrice() + "");

			venue_group_info.setText(packageVO.getPackageName() + "\t" + packageVO.getDiscountPrice() + "元");

		} else if (setType == 0) {
			group_order_layout.setVisibility(View.GONE);
			reserve_order_layout.setVisibility(View.VISIBLE);
			// The date label is taken from the first space only, so the list must hold at least
			// one entry in booking mode.
			order_open_date.setText(list.get(0).getDate());
			showOrderInfo();
		}

		iv_activity_title_left.setOnClickListener(this);
		count_plus.setOnClickListener(this);
		count_subtract.setOnClickListener(this);
		// This runs after setOnClickListener because registering a listener makes a view
		// clickable. With one voucher, or none in booking mode, minus starts disabled.
		count_subtract.setClickable(voucherCount > 1);
		order_sure.setOnClickListener(this);
		venue_oirder_venue_name.setText(venuesVO.getVenuesName());
	}

	/**
	 * Rebuilds the booking rows from list and recomputes both totals. Clearing the container and
	 * resetting the sums first means repeated calls neither duplicate rows nor double-count
	 * prices.
	 */
	private void showOrderInfo() {
		order_info_contianer.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		params.topMargin = getResources().getDimensionPixelSize(R.dimen.stwo);
		countZongji = 0.00;
		countXiaoji = 0.00;
		for (int i = 0; i < list.size(); i++) {
			// Inflates one row per selected space, showing its time, place and price.
			View view = LayoutInflater.from(this).inflate(R.layout.venue_order_info_item, null);
			TextView order_item_time = (TextView) view.findViewById(R.id.order_item_time);
			TextView order_item_place = (TextView) view.findViewById(R.id.order_item_place);
			TextView order_item_money = (TextView) view.findViewById(R.id.order_item_money);
			order_item_place.setText(list.get(i).getPlace());
			order_item_money.setText(list.get(i).getPrice() + "元");
			order_item_time.setText(list.get(i).getTime());
			order_info_contianer.addView(view, params);
			countZongji += list.get(i).getPrice();
			countXiaoji += list.get(i).getPrice();
		}
		// The sum is rounded once, after the loop, e.g. prices 50.0 and 30.5 give 80.5, shown as
		// "80.5元". The total is then set equal to this subtotal.
		countXiaoji = Double.valueOf(f.format(countXiaoji));
		countZongji = countXiaoji;
		order_xiaoji.setText(countXiaoji + "元");
		order_zongji.setText(countXiaoji + "元");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 数量减
		case R.id.count_subtract:
			// The minus button is made unclickable at one, which stops the count from going lower.
			// Totals are recomputed from the unit price instead of being adjusted, so rounding
			// errors do not build up.
			voucherCount--;
			group_vouchers_text.setText(voucherCount + "");
			if (voucherCount == 1) {
				count_subtract.setClickable(false);
			} else {
				count_subtract.setClickable(true);
			}
			countXiaoji = voucherCount * orderXiaoji;
			countZongji = voucherCount * orderZongji;
			countXiaoji = Double.valueOf(f.format(countXiaoji));
			countZongji = Double.valueOf(f.format(countZongji));
			order_xiaoji.setText(countXiaoji + "元");
			order_zongji.setText(countZongji + "元");
			break;
		// 数量加
		case R.id.count_plus:
			// Adds one voucher and recomputes both totals as count times unit price, e.g. going
			// from 2 to 3 vouchers at 25.5 gives 76.5. Minus is then enabled because the count is
			// now above one.
			voucherCount++;
			group_vouchers_text.setText(voucherCount + "");
			if(countXiaoji==0){
				countXiaoji=orderXiaoji;
			}
			if(countZongji==0){
				countZongji=orderZongji;
			}
			countXiaoji = voucherCount * orderXiaoji;
			countZongji = voucherCount * orderZongji;
			countXiaoji = Double.valueOf(f.format(countXiaoji));
			countZongji = Double.valueOf(f.format(countZongji));
			order_xiaoji.setText(countXiaoji + "元");
			order_zongji.setText(countZongji + "元");
			count_subtract.setClickable(true);
			break;
		// 确认下单
		case R.id.order_sure:
			// 团场提交
			if(setType == 1){
				// Group order: the package parameter carries only the package id. Quantity, unit
				// price and the rounded on-screen total are sent alongside it, with order type
				// DDLX_0001.
				VenueSubmitOrderController controller = new VenueSubmitOrderController(this);
				COrderParam param = new COrderParam();
				CVenuesPackageParam p = new CVenuesPackageParam();
				p.setPackageId(packageVO.getId());
				param.setPackageParam(p);
				param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
				param.setUsername(StaticConstant.userInfoResult.getPassport().getUsernameY());
				param.setQuantity(voucherCount);
				param.setOrderType("DDLX_0001");
				param.setOrderName(packageVO.getPackageName());
				param.setUnitPrice(packageVO.getDiscountPrice());
				param.setAmount(countZongji);
				controller.getDate(param);
			}else if(setType == 0){
				// 预约下单提交
				VenueSubmitOrderController controller = new VenueSubmitOrderController(this);
				COrderParam param = new COrderParam();
				param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
				param.setUsername(StaticConstant.userInfoResult.getPassport().getUsernameY());
				// Booking order: the whole booking total is sent as both unit price and amount,
				// and the venue id is sent as the goods id.
				param.setOrderType("DDLX_0004");
				param.setOrderName(venuesVO.getVenuesName());
				param.setUnitPrice(countZongji);
				param.setAmount(countZongji);
				param.setGoodsId(venuesVO.getId());
				
				// Each selected space is sent as a new object that holds only the order type and
				// the space's id, without its place, time or price.
				List<CVenueSpaceVo> spaceVos = new ArrayList<CVenueSpaceVo>();
				for(int i = 0 ;i < list.size(); i++) {
					CVenueSpaceVo vo = new CVenueSpaceVo();
					vo.setType("DDLX_0004");
					vo.setTypeid(list.get(i).getId());
					spaceVos.add(vo);
				}
				
				param.setPlaceOrders(spaceVos);
				controller.getDateplace(param);
			}
			
			break;
		// 返回键
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(VenueOrderActivity.this);
			break;
		}
	}

	/**
	 * Passes the result's name, amount, number, creation time and id to the order-submitted
	 * screen. Only group mode also passes the venue name as orderParentName. finish() then removes
	 * this form, so going back does not return to it.
	 */
	public void showResult(COrderSubmitResult result ) {
		Intent intent = new Intent(VenueOrderActivity.this, OrderSubmitActivity.class);
		
		intent.putExtra("activity", "venue");
		if(setType==1){
			intent.putExtra("orderParentName", venuesVO.getVenuesName());
			intent.putExtra("orderName", result.getOrderName());
			intent.putExtra("money", result.getAmount());
			intent.putExtra("orderNum", result.getOrderNum());
			intent.putExtra("createTime", result.getCreatetime());
			intent.putExtra("orderId", result.getoId());
			intent.putExtra("orderType", "venue");
		}
		else if (setType == 0) {
			intent.putExtra("orderName", result.getOrderName());
			intent.putExtra("money", result.getAmount());
			intent.putExtra("orderNum", result.getOrderNum());
			intent.putExtra("createTime", result.getCreatetime());
			intent.putExtra("orderId", result.getoId());
			intent.putExtra("orderType", "venue");
		}

		startActivity(intent);
		finish();
	}

}
