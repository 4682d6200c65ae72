/*
 * Loads the list of venues for the venue main screen. getDate posts the given venue parameters
 * with the venue list request class and a new SportTypeListener. That listener shows a progress
 * dialog on start, and on success removes it and passes the list result to the activity's
 * showResult before the base listener's onSuccess runs.
 */
package com.dordatec.client.find.venue.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.venue.VenueMainActivity;
import com.dordatec.client.manager.SDS_VENUES_GET_VENUES_LIST;

import calrebex.vo.base.venues.CVenuesListResult;
import calrebex.vo.base.venues.CVenuesParam;

public class VenueMainController {

    private VenueMainActivity activity;
    public VenueMainController(VenueMainActivity activity) {
        this.activity = activity;
    }

    public void getDate(CVenuesParam paramObj ){
        ActionController.postDate(activity, SDS_VENUES_GET_VENUES_LIST.class,paramObj,  new SportTypeListener(activity));
    }



    private class SportTypeListener  extends BaseResultListener  {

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
            // A result of any type other than CVenuesListResult makes this cast throw.
            CVenuesListResult resultObj = (CVenuesListResult) obj;

            activity.showResult(resultObj);
            super.onSuccess(obj);
        }
    }
}
