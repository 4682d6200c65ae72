/*
 * Loads venue prices for the space reservation screen. getDate posts the space parameters with the
 * venue prices request class and a new SportTypeListener. That listener shows a progress dialog on
 * start, and on success removes it and gives the space result to the activity's showResult.
 */
package com.dordatec.client.find.venue.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.venue.SpaceReserveActivity;
import com.dordatec.client.manager.SDS_GET_VENUES_PRICES;

import calrebex.vo.base.venues.CVenueSpaceParam;
import calrebex.vo.base.venues.CVenueSpaceResult;

public class VenueSpaceController {

    private SpaceReserveActivity activity;
    public VenueSpaceController(SpaceReserveActivity activity) {
        this.activity = activity;
    }

    public void getDate (CVenueSpaceParam paramObj ){
     ActionController.postDate(activity, SDS_GET_VENUES_PRICES.class,paramObj,  new SportTypeListener(activity));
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

              // The prices request must deliver a CVenueSpaceResult; any other type makes the cast
              // throw, so neither the activity nor the base listener is updated.
              CVenueSpaceResult resultObj = (CVenueSpaceResult) obj;
            activity.showResult(resultObj);
            super.onSuccess(obj);
        }
    }
}
