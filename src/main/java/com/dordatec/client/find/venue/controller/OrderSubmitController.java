/*
 * Sends a payment request for an order and reports its result to the order submission screen.
 * toPay picks one of three request classes from the pay type and hands it, the parameters and a
 * new PayListener to ActionController.postDate. The listener shows a progress dialog when the
 * request starts, then removes it and passes the order result to the activity on success.
 */
package com.dordatec.client.find.venue.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.venue.OrderSubmitActivity;
import com.dordatec.client.manager.SDS_UNION_TO_PAY;
import com.dordatec.client.manager.SDS_UNION_TO_WEI_PAY;
import com.dordatec.client.manager.SDS_UNION_TO_ZHIFUBAO_PAY;

import calrebex.vo.base.order.COrderResult;
import calrebex.vo.base.personal.CPersonalOrderParam;

public class OrderSubmitController {


    /**
     * The screen that every listener created here reports to; it is set once in the constructor.
     */
    private OrderSubmitActivity activity = null;

    public OrderSubmitController(OrderSubmitActivity activity) {
        this.activity = activity;
    }


    // payType: 1 = Alipay, 2 = UnionPay, 3 = WeChat Pay
    public void toPay(CPersonalOrderParam paramObj, int payType) {


        // Any pay type other than 1, 2 or 3 sends no request and creates no listener.
        if (payType == 1) {
            ActionController.postDate(activity, SDS_UNION_TO_ZHIFUBAO_PAY.class, paramObj, new PayListener(activity));

        } else if (payType == 2) {

            ActionController.postDate(activity, SDS_UNION_TO_PAY.class, paramObj, new PayListener(activity));

        } else if (payType == 3) {
            ActionController.postDate(activity, SDS_UNION_TO_WEI_PAY.class, paramObj, new PayListener(activity));


        }

    }


    private class PayListener extends BaseResultListener {
        public PayListener(CalreBexBaseActivity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            activity.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object obj) {
            activity.removeProgressDialog();
            // The payment request must deliver a COrderResult; any other type makes the cast throw
            // before the activity is updated.
            COrderResult resultObj = (COrderResult) obj;

            activity.showPayResult(resultObj);
            super.onSuccess(obj);
        }
    }
}
