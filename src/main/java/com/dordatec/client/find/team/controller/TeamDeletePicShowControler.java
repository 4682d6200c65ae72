/*
 * Deletes a team photo post from the team details screen and confirms it with a toast. getDate
 * posts a CPlayReplyParam to SDS_DELETE_PLAY_SHOW. The inner AddFriendListener shows the progress
 * dialog on start and removes it before the toast appears.
 */
package com.dordatec.client.find.team.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.team.TeamDetailsActivity;
import com.dordatec.client.manager.SDS_DELETE_PLAY_SHOW;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.play.CPlayReplyParam;

/**
 * 删除球队晒图
 *
 *
 */
public class TeamDeletePicShowControler {
    private TeamDetailsActivity activity;

    public TeamDeletePicShowControler(TeamDetailsActivity context) {
        activity = context;
    }

    public void getDate(CPlayReplyParam param) {

        ActionController.postDate(activity, SDS_DELETE_PLAY_SHOW.class, param, new AddFriendListener(activity));

    }

    private class AddFriendListener extends BaseResultListener {

        public AddFriendListener(CalreBexBaseActivity baseFragment) {
            super(baseFragment);
        }

        @Override
        public void onStart() {
            activity.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            activity.removeProgressDialog();
            // No field of the result is read, so reaching onSuccess is what triggers the message.
            activity.showToast("删除晒图成功！");
            // If the result is not a CBaseResult, this cast throws ClassCastException after the
            // toast has already been shown.
            super.onSuccess((CBaseResult) result);
        }
    }
}
