/*
 * Loads the team list for TeamMainActivity and chooses a progress-dialog style by whether this is
 * the first load. getDate stores the flag in a field and posts SDS_TEAM_GET_TEAM_LIST. The inner
 * listener reads that field when onStart runs. On success it clears both the list progress
 * indicator and the dialog before showing the result.
 */
package com.dordatec.client.find.team.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.team.TeamMainActivity;
import com.dordatec.client.manager.SDS_TEAM_GET_TEAM_LIST;

import calrebex.vo.base.find.team.CCTeamListResult;
import calrebex.vo.base.find.team.CTeamListParam;

/**
 * 球队 - 列表
 *
 *
 */
public class TeamListController {
    private TeamMainActivity activity;
    /**
     * Set on every getDate call and read by the listener. It is null until the first call, and a
     * null value throws NullPointerException when it is unboxed in onStart.
     */
    private Boolean isfirst;

    public TeamListController(TeamMainActivity teamMainActivity) {
        activity = teamMainActivity;
    }

    public void getDate(CTeamListParam cTeamParam, Boolean first) {
        isfirst = first;
        ActionController.postDate(activity, SDS_TEAM_GET_TEAM_LIST.class, cTeamParam, new MyTeemListener(activity));

    }

    /**
     * 球队结果
     *
     * @Title: MyTeemListener
     */
    private class MyTeemListener extends BaseResultListener {

        public MyTeemListener(CalreBexBaseActivity baseFragment) {
            super(baseFragment);
        }

        @Override
        public void onStart() {
            // For example, getDate(param, true) leads to showProgressDialog(false), and
            // getDate(param, false) leads to showProgressDialog(true).
            if (isfirst) {
                activity.showProgressDialog(false);
            } else {
                activity.showProgressDialog(true);
            }

            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            // Both indicators are cleared because either kind of load may have shown one, and the
            // result is shown only after both are gone.
            activity.removelistPregress();
            activity.removeProgressDialog();
            CCTeamListResult cTeamListResult = (CCTeamListResult) result;
            activity.showResult(cTeamListResult);
            super.onSuccess(result);
        }
    }

}
