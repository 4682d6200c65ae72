/*
 * Fetches the school list for a city-college picker and gives the typed result back to the
 * selection screen that asked for it. getDate posts the parameters through ActionController with
 * the SDS_GET_SCHOOLS request class. A MyTeemListener bound to the same activity shows the
 * progress dialog when the request starts and removes it on success.
 */
package com.dordatec.client.find.team.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.team.TeamcollegeSelectActivity;
import com.dordatec.client.manager.SDS_GET_SCHOOLS;

import calrebex.vo.base.find.team.CCityCollegeResult;
import calrebex.vo.base.find.team.CTeamParam;

public class CityCollegeController {
    /**
     * This screen both starts the request and receives the result, and the inner listener calls it
     * directly through this field.
     */
    private TeamcollegeSelectActivity activity;

    /**
     * 城市大学初始化
     *
     * @param teamcollegeSelectActivity
     */
    public CityCollegeController(TeamcollegeSelectActivity teamcollegeSelectActivity) {
        activity = teamcollegeSelectActivity;
    }

    /**
     * 城市大学获取数据
     *
     * @param cTeamParam
     */
    public void getDate(CTeamParam cTeamParam) {

        ActionController.postDate(activity, SDS_GET_SCHOOLS.class, cTeamParam, new MyTeemListener(activity));

    }

    /**
     * 城市大学结果
     *
     * @Title: MyTeemListener
     */
    private class MyTeemListener extends BaseResultListener {

        public MyTeemListener(CalreBexBaseActivity baseFragment) {
            super(baseFragment);
        }

        @Override
        public void onStart() {
            activity.showProgressDialog(true);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            activity.removeProgressDialog();
            CCityCollegeResult cCityCollegeResult = (CCityCollegeResult) result;
            // The cast requires the SDS_GET_SCHOOLS result to be a CCityCollegeResult, otherwise a
            // ClassCastException is thrown after the dialog is removed and before the screen is
            // updated.
            activity.showResult(cCityCollegeResult);
            super.onSuccess(result);
        }
    }

}
