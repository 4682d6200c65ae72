/*
 * Confirms an order for either a match sign-up or a venue package, depending on which COrderParam
 * arrives in the intent extras; the unit price arrives as "allPay". The minus and plus buttons
 * change the quantity and recompute the total as unit price times quantity. Submitting requires a
 * non-empty phone label, then writes the quantity into the order and sends it through
 * OrderSubmitController. showPay starts the UnionPay plugin with the returned transaction number.
 * onActivityResult reads the plugin's pay_result to open match details, the venue package, or the
 * order manager.
 */
package com.dordatec.client.competition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.competition.controller.OrderSubmitController;
import com.dordatec.client.personcenter.OrderManagerActivity;
import com.dordatec.client.venues.VenuesPackageActivity;
import com.unionpay.UPPayAssistEx;

import calrebex.vo.base.order.COrderParam;
import calrebex.vo.base.order.COrderResult;

/**
 * 所有订单的提交页面。
 * 
 * 
 */
public class ActivityOrderSubmit extends CalreBexBaseActivity implements
		View.OnClickListener {

	/*** 返回按钮 */
	private ImageView iv_activity_title_left;

	/*** 页头的标题。 */
	private TextView tv_activity_title;

	/*** 订单名字。 */
	private TextView order_pay_name;

	/*** 预定商品的金额。 */
	private TextView order_pre_money;

	/*** 预定商品的数量。 */
	private TextView order_number;

	/*** 商品合计。 */
	private TextView order_pay_all;

	/*** 已优惠。 */
	private TextView have_youhui;

	/*** 绑定的手机号码。 */
	private TextView bang_phone_number;

	/*** 提交订单按钮。 */
	private TextView order_submit;

	/*** 跳转到更换绑定手机页面。 */
	private RelativeLayout to_bang_phone_layout;

	/*** 预定商品的数量减号。 */
	private ImageView order_jian;

	/*** 预定商品的数量加号。 */
	private ImageView order_add;

	/**
	 * Per-unit discount multiplied by the quantity for the discount label; at 0 the label reads
	 * 已优惠0.0元 for any quantity.
	 */
	private double youhui = 0;

	/**
	 * Unit price; filled from getDouble, which yields 0.0 when the key is absent.
	 */
	private Double allPay;

	/*** 场馆订单 */
	private COrderParam venuesPackage;

	private int venuesPackageID;

	public int PLUGIN_NOT_INSTALLED = -1; // 插件未安装

	public int PLUGIN_NEED_UPGRADE = 2; // 插件需要升级

	/*** 银联支付控件的启动模式。 */
	private final String mMode = "00";

	/*** 赛事订单 */
	private COrderParam matchMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalreBexApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_order_submit);
		// Must run before initView, which fills the labels from the parsed extras.
		getActivityMessage();
		initView();
	}

	private void getActivityMessage() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Either order extra may be absent; the null checks in initView and onClick pick which
		// kind this screen handles, and both are submitted if both are present.
		matchMessage = (COrderParam) bundle
				.getSerializable("matchMessage");
		allPay = bundle.getDouble("allPay");
		venuesPackage = (COrderParam) bundle
				.getSerializable("venuesPackage");
	}

	@Override
	protected void onResume() {
		// Re-read on every resume, so returning from PhoneBangChange shows whatever mobile
		// StaticConstant holds then; a null mobile leaves the label unchanged.
		if (StaticConstant.userInfoResult.getPassport().getMobile() != null) {
			bang_phone_number.setText(StaticConstant.userInfoResult
					.getPassport().getMobile());
		}
		super.onResume();
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);

		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("提交订单");

		order_pay_name = (TextView) findViewById(R.id.order_pay_name);

		order_pre_money = (TextView) findViewById(R.id.order_pre_money);

		order_number = (TextView) findViewById(R.id.order_number);

		order_pay_all = (TextView) findViewById(R.id.order_pay_all);

		have_youhui = (TextView) findViewById(R.id.have_youhui);

		bang_phone_number = (TextView) findViewById(R.id.bang_phone_number);

		order_submit = (TextView) findViewById(R.id.order_submit);

		to_bang_phone_layout = (RelativeLayout) findViewById(R.id.to_bang_phone_layout);

		order_jian = (ImageView) findViewById(R.id.order_jian);

		order_add = (ImageView) findViewById(R.id.order_add);

		order_jian.setOnClickListener(this);
		order_add.setOnClickListener(this);
		order_submit.setOnClickListener(this);
		to_bang_phone_layout.setOnClickListener(this);
		iv_activity_title_left.setOnClickListener(this);

		// The match price is shown as a bare number while the venue price gets the 元 suffix; the
		// venue block runs second, so its name wins if both are set.
		if (matchMessage != null) {
			order_pay_name.setText(matchMessage.getMatchSignupInfo()
					.getMatchName());
			order_pre_money.setText(String.valueOf(allPay));
			order_pay_all.setText(String.valueOf(allPay));
			have_youhui.setVisibility(View.GONE);
		}

		if (venuesPackage != null) {
			order_pay_name.setText(venuesPackage.getOrderName());
			order_pre_money.setText(String.valueOf(allPay) + "元");
			order_pay_all.setText(String.valueOf(allPay) + "元");
			have_youhui.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Parsed from the label on every click, whatever view was tapped, so the label must always
		// hold an integer or parseInt throws.
		int number = Integer.parseInt(order_number.getText().toString().trim());
		switch (v.getId()) {
		case R.id.order_jian:
			// Quantity never drops below 1; for example, with allPay 50.0, going from 3 to 2 shows
			// a total of 100.0, and minus at 1 keeps 1.
			if (number > 1) {
				number -= 1;
			} else {
				number = 1;
			}
			order_number.setText(String.valueOf(number));
			order_pay_all.setText(String.valueOf(allPay * number));
			have_youhui.setText("已优惠" + youhui * number + "元");
			break;
		case R.id.order_add:
			number += 1;
			order_number.setText(String.valueOf(number));
			order_pay_all.setText(String.valueOf(allPay * number));
			have_youhui.setText("已优惠" + youhui * number + "元");
			break;
		case R.id.to_bang_phone_layout:
			Intent intent = new Intent(ActivityOrderSubmit.this,
					PhoneBangChange.class);
			startActivity(intent);
			break;
		case R.id.order_submit:
			// With neither order type present, the submit button does nothing.
			if ( matchMessage != null
					|| venuesPackage != null) {
				// An empty phone label blocks submission and sends the user to bind a number
				// instead.
				if (bang_phone_number.getText().toString().trim().equals("")) {
					showToast("你还没绑定手机号，请绑定");
					Intent intentone = new Intent(ActivityOrderSubmit.this,
							PhoneBangChange.class);
					startActivity(intentone);
				} else {
					subMitMatch();
				}

			}
			break;
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		}
	}

	private void subMitMatch() {
		OrderSubmitController controller = new OrderSubmitController(this);
		// Quantity is taken from the label again, so it matches what the user last saw.
		int quantity = Integer
				.parseInt(order_number.getText().toString().trim());
		if (matchMessage != null) {
			matchMessage.setQuantity(quantity);
			controller.MatchSignUp(matchMessage);
		}
		if (venuesPackage != null) {
			venuesPackage.setQuantity(quantity);
			controller.getPackageDate(venuesPackage);
		}
	}

	public void showPay(COrderResult cOrderResult) {
		// A null transaction number means the order cannot be paid, so only a toast is shown and
		// the screen stays open.
		if (cOrderResult.getTn() != null) {
			doStartUnionPayPlugin(this, cOrderResult.getTn(), mMode);
			// After the plugin starts, this screen is closed, and so is EnrollActivity if the
			// application still tracks one.
			CalreBexApplication.getInstance().finishActivity(this);
			if (CalreBexApplication.getInstance().haveActivity(
					EnrollActivity.class)) {
				CalreBexApplication.getInstance().finishActivity(
						EnrollActivity.class);
			}
		} else {
			showToast("订单信息有误");
		}
	}

	public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
		// Dismisses the progress dialog before control passes to the payment plugin.
		removeProgressDialog();
		int ret = UPPayAssistEx.startPay(ActivityOrderSubmit.this, null, null,
				tn, mode);
		// startPay's status is compared with the two plugin codes above; either one starts the
		// plugin installation flow.
		if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
			// 需要重新安装控件
			UPPayAssistEx.installUPPayPlugin(this);
		}
	}

	/**
	 * 银联支付 接收支付控件返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result intent carries no payment outcome, so nothing happens.
		if (data == null) {
			return;
		}
		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		String str = data.getExtras().getString("pay_result");
		// Matching ignores case; any value other than success, fail or cancel is ignored.
		if (str.equalsIgnoreCase("success")) {
			if (matchMessage != null) {
				// MatchDetailsActivity is started without extras here.
				Intent intent = new Intent(ActivityOrderSubmit.this,
						MatchDetailsActivity.class);
				startActivity(intent);
				showToast("赛事报名支付成功");
			}

			if (venuesPackage != null) {
				Intent intent = new Intent(ActivityOrderSubmit.this,
						VenuesPackageActivity.class);
				// The venue screen is reopened for the package the order was placed against.
				intent.putExtra("venuesPackageId", venuesPackage.getPackageParam().getPackageId());
				showToast("场馆预约支付成功");
				startActivity(intent);
			}

		} else if (str.equalsIgnoreCase("fail")) {
			showToast("支付失败");
			// Failure and cancel differ only in the toast: both call the no-argument
			// finishActivity and then open the order manager.
			CalreBexApplication.getInstance().finishActivity();
			Intent intent = new Intent(ActivityOrderSubmit.this,
					OrderManagerActivity.class);
			startActivity(intent);
		} else if (str.equalsIgnoreCase("cancel")) {
			showToast("您取消了支付");
			CalreBexApplication.getInstance().finishActivity();
			Intent intent = new Intent(ActivityOrderSubmit.this,
					OrderManagerActivity.class);
			startActivity(intent);
		}
	}
}
