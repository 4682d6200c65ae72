/*
 * Shows a searchable list of match entries, filtered by a sport category picked from icons spread
 * over a six-page pager. onCreate builds the pages, the page-indicator dots and four parallel
 * lists pairing each of the 21 icons with its label and its selected and unselected drawables.
 * Each resume, each icon tap and each Enter press in the search box calls getDate, which fills the
 * shared CPersonalParam with the search text, the user's uid and any chosen sport type, then hands
 * it to a new MatchMessageController. showResult is public and takes a CPMatchListResult, whose
 * personal and team matches it merges into one list behind the ListView. Because param lives as
 * long as the activity, a later search keeps the last chosen category.
 */
package com.dordatec.client.personcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.personcenter.adapter.MatchMessageAdapter;
import com.dordatec.client.personcenter.controller.MatchMessageController;
import com.dordatec.client.venues.adapter.GroundTopAdapter;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.match.CMatchVO;
import calrebex.vo.base.personal.CPMatchListResult;
import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CTeamVO;

/**
 * Implements View.OnClickListener so that a single onClick handles all 21 category icons.
 */
public class MatchMessageActivity extends CalreBexBaseActivity implements
		View.OnClickListener {
	private AutoCompleteTextView my_teem_search_editext; // 搜索框
	private ListView my_teem_listview;
	private ViewPager my_teem_viewpager;
	private ViewGroup group;// 圆点容器
	private ImageView imageView;// 圆点
	/**
	 * One dot per pager page, so dot i corresponds to page i. The array is filled by setPoint and
	 * read by the page-change listener.
	 */
	private ImageView[] imageViews;// 圆点 6个
	private View view, view1, view2, view3, view4, view5;
	private ArrayList<View> viewList;
	/**
	 * Created once in onCreate and reused by every request. A sport type set by onClick stays in
	 * place until another icon is tapped.
	 */
	private CPersonalParam param;
	/**
	 * The icon and label from the last tap. Both are null until the first tap, and
	 * changeTextImageStyle changes nothing while they are null.
	 */
	private ImageView imageChange;
	private TextView colorchange;
	// 点击后的图标
	private List<Integer> allimageList = new ArrayList<Integer>();
	// 没点击之前的图标
	private List<Integer> alllastimageList = new ArrayList<Integer>();
	/**
	 * Labels kept in the same order as allImageViewList, so index i of each list refers to the
	 * same category.
	 */
	private List<TextView> allTextList = new ArrayList<TextView>();
	/**
	 * Index i here pairs with index i of allimageList and alllastimageList when icons are
	 * restyled.
	 */
	private List<ImageView> allImageViewList = new ArrayList<ImageView>();
	/**
	 * Replaced by a new instance on every getDate call.
	 */
	private MatchMessageController controller; // 控制器
	private List<CTeamVO> teamList;
	private ImageView iv_activity_title_left;
	private ImageView iv_activity_title_right; // 右侧
	private TextView tv_activity_title;
	private LinearLayout create_join_layout;
	/**
	 * The same list instance is cleared and refilled on each response, and the adapter is built
	 * over it.
	 */
	private List<CMatchVO> result = new ArrayList<CMatchVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initview must run before initClickView, because initClickView sets a listener on the
		// search field that initview looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_teem);
		// The activity is registered with the application object; the back icon later calls the
		// application's finishActivity.
		CalreBexApplication.getInstance().addActivity(MatchMessageActivity.this);
		param = new CPersonalParam();
		initview();
		initClickView();
	}

	private void initClickView() {
		// The search only runs on Enter. Typing on its own never sends a request.
		my_teem_search_editext.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The search runs once per Enter press, on release, not on both down and up.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					// 在这里执行搜索事件
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// Hides the keyboard using the window token of whichever view has focus, which
					// here is normally the search field.
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					getDate();

				}
				// Returning false leaves the key event unconsumed, so the text view's own handling
				// of the key still runs.
				return false;
			}
		});
	}

	/**
	 * Looks up the title bar and list, inflates the six pager pages, creates the dots, collects
	 * the 21 icons and labels into parallel lists, and finally loads their drawables.
	 */
	private void initview() {
		iv_activity_title_left =  (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
		iv_activity_title_right.setImageResource(R.drawable.chun_white_shouye);
		 tv_activity_title.setText("赛事信息");
		iv_activity_title_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		create_join_layout = (LinearLayout) findViewById(R.id.create_join_layout);
		// The create/join row in this layout is not shown on this screen.
		create_join_layout.setVisibility(View.GONE);
		iv_activity_title_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CalreBexApplication.getInstance().finishActivity();
			}
		});
		my_teem_search_editext = (AutoCompleteTextView) findViewById(R.id.my_teem_search_editext);
		my_teem_listview = (ListView) findViewById(R.id.my_teem_listview);
		my_teem_viewpager = (ViewPager) findViewById(R.id.my_teem_viewpager);
		LayoutInflater inflater = getLayoutInflater();
		// Inflated with a null parent, so each page's root layout params are dropped and the pager
		// supplies its own when it adds the page.
		view = inflater.inflate(R.layout.competition_view_pager_item, null);
		view1 = inflater.inflate(R.layout.competition_view1_pager_item, null);
		view2 = inflater.inflate(R.layout.competition_view2_pager_item, null);
		view3 = inflater.inflate(R.layout.competition_view3_pager_item, null);
		view4 = inflater.inflate(R.layout.competition_view4_pager_item, null);
		view5 = inflater.inflate(R.layout.competition_view5_pager_item, null);
		// The order of this list sets the page order, which must match the dot order that setPoint
		// creates.
		viewList = new ArrayList<View>();
		viewList.add(view);
		viewList.add(view1);
		viewList.add(view2);
		viewList.add(view3);
		viewList.add(view4);
		viewList.add(view5);
		GroundTopAdapter pageradapter = new GroundTopAdapter(this, viewList);
		my_teem_viewpager.setAdapter(pageradapter);

		// The dot container must be found before setPoint runs, because setPoint adds the dots
		// into it.
		group = (ViewGroup) findViewById(R.id.my_teem_iv_image);
		setPoint();

		// view布局内容id
		ImageView view_one_type_image = (ImageView) view
				.findViewById(R.id.view_one_type_image);
		ImageView view_two_type_image = (ImageView) view
				.findViewById(R.id.view_two_type_image);
		ImageView view_three_type_image = (ImageView) view
				.findViewById(R.id.view_three_type_image);
		ImageView view_four_type_image = (ImageView) view
				.findViewById(R.id.view_four_type_image);
		TextView view_one_type_text = (TextView) view
				.findViewById(R.id.view_one_type_text);
		TextView view_two_type_text = (TextView) view
				.findViewById(R.id.view_two_type_text);
		TextView view_three_type_text = (TextView) view
				.findViewById(R.id.view_three_type_text);
		TextView view_four_type_text = (TextView) view
				.findViewById(R.id.view_four_type_text);
		// 第二个view中的id
		ImageView view1_one_type_image = (ImageView) view1
				.findViewById(R.id.view1_one_type_image);
		ImageView view1_two_type_image = (ImageView) view1
				.findViewById(R.id.view1_two_type_image);
		ImageView view1_three_type_image = (ImageView) view1
				.findViewById(R.id.view1_three_type_image);
		ImageView view1_four_type_image = (ImageView) view1
				.findViewById(R.id.view1_four_type_image);
		TextView view1_one_type_text = (TextView) view1
				.findViewById(R.id.view1_one_type_text);
		TextView view1_two_type_text = (TextView) view1
				.findViewById(R.id.view1_two_type_text);
		TextView view1_three_type_text = (TextView) view1
				.findViewById(R.id.view1_three_type_text);
		TextView view1_four_type_text = (TextView) view1
				.findViewById(R.id.view1_four_type_text);
		// 第三个view中的id
		ImageView view2_one_type_image = (ImageView) view2
				.findViewById(R.id.view2_one_type_image);
		ImageView view2_two_type_image = (ImageView) view2
				.findViewById(R.id.view2_two_type_image);
		ImageView view2_three_type_image = (ImageView) view2
				.findViewById(R.id.view2_three_type_image);
		ImageView view2_four_type_image = (ImageView) view2
				.findViewById(R.id.view2_four_type_image);
		TextView view2_one_type_text = (TextView) view2
				.findViewById(R.id.view2_one_type_text);
		TextView view2_two_type_text = (TextView) view2
				.findViewById(R.id.view2_two_type_text);
		TextView view2_three_type_text = (TextView) view2
				.findViewById(R.id.view2_three_type_text);
		TextView view2_four_type_text = (TextView) view2
				.findViewById(R.id.view2_four_type_text);

		// 第四个view中的id
		ImageView view3_one_type_image = (ImageView) view3
				.findViewById(R.id.view3_one_type_image);
		ImageView view3_two_type_image = (ImageView) view3
				.findViewById(R.id.view3_two_type_image);
		ImageView view3_three_type_image = (ImageView) view3
				.findViewById(R.id.view3_three_type_image);
		ImageView view3_four_type_image = (ImageView) view3
				.findViewById(R.id.view3_four_type_image);
		TextView view3_one_type_text = (TextView) view3
				.findViewById(R.id.view3_one_type_text);
		TextView view3_two_type_text = (TextView) view3
				.findViewById(R.id.view3_two_type_text);
		TextView view3_three_type_text = (TextView) view3
				.findViewById(R.id.view3_three_type_text);
		TextView view3_four_type_text = (TextView) view3
				.findViewById(R.id.view3_four_type_text);

		// 第五个view中的id
		ImageView view4_one_type_image = (ImageView) view4
				.findViewById(R.id.view4_one_type_image);
		ImageView view4_two_type_image = (ImageView) view4
				.findViewById(R.id.view4_two_type_image);
		TextView view4_one_type_text = (TextView) view4
				.findViewById(R.id.view4_one_type_text);
		TextView view4_two_type_text = (TextView) view4
				.findViewById(R.id.view4_two_type_text);

		ImageView view4_three_type_image = (ImageView) view4
				.findViewById(R.id.view4_three_type_image);
		ImageView view4_four_type_image = (ImageView) view4
				.findViewById(R.id.view4_four_type_image);
		TextView view4_three_type_text = (TextView) view4
				.findViewById(R.id.view4_three_type_text);
		TextView view4_four_type_text = (TextView) view4
				.findViewById(R.id.view4_four_type_text);
		// 第六个 view5
		ImageView view5_one_type_image = (ImageView) view5
				.findViewById(R.id.view5_one_type_image);
		TextView view5_one_type_text = (TextView) view5
				.findViewById(R.id.view5_one_type_text);

		// Only the icons get a click listener, so tapping a label does not change the category.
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
		view4_four_type_image.setOnClickListener(this);
		view5_one_type_image.setOnClickListener(this);

		// The order here must match setList. For example, index 4 is view1_one_type_image, which
		// takes the fifth drawable in each drawable list. A new icon has to be inserted at the
		// same position in all four lists.
		allImageViewList.add(view_one_type_image);
		allImageViewList.add(view_two_type_image);
		allImageViewList.add(view_three_type_image);
		allImageViewList.add(view_four_type_image);
		allImageViewList.add(view1_one_type_image);
		allImageViewList.add(view1_two_type_image);
		allImageViewList.add(view1_three_type_image);
		allImageViewList.add(view1_four_type_image);
		allImageViewList.add(view2_one_type_image);
		allImageViewList.add(view2_two_type_image);
		allImageViewList.add(view2_three_type_image);
		allImageViewList.add(view2_four_type_image);
		allImageViewList.add(view3_one_type_image);
		allImageViewList.add(view3_two_type_image);
		allImageViewList.add(view3_three_type_image);
		allImageViewList.add(view3_four_type_image);
		allImageViewList.add(view4_one_type_image);
		allImageViewList.add(view4_two_type_image);
		allImageViewList.add(view4_three_type_image);
		allImageViewList.add(view4_four_type_image);
		allImageViewList.add(view5_one_type_image);

		// Labels are compared by id when recoloured, but they are kept in the same order as the
		// icons so that each index names one category.
		allTextList.add(view_one_type_text);
		allTextList.add(view_two_type_text);
		allTextList.add(view_three_type_text);
		allTextList.add(view_four_type_text);
		allTextList.add(view1_one_type_text);
		allTextList.add(view1_two_type_text);
		allTextList.add(view1_three_type_text);
		allTextList.add(view1_four_type_text);
		allTextList.add(view2_one_type_text);
		allTextList.add(view2_two_type_text);
		allTextList.add(view2_three_type_text);
		allTextList.add(view2_four_type_text);
		allTextList.add(view3_one_type_text);
		allTextList.add(view3_two_type_text);
		allTextList.add(view3_three_type_text);
		allTextList.add(view3_four_type_text);
		allTextList.add(view4_one_type_text);
		allTextList.add(view4_two_type_text);
		allTextList.add(view4_three_type_text);
		allTextList.add(view4_four_type_text);
		allTextList.add(view5_one_type_text);

		// Must come after the view lists are built, because changeTextImageStyle indexes all three
		// lists with the same i.
		setList();

	}

	/**
	 * Fills two 21-entry drawable lists, one for the selected state and one for the unselected
	 * state, in the same order as allImageViewList.
	 */
	private void setList() {
		// Index 0 pairs with the first icon on the first page, whose tap clears the sport type.
		allimageList.add(R.drawable.all_sport_red);
		allimageList.add(R.drawable.yes_lanqiu);
		allimageList.add(R.drawable.yes_zuqiu);
		allimageList.add(R.drawable.yes_yumaoqiu);
		allimageList.add(R.drawable.yes_malasong);
		allimageList.add(R.drawable.yes_huaxue);
		allimageList.add(R.drawable.yes_pingpangqiu);
		allimageList.add(R.drawable.yes_taiqiu);
		allimageList.add(R.drawable.yes_gaoerfu);
		allimageList.add(R.drawable.yes_youyong);
		allimageList.add(R.drawable.yes_shejian);
		allimageList.add(R.drawable.yes_huwai);
		allimageList.add(R.drawable.yes_jianshe);
		allimageList.add(R.drawable.yes_wangqiu);
		allimageList.add(R.drawable.yes_paiqiu);
		allimageList.add(R.drawable.yes_ganlanqiu);
		allimageList.add(R.drawable.yes_gongfu);
		allimageList.add(R.drawable.yes_xiangqi);
		allimageList.add(R.drawable.yes_saiche);
		allimageList.add(R.drawable.lala_cao_red);
		allimageList.add(R.drawable.other_sport_red);

		// Unselected drawables. Every icon except the tapped one is reset to its entry here.
		alllastimageList.add(R.drawable.all_sport_grey);
		alllastimageList.add(R.drawable.no_lanqiu);
		alllastimageList.add(R.drawable.no_zuqiu);
		alllastimageList.add(R.drawable.no_yumaoqiu);
		alllastimageList.add(R.drawable.no_malasong);
		alllastimageList.add(R.drawable.no_huaxue);
		alllastimageList.add(R.drawable.no_pingpangqiu);
		alllastimageList.add(R.drawable.no_taiqiu);
		alllastimageList.add(R.drawable.no_gaoerfu);
		alllastimageList.add(R.drawable.no_yongyong);
		alllastimageList.add(R.drawable.no_shejian);
		alllastimageList.add(R.drawable.no_huwai);
		alllastimageList.add(R.drawable.no_jianshen);
		alllastimageList.add(R.drawable.no_wangqiu);
		alllastimageList.add(R.drawable.no_paiqiu);
		alllastimageList.add(R.drawable.no_ganlanqiu);
		alllastimageList.add(R.drawable.no_gongfu);
		alllastimageList.add(R.drawable.no_qipai);
		alllastimageList.add(R.drawable.no_saiche);
		alllastimageList.add(R.drawable.lala_cao_grey);
		alllastimageList.add(R.drawable.other_sport_grey);

	}

	/**
	 * A request is sent on every resume. That covers the first display after onCreate and each
	 * return from another screen, so the list is reloaded with the current search text and
	 * category.
	 */
	@Override
	protected void onResume() {
		// 网络请求
		// 页面加载数据
		getDate();
		super.onResume();

		// setOnPageChangeListener keeps only one listener, so setting it again on each resume
		// replaces the previous one rather than adding to it.
		my_teem_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// Marks the selected page's dot with the red drawable and every other dot with the
			// grey one. For example, with page 2 selected, dot 2 turns red and dots 0, 1, 3, 4 and
			// 5 turn grey. arg0 stays within 0 to 5 because there are six pages and six dots.
			public void onPageSelected(int arg0) {
				for (int i = 0; i < imageViews.length; i++) {
					imageViews[arg0]
							.setBackgroundResource(R.drawable.view_pager_red);
					if (arg0 != i) {
						imageViews[i]
								.setBackgroundResource(R.drawable.view_pager_greey);
					}
				}
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Creates six dots with the first one highlighted. The count of six is fixed here, so changing
	 * the number of pages means changing this as well.
	 */
	private void setPoint() {
		// 创建imageView数组
		imageViews = new ImageView[6];
		for (int i = 0; i < 6; i++) {
			// These params, with a 10 px left gap between dots, are the ones passed to addView
			// below.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 0, 0);
			// The field ends up holding the last dot created. The dots themselves are reached
			// through imageViews.
			imageView = new ImageView(this);
			// addView below installs the WRAP_CONTENT params in place of these 15x15 ones, so each
			// dot's size then comes from its background drawable.
			imageView.setLayoutParams(new LinearLayout.LayoutParams(15, 15));
			imageViews[i] = imageView;
			// 默认选中的是第一张图片，此时第一个小圆点是选中状态，其他不是
			if (i == 0) {
				imageViews[i]
						.setBackgroundResource(R.drawable.view_pager_red);
			} else {
				imageViews[i]
						.setBackgroundResource(R.drawable.view_pager_greey);
			}
			// 将imageviews存入group
			group.addView(imageViews[i], params);
		}
	}

	@Override
	public void onClick(View v) {
		// Sends ACTION_CANCEL to the list so that any press or scroll it is tracking ends before a
		// new request can replace its adapter.
		my_teem_listview.dispatchTouchEvent(MotionEvent.obtain(
				SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_CANCEL, 0, 0, 0));

		// Each case records the tapped icon and its label from the page that holds them, and sets
		// the sport type string used by the next request.
		switch (v.getId()) {
		case R.id.view_one_type_image:
			// 赛事类型一部分
			colorchange = (TextView) view.findViewById(R.id.view_one_type_text);
			imageChange = (ImageView) view
					.findViewById(R.id.view_one_type_image);
			// A null sport type sends the request with no category set.
			param.setSportsType(null);
			break;
		case R.id.view_two_type_image:
			colorchange = (TextView) view.findViewById(R.id.view_two_type_text);
			imageChange = (ImageView) view
					.findViewById(R.id.view_two_type_image);
			param.setSportsType("BSLX_0001");
			break;
		case R.id.view_three_type_image:
			imageChange = (ImageView) view
					.findViewById(R.id.view_three_type_image);
			colorchange = (TextView) view
					.findViewById(R.id.view_three_type_text);
			param.setSportsType("BSLX_0002");
			break;

		case R.id.view_four_type_image:
			imageChange = (ImageView) view
					.findViewById(R.id.view_four_type_image);
			colorchange = (TextView) view
					.findViewById(R.id.view_four_type_text);
			param.setSportsType("BSLX_0004");
			break;
		case R.id.view1_one_type_image:
			// 赛事类型二部分
			imageChange = (ImageView) view1
					.findViewById(R.id.view1_one_type_image);
			colorchange = (TextView) view1
					.findViewById(R.id.view1_one_type_text);
			param.setSportsType("BSLX_0003");
			break;
		case R.id.view1_two_type_image:
			imageChange = (ImageView) view1
					.findViewById(R.id.view1_two_type_image);
			colorchange = (TextView) view1
					.findViewById(R.id.view1_two_type_text);
			param.setSportsType("1234");
			break;
		case R.id.view1_three_type_image:
			imageChange = (ImageView) view1
					.findViewById(R.id.view1_three_type_image);
			colorchange = (TextView) view1
					.findViewById(R.id.view1_three_type_text);
			param.setSportsType("BSLX_0005");
			break;
		case R.id.view1_four_type_image:
			imageChange = (ImageView) view1
					.findViewById(R.id.view1_four_type_image);
			colorchange = (TextView) view1
					.findViewById(R.id.view1_four_type_text);
			param.setSportsType("1234");
			break;
		case R.id.view2_one_type_image:
			// 赛事类型三部分
			imageChange = (ImageView) view2
					.findViewById(R.id.view2_one_type_image);
			colorchange = (TextView) view2
					.findViewById(R.id.view2_one_type_text);
			param.setSportsType("BSLX_0008");
			break;
		case R.id.view2_two_type_image:
			imageChange = (ImageView) view2
					.findViewById(R.id.view2_two_type_image);
			colorchange = (TextView) view2
					.findViewById(R.id.view2_two_type_text);
			param.setSportsType("1234");
			break;
		case R.id.view2_three_type_image:
			imageChange = (ImageView) view2
					.findViewById(R.id.view2_three_type_image);
			colorchange = (TextView) view2
					.findViewById(R.id.view2_three_type_text);
			param.setSportsType("1234");
			break;
		case R.id.view2_four_type_image:
			imageChange = (ImageView) view2
					.findViewById(R.id.view2_four_type_image);
			colorchange = (TextView) view2
					.findViewById(R.id.view2_four_type_text);
			param.setSportsType("1234");
			break;
		case R.id.view3_one_type_image:
			// 赛事类型四
			imageChange = (ImageView) view3
					.findViewById(R.id.view3_one_type_image);
			colorchange = (TextView) view3
					.findViewById(R.id.view3_one_type_text);
			param.setSportsType("1234");
			break;
		case R.id.view3_two_type_image:
			imageChange = (ImageView) view3
					.findViewById(R.id.view3_two_type_image);
			colorchange = (TextView) view3
					.findViewById(R.id.view3_two_type_text);
			param.setSportsType("BSLX_0007");
			break;
		case R.id.view3_three_type_image:
			imageChange = (ImageView) view3
					.findViewById(R.id.view3_three_type_image);
			colorchange = (TextView) view3
					.findViewById(R.id.view3_three_type_text);
			param.setSportsType("BSLX_0006");
			break;
		case R.id.view3_four_type_image:
			imageChange = (ImageView) view3
					.findViewById(R.id.view3_four_type_image);
			colorchange = (TextView) view3
					.findViewById(R.id.view3_four_type_text);
			param.setSportsType("1234");
			break;
		case R.id.view4_one_type_image:
			// 赛事类型五
			imageChange = (ImageView) view4
					.findViewById(R.id.view4_one_type_image);
			colorchange = (TextView) view4
					.findViewById(R.id.view4_one_type_text);
			param.setSportsType("1234");
			break;
		case R.id.view4_two_type_image:
			imageChange = (ImageView) view4
					.findViewById(R.id.view4_two_type_image);
			colorchange = (TextView) view4
					.findViewById(R.id.view4_two_type_text);
			param.setSportsType("1234");
			break;
		case R.id.view4_three_type_image:
			imageChange = (ImageView) view4
					.findViewById(R.id.view4_three_type_image);
			colorchange = (TextView) view4
					.findViewById(R.id.view4_three_type_text);
			param.setSportsType("1234");

			break;
		case R.id.view4_four_type_image:
			imageChange = (ImageView) view4
					.findViewById(R.id.view4_four_type_image);
			colorchange = (TextView) view4
					.findViewById(R.id.view4_four_type_text);
			param.setSportsType("BSLX_0009");
			break;
		case R.id.view5_one_type_image:
			// 赛事类型六
			imageChange = (ImageView) view5
					.findViewById(R.id.view5_one_type_image);
			colorchange = (TextView) view5
					.findViewById(R.id.view5_one_type_text);
			param.setSportsType("BSLX_0010");
			break;
		}
		// The icons are restyled first and then the request is sent with the param just updated. A
		// click with an id matching no case leaves the previous selection and sport type in place
		// and sends the same request again.
		changeTextImageStyle();
		getDate();

	}

	/**
	 * Highlights the tapped icon and label and resets all the others.
	 */
	private void changeTextImageStyle() {
		// 更改图片和字体颜色
		for (int i = 0; i < allTextList.size(); i++) {
			// Before the first tap colorchange is null, so no label changes colour.
			if (colorchange != null) {
				// Matching is done by view id. Every icon and label id is different across the
				// pages, so exactly one entry matches the tapped one.
				if (colorchange.getId() == allTextList.get(i).getId()) {
					colorchange.setTextColor(getResources().getColor(
							R.color.ccf181d));
				} else {
					allTextList.get(i).setTextColor(
							getResources().getColor(R.color.ccecece));
				}
			}

		}
		// 图片更换
		for (int i = 0; i < allImageViewList.size(); i++) {
			if (imageChange != null) {
				// For example, tapping view1_one_type_image matches index 4. That icon gets
				// allimageList.get(4), and the other 20 get their own alllastimageList entries.
				if (imageChange.getId() == allImageViewList.get(i).getId()) {
					allImageViewList.get(i).setImageResource(allimageList.get(i));
				} else {
					allImageViewList.get(i).setImageResource(
							alllastimageList.get(i));
				}
			}
		}
	}

	// 网络请求展示
	private void getDate() {

		// Reads the current search text each time. An empty box sends an empty match name.
		String teemname = my_teem_search_editext.getText().toString();
		// A new controller is created for each request, built with this activity.
		controller = new MatchMessageController(this);
		param.setMatchName(teemname);
		// StaticConstant.userInfoResult and its passport must be non-null when this screen
		// resumes; otherwise this line throws NullPointerException.
		param.setUid(StaticConstant.userInfoResult.getPassport().getUid());

		// The request carries everything accumulated in param: the search text, the uid and the
		// last chosen sport type.
		controller.getDate(param);
	}

	/**
	 * Rebuilds the list from a response. Personal matches come first, then team matches, and a
	 * null list is skipped. For example, 3 personal and 2 team matches give 5 rows in that order.
	 * matchListResult itself must be non-null.
	 */
	public void showResult(CPMatchListResult matchListResult)
	{
		result.clear();
		if(matchListResult.getPerMatchList()!=null)
		{
			result.addAll(matchListResult.getPerMatchList());
		}
		if(matchListResult.getTeamMatchList()!=null)
		{
			result.addAll(matchListResult.getTeamMatchList());
		}
		// 将成员带入listview，定义adapter
		MatchMessageAdapter adapter = new MatchMessageAdapter(this,result);
		my_teem_listview.setAdapter(adapter);
	}

}
