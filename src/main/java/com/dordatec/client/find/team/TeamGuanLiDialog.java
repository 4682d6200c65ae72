/*
 * Offers two actions for one team: editing, which opens CreateTeamActivity in update mode with the
 * team's CTeamListVO, and dissolving, which sends a delete request through TeamDetailController.
 * The dialog dismisses itself after either action. Its views are only looked up in onCreate, after
 * setContentView, so clicks are wired only once the dialog has been shown.
 */
package com.dordatec.client.find.team;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.find.team.controller.TeamDetailController;

import calrebex.vo.base.find.team.CTeamListVO;
import calrebex.vo.base.find.team.CTeamParam;

public class TeamGuanLiDialog extends Dialog implements View.OnClickListener {
	private TeamDetailsActivity activity;
	private TextView team_update_team, team_dissolve;
	private CTeamParam param;
	private CTeamListVO cTeamListVO;

	public TeamGuanLiDialog(TeamDetailsActivity context, CTeamListVO cTeamListVO) {
		super(context, R.style.MyDialogStyle);
		activity = context;
		this.cTeamListVO = cTeamListVO;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A tap outside the dialog closes it without taking either action.
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.team_dialog_guanli);
		initView();
	}

	private void initView() {
		team_update_team = (TextView) findViewById(R.id.team_update_team);
		team_dissolve = (TextView) findViewById(R.id.team_dissolve);

		team_dissolve.setOnClickListener(this);
		team_update_team.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent();
		switch (v.getId()) {
		case R.id.team_update_team:
			in.setClass(activity, CreateTeamActivity.class);
			// Two extras are set: a flag that switches the create screen into editing, and the
			// team itself passed as a Serializable or Parcelable extra.
			in.putExtra("isUpdate", true);
			in.putExtra("cTeamListVO", cTeamListVO);
			activity.startActivity(in);
			dismiss();
			break;
		case R.id.team_dissolve:
			Toast.makeText(activity, "解散战队", 100).show();
			TeamDetailController controller = new TeamDetailController(activity);
			// A new request is built on each tap and carries only the team id.
			param = new CTeamParam();
			param.setId(cTeamListVO.getId());
			// The controller gets the owning activity, so the delete result is handled there after
			// this dialog has gone.
			controller.getDeleteTeam(param);
			dismiss();
			break;
		}
	}
}
