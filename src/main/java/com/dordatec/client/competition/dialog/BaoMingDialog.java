/*
 * Shows a dialog on the match details screen in one of two modes: signing up for a match, or
 * managing an existing sign-up. The constructor chosen sets isBaoMing, and onCreate uses it to
 * show one of two option layouts. Each option either opens another activity with the match passed
 * as the "macth" extra, or, for cancelling, asks for confirmation and then calls
 * MatchDetailsController.cancelBaoming with the sign-up's id. Any click on an option closes this
 * dialog.
 */
package com.dordatec.client.competition.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.competition.DownloadSignUpTableActivity;
import com.dordatec.client.competition.GroupSignUpActivity;
import com.dordatec.client.competition.NewCompetitionDetailsActivity;
import com.dordatec.client.competition.apply.OneApplActivity;
import com.dordatec.client.competition.controller.MatchDetailsController;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.match.CMatchSignupInfoDBParam;
import calrebex.vo.base.match.CMatchSignupInfoVO;
import calrebex.vo.base.match.CMatchVO;

public class BaoMingDialog extends Dialog implements View.OnClickListener {
	private TextView one_competition_baoming, team_competition_baoming,
			upload_competition_baoming, update_competition_baoming,
			cencle_competition_baoming;
	private LinearLayout competition_baoming_layout, competition_guanli_layout;
	private List<String> show = new ArrayList<String>();
	private NewCompetitionDetailsActivity context;

	/**
	 * Sign-up mode; MatchSignvo is not set here, while the update and cancel branches of onClick
	 * read it.
	 */
	public BaoMingDialog(NewCompetitionDetailsActivity context,
			List<String> show, CMatchVO matchVo) {
		super(context, R.style.MyDialogStyle);
		isBaoMing = true;
		this.show = show;
		this.context = context;
		cMatchVO = matchVo;
	}

	/**
	 * Management mode: keeps the existing sign-up, whose type and id drive the update and cancel
	 * options; show stays the empty list.
	 */
	public BaoMingDialog(NewCompetitionDetailsActivity context,
			CMatchSignupInfoVO vo, CMatchVO matchVo) {
		super(context, R.style.MyDialogStyle);
		isBaoMing = false;
		this.context = context;
		MatchSignvo = vo;
		cMatchVO = matchVo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.dialog_competition_baoming_and_guanli);
		ininView();
	}

	/**
	 * Although declared after the constructors, this initializer runs before their bodies, so the
	 * value each constructor assigns is the one kept.
	 */
	boolean isBaoMing = false;
	private CMatchSignupInfoVO MatchSignvo;
	private CMatchVO cMatchVO;

	private void ininView() {
		one_competition_baoming = (TextView) findViewById(R.id.one_competition_baoming);
		team_competition_baoming = (TextView) findViewById(R.id.team_competition_baoming);
		upload_competition_baoming = (TextView) findViewById(R.id.upload_competition_baoming);
		update_competition_baoming = (TextView) findViewById(R.id.update_competition_baoming);
		cencle_competition_baoming = (TextView) findViewById(R.id.cencle_competition_baoming);
		competition_baoming_layout = (LinearLayout) findViewById(R.id.competition_baoming_layout);
		competition_guanli_layout = (LinearLayout) findViewById(R.id.competition_guanli_layout);
		// 报名模式显示报名选项，否则显示管理选项
		if (isBaoMing) {
			competition_baoming_layout.setVisibility(View.VISIBLE);
			competition_guanli_layout.setVisibility(View.GONE);
		} else {
			competition_baoming_layout.setVisibility(View.GONE);
			competition_guanli_layout.setVisibility(View.VISIBLE);
		}
		// Listeners go on all five options, including those in the hidden layout.
		one_competition_baoming.setOnClickListener(this);
		team_competition_baoming.setOnClickListener(this);
		upload_competition_baoming.setOnClickListener(this);
		update_competition_baoming.setOnClickListener(this);
		cencle_competition_baoming.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		Intent in = new Intent();
		// Every option's Intent carries the match under the key "macth"; only the update branch
		// adds the sign-up as well.
		in.putExtra("macth", cMatchVO);
		switch (arg0.getId()) {
		case R.id.one_competition_baoming:
			in.setClass(context, OneApplActivity.class);
			context.startActivity(in);
			break;
		case R.id.team_competition_baoming:
			in.setClass(context, GroupSignUpActivity.class);
			context.startActivity(in);
			break;
		case R.id.upload_competition_baoming:
			in.setClass(context, DownloadSignUpTableActivity.class);
			context.startActivity(in);
			break;
		case R.id.update_competition_baoming:
			// The sign-up type selects the screen to edit it in: BMFS_0002 opens the group form,
			// BMFS_0001 the single-entry form, and any other value starts nothing, though the
			// dialog still closes.
			if (MatchSignvo.getSignupType().equals("BMFS_0002")) {
				in.setClass(context, GroupSignUpActivity.class);
				in.putExtra("MatchSignvo", MatchSignvo);
				context.startActivity(in);
			} else {
				if (MatchSignvo.getSignupType().equals("BMFS_0001")) {
					in.setClass(context, OneApplActivity.class);
					in.putExtra("MatchSignvo", MatchSignvo);
					context.startActivity(in);
				}
			}
			break;
		case R.id.cencle_competition_baoming:
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("确认要取消报名吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						// Runs only on confirm: the sign-up's id is the only field set on the
						// param sent to cancelBaoming.
						public void onClick(
								DialogInterface arg0,
								int arg1) {
							MatchDetailsController controller = new MatchDetailsController(
									context);
							CMatchSignupInfoDBParam param = new CMatchSignupInfoDBParam();
							param.setId(MatchSignvo.getId());
							controller.cancelBaoming(param);
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// Inside this anonymous listener dismiss() resolves to BaoMingDialog,
							// not the alert, which closes itself when a button is pressed.
							dismiss();
						}
					});
			builder.create().show();

			break;
		}
		// Runs after every branch, including cancel, so this dialog is already closed while the
		// confirmation alert, a separate window on the activity, stays up.
		dismiss();
	}

}
