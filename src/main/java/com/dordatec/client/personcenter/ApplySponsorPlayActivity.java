/*
 * Lists the user's challenges sent (the apply list) and challenges answered (the reply list) in
 * one ListView, switched by two tabs in the title bar. onCreate reads a CPersonalVO from the
 * intent, builds the views, then getData sends the user id and location through
 * MyPlayApplyController. showResult takes the two lists that come back. After a delete or cancel,
 * a callback either reloads everything through getData or removes the entry from the local list
 * and passes the list to the adapter. The lists and adapters are fields shared by all these
 * callbacks.
 */
package com.dordatec.client.personcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.fight.controllrt.MyPlayApplyController;
import com.dordatec.client.personcenter.adapter.ApplyAdapter;
import com.dordatec.client.personcenter.adapter.ReplyAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.personal.CPersonalVO;
import calrebex.vo.base.personal.CPlayListResult;
import calrebex.vo.base.play.CPlayApplyVO;
import calrebex.vo.base.play.CPlayParam;
import calrebex.vo.base.play.CPlayReplyVO;

/**
 * 申请发起约战页面
 * 
 */
public class ApplySponsorPlayActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	// 返回键
	private ImageView iv_activity_title_left;
	private View tv_activity_title;
	// 带背景的标题
	private LinearLayout title_apply;
	// 我约战的
	private TextView sponsor_play;
	// 我应约的
	private TextView apply_play;
	// listview
	private ListView apply_sponsor_listview;
	private ArrayList<Integer> result;
	private CPlayParam param;
	private MyPlayApplyController canJiaController;
	private Map<String, Object> appLocation;
	private CPersonalVO cPersonalVO;
	// 约战集合
	private List<CPlayApplyVO> applyList = new ArrayList<CPlayApplyVO>();
	// 应约集合
	private List<CPlayReplyVO> replayList = new ArrayList<CPlayReplyVO>();
	// 约战适配器
	private ApplyAdapter applyAdapter;
	// 应约适配器
	private ReplyAdapter replyAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_sponsor_play);
		// cPersonalVO must be present, because getData reads its uid on every load.
		cPersonalVO=(CPersonalVO) getIntent().getSerializableExtra("cPersonalVO");
		initView();
		// 获取数据
		getData();
	}

	protected void onResume() {
		super.onResume();

	}

	private void getData() {

		// Each load builds a new controller and a new request object, so nothing carries over from
		// an earlier request except appLocation.
		canJiaController = new MyPlayApplyController(this);
		param = new CPlayParam();
		param.setUid(cPersonalVO.getUid());
		// The location is fetched once and kept in appLocation; every load sends it.
		if (appLocation == null) {
			appLocation = getLocation();
		}
		// The casts need appLocation to hold Double values under "longitude" and "latitude". A
		// value of another type throws ClassCastException.
		param.setLongitude((Double) appLocation.get("longitude"));
		param.setLatitude((Double) appLocation.get("latitude"));
		canJiaController.getData(param);
	}

	private void initView() {

		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		// The plain title is hidden, and the two-tab title takes its place.
		tv_activity_title.setVisibility(View.GONE);
		title_apply = (LinearLayout) findViewById(R.id.title_apply);
		title_apply.setVisibility(View.VISIBLE);
		sponsor_play = (TextView) findViewById(R.id.title_apply_self);
		apply_play = (TextView) findViewById(R.id.title_apply_team);
		apply_play.setText("应战");
		sponsor_play.setText("约战");
		apply_play.setOnClickListener(this);
		sponsor_play.setOnClickListener(this);
		apply_sponsor_listview = (ListView) findViewById(R.id.apply_sponsor_listview);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			finish();
			break;
		// Each tab switch builds a new adapter over the current list field rather than reusing the
		// old adapter. That way a list replaced in showResult is picked up.
		case R.id.title_apply_self:
			title_apply.setBackgroundResource(R.drawable.apply_back_team);
			sponsor_play.setTextColor(this.getResources().getColor(
					R.color.c48a1dc));
			// The selected tab gets the c48a1dc text color and the other tab gets white, with a
			// matching background on the container.
			apply_play.setTextColor(this.getResources().getColor(R.color.white));
			applyAdapter = new ApplyAdapter(this, applyList);
			apply_sponsor_listview.setAdapter(applyAdapter);
			applyAdapter.notifyDataSetChanged();
			break;
		case R.id.title_apply_team:
			title_apply.setBackgroundResource(R.drawable.apply_backimg_self);
			apply_play.setTextColor(this.getResources()
					.getColor(R.color.c48a1dc));
			sponsor_play.setTextColor(this.getResources()
					.getColor(R.color.white));
			replyAdapter = new ReplyAdapter(this, replayList);
			apply_sponsor_listview.setAdapter(replyAdapter);
			replyAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	/**
	 * The list fields are replaced by the result's lists, so the earlier clear() only empties the
	 * old instances. The reply tab, when shown, gets its new list; otherwise the apply list is
	 * shown, and if it is empty the list view keeps whatever adapter it had.
	 */
	public void showResult(CPlayListResult cPlayListResult) {
		if (applyList.size() != 0) {
			applyList.clear();
		}
		if (replayList.size() != 0) {
			replayList.clear();
		}
		// The returned lists become the fields, so both must be non-null: size() is called on
		// applyList below and on replayList when the reply tab is rebuilt.
		applyList= cPlayListResult.getApplyList();
		replayList=cPlayListResult.getReplyList();
		if (apply_sponsor_listview.getAdapter() instanceof ReplyAdapter) {
			// Calling the tab handler rebuilds the reply adapter, so the reply view refreshes
			// through the same code as a tap.
			onClick(apply_play);
		} else if(applyList.size()!=0){
			applyAdapter = new ApplyAdapter(this, applyList);
			apply_sponsor_listview.setAdapter(applyAdapter);
			applyAdapter.notifyDataSetChanged();
		}
	}

	public void showDelResult(CBaseResult cBaseResult) {
		// A delete reloads both lists from the server, not only the one that changed.
		showToast("删除发起约战成功");
		//刷新数据
		getData();
	}

	public void showDelReplyResult(CBaseResult cBaseResult) {
		showToast("删除应战成功");
		//刷新数据
		getData();
	}

	public void showCancelReply(CBaseResult cBaseResult) {
		showToast("取消应战成功");
		// replyAdapter exists only after the reply tab has been shown once. Before that it is
		// null.
		replyAdapter.notifyDataSetChanged();
	}

	/**
	 * Drops every reply whose id equals the given one (compared with equals, so id must be
	 * non-null), then passes the list to the reply adapter. That adapter must already exist.
	 */
	public void setReplyCancelId(Integer id) {
		
		for(int i=0;i<replayList.size();i++){
			if(id.equals(replayList.get(i).getId())){
				replayList.remove(i);
			}
			
		}
		
		replyAdapter.setReplyResult(replayList);
	}

	/**
	 * Works the same way as setReplyCancelId, but it is used for a deleted reply.
	 */
	public void setReplayDelID(Integer id) {
		for(int i=0;i<replayList.size();i++){
			if(id.equals(replayList.get(i).getId())){
				replayList.remove(i);
			}
			
		}
		replyAdapter.setReplyResult(replayList);
		
	}

	/**
	 * Removes matching apply entries and passes the list to applyAdapter, which the apply tab or
	 * showResult must have created.
	 */
	public void setApplyDelID(Integer id) {
		for(int i=0;i<applyList.size();i++){
			if(id.equals(applyList.get(i).getId())){
				applyList.remove(i);
			}			
		}
		applyAdapter.setReplyResult(applyList);
	}

}
