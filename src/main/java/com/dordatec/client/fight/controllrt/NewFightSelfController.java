/*
 * Loads a person's profile and their team list, and deletes a friend, for PersonSelfInfoActivity.
 * Each method posts its parameter through ActionController.postDate with its own listener. Every
 * listener shows a progress dialog on start and removes it on success, before updating the screen
 * and calling the base onSuccess. Deleting a friend also writes a static field of
 * MyFriendsActivity, so that screen sees state set here.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.PersonSelfInfoActivity;
import com.dordatec.client.manager.SDS_DELETE_FRIEND;
import com.dordatec.client.manager.SDS_PERSONAL_GET_DATA;
import com.dordatec.client.manager.SDS_TEAM_GET_MYTEAM_LIST;
import com.dordatec.client.personcenter.MyFriendsActivity;

import calrebex.vo.base.find.team.CMyTeamListParam;
import calrebex.vo.base.find.team.CMyTeamListResult;
import calrebex.vo.base.friend.CFriendDBParam;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPersonalResult;

public class NewFightSelfController {

	/**
	 * All three listeners call back into this screen, so the controller must be built with the
	 * screen that shows their results.
	 */
	private PersonSelfInfoActivity activity;
	public NewFightSelfController(PersonSelfInfoActivity newFightSelfInfo) {
		activity = newFightSelfInfo;
	}

	public void getData(CPersonalParam param) {
		ActionController.postDate(activity,
				SDS_PERSONAL_GET_DATA.class, param,
				new GetPersonaListener(activity));
	}
	public void getMyTeamDate(CMyTeamListParam param) {
		ActionController.postDate(activity,
				SDS_TEAM_GET_MYTEAM_LIST.class, param,
				new MyTeamListener(activity));
	}
	public void delFriend(CFriendDBParam param) {
		ActionController.postDate(activity,
				SDS_DELETE_FRIEND.class, param,
				new delFriendListener(activity));
	}

	private class GetPersonaListener extends BaseResultListener {

		public GetPersonaListener(CalreBexBaseActivity baseFragment) {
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
			CPersonalResult cPersonalResult =(CPersonalResult)result;
			// Prints the result's toString to standard output before the screen receives it; a
			// null result would fail here with NullPointerException.
			System.out.println("......................"+cPersonalResult.toString());
			activity.showResult(cPersonalResult);
			super.onSuccess(result);
		}
	}
	private class MyTeamListener extends BaseResultListener {

		public MyTeamListener(CalreBexBaseActivity baseFragment) {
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
			// The cast is inline, so a result of any other type throws ClassCastException before
			// showTeamResult runs.
			activity.showTeamResult((CMyTeamListResult)result);
			super.onSuccess(result);
		}
	}
	private class delFriendListener extends BaseResultListener {

		public delFriendListener(CalreBexBaseActivity baseFragment) {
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
			activity.showDeleteFriend();
			// Sets MyFriendsActivity.friendType to 1 after showDeleteFriend; this is a static
			// value shared with that screen.
			MyFriendsActivity.friendType=1;
			super.onSuccess(result);
		}
	}
}
