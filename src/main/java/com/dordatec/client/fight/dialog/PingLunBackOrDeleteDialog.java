/*
 * Action dialog for a single comment, offering reply or delete depending on whether the comment is
 * the user's own. The num value picks the host screen, and each branch casts the context to that
 * screen: 1 FlightDetailsActivity, 2 FlightPingLunActivity, 3 TimeDetailsActivity, 4
 * NewCompetitionDetailsActivity. Reply prepares the host's comment box to answer the comment's id
 * and toggles the soft keyboard. Delete sends a request through that screen's controller and then
 * has the host remove the comment from its list. Every action ends by dismissing the dialog.
 */
package com.dordatec.client.fight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.competition.NewCompetitionDetailsActivity;
import com.dordatec.client.competition.controller.MatchDetailsController;
import com.dordatec.client.fight.FlightDetailsActivity;
import com.dordatec.client.fight.FlightPingLunActivity;
import com.dordatec.client.fight.controllrt.FlightDetailsDeletePLController;
import com.dordatec.client.fight.controllrt.FlightPLFeedBackController;
import com.dordatec.client.find.time.TimeDetailsActivity;
import com.dordatec.client.find.time.controller.TimeDetailsController;

import calrebex.vo.base.find.time.CTimeDetailsParam;
import calrebex.vo.base.play.CPlayInteractParam;

//回复或删除信息   1是约战详情页  2是约战留言详情页
public class PingLunBackOrDeleteDialog extends Dialog implements
		View.OnClickListener {

	private CalreBexBaseActivity context;
	private TextView back;
	private TextView cancel;
	private TextView delete;
	private boolean isme;
	private int id;

	private EditText et;
	private RelativeLayout comm;

	private int num;
	
	/**
	 * Shared by the num 1 and num 2 delete paths, where it carries only the comment id.
	 */
	private CPlayInteractParam param=new CPlayInteractParam();
	
	private String userName;
	
	private int activityType;
	
	/**
	 * This shorter constructor leaves userName null and activityType 0, so a num 2 delete goes
	 * through deletePLData.
	 */
	public PingLunBackOrDeleteDialog(CalreBexBaseActivity context, int theme,
			boolean isme, int id, EditText et, RelativeLayout comment,int num) {
		super(context, theme);
		this.context = context;
		this.isme = isme;
		this.id = id;
		this.et = et;
		this.comm = comment;
		this.num = num;
	}
	
	public PingLunBackOrDeleteDialog(CalreBexBaseActivity context, int theme,
			boolean isme, int id, EditText et, RelativeLayout comment,int num,String userName,int activityType) {
		super(context, theme);
		this.context = context;
		this.isme = isme;
		this.id = id;
		this.et = et;
		this.comm = comment;
		this.userName = userName;
		this.num = num;
		this.activityType = activityType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_pinglun_back_or_delete);
		initView();
	}

	private void initView() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.pinglun_dialog_ll);
		LinearLayout.LayoutParams pams = (LinearLayout.LayoutParams) ll.getLayoutParams();
		// The panel is stretched to the host activity's diaplayWidth.
		pams.width = context.diaplayWidth;
		ll.setLayoutParams(pams);

		back = (TextView) findViewById(R.id.pinglun_dialog_back);
		delete = (TextView) findViewById(R.id.pinglun_dialog_delete);
		cancel = (TextView) findViewById(R.id.pinglun_dialog_cancel);
		// Own comments can only be deleted and other people's can only be replied to, so exactly
		// one of the two actions stays visible.
		if (isme) {
			back.setVisibility(View.GONE);
		} else {
			delete.setVisibility(View.GONE);
		}
		back.setOnClickListener(this);
		cancel.setOnClickListener(this);
		delete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pinglun_dialog_back:
			// Screens 1, 2 and 4 give the passed EditText focus, a hint naming the user being
			// answered, and the comment id as its tag, and then hand userName to the host. Screen
			// 3 ignores et: it uses the activity's own time_dis_pinglun_et and keeps the id in
			// commentId instead of a tag.
			if (num == 1) {
				et.setFocusable(true);
				et.setFocusableInTouchMode(true);
				et.requestFocus();
				et.findFocus();
				et.setHint("回复" + userName);
				et.setTag(id);
				((FlightDetailsActivity)context).userName=userName;
			} else if (num == 2) {
				et.setFocusable(true);
				et.setFocusableInTouchMode(true);
				et.requestFocus();
				et.findFocus();
				et.setHint("回复" + userName);
				et.setTag(id);
				((FlightPingLunActivity)context).userName=userName;
			}else if (num == 3) {
				((TimeDetailsActivity)context).time_dis_pinglun_et.setFocusable(true);
				((TimeDetailsActivity)context).time_dis_pinglun_et.setFocusableInTouchMode(true);
				((TimeDetailsActivity)context).time_dis_pinglun_et.requestFocus();
				((TimeDetailsActivity)context).time_dis_pinglun_et.findFocus();
				((TimeDetailsActivity)context).commentId = id;
				((TimeDetailsActivity)context).time_dis_pinglun_et.setHint("回复" + userName);
				((TimeDetailsActivity)context).userName=userName;
			}else if (num == 4) {
				// After the same EditText setup, screen 4 also shows the host's commit_et_layout
				// and hides competition_bottom.
				et.setFocusable(true);
				et.setFocusableInTouchMode(true);
				et.requestFocus();
				et.findFocus();
				et.setHint("回复" + userName);
				et.setTag(id);
				((NewCompetitionDetailsActivity) context).userName=userName;
				((NewCompetitionDetailsActivity) context).commit_et_layout.setVisibility(View.VISIBLE);
				((NewCompetitionDetailsActivity) context).competition_bottom.setVisibility(View.GONE);
			}
			
			// This runs for every num, after the chosen box has taken focus.
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);   
			// Toggles the keyboard, so it is hidden again if it is already showing.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);	 
			
			dismiss();
			break;
		case R.id.pinglun_dialog_cancel:
			dismiss();
			break;
		case R.id.pinglun_dialog_delete:
			if (num == 1) {
				// Each delete branch first calls its controller with the comment id and then calls
				// the host's showDeletePL with the same id.
				FlightDetailsDeletePLController controller = new FlightDetailsDeletePLController(
						(FlightDetailsActivity) context);
				param.setId(id);
				controller.getDate(param);
				((FlightDetailsActivity) context).showDeletePL(id);
			} else if (num == 2) {
				FlightPLFeedBackController controller = new FlightPLFeedBackController(
						(FlightPingLunActivity) context);
				param.setId(id);
				// activityType 0 deletes a fight comment and 1 a match comment. Any other value
				// sends no request, yet showDeletePL still runs.
				if (activityType==0) {
					controller.deletePLData(param);
				}else if (activityType==1) {
					controller.deleteMatchPLData(param);
				}
				
				((FlightPingLunActivity) context).showDeletePL(id);
			}else if (num == 3) { 
				// Screen 3 builds its own CTimeDetailsParam, which shadows the shared param field
				// inside this branch.
				CTimeDetailsParam param=new CTimeDetailsParam();
				TimeDetailsController controller =new TimeDetailsController((TimeDetailsActivity)context);
				param.setId(id);
				controller.DelPLDate(param);
				((TimeDetailsActivity) context).showDeletePL(id);
			}else if (num == 4) { 
				// Screen 4 builds a fresh CPlayInteractParam instead of using the shared field.
				CPlayInteractParam p=new CPlayInteractParam();
				MatchDetailsController controller =new MatchDetailsController((NewCompetitionDetailsActivity)context);
				p.setId(id);
				controller.DelPL(p);
				((NewCompetitionDetailsActivity) context).showDeletePL(id);
			}
			
			// A num outside 1 to 4 matches no branch, so the dialog just closes.
			dismiss();
			break;
		}
	}

}
