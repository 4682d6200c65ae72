/*
 * Filter screen that shows two grids of placeholder entries and a sport-row area, and handles only
 * back navigation and the distance highlight, so it builds and returns no filter. The grids are
 * filled in initView without any request, and each cell shows a fixed school name.
 * CollegeTypeAdapter2 keeps, for each adapter, the selected position and every cell layout it has
 * inflated, so a click can repaint the whole grid. showTeamSportResult arranges sport types in
 * rows of three, as the filter screen does.
 */
package com.dordatec.client.find.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.fight.adapter.SportTypeAdapter;
import com.dordatec.client.find.pop.BaseScrollView;
import com.dordatec.client.find.pop.ShaiXuanGridView;
import com.dordatec.client.util.UtilPixelTransfrom;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.common.CDdinfoListResult;
import calrebex.vo.base.common.CDdinfoVO;

/**
 * Filter screen whose college and sport grids each use an adapter over the same 24 entries. The
 * distance buttons only toggle their backgrounds and store no sort choice.
 */
public class TeamSelectActivity2 extends CalreBexBaseActivity implements OnClickListener{
	private ImageView iv_activity_title_left;
	private TextView tv_activity_title_right, tv_activity_title;
	private LinearLayout sport_layout, colleage_layout;
	private BaseScrollView parent_scroll;
	private TextView distance_unlimit, distance_near; // 排序方式
	private ShaiXuanGridView college_gridview, sport_gridview;
	private ScrollView inner_sport, inner_colleage;
	private ArrayList<String> colleageResult;
	private ArrayList<CDdinfoVO> sportResult;
	private SportTypeAdapter sportTypeAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_select2);
		initView();
	}
	private void initView() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);
		tv_activity_title_right = (TextView) findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setOnClickListener(this);
		tv_activity_title_right.setText("确定");
		
		tv_activity_title = (TextView)findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("筛选");
		
		sport_layout = (LinearLayout) findViewById(R.id.sport_layout);
		
		distance_unlimit = (TextView) findViewById(R.id.distance_unlimit);
		distance_near = (TextView) findViewById(R.id.distance_near);

		parent_scroll = (BaseScrollView) findViewById(R.id.parent_scroll);

		college_gridview = (ShaiXuanGridView) findViewById(R.id.college_gridview);
		sport_gridview = (ShaiXuanGridView) findViewById(R.id.sport_gridview);
		
		parent_scroll = (BaseScrollView) findViewById(R.id.parent_scroll);

		// Touching the outer scroll view releases the disallow-intercept request on the parents of
		// both grids. Each grid cell makes that request when touched, so a drag that starts in a
		// cell scrolls the grid and one that starts elsewhere scrolls the page.
		parent_scroll.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				TeamSelectActivity2.this.findViewById(R.id.college_gridview).getParent().requestDisallowInterceptTouchEvent(false);
				TeamSelectActivity2.this.findViewById(R.id.sport_gridview).getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
		distance_near.setOnClickListener(this);
		distance_unlimit.setOnClickListener(this);
		// Grid data is filled in synchronously here, so both grids are populated before the first
		// layout.
		getColleageData();
		
	}
	
	// 填充示例大学数据
	private void getColleageData(){
		colleageResult = new ArrayList<String>();
		// The entries are the strings "0" to "23"; they set the cell count, while getView shows a
		// fixed label.
		for(int i = 0; i < 24; i++ ){
			colleageResult.add(i+"");
		}
		CollegeTypeAdapter2 hotkeyAdapter = new CollegeTypeAdapter2(this, colleageResult);
		
		college_gridview.setAdapter(hotkeyAdapter);
		// Each grid gets its own adapter instance, so each textview list only holds that grid's
		// cell layouts.
		sport_gridview.setAdapter(new CollegeTypeAdapter2(this, colleageResult));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.distance_unlimit:     //系统默认排序
			distance_unlimit.setBackgroundResource(R.drawable.linearlayout_border_select);
			distance_near.setBackgroundResource(R.drawable.linearlayout_border);
			break;
		case R.id.distance_near:       //距离最近排序
			distance_unlimit.setBackgroundResource(R.drawable.linearlayout_border);
			distance_near.setBackgroundResource(R.drawable.linearlayout_border_select);
			
			break;
		case R.id.iv_activity_title_left:    //返回
			// Closes the screen through the application-wide helper rather than calling finish
			// directly.
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		default:
			break;
		}
	}
	/**
	 * Same row-of-three layout as the filter screen. For example, 7 types give rows 0–2 and 3–5,
	 * then a last row holding only cell 6.
	 */
	public void showTeamSportResult(CDdinfoListResult cDdinfoListResult){
		
		// 清空之前的数据
		if (sport_layout != null) {
			sport_layout.removeAllViews();
		} 
		sportResult = (ArrayList<CDdinfoVO>) cDdinfoListResult.getSportsType();
		LayoutParams params = new LayoutParams(0,UtilPixelTransfrom.dip2px(this, 50),1);
		params.leftMargin = 20;

		sportTypeAdapter = new SportTypeAdapter(this, sportResult, 1);
		// 相当于表格3列宽度是一样的
		params.weight = 1;
		for (int i = 0; i < sportTypeAdapter.getCount() / 3; i++) {
			LinearLayout layout = new LinearLayout(this);
			layout.addView(sportTypeAdapter.getView(i * 3, null, null), params);
			layout.addView(sportTypeAdapter.getView(i * 3 + 1, null, null), params);
			layout.addView(sportTypeAdapter.getView(i * 3 + 2, null, null), params);
			sport_layout.addView(layout);
		}
		LinearLayout layout = new LinearLayout(this);
		for (int i = 0; i < sportTypeAdapter.getCount() % 3; i++) {
			layout.addView(sportTypeAdapter.getView(sportTypeAdapter.getCount() / 3 * 3 + i, null, null), params);
		}
		sport_layout.addView(layout);
		
	}
	
	class CollegeTypeAdapter2 extends BaseAdapter{
		private LayoutInflater inflater;
		private ArrayList<String> colleageResult;
		private TeamSelectActivity2 activity;
		/**
		 * Every distinct cell layout this adapter has bound. Recycled views are already in it, so
		 * it grows only when a new cell is inflated, and a click walks it to repaint every cell.
		 */
		private List<LinearLayout> textview = new ArrayList<LinearLayout>();
		/**
		 * Position drawn with the selected border; starting at 0 highlights the first cell before
		 * any click.
		 */
		private int selected = 0;
		public CollegeTypeAdapter2( TeamSelectActivity2 activity, ArrayList<String> colleageResult) {
			inflater = LayoutInflater.from(activity);
			this.activity = activity;
			this.colleageResult = colleageResult;
		}
		@Override
		public int getCount() {
			// A null list yields an empty grid rather than failing.
			return colleageResult == null ? 0 : colleageResult.size();
		}
		@Override
		public Object getItem(int arg0) {
			// Items and ids are never looked up; the cells are built only through getView.
			return null;
		}
		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHold viewHold;
			// A new cell is inflated only when there is no recycled view; a recycled cell gets its
			// holder back from the tag instead of searching the layout again.
			if (convertView ==null) {
				convertView = inflater.inflate(R.layout.college_text_item, null);
				viewHold = new ViewHold();
				viewHold.college_type = (TextView)convertView.findViewById(R.id.tv_find_searchsubview_hotkey);
				viewHold.item_layout = (LinearLayout)convertView.findViewById(R.id.item_layout);
				convertView.setTag(viewHold);
			}else{
				viewHold = (ViewHold) convertView.getTag();
			}
			if(colleageResult != null){
				// Holds each cell layout once; its tag carries the position it is bound to.
				if(!textview.contains(viewHold.item_layout)){
					textview.add(viewHold.item_layout);
				}
				// The tag is rewritten on every bind, so after recycling it names the position the
				// layout now shows, which the click loop compares against.
				viewHold.item_layout.setTag(position);
				viewHold.college_type.setText("北京大学");
			}
			convertView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					arg0.getParent().requestDisallowInterceptTouchEvent(true);
					return false;
				}
			});
			// The selected position (initially 0) is set to selected at bind; all others are reset.
			if(position == selected){
				viewHold.item_layout.setBackgroundResource(R.drawable.linearlayout_border_select);
			}else{
				viewHold.item_layout.setBackgroundResource(R.drawable.linearlayout_border);
			}
			
			viewHold.item_layout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Highlights the layout bound to the clicked position and resets all others
					// in this grid.
					selected = position;
					for(int i = 0; i < textview.size(); i++){
						// The tag holds a boxed Integer, so the position is boxed and compared
						// with equals; a layout last bound to a different position gets the plain
						// border.
						if(Integer.valueOf(position).equals(textview.get(i).getTag())){
							textview.get(i).setBackgroundResource(R.drawable.linearlayout_border_select);
						}else{
							textview.get(i).setBackgroundResource(R.drawable.linearlayout_border);
						}
					}
				}
			});
			return convertView;
		}
		private class ViewHold{
			private TextView college_type;
			private LinearLayout item_layout;
		}
	
	}

	
}
