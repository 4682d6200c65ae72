/*
 * Shows the signed-in user's venue orders and match orders in two switchable panels, each with a
 * list and a row of status filter tabs. Each onResume fetches orders through
 * OrderManagerController. showResult takes the fetched COrderListResult, sorts venue orders into
 * status buckets and sets the tab counts. Match buckets are built only when the match header is
 * tapped. Tab clicks recolour the tabs and swap which bucket the panel's adapter shows. Payment
 * runs toPay, then showPayResult, then the UnionPay plugin, and its outcome comes back through
 * onActivityResult, which refreshes the orders.
 */
package com.dordatec.client.personcenter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.personcenter.adapter.OrderCompetitionAdapter;
import com.dordatec.client.personcenter.adapter.OrderListAdapter;
import com.dordatec.client.personcenter.controller.OrderManagerController;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.order.COrderListResult;
import calrebex.vo.base.order.COrderResult;
import calrebex.vo.base.order.COrderVO;
import calrebex.vo.base.personal.CPersonalOrderParam;
import calrebex.vo.base.personal.CPersonalParam;

/**
 * 订单管理
 */
public class OrderManagerActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	/* 场馆订单 Or 比赛订单 */
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private LinearLayout title_apply;
	private TextView title_apply_self;
	private TextView title_apply_team;
	/* 场馆订单 */
	private LinearLayout order_venue_layout;
	private ListView order_venue_listview;
	private TextView order_venue_all;// 全部订单
	private TextView pay_text;
	private TextView no_pay_text;// 未付款
	private TextView order_venue_not_spending;// 未消费
	private TextView order_venue_not_evaluation;// 待评价
	private TextView abandon_text;
	private TextView order_venue_rebate;// 退款单
	/* 比赛订单 */
	private LinearLayout order_competition_layout;
	private ListView order_competition_lv;
	private TextView order_competition_all;// 全部订单
	private TextView order_competition_not_payment;// 未付款
	private TextView order_competition_ok;// 已成功
	private TextView order_competition_failure;// 已失效
	private TextView order_competition_to_examine;// 审核单
	/* 没有数据的订单 */
	private ImageView no_data_order;//没有订单
	private ImageView[] imageViews;
	private ImageView imageView;
	private ViewGroup group;
	/* 小红点显示 */
	private CircleImageView match_red_img;
	private CircleImageView venue_red_img;

	private ViewPager order_manger_viewpager;

	private OrderManagerController controller;

	private View view1;
	private View view2;
	private View view3;
	private View view4;
	private View view;
	private ArrayList<View> viewList;

	/*
	 * 适配器
	 */
	private OrderListAdapter venueAdapter;
	
	private OrderCompetitionAdapter competitionAdapter;
	//场馆订单
	private List<COrderVO> venusList;
	private ArrayList<COrderVO> venueNoPayList;
	private ArrayList<COrderVO> venueNoConsumeList;
	private ArrayList<COrderVO> venueWaitEvaluaList;
	private ArrayList<COrderVO> venueFailtureList;
	private ArrayList<COrderVO> venueReturnMoneyList;
	//赛事订单
	private List<COrderVO> matchList;
	private ArrayList<COrderVO> notPayList;
	private ArrayList<COrderVO> hasPayList;
	private ArrayList<COrderVO> failurePayList;
	private ArrayList<COrderVO> matchSHList;
	
	/**
	 * Set true once a match-order delete result arrives, and never cleared here; setDelMatchOrder
	 * and setDelVenueOrder change the local lists only while it is true.
	 */
	private boolean flag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_manger);
		CalreBexApplication.getInstance().addActivity(OrderManagerActivity.this);
		initView();
	}

	/**
	 * Replaces controller with a new instance on every fetch, so toPay depends on this having run
	 * at least once; onResume guarantees that. If the user info has no passport, the request goes
	 * out with no uid set.
	 */
	private void getDate() {
		CPersonalParam param = new CPersonalParam();
		controller = new OrderManagerController(this);
		if (StaticConstant.userInfoResult.getPassport() != null) {
			param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		}
		controller.getDate(param);
	}

	/**
	 * Binds every widget, hides the plain title in favour of the two-header switch and registers
	 * this activity as the click listener for all tabs and headers. Both adapters start empty
	 * until showResult or a tab click gives them data; this must run before onResume, which
	 * recolours the tabs.
	 */
	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.GONE);
		venue_red_img = (CircleImageView) findViewById(R.id.venue_red_img);
		match_red_img = (CircleImageView) findViewById(R.id.match_red_img);

		title_apply_self = (TextView) findViewById(R.id.title_apply_self);
		title_apply_self.setText("场馆订单");
		order_venue_layout = (LinearLayout) findViewById(R.id.order_venue_layout);
		title_apply_team = (TextView) findViewById(R.id.title_apply_team);
		title_apply_team.setText("赛事订单");
		order_competition_layout = (LinearLayout) findViewById(R.id.order_competition_layout);

		title_apply = (LinearLayout) findViewById(R.id.title_apply);
		title_apply.setVisibility(View.VISIBLE);

		no_data_order = (ImageView) findViewById(R.id.no_data_order);

		pay_text = (TextView) findViewById(R.id.pay_text);
		no_pay_text = (TextView) findViewById(R.id.no_pay_text);
		abandon_text = (TextView) findViewById(R.id.abandon_text);
		order_venue_all = (TextView) findViewById(R.id.order_venue_all);
		order_venue_not_spending = (TextView) findViewById(R.id.order_venue_not_spending);
		order_venue_not_evaluation = (TextView) findViewById(R.id.order_venue_not_evaluation);
		order_venue_rebate = (TextView) findViewById(R.id.order_venue_rebate);

		order_competition_all = (TextView) findViewById(R.id.order_competition_all);
		order_competition_not_payment = (TextView) findViewById(R.id.order_competition_not_payment);
		order_competition_ok = (TextView) findViewById(R.id.order_competition_ok);
		order_competition_failure = (TextView) findViewById(R.id.order_competition_failure);
		order_competition_to_examine = (TextView) findViewById(R.id.order_competition_to_examine);
		
		title_apply_self.setOnClickListener(this);
		title_apply_team.setOnClickListener(this);
		order_competition_all.setOnClickListener(this);
		order_competition_not_payment.setOnClickListener(this);
		order_competition_ok.setOnClickListener(this);
		order_competition_failure.setOnClickListener(this);
		order_competition_to_examine.setOnClickListener(this);
		no_pay_text.setOnClickListener(this);
		abandon_text.setOnClickListener(this);
		order_venue_all.setOnClickListener(this);
		order_venue_not_spending.setOnClickListener(this);
		order_venue_not_evaluation.setOnClickListener(this);
		order_venue_rebate.setOnClickListener(this);
		pay_text.setOnClickListener(this);
		iv_activity_title_left.setOnClickListener(this);

		order_venue_listview = (ListView) findViewById(R.id.order_venue_listview);
		order_competition_lv = (ListView) findViewById(R.id.order_competition_lv);

		venueAdapter = new OrderListAdapter(this);
		order_venue_listview.setAdapter(venueAdapter);
		
		competitionAdapter = new OrderCompetitionAdapter(this);
		order_competition_lv.setAdapter(competitionAdapter);

	}

	/**
	 * Refetches on every return to the screen, for example after paying, and resets both tab rows
	 * to highlight the "all" tab (state 1).
	 */
	@Override
	protected void onResume() {
		getDate();
		changeVenueClickState(1);
		changeCompetitionClickState(1);
		super.onResume();
	}
	
	/**
	 * Paints all five match tabs grey and then the chosen one red: 1 all, 2 unpaid, 3 succeeded, 4
	 * expired, 5 under review. Any other number leaves every tab grey.
	 */
	private void changeCompetitionClickState(int num){
		order_competition_all.setTextColor(getResources().getColor(R.color.c434343));
		order_competition_not_payment.setTextColor(getResources().getColor(R.color.c434343));
		order_competition_ok.setTextColor(getResources().getColor(R.color.c434343));
		order_competition_failure.setTextColor(getResources().getColor(R.color.c434343));
		order_competition_to_examine.setTextColor(getResources().getColor(R.color.c434343));
		switch (num) {
			case 1:
				order_competition_all.setTextColor(getResources().getColor(R.color.ccf171f));
				break;
			case 2:
				order_competition_not_payment.setTextColor(getResources().getColor(R.color.ccf171f));
				break;
			case 3:
				order_competition_ok.setTextColor(getResources().getColor(R.color.ccf171f));
				break;
			case 4:
				order_competition_failure.setTextColor(getResources().getColor(R.color.ccf171f));
				break;
			case 5:
				order_competition_to_examine.setTextColor(getResources().getColor(R.color.ccf171f));
				break;
	
			default:
				break;
			}
	}
	
	/**
	 * Same scheme for the six venue tabs: 1 all, 2 unpaid, 3 unconsumed, 4 awaiting review, 5
	 * expired, 6 refund. The numbering does not follow the field order, so check this switch
	 * before adding a tab.
	 */
	private void changeVenueClickState(int num){
		no_pay_text.setTextColor(getResources().getColor(R.color.c434343));
		abandon_text.setTextColor(getResources().getColor(R.color.c434343));
		order_venue_all.setTextColor(getResources().getColor(R.color.c434343));
		order_venue_not_evaluation.setTextColor(getResources().getColor(R.color.c434343));
		order_venue_not_spending.setTextColor(getResources().getColor(R.color.c434343));
		order_venue_rebate.setTextColor(getResources().getColor(R.color.c434343));
		switch (num) {
		case 1:
			order_venue_all.setTextColor(getResources().getColor(R.color.ccf171f));
			break;
		case 2:
			no_pay_text.setTextColor(getResources().getColor(R.color.ccf171f));
			break;
		case 3:
			order_venue_not_spending.setTextColor(getResources().getColor(R.color.ccf171f));
			break;
		case 4:
			order_venue_not_evaluation.setTextColor(getResources().getColor(R.color.ccf171f));
			break;
		case 5:
			abandon_text.setTextColor(getResources().getColor(R.color.ccf171f));
			break;
		case 6:
			order_venue_rebate.setTextColor(getResources().getColor(R.color.ccf171f));
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@TargetApi(16)
	@Override
	public void onClick(View v) {
		// Each filter tab only swaps the adapter's data to a bucket that was built earlier; no
		// filtering happens on click.
		switch (v.getId()) {
		case R.id.order_venue_all:// 全部订单
			changeVenueClickState(1);
			if(venusList != null){
				venueAdapter.setResult(venusList);
			}
			break;
		case R.id.no_pay_text:// 未付款
			changeVenueClickState(2);
			// The venue buckets are rebuilt only by showResult, and only when the venue list is
			// non-empty.
			venueAdapter.setResult(venueNoPayList);
			break;
		case R.id.order_venue_not_spending:// 未消费
			changeVenueClickState(3);
			venueAdapter.setResult(venueNoConsumeList);
			break;
		case R.id.order_venue_not_evaluation:// 待评价
			changeVenueClickState(4);
			venueAdapter.setResult(venueWaitEvaluaList);
			break;
		case R.id.abandon_text:// 已失效
			changeVenueClickState(5);
			venueAdapter.setResult(venueFailtureList);
			break;
		case R.id.order_venue_rebate:// 退款单
			changeVenueClickState(6);
			venueAdapter.setResult(venueReturnMoneyList);
			break;
		case R.id.order_competition_all:// 全部订单
			changeCompetitionClickState(1);
			if(matchList != null){
				competitionAdapter.setData(matchList);
			}
			break;
		case R.id.order_competition_not_payment:// 未付款
			changeCompetitionClickState(2);
			// Match buckets come from the last tap on the match header, not from showResult, so
			// they reflect matchList as it stood at that tap.
			competitionAdapter.setData(notPayList);
			break;
		case R.id.order_competition_ok:// 已成功
			changeCompetitionClickState(3);
			competitionAdapter.setData(hasPayList);
			break;
		case R.id.order_competition_failure:// 已失效
			changeCompetitionClickState(4);
			competitionAdapter.setData(failurePayList);
			break;
		case R.id.order_competition_to_examine:// 审核单
			changeCompetitionClickState(5);
			competitionAdapter.setData(matchSHList);
			break;
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		// Switches to the venue panel by swapping the header background and text colours, then
		// reloads the full venue list into the adapter.
		case R.id.title_apply_self:
			title_apply.setBackgroundResource(R.drawable.apply_back_team);
			title_apply_self.setTextColor(getResources().getColor(R.color.c48a1dc));
			title_apply_team.setTextColor(getResources().getColor(R.color.white));
			order_venue_layout.setVisibility(View.VISIBLE);
			order_competition_layout.setVisibility(View.GONE);
			if(venusList != null){
				venueAdapter.setResult(venusList);
			}
			break;
		// Switches to the match panel, hides the match red dot and rebuilds the unpaid, review,
		// succeeded and expired buckets from matchList on every tap.
		case R.id.title_apply_team:
			order_venue_layout.setVisibility(View.GONE);
			title_apply.setBackgroundResource(R.drawable.apply_backimg_self);
			title_apply_self.setTextColor(getResources().getColor(R.color.white));
			title_apply_team.setTextColor(getResources().getColor(R.color.c48a1dc));
			order_competition_layout.setVisibility(View.VISIBLE);
			match_red_img.setVisibility(View.GONE);
			// Cleared on every tap, even when matchList is null. The tab count labels change only
			// when matchList is non-empty, so with an empty list they keep their previous text.
			matchSHList = new ArrayList<COrderVO>();
			if(matchList != null){
				competitionAdapter.setData(matchList);
				if(matchList.size() != 0){
					notPayList = new ArrayList<COrderVO>();
					for(int i = 0;i < matchList.size();i ++){
						// The review list is a subset of the unpaid list: an order enters it only
						// if its status is DDZT_0001, its verify flag is SF_0001 and its verify
						// status is one of the three listed codes. Example: orders (DDZT_0001,
						// SF_0001, BMSH_0002), (DDZT_0001, not verified) and (DDZT_0002) give
						// unpaid 2, review 1, succeeded 1 and expired 0.
						if(matchList.get(i).getStatus().equals("DDZT_0001")){//未支付
							notPayList.add(matchList.get(i));
							if(matchList.get(i).getIsVerify().equals("SF_0001")){//是否审核
								if(matchList.get(i).getVerifyStatus().equals("BMSH_0001")){
									matchSHList.add(matchList.get(i));
								}else if(matchList.get(i).getVerifyStatus().equals("BMSH_0002")){
									matchSHList.add(matchList.get(i));
								}else if(matchList.get(i).getVerifyStatus().equals("BMSH_0003")){
									matchSHList.add(matchList.get(i));
								}
							}
						}
					}
					order_competition_to_examine.setText("审核单："+matchSHList.size());
					order_competition_not_payment.setText("未付款："+notPayList.size());
				}
				// The same matchList is scanned again for each status, so an order is counted in
				// exactly one of the unpaid, succeeded or expired buckets, by its status code.
				if(matchList.size() != 0){
					hasPayList = new ArrayList<COrderVO>();
					for(int i = 0;i < matchList.size();i ++){
						if(matchList.get(i).getStatus().equals("DDZT_0002")){
							hasPayList.add(matchList.get(i));
						}
					}
					order_competition_ok.setText("已成功："+hasPayList.size());
				}
				if(matchList.size() != 0){
					failurePayList = new ArrayList<COrderVO>();
					for(int i = 0;i < matchList.size();i ++){
						if(matchList.get(i).getStatus().equals("DDZT_0003")){//已失效
							failurePayList.add(matchList.get(i));
						}
					}
					order_competition_failure.setText("已失效："+failurePayList.size());
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stores both lists and shows the venue list at once. On a non-empty venue list it builds five
	 * fresh buckets and updates their counts. If the venue list is empty, the old buckets and
	 * labels stay as they were; if it is null, the adapter also keeps its old data.
	 */
	public void showResult(COrderListResult result) {
		
		matchList = result.getMatchOrderList();
		venusList = result.getVenuesOrdersList();
		if(venusList != null){
			 venueAdapter.setResult(venusList);
			if(venusList.size() != 0){
				venue_red_img.setVisibility(View.GONE);
				venueNoPayList = new ArrayList<COrderVO>();
				venueNoConsumeList = new ArrayList<COrderVO>();
				venueWaitEvaluaList = new ArrayList<COrderVO>();
				venueFailtureList = new ArrayList<COrderVO>();
				venueReturnMoneyList = new ArrayList<COrderVO>();
				 // An order whose status matches none of the branches, for example any code other
				 // than DDZT_0001 to 0005 or 0007, appears only under "all" and adds to no count.
				 for(int i = 0;i < venusList.size();i ++){
					 if(venusList.get(i).getStatus().equals("DDZT_0001")){
						 // Unpaid orders are split by age. An order created 600 s ago stays
						 // unpaid, while one created 2700 s ago (over the 1800 s limit) is counted
						 // as expired next to the DDZT_0003 orders.
						 int interval = getTimeInterval(venusList.get(i).getCreatetime());
						 // 未付款超过30分钟的视为已失效
						 if(interval>1800){
							 venueFailtureList.add(venusList.get(i));
						 }else{
							 venueNoPayList.add(venusList.get(i));
						 }
					 }else if(venusList.get(i).getStatus().equals("DDZT_0002")){
						 venueNoConsumeList.add(venusList.get(i));
					 }else if(venusList.get(i).getStatus().equals("DDZT_0005")){
						 venueWaitEvaluaList.add(venusList.get(i));
					 }else if(venusList.get(i).getStatus().equals("DDZT_0003")){
						 venueFailtureList.add(venusList.get(i));
					 }else if(venusList.get(i).getStatus().equals("DDZT_0004") || venusList.get(i).getStatus().equals("DDZT_0007")){
						 venueReturnMoneyList.add(venusList.get(i));
					 }
				 }
				 no_pay_text.setText("未付款："+venueNoPayList.size());
				 order_venue_not_spending.setText("未消费："+venueNoConsumeList.size());
				 order_venue_not_evaluation.setText("待评价："+venueWaitEvaluaList.size());
				 abandon_text.setText("已失效："+venueFailtureList.size());
				 order_venue_rebate.setText("退款单："+venueReturnMoneyList.size());
				 
			}else{
				venue_red_img.setVisibility(View.GONE);
			}
		}
		// The match red dot shows whenever any match orders exist; it is hidden again when the
		// match header is tapped.
		if (matchList != null && matchList.size() != 0) {
			match_red_img.setVisibility(View.VISIBLE);
		} else {
			match_red_img.setVisibility(View.GONE);
		}

	}

	/**
	 * @param mTime 毫秒时间戳
	 * @return 距现在的秒数
	 */
	@SuppressLint("SimpleDateFormat")
	public int getTimeInterval(long mTime) {
		// Integer division truncates to whole seconds, so 1,500 ms ago gives 1. A createtime in
		// the future gives a negative value, which counts as unpaid in showResult.
		int interval = 0;
		try {
			Date now = new Date();
			long nowTime = now.getTime();
			interval = (int) ((nowTime - mTime) / 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return interval;
	}

	/**
	 * Sends only the order's id and order number through the controller that getDate created; the
	 * reply comes back to showPayResult.
	 */
	public void toPay(COrderVO order) {
		CPersonalOrderParam param = new CPersonalOrderParam();
		param.setId(order.getId());
		param.setOrderNum(order.getOrderNum());
		controller.toPay(param);
	}
	public void showPayResult(COrderResult result){
		// A null or empty transaction number means the plugin cannot be started, so the user only
		// sees a toast.
		if(result.getTn() != null && !result.getTn().equals("")){
			doStartUnionPayPlugin(this, result.getTn(), mMode);
		}else{
			showToast("订单信息有误");
		}
	}
	/** 支付控件的环境模式 */
	private final String mMode = "00";
	/**
	 * startPay return codes that lead to installUPPayPlugin instead of a payment.
	 */
	public int PLUGIN_NOT_INSTALLED = -1;
	
	public int PLUGIN_NEED_UPGRADE = 2;
	

	/**
	 * The activity argument is not used; startPay always receives this activity, and the two null
	 * arguments are passed as they are.
	 */
	public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
		removeProgressDialog();
		int ret = UPPayAssistEx.startPay(OrderManagerActivity.this, null, null,
				tn, mode);
		if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
			// 需要重新安装控件
			UPPayAssistEx.installUPPayPlugin(OrderManagerActivity.this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing is done when the returning intent is null.
		super.onActivityResult(requestCode, resultCode, data);

		/*************************************************
		 * 处理银联手机支付控件返回的支付结果
		 ************************************************/
		if (data == null) {
			return;
		}

		String msg = "";
		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {
			msg = "支付成功";
			showToast(msg);
			// A successful payment refetches straight away so the order moves into its paid
			// bucket.
			getDate();
		} else if (str.equalsIgnoreCase("fail")) {
			msg = "支付失败";
			showToast(msg);
			// With FLAG_ACTIVITY_SINGLE_TOP and this activity on top, the running instance is
			// reused instead of stacked, and its onResume refetches the orders.
			Intent intent = new Intent(this, OrderManagerActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			
		} else if (str.equalsIgnoreCase("cancel")) {
			msg = "您取消了支付";
			showToast(msg);
			Intent intent = new Intent(this, OrderManagerActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			
		}

	}

	public void toMatchPay(COrderVO order) {

	}

	public void matchEvaluate(COrderVO order){
		
	}

	public void venueApplyReturn(COrderVO order){
		
	}
	
	public void venueEvaluate(COrderVO order){
		
	}
	public void applyMatchReturnMoney(COrderVO order){
		
	}
	/**
	 * Marks that a delete has happened, enabling the local-removal methods, and refetches the full
	 * order lists.
	 */
	public void showDelMatchOrderResult(CBaseResult result){
		showToast("删除成功");
		flag = true;
		getDate();
	}
	/**
	 * Has no effect until flag is set, and needs matchList to be non-null. Each removal of an
	 * order with the given id pushes the shortened list straight to the competition adapter.
	 */
	public void setDelMatchOrder(Integer id){
		if(flag){
			for(int i = 0;i < matchList.size();i ++){
				if(matchList.get(i).getId().equals(id)){
					matchList.remove(i);
					competitionAdapter.setData(matchList);
				}
			}
			
		}
	}
	/**
	 * Venue counterpart of setDelMatchOrder: the same flag gate, with the shortened venusList sent
	 * to the venue adapter; the bucket counts are not recomputed here.
	 */
	public void setDelVenueOrder(Integer id){
		if(flag){
			for(int i = 0;i < venusList.size();i ++){
				if(venusList.get(i).getId().equals(id)){
					venusList.remove(i);
					venueAdapter.setResult(venusList);
				}
			}
			
		}
	}
}
