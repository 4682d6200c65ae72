/*
 * Binds a list of match sign-up orders to swipeable rows, each with an image, price, quantity,
 * total and a status line. setData stores the list and refreshes; getView reuses recycled rows
 * through ViewHander, fills the fields, then sets the status text, colour, pay button, expired
 * image and swipe-to-delete from the order status, the verify flags and three deadlines measured
 * by getTimeInterval. Each row has three click paths: the swipe menu cancels the sign-up through
 * OrderManagerController and tells the activity, the pay button opens OrderSubmitActivity, and the
 * row itself opens SignUpDetailsActivity.
 */
package com.dordatec.client.personcenter.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.competition.SignUpDetailsActivity;
import com.dordatec.client.find.swipdelete.SwipeLayout;
import com.dordatec.client.find.swipdelete.adapters.BaseSwipeAdapter;
import com.dordatec.client.find.venue.OrderSubmitActivity;
import com.dordatec.client.personcenter.OrderManagerActivity;
import com.dordatec.client.personcenter.controller.OrderManagerController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.match.CMatchTeamDBParam;
import calrebex.vo.base.order.COrderVO;

/**
 * 订单管理-比赛
 */
public class OrderCompetitionAdapter extends BaseSwipeAdapter {
	private LayoutInflater lif;
	private List<COrderVO> matchList;
	private OrderManagerActivity context;
	/**
	 * Seconds from now to the pay, sign-up and verify deadlines of the row bound most recently;
	 * each getView overwrites all three, so they carry nothing from one row to the next.
	 */
	private int timeDif, timeSHDif, timeSHendTime;

	public OrderCompetitionAdapter(OrderManagerActivity context) {
		this.lif = LayoutInflater.from(context);
		this.context = context;
	}

	public void setData(List<COrderVO> list) {
		// The list is kept as given, and a null list shows no rows because getCount checks for it.
		this.matchList = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return matchList == null ? 0 : matchList.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Assumes setData has already supplied a list that holds arg0.
		return matchList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position serves as the id, so ids follow list order, not the orders.
		return arg0;
	}

	// 计算给定日期距当前时间的间隔 //日期格式 data:"yyyy-MM-dd"; //时间间隔 code:为int型,单位秒;例:3600 秒
	public @SuppressLint("SimpleDateFormat")
	int getTimeInterval(String data) {
		// Stays 0 when parsing fails, and 0 matches neither the "> 0" nor the "< 0" checks in
		// getView.
		int code = 0;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date now = new Date();
			Date date = df.parse(data);
			// The parsed date is midnight local time, so at 06:00 a date of today gives (0 -
			// 21600000) / 1000 = -21600, already past; tomorrow gives 64800. An int holds about 68
			// years of seconds.
			code = (int) ((date.getTime() - now.getTime()) / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return code;
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final ViewHander hander;
		// A new view is inflated and its children cached in the tag once; a recycled view reuses
		// the cached children, and the base adapter's item manager is told about the view on both
		// paths.
		if (convertView == null) {
			hander = new ViewHander();
			convertView = lif.inflate(R.layout.order_competition_lv_item, null);
			hander.swipeLayout = (SwipeLayout) convertView
					.findViewById(R.id.order_competition_swipe);
			hander.order_competition_number = (TextView) convertView
					.findViewById(R.id.order_competition_number);
			hander.order_competition_item_image = (ImageView) convertView
					.findViewById(R.id.order_competition_item_image);
			hander.order_competition_pay_money = (TextView) convertView
					.findViewById(R.id.order_competition_pay_money);
			hander.order_competition_money_all = (TextView) convertView
					.findViewById(R.id.order_competition_money_all);
			hander.order_pay_state = (TextView) convertView
					.findViewById(R.id.order_pay_state);
			hander.want_to_pay = (TextView) convertView
					.findViewById(R.id.want_to_pay);
			hander.order_failture_image = (ImageView) convertView
					.findViewById(R.id.order_failture_image);
			convertView.setTag(hander);
			mItemManger.initialize(convertView, position);
		} else {
			hander = (ViewHander) convertView.getTag();
			mItemManger.updateConvertView(convertView, position);
		}

		// The stored url is relative and is prefixed with the file server address.
		context.imageLoader.displayImage(
				AppData.URL_FILE_ADDRESS + matchList.get(position).getUrl(),
				hander.order_competition_item_image,
				context.getCompetitionOptions());
		// When the price is null, the text is cleared, so a recycled view does not show the
		// previous row's price. The quantity check below works the same way.
		if (matchList.get(position).getUnitPrice() != null) {
			hander.order_competition_pay_money.setText("报名费："
					+ matchList.get(position).getUnitPrice().toString() + "/人");
		} else {
			hander.order_competition_pay_money.setText("");
		}
		if (matchList.get(position).getQuantity() != null) {
			hander.order_competition_number.setText("数量："
					+ matchList.get(position).getQuantity().toString());
		} else {
			hander.order_competition_number.setText("");
		}
		// The amount is read without a null check, so every order must carry one.
		hander.order_competition_money_all.setText("总计："
				+ matchList.get(position).getAmount().toString());
		// The three deadlines are measured once per row before the status branches read them.
		timeDif = getTimeInterval(matchList.get(position).getPayUptoTime());
		timeSHDif = getTimeInterval(matchList.get(position)
				.getMatchSighUptoTime());
		timeSHendTime = getTimeInterval(matchList.get(position)
				.getMatchVerifyUptoTime());
		// Status strings are compared with equals on getStatus, so each order must have a status.
		if (matchList.get(position).getStatus().equals("DDZT_0001")) {// 未支付
			hander.order_failture_image.setVisibility(View.GONE);
			// 是否需要补录
			if (matchList.get(position).getIsVerify() != null) {
				// 是否补录
				if (matchList.get(position).getIsVerify().equals("SF_0001")) {
					// 补录状态
					if (matchList.get(position).getVerifyStatus()
							.equals("BMSH_0004")) {// 未审核状态
						hander.order_pay_state.setText("未审核...");
						hander.want_to_pay.setVisibility(View.GONE);
						hander.swipeLayout.setSwipeEnabled(true); // 设置启动滑动删除功能
						hander.order_pay_state.setTextColor(context
								.getResources().getColor(R.color.c48a1dc));
					} else if (matchList.get(position).getVerifyStatus()
							.equals("BMSH_0001")) {// 审核中
						// An interval of exactly 0, as from an unparseable date, runs neither
						// branch and leaves the row as it was.
						if (timeSHendTime > 0) {
							hander.order_pay_state.setText("审核中...");
							hander.order_pay_state.setTextColor(context
									.getResources().getColor(R.color.cf54437));
							hander.want_to_pay.setVisibility(View.GONE);
							hander.swipeLayout.setSwipeEnabled(false); // 关闭滑动删除功能
							// This second colour call overrides the one above, so the text ends up
							// c48a1dc.
							hander.order_pay_state.setTextColor(context
									.getResources().getColor(R.color.c48a1dc));
						} else if (timeSHendTime < 0) {
							hander.order_pay_state.setText("已失效");
							hander.order_pay_state.setTextColor(context
									.getResources().getColor(R.color.cf54437));
							hander.want_to_pay.setVisibility(View.GONE);
							hander.swipeLayout.setSwipeEnabled(true); // 设置启动滑动删除功能
							hander.order_pay_state.setTextColor(context
									.getResources().getColor(R.color.cf54437));
						}
					} else if (matchList.get(position).getVerifyStatus()
							.equals("BMSH_0002")) {// 通过
						timeDif = getTimeInterval(matchList.get(position)
								.getPayUptoTime());
						timeSHendTime = getTimeInterval(matchList.get(position)
								.getMatchVerifyUptoTime());
						// Unpaid means the verify deadline has passed and the pay deadline has
						// not, e.g. verify -3600 and pay 7200.
						if (timeSHendTime < 0 && timeDif > 0) {
							hander.order_pay_state.setText("未付款");
							hander.order_pay_state.setTextColor(context
									.getResources().getColor(R.color.c48a1dc));
							hander.want_to_pay.setVisibility(View.VISIBLE);
							hander.swipeLayout.setSwipeEnabled(true); // 设置启动滑动删除功能
						} else if (timeSHendTime > 0) {
							hander.order_pay_state.setText("审核通过");
							hander.want_to_pay.setVisibility(View.GONE);
							hander.order_failture_image
									.setVisibility(View.GONE);
							hander.swipeLayout.setSwipeEnabled(true); // 设置启动滑动删除功能
							hander.order_pay_state.setTextColor(context
									.getResources().getColor(R.color.c48a1dc));
						}
					} else if (matchList.get(position).getVerifyStatus()
							.equals("BMSH_0003")) {// 未通过
						hander.order_pay_state.setText("审核未通过");
						hander.want_to_pay.setVisibility(View.GONE);
						hander.order_failture_image.setVisibility(View.GONE);
						hander.swipeLayout.setSwipeEnabled(true); // 设置启动滑动删除功能
						hander.order_pay_state.setTextColor(context
								.getResources().getColor(R.color.cf54437));
					}
				} else if (matchList.get(position).getIsVerify()
						.equals("SF_0002")) {// 不显示补录
					hander.order_pay_state.setText("未付款");
					hander.order_pay_state.setTextColor(context.getResources()
							.getColor(R.color.c48a1dc));
					hander.want_to_pay.setVisibility(View.VISIBLE);
					hander.swipeLayout.setSwipeEnabled(true); // 设置启动滑动删除功能

				}
			} else {
				hander.order_pay_state.setText("未付款");
				hander.order_pay_state.setTextColor(context.getResources()
						.getColor(R.color.c48a1dc));
				hander.want_to_pay.setVisibility(View.VISIBLE);
				hander.swipeLayout.setSwipeEnabled(true); // 设置启动滑动删除功能
			}

			// Runs after all the verify branches, so a passed pay deadline turns any of them, even
			// "审核通过", into "已失效" with the expired image.
			if (timeDif < 0) {// 失效
				hander.order_pay_state.setText("已失效");
				hander.want_to_pay.setVisibility(View.GONE);
				hander.order_failture_image.setVisibility(View.VISIBLE);
				hander.swipeLayout.setSwipeEnabled(true); // 设置启动滑动删除功能
				hander.order_pay_state.setTextColor(context.getResources()
						.getColor(R.color.cf54437));
			}
		} else if (matchList.get(position).getStatus().equals("DDZT_0002")) {// 已支付-报名成功
			hander.order_pay_state.setText("报名成功");
			hander.order_pay_state.setTextColor(context.getResources().getColor(
					R.color.c48a1dc));
			hander.want_to_pay.setVisibility(View.GONE);
			hander.order_failture_image.setVisibility(View.GONE);
			// A paid order cannot be swiped, so its sign-up cannot be cancelled from this list.
			hander.swipeLayout.setSwipeEnabled(false); // 关闭滑动删除功能
		} else if (matchList.get(position).getStatus().equals("DDZT_0003")) {// 过期失效
			hander.order_pay_state.setText("已失效");
			hander.want_to_pay.setVisibility(View.GONE);
			hander.order_failture_image.setVisibility(View.VISIBLE);
			hander.swipeLayout.setSwipeEnabled(true); // 设置启动滑动删除功能
			hander.order_pay_state.setTextColor(context.getResources().getColor(
					R.color.cf54437));
		}

		// Final alias so the click listeners below can reach this row's views.
		final ViewHander hander1 = hander;
		// Cancelling sends the user's uid and the order's goods id to the controller, passes the
		// order's own id to the activity, then closes the swipe menu.
		convertView.findViewById(R.id.ll_menu).setOnClickListener(
				new View.OnClickListener() {
					private COrderVO cOrderVO;

					@Override
					public void onClick(View arg0) {
						// The order is read at click time, so the click uses whatever the list
						// holds at that position then.
						cOrderVO = matchList.get(position);
						OrderManagerController controller = new OrderManagerController(
								context);
						CMatchTeamDBParam param = new CMatchTeamDBParam();
						param.setUid(StaticConstant.userInfoResult.getPassport()
								.getUid());// 用户的Uid
						param.setId(cOrderVO.getGoodsId());
						// 取消报名
						controller.getDeleteMatchOrder(param);

						context.setDelMatchOrder(cOrderVO.getId());
						hander1.swipeLayout.close();
					}
				});

		hander.want_to_pay.setOnClickListener(new View.OnClickListener() {
			// One Intent per listener, reused on every click of this button.
			Intent intent = new Intent();

			@Override
			public void onClick(View arg0) {
				// The payment screen opens only while the button shows exactly this text, the
				// label the row's layout gives it.
				if (hander1.want_to_pay.getText().equals("立即支付")) {
					intent.setClass(context, OrderSubmitActivity.class);
					// OrderSubmitActivity reads these extras by key; orderType "match" marks the
					// order as a match sign-up.
					intent.putExtra("orderName",
							matchList.get(position).getOrderName());
					intent.putExtra("orderParentName",
							matchList.get(position).getVenuesName());
					intent.putExtra("money", matchList.get(position)
							.getAmount().toString());
					intent.putExtra("orderId", matchList.get(position).getId());
					intent.putExtra("createTime", matchList.get(position)
							.getCreatetime());
					intent.putExtra("orderNum", matchList.get(position)
							.getOrderNum());
					intent.putExtra("orderType", "match");
					context.startActivity(intent);
				}
			}
		});

		convertView.setOnClickListener(new View.OnClickListener() {
			// Unlike the cancel listener, this captures the order when the row is bound, not when
			// it is clicked.
			COrderVO cOrderVO = matchList.get(position);

			@Override
			public void onClick(View arg0) {
				Toast.makeText(context, "报名详单", 100).show();
				Intent intent = new Intent(context,
						SignUpDetailsActivity.class);
				intent.putExtra("orderId", cOrderVO.getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	@Override
	public int getSwipeLayoutResourceId(int arg0) {
		// Every row uses the same swipe layout id, matching the one looked up in getView.
		return R.id.order_competition_swipe;
	}

	/**
	 * Caches one row's child views in the row's tag so findViewById runs only on inflation.
	 */
	class ViewHander {
		public SwipeLayout swipeLayout;
		public TextView order_competition_number;// 数量
		public ImageView order_competition_item_image;// 商品图片
		public TextView order_competition_pay_money;// 支付钱数
		public TextView order_competition_money_all;// 总计钱数
		public TextView order_pay_state;// 支付状态
		public TextView want_to_pay;// 立即支付
		public ImageView order_failture_image;// 已失效
	}

}
