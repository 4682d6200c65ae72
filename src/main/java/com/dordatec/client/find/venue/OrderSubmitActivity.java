/*
 * Payment screen for a pending order, shared by venue and match orders. onCreate reads the order
 * fields from intent extras and shows them, and the user picks one of three pay types, with Alipay
 * as the default. The confirm button sends the order id and number to OrderSubmitController.toPay.
 * showPayResult takes the server's COrderResult and hands its tn to PayTask on a background
 * thread, to UPPayAssistEx, or to IWXAPI. PayTask success is detected in showZhifubaoResult and
 * UnionPay plugin success in onActivityResult; both end in paySuccess, which opens
 * OrderSuccessActivity and finishes this screen.
 */
package com.dordatec.client.find.venue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.find.venue.controller.OrderSubmitController;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.text.SimpleDateFormat;
import java.util.Date;

import calrebex.vo.base.order.COrderResult;
import calrebex.vo.base.personal.CPersonalOrderParam;

/**
 * 描述：订单支付：显示待付订单，选择支付宝、银联或微信支付；场馆订单和赛事订单共用。
 * 支付成功后进入 OrderSuccessActivity
 */
public class OrderSubmitActivity extends CalreBexBaseActivity implements View.OnClickListener {
	/** 支付方式，与 OrderSubmitController.toPay 和 OrderSuccessActivity.zhifuType 一致 */
	private static final int PAY_ZHIFUBAO = 1;
	private static final int PAY_YINLIAN = 2;
	private static final int PAY_WEIXIN = 3;
	/** 银联支付控件：未安装、需要升级 */
	private static final int PLUGIN_NOT_INSTALLED = -1;
	private static final int PLUGIN_NEED_UPGRADE = 2;
	/** 银联支付控件的启动模式 */
	private static final String UNION_MODE = "00";
	private static final String WX_APP_ID = "YOUR_WEIXIN_APP_ID";

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private TextView order_submit_name, order_submit_parent_name, order_submit_money,
			order_submit_num, order_submit_time;
	private RelativeLayout yinlian_layout, zhifubao_layout, weixin_layout;
	private ImageView yinlian_right_img, zhifubao_right_img, weixin_right_img;
	private TextView pay_sure;

	/**
	 * activity selects the success page variant; with no "activity" extra it stays null until
	 * paySuccess derives it from orderType.
	 */
	private String orderName, orderParentName, money, orderNum, orderType, activity;
	private int orderId;
	private long createTime;
	/**
	 * selectPayType keeps this value in step with the visible tick.
	 */
	private int payType = PAY_ZHIFUBAO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venue_order_submit);
		CalreBexApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		orderName = intent.getStringExtra("orderName");
		orderParentName = intent.getStringExtra("orderParentName");
		money = intent.getStringExtra("money");
		// A missing orderId or createTime reads as 0; a zero createTime leaves the time text
		// empty.
		orderId = intent.getIntExtra("orderId", 0);
		createTime = intent.getLongExtra("createTime", 0);
		orderNum = intent.getStringExtra("orderNum");
		orderType = intent.getStringExtra("orderType");
		activity = intent.getStringExtra("activity");
		initView();
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("订单支付");

		order_submit_name = (TextView) findViewById(R.id.order_submit_name);
		order_submit_name.setText(orderName);
		order_submit_parent_name = (TextView) findViewById(R.id.order_submit_parent_name);
		order_submit_parent_name.setText(orderParentName);
		// The parent-name line is hidden when the intent carried no parent name.
		order_submit_parent_name.setVisibility(orderParentName == null ? View.GONE : View.VISIBLE);
		order_submit_money = (TextView) findViewById(R.id.order_submit_money);
		order_submit_money.setText("￥" + money + "元");
		order_submit_num = (TextView) findViewById(R.id.order_submit_num);
		order_submit_num.setText("订单编号：" + (orderNum == null ? "" : orderNum));
		order_submit_time = (TextView) findViewById(R.id.order_submit_time);
		// createTime is read as epoch milliseconds and formatted to the minute in the default time
		// zone.
		order_submit_time.setText("下单时间："
				+ (createTime == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(createTime))));

		yinlian_layout = (RelativeLayout) findViewById(R.id.yinlian_layout);
		zhifubao_layout = (RelativeLayout) findViewById(R.id.zhifubao_layout);
		weixin_layout = (RelativeLayout) findViewById(R.id.weixin_layout);
		yinlian_right_img = (ImageView) findViewById(R.id.yinlian_right_img);
		zhifubao_right_img = (ImageView) findViewById(R.id.zhifubao_right_img);
		weixin_right_img = (ImageView) findViewById(R.id.weixin_right_img);
		((TextView) findViewById(R.id.yinlian_text)).setText("银联支付");
		((TextView) findViewById(R.id.zhifubao_text)).setText("支付宝支付");
		((TextView) findViewById(R.id.weixin_text)).setText("微信支付");
		pay_sure = (TextView) findViewById(R.id.pay_sure);
		pay_sure.setText("确认支付");

		yinlian_layout.setOnClickListener(this);
		zhifubao_layout.setOnClickListener(this);
		weixin_layout.setOnClickListener(this);
		pay_sure.setOnClickListener(this);
		// Selecting the default here makes payType and the visible tick agree from the start.
		selectPayType(PAY_ZHIFUBAO);
	}

	private void selectPayType(int type) {
		payType = type;
		// Exactly one tick is visible; INVISIBLE keeps the space of the hidden ticks.
		zhifubao_right_img.setVisibility(type == PAY_ZHIFUBAO ? View.VISIBLE : View.INVISIBLE);
		yinlian_right_img.setVisibility(type == PAY_YINLIAN ? View.VISIBLE : View.INVISIBLE);
		weixin_right_img.setVisibility(type == PAY_WEIXIN ? View.VISIBLE : View.INVISIBLE);
		zhifubao_right_img.setImageResource(R.drawable.selected_zhifu);
		yinlian_right_img.setImageResource(R.drawable.selected_zhifu);
		weixin_right_img.setImageResource(R.drawable.selected_zhifu);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		case R.id.zhifubao_layout:
			selectPayType(PAY_ZHIFUBAO);
			break;
		case R.id.yinlian_layout:
			selectPayType(PAY_YINLIAN);
			break;
		case R.id.weixin_layout:
			selectPayType(PAY_WEIXIN);
			break;
		case R.id.pay_sure:
			// Only orderId and orderNum go into the request, together with the currently selected
			// payType.
			CPersonalOrderParam param = new CPersonalOrderParam();
			param.setId(orderId);
			param.setOrderNum(orderNum);
			new OrderSubmitController(this).toPay(param, payType);
			break;
		default:
			break;
		}
	}

	/** 后台生成的支付单号（tn）交给所选的支付控件 */
	public void showPayResult(COrderResult result) {
		final String tn = result.getTn();
		// A null tn stops here with a toast and the order stays unpaid.
		if (tn == null) {
			showToast("订单信息有误");
			return;
		}
		if (payType == PAY_ZHIFUBAO) {
			// PayTask.pay blocks, so it runs on a new thread and its result is posted back to the
			// UI thread before any toast or navigation.
			new Thread() {
				public void run() {
					final String payResult = new PayTask(OrderSubmitActivity.this).pay(tn, true);
					runOnUiThread(new Runnable() {
						public void run() {
							showZhifubaoResult(payResult);
						}
					});
				}
			}.start();
		} else if (payType == PAY_YINLIAN) {
			// ret only reports the plugin's state; the payment outcome arrives later in
			// onActivityResult.
			int ret = UPPayAssistEx.startPay(this, null, null, tn, UNION_MODE);
			// When the plugin is missing or too old, installUPPayPlugin offers to install it and
			// no payment takes place.
			if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
				UPPayAssistEx.installUPPayPlugin(this);
			}
		} else {
			// On this path the same tn is used as the prepayId of the request.
			IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
			if (!api.isWXAppInstalled()) {
				showToast("没有安装微信，订单未支付");
				return;
			}
			PayReq req = new PayReq();
			req.appId = WX_APP_ID;
			req.prepayId = tn;
			// sendReq only reports whether the request was handed over, not whether payment
			// succeeded.
			if (!api.sendReq(req)) {
				showToast("微信支付未能启动，订单未支付");
			}
		}
	}

	/** 支付宝返回 resultStatus={9000} 表示支付成功，其它都是未支付 */
	private void showZhifubaoResult(String payResult) {
		// Looks for the status as a substring of the whole result string; a null result counts as
		// unpaid.
		if (payResult != null && payResult.contains("resultStatus={9000}")) {
			paySuccess();
		} else {
			showToast("支付未完成，订单未支付");
		}
	}

	/** 银联支付控件返回 pay_result：success、fail、cancel */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without extras are ignored, and so are pay_result values other than the three
		// checked below.
		if (data == null || data.getExtras() == null) {
			return;
		}
		String str = data.getExtras().getString("pay_result");
		if ("success".equalsIgnoreCase(str)) {
			paySuccess();
		} else if ("fail".equalsIgnoreCase(str)) {
			showToast("支付失败");
		} else if ("cancel".equalsIgnoreCase(str)) {
			showToast("您取消了支付");
		}
	}

	private void paySuccess() {
		// Passed through a static field before the activity starts so that OrderSuccessActivity
		// can read it.
		OrderSuccessActivity.zhifuType = payType;
		Intent intent = new Intent(this, OrderSuccessActivity.class);
		// Derived only when the launcher gave no value: orderType "match" maps to "competition",
		// and anything else, including null, maps to "venue".
		if (activity == null) {
			activity = "match".equals(orderType) ? "competition" : "venue";
		}
		intent.putExtra("activity", activity);
		intent.putExtra("orderId", orderId);
		intent.putExtra("money", money);
		intent.putExtra("orderParentName", orderParentName);
		startActivity(intent);
		// Closes this screen through the application helper, the same way the back button does.
		CalreBexApplication.getInstance().finishActivity(this);
	}
}
