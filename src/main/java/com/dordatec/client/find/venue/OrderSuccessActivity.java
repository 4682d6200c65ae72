/*
 * Shows the confirmation screen after an order is paid. onCreate reads the order id, amount,
 * parent venue name and page kind from the launching intent and wires the views. Every onResume
 * asks OrderSuccessController for the order's codes, using a payment-type code picked from the
 * static zhifuType. The result comes back through showCodeResult, which fills one row per code
 * plus the payer, amount and venue name. The page kind ("venue" or "competition") decides which
 * layout parts show and where the order-detail button leads.
 */
package com.dordatec.client.find.venue;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.competition.SignUpDetailsActivity;
import com.dordatec.client.find.venue.controller.OrderSuccessController;
import com.dordatec.client.personcenter.OrderDetailsActivity;

import java.util.List;

import calrebex.vo.base.CBaseStringIDParam;
import calrebex.vo.base.order.COrderCodeResult;

public class OrderSuccessActivity extends CalreBexBaseActivity implements View.OnClickListener{

    /** 支付方式（1、2、3 分别对应不同的支付方式编码） */
    public static int zhifuType;
    
    /**
     * 总标题
     */
    private TextView tv_activity_title;
    
    /** 订单成功页面的父类标题 */
    private View order_success_title;
    
    /**
     * 左边图标（退出）
     */
    private ImageView iv_activity_title_left;
    
    /**
     * 标题的布局
     */
    private LinearLayout tv_activity_title_layout;
    
    private TextView payer,actual_money,venue_name_text;
    private TextView order_detail,goback_venue;
    
    /**
     * 订单密码
     */
    private LinearLayout order_numbers_layout;
    
    /**
     * 父类scolllview
     */
    private ScrollView parent_scroll;
    /**
     * 子类scollview
     */
    private ScrollView inner_sport;
    
    /**
     * 成功布局
     */
    private LinearLayout success;
    
    /**
     * 订单密码
     */
    private List<String> codeList;
    
    /**
     * 订单id
     */
    private int orderId;
    
    /**
     * 用户支付费用
     */
    private String money;
    
    /**
     * 父类场馆名
     */
    private String orderParentName;
    /**
     * 判断页面显示的性质(场馆预定、赛事报名)
     */
    private String activity = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        // A null or unknown value keeps the venue layout. Only "competition" changes it in
        // initView, and only "venue" or "competition" pick a detail screen in onClick.
        activity = getIntent().getStringExtra("activity");
        // Defaults to 0 when the extra is absent. The id is sent as a string in sendData and
        // passed on unchanged to the detail screens.
        orderId = getIntent().getIntExtra("orderId", 0);
        money = getIntent().getStringExtra("money");
        orderParentName = getIntent().getStringExtra("orderParentName");
        initView();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Requesting here rather than in onCreate refetches the codes each time the page returns
        // to the foreground. showInfo clears old rows, so repeats don't stack.
        this.sendData();
    }
    /**
     * 获取数据
     */
    private void sendData()
    {
        OrderSuccessController successController = new OrderSuccessController(this);
        CBaseStringIDParam param = new CBaseStringIDParam();
        
        // The numeric id is sent as text, e.g. 42 becomes "42".
        param.setId(String.valueOf(orderId));
        // Each of 1, 2 and 3 picks one payment-type code. Any other value leaves the type unset on
        // the param.
        if (zhifuType == 1)
        {
            param.setType("ZFFS_0002");
        }
        else if (zhifuType == 2)
        {
            param.setType("ZFFS_0001");
        }else if (zhifuType == 3) {
			param.setType("ZFFS_0005");
		}
        successController.getData(param);
    }
    
    private void initView()
    {
        order_success_title = findViewById(R.id.order_success_title);
        order_success_title.setBackgroundResource(getResources().getColor(android.R.color.transparent));
        tv_activity_title_layout = (LinearLayout)findViewById(R.id.tv_activity_title_layout);
        tv_activity_title_layout.setVisibility(View.GONE);
        iv_activity_title_left = (ImageView)findViewById(R.id.iv_activity_title_left);
        iv_activity_title_left.setVisibility(View.VISIBLE);
        iv_activity_title_left.setImageResource(R.drawable.order_success_back);
        tv_activity_title = (TextView)findViewById(R.id.tv_activity_title);
        tv_activity_title.setVisibility(View.VISIBLE);
        success =(LinearLayout)findViewById(R.id.success);
        tv_activity_title.setText("支付成功");
        tv_activity_title.setTextColor(getResources().getColor(R.color.c434343));
        
        iv_activity_title_left.setOnClickListener(this);
        
        order_numbers_layout = (LinearLayout)findViewById(R.id.order_numbers_layout);
        
        payer = (TextView)findViewById(R.id.payer);
        actual_money = (TextView)findViewById(R.id.actual_money);
        venue_name_text = (TextView)findViewById(R.id.venue_name_text);
        order_detail = (TextView)findViewById(R.id.order_detail);
        goback_venue = (TextView)findViewById(R.id.goback_venue);
        //判断渲染订单页面
        if (activity != null && activity.equals("competition")) {
			success.setVisibility(View.GONE);
			goback_venue.setText("返回赛事");
		}
        parent_scroll = (ScrollView)findViewById(R.id.parent_scroll);
        inner_sport = (ScrollView)findViewById(R.id.inner_sport);
        
        // Touching the outer scroll view lets the inner view's parent intercept touches again,
        // undoing the lock set below. Returning false leaves normal scrolling intact.
        parent_scroll.setOnTouchListener(new View.OnTouchListener() {  
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
            	findViewById(R.id.inner_sport).getParent().requestDisallowInterceptTouchEvent(false); 
            	return false;  
            }
        });
        inner_sport.setOnTouchListener(new View.OnTouchListener()  
        { 
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                // Touching the inner list stops its parent from taking over the gesture, so the
                // nested scroll view scrolls on its own. Returning false still lets it handle the
                // event.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;  
            }  
        });  
        
        
        
        
        order_detail.setOnClickListener(this);
        goback_venue.setOnClickListener(this);
    }
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        switch (v.getId())
        {
            case R.id.iv_activity_title_left:   //返回按钮
                CalreBexApplication.getInstance().finishActivity(this);
                break;
            case R.id.order_detail:   //查看订单
            	// 订单界面页面
            	if (activity != null && activity.equals("venue")) {
            		intent.setClass(this, OrderDetailsActivity.class);
					intent.putExtra("orderId", orderId);
				} else if(activity != null && activity.equals("competition")){	//报名详情界面
					intent.setClass(this, SignUpDetailsActivity.class);
	            	intent.putExtra("orderId", orderId);
				} 
					startActivity(intent);		//页面跳转
                    // This page is closed through the application helper once the next screen has
                    // been started.
                    CalreBexApplication.getInstance().finishActivity(this);
                break;
            case R.id.goback_venue:   //返回选场
            	// Unlike the back icon, this closes the page with a plain finish().
            	this.finish();
                break;
            default:
                break;
        }
    }
    
    /**
     * 展示页面的信息
     */
    public void showCodeResult(COrderCodeResult cOrderResult)
    {
        // Stores the codes from the controller's result. showInfo reads them to build the rows.
        codeList = cOrderResult.getPayWords();
        showInfo();
    }
    
    private void showInfo()
    {
        // Removing old rows first keeps repeated loads (one per onResume) from duplicating the
        // codes.
        order_numbers_layout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.stwo);
        for (int i = 0; i < codeList.size(); i++)
        {
            View view = LayoutInflater.from(this).inflate(R.layout.order_success_info_item, null);
            TextView order_code = (TextView)view.findViewById(R.id.order_code);
            TextView order_code_num = (TextView)view.findViewById(R.id.order_code_num);
            // Labels count from 1, so the first code shows as "订单密码1:".
            order_code.setText("订单密码" + (i + 1) + ":");
            order_code_num.setText(codeList.get(i));
            order_numbers_layout.addView(view, params);
        }
                
        // The payer name comes from the globally stored user info, not from the intent, so that
        // info must be loaded before this page is shown.
        payer.setText(StaticConstant.userInfoResult.getPassport().getUsername());
        // The amount is shown as received, e.g. "120.00" becomes "￥120.00元".
        actual_money.setText("￥" + money + "元");
        venue_name_text.setText(orderParentName);
    }
}
