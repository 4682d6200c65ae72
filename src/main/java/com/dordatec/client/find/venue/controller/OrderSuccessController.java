/*
 * Fetches the outcome of a submitted order for the order success screen. getData posts the given
 * ID parameter with the SDS_GET_ORDER_SUBMIT_SUCCESS request class and a new OrderSuccessListener.
 * The listener shows a progress dialog on start, and on success removes it and hands the order
 * code result to the activity's showCodeResult.
 */
package com.dordatec.client.find.venue.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.venue.OrderSuccessActivity;
import com.dordatec.client.manager.SDS_GET_ORDER_SUBMIT_SUCCESS;

import calrebex.vo.base.CBaseStringIDParam;
import calrebex.vo.base.order.COrderCodeResult;

public  class OrderSuccessController  {

    private OrderSuccessActivity activity = null;
    public OrderSuccessController(OrderSuccessActivity activity){
        this.activity =activity;
    }

    public void getData(CBaseStringIDParam paramObj){
        ActionController.postDate(activity, SDS_GET_ORDER_SUBMIT_SUCCESS.class,paramObj,new OrderSuccessListener(activity));
    }
    private class OrderSuccessListener   extends BaseResultListener{

        public OrderSuccessListener(CalreBexBaseActivity activity) {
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
              // The request must deliver a COrderCodeResult; any other type makes the cast throw,
              // so neither showCodeResult nor the base onSuccess runs.
              COrderCodeResult resultObj = (COrderCodeResult) obj;

           activity.showCodeResult(resultObj);
            super.onSuccess(obj);
        }
    }
}
