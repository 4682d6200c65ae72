/*
 * Binds a list of orders to swipeable rows in the order management screen. Each order's status
 * code becomes a state label, a colour, an action button and a flag for whether the row can be
 * swiped. The owning activity hands over the list through setResult, which triggers a redraw;
 * getView then reads that same list by position, both to show a row and when any of its clicks
 * fire. Each row has three click targets: the action button (payment, refund, review or refund
 * progress), the swipe menu (deletes the order through a controller) and the row itself (opens
 * details). Two helpers measure seconds since an order was created and seconds until a booking
 * starts.
 */
package com.dordatec.client.personcenter.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.FullRoundEdgeImageView;
import com.dordatec.client.fight.FlightWritePingLunActivity;
import com.dordatec.client.find.swipdelete.SwipeLayout;
import com.dordatec.client.find.swipdelete.adapters.BaseSwipeAdapter;
import com.dordatec.client.find.venue.OrderSubmitActivity;
import com.dordatec.client.personcenter.ApplyReturnMoneyActivity;
import com.dordatec.client.personcenter.OrderDetailsActivity;
import com.dordatec.client.personcenter.OrderManagerActivity;
import com.dordatec.client.personcenter.ReturnMoneyprocessActivity;
import com.dordatec.client.personcenter.controller.OrderManagerController;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.CBaseStringIDParam;
import calrebex.vo.base.order.COrderVO;

/**
 * 订单管理列表
 */
public class OrderListAdapter extends BaseSwipeAdapter {

	/**
	 * Owning activity. Besides serving as the context, it supplies the image loader and its
	 * options, toasts, and the delete and review callbacks used by the row listeners.
	 */
	private OrderManagerActivity context;

	private LayoutInflater inflater;

	/**
	 * Orders shown, indexed by list position; null until setResult is called, and counted as zero
	 * rows while null.
	 */
	private List<COrderVO> result;

	private int type;

	public OrderListAdapter(OrderManagerActivity context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);


	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never asked for a position before data
		// arrives.
		return result == null ? 0 : result.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Rows are reused, so each status branch below sets the label, button visibility, failure
	 * image and swipe flag again rather than relying on what the row last showed.
	 */
	@SuppressLint("SimpleDateFormat") @SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View coventView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (coventView == null) {
			viewHolder = new ViewHolder();
			coventView = inflater.inflate(
					R.layout.order_listview_item, null);
			viewHolder.swipeLayout=(SwipeLayout)coventView.findViewById(R.id
                    .order_venue_swipe);
			viewHolder.order_item_image = (FullRoundEdgeImageView) coventView.findViewById(R.id.order_item_image);
			viewHolder.order_sport_name = (TextView) coventView.findViewById(R.id.order_sport_name);
			viewHolder.order_pay_state = (TextView) coventView.findViewById(R.id.order_pay_state);
			viewHolder.order_number = (TextView) coventView.findViewById(R.id.order_number);
			viewHolder.order_pay_money = (TextView) coventView.findViewById(R.id.order_pay_money);
			viewHolder.want_to_pay = (TextView) coventView.findViewById(R.id.order_pay);
			viewHolder.order_failture_image = (ImageView) coventView.findViewById(R.id.order_failture_image);

			// The holder is kept as the row's tag so a reused row skips the findViewById lookups.
			coventView.setTag(viewHolder);
			// New rows are registered with the base adapter's item manager for this position; the
			// else branch re-registers a reused row under its new position.
			mItemManger.initialize(coventView, position);

		} else {
			viewHolder = (ViewHolder) coventView.getTag();
			mItemManger.updateConvertView(coventView, position);
		}

		if (result != null) {
			// The image address is the app's file base address joined with the order's relative
			// url.
			context.imageLoader.displayImage(AppData.URL_FILE_ADDRESS +
					result.get(position).getUrl(),viewHolder.order_item_image, context.getCompetitionOptions());

			viewHolder.order_sport_name.setText(result.get(position).getOrderName());
			viewHolder.order_pay_state.setText("("
					+ result.get(position).getStatusMeaning() + ")");// 状态
			viewHolder.order_number.setText("数量："
					+ result.get(position).getQuantity());// 数量
			viewHolder.order_pay_money.setText("总价："
					+ result.get(position).getAmount());// 总价
			if (result.get(position).getStatus().equals("DDZT_0001")) {
				// 未付款，超过 30 分钟视为失效
				if (getTimeInterval(result.get(position).getCreatetime()) > 1800) {
					viewHolder.order_pay_state.setText("已失效");
					viewHolder.want_to_pay.setVisibility(View.GONE);
					viewHolder.order_failture_image.setVisibility(View.VISIBLE);
					viewHolder.swipeLayout.setSwipeEnabled(true);
					viewHolder.order_pay_state.setTextColor(context.getResources().getColor(R.color.cf54437));
				} else {
					// The button text "立即支付" set here is what the click handler tests to open the
					// payment screen.
					viewHolder.order_pay_state.setText("未付款");
					viewHolder.order_pay_state.setTextColor(context.getResources().getColor(R.color.c48a1dc));
					viewHolder.want_to_pay.setVisibility(View.VISIBLE);
					viewHolder.order_failture_image.setVisibility(View.GONE);
					viewHolder.want_to_pay.setText("立即支付");
					viewHolder.swipeLayout.setSwipeEnabled(true);
				}
			} else if (result.get(position).getStatus().equals("DDZT_0002")) {
				// 已付款
				viewHolder.order_pay_state.setText("未消费");
				viewHolder.order_failture_image.setVisibility(View.GONE);
				viewHolder.order_pay_state.setTextColor(context.getResources().getColor(R.color.c48a1dc));
				viewHolder.want_to_pay.setVisibility(View.GONE);
				// Only DDLX_0004 orders can show the refund button; DDLX_0001 and any other type
				// keep it hidden.
				if (result.get(position).getOrderType().equals("DDLX_0001")) {
					viewHolder.want_to_pay.setVisibility(View.GONE);
				} else if (result.get(position).getOrderType().equals("DDLX_0004")) {
					// 距开始时间的小时数超过提前期才可申请退款
					long cha = getTimeIntervalTwo(result.get(position).getBookStartDate());
					long h=cha/60/60;
					if ((cha / 60 / 60) > result.get(position).getLeadTime()) {
                        viewHolder.want_to_pay.setVisibility(View.VISIBLE);
                        viewHolder.want_to_pay.setText("申请退款");
                    } else {
                        viewHolder.want_to_pay.setVisibility(View.GONE);
                    }

				}
				// Paid orders cannot be swiped, so the delete menu is out of reach for them;
				// DDZT_0004 below does the same.
				viewHolder.swipeLayout.setSwipeEnabled(false);
			} else if (result.get(position).getStatus().equals("DDZT_0003")) {
				viewHolder.order_pay_state.setText("已失效");
				viewHolder.want_to_pay.setVisibility(View.GONE);
				viewHolder.order_failture_image.setVisibility(View.VISIBLE);
				viewHolder.swipeLayout.setSwipeEnabled(true);
				viewHolder.order_pay_state.setTextColor(context.getResources().getColor(R.color.cf54437));
			} else if (result.get(position).getStatus().equals("DDZT_0004")) {
				viewHolder.order_pay_state.setText("退款中");
				viewHolder.want_to_pay.setVisibility(View.VISIBLE);
				// The text "退款流程" is matched by the click handler to open the refund progress
				// screen.
				viewHolder.want_to_pay.setText("退款流程");
				viewHolder.order_failture_image.setVisibility(View.GONE);
				viewHolder.swipeLayout.setSwipeEnabled(false);
				viewHolder.order_pay_state.setTextColor(context.getResources().getColor(R.color.cf54437));

			} else if (result.get(position).getStatus().equals("DDZT_0005")) {
				viewHolder.order_pay_state.setText("未评价");
				viewHolder.want_to_pay.setVisibility(View.VISIBLE);
				viewHolder.order_failture_image.setVisibility(View.GONE);
				viewHolder.want_to_pay.setText("立即评价");
				viewHolder.swipeLayout.setSwipeEnabled(true);
				viewHolder.order_pay_state.setTextColor(context.getResources().getColor(R.color.cf54437));
			} else if (result.get(position).getStatus().equals("DDZT_0006")) {
				viewHolder.order_pay_state.setText("已评价");
				viewHolder.want_to_pay.setVisibility(View.GONE);
				viewHolder.order_failture_image.setVisibility(View.GONE);
				viewHolder.swipeLayout.setSwipeEnabled(true);
				viewHolder.order_pay_state.setTextColor(context.getResources().getColor(R.color.cf54437));
			} else if (result.get(position).getStatus().equals("DDZT_0007")) {
				viewHolder.order_pay_state.setText("已退款");
				viewHolder.want_to_pay.setVisibility(View.GONE);
				viewHolder.order_failture_image.setVisibility(View.GONE);
				viewHolder.swipeLayout.setSwipeEnabled(true);
				viewHolder.order_pay_state.setTextColor(context.getResources().getColor(R.color.cf54437));
			}
			viewHolder.want_to_pay.setTag(position);
			final ViewHolder holder=viewHolder;
			// A fresh listener is attached on each bind so it refers to the position and holder
			// this row now shows. The first and last branches match on the button text, the middle
			// two on the order status. A hidden button gets no clicks, so the DDZT_0002 branch
			// runs only where the refund button was shown.
			viewHolder.want_to_pay.setOnClickListener(new View.OnClickListener() {
                // One Intent per listener, reused on every click; setClass picks the target screen
                // each time.
                Intent intent = new Intent();

                @SuppressLint("SimpleDateFormat")
                @Override
                public void onClick(View v) {
                    if (holder.want_to_pay.getText().equals("立即支付")) {
                        context.showToast("场馆 立即支付");

                        // The payment screen gets the order name, venue name, amount as text, id,
                        // creation time, order number and the fixed type "venue".
                        intent.setClass(context, OrderSubmitActivity.class);
                        intent.putExtra("orderName",
                                result.get(position).getOrderName());// 订单标题
                        intent.putExtra("orderParentName", result.get(
                                position).getVenuesName());// 场馆名称
                        intent.putExtra("money", result.get(position)
                                .getAmount().toString());// 订单金额
                        intent.putExtra("orderId", result.get(position)
                                .getId());// 订单Id
                        intent.putExtra("createTime", result.get(position)
                                .getCreatetime());// 订单创建时间
                        intent.putExtra("orderNum", result.get(position)
                                .getOrderNum());// 订单编号
                        intent.putExtra("orderType", "venue");
						context.startActivity(intent);
                    } else if (result.get(position).getStatus().equals("DDZT_0002")) {
                        context.showToast("场馆 申请退款");

                        intent.setClass(context, ApplyReturnMoneyActivity.class);
                        intent.putExtra("cOrderVO",
                                (Serializable) result.get(position));
                        context.startActivity(intent);
                    } else if (result.get(position).getStatus().equals("DDZT_0005")) {
                        context.showToast("场馆订单评价");

                        intent.setClass(context,
                                FlightWritePingLunActivity.class);

                        intent.putExtra("cOrderVO", (Serializable) result.get(position));
                        // The review screen receives type 6 both through its static field and as
                        // an extra; the activity's venueEvaluate is called right after the screen
                        // is started.
                        FlightWritePingLunActivity.setType=6;
                        intent.putExtra("type",6);
                        context.startActivity(intent);
                        context.venueEvaluate(result.get(position));
                    } else if (holder.want_to_pay.getText().equals("退款流程")) {
                        intent.setClass(context, ReturnMoneyprocessActivity.class);
                        intent.putExtra("cOrderVO",
                                (Serializable) result.get(position));
                        context.startActivity(intent);
                    }
                }
            });

		}
		final ViewHolder holder=viewHolder;
		// The swipe menu deletes the order: it sends the order id as a string to the controller,
		// tells the activity which id was removed, then closes the swipe. This listener is set
		// even when result is null and reads result only at click time.
		coventView.findViewById(R.id.ll_menu).setOnClickListener(new View
                .OnClickListener() {
            private COrderVO cOrderVO;

            @Override
            public void onClick(View v) {
                cOrderVO = result.get(position);
                OrderManagerController controller = new OrderManagerController(context);
                CBaseStringIDParam cBaseStringIDParam = new CBaseStringIDParam();
                cBaseStringIDParam.setId(cOrderVO.getId().toString());
                controller.getDeleteVenueOrder(cBaseStringIDParam);
                context.setDelVenueOrder(cOrderVO.getId());
                holder.swipeLayout.close();
            }
        });

        // Tapping the row opens order details, with the whole order passed as a Serializable
        // extra.
        coventView.setOnClickListener(new View.OnClickListener() {
            Intent in=new Intent();
            @Override
            public void onClick(View v) {
                in.setClass(context, OrderDetailsActivity.class);

                in.putExtra("cOrderVO",(Serializable)result.get(position));

                context.startActivity(in);
            }
        });
		return coventView;

	}

	/**
	 * Stores the given list itself and asks the list view to redraw; passing null empties the
	 * list.
	 */
	public void setResult(List<COrderVO> result) {
		this.result = result;
		this.notifyDataSetChanged();
	}

	/**
	 * Holds one row's views, looked up once when the row is inflated.
	 */
	private class ViewHolder {

		private SwipeLayout swipeLayout;
		private FullRoundEdgeImageView order_item_image;// 场地图片
		private TextView order_sport_name;// 订单名称
		private TextView order_pay_state;// 支付状态
		private TextView order_number;// 总共数量
		private TextView order_pay_money;// 总价
		private TextView want_to_pay;// 去支付
		private ImageView order_failture_image;//失效图片
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Tells the base adapter which child of each row is the SwipeLayout; it is the same view
		// that getView stores in the holder.
		return R.id.order_venue_swipe;
	}

	@SuppressLint("SimpleDateFormat")
	public int getTimeInterval(long time) {
		int value = 0;
		try{
			Date nowTime = new Date();
			long timeDiff = nowTime.getTime() - time;
			value = (int) (timeDiff/1000);
		}catch (Exception e){
			e.printStackTrace();
		}
		return value;

	}

	@SuppressLint("SimpleDateFormat")
	public static  int getTimeIntervalTwo(String time) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date nowTime;
		Date beginTime = null;
		int value = 0;
		try {
			nowTime = new Date();
			beginTime = formatter.parse(time);
			long timeDiff = beginTime.getTime() - nowTime.getTime();
			value = (int) (timeDiff / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return value;
	}
}
