/*
 * Loads the details of a venue order for the order details screen. getOrderDetail posts the venue
 * parameters with the venue order detail request class and a new VenueOrderDetailListener. The
 * listener shows a progress dialog when the request starts, and on success removes it and hands
 * the detail result to the activity.
 */
package com.dordatec.client.find.venue.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_GET_VENUE_ORDER_DETAIL;
import com.dordatec.client.personcenter.OrderDetailsActivity;

import calrebex.vo.base.venues.CVenuesOrderDetailResult;
import calrebex.vo.base.venues.CVenuesParam;

public class VenueOrderDetailController {

    private OrderDetailsActivity activity;

    public VenueOrderDetailController(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    public void getOrderDetail(CVenuesParam paramObj) {
        ActionController.postDate(activity, SDS_GET_VENUE_ORDER_DETAIL.class, paramObj, new VenueOrderDetailListener(activity));
    }

    private class VenueOrderDetailListener extends BaseResultListener {
        public VenueOrderDetailListener(CalreBexBaseActivity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            activity.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object obj) {
            // The progress dialog goes away before the result is shown, and the base listener's
            // onSuccess runs only after the activity has the data.
            activity.removeProgressDialog();
            CVenuesOrderDetailResult resultObj = (CVenuesOrderDetailResult) obj;
            activity.showResult(resultObj);
            super.onSuccess(obj);
        }
    }
}
