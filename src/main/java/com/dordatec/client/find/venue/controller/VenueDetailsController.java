/*
 * Loads a venue's details and records an entry for the venue details screen. Both public methods
 * pass their parameter to ActionController.postDate with a request class and a listener of their
 * own: getDate uses the venue detail request and SportTypeListener, and addRecord uses the
 * add-record request and addRecordListener. Each listener shows a progress dialog when its request
 * starts, and on success it removes the dialog before updating the activity.
 */
package com.dordatec.client.find.venue.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.venue.VenueDetailsActivity;
import com.dordatec.client.manager.SDS_ADD_RECORD;
import com.dordatec.client.manager.SDS_VENUES_GET_VENUES_DETAIL;

import calrebex.vo.base.common.CAddRecordParam;
import calrebex.vo.base.venues.CVenuesParam;
import calrebex.vo.base.venues.CVenuesResult;

public class VenueDetailsController {

    private VenueDetailsActivity activity;
    public VenueDetailsController(VenueDetailsActivity activity) {
        this.activity = activity;
    }

    public void getDate (CVenuesParam paramObj ){
     ActionController.postDate(activity, SDS_VENUES_GET_VENUES_DETAIL.class,paramObj,  new SportTypeListener(activity));
    }

    public void addRecord(CAddRecordParam paramObj){
        ActionController.postDate(activity, SDS_ADD_RECORD.class, paramObj, new addRecordListener(activity));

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
            // The detail request must deliver a CVenuesResult, or the cast throws before
            // showResult runs.
            CVenuesResult resultObj = (CVenuesResult) obj;

            activity.showResult(resultObj);
            super.onSuccess(obj);
        }
    }

    private class addRecordListener  extends BaseResultListener  {

        public addRecordListener(CalreBexBaseActivity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            activity.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object obj) {
            // The add-record result object is never read; only the fact of success reaches the
            // activity, through showAddRecordResult.
            activity.removeProgressDialog();

            activity.showAddRecordResult();
            super.onSuccess(obj);
        }
    }
}
