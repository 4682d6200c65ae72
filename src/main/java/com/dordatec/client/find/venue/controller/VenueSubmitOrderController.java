/*
 * Submits venue orders for the venue order screen in two forms: getDate posts the order parameters
 * with the venue package request class, and getDateplace posts them with the place order request
 * class. Each call gets its own listener, SportTypeListener or placeListener. Both listeners show
 * a progress dialog on start, and on success remove it and give the order submit result to the
 * same showResult on the activity. The screen therefore cannot tell from the callback which
 * request finished.
 */
package com.dordatec.client.find.venue.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.venue.VenueOrderActivity;
import com.dordatec.client.manager.SDS_ADD_PLACE_ORDER;
import com.dordatec.client.manager.SDS_ADD_VENUES_PACKAGE;

import calrebex.vo.base.order.COrderParam;
import calrebex.vo.base.order.COrderSubmitResult;

public class VenueSubmitOrderController {

    /**
     * The order screen that both listeners report to; it is set once in the constructor.
     */
    private VenueOrderActivity activity;

    public VenueSubmitOrderController(VenueOrderActivity activity) {
        this.activity = activity;
    }

    public void getDate(COrderParam paramObj) {
        ActionController.postDate(activity, SDS_ADD_VENUES_PACKAGE.class, paramObj, new SportTypeListener(activity));
    }

    public void getDateplace(COrderParam paramObj){
        ActionController.postDate(activity, SDS_ADD_PLACE_ORDER.class, paramObj, new placeListener(activity));

    }

    private class SportTypeListener extends BaseResultListener {

        public SportTypeListener(CalreBexBaseActivity activity) {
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

            COrderSubmitResult resultObj = (COrderSubmitResult) obj;
            activity.showResult(resultObj);
            super.onSuccess(obj);
        }
    }

    private class placeListener extends BaseResultListener{
        public placeListener(CalreBexBaseActivity activity) {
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
            // Like the package listener, this requires a COrderSubmitResult; any other type makes
            // the cast throw.
            COrderSubmitResult resultObj = (COrderSubmitResult) obj;
            activity.showResult(resultObj);
            super.onSuccess(obj);
        }
    }
}
