/*
 * Runs the screen where the current user signs a team up for a match, or edits an earlier signup
 * when a "MatchSignvo" extra is supplied. onResume sends two controller requests: one for the
 * user's teams and one for this match's signup data. The public methods showResult,
 * showGetDateResult, dialogClick, showUpResult and showUpResultUpdate take the results. These fill
 * a grid of the user's teams, the group choice and the form. The submit button checks the
 * agreement flag and validates the form, then builds one order parameter holding the signup
 * details. It sends that parameter as a new signup or as an update, and each success handler opens
 * the order details screen and closes this one.
 */
package com.dordatec.client.competition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.MyToast;
import com.dordatec.client.competition.apply.CompetitionApplyDetailsActivity;
import com.dordatec.client.competition.controller.MacthTeamSignController;
import com.dordatec.client.competition.dialog.CompetitionApplyDialog;
import com.dordatec.client.util.StrUtil;
import com.dordatec.client.util.UtilPixelTransfrom;
import com.dordatec.client.webview.ReliefWeb;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.find.team.CMyTeamListParam;
import calrebex.vo.base.find.team.CMyTeamListResult;
import calrebex.vo.base.match.CMatchParam;
import calrebex.vo.base.match.CMatchSignupInfoDBParam;
import calrebex.vo.base.match.CMatchSignupInfoVO;
import calrebex.vo.base.match.CMatchToSignupResult;
import calrebex.vo.base.match.CMatchVO;
import calrebex.vo.base.order.COrderMatchSignUpResult;
import calrebex.vo.base.order.COrderParam;
import calrebex.vo.base.order.COrderResult;
import calrebex.vo.base.personal.CTeamVO;

/**
 * ⚽群组报名
 */
public class GroupSignUpActivity extends CalreBexBaseActivity implements View.OnClickListener{

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private LayoutInflater inflater;
	private EditText leader_name;
	private EditText leader_phone;
	private EditText captain_name;
	private EditText captain_name_phone;
	private EditText people_count;
	private TextView group_money_one,group_people_num,group_money_all,match_name;
	private TextView group_sure;
	
	//用户同意协议控件
	private TextView baoming_relief_delcare_textview;
	//头像存放的容器
	private LinearLayout group_pic_layout;
	/**
	 * Measured in raw pixels; showResult converts it to dip before sizing the team grid.
	 */
	private int screenWidth;//屏幕的长度
	private WindowManager wm;//屏幕管理器
	private GroupicAdapter groupicAdapter;
	private int dipScreen;//屏幕以dip为单位的长度
	private int count;//页面每一行显示的个数
	private ImageView baoming_order_agree_iamgeview;
	/**
	 * Starts false. It is toggled by the agree icon and forced true when the declaration page is
	 * opened, and submission is refused while it is false.
	 */
	private boolean isAgree;
	private int picWidth;//图片dip长度
	private TextView group_type;

	/**
	 * Stays null until the team list arrives, which tells onResume whether the two requests still
	 * need to be sent.
	 */
	private CMyTeamListResult resultLlt;
	/**
	 * Holds only the teams whose captain is the current user. Both the grid builder and the
	 * adapter read it by position.
	 */
	private List<CTeamVO> teamList;
	/**
	 * Source of the selectable groups; clicks on the group field do nothing until it is set.
	 */
	private CMatchToSignupResult signResult;
	/**
	 * A non-null value means edit mode: it changes the title, pre-fills the form, preselects the
	 * saved team and group, and makes submission an update.
	 */
	private CMatchSignupInfoVO signupInfoVO;
	/**
	 * The team chosen in the grid, or the saved team in edit mode; while null the signup is sent
	 * with team id -1.
	 */
	private CTeamVO teamVO;
	//传过来的赛事对象
	private CMatchVO teamInMatchVo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_singup);
		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth=wm.getDefaultDisplay().getWidth();
		inflater= LayoutInflater.from(this);
		// Both extras are read by key; "MatchSignvo" may be absent, but the match under "macth" is
		// dereferenced right away in initView.
		signupInfoVO = (CMatchSignupInfoVO) getIntent().getSerializableExtra("MatchSignvo");
		teamInMatchVo = (CMatchVO) getIntent().getSerializableExtra("macth");
		
		initView();
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setVisibility(View.VISIBLE);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		if(signupInfoVO == null){
			tv_activity_title.setText("团队报名");			
		}else{
			tv_activity_title.setText("修改报名");			
		}
		
		group_type = (TextView) findViewById(R.id.group_type);
		leader_name = (EditText) findViewById(R.id.leader_name);
		leader_phone = (EditText) findViewById(R.id.leader_phone);
		captain_name = (EditText) findViewById(R.id.captain_name);
		captain_name_phone = (EditText) findViewById(R.id.captain_name_phone);
		people_count = (EditText) findViewById(R.id.people_count);
		group_money_one = (TextView) findViewById(R.id.group_money_one);
		group_people_num = (TextView) findViewById(R.id.group_people_num);
		group_money_all = (TextView) findViewById(R.id.group_money_all);
		match_name = (TextView) findViewById(R.id.match_name);
		match_name.setText(teamInMatchVo.getMatchName());
		group_money_one.setText(teamInMatchVo.getRegistrationFee()+"元/人");
		// Until a count is typed, the total shows the fee for a single person.
		group_money_all.setText(teamInMatchVo.getRegistrationFee()+"元");
		baoming_relief_delcare_textview = (TextView) findViewById(R.id.relief_delcare_textview);
		baoming_order_agree_iamgeview = (ImageView) findViewById(R.id.order_agree_iamgeview);
		group_pic_layout = (LinearLayout) findViewById(R.id.group_pic_layout);
		group_sure = (TextView) findViewById(R.id.group_sure);
		group_sure.setOnClickListener(this);
		baoming_relief_delcare_textview.setOnClickListener(this);
		baoming_order_agree_iamgeview.setOnClickListener(this);
		group_type.setOnClickListener(this);
		people_count.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Recomputes the summary on every edit from the trimmed text, e.g. fee 50 and text
				// "3" give "150元" and a count of 3, while clearing the field resets both to 0.
				if(!people_count.getText().toString().trim().equals("")){
					group_money_all.setText((teamInMatchVo.getRegistrationFee()*Integer.valueOf(people_count.getText().toString().trim()))+"元");
					group_people_num.setText(people_count.getText().toString());
				}else{
					group_money_all.setText("0元");
					group_people_num.setText("0");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
	}

	/**
	 * Checks run in a fixed order; the first failure shows a toast and returns, so no request is
	 * built.
	 */
	private void groupSignUp() {
		if(leader_name.getText().toString().trim().equals("")){
			showToast("请输入领队姓名");
			return;
		}
		if(!(StrUtil.isMobileNo(leader_phone.getText().toString().trim()))){
			showToast("请输入领队正确的手机号码");
			return;
		}
		if(captain_name.getText().toString().trim().equals("")){
			showToast("请输入队长姓名");
			return;
		}
		if(!(StrUtil.isMobileNo(captain_name_phone.getText().toString().trim()))){
			showToast("请输入队长正确的手机号码");
			return;
		}
		if(people_count.getText().toString().trim().equals("") || Integer.valueOf(people_count.getText().toString().trim()) <= 0){
			showToast("参赛人数必须>0");
			return;
		}
		// The group counts as chosen only through the tag (the group code), set by dialogClick or
		// by showGetDateResult in edit mode; the visible text alone does not count.
		if(group_type.getTag()==null){
			showToast("请选择组别");
			return;
		}
		MacthTeamSignController macthTeamSignController = new MacthTeamSignController(this);
		COrderParam cOrderParam = new COrderParam();
		CMatchSignupInfoDBParam cSignupInfoVO = new CMatchSignupInfoDBParam();//报名人信息
		cSignupInfoVO.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		cSignupInfoVO.setLeaderName(leader_name.getText().toString().trim());
		cSignupInfoVO.setLeaderMobile(leader_phone.getText().toString().trim());
		cSignupInfoVO.setCaptainName(captain_name.getText().toString().trim());
		cSignupInfoVO.setCaptainMobile(captain_name_phone.getText().toString().trim());
		cSignupInfoVO.setGroupType((String) group_type.getTag());
		cSignupInfoVO.setSignupType("BMFS_0002");//报名类型
		cSignupInfoVO.setMatchId(teamInMatchVo.getId());
		cSignupInfoVO.setMatchName(teamInMatchVo.getMatchName());
		// No team is required; without a selection the id -1 is sent.
		if(teamVO == null){
			cSignupInfoVO.setTeamId(-1);
		} else {
			cSignupInfoVO.setTeamId(teamVO.getId());
		}
		cSignupInfoVO.setMemberNum(Integer.valueOf(people_count.getText().toString()));//报名人数
		cOrderParam.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		cOrderParam.setUsername(StaticConstant.userInfoResult.getPassport().getUsernameY());
		cOrderParam.setUnitPrice(teamInMatchVo.getRegistrationFee());//报名费的单价
		// Total equals unit price times member count, e.g. 50 × 4 = 200.
		cOrderParam.setAmount(teamInMatchVo.getRegistrationFee()*Integer.valueOf(people_count.getText().toString()).intValue());//报名费的总价
		
		// Copying the existing signup id routes the same parameter object to the update call
		// instead of a new signup.
		if(signupInfoVO != null){
			cSignupInfoVO.setId(signupInfoVO.getId());
			cOrderParam.setMatchSignupInfo(cSignupInfoVO);
			macthTeamSignController.updateMatchSignUp(cOrderParam);//修改报名信息
		} else {
			cOrderParam.setMatchSignupInfo(cSignupInfoVO);
			macthTeamSignController.matchSignUp(cOrderParam);//报名信息
		}
	}
	/**
	 * Lays out the team cells in rows of count. With a screen of 360 dip, count = (360-10)/60 = 5,
	 * so 12 teams give 2 full rows and a last row of 2. Full-row cells split the row width equally
	 * (weight 1, 80 dip high). Last-row cells wrap their content with side margins of
	 * ((350/5)-60)/2 = 5 dip, approximating the same spacing. An empty last row is still added
	 * when the team count divides evenly.
	 */
	private void showResult() {
		group_pic_layout.removeAllViews();
		dipScreen = UtilPixelTransfrom.px2dip(this,screenWidth);
		count=0;
		picWidth=60;
		count=(dipScreen-10)/picWidth;
		LinearLayout.LayoutParams fullRowParams = new LinearLayout.LayoutParams(0, UtilPixelTransfrom.dip2px(this,80),1.0f);
		fullRowParams.gravity = Gravity.CENTER; 
		LinearLayout.LayoutParams lastRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UtilPixelTransfrom.dip2px(this,80));
		lastRowParams.leftMargin = UtilPixelTransfrom.dip2px(this, (((dipScreen-10)/count)-picWidth)/2);
		lastRowParams.rightMargin = UtilPixelTransfrom.dip2px(this, (((dipScreen-10)/count)-picWidth)/2);
		// A new adapter means an empty marker list. Cells are requested in position order, so each
		// marker's index in that list equals its team's position, which the click handler in
		// getView depends on.
		groupicAdapter= new GroupicAdapter();
		for(int i=0;i<(teamList.size()/count);i++){
			LinearLayout linearLayout = new LinearLayout(this);
			//通过addView()添加图像
			for(int j=0;j<count;j++){
				linearLayout.addView(groupicAdapter.getView(i*count+j, null, null), fullRowParams);
			}
			group_pic_layout.addView(linearLayout);
		}
		LinearLayout linearLayout = new LinearLayout(this);
		//最后一行不满时，通过addView()添加剩余图像
		for(int i=0;i<(teamList.size()%count);i++){

			linearLayout.addView(groupicAdapter.getView((teamList.size()/count)*count+i, null, null), lastRowParams);
		}
		group_pic_layout.addView(linearLayout);
	}

	private void showGroupResult() {
		signResult.getMatchGroupList();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Both requests are sent together and only while no team list has been received, so
		// returning to the screen later does not refetch.
		if(resultLlt==null){
			getDate();
			getGroupDate();
		}
	}
	
	/**
	 * Asks for this match's signup data for the current user; its group list feeds the group
	 * picker.
	 */
	private void getGroupDate(){
		MacthTeamSignController macthTeamSignController = new MacthTeamSignController(this);
		CMatchParam cMatchParam = new CMatchParam();
		cMatchParam.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		cMatchParam.setId(teamInMatchVo.getId());
		macthTeamSignController.getUpInfoDate(cMatchParam);
	}
	
	/**
	 * Asks for the current user's teams; the result is expected in showResult(CMyTeamListResult).
	 */
	private void getDate(){
		MacthTeamSignController macthTeamSignController = new MacthTeamSignController(this);
		CMyTeamListParam cMyTeamListParam = new CMyTeamListParam();
		cMyTeamListParam.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		macthTeamSignController.getDate(cMyTeamListParam);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_agree_iamgeview:
			if(isAgree){
				isAgree = false;
				baoming_order_agree_iamgeview.setImageResource(R.drawable.unselected_zhifu);
			}else{
				isAgree = true;
				baoming_order_agree_iamgeview.setImageResource(R.drawable.selected_zhifu);
			}
			break;
		// Opening the declaration page also marks the user as agreeing and updates the icon.
		case R.id.relief_delcare_textview:
			Intent intent = new Intent(this,ReliefWeb.class);
			startActivity(intent);
			baoming_order_agree_iamgeview.setImageResource(R.drawable.selected_zhifu);
			isAgree = true;
			break;
		case R.id.group_type:
			// Ignored until the signup data with its group list has arrived.
			if(signResult == null){
				break;
			}
			CompetitionApplyDialog competitionApplyDialog = new CompetitionApplyDialog(this, signResult.getMatchGroupList(),3);
			competitionApplyDialog.getWindow().setGravity(Gravity.BOTTOM);
			competitionApplyDialog.show();
			break;
		case R.id.group_sure:
			// Validation and sending happen only after agreement; otherwise only a toast is shown.
			if(isAgree){
				groupSignUp();
			}else{
				MyToast.makeText(this, "请同意协议", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_activity_title_left:
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * Used to build cell views directly for the grid rather than being attached to a list view.
	 */
	private class GroupicAdapter extends BaseAdapter {
		/**
		 * @Fields imagView : 所有选择队伍的提示控件
		 */
		private ArrayList<ImageView> imagView = new ArrayList<ImageView>();
		@Override
		public int getCount() {
			return teamList == null? 0 : teamList.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHold viewHold = null;
			if (convertView==null) {
				convertView = inflater.inflate(R.layout.group_apply_pic_item, null);
				viewHold = new ViewHold();
				viewHold.team_img = (ImageView) convertView.findViewById(R.id.team_img);
				viewHold.team_little_img = (ImageView) convertView.findViewById(R.id.team_little_img);
				viewHold.person_team_text = (TextView) convertView.findViewById(R.id.team_name_text);
				convertView.setTag(viewHold);
			}else {
				viewHold = (ViewHold) convertView.getTag();
			}
			// Every call appends this cell's marker, so the list grows by one per cell built.
			if(teamList != null){
				imagView.add(viewHold.team_little_img);
			}
			// The icon URL is the file server prefix plus the team's icon path.
			imageLoader.displayImage(AppData.URL_FILE_ADDRESS+teamList.get(position).getIconPath(), viewHold.team_img, getCompetitionOptions());
			if(teamList.get(position).getTeamName()!=null){
				viewHold.person_team_text.setText(teamList.get(position).getTeamName());
			}
			// In edit mode the cell of the saved team shows its marker and becomes the selected
			// team without a click.
			if(signupInfoVO != null){//只有修改报名时才进入此判断
				if(teamList.get(position).getId().equals(signupInfoVO.getTeamId())){
					viewHold.team_little_img.setVisibility(View.VISIBLE);
					teamVO = teamList.get(position);
				}
			}
			// A tap shows the marker at this position, hides every other marker and records this
			// team as the selection.
			viewHold.team_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for(int i=0; i<imagView.size(); i++){
						if(i == position){
							imagView.get(i).setVisibility(View.VISIBLE);
							teamVO = teamList.get(position);
						}else{
							imagView.get(i).setVisibility(View.GONE);
						}
					}
					notifyDataSetChanged();
				}
			});
			return convertView;
		}
		private class ViewHold{
			private ImageView team_img;
			private ImageView team_little_img;
			private TextView person_team_text;
		}
	}
	/**
	 * @des 展示当前用户作为队长的球队列表
	 */
	public void showResult(CMyTeamListResult resultLlt) {
		// Storing the result stops onResume from requesting again.
		this.resultLlt=resultLlt;
		teamList=new ArrayList<>();
		if(resultLlt.getTeamList() != null){//如果存在球队
			int teamSize = resultLlt.getTeamList().size();
			// Keeps a team only when its captain id equals the current user's uid.
			for(int i=0; i<teamSize; i++){//只保留当前用户是队长的球队
				if(resultLlt.getTeamList().get(i).getCaptainId().equals(StaticConstant.userInfoResult.getPassport().getUid())){
					teamList.add(resultLlt.getTeamList().get(i));
				}
			}
		}
		// The grid is built whenever the server returned any teams, even if none survive the
		// captain filter.
		if(resultLlt.getTeamList() != null && resultLlt.getTeamList().size() != 0){
			showResult();
		}
		// Edit mode fills the form from the saved signup. Setting the count also fires the text
		// watcher, and the summary lines are then set again from the saved number, e.g. 4 members
		// at fee 50 show "200元".
		if(signupInfoVO != null){
			leader_name.setText(signupInfoVO.getLeaderName());
			leader_phone.setText(signupInfoVO.getLeaderMobile());
			captain_name.setText(signupInfoVO.getCaptainName());
			captain_name_phone.setText(signupInfoVO.getCaptainMobile());
			people_count.setText(signupInfoVO.getMemberNum().toString());//设置参赛人数
			group_people_num.setText(signupInfoVO.getMemberNum().toString());//设置显示的人数
			group_money_all.setText((signupInfoVO.getMemberNum().intValue()*teamInMatchVo.getRegistrationFee())+"元");
		}
	}

	/**
	 * In edit mode the saved group code becomes the tag, and the text is set to the name of the
	 * group whose code matches; with no match only the tag is set.
	 */
	public void showGetDateResult(CMatchToSignupResult signupResult) {
	    this.signResult = signupResult;
		if(signupInfoVO != null){
			group_type.setTag(signupInfoVO.getGroupType());
			List<CDdinfoVO> listDD = signupResult.getMatchGroupList();
			for(CDdinfoVO item : listDD){
				if(item.getSysCode().equals(signupInfoVO.getGroupType())){
					group_type.setText(item.getSysName());
				}
			}
		}
		showGroupResult();
	}

	/**
	 * After a new signup succeeds, passes the match, the entered count and the order's id, number,
	 * name and amount to the details screen. It then closes this screen so back navigation skips
	 * the form.
	 */
	public void showUpResult(COrderMatchSignUpResult cOrderResult) {
			showToast("报名成功！订单生成！");
			Intent in = new Intent(this, CompetitionApplyDetailsActivity.class);
			in.putExtra("macth", teamInMatchVo);
			in.putExtra("num", Integer.valueOf(people_count.getText().toString().trim()));
			in.putExtra("orderId", cOrderResult.getoId());
			in.putExtra("orderNum", cOrderResult.getOrderNum());
			in.putExtra("orderName", cOrderResult.getOrderName());
			in.putExtra("money", cOrderResult.getAmount());
			startActivity(in);
			finish();
		}

	/**
	 * The name is shown, while the code goes into the tag that groupSignUp validates and sends.
	 */
	public void dialogClick(CDdinfoVO cDdinfoVO) {
		group_type.setText(cDdinfoVO.getSysName());
		group_type.setTag(cDdinfoVO.getSysCode());
	}

	/**
	 * Same hand-off as showUpResult, but for a successful update, reading the fields from the
	 * plain order result.
	 */
	public void showUpResultUpdate(COrderResult cOrderResult) {
		showToast("修改报名成功！订单生成！");
		Intent in = new Intent(this, CompetitionApplyDetailsActivity.class);
		in.putExtra("macth", teamInMatchVo);
		in.putExtra("num", Integer.valueOf(people_count.getText().toString().trim()));
		in.putExtra("orderId", cOrderResult.getoId());
		in.putExtra("orderNum", cOrderResult.getOrderNum());
		in.putExtra("orderName", cOrderResult.getOrderName());
		in.putExtra("money", cOrderResult.getAmount());
		startActivity(in);
		finish();
	}
}
