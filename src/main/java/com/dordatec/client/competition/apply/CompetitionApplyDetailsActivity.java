/*
 * Shows the result of a match sign-up. onCreate reads the match, person count and order details
 * from the launching Intent, then initView picks a message from the match's isVerify code and
 * registration fee and records the chosen case in num. The action button acts on num: 0 or 1
 * closes this screen plus the sign-up and match detail screens through CalreBexApplication, while
 * 2 passes the order details to OrderSubmitActivity for payment. The per-person fee and the total
 * for personCount people are shown under the message.
 */
package com.dordatec.client.competition.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.competition.GroupSignUpActivity;
import com.dordatec.client.competition.NewCompetitionDetailsActivity;
import com.dordatec.client.find.venue.OrderSubmitActivity;

import calrebex.vo.base.match.CMatchVO;
import calrebex.vo.base.order.COrderResult;

/**
 * 赛事报名详情
 */
public class CompetitionApplyDetailsActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	private TextView competition_apply_details_back_or_zhifu;
	private TextView competition_apply_details_havemoney_tv;
	private TextView tv_activity_title;
	private ImageView iv_activity_title_left;
	private TextView macth_money_one;
	private CMatchVO macth;
	private TextView macth_all_money;
	/**
	 * personCount falls back to 1 and orderId to 0 when the Intent lacks them.
	 */
	private int personCount,orderId;
	private String orderName,orderNum,money;
	private long createTime;
	/**
	 * Button mode: 0 means return to the match after review with a fee, 1 means return with no
	 * fee, 2 means go to payment. It stays at its default 0 when no branch in initView assigns it.
	 */
	private int num;
	private TextView match_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_competition_apply_details);
		// These extras are read once here and forwarded unchanged to the payment screen when num
		// is 2.
		macth=(CMatchVO)getIntent().getSerializableExtra("macth");
		personCount=getIntent().getIntExtra("num",1);
		orderId=getIntent().getIntExtra("orderId",0);
		orderNum=getIntent().getStringExtra("orderNum");
		createTime=getIntent().getLongExtra("createTime",0);
		orderName=getIntent().getStringExtra("orderName");
		money=getIntent().getStringExtra("money");
		initView();
	}

	private void initView() {
		competition_apply_details_back_or_zhifu = (TextView) findViewById(R.id.competition_apply_details_back_or_zhifu);
		competition_apply_details_back_or_zhifu.setOnClickListener(this);
		competition_apply_details_havemoney_tv = (TextView) findViewById(R.id.competition_apply_details_havemoney_tv);
		tv_activity_title=(TextView)findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("报名详情");
		iv_activity_title_left=(ImageView)findViewById(R.id.iv_activity_title_left);
		macth_money_one=(TextView)findViewById(R.id.macth_money_one);
		macth_all_money=(TextView)findViewById(R.id.macth_all_money);
		match_name=(TextView)findViewById(R.id.match_name);
		if(macth!=null){
			match_name.setText(macth.getMatchName());
		}
		iv_activity_title_left.setOnClickListener(this);
		// isVerify "SF_0001" with a non-zero fee means payment waits for review, so the button
		// only returns to the match.
		if((macth.getIsVerify()!=null&&macth.getIsVerify().equals("SF_0001"))&&(macth.getRegistrationFee()!=0.0)){
			competition_apply_details_havemoney_tv.setText("您的报名信息提交成功，需要等到审核通过后付款，请到");
			competition_apply_details_back_or_zhifu.setText("返回赛事");
			num=0;
		}else if(((macth.getIsVerify()!=null&&!macth.getIsVerify().equals("SF_0002"))||(macth.getRegistrationFee()!=0.0))){
			if (((macth.getIsVerify()==null||macth.getIsVerify().equals("SF_0002"))&&(macth.getRegistrationFee()!=0.0))){
				competition_apply_details_havemoney_tv.setText("您的报名信息提交成功，需要支付报名费，请到");
				competition_apply_details_back_or_zhifu.setText("我要支付");
				num=2;
			}
		}else{
			competition_apply_details_havemoney_tv.setText("您的报名信息提交成功，不需要支付报名费用，请到");
			competition_apply_details_back_or_zhifu.setText("返回赛事");
			num=1;
		}
		macth_money_one.setText(macth.getRegistrationFee()+"元/人");
		// The total is the per-person fee times personCount. For example, 50.0 and 3 show "150.0元", since
		// double concatenation keeps the ".0".
		macth_all_money.setText(macth.getRegistrationFee()*personCount+"元");
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.competition_apply_details_back_or_zhifu:
			//返回赛事下面的报名下面的的赛事页面
			if(num==0||num==1){
				finish();
				CalreBexApplication.getInstance().finishActivity(
						OneApplActivity.class);
				CalreBexApplication.getInstance().finishActivity(
						GroupSignUpActivity.class);
				CalreBexApplication.getInstance().finishActivity(
						NewCompetitionDetailsActivity.class);
			}else if(num==2){
				// The order fields read in onCreate go to OrderSubmitActivity, and "competition"
				// with "match" mark where the order came from.
				Intent intentA = new Intent(CompetitionApplyDetailsActivity.this, OrderSubmitActivity.class);
				//标识数据的生产者
				intentA.putExtra("activity", "competition");
				intentA.putExtra("orderName",orderName);
				intentA.putExtra("money",money);
				intentA.putExtra("orderNum",orderNum);
				intentA.putExtra("createTime",createTime);
				intentA.putExtra("orderId",orderId);
				intentA.putExtra("orderType","match");
				startActivity(intentA);
				// This screen finishes after the payment screen starts, so going back from payment
				// does not land here.
				finish();
			}
			break;
		case R.id.iv_activity_title_left:
			finish();
			break;
		}
	}
	
	public void showPayResult(COrderResult content) {
		
	}
}
