/*
 * Loads the list of sport types for the venue main screen, the same screen VenueMainController
 * serves. getDate posts the parameters with the sport type list request class and a new
 * SportTypeListener. On start the listener shows a progress dialog, and on success it removes the
 * dialog and passes the list to the activity's showResult.
 */
package com.dordatec.client.find.venue.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.venue.VenueMainActivity;
import com.dordatec.client.manager.SDS_COMMON_GET_SPORTTYPE_LIST;

import calrebex.vo.base.common.CDdinfoListResult;
import calrebex.vo.base.common.CDdinfoParam;

public  class VenueSportTypeController  {

    private VenueMainActivity activity = null;
    public  VenueSportTypeController(VenueMainActivity activity){
        this.activity =activity;
    }

    public void getDate(CDdinfoParam paramObj){
        ActionController.postDate(activity, SDS_COMMON_GET_SPORTTYPE_LIST.class,paramObj,new SportTypeListener(activity));
    }

    private class SportTypeListener  extends BaseResultListener{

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
            // Requires a CDdinfoListResult; a result of a different type makes the cast throw
            // before the activity sees it.
            CDdinfoListResult resultObj = (CDdinfoListResult) obj;

            activity.showResult(resultObj);
            super.onSuccess(obj);
        }
    }
}
