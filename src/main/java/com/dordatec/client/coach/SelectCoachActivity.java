/*
 * Implements a coach filter screen. The user picks a sport from icons on a five-page swiper, picks
 * a gender, a level and a coach type from three button rows, or types a coach name, and each
 * choice is written at once into one shared CCoachParam. The pressed button and the selected sport
 * icon are restyled on every click. Sport icons are highlighted by position across four parallel
 * lists built in initview and setList. The completion button sends the criteria as a Serializable
 * extra to CoachMainActivity and finishes this screen, unless every criterion is null. A name
 * search, by Enter or by completion with a non-blank field, clears every other criterion, so a
 * name and other filters are never sent together.
 */
package com.dordatec.client.coach;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.personcenter.controller.MyTeemController;
import com.dordatec.client.venues.adapter.GroundTopAdapter;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.coach.CCoachParam;
import calrebex.vo.base.personal.CTeamVO;

/* 选择教练进行筛选 */
public class SelectCoachActivity extends CalreBexBaseActivity implements
		OnClickListener {
	private ImageView iv_activity_title_left; // 返回图片
	private TextView tv_activity_title; // 标题
	private AutoCompleteTextView select_coach_search_editext; // 上方输入框
	/**
	 * Holds the selected sport icon, or null when no sport is highlighted (at start and after an
	 * Enter search); changeTextImageStyle skips its icon pass while this is null.
	 */
	private ImageView imagechange; // 下方项目按钮图片
	/**
	 * Holds the selected sport label, or null under the same conditions as imagechange;
	 * changeTextImageStyle skips its label pass while this is null.
	 */
	private TextView colortext; // 下方项目按钮字体
	private ListView my_teem_listview; // ListView展示列表
	private ViewPager select_coach_viewpager; // 滑动布局
	private MyTeemController controller; // 控制器
	/**
	 * Holds pages 0 to 4 of the swiper in order; onClick looks up a sport's label and icon on the
	 * page that holds it.
	 */
	private View view, view1, view2, view3, view4; // 5个viewpager
	private List<CTeamVO> teamList; // 存储数据
	/**
	 * Holds the container for the page-indicator dots; it must be found before setPoint adds
	 * children to it.
	 */
	private ViewGroup group; // 存储点
	/**
	 * Keeps only the last dot created by setPoint; later code reads the imageViews array instead.
	 */
	private ImageView imageView; // 点
	/**
	 * Holds five dots whose index equals the ViewPager page index; setPoint fills them and
	 * onPageSelected recolours them.
	 */
	private ImageView[] imageViews; // 点数
	// 教练姓名、项目、类型以及性别筛选
	private TextView select_coach_sex_buxian, select_coach_man, // 性别筛选按钮
			select_coach_women, select_coach_jibie_buxian, // 级别筛选按钮
			select_coach_jinpai, select_coach_yingpai, select_coach_neibie_buxian, // 类别筛选按钮
			select_coach_jiaolian, select_coach_peilian, select_coach_man_complete;
	private ArrayList<View> viewList; // viewpager存放容器
	/**
	 * Holds selected (red) drawable ids in the same order as iamgeviewlist; entry i is shown on
	 * iamgeviewlist.get(i) when that icon is the selected one.
	 */
	private List<Integer> yesImageList = new ArrayList<Integer>(); // 选择项目图片变色
	/**
	 * Holds unselected (grey) drawable ids in the same order as iamgeviewlist; every icon that is
	 * not selected shows its entry from this list.
	 */
	private List<Integer> noImageList = new ArrayList<Integer>(); // 选择项目变色
	/**
	 * Holds the 20 sport labels in page order, index-aligned with iamgeviewlist;
	 * changeTextImageStyle colours them by comparing view ids with colortext.
	 */
	private List<TextView> textcolor = new ArrayList<TextView>(); // 字体存放容器
	/**
	 * Holds the 20 sport icons in page order; a position here must match the same position in
	 * yesImageList and noImageList.
	 */
	private List<ImageView> iamgeviewlist = new ArrayList<ImageView>(); // 图片切换
	/**
	 * Holds the criteria that every filter click and the Enter key write into, sent whole to
	 * CoachMainActivity; a null field means no restriction on that criterion.
	 */
	private CCoachParam param; // 存储筛选教练数据
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the activity with the application object; the back arrow and the completion
		// button later close the screen through that same object.
		CalreBexApplication.getInstance().addActivity(this);
		/**
		 * 布局
		 */
		setContentView(R.layout.activity_select_coach);
		// param must exist before any listener fires, because every click and the Enter handler
		// write into it.
		param = new CCoachParam();
		// initview must run before initClickView, which attaches its key listener to the search
		// field that initview looks up.
		initview();
		/**
		 * 输入框输入进行点击监听
		 */
		initClickView();
	}

	/**
	 * 输入框输入进行点击监听
	 */
	private void initClickView() {
		// On release of Enter, this hides the soft keyboard, resets the selected label and every
		// sport icon to grey, and stores the typed name as the only criterion.
		select_coach_search_editext.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
				switch (arg1) {
				case KeyEvent.KEYCODE_ENTER:
					// Only ACTION_UP acts, so one Enter press, which sends a down and then an up
					// event, stores the name once.
					switch (arg2.getAction()) {
					// 键盘上回车键抬起
					case KeyEvent.ACTION_UP:
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						// Hides the keyboard from the focused window's token, so the pager and
						// buttons are visible again after the search.
						imm.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						param.setSportsType(null);
						// 清除其他筛选条件 只按教练姓名筛选
						String coachName = select_coach_search_editext
								.getText().toString();
						// Greys the highlighted sport label and forgets it, so later
						// changeTextImageStyle calls leave all labels alone until a new sport is
						// picked.
						if (colortext != null) {
							colortext.setTextColor(getApplicationContext()
									.getResources().getColor(R.color.ccecece));
							colortext = null;
						}
						// Resets each of the 20 icons to its grey drawable by index; noImageList
						// must be at least as long as iamgeviewlist and in the same order.
						for (int i = 0; i < iamgeviewlist.size(); i++) {
							iamgeviewlist.get(i).setImageResource(
									noImageList.get(i));
							// Nulling the selected icon makes the icon pass in
							// changeTextImageStyle do nothing until another sport icon is clicked.
							imagechange = null;
						}
						// The name search replaces every other criterion. The name is stored as
						// typed, without the trim that the completion button applies.
						param.setSportsType(null);
						param.setGender(null);
						param.setLevel(null);
						param.setType(null);
						param.setCoachName(coachName);
						break;
					default:
						break;
					}
					break;
				default:
					break;
				}
				// Returning false leaves the key event unconsumed, so the text view still gets
				// Enter after this handler.
				return false;
			}
		});
	}

	/**
	 * 布局 给按钮添加点击监听
	 */
	private void initview() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("筛选");
		iv_activity_title_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back arrow closes the screen through the application object without sending
				// any criteria.
				CalreBexApplication.getInstance().finishActivity();
			}
		});
		// 顶部输入框
		select_coach_search_editext = (AutoCompleteTextView) findViewById(R.id.select_coach_search_editext);
		// Sets the soft keyboard's action to Done; the search itself runs from the key listener
		// installed in initClickView.
		select_coach_search_editext.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// 教练信息展示ListView
		my_teem_listview = (ListView) findViewById(R.id.my_teem_listview);
		// 滑动布局
		select_coach_viewpager = (ViewPager) findViewById(R.id.select_coach_viewpager);
		LayoutInflater inflater = getLayoutInflater();
		/**
		 * 将布局加载装载进viewpager容器中
		 */
		view = inflater.inflate(R.layout.competition_view_pager_item, null);
		view1 = inflater.inflate(R.layout.competition_view1_pager_item, null);
		view2 = inflater.inflate(R.layout.competition_view2_pager_item, null);
		view3 = inflater.inflate(R.layout.competition_view3_pager_item, null);
		view4 = inflater.inflate(R.layout.competition_view4_pager_item, null);
		viewList = new ArrayList<View>();
		viewList.add(view);
		viewList.add(view1);
		viewList.add(view2);
		viewList.add(view3);
		viewList.add(view4);
		/**
		 * 给viewpager设置适配器
		 */
		GroundTopAdapter pageradapter = new GroundTopAdapter(this, viewList);
		// The adapter shows the five views from viewList in the order they were added.
		select_coach_viewpager.setAdapter(pageradapter);
		// 底下view_pager_item的演示圆点
		group = (ViewGroup) findViewById(R.id.select_coach_iv_image);
		// Builds the five indicator dots and must come after group is found.
		setPoint(); 
		// 存储各种项目按钮
		ImageView view_one_type_image = (ImageView) view
				.findViewById(R.id.view_one_type_image);
		ImageView view_two_type_image = (ImageView) view
				.findViewById(R.id.view_two_type_image);
		ImageView view_three_type_image = (ImageView) view
				.findViewById(R.id.view_three_type_image);
		ImageView view_four_type_image = (ImageView) view
				.findViewById(R.id.view_four_type_image);
		// 存储项目名称
		TextView view_one_type_text = (TextView) view
				.findViewById(R.id.view_one_type_text);
		TextView view_two_type_text = (TextView) view
				.findViewById(R.id.view_two_type_text);
		TextView view_three_type_text = (TextView) view
				.findViewById(R.id.view_three_type_text);
		TextView view_four_type_text = (TextView) view
				.findViewById(R.id.view_four_type_text);
		// 存储按钮图片
		ImageView view1_one_type_image = (ImageView) view1
				.findViewById(R.id.view1_one_type_image);
		ImageView view1_two_type_image = (ImageView) view1
				.findViewById(R.id.view1_two_type_image);
		ImageView view1_three_type_image = (ImageView) view1
				.findViewById(R.id.view1_three_type_image);
		ImageView view1_four_type_image = (ImageView) view1
				.findViewById(R.id.view1_four_type_image);
		// 存储图片text
		TextView view1_one_type_text = (TextView) view1
				.findViewById(R.id.view1_one_type_text);
		TextView view1_two_type_text = (TextView) view1
				.findViewById(R.id.view1_two_type_text);
		TextView view1_three_type_text = (TextView) view1
				.findViewById(R.id.view1_three_type_text);
		TextView view1_four_type_text = (TextView) view1
				.findViewById(R.id.view1_four_type_text);
		// 存储项目图片
		ImageView view2_one_type_image = (ImageView) view2
				.findViewById(R.id.view2_one_type_image);
		ImageView view2_two_type_image = (ImageView) view2
				.findViewById(R.id.view2_two_type_image);
		ImageView view2_three_type_image = (ImageView) view2
				.findViewById(R.id.view2_three_type_image);
		ImageView view2_four_type_image = (ImageView) view2
				.findViewById(R.id.view2_four_type_image);
		// 存储项目名称
		TextView view2_one_type_text = (TextView) view2
				.findViewById(R.id.view2_one_type_text);
		TextView view2_two_type_text = (TextView) view2
				.findViewById(R.id.view2_two_type_text);
		TextView view2_three_type_text = (TextView) view2
				.findViewById(R.id.view2_three_type_text);
		TextView view2_four_type_text = (TextView) view2
				.findViewById(R.id.view2_four_type_text);
		// 存储项目图标
		ImageView view3_one_type_image = (ImageView) view3
				.findViewById(R.id.view3_one_type_image);
		ImageView view3_two_type_image = (ImageView) view3
				.findViewById(R.id.view3_two_type_image);
		ImageView view3_three_type_image = (ImageView) view3
				.findViewById(R.id.view3_three_type_image);
		ImageView view3_four_type_image = (ImageView) view3
				.findViewById(R.id.view3_four_type_image);
		// 存储项目名称
		TextView view3_one_type_text = (TextView) view3
				.findViewById(R.id.view3_one_type_text);
		TextView view3_two_type_text = (TextView) view3
				.findViewById(R.id.view3_two_type_text);
		TextView view3_three_type_text = (TextView) view3
				.findViewById(R.id.view3_three_type_text);
		TextView view3_four_type_text = (TextView) view3
				.findViewById(R.id.view3_four_type_text);
		// 存储项目图片
		ImageView view4_one_type_image = (ImageView) view4
				.findViewById(R.id.view4_one_type_image);
		ImageView view4_two_type_image = (ImageView) view4
				.findViewById(R.id.view4_two_type_image);
		ImageView view4_three_type_image = (ImageView) view4
				.findViewById(R.id.view4_three_type_image);
		// The last page uses its fifth slot instead of the fourth; the fourth slot's container is
		// hidden below.
		ImageView view4_five_type_image = (ImageView) view4
				.findViewById(R.id.view4_five_type_image);
		TextView view4_one_type_text = (TextView) view4
				.findViewById(R.id.view4_one_type_text);
		TextView view4_two_type_text = (TextView) view4
				.findViewById(R.id.view4_two_type_text);
		TextView view4_three_type_text = (TextView) view4
				.findViewById(R.id.view4_three_type_text);
		TextView view4_five_type_text = (TextView) view4
				.findViewById(R.id.view4_five_type_text);

		// 最后一页隐藏第四个item 展示第五个item及其text
		LinearLayout four_type = (LinearLayout) view4
				.findViewById(R.id.four_type);
		// Hides the fourth slot on page 4 and shows the fifth slot and its label in its place, so
		// the page still offers four sports.
		four_type.setVisibility(View.GONE);
		LinearLayout five_type = (LinearLayout) view4
				.findViewById(R.id.five_type);
		five_type.setVisibility(View.VISIBLE);
		view4_five_type_text.setVisibility(View.VISIBLE);
		// 监听点击事件
		view_one_type_image.setOnClickListener(this);
		view_two_type_image.setOnClickListener(this);
		view_three_type_image.setOnClickListener(this);
		view_four_type_image.setOnClickListener(this);
		view1_one_type_image.setOnClickListener(this);
		view1_two_type_image.setOnClickListener(this);
		view1_three_type_image.setOnClickListener(this);
		view1_four_type_image.setOnClickListener(this);
		view2_one_type_image.setOnClickListener(this);
		view2_two_type_image.setOnClickListener(this);
		view2_three_type_image.setOnClickListener(this);
		view2_four_type_image.setOnClickListener(this);
		view3_one_type_image.setOnClickListener(this);
		view3_two_type_image.setOnClickListener(this);
		view3_three_type_image.setOnClickListener(this);
		view3_four_type_image.setOnClickListener(this);
		view4_one_type_image.setOnClickListener(this);
		view4_two_type_image.setOnClickListener(this);
		view4_three_type_image.setOnClickListener(this);
		view4_five_type_image.setOnClickListener(this);
		/**
		 * 存储各显示按钮
		 */
		select_coach_sex_buxian = (TextView) findViewById(R.id.select_coach_sex_buxian);
		select_coach_man = (TextView) findViewById(R.id.select_coach_man);
		select_coach_women = (TextView) findViewById(R.id.select_coach_women);
		select_coach_jibie_buxian = (TextView) findViewById(R.id.select_coach_jibie_buxian);
		select_coach_jinpai = (TextView) findViewById(R.id.select_coach_jinpai);
		select_coach_yingpai = (TextView) findViewById(R.id.select_coach_yingpai);
		select_coach_neibie_buxian = (TextView) findViewById(R.id.select_coach_neibie_buxian);
		select_coach_jiaolian = (TextView) findViewById(R.id.select_coach_jiaolian);
		select_coach_peilian = (TextView) findViewById(R.id.select_coach_peilian);
		// 点击完成后点击事件
		select_coach_man_complete = (TextView) findViewById(R.id.select_coach_man_complete);
		// The completion button and the nine filter buttons share onClick with the sport icons.
		select_coach_man_complete.setOnClickListener(this);
		select_coach_sex_buxian.setOnClickListener(this);
		select_coach_man.setOnClickListener(this);
		select_coach_women.setOnClickListener(this);
		select_coach_jibie_buxian.setOnClickListener(this);
		select_coach_jinpai.setOnClickListener(this);
		select_coach_yingpai.setOnClickListener(this);
		select_coach_neibie_buxian.setOnClickListener(this);
		select_coach_jiaolian.setOnClickListener(this);
		select_coach_peilian.setOnClickListener(this);
		
		/**
		 * 存储按钮图片地址 对按钮进行切换图片
		 */
		iamgeviewlist.add(view_one_type_image);
		iamgeviewlist.add(view_two_type_image);
		iamgeviewlist.add(view_three_type_image);
		iamgeviewlist.add(view_four_type_image);
		iamgeviewlist.add(view1_one_type_image);
		iamgeviewlist.add(view1_two_type_image);
		iamgeviewlist.add(view1_three_type_image);
		iamgeviewlist.add(view1_four_type_image);
		iamgeviewlist.add(view2_one_type_image);
		iamgeviewlist.add(view2_two_type_image);
		iamgeviewlist.add(view2_three_type_image);
		iamgeviewlist.add(view2_four_type_image);
		iamgeviewlist.add(view3_one_type_image);
		iamgeviewlist.add(view3_two_type_image);
		iamgeviewlist.add(view3_three_type_image);
		iamgeviewlist.add(view3_four_type_image);
		iamgeviewlist.add(view4_one_type_image);
		iamgeviewlist.add(view4_two_type_image);
		iamgeviewlist.add(view4_three_type_image);
		iamgeviewlist.add(view4_five_type_image);

		/**
		 * 存储按钮字体地址 对按钮进行切换字体
		 */
		textcolor.add(view_one_type_text);
		textcolor.add(view_two_type_text);
		textcolor.add(view_three_type_text);
		textcolor.add(view_four_type_text);
		textcolor.add(view1_one_type_text);
		textcolor.add(view1_two_type_text);
		textcolor.add(view1_three_type_text);
		textcolor.add(view1_four_type_text);
		textcolor.add(view2_one_type_text);
		textcolor.add(view2_two_type_text);
		textcolor.add(view2_three_type_text);
		textcolor.add(view2_four_type_text);
		textcolor.add(view3_one_type_text);
		textcolor.add(view3_two_type_text);
		textcolor.add(view3_three_type_text);
		textcolor.add(view3_four_type_text);
		textcolor.add(view4_one_type_text);
		textcolor.add(view4_two_type_text);
		textcolor.add(view4_three_type_text);
		textcolor.add(view4_five_type_text);
		// 存储项目
		setList();
	}
	/**
	 * 存储图片数组
	 */
	private void setList() {
		// Adds twenty selected drawables: index 0 belongs to the all-sports icon and index 19 to
		// page 4's fifth slot. The order must mirror iamgeviewlist, not the sport codes that
		// onClick stores.
		yesImageList.add(R.drawable.all_sport_red);
		yesImageList.add(R.drawable.yes_lanqiu);
		yesImageList.add(R.drawable.yes_zuqiu);
		yesImageList.add(R.drawable.yes_yumaoqiu);
		yesImageList.add(R.drawable.yes_malasong);
		yesImageList.add(R.drawable.yes_huaxue);
		yesImageList.add(R.drawable.yes_pingpangqiu);
		yesImageList.add(R.drawable.yes_taiqiu);
		yesImageList.add(R.drawable.yes_gaoerfu);
		yesImageList.add(R.drawable.yes_youyong);
		yesImageList.add(R.drawable.yes_shejian);
		yesImageList.add(R.drawable.yes_huwai);
		yesImageList.add(R.drawable.yes_jianshe);
		yesImageList.add(R.drawable.yes_wangqiu);
		yesImageList.add(R.drawable.yes_paiqiu);
		yesImageList.add(R.drawable.yes_ganlanqiu);
		yesImageList.add(R.drawable.yes_gongfu);
		yesImageList.add(R.drawable.yes_xiangqi);
		yesImageList.add(R.drawable.yes_saiche);
		yesImageList.add(R.drawable.other_sport_red);

		// Adds the grey counterparts in exactly the same order as yesImageList, one for each icon
		// position.
		noImageList.add(R.drawable.all_sport_grey);
		noImageList.add(R.drawable.no_lanqiu);
		noImageList.add(R.drawable.no_zuqiu);
		noImageList.add(R.drawable.no_yumaoqiu);
		noImageList.add(R.drawable.no_malasong);
		noImageList.add(R.drawable.no_huaxue);
		noImageList.add(R.drawable.no_pingpangqiu);
		noImageList.add(R.drawable.no_taiqiu);
		noImageList.add(R.drawable.no_gaoerfu);
		noImageList.add(R.drawable.no_yongyong);
		noImageList.add(R.drawable.no_shejian);
		noImageList.add(R.drawable.no_huwai);
		noImageList.add(R.drawable.no_jianshen);
		noImageList.add(R.drawable.no_wangqiu);
		noImageList.add(R.drawable.no_paiqiu);
		noImageList.add(R.drawable.no_ganlanqiu);
		noImageList.add(R.drawable.no_gongfu);
		noImageList.add(R.drawable.no_qipai);
		noImageList.add(R.drawable.no_saiche);
		noImageList.add(R.drawable.other_sport_grey);
	}

	// 对滑动的点改变颜色
	@Override
	protected void onResume() {
		super.onResume();
		// The listener is installed on each resume; ViewPager keeps a single listener set this
		// way, so the new one replaces the old.
		select_coach_viewpager
				.setOnPageChangeListener(new OnPageChangeListener() {
					@Override
					public void onPageSelected(int arg0) {
						// Turns the selected page's dot red and the other four grey; for example,
						// swiping to page 2 leaves dot 2 red and dots 0, 1, 3 and 4 grey. The
						// bound 5 must match the dot count and the page count.
						for (int i = 0; i <5; i++) {
							imageViews[arg0]
									.setBackgroundResource(R.drawable.view_pager_red);
							if (arg0 != i) {
								imageViews[i]
										.setBackgroundResource(R.drawable.view_pager_greey);
							}
						}
					}
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}
					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
	}
	/**
	 * 初始化对圆点进行设置大小
	 */
	private void setPoint() {
		// Creates one dot per page; the count must equal the size of viewList and the loop bound
		// in onPageSelected, or indexing imageViews fails.
		imageViews = new ImageView[5];
		for (int i = 0; i < 5; i++) {
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// The left margin of 10 spaces the dots apart in the row.
			linearParams.setMargins(10, 0, 0, 0);
			imageView = new ImageView(this);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(15, 15));
			imageViews[i] = imageView;
			// Dot 0 starts red because the ViewPager opens on page 0.
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.view_pager_red);
			} else {
				imageViews[i]
						.setBackgroundResource(R.drawable.view_pager_greey);
			}
			// Dots are appended in order, so a dot's child position matches its page index.
			group.addView(imageViews[i], linearParams);
		}
	}
	/**
	 * 对按钮进行点击完成后的样式跟换
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		// Each filter row is a single-choice group. The pressed button gets the filled background
		// and white text, and the other two get the outlined background and grey text. The
		// matching param field is then set, and the no-limit button sets it to null.
		switch (v.getId()) {
		case R.id.select_coach_sex_buxian:
			select_coach_sex_buxian.setBackground(getResources().getDrawable(
					R.drawable.all_fugai_zhijiao));
			select_coach_sex_buxian.setTextColor(getResources().getColor(
					R.color.white));

			select_coach_man
					.setBackground(getResources().getDrawable(
							R.drawable.zhijiao));
			select_coach_man.setTextColor(getResources().getColor(
					R.color.c888d90));

			select_coach_women.setBackground(getResources().getDrawable(
					R.drawable.zhijiao));
			select_coach_women.setTextColor(getResources().getColor(
					R.color.c888d90));
			// No-limit stores null, which lifts the gender restriction.
			param.setGender(null);
			break;
		case R.id.select_coach_man:
			select_coach_man.setBackground(getResources().getDrawable(
					R.drawable.all_fugai_zhijiao));
			select_coach_man.setTextColor(getResources().getColor(
					R.color.white));

			select_coach_sex_buxian.setBackground(getResources().getDrawable(
					R.drawable.zhijiao));
			select_coach_sex_buxian.setTextColor(getResources().getColor(
					R.color.c888d90));

			select_coach_women.setBackground(getResources().getDrawable(
					R.drawable.zhijiao));
			select_coach_women.setTextColor(getResources().getColor(
					R.color.c888d90));
			param.setGender("XB_0001"); // 赋予性别值
			break;

		case R.id.select_coach_women:
			select_coach_women.setBackground(getResources().getDrawable(
					R.drawable.all_fugai_zhijiao));
			select_coach_women.setTextColor(getResources().getColor(
					R.color.white));

			select_coach_sex_buxian.setBackground(getResources().getDrawable(
					R.drawable.zhijiao));
			select_coach_sex_buxian.setTextColor(getResources().getColor(
					R.color.c888d90));

			select_coach_man
					.setBackground(getResources().getDrawable(
							R.drawable.zhijiao));
			select_coach_man.setTextColor(getResources().getColor(
					R.color.c888d90));
			param.setGender("XB_0002"); // 赋予性别值
			break;
		case R.id.select_coach_jibie_buxian:
			select_coach_jibie_buxian.setBackground(getResources().getDrawable(
					R.drawable.all_fugai_zhijiao));
			select_coach_jibie_buxian.setTextColor(getResources().getColor(
					R.color.white));

			select_coach_jinpai
					.setBackground(getResources().getDrawable(
							R.drawable.zhijiao));
			select_coach_jinpai.setTextColor(getResources().getColor(
					R.color.c888d90));

			select_coach_yingpai.setBackground(getResources().getDrawable(
					R.drawable.zhijiao));
			select_coach_yingpai.setTextColor(getResources().getColor(
					R.color.c888d90));
			// No-limit stores null for the level, so both level choices are allowed.
			param.setLevel(null);
			break;

		case R.id.select_coach_jinpai:
			select_coach_jinpai.setBackground(getResources().getDrawable(
					R.drawable.all_fugai_zhijiao));
			select_coach_jinpai.setTextColor(getResources().getColor(
					R.color.white));

			select_coach_jibie_buxian.setBackground(getResources().getDrawable(
					R.drawable.zhijiao));
			select_coach_jibie_buxian.setTextColor(getResources().getColor(
					R.color.c888d90));

			select_coach_yingpai.setBackground(getResources().getDrawable(
					R.drawable.zhijiao));
			select_coach_yingpai.setTextColor(getResources().getColor(
					R.color.c888d90));
			// The level is stored as a code string that CoachMainActivity receives unchanged in
			// param.
			param.setLevel("JLDJ_0001");
			break;

		case R.id.select_coach_yingpai:
			select_coach_yingpai.setBackground(getResources().getDrawable(
					R.drawable.all_fugai_zhijiao));
			select_coach_yingpai.setTextColor(getResources().getColor(
					R.color.white));

			select_coach_jibie_buxian.setBackground(getResources().getDrawable(
					R.drawable.zhijiao));
			select_coach_jibie_buxian.setTextColor(getResources().getColor(
					R.color.c888d90));

			select_coach_jinpai
					.setBackground(getResources().getDrawable(
							R.drawable.zhijiao));
			select_coach_jinpai.setTextColor(getResources().getColor(
					R.color.c888d90));
			param.setLevel("JLDJ_0002");
			break;

		case R.id.select_coach_neibie_buxian:
			select_coach_neibie_buxian
					.setBackground(getResources().getDrawable(
							R.drawable.all_fugai_zhijiao));
			select_coach_neibie_buxian.setTextColor(getResources().getColor(
					R.color.white));

			select_coach_jiaolian
					.setBackground(getResources().getDrawable(
							R.drawable.zhijiao));
			select_coach_jiaolian.setTextColor(getResources().getColor(
					R.color.c888d90));

			select_coach_peilian
					.setBackground(getResources().getDrawable(
							R.drawable.zhijiao));
			select_coach_peilian.setTextColor(getResources().getColor(
					R.color.c888d90));
			// No-limit stores null for the coach type.
			param.setType(null);
			break;

		case R.id.select_coach_jiaolian:
			select_coach_jiaolian.setBackground(getResources().getDrawable(
					R.drawable.all_fugai_zhijiao));
			select_coach_jiaolian.setTextColor(getResources().getColor(
					R.color.white));

			select_coach_neibie_buxian
					.setBackground(getResources().getDrawable(
							R.drawable.zhijiao));
			select_coach_neibie_buxian.setTextColor(getResources().getColor(
					R.color.c888d90));

			select_coach_peilian
					.setBackground(getResources().getDrawable(
							R.drawable.zhijiao));
			select_coach_peilian.setTextColor(getResources().getColor(
					R.color.c888d90));
			param.setType("JLPL_0001"); // 赋予教练类型值
			break;

		case R.id.select_coach_peilian:
			select_coach_peilian.setBackground(getResources().getDrawable(
					R.drawable.all_fugai_zhijiao));
			select_coach_peilian.setTextColor(getResources().getColor(
					R.color.white));

			select_coach_jiaolian
					.setBackground(getResources().getDrawable(
							R.drawable.zhijiao));
			select_coach_jiaolian.setTextColor(getResources().getColor(
					R.color.c888d90));

			select_coach_neibie_buxian
					.setBackground(getResources().getDrawable(
							R.drawable.zhijiao));
			select_coach_neibie_buxian.setTextColor(getResources().getColor(
					R.color.c888d90));
			param.setType("JLPL_0002"); // 赋予教练类型值
			break;

		case R.id.select_coach_man_complete: // 完成点击搜索
			// The name is trimmed, so a field holding only spaces counts as blank and sends no
			// name.
			String coachname = select_coach_search_editext.getText().toString()
					.trim();
			// A non-blank name overrides all other choices. For example, with the man button and a
			// sport picked and "x" typed, only coachName "x" is sent.
			if (!coachname.equals("")) {
				param.setCoachName(coachname); // 赋予教练名称值
				param.setSportsType(null); // 清空项目类型
				param.setGender(null); // 清空性别值
				param.setLevel(null); // 清空教练级别
				param.setType(null); // 清空教练类型值
			} else {
				param.setCoachName(null); // 清空教练名称值
			}
			// The test compares against null only. A blank field clears any name stored earlier
			// by the Enter key.
			if (param.getSportsType() == null && param.getCoachName() == null
					&& param.getGender() == null && param.getLevel() == null
					&& param.getType() == null) {
				// When every criterion is null, nothing is sent and the screen stays open.
				showToast("您还没筛选出您要的教练");
			} else {
				// param goes to CoachMainActivity under the key selectCoach as a Serializable
				// extra, carrying every field set so far.
				Intent intent = new Intent(this, CoachMainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("selectCoach", param);
				intent.putExtras(bundle);
				startActivity(intent);
				// Asks the application object to finish this screen once the results screen has
				// been started.
				CalreBexApplication.getInstance().finishActivity(this);
			}
			break;

		// Each sport icon case records the clicked label and icon for changeTextImageStyle and
		// stores that sport's code. The codes do not follow the icons' order in the pager.
		case R.id.view1_one_type_image:
			colortext = (TextView) view1.findViewById(R.id.view1_one_type_text);
			imagechange = (ImageView) view1
					.findViewById(R.id.view1_one_type_image);
			param.setSportsType("YDLX_0009"); // 赋予项目类型
			break;

		case R.id.view1_two_type_image:
			colortext = (TextView) view1.findViewById(R.id.view1_two_type_text);
			imagechange = (ImageView) view1
					.findViewById(R.id.view1_two_type_image);
			param.setSportsType("YDLX_0014"); // 赋予项目类型
			break;
		case R.id.view1_three_type_image:
			colortext = (TextView) view1
					.findViewById(R.id.view1_three_type_text);
			imagechange = (ImageView) view1
					.findViewById(R.id.view1_three_type_image);
			param.setSportsType("YDLX_0003"); // 赋予项目类型
			break;
		case R.id.view1_four_type_image:
			colortext = (TextView) view1
					.findViewById(R.id.view1_four_type_text);
			imagechange = (ImageView) view1
					.findViewById(R.id.view1_four_type_image);
			param.setSportsType("YDLX_0005"); // 赋予项目类型
			break;
		case R.id.view2_one_type_image:
			colortext = (TextView) view2.findViewById(R.id.view2_one_type_text);
			imagechange = (ImageView) view2
					.findViewById(R.id.view2_one_type_image);
			param.setSportsType("YDLX_0008"); // 赋予项目类型
			break;

		case R.id.view2_two_type_image:
			colortext = (TextView) view2.findViewById(R.id.view2_two_type_text);
			imagechange = (ImageView) view2
					.findViewById(R.id.view2_two_type_image);
			param.setSportsType("YDLX_0007"); // 赋予项目类型
			break;
		case R.id.view2_three_type_image:
			colortext = (TextView) view2
					.findViewById(R.id.view2_three_type_text);
			imagechange = (ImageView) view2
					.findViewById(R.id.view2_three_type_image);
			param.setSportsType("YDLX_0011"); // 赋予项目类型
			break;
		case R.id.view2_four_type_image:
			colortext = (TextView) view2.findViewById(R.id.view2_four_type_text);
			imagechange = (ImageView) view2
					.findViewById(R.id.view2_four_type_image);
			param.setSportsType("YDLX_0016"); // 赋予项目类型
			break;
		case R.id.view3_one_type_image:
			colortext = (TextView) view3.findViewById(R.id.view3_one_type_text);
			imagechange = (ImageView) view3
					.findViewById(R.id.view3_one_type_image);
			param.setSportsType("YDLX_0019"); // 赋予项目类型
			break;
		case R.id.view3_two_type_image:
			colortext = (TextView) view3.findViewById(R.id.view3_two_type_text);
			imagechange = (ImageView) view3
					.findViewById(R.id.view3_two_type_image);
			param.setSportsType("YDLX_0006"); // 赋予项目类型
			break;

		case R.id.view3_three_type_image:
			colortext = (TextView) view3
					.findViewById(R.id.view3_three_type_text);
			imagechange = (ImageView) view3
					.findViewById(R.id.view3_three_type_image);
			param.setSportsType("YDLX_0013"); // 赋予项目类型
			break;
		case R.id.view3_four_type_image:
			colortext = (TextView) view3
					.findViewById(R.id.view3_four_type_text);
			imagechange = (ImageView) view3
					.findViewById(R.id.view3_four_type_image);
			param.setSportsType("YDLX_0017"); // 赋予项目类型
			break;
		case R.id.view4_one_type_image:
			colortext = (TextView) view4.findViewById(R.id.view4_one_type_text);
			imagechange = (ImageView) view4
					.findViewById(R.id.view4_one_type_image);
			param.setSportsType("YDLX_0010"); // 赋予项目类型
			break;

		case R.id.view4_two_type_image:
			colortext = (TextView) view4.findViewById(R.id.view4_two_type_text);
			imagechange = (ImageView) view4
					.findViewById(R.id.view4_two_type_image);
			param.setSportsType("YDLX_0015"); // 赋予项目类型
			break;
		case R.id.view4_three_type_image:
			colortext = (TextView) view4
					.findViewById(R.id.view4_three_type_text);
			imagechange = (ImageView) view4
					.findViewById(R.id.view4_three_type_image);
			param.setSportsType("YDLX_0012"); // 赋予项目类型
			break;
		case R.id.view4_five_type_image:
			colortext = (TextView) view4
					.findViewById(R.id.view4_five_type_text);
			imagechange = (ImageView) view4
					.findViewById(R.id.view4_five_type_image);
			param.setSportsType("YDLX_0020"); // 赋予项目类型
			break;
		// The all-sports icon at index 0 is highlighted like any other sport but clears the sport
		// criterion.
		case R.id.view_one_type_image:
			colortext = (TextView) view.findViewById(R.id.view_one_type_text);
			imagechange = (ImageView) view
					.findViewById(R.id.view_one_type_image);
			param.setSportsType(null); // 全部项目 不限类型
			break;
		case R.id.view_two_type_image:
			colortext = (TextView) view.findViewById(R.id.view_two_type_text);
			imagechange = (ImageView) view
					.findViewById(R.id.view_two_type_image);
			param.setSportsType("YDLX_0001"); // 赋予项目类型
			break;
		case R.id.view_three_type_image:
			colortext = (TextView) view.findViewById(R.id.view_three_type_text);
			imagechange = (ImageView) view
					.findViewById(R.id.view_three_type_image);
			param.setSportsType("YDLX_0002"); // 赋予项目类型
			break;
		case R.id.view_four_type_image:
			colortext = (TextView) view.findViewById(R.id.view_four_type_text);
			imagechange = (ImageView) view.findViewById(R.id.view_four_type_image);
			param.setSportsType("YDLX_0004"); // 赋予项目类型
			break;
		default:
			break;
		}

		// Runs after every click, including filter and completion buttons. With a sport still
		// selected, it reapplies the same highlight; with none selected, it changes nothing.
		changeTextImageStyle();
	}

	/**
	 * 对点击过的项目按钮进行样式改变
	 */
	private void changeTextImageStyle() {
		// In the label pass, when a sport is selected, its label turns red and every other label
		// light grey; the whole pass is skipped while colortext is null.
		for (int i = 0; i < textcolor.size(); i++) {
			if (colortext != null) {
				// Matching is by view id, which is unique per slot because each page layout uses
				// its own ids.
				if (colortext.getId() == textcolor.get(i).getId()) {
					colortext
							.setTextColor(getResources().getColor(R.color.ccf181d));
				} else {
					textcolor.get(i).setTextColor(
							getResources().getColor(R.color.ccecece));
				}
			}
		}

		// In the icon pass, icon i gets yesImageList.get(i) if it is the selected one and
		// noImageList.get(i) otherwise. For example, clicking page 1's first icon (index 4) shows
		// the red drawable at index 4 and grey ones at the other 19 positions.
		for (int i = 0; i < iamgeviewlist.size(); i++) {
			if (imagechange != null) {
				if (imagechange.getId() == iamgeviewlist.get(i).getId()) {
					iamgeviewlist.get(i).setImageResource(yesImageList.get(i));
				} else {
					iamgeviewlist.get(i).setImageResource(noImageList.get(i));
				}
			}
		}

	}
}
