/*
 * Posts a team-creation request (SDS_PERSONAL_ADD_TEAM) built from a CTeamDBParam and forwards the
 * returned CBaseResult to CreateArmyActivity.showResult. Unlike several sibling controllers, its
 * listener opens no progress dialog while the request runs.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_PERSONAL_ADD_TEAM;
import com.dordatec.client.personcenter.CreateArmyActivity;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.personal.CTeamDBParam;

public class CreateTeamController {

	private CreateArmyActivity activity;

	public CreateTeamController(CreateArmyActivity act) {
		this.activity = act;
	}

	public void getDate(CTeamDBParam param) {
		ActionController.postDate(activity, SDS_PERSONAL_ADD_TEAM.class, param,
				new CreateTeemListener(this.activity));
	}

	private class CreateTeemListener extends BaseResultListener {

		public CreateTeemListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// The result reaches the activity before super.onSuccess, so the activity sees it
			// ahead of the base listener's own success handling.
			CBaseResult cBaseResul = (CBaseResult)result;
			activity.showResult(cBaseResul);
			super.onSuccess(result);
		}
	}

	

}
