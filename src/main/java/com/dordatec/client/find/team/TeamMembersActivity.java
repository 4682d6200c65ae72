/*
 * Lists the members of one team from the static playerList and captainId, which other code must
 * set before this activity starts, because initView passes them straight to the adapter.
 * removeTeamMember deletes members with a matching id from that shared list and rebuilds the
 * adapter. showDeleteMembersResult only shows a confirmation toast.
 */
package com.dordatec.client.find.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.find.team.adapter.TeamMembersAdapter;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.find.team.CPlayerVO;

public class TeamMembersActivity extends CalreBexBaseActivity implements View.OnClickListener {

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private ListView team_members_listview;
	private  static Integer offset=1;
	private  static Boolean first=true;
	
	//战队成员
	public static List<CPlayerVO> playerList;
	//战队队长id
	public static Integer captainId;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_members);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {

		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);

		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("战队成员");
		team_members_listview=(ListView) findViewById(R.id.team_members_listview);
		// The adapter is built from the static fields as they stand when the activity is created.
		TeamMembersAdapter teamMembersAdapter=new TeamMembersAdapter(this, playerList,captainId);
		team_members_listview.setAdapter(teamMembersAdapter);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			// 结束当前Activity
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		}
	}
	/**
	 * 移除成员的更新
	 * @param cBaseResult
	 */
	public void showDeleteMembersResult(CBaseResult cBaseResult){
		// The result object is not read; reaching this method is taken as success.
		showToast("移除队员成功");
	}
	/** 移除队员 */
	public void removeTeamMember(Integer id) {
		// Removing at index i shifts later players down by one while the loop goes on, and because
		// the list is static the change is seen by any other class holding it.
		for (int i = 0; i < playerList.size(); i++) {
			if(playerList.get(i).getId().equals(id)){
				playerList.remove(i);
				// The whole adapter is rebuilt from the updated list after each removal, so the
				// rows match the shortened list.
				TeamMembersAdapter teamMembersAdapter=new TeamMembersAdapter(this, playerList,captainId);
				team_members_listview.setAdapter(teamMembersAdapter);
			}
		}
	}
}
