/*
 * Shows comments on either a flight (activityType 0) or a match (activityType 1) and lets the user
 * post a reply to one of them. When isAbout is true, the screen asks FlightPLFeedBackController
 * for the comments that concern the current user, and the response arrives through showAboutMePL.
 * Otherwise it reuses the static comment list held by FlightDetailsActivity or
 * NewCompetitionDetailsActivity. The list is shared with CommentAdapter, and showDeletePL removes
 * entries from that same list. A reply takes its parent comment id from the tag on commit_et.
 */
package com.dordatec.client.fight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.InputMethodLayout;
import com.dordatec.client.base.view.InputMethodLayout.onKeyboardsChangeListener;
import com.dordatec.client.base.view.ScrollListview;
import com.dordatec.client.competition.NewCompetitionDetailsActivity;
import com.dordatec.client.fight.adapter.CommentAdapter;
import com.dordatec.client.fight.controllrt.FlightPLFeedBackController;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.fight.CAboutMePLResult;
import calrebex.vo.base.play.CPlayInteractParam;
import calrebex.vo.base.play.CPlayInteractVO;

public class FlightPingLunActivity extends CalreBexBaseActivity implements
		OnClickListener {
	private RelativeLayout commit_et_layout;
	private FlightPLFeedBackController controller;
	/**
	 * Starts empty for the isAbout path. On the other path this field is replaced by the detail
	 * screen's static list, so later adds and removes change that same list object.
	 */
	private List<CPlayInteractVO> pinglunLis = new ArrayList<CPlayInteractVO>();
	private ScrollListview pinglunLv;
	private CommentAdapter adapter;
	private EditText commit_et;
	private TextView tv_activity_title;
	private TextView sure_huifu;
	private ImageView iv_activity_title_left;
	/**
	 * Holds a flight id or a match id, depending on activityType.
	 */
	private int Id;
	private boolean isAbout;
	private int activityType;
	public String userName;

	private CPlayInteractVO cPlayInteractVO;
	private InputMethodLayout input_method_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_pinglun);

		Intent in = getIntent();
		isAbout = in.getBooleanExtra("isAbout", false);
		// Id still holds its default of 0 at this point, so 0 is used when the extra is missing.
		Id = in.getIntExtra("flightId", Id);
		activityType = in.getIntExtra("activityType", 0);
		cPlayInteractVO = (CPlayInteractVO) in
				.getSerializableExtra("cPlayInteractVO");

		initView();
	}

	private void initView() {
		input_method_layout = (InputMethodLayout) findViewById(R.id.input_method_layout);
		input_method_layout
				.setOnkeyboarddStateListener(new onKeyboardsChangeListener() {

					@Override
					public void onKeyBoardStateChange(int state) {
						switch (state) {
						// When InputMethodLayout reports state -2, the draft reply is cleared.
						case -2:
							commit_et.setText("");
							break;
						}
					}
				});
		pinglunLv = (ScrollListview) findViewById(R.id.activity_pinglun_listview);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		commit_et = (EditText) findViewById(R.id.commit_et);
		sure_huifu = (TextView) findViewById(R.id.sure_huifu);
		sure_huifu.setOnClickListener(this);
		iv_activity_title_left.setOnClickListener(this);
		commit_et_layout = (RelativeLayout) findViewById(R.id.commit_et_layout);

		// The adapter is given commit_et, the same box whose tag onClick reads as the parent
		// comment id.
		adapter = new CommentAdapter(this, false, commit_et);
		if (isAbout) {
			tv_activity_title.setText("关于我的评论");
			// For an activityType other than 0 or 1, nothing is fetched and the list stays empty.
			if (activityType == 0) {
				getAboutMePL();
			} else if (activityType == 1) {
				getMatchAboutPL();
			}
		} else {
			tv_activity_title.setText("全部评论");
			if (activityType == 0)
				pinglunLis = FlightDetailsActivity.replayResult;
			else if (activityType == 1)
				pinglunLis = NewCompetitionDetailsActivity.pinglunList;
			adapter.setResult(pinglunLis,activityType);
			pinglunLv.setAdapter(adapter);
		}
	}

	private void getMatchAboutPL() {
		controller = new FlightPLFeedBackController(this);
		CPlayInteractParam param = new CPlayInteractParam();
		param.setMatchId(Id);
		// This requires StaticConstant.userInfoResult and its passport to be set, which means a
		// logged-in user.
		param.setUserId(StaticConstant.userInfoResult.getPassport().getUid());
		controller.getMatchAboutMePL(param);
	}

	private void getAboutMePL() {
		controller = new FlightPLFeedBackController(this);
		CPlayInteractParam param = new CPlayInteractParam();
		param.setPlayId(Id);
		param.setUserId(StaticConstant.userInfoResult.getPassport().getUid());
		controller.getMePL(param);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure_huifu:
			String commitText=commit_et.getText().toString();
			// Only an exactly empty string is rejected, so input made only of spaces still goes on
			// to the emoji check and is sent.
			if (commitText.equals("")) {
				showToast("请输入文字！");
			}else if (containsEmoji(commitText)){
				showToast("暂不支持表情符号！");
			} else {
				CPlayInteractParam param = new CPlayInteractParam();
				controller = new FlightPLFeedBackController(this);
				param.setUserId(StaticConstant.userInfoResult.getPassport().getUid());
				param.setType("HDLX_0003");//回复评论
				// The tag must hold the Integer id of the comment being replied to. A null tag
				// sends a null parent id, and a tag of any other type throws ClassCastException.
				param.setParentId((Integer) commit_et.getTag());
				param.setMessage(commitText);
				// A new controller is created for each send. An activityType other than 0 or 1
				// sends nothing.
				if (activityType == 0) {
					param.setPlayId(Id);
					controller.FeedBack(param);
				} else if (activityType == 1) {
					param.setMatchId(Id);
					controller.feedMatchBack(param);
				}
			}

			break;
		case R.id.iv_activity_title_left:
			finish();
			break;
		}

	}

	public void showFeedBack() {

		// Only a confirmation is shown. The input and the list are left as they are.
		showToast("回复评论成功");

	}

	public void showAboutMePL(CAboutMePLResult result) {
		// An empty response hides the reply bar. A non-empty one is appended to pinglunLis, so
		// repeated calls add to the entries already there.
		if (result.getAboutMeInteracts().size() != 0) {
			commit_et_layout.setVisibility(View.VISIBLE);
			pinglunLis.addAll(result.getAboutMeInteracts());
			adapter.setResult(pinglunLis, activityType);
			pinglunLv.setAdapter(adapter);
		} else {
			commit_et_layout.setVisibility(View.GONE);
		}
	}
	public void showDeletePL(int id){
		for (int i=0;i<pinglunLis.size();i++) {
			// The entry's id is compared with equals against the boxed int. After each removal the
			// adapter is handed the updated list.
			if (pinglunLis.get(i).getId().equals(id)) {
				pinglunLis.remove(i);
				adapter.setResult(pinglunLis, activityType);
			}
		}
	}
}
