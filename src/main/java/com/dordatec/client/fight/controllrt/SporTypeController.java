/*
 * Fetches sport-type lists for three different screens, and the university list for team
 * selection, all through ActionController.postDate. Each constructor fills only one of the three
 * screen fields and leaves the others null, so a controller can serve only the methods that use
 * its own screen. getDate needs the FightMainActivity constructor, getTeamSport and
 * getColleageData need TeamSelectActivity, and getNearFriendsSportdate needs
 * FriendsSelectActivity. Every listener shows a progress dialog on start and, on success, removes
 * it and forwards the cast result to its screen.
 */
package com.dordatec.client.fight.controllrt;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.fight.FightMainActivity;
import com.dordatec.client.find.near.FriendsSelectActivity;
import com.dordatec.client.find.team.TeamSelectActivity;
import com.dordatec.client.manager.SDS_COMMON_GET_SPORTTYPE_LIST;
import com.dordatec.client.manager.SDS_TEAM_GET_UNIVERSITY_LIST;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.common.CDdinfoListResult;
import calrebex.vo.base.common.CDdinfoParam;
import calrebex.vo.base.find.team.CUniversitytResult;

public class SporTypeController {

	/**
	 * Set only by the FightMainActivity constructor.
	 */
	private FightMainActivity activity;
	/**
	 * Set only by the FriendsSelectActivity constructor.
	 */
	private FriendsSelectActivity freiendsActivity;
	/**
	 * Set only by the TeamSelectActivity constructor; read by two methods and two listeners.
	 */
	private TeamSelectActivity teamActivity;

	public SporTypeController(FightMainActivity fightMainActivity) {
		activity = fightMainActivity;
	}

	public SporTypeController(TeamSelectActivity teamSelectActivity) {
		this.teamActivity = teamSelectActivity;
	}

	public SporTypeController(FriendsSelectActivity friendsSelectActivity) {
		freiendsActivity = friendsSelectActivity;
	}

	/**
	 * getDate, getTeamSport and getNearFriendsSportdate all post to the same sport-type action.
	 * They differ in parameter type (CBaseParam here, CDdinfoParam in the other two) and in which
	 * screen receives the list.
	 */
	public void getDate(CBaseParam param) {
		ActionController.postDate(activity,
				SDS_COMMON_GET_SPORTTYPE_LIST.class, param,
				new SportTypeListener(activity));
	}

	public void getTeamSport(CDdinfoParam param) {
		ActionController.postDate(teamActivity,
				SDS_COMMON_GET_SPORTTYPE_LIST.class, param,
				new SportTeamTypeListener(teamActivity));
	}
	

	/**
	 * If this is called on a controller built for another screen, it posts with a null
	 * freiendsActivity, and the listener dereferences that null field in onStart.
	 */
	public void getNearFriendsSportdate(CDdinfoParam param) {
		ActionController.postDate(freiendsActivity,
				SDS_COMMON_GET_SPORTTYPE_LIST.class, param,
				new SportNearFriendsTypeListener(freiendsActivity));
	}

	public void getColleageData(CBaseParam param) {
		ActionController.postDate(teamActivity, SDS_TEAM_GET_UNIVERSITY_LIST.class, param,
				new TeamUniversityListener(teamActivity));
	}

	private class SportNearFriendsTypeListener extends BaseResultListener {

		public SportNearFriendsTypeListener(FriendsSelectActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			freiendsActivity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			freiendsActivity.removeProgressDialog();
			CDdinfoListResult cDdinfoListResult = (CDdinfoListResult) result;
			// The friends screen receives the list through a method that is also named
			// showTeamSportResult.
			freiendsActivity.showTeamSportResult(cDdinfoListResult);
			super.onSuccess(result);
		}
	}
	
	private class SportTeamTypeListener extends BaseResultListener {

		public SportTeamTypeListener(TeamSelectActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			teamActivity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			teamActivity.removeProgressDialog();
			CDdinfoListResult cDdinfoListResult = (CDdinfoListResult) result;
			teamActivity.showTeamSportResult(cDdinfoListResult);
			super.onSuccess(result);
		}
	}
	private class SportTypeListener extends BaseResultListener {

		public SportTypeListener(FightMainActivity baseFragment) {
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
			CDdinfoListResult cDdinfoListResult = (CDdinfoListResult) result;
			// Only the main screen uses showSportResult.
			activity.showSportResult(cDdinfoListResult);
			super.onSuccess(result);
		}
	}
	private class TeamUniversityListener extends BaseResultListener {

		public TeamUniversityListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			teamActivity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			teamActivity.removeProgressDialog();
			// The university endpoint must return a CUniversitytResult.
			CUniversitytResult universityResult = (CUniversitytResult) result;
			teamActivity.showColleageResult(universityResult);
			super.onSuccess(result);
		}
	}
}
