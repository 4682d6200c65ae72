/*
 * Lets the user pick gender, age-range and sport filters for the nearby-partner search and hands
 * them back to the caller. Each tap updates the chosen option's border and writes the matching
 * value into one CFriendParam, so the last choice in each group wins. Sport types are requested
 * through SporTypeController when the screen opens, and showTeamSportResult lays them out three
 * per row as adapter views. The confirm button returns the collected params as a result, while the
 * back icon finishes without setting one.
 */
package com.dordatec.client.find.near;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.view.MyToast;
import com.dordatec.client.fight.adapter.SportTypeAdapter;
import com.dordatec.client.fight.controllrt.SporTypeController;
import com.dordatec.client.find.pop.BaseScrollView;
import com.dordatec.client.util.UtilPixelTransfrom;

import java.util.ArrayList;

import calrebex.vo.base.common.CDdinfoListResult;
import calrebex.vo.base.common.CDdinfoParam;
import calrebex.vo.base.common.CDdinfoVO;
import calrebex.vo.base.friend.CFriendParam;

/**
 * 
 * 找运动伙伴，筛选条件
 * 
 */
public class FriendsSelectActivity extends CalreBexBaseActivity implements
		View.OnClickListener {

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title_right;
	private TextView tv_activity_title;
	private TextView gender_unlimit, gender_men, gender_women;// 性别
	private TextView age_unlimit, age_below_eighteen, age_below_twotwo,
			age_below_twosix, age_below_threefive, age_above_threefive;// 年龄
	/**
	 * Scratch position of the tapped age option in textView, reassigned on every age tap.
	 */
	private int index;
	/**
	 * Age options in display order, used to reset every option except the tapped one.
	 */
	private ArrayList<TextView> textView;

	private LinearLayout sport_layout;
	private BaseScrollView parent_scroll;
	private SportTypeAdapter sportTypeAdapter;
	private ArrayList<CDdinfoVO> sportResult;
	/**
	 * Collects every filter choice; created in onCreate before initView so each click handler and
	 * setSportTypeName have an object to write into.
	 */
	private CFriendParam params; // 返回参数
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_friends);
		params = new CFriendParam();
		initView();
	}

	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setOnClickListener(this);
		tv_activity_title_right.setText("确定");
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("筛选");
		// 性别筛选
		gender_unlimit = (TextView) findViewById(R.id.gender_unlimit);
		gender_men = (TextView) findViewById(R.id.gender_men);
		gender_women = (TextView) findViewById(R.id.gender_women);
		// 年龄筛选
		age_unlimit = (TextView) findViewById(R.id.age_unlimit);
		age_below_eighteen = (TextView) findViewById(R.id.age_below_eighteen);
		age_below_twotwo = (TextView) findViewById(R.id.age_below_twotwo);
		age_below_twosix = (TextView) findViewById(R.id.age_below_twosix);
		age_below_threefive = (TextView) findViewById(R.id.age_below_threefive);
		age_above_threefive = (TextView) findViewById(R.id.age_above_threefive);

		gender_unlimit.setOnClickListener(this);
		gender_men.setOnClickListener(this);
		gender_women.setOnClickListener(this);
		age_unlimit.setOnClickListener(this);
		age_below_eighteen.setOnClickListener(this);
		age_below_twotwo.setOnClickListener(this);
		age_below_twosix.setOnClickListener(this);
		age_below_threefive.setOnClickListener(this);
		age_above_threefive.setOnClickListener(this);

		textView = new ArrayList<TextView>();
		textView.add(age_unlimit);
		textView.add(age_below_eighteen);
		textView.add(age_below_twotwo);
		textView.add(age_below_twosix);
		textView.add(age_below_threefive);
		textView.add(age_above_threefive);

		parent_scroll = (BaseScrollView) findViewById(R.id.parent_scroll);
		sport_layout = (LinearLayout) findViewById(R.id.sport_layout);

		// Issues the sport-type request once per creation; showTeamSportResult builds the rows
		// from a CDdinfoListResult.
		showSportType();

	}

	/**
	 * 显示运动类型
	 */
	private void showSportType() {
		SporTypeController mSportController = new SporTypeController(this); 
		CDdinfoParam param = new CDdinfoParam();
		// The parent code is passed unchanged into the controller's nearby-friends sport request.
		param.setParentCode("YDLX_0000");
		mSportController.getNearFriendsSportdate(param);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each gender tap gives one option the select border and the other two the plain one; the
		// unlimited choice stores null instead of a code.
		case R.id.gender_unlimit:
			gender_unlimit.setBackgroundResource(R.drawable.linearlayout_border_select);
			gender_men.setBackgroundResource(R.drawable.linearlayout_border);
			gender_women.setBackgroundResource(R.drawable.linearlayout_border);
			params.setGender(null);
			break;
		case R.id.gender_men:
			gender_unlimit.setBackgroundResource(R.drawable.linearlayout_border);
			gender_men.setBackgroundResource(R.drawable.linearlayout_border_select);
			gender_women.setBackgroundResource(R.drawable.linearlayout_border);
			params.setGender("XB_0001");
			break;
		case R.id.gender_women:
			gender_unlimit.setBackgroundResource(R.drawable.linearlayout_border);
			gender_men.setBackgroundResource(R.drawable.linearlayout_border);
			gender_women.setBackgroundResource(R.drawable.linearlayout_border_select);
			params.setGender("XB_0002");
			break;
		// Each age tap marks its own option, then resets all others by their index in textView.
		// For example, tapping age_below_twosix gives index 3, so options 0, 1, 2, 4 and 5 get the
		// plain border.
		case R.id.age_unlimit:
			age_unlimit.setBackgroundResource(R.drawable.linearlayout_border_select);
			index = textView.indexOf(age_unlimit);
			for (int i = 0; i < textView.size(); i++) {
				if (i != index) {
					textView.get(i).setBackgroundResource(R.drawable.linearlayout_border);
				}
			}
			// Null bounds leave both age limits unset in the returned params; the later cases set
			// one or both of minAge and maxAge.
			params.setMinAge(null);
			params.setMaxAge(null);
			break;
		case R.id.age_below_eighteen:
			age_below_eighteen.setBackgroundResource(R.drawable.linearlayout_border_select);
			index = textView.indexOf(age_below_eighteen);
			for (int i = 0; i < textView.size(); i++) {
				if (i != index) {
					textView.get(i).setBackgroundResource(R.drawable.linearlayout_border);
				}
			}
			params.setMinAge(null);
			params.setMaxAge(18);
			break;
		case R.id.age_below_twotwo:
			age_below_twotwo.setBackgroundResource(R.drawable.linearlayout_border_select);
			index = textView.indexOf(age_below_twotwo);
			for (int i = 0; i < textView.size(); i++) {
				if (i != index) {
					textView.get(i).setBackgroundResource(R.drawable.linearlayout_border);
				}
			}
			params.setMinAge(18);
			params.setMaxAge(22);
			break;
		case R.id.age_below_twosix:
			age_below_twosix.setBackgroundResource(R.drawable.linearlayout_border_select);
			index = textView.indexOf(age_below_twosix);
			for (int i = 0; i < textView.size(); i++) {
				if (i != index) {
					textView.get(i).setBackgroundResource(R.drawable.linearlayout_border);
				}
			} 
			params.setMinAge(23);
			params.setMaxAge(26);
			break;
		case R.id.age_below_threefive:
			age_below_threefive.setBackgroundResource(R.drawable.linearlayout_border_select);
			index = textView.indexOf(age_below_threefive);
			for (int i = 0; i < textView.size(); i++) {
				if (i != index) {
					textView.get(i).setBackgroundResource(R.drawable.linearlayout_border);
				}
			}
			params.setMinAge(27);
			params.setMaxAge(35);
			break;
		case R.id.age_above_threefive:
			age_above_threefive.setBackgroundResource(R.drawable.linearlayout_border_select);
			index = textView.indexOf(age_above_threefive);
			for (int i = 0; i < textView.size(); i++) {
				if (i != index) {
					textView.get(i).setBackgroundResource(R.drawable.linearlayout_border);
				}
			}
			// Only a lower bound is set here, and maxAge stays null.
			params.setMinAge(35);
			params.setMaxAge(null);
			break;

		// Back closes without setResult, so the caller receives no params.
		case R.id.iv_activity_title_left:
			finish();
			break;
		// Returns result code 1 with the filter object under the key params, which is where the
		// caller must read it from.
		case R.id.tv_activity_title_right:
			MyToast.makeText(abApplication, "确定", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, NearFriendsActivity.class);
			intent.putExtra("params", params);
			setResult(1, intent);
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 取出运动类型
	 */
	public void showTeamSportResult(CDdinfoListResult cDdinfoListResult) {
		// Clearing first keeps a repeated result from appending a second set of rows.
		if (sport_layout != null) {
			sport_layout.removeAllViews();
		}
		// The cast needs getSportsType to return an ArrayList at runtime; any other List type
		// throws ClassCastException.
		sportResult = (ArrayList<CDdinfoVO>) cDdinfoListResult.getSportsType();
		// This local params is layout params and hides the filter field. Width 0 with weight 1
		// gives each cell an equal share of its row, and the height is 50 dp converted to pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				UtilPixelTransfrom.dip2px(this, 50), 1.0f);

		// The left margin is in pixels, not dp, and the same params object is reused for every
		// cell.
		params.leftMargin = 20;
		sportTypeAdapter = new SportTypeAdapter(this, sportResult, 2);
		params.weight = 1.0f;
		// 每行三个运动类型，余下的放在最后一行
		for (int i = 0; i < sportTypeAdapter.getCount() / 3; i++) {
			LinearLayout layout = new LinearLayout(this);
			layout.addView(sportTypeAdapter.getView((3 * i), null, null),
					params);
			layout.addView(sportTypeAdapter.getView((3 * i + 1), null, null),
					params);
			layout.addView(sportTypeAdapter.getView((3 * i + 2), null, null),
					params);
			sport_layout.addView(layout);
		}

		// The remainder row holds count % 3 items starting at count / 3 * 3, so with 7 types it
		// holds item 6 alone. When the count is a multiple of 3, an empty row is still added.
		LinearLayout layout = new LinearLayout(this);
		for (int i = 0; i < sportTypeAdapter.getCount() % 3; i++) {
			layout.addView(sportTypeAdapter.getView(
					(sportTypeAdapter.getCount() / 3 * 3 + i), null, null),
					params);
		}
		sport_layout.addView(layout);
        
	}
	
	/**
	 * A null choice clears the sport filter; otherwise the item's system code is stored for the
	 * returned params.
	 */
	public void setSportTypeName(CDdinfoVO cDdinfoVO) {
		if (cDdinfoVO != null) {
			params.setLove_sports(cDdinfoVO.getSysCode());
		} else {
			params.setLove_sports(null);

		}
		
	}

}
