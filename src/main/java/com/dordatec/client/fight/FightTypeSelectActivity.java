/*
 * Lets the user answer a challenge either alone or on behalf of one of their teams. onCreate reads
 * the challenge from the intent bundle and asks the controller for the user's profile and team
 * list, which arrive in showPersonInfoResult and showResult. submit sends the reply, and the
 * answer arrives in showChallegeResult. The chosen mode is held in type, and selectType keeps the
 * check marks, the team list and the no-team notice in step with it and with teamList.
 */
package com.dordatec.client.fight;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.fight.controllrt.FlightApplyController;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.find.team.CMyTeamListParam;
import calrebex.vo.base.find.team.CMyTeamListResult;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPersonalVO;
import calrebex.vo.base.personal.CTeamVO;
import calrebex.vo.base.play.CPlayApplyVO;
import calrebex.vo.base.play.CPlayReplyParam;

/**
 * 描述：应战方式选择：以个人或以自己的某个战队应战，确定后提交应战
 */
public class FightTypeSelectActivity extends CalreBexBaseActivity implements View.OnClickListener {
	/** 应战方式：个人 */
	public static final String TYPE_PERSON = "1";
	/** 应战方式：战队 */
	public static final String TYPE_TEAM = "2";

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title, tv_activity_title_right;
	private RelativeLayout fight_type_person, fight_type_team;
	private CircleImageView fight_type_person_image;
	private TextView fight_type_person_name;
	private ImageView fight_type_person_check, fight_type_team_check;
	private ListView fight_type_team_listview;
	private TextView fight_type_no_team;

	private FlightApplyController controller;
	/**
	 * The challenge being answered; its id goes into the reply.
	 */
	private CPlayApplyVO playApply;
	/**
	 * Filled by showResult in the same order as the list rows, so a checked row position indexes
	 * straight into it.
	 */
	private List<CTeamVO> teamList = new ArrayList<CTeamVO>();
	private String type = TYPE_PERSON;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fight_type_select);
		CalreBexApplication.getInstance().addActivity(this);
		// The challenge must arrive serialized as playApply inside a bundle extra named bundle.
		playApply = (CPlayApplyVO) getIntent().getBundleExtra("bundle").getSerializable("playApply");
		initView();
		controller = new FlightApplyController(this);
		// Needs a logged-in user, because the uid is read from the stored passport.
		Integer uid = StaticConstant.userInfoResult.getPassport().getUid();
		CPersonalParam personalParam = new CPersonalParam();
		personalParam.setUid(uid);
		controller.getPersonInfo(personalParam);
		CMyTeamListParam teamParam = new CMyTeamListParam();
		teamParam.setUid(uid);
		controller.getMyTeamDate(teamParam);
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("选择应战方式");
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setVisibility(View.VISIBLE);
		tv_activity_title_right.setText("确定");
		tv_activity_title_right.setOnClickListener(this);

		fight_type_person = (RelativeLayout) findViewById(R.id.fight_type_person);
		fight_type_person.setOnClickListener(this);
		fight_type_person_image = (CircleImageView) findViewById(R.id.fight_type_person_image);
		fight_type_person_name = (TextView) findViewById(R.id.fight_type_person_name);
		fight_type_person_name.setText("个人应战");
		fight_type_person_check = (ImageView) findViewById(R.id.fight_type_person_check);
		fight_type_team = (RelativeLayout) findViewById(R.id.fight_type_team);
		fight_type_team.setOnClickListener(this);
		fight_type_team_check = (ImageView) findViewById(R.id.fight_type_team_check);
		((TextView) findViewById(R.id.fight_type_team_name)).setText("战队应战");
		fight_type_no_team = (TextView) findViewById(R.id.fight_type_no_team);
		fight_type_no_team.setText("你还没有加入战队");
		fight_type_team_listview = (ListView) findViewById(R.id.fight_type_team_listview);
		// Single-choice mode is what lets getCheckedItemPosition in submit report the tapped team.
		fight_type_team_listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		fight_type_team_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a team row also switches to team mode, so picking a team without first
				// tapping the team header still counts.
				selectType(TYPE_TEAM);
			}
		});
		selectType(TYPE_PERSON);
	}

	/** 标出选中的应战方式，选战队时显示战队列表 */
	private void selectType(String newType) {
		type = newType;
		boolean team = TYPE_TEAM.equals(type);
		fight_type_person_check.setImageResource(team ? R.drawable.grey_duihao : R.drawable.red_duihao);
		fight_type_team_check.setImageResource(team ? R.drawable.red_duihao : R.drawable.grey_duihao);
		// Example: team mode with no teams hides the list and shows the no-team notice, while
		// person mode hides both.
		fight_type_team_listview.setVisibility(team && !teamList.isEmpty() ? View.VISIBLE : View.GONE);
		fight_type_no_team.setVisibility(team && teamList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		case R.id.fight_type_person:
			selectType(TYPE_PERSON);
			break;
		case R.id.fight_type_team:
			selectType(TYPE_TEAM);
			break;
		case R.id.tv_activity_title_right:
			submit();
			break;
		default:
			break;
		}
	}

	private void submit() {
		CPlayReplyParam param = new CPlayReplyParam();
		param.setId(playApply.getId());
		param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		param.setType(type);
		// typeId is set only in team mode, so a person reply carries none.
		if (TYPE_TEAM.equals(type)) {
			int position = fight_type_team_listview.getCheckedItemPosition();
			// With no checked row, or a position outside teamList, the submit stops with a prompt
			// and nothing is sent.
			if (position == ListView.INVALID_POSITION || position >= teamList.size()) {
				showToast("请选择应战的战队");
				return;
			}
			param.setTypeId(teamList.get(position).getId());
		}
		controller.getAcceptChallege(param);
	}

	/** 我的战队列表 */
	public void showResult(CMyTeamListResult result) {
		// Clearing first means a repeated result replaces the list instead of adding to it.
		teamList.clear();
		if (result.getTeamList() != null) {
			teamList.addAll(result.getTeamList());
		}
		List<String> names = new ArrayList<String>();
		for (CTeamVO team : teamList) {
			names.add(team.getTeamName());
		}
		fight_type_team_listview.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_single_choice, names));
		// Reapplying the current type refreshes the list and notice visibility, since teamList may
		// have gone from empty to filled.
		selectType(type);
	}

	/** 个人资料已放在 StaticConstant.cPersonalResult：在个人应战一栏显示头像和名字 */
	public void showPersonInfoResult() {
		// Reads the profile the controller stored in the shared static field, not a parameter. A
		// null personal keeps the default label.
		CPersonalVO personal = StaticConstant.cPersonalResult.getPersonal();
		if (personal != null) {
			fight_type_person_name.setText("个人应战：" + personal.getUserName());
			// The icon path is relative and is joined to the file server base address.
			imageLoader.displayImage(AppData.URL_FILE_ADDRESS + personal.getIconPath(),
					fight_type_person_image, getUserImageOptions());
		}
	}

	/** 应战已提交 */
	public void showChallegeResult(CBaseResult result) {
		showToast("应战成功");
		// Closes through the application's activity tracker, the same way the back button does.
		CalreBexApplication.getInstance().finishActivity(this);
	}
}
