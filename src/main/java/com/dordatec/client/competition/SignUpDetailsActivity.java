/*
 * Shows the details of one competition sign-up order and lets the user call the organiser or go on
 * to payment. The order id comes in through the launching intent, and a controller is asked for
 * the details. The public showResult stores the match, order and sign-up objects, then fills every
 * view from them. It also picks an order-status label from server codes and from how many seconds
 * remain until several dates, and starts a once-a-second countdown to the sign-up deadline on a
 * Handler.
 */
package com.dordatec.client.competition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.competition.controller.SignUpDetailController;
import com.dordatec.client.find.venue.OrderSubmitActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import calrebex.vo.base.match.CMatchVO;
import calrebex.vo.base.order.COrderParam;
import calrebex.vo.base.order.COrderSignUpResult;
import calrebex.vo.base.order.COrderVO;
import calrebex.vo.base.order.CSignUpVO;

public class SignUpDetailsActivity extends CalreBexBaseActivity implements View.OnClickListener{

	private TextView tv_activity_title,match_name,match_zhuban_text,match_chengban_text,match_money_text,
	match_location_text,match_signstop_text,match_begintime_text,match_phone_number_text,last_time,
	order_num,order_status,fast_pay,user_name,user_gender,user_phone,user_close_size,user_email,
	user_certificate,user_certificate_num,user_team_type,user_friend,user_friend_phone,team_name,
	team_leader_name,team_leader_mobile,team_captain_name,team_captain_mobile,team_type;
	private ImageView iv_activity_title_left,match_state,red_phone,order_status_img;
	/**
	 * Taken from the "orderId" extra; it is 0 when the extra is missing, and that 0 is still sent
	 * to the controller.
	 */
	private int orderId;
	/**
	 * Seconds from now until the match's pay time, sign-up date and verify time; timeSHDif holds
	 * the sign-up date and timeSHendTime the verify time. All three are negative once the date has
	 * passed and 0 if it could not be parsed.
	 */
	private int timeDif,timeSHDif,timeSHendTime;
	/**
	 * These three objects stay null until showResult(COrderSignUpResult) runs. The private
	 * showResult and the pay click both read them.
	 */
	private CMatchVO cmatchVO;
	private CSignUpVO signUpVO;
	private COrderVO cOrderVO;
	private LinearLayout fast_pay_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup_details);
		orderId = getIntent().getIntExtra("orderId",0);
		initView();
	}

	@Override
	protected void onDestroy() {
		// Drops the pending countdown message, so the self-reposting loop stops and no longer
		// touches views after the activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("报名详单");

		match_name = (TextView) findViewById(R.id.match_name);
		match_state = (ImageView) findViewById(R.id.match_state);
		match_zhuban_text = (TextView) findViewById(R.id.match_zhuban_text);
		match_chengban_text = (TextView) findViewById(R.id.match_chengban_text);
		match_money_text = (TextView) findViewById(R.id.match_money_text);
		match_location_text = (TextView) findViewById(R.id.match_location_text);
		match_begintime_text = (TextView) findViewById(R.id.match_begintime_text);
		match_signstop_text = (TextView) findViewById(R.id.match_signstop_text);
		match_phone_number_text = (TextView) findViewById(R.id.match_phone_number_text);
		red_phone = (ImageView) findViewById(R.id.red_phone);
		last_time = (TextView) findViewById(R.id.last_time);
		order_num = (TextView) findViewById(R.id.order_num);
		fast_pay_layout = (LinearLayout) findViewById(R.id.fast_pay_layout);
		order_status = (TextView) findViewById(R.id.order_status);
		order_status_img = (ImageView) findViewById(R.id.order_status_img);
		fast_pay = (TextView) findViewById(R.id.fast_pay);
		self_signup = (LinearLayout) findViewById(R.id.self_signup_layout);
		user_name = (TextView) findViewById(R.id.user_name);
		user_gender = (TextView) findViewById(R.id.user_gender);
		user_phone = (TextView) findViewById(R.id.user_phone);
		user_close_size = (TextView) findViewById(R.id.user_close_size);
		user_email = (TextView) findViewById(R.id.user_email);
		user_certificate = (TextView) findViewById(R.id.user_certificate);
		user_certificate_num = (TextView) findViewById(R.id.user_certificate_num);
		user_team_type = (TextView) findViewById(R.id.user_team_type);
		user_friend = (TextView) findViewById(R.id.user_friend);
		user_friend_phone = (TextView) findViewById(R.id.user_friend_phone);
		red_phone.setOnClickListener(this);
		team_signup = (LinearLayout) findViewById(R.id.team_signup_layout);
		team_name = (TextView) findViewById(R.id.team_name);
		team_leader_name = (TextView) findViewById(R.id.team_leader_name);
		team_leader_mobile = (TextView) findViewById(R.id.team_leader_mobile);
		team_captain_name = (TextView) findViewById(R.id.team_captain_name);
		team_captain_mobile = (TextView) findViewById(R.id.team_captain_mobile);
		team_type = (TextView) findViewById(R.id.team_type);
		fast_pay_layout.setOnClickListener(this);
		
		// Runs last, so every view field is already bound when the result is shown.
		getdata();
	}

	private void getdata() {
		SignUpDetailController controller = new SignUpDetailController(this);
		COrderParam param = new COrderParam();
		param.setId(orderId);
		// No result is returned here; the views are only filled when
		// showResult(COrderSignUpResult) is called on this activity.
		controller.matchSignUpDetail(param);
	}

	private void showResult() {
		
		if(cmatchVO.getMatchName()!=null){
			match_name.setText(cmatchVO.getMatchName());
		}
		match_zhuban_text.setText(cmatchVO.getChief());
		match_chengban_text.setText(cmatchVO.getHosted());
		match_money_text.setText(cmatchVO.getRegistrationFee().toString());
		match_location_text.setText(cmatchVO.getProvinceMeaning());
		match_begintime_text.setText(cmatchVO.getStartDate());
		match_signstop_text.setText(cmatchVO.getSignUpDate());
		match_phone_number_text.setText(cmatchVO.getPhone());
		// The pattern in getTimeInterval reads only the leading yyyy-MM-dd and ignores the rest.
		// So this gives the same seconds-until-midnight as the bare sign-up date.
		String endSignUpTime = cmatchVO.getSignUpDate()+" 00:00:00";
		mTime = getTimeInterval(endSignUpTime);
		// Starts the countdown at once. Each message then reposts itself every second until mTime
		// runs out.
		mHandler.sendEmptyMessage(0);
		// Only these three type codes change the icon; any other code leaves the layout's default
		// image.
		if(cmatchVO.getMatchType().equals("BSZT_0001")){
			match_state.setImageResource(R.drawable.match_state_yello);
		}else if(cmatchVO.getMatchType().equals("BSZT_0002")){
			match_state.setImageResource(R.drawable.match_state_green);
		}else if(cmatchVO.getMatchType().equals("BSZT_0003")){
			match_state.setImageResource(R.drawable.match_state_grey);
		}
		timeDif = getTimeInterval(cmatchVO.getPayTime());
		timeSHendTime =  getTimeInterval(cmatchVO.getVerifyTime());
		timeSHDif = getTimeInterval(cmatchVO.getSignUpDate());
		
		// On the first order status the label depends on whether the match needs verification, the
		// verify status, and the verify and pay intervals. A null verify flag is treated the same
		// as the no-verification code.
		if(cOrderVO.getStatus()
				.equals("DDZT_0001")){
			if(cmatchVO.getIsVerify()!=null){
				if(cmatchVO.getIsVerify().equals("SF_0001")){
					if(signUpVO.getVerifyStatus().equals("BMSH_0004")){
						order_status.setText("未审核");
						fast_pay_layout.setVisibility(View.GONE);
					}else if(signUpVO.getVerifyStatus().equals("BMSH_0001")){
						// An interval of exactly 0, which includes an unparsable verify time,
						// matches neither branch and leaves the label and pay button unchanged.
						if(timeSHendTime>0){
							order_status.setText("审核中");
							fast_pay_layout.setVisibility(View.GONE);
						}else if(timeSHendTime<0){
							order_status.setText("已失效");
							fast_pay_layout.setVisibility(View.GONE);
						}
					}else if(signUpVO.getVerifyStatus().equals("BMSH_0002")){
						// Payment is offered only after the verify time has passed and while the
						// pay time is still ahead. For example, -3600 and 7200 show the pay
						// button.
						if(timeSHendTime<0&&timeDif>0){
							order_status.setText("等待支付");
							fast_pay_layout.setVisibility(View.VISIBLE);
						}else if(timeSHendTime>0){
							order_status.setText("审核通过");
							fast_pay_layout.setVisibility(View.GONE);
						}
					}else if(signUpVO.getVerifyStatus().equals("BMSH_0003")){
						order_status.setText("审核未通过");
						fast_pay_layout.setVisibility(View.GONE);
					}
				}else if(cmatchVO.getIsVerify().equals("SF_0002")){
					order_status.setText("未付款");
					fast_pay_layout.setVisibility(View.VISIBLE);
				}
			}else{
				order_status.setText("未付款");
				fast_pay_layout.setVisibility(View.VISIBLE);
			}
			
			// Runs after all the verify branches. Once the pay time has passed, the expired label
			// and hidden pay button win over any earlier choice.
			if(timeDif<0){
				order_status.setText("已失效");
				fast_pay_layout.setVisibility(View.GONE);
			}
			// The status image is shown only for the second order status.
			order_status_img.setVisibility(View.GONE);
		}else if(cOrderVO.getStatus().equals("DDZT_0002")){
			order_status.setText("报名成功");
			fast_pay_layout.setVisibility(View.GONE);
			order_status_img.setVisibility(View.VISIBLE);
		}else if(cOrderVO.getStatus().equals("DDZT_0003")){
			order_status.setText("已失效");
			fast_pay_layout.setVisibility(View.GONE);
			order_status_img.setVisibility(View.GONE);
		}
		order_num.setText(cOrderVO.getOrderNum());
		// A null team id means an individual sign-up, so only the personal section is shown;
		// otherwise only the team section is shown.
		if(signUpVO.getTeamId()==null){
			self_signup.setVisibility(View.VISIBLE);
			team_signup.setVisibility(View.GONE);
			// A null gender leaves the field blank. The one code gives the first label and every
			// other code the second.
			if(signUpVO.getGender()!=null){
				if(signUpVO.getGender().equals("XB_0001")){
					user_gender.setText("男");
				}else{
					user_gender.setText("女");
				}
			}
			user_name.setText(signUpVO.getUserName());
			user_phone.setText(signUpVO.getMobile());
			user_close_size.setText(signUpVO.getClothingSize());
			user_email.setText(signUpVO.getEmail());
			user_certificate.setText(signUpVO.getCertificateType());
			user_certificate_num.setText(signUpVO.getCertificateNum());
			user_team_type.setText(signUpVO.getGroupType());
			user_friend.setText(signUpVO.getLeaderName());
			user_friend_phone.setText(signUpVO.getLeaderMobile());
		}else{
			team_signup.setVisibility(View.VISIBLE);
			self_signup.setVisibility(View.GONE);
			if(signUpVO.getTeamName()!=null){
				team_name.setVisibility(View.VISIBLE);
				team_name.setText(signUpVO.getTeamName());
			}else{
				team_name.setText("未选战队");
			}
			 
			team_leader_name.setText(signUpVO.getLeaderName());
			if(signUpVO.getLeaderMobile()!=null){
				team_leader_mobile.setVisibility(View.VISIBLE);
				team_leader_mobile.setText(signUpVO.getLeaderMobile());
			}else{
				team_leader_mobile.setText("无");
			}
			if(signUpVO.getUserName()!=null){
				team_captain_name.setVisibility(View.VISIBLE);
				team_captain_name.setText(signUpVO.getUserName());
			}else{
				team_captain_name.setText("无");
			}
			team_captain_mobile.setText(signUpVO.getMobile());
			team_type.setText(signUpVO.getGroupType());
		}
		
	}

	private LinearLayout self_signup,team_signup;
	/**
	 * Seconds left in the sign-up countdown, set from getTimeInterval and decremented once per
	 * handled message.
	 */
	private int mTime = 0;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			msg.getData();
			switch (msg.what) {
			case 0:
				// The count is decremented before it is shown, so a start of 3 displays 2, 1 and 0
				// a second apart and then the expired text. A value of 0 or less shows the expired
				// text at once.
				if(mTime > 0){
					mTime--;
					last_time.setText(getInterval(mTime));
					Message message = new Message();
					message.what = 0;
					mHandler.sendMessageDelayed(message, 1000);
				}else{
					last_time.setText("已过期");
				}
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Splits a count of seconds into days, hours, minutes and seconds. For example, 90061 gives 1
	 * day (90061/86400), 1 hour (3661/3600), 1 minute (61/60) and 1 second. Negative input gives
	 * the expired text.
	 */
	public String getInterval(int t) {
		String txt = "";
		if(t>=0){
			long d = t / (24 * 3600); //天
			long h = t % (24 * 3600) / 3600; //时
			long m = t % 3600 / 60;//分
			long s = t  % 60; //秒
			txt = " 还剩："+d + "天"+h+"小时"+m+"分"+s+"秒";
		}else{
			txt = "已过期";
		}
		return txt;
	}
	@Override
	public void onClick(View v) {
		// This intent is created for every click but used only by the pay branch.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			finish();
			break;
		case R.id.red_phone:
			// The number is read back from the displayed text, so it is whatever showResult put
			// there. If the text is empty, nothing happens.
			String phonenumber =	match_phone_number_text.getText().toString();
			if(!phonenumber.equals("")){
				// ACTION_CALL dials straight away and needs the CALL_PHONE permission; without it,
				// startActivity throws a SecurityException.
				Intent intentone = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phonenumber));
				startActivity(intentone);
			}
			break;
		case R.id.fast_pay_layout:
			// Hands the order's name, venue name, amount, id, creation time and number to the
			// submit screen as extras, with fixed type and source tags.
			intent.setClass(this, OrderSubmitActivity.class);
			intent.putExtra("orderName",cOrderVO.getOrderName());//订单名称
			intent.putExtra("orderParentName",cOrderVO.getVenuesName()); //订单所属父名称
			intent.putExtra("money",cOrderVO.getAmount().toString());//订单金额
			intent.putExtra("orderId", cOrderVO.getId());//订单id
			intent.putExtra("createTime", cOrderVO.getCreatetime());//订单创建时间
			intent.putExtra("orderNum", cOrderVO.getOrderNum());//订单编号
			intent.putExtra("orderType", "match");
			intent.putExtra("activity", "competition");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public int getTimeInterval(String data) {
		// Only the date part is parsed, so the target is local midnight at the start of that day.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		int times = 0;
		try {
			Date beginTime = null;
			Date currentTime = new Date();
			beginTime = format.parse(data);
			// Milliseconds are divided by 1000 and cast to int. For example, 12 hours before that
			// midnight gives 43200, and one day after it gives -86400.
			times = (int) ((beginTime.getTime() - currentTime.getTime())
					/ (1000));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return times;
	}

	/**
	 * The three fields must be set before the private showResult runs, since it reads all of them.
	 * A result missing any of them fails there.
	 */
	public void showResult(COrderSignUpResult cSignUpResult) {
		cmatchVO = cSignUpResult.getMatch();
		cOrderVO = cSignUpResult.getOrder();
		signUpVO = cSignUpResult.getSignup();
		showResult();
	}

	
	
}
