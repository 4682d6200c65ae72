/*
 * Shows one timeline entry picked by the "timeId" extra, with the liked-by strip and comment list
 * as list header, and lets the user comment or reply. The flow is onCreate builds the views, then
 * the first onResume asks TimeDetailsController for the entry, and the controller calls back
 * showResult, which fills the header through BinDingJiBen and builds the merged comment list.
 * Sending goes through PLDate, and the controller answers with PLResult, which prepends the new
 * item locally. The reply target (commentId, userName) is set from outside, cleared by touches
 * outside the input, and read when sending. tempComments is the one list that showResult, PLResult
 * and showDeletePL all edit and hand to the comment adapter.
 */
package com.dordatec.client.find.time;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.base.view.MyHorizontalListView;
import com.dordatec.client.competition.NewCompetitionDetailsActivity;
import com.dordatec.client.fight.FlightDetailsActivity;
import com.dordatec.client.find.team.TeamDetailsActivity;
import com.dordatec.client.find.time.adapter.TimeDetailsCommentAdapter;
import com.dordatec.client.find.time.adapter.TimeDetailsHLVAdapter;
import com.dordatec.client.find.time.adapter.TimeMaimItemGVAdapter;
import com.dordatec.client.find.time.controller.TimeDetailsController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.find.time.CTimeAddNewsResult;
import calrebex.vo.base.find.time.CTimeArgeeOrPLVO;
import calrebex.vo.base.find.time.CTimeDetailsParam;
import calrebex.vo.base.find.time.CTimeDetailsResult;
import calrebex.vo.base.find.time.CTimeListVO;

public class TimeDetailsActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private CircleImageView time_details_user_img;
	private TextView time_details_user_name;
	private Button time_dis_comment; // 评论按钮
	private TextView time_dis_new_tv; // 动态内容
	private ImageView time_dis_new_img;
	private GridView time_dis_new_gv;
	private LinearLayout time_item_dosomething_layout; // 做些事状态
	private LinearLayout time_dis_new_layout; // 动态状态
	private TextView times_item_doing_tv;
	private ImageView time_item_dosomething_img;
	private TextView time_item_dosomething_tv;
	private MyHorizontalListView time_dis_zan_hlv; // 赞人列表
	private TextView time_dis_create_time;
	private TimeDetailsHLVAdapter adapter;
	private CTimeDetailsResult result;
	private CTimeListVO timeVo; // 时光机数据类
	private ListView time_dis_pinglun_list;
	private TimeDetailsCommentAdapter commentAdapter;
	private TextView time_dis_pl_nums; // 评论条数
	/**
	 * Merged comments and replies backing the comment adapter; every change is followed by
	 * setComments and a count refresh.
	 */
	private List<CTimeArgeeOrPLVO> tempComments = new ArrayList<>();
	private String sentInfo; // 最近一次发送的评论内容
	public EditText time_dis_pinglun_et;// 评论输入框

	public Integer commentId;// 被回复的评论id，为空时表示普通评论
	public String userName;// 被回复者名字

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_time_dateils);
		timeVo = new CTimeListVO();
		// Only the id is known here; the rest of timeVo is replaced by the server message in
		// showResult, so type-dependent code needs that response first.
		timeVo.setId(getIntent().getIntExtra("timeId", 0)); // 从上一个界面传过来的时光机id
		initView(); // 初始化布局
	}

	private void initView() {
		// The header layout is inflated unattached and added to the comment ListView, so user
		// info, content, likes and counts scroll together with the comments.
		View view = LayoutInflater.from(this)
				.inflate(R.layout.time_dis_list_top, null);
		time_dis_zan_hlv = (MyHorizontalListView) view
				.findViewById(R.id.time_dis_zan_hlv); // 赞列表

		time_details_user_img = (CircleImageView) view
				.findViewById(R.id.time_details_user_img);
		time_details_user_name = (TextView) view
				.findViewById(R.id.time_details_user_name);

		time_dis_new_tv = (TextView) view.findViewById(R.id.time_dis_new_tv);
		time_dis_new_img = (ImageView) view.findViewById(R.id.time_dis_new_img);
		time_dis_new_gv = (GridView) view.findViewById(R.id.time_dis_new_gv);

		time_item_dosomething_layout = (LinearLayout) view
				.findViewById(R.id.time_item_dosomething_layout);

		time_dis_new_layout = (LinearLayout) view
				.findViewById(R.id.time_dis_new_layout);
		times_item_doing_tv = (TextView) view
				.findViewById(R.id.times_item_doing_tv);
		time_item_dosomething_img = (ImageView) view
				.findViewById(R.id.time_item_dosomething_img);
		time_item_dosomething_tv = (TextView) view
				.findViewById(R.id.time_item_dosomething_tv);
		time_dis_create_time = (TextView) view
				.findViewById(R.id.time_dis_create_time);
		time_dis_pinglun_list = (ListView) findViewById(R.id.time_dis_pinglun_list);
		time_dis_pinglun_list.addHeaderView(view); // 评论列表
		time_dis_pl_nums = (TextView) view.findViewById(R.id.time_dis_pl_nums);
		time_dis_pinglun_et = (EditText) findViewById(R.id.time_dis_pinglun_et);

		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("时光机详情");
		iv_activity_title_left.setOnClickListener(this);
		time_dis_comment = (Button) findViewById(R.id.time_dis_comment);

		adapter = new TimeDetailsHLVAdapter(this, null); // 赞列表适配器
		time_dis_zan_hlv.setAdapter(adapter);

		commentAdapter = new TimeDetailsCommentAdapter(this); // 评论列表适配器
		time_dis_pinglun_list.setAdapter(commentAdapter);
		// Walks the whole screen tree from the root so that touching outside the input box hides
		// the keyboard.
		setupUI(findViewById(R.id.time_dis_id)); // 软件盘
		time_dis_comment.setOnClickListener(this); // 点击事件
		time_item_dosomething_layout.setOnClickListener(this);
	}

	/**
	 * Touch listeners return false, so the touch is not consumed and normal clicks and scrolling
	 * still happen after the keyboard is hidden.
	 */
	public void setupUI(View view) {

		// Set up touch listener for non-text box views to hide keyboard.
		if (!(view instanceof EditText)) {

			view.setOnTouchListener(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					hideSoftKeyboard(TimeDetailsActivity.this);
					// Any touch outside a text box cancels a pending reply: clearing commentId and
					// the hint makes the next send a plain comment.
					commentId = null;
					userName = null;
					time_dis_pinglun_et.setHint(null);
					return false;
				}

			});
			// Buttons get their listener replaced by one that only hides the keyboard, so pressing
			// the send button keeps the reply target set in commentId and userName.
			if (view instanceof Button) {
				view.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						hideSoftKeyboard(TimeDetailsActivity.this);
						return false;
					}
				});
			}
		}

		// If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup) {

			// Recurses into every child, so nested containers get the same listeners at any depth.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

				View innerView = ((ViewGroup) view).getChildAt(i);

				setupUI(innerView);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_activity_title_left:
			finish();
			break;
		case R.id.time_item_dosomething_layout:
			// The type decides the detail screen; the target id comes from the message's go field
			// parsed as an integer.
			if (timeVo.getType().equals("2")) {
				times_item_doing_tv.setText("发起了约战");
				intent.setClass(this, FlightDetailsActivity.class);
				intent.putExtra("flightID",
						Integer.valueOf(result.getMessage().getGo())); // 跳转到详情页面
				startActivity(intent);
			} else if (timeVo.getType().equals("3")) {
				times_item_doing_tv.setText("创建了战队");
				intent.setClass(this, TeamDetailsActivity.class);
				intent.putExtra("teamId",
						Integer.valueOf(result.getMessage().getGo())); // 跳转到详情页面
				startActivity(intent);
			} else if (timeVo.getType().equals("4")) {
				times_item_doing_tv.setText("报名了赛事");
				intent.setClass(this, NewCompetitionDetailsActivity.class);
				intent.putExtra("matchID",
						Integer.valueOf(result.getMessage().getGo())); // 跳转到详情页面
				startActivity(intent);
			}
			break;
		case R.id.time_dis_comment: // 评论或回复
			// Blank or whitespace-only input sends nothing.
			if (!time_dis_pinglun_et.getText().toString().trim().equals("")) {
				if (commentId == null) { // 判断是评论还是回复
					CTimeDetailsParam param = new CTimeDetailsParam();
					sentInfo = time_dis_pinglun_et.getText().toString()
							.trim();
					param.setInfo(sentInfo);
					param.setUid(StaticConstant.userInfoResult.getPassport()
							.getUid());
					param.setMid(timeVo.getId());
					param.setType(1);
					TimeDetailsController controller = new TimeDetailsController(
							this);
					controller.PLDate(param); // 上传服务器
				} else { // type=2回复
					CTimeDetailsParam param = new CTimeDetailsParam();
					// A reply carries the reply prefix in its text and the parent comment id as
					// pid; for example userName "abc" and input " ok " give "@abc:ok" with type 2.
					sentInfo = "@"
							+ userName
							+ ":"
							+ time_dis_pinglun_et.getText().toString().trim();
					param.setInfo(sentInfo);
					param.setUid(StaticConstant.userInfoResult.getPassport()
							.getUid());
					param.setPid(commentId);
					param.setMid(timeVo.getId());
					param.setType(2);
					TimeDetailsController controller = new TimeDetailsController(
							this);
					controller.PLDate(param); // 上传服务器
				}

			}
			break;
		}
	}

	@Override
	protected void onResume() {
		// result is set only in showResult, so the entry is fetched once per activity instance and
		// not again when returning from a detail screen.
		if (result == null) { // 防止重复加载
			getdate(); // 加载服务器数据
		}
		super.onResume();
	}

	/**
	 * Fills the header from timeVo: type "1" is a plain post with text and pictures, and types "2"
	 * to "4" show the linked-activity card instead.
	 */
	private void BinDingJiBen() {
		imageLoader.displayImage(
				AppData.URL_FILE_ADDRESS + timeVo.getIcon(),
				time_details_user_img, getCompetitionOptions());
		time_details_user_name.setText(timeVo.getUserName());
		if (timeVo.getType().equals("1")) {
			if (timeVo.getInfo() != null && !timeVo.getInfo().trim().equals("")) {
				time_dis_new_tv.setText(timeVo.getInfo().trim()); // 动态内容
			} else {
				time_dis_new_tv.setVisibility(View.GONE);
			}
			if (timeVo.getTimeMachineList() != null
					&& timeVo.getTimeMachineList().size() > 0) {
				// One picture uses the single ImageView; two or more use the grid.
				if (timeVo.getTimeMachineList().size() == 1) { // 只有一张图的时候
					time_dis_new_img
							.setVisibility(View.VISIBLE);
					imageLoader.displayImage(AppData.URL_FILE_ADDRESS
							+ timeVo.getTimeMachineList().get(0).getPath(),
							time_dis_new_img,
							getCompetitionOptions());
				} else {
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) time_dis_new_gv.getLayoutParams();
					if (timeVo.getTimeMachineList().size() > 3) { // 当大于三张图片的时候
						// Heights are raw pixels set on the grid's layout params: 2 or 3 pictures
						// get 190, and 4 or more get 380.
						lp.height = 380;
					} else {
						lp.height = 190;
					}
					time_dis_new_gv.setLayoutParams(lp);
					time_dis_new_gv
							.setVisibility(View.VISIBLE);
					TimeMaimItemGVAdapter adapter = new TimeMaimItemGVAdapter(
							timeVo.getTimeMachineList(), this);
					time_dis_new_gv.setAdapter(adapter);
				}
			}
		} else if (timeVo.getType().equals("2")) { // 非普通动态，不显示动态图片
			time_dis_new_layout.setVisibility(View.GONE);
			time_item_dosomething_layout.setVisibility(View.VISIBLE);
			times_item_doing_tv.setVisibility(View.VISIBLE);
			times_item_doing_tv.setText("发起了约战");
			imageLoader.displayImage(AppData.URL_FILE_ADDRESS
					+ timeVo.getInfoIcon(), time_item_dosomething_img,
					getCompetitionOptions());
			time_item_dosomething_tv.setText(timeVo.getInfo());
		} else if (timeVo.getType().equals("3")) {
			time_dis_new_layout.setVisibility(View.GONE);
			time_item_dosomething_layout.setVisibility(View.VISIBLE);
			times_item_doing_tv.setVisibility(View.VISIBLE);
			times_item_doing_tv.setText("创建了战队");
			imageLoader.displayImage(AppData.URL_FILE_ADDRESS
					+ timeVo.getInfoIcon(), time_item_dosomething_img,
					getCompetitionOptions());
			time_item_dosomething_tv.setText(timeVo.getInfo());

		} else if (timeVo.getType().equals("4")) {
			time_dis_new_layout.setVisibility(View.GONE);
			time_item_dosomething_layout.setVisibility(View.VISIBLE);
			times_item_doing_tv.setVisibility(View.VISIBLE);
			times_item_doing_tv.setText("报名了赛事");
			imageLoader.displayImage(AppData.URL_FILE_ADDRESS
					+ timeVo.getInfoIcon(), time_item_dosomething_img,
					getCompetitionOptions());
			time_item_dosomething_tv.setText(timeVo.getInfo());
		}
		// HH is a 24-hour field, so 13:05 displays as 13:05.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The time value is taken as epoch milliseconds and formatted in the device's default time
		// zone.
		time_dis_create_time.setText(sdf.format(new Date(timeVo.getTime())));
	}

	private void getdate() {
		CTimeDetailsParam param = new CTimeDetailsParam();
		param.setId(timeVo.getId());
		TimeDetailsController controller = new TimeDetailsController(this);
		controller.getDate(param);
	}

	public void showResult(CTimeDetailsResult cTimeDetailsResult) {
		// Called back by the controller; replaces the local timeVo with the full server entry
		// before binding.
		result = cTimeDetailsResult;
		timeVo = result.getMessage(); // 赋值
		BinDingJiBen();
		adapter.setResult(result.getAgree()); // 绑定赞适配器
		// Replies are merged only when comments is non-null; a null comments list shows the empty
		// text even if replies exist.
		if (result.getComments() != null) {
			// tempComments is cleared first, so a repeated response does not duplicate items.
			tempComments.clear();
			tempComments.addAll(result.getComments());
			if (result.getReply() != null) {
				tempComments.addAll(result.getReply());
			}
			// 按时间倒序排列评论和回复
			for (int i = 0; i < tempComments.size(); i++) {
				for (int j = 0; j < tempComments.size(); j++) {
					if (tempComments.get(i).getTime() > tempComments.get(j)
							.getTime()) {
						CTimeArgeeOrPLVO vo = tempComments.get(j);
						tempComments.set(j, tempComments.get(i));
						tempComments.set(i, vo);
					}
				}
			}
			commentAdapter.setComments(tempComments);
			time_dis_pl_nums.setText("共" + tempComments.size() + "条评论");
		} else {
			time_dis_pl_nums.setText("暂无评论");
		}

	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param activity
	 */
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), 0);
	}

	/**
	 * 评论成功之后将新评论加入列表
	 * 
	 * @param addResult
	 */
	public void PLResult(CTimeAddNewsResult addResult) {
		// Called after a send succeeds. It shows the text stored when the comment was sent.
		CTimeArgeeOrPLVO vo = new CTimeArgeeOrPLVO();
		vo.setIconPath(StaticConstant.userInfoResult.getPassport().getIconPath());
		vo.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		vo.setTime(0L);
		vo.setUserName(StaticConstant.userInfoResult.getPassport().getUsernameY());
		vo.setId(addResult.getId());
		// After a successful reply the reply target and hint are cleared, so the next send is a
		// plain comment.
		if (commentId != null) {
			vo.setInfo(sentInfo);
			time_dis_pinglun_et.setHint("");
			commentId = null;
			userName = null;
		} else {
			vo.setInfo(sentInfo);
		}
		time_dis_pinglun_et.setText("");
		// Inserted at index 0 so it shows first, without re-running the time sort.
		tempComments.add(0, vo);
		showToast("发表评论成功");
		commentAdapter.setComments(tempComments);
		time_dis_pl_nums.setText("共" + tempComments.size() + "条评论");
	}

	/**
	 * Removes only the first item with a matching id; if none matches, the list is unchanged but
	 * the count text and adapter are still refreshed.
	 */
	public void showDeletePL(int id) {
		for (int i = 0; i < tempComments.size(); i++) {
			if (tempComments.get(i).getId() == id) {
				tempComments.remove(i);
				break;
			}
		}
		time_dis_pl_nums.setText("共" + tempComments.size() + "条评论");
		commentAdapter.setComments(tempComments);
	}

}
