/*
 * Sends create-team and edit-team requests for CreateTeamActivity and sends each outcome to a
 * different method on that screen. getDate posts to SDS_PERSONAL_ADD_TEAM with CreateTeemListener,
 * and getUpdateDate posts to SDS_GET_TEAM_MODIFYTEAM with UpdateTeamListener. Both take the
 * personal-package CTeamParam, not the find.team CTeamParam that the other team controllers use.
 */
package com.dordatec.client.find.team.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.team.CreateTeamActivity;
import com.dordatec.client.manager.SDS_GET_TEAM_MODIFYTEAM;
import com.dordatec.client.manager.SDS_PERSONAL_ADD_TEAM;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.personal.CTeamParam;

/**
 * 创建球队/修改球队
 *
 */
public class NewCreateTeamController {
    private CreateTeamActivity activity;

    public NewCreateTeamController(CreateTeamActivity newTeamActivity) {
        activity = newTeamActivity;
    }

    public void getDate(CTeamParam cTeamParam) {

        ActionController.postDate(activity, SDS_PERSONAL_ADD_TEAM.class, cTeamParam, new CreateTeemListener(activity));

    }

    /**
     * 编辑球队
     */
    public void getUpdateDate(CTeamParam cTeamParam) {
        ActionController.postDate(activity, SDS_GET_TEAM_MODIFYTEAM.class, cTeamParam, new UpdateTeamListener(activity));

    }

    /**
     * 创建球队结果
     */
    private class CreateTeemListener extends BaseResultListener {

        public CreateTeemListener(CalreBexBaseActivity baseFragment) {
            super(baseFragment);
        }

        @Override
        public void onStart() {
            // The dialog shown here is removed again in onSuccess, so every create request pairs a
            // show with a later remove.
            activity.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            activity.removeProgressDialog();
            CBaseResult cBaseResul = (CBaseResult) result;
            // Create results go to showCreateTeamResult, which keeps them apart from edit results,
            // which go to showResult.
            activity.showCreateTeamResult(cBaseResul);
            super.onSuccess(result);
        }
    }

    /**
     * 编辑球队结果
     */
    private class UpdateTeamListener extends BaseResultListener {

        public UpdateTeamListener(CalreBexBaseActivity baseFragment) {
            super(baseFragment);
        }

        /**
         * The edit listener neither shows nor removes the progress dialog, unlike the create
         * listener; it only defers to the base listener.
         */
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            CBaseResult cBaseResul = (CBaseResult) result;
            activity.showResult(cBaseResul);
            super.onSuccess(result);
        }
    }
}
