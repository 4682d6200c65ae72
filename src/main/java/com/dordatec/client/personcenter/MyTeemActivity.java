/*
 * Shows the signed-in user's teams on one screen, with tab labels that switch between the user's
 * own teams and teams open to join, a text search box, and a five-page pager of sport icons that
 * act as filters. Every fetch goes through getDate, which reads the shared CPersonalParam and the
 * type field and hands them to MyTeemController. Results come back into showResult, and a join
 * request goes out through AddTeam, with updateADDTeam reloading the list afterwards. The current
 * icon pick is held in colortext and imagechange, and changeTextImageStyle repaints all 18 icons
 * and labels from them by index across four parallel lists.
 */
package com.dordatec.client.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.dordatec.client.personcenter.adapter.MyTeemAdapter;
import com.dordatec.client.personcenter.controller.MyTeemController;
import com.dordatec.client.venues.adapter.GroundTopAdapter;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CTeamApplyDBParam;
import calrebex.vo.base.personal.CTeamListResult;
import calrebex.vo.base.personal.CTeamVO;

/**
 * Serves as the click listener for the tab labels, the right title icon and every sport icon, all
 * of which are routed through onClick below.
 */
public class MyTeemActivity extends CalreBexBaseActivity implements View.OnClickListener{
	/**
	 * Icon of the current filter pick; null means no pick, and changeTextImageStyle then changes
	 * no icon.
	 */
	private ImageView imagechange;
	private TextView tv_activity_title,create_army,join_army,my_teem;
	private ImageView iv_activity_title_left,iv_activity_title_right;
	/**
	 * Created in onCreate with this activity; getDate and AddTeam send their requests through it.
	 */
	private MyTeemController controller; 
	private MyTeemAdapter adapter;
	private LinearLayout create_join_layout;
	private AutoCompleteTextView my_teem_search_editext;
	private ListView my_teem_listview;
	/**
	 * Request filter shared by tabs, search and icon clicks: introduce carries the search text,
	 * sportsType the chosen code and uid the user. Each value persists across requests until
	 * something overwrites it.
	 */
	private CPersonalParam param;
	private ImageView imageView;
	private ImageView no_data_my_teem;
	/**
	 * One dot per pager page, built by setPoint and recoloured in onPageSelected.
	 */
	private ImageView[] imageViews;
	/**
	 * Label of the current filter pick; null means no pick, and changeTextImageStyle then leaves
	 * every label colour as it is.
	 */
	private TextView colortext;
	private ViewPager my_teem_viewpager;
	private ViewGroup group;
	private ArrayList<View> viewList;
	private View view1,view2,view3,view4,view;
	private ImageView  view_one_type_image,view_two_type_image,view_three_type_image,view_four_type_image;
	private ImageView  view1_one_type_image,view1_two_type_image,view1_three_type_image,view1_four_type_image;
	private ImageView  view2_one_type_image,view2_two_type_image,view2_three_type_image,view2_four_type_image;
	private ImageView  view3_one_type_image,view3_two_type_image,view3_three_type_image,view3_four_type_image;
	private ImageView  view4_one_type_image,view4_two_type_image;
	
	private TextView  view_one_type_text,view_two_type_text,view_three_type_text,view_four_type_text;
	private TextView  view1_one_type_text,view1_two_type_text,view1_three_type_text,view1_four_type_text;
	private TextView  view2_one_type_text,view2_two_type_text,view2_three_type_text,view2_four_type_text;
	private TextView  view3_one_type_text,view3_two_type_text,view3_three_type_text,view3_four_type_text;
	private TextView  view4_one_type_text,view4_two_type_text;
	
	/**
	 * Selected and unselected drawables. Entry i belongs to the icon at index i in iamgeviewlist,
	 * because changeTextImageStyle and the search reset pair them only by position.
	 */
	private List<Integer>  yesImageList = new ArrayList<Integer>();
	private List<Integer>  noImageList = new ArrayList<Integer>();
	private List<CTeamVO>  teamList;
	/**
	 * Both lists hold the 18 filter views in page order, then slot order within a page. Their
	 * indexes line up with yesImageList, noImageList and the label names set in setList.
	 */
	private  List<TextView>  textcolor = new ArrayList<TextView>();
	private  List<ImageView>  iamgeviewlist =  new ArrayList<ImageView>();
	/**
	 * 1 lists the user's own teams and 2 lists teams to join; getDate sends no request for any
	 * other value.
	 */
	public int type =1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_teem);
		// Registers in the application's activity stack, so the back arrow can close this screen
		// through finishActivity.
		CalreBexApplication.getInstance().addActivity(this);
		controller = new MyTeemController(this);
		param  =   new CPersonalParam() ;
		// initview must run before initClickView, because the key listener is attached to the
		// search box that initview looks up.
		initview();
		initClickView();
		
		
		
	}

	private void initClickView() {
		// Enter runs a text search: it hides the keyboard, drops any sport pick, resets every
		// icon, then fetches with the typed text as introduce.
		my_teem_search_editext.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 按下键盘上返回按钮
	            if (keyCode == KeyEvent.KEYCODE_ENTER
	                    && event.getAction() == KeyEvent.ACTION_UP) {
	            	InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); 
	            	inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	                param.setSportsType(null);
	                String teemname = my_teem_search_editext.getText().toString();
	                // Greys the picked label and forgets it, so the search runs with no sport
	                // highlighted.
	                if (colortext!=null) {
						colortext.setTextColor(getApplicationContext().getResources().getColor(R.color.ccecece));
						colortext = null;
					}
					// Puts every icon back to its unselected drawable, pairing index i of the
					// icons with index i of noImageList.
					for (int i = 0; i < iamgeviewlist.size(); i++) {
						iamgeviewlist.get(i).setImageResource(noImageList.get(i));
						imagechange = null;
					}
	                
	                // The sport type goes out as an empty string. An empty search box sends empty
	                // text rather than null.
	                param.setSportsType("");
	                param.setIntroduce(teemname);
	                getDate();
				
	                // Returning false in both branches leaves the key unconsumed, so the text view
	                // still handles it.
	                return false;
	            }
				return false;
			}
		});
	}

	/**
	 * Fetches for the current tab using whatever filter values param holds at the time of the
	 * call.
	 */
	public void getDate() {
		if (type==1) {
			// The uid is re-read on each call, so StaticConstant.userInfoResult and its passport
			// must already be loaded when this screen fetches.
			param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
			controller.getDate(param);
			
		}else if(type==2){
			param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
			controller.getAddTeamDate(param);
		}
		
	}
	//初始化界面
	private void initview() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
		// Clicks on this icon reach onClick's default branch, which only re-applies the current
		// highlight.
		iv_activity_title_right.setImageResource(R.drawable.chun_white_shouye);
		tv_activity_title.setText("我的队伍");//设置头部内容
		create_join_layout = (LinearLayout) findViewById(R.id.create_join_layout);
		create_join_layout.setVisibility(View.VISIBLE);
		create_army = (TextView) findViewById(R.id.create_army);
		join_army = (TextView) findViewById(R.id.join_army);
		my_teem = (TextView) findViewById(R.id.my_teem);
		create_army.setOnClickListener(this);
		join_army.setOnClickListener(this);
		my_teem.setOnClickListener(this);
		my_teem_search_editext = (AutoCompleteTextView) findViewById(R.id.my_teem_search_editext);
		my_teem_listview = (ListView) findViewById(R.id.my_teem_listview);
		
		no_data_my_teem = (ImageView) findViewById(R.id.no_data_my_teem);
		
		
//		创建透视适配器
		my_teem_viewpager = (ViewPager) findViewById(R.id.my_teem_viewpager);
		
		LayoutInflater inflater = getLayoutInflater();
		// The order in which these pages are added to viewList is the page order, and it must
		// match the dot indexes that setPoint builds.
		view = inflater.inflate(R.layout.competition_view_pager_item, null);
		view1 = inflater.inflate(R.layout.competition_view1_pager_item, null);
		view2 = inflater.inflate(R.layout.competition_view2_pager_item, null);
		view3 = inflater.inflate(R.layout.competition_view3_pager_item, null);
		view4 = inflater.inflate(R.layout.competition_view4_pager_item, null);
		
		viewList = new ArrayList<View>();
		//将View的 集合加入 集合中
		viewList.add(view);
		viewList.add(view1);
		viewList.add(view2);
		viewList.add(view3);
		viewList.add(view4);
		
		// Pager adapter from the venues package, fed the five inflated pages.
		GroundTopAdapter pageradapter = new GroundTopAdapter(this, viewList);
		my_teem_viewpager.setAdapter(pageradapter);
		
		group  =  (ViewGroup) findViewById(R.id.my_teem_iv_image);
		// Needs group, so it must come after the lookup above.
		setPoint();
		
//		初始化第一页
		view_one_type_image = (ImageView) view.findViewById(R.id.view_one_type_image);
		view_two_type_image = (ImageView) view.findViewById(R.id.view_two_type_image);
		view_three_type_image = (ImageView) view.findViewById(R.id.view_three_type_image);
		view_four_type_image = (ImageView) view.findViewById(R.id.view_four_type_image);
		
		view_one_type_text = (TextView) view.findViewById(R.id.view_one_type_text);
		view_two_type_text = (TextView) view.findViewById(R.id.view_two_type_text);
		view_three_type_text = (TextView) view.findViewById(R.id.view_three_type_text);
		view_four_type_text = (TextView) view.findViewById(R.id.view_four_type_text);
		
		
//		初始化view1
		view1_one_type_image = (ImageView) view1.findViewById(R.id.view1_one_type_image);
		view1_two_type_image = (ImageView) view1.findViewById(R.id.view1_two_type_image);
		view1_three_type_image = (ImageView) view1.findViewById(R.id.view1_three_type_image);
		view1_four_type_image = (ImageView) view1.findViewById(R.id.view1_four_type_image);
		
		view1_one_type_text = (TextView) view1.findViewById(R.id.view1_one_type_text);
		view1_two_type_text = (TextView) view1.findViewById(R.id.view1_two_type_text);
		view1_three_type_text = (TextView) view1.findViewById(R.id.view1_three_type_text);
		view1_four_type_text = (TextView) view1.findViewById(R.id.view1_four_type_text);
		
		
//		初始化view2
		view2_one_type_image = (ImageView) view2.findViewById(R.id.view2_one_type_image);
		view2_two_type_image = (ImageView) view2.findViewById(R.id.view2_two_type_image);
		view2_three_type_image = (ImageView) view2.findViewById(R.id.view2_three_type_image);
		view2_four_type_image = (ImageView) view2.findViewById(R.id.view2_four_type_image);
		
		
		view2_one_type_text = (TextView) view2.findViewById(R.id.view2_one_type_text);
		view2_two_type_text = (TextView) view2.findViewById(R.id.view2_two_type_text);
		view2_three_type_text = (TextView) view2.findViewById(R.id.view2_three_type_text);
		view2_four_type_text = (TextView) view2.findViewById(R.id.view2_four_type_text);
		
//		初始化view3
		view3_one_type_image = (ImageView) view3.findViewById(R.id.view3_one_type_image);
		view3_two_type_image = (ImageView) view3.findViewById(R.id.view3_two_type_image);
		view3_three_type_image = (ImageView) view3.findViewById(R.id.view3_three_type_image);
		view3_four_type_image = (ImageView) view3.findViewById(R.id.view3_four_type_image);
		
		
		view3_one_type_text = (TextView) view3.findViewById(R.id.view3_one_type_text);
		view3_two_type_text = (TextView) view3.findViewById(R.id.view3_two_type_text);
		view3_three_type_text = (TextView) view3.findViewById(R.id.view3_three_type_text);
		view3_four_type_text = (TextView) view3.findViewById(R.id.view3_four_type_text);
		
		
		
//		初始化view4
		
		view4_one_type_image = (ImageView) view4.findViewById(R.id.view4_one_type_image);
		view4_two_type_image = (ImageView) view4.findViewById(R.id.view4_two_type_image);
		
		view4_one_type_text = (TextView) view4.findViewById(R.id.view4_one_type_text);
		view4_two_type_text = (TextView) view4.findViewById(R.id.view4_two_type_text);
		
		// 初始化监听时间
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
		
		iv_activity_title_right.setOnClickListener(this);
		// The back arrow closes the screen through the application's activity stack, not through a
		// direct call to finish.
		iv_activity_title_left.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CalreBexApplication.getInstance().finishActivity();
			}
		});
		// Runs last because it collects the views looked up above into the parallel lists.
		setList();
	}
	
	private void setList() {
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
		// 这几页与其他筛选页共用，名称按本页各图标设置的 YDLX 编码写上（不筛选的图标不写名称）
		String[] sportNames = { "篮球", "足球", "羽毛球", "马拉松", "滑雪", "乒乓球", "", "台球", "游泳", "射箭",
				"跑步", "健身", "网球", "排球", "橄榄球", "功夫", "棋牌", "赛车" };
		// Writes a name into each label by index. The array must not be longer than textcolor's 18
		// entries, or get(i) throws.
		for (int i = 0; i < sportNames.length; i++) {
			textcolor.get(i).setText(sportNames[i]);
		}
		// Blanks the unused label slots on the last page.
		for (int id : new int[] { R.id.view4_three_type_text, R.id.view4_four_type_text, R.id.view4_five_type_text }) {
			((TextView) view4.findViewById(id)).setText("");
		}
		
		// Same order as iamgeviewlist; adding an icon means adding its drawable at the matching
		// index here and in noImageList.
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
		
	}

	private void setPoint() {
		
		// Five dots for five pages. Adding a page means changing this count and the loop bound in
		// onPageSelected.
		imageViews = new ImageView[5];
		for (int i = 0; i < 5; i++) {
			LinearLayout.LayoutParams  Param = 
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			Param.setMargins(10, 0, 0, 0);
			 imageView = new ImageView(MyTeemActivity.this);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(15, 15));
			 imageViews[i] = imageView;
			 // Dot 0 starts red because the pager opens on its first page.
			 if (i == 0) {
					imageViews[i].setBackgroundResource(R.drawable.view_pager_red);
				}else {
					imageViews[i].setBackgroundResource(R.drawable.view_pager_greey);
				}
			 // Adding the view with Param gives each dot a 10-pixel left margin.
			 group.addView(imageViews[i], Param);
		}
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, for example after returning from CreateArmyActivity, using the
		// current type and filter.
		getDate();
		
		
		// The listener is set again on each resume, replacing the one set before.
		my_teem_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			/**滑动状态改变*/
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
			
			/**当前页面，及位置偏移往屏幕右侧滑动时position不变，而arg1递增，反之递减，(当手指放上去未拖动时，arg1会瞬间变成0)*/
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			/**滑动到某一页触发*/
			@Override
			public void onPageSelected(int position) {
				// Leaves the selected dot red and all others grey. For position 2, dot 2 is red
				// and dots 0, 1, 3 and 4 are grey.
				for (int i = 0; i < 5; i++) {
					imageViews[position].setBackgroundResource(R.drawable.view_pager_red);
					if (position != i) {
						imageViews[i].setBackgroundResource(R.drawable.view_pager_greey);
					}
				
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the create branch uses this intent.
		Intent  intent = new Intent();
		switch (v.getId()) {
		// Switching tabs clears the search text and introduce but keeps sportsType, so an active
		// icon filter still applies to the new tab.
		case R.id.my_teem:
				tv_activity_title.setText("我的队伍");
				my_teem_search_editext.setText("");
				param.setIntroduce(null);
				type =  1;
				getDate();
			break;
		case R.id.join_army:
				tv_activity_title.setText("加入队伍");
				my_teem_search_editext.setText("");
				param.setIntroduce(null);
			type = 2;
			getDate();
			break;
		case R.id.create_army:
				// The list refreshes when this screen resumes after the create screen closes.
				intent.setClass(this, CreateArmyActivity.class);
				startActivity(intent);
			break;
		// Each icon case records its label and icon as the pick, sets that icon's sport code and
		// fetches. For example, view2_one sets YDLX_0007, and its label at index 8 is then
		// highlighted.
		case R.id.view1_one_type_image:
			colortext= (TextView) view1.findViewById(R.id.view1_one_type_text);
			imagechange=  (ImageView) view1.findViewById(R.id.view1_one_type_image);
			param.setSportsType("YDLX_0014");
			getDate();
			break;
		case R.id.view1_two_type_image:
			colortext= (TextView) view1.findViewById(R.id.view1_two_type_text);
			imagechange=  (ImageView) view1.findViewById(R.id.view1_two_type_image);
			param.setSportsType("YDLX_0003");
			getDate();
			break;
		case R.id.view1_three_type_image:
			colortext= (TextView) view1.findViewById(R.id.view1_three_type_text);
			imagechange=  (ImageView) view1.findViewById(R.id.view1_three_type_image);
			
			break;
		case R.id.view1_four_type_image:
			colortext= (TextView) view1.findViewById(R.id.view1_four_type_text);
			imagechange=  (ImageView) view1.findViewById(R.id.view1_four_type_image);
			param.setSportsType("YDLX_0005");
			getDate();
			break;
		case R.id.view2_one_type_image:
			colortext= (TextView) view2.findViewById(R.id.view2_one_type_text);
			imagechange=  (ImageView) view2.findViewById(R.id.view2_one_type_image);
			param.setSportsType("YDLX_0007");
			getDate();
			break;
		case R.id.view2_two_type_image:
			colortext= (TextView) view2.findViewById(R.id.view2_two_type_text);
			imagechange=  (ImageView) view2.findViewById(R.id.view2_two_type_image);
			param.setSportsType("YDLX_0011");
			getDate();
			break;
		case R.id.view2_three_type_image:
			colortext= (TextView) view2.findViewById(R.id.view2_three_type_text);
			imagechange=  (ImageView) view2.findViewById(R.id.view2_three_type_image);
			param.setSportsType("YDLX_0016");
			getDate();
			break;
		case R.id.view2_four_type_image:
			colortext= (TextView) view2.findViewById(R.id.view2_four_type_text);
			imagechange=  (ImageView) view2.findViewById(R.id.view2_four_type_image);
			param.setSportsType("YDLX_0019");
			getDate();
			break;
		case R.id.view3_one_type_image:
			colortext= (TextView) view3.findViewById(R.id.view3_one_type_text);
			imagechange=  (ImageView) view3.findViewById(R.id.view3_one_type_image);
			param.setSportsType("YDLX_0006");
			getDate();
			break;
		case R.id.view3_two_type_image:
			colortext= (TextView) view3.findViewById(R.id.view3_two_type_text);
			imagechange=  (ImageView) view3.findViewById(R.id.view3_two_type_image);
			param.setSportsType("YDLX_0013");
			getDate();
			break;
		case R.id.view3_three_type_image:
			colortext= (TextView) view3.findViewById(R.id.view3_three_type_text);
			imagechange=  (ImageView) view3.findViewById(R.id.view3_three_type_image);
			param.setSportsType("YDLX_0017");
			getDate();
			break;
		case R.id.view3_four_type_image:
			colortext= (TextView) view3.findViewById(R.id.view3_four_type_text);
			imagechange=  (ImageView) view3.findViewById(R.id.view3_four_type_image);
			param.setSportsType("YDLX_0010");
			getDate();
			break;
		case R.id.view4_one_type_image:
			colortext= (TextView) view4.findViewById(R.id.view4_one_type_text);
			imagechange=  (ImageView) view4.findViewById(R.id.view4_one_type_image);
			param.setSportsType("YDLX_0015");
			getDate();
			break;
		case R.id.view4_two_type_image:
			colortext= (TextView) view4.findViewById(R.id.view4_two_type_text);
			imagechange=  (ImageView) view4.findViewById(R.id.view4_two_type_image);
			param.setSportsType("YDLX_0012");
			getDate();
			break;
			
			
			
		case R.id.view_one_type_image:
			colortext= (TextView) view.findViewById(R.id.view_one_type_text);
			imagechange=  (ImageView) view.findViewById(R.id.view_one_type_image);
			param.setSportsType("YDLX_0001");
			getDate();
			break;
		case R.id.view_two_type_image:
			// Here the fetch is sent before the pick is recorded. The repaint still sees the new
			// pick, because changeTextImageStyle runs only after the switch ends.
			param.setSportsType("YDLX_0002");
			getDate();
			colortext= (TextView) view.findViewById(R.id.view_two_type_text);
			imagechange=  (ImageView) view.findViewById(R.id.view_two_type_image);
			
			break;
		case R.id.view_three_type_image:
			colortext= (TextView) view.findViewById(R.id.view_three_type_text);
			imagechange=  (ImageView) view.findViewById(R.id.view_three_type_image);
			param.setSportsType("YDLX_0004");
			getDate();
			break;
		case R.id.view_four_type_image:
			colortext= (TextView) view.findViewById(R.id.view_four_type_text);
			imagechange=  (ImageView) view.findViewById(R.id.view_four_type_image);
			param.setSportsType("YDLX_0009");
			getDate();
			break;
		default:
			break;
		}
		// Runs after every click, including tabs and the title icon. When a pick is still stored,
		// those clicks simply repaint the same highlight.
		changeTextImageStyle();
	}
	

	/**
	 * Matches the pick against each list entry by view id. For view2_one, label 8 gets colour
	 * ccf181d and the rest ccecece, and icon 8 gets yesImageList.get(8) while the others get their
	 * no drawables.
	 */
	private void changeTextImageStyle() {
		
			for (int i=0;i<textcolor.size();i++) {
				if (colortext!=null) {
					if (colortext.getId()==textcolor.get(i).getId()) {
						colortext.setTextColor(getResources().getColor(R.color.ccf181d));
						
					}else {
						textcolor.get(i).setTextColor(getResources().getColor(R.color.ccecece));
					}
				}
			}
			for (int i=0;i < iamgeviewlist.size();i++) {
				if (imagechange != null) {
					if (imagechange.getId()==iamgeviewlist.get(i).getId()) {
						iamgeviewlist.get(i).setImageResource(yesImageList.get(i));
						
					}else {
						iamgeviewlist.get(i).setImageResource(noImageList.get(i));
					}
				}
			}
	}
//	更新界面
	public void showResult(CTeamListResult cTeamListResult) {
		// Result callback for both tabs. The list view is filled only when the result has at least
		// one team.
		teamList = cTeamListResult.getTeamList();
		// The adapter is created once and then reused for later results.
		if (adapter==null) {
			adapter = new MyTeemAdapter(this);
		}
		// A null list leaves the screen unchanged.
		if (teamList!=null) {
			if (teamList.size() > 0) {
				my_teem_listview.setVisibility(View.VISIBLE);
				no_data_my_teem.setVisibility(View.GONE);
				adapter.setResult(teamList);
				adapter.notifyDataSetChanged();
				// Passes the current tab type so the adapter knows which list it is showing.
				adapter.setType(type);
				my_teem_listview.setAdapter(adapter);
				
				removeProgressDialog();
			}else {
				// An empty result hides the list and shows the no-data image instead.
				my_teem_listview.setVisibility(View.GONE);
				no_data_my_teem.setVisibility(View.VISIBLE);
			}
			
		}
		
	}

	public void AddTeam(CTeamVO cTeamVO) {
		// This local param shadows the field, so the join request leaves the list filter
		// untouched.
		CTeamApplyDBParam   param =  new CTeamApplyDBParam();
		
		param.setUserId(StaticConstant.userInfoResult.getPassport().getUid());
		param.setTeamId(cTeamVO.getId());
		// The user's name fills the user, create and modify name fields alike.
		param.setUserName(StaticConstant.userInfoResult.getPassport().getUsernameY());
		param.setCreateuser(StaticConstant.userInfoResult.getPassport().getUsernameY());
		param.setLmodifyuser(StaticConstant.userInfoResult.getPassport().getUsernameY());
		// Sends the join request for the given team through the controller.
		controller.getDBTeamDate(param);
	}

	public void updateADDTeam() {
		// After a successful join, switches to the join tab type and reloads that list.
		showToast("加入队伍成功");
		type  =  2;
		getDate();
	}
	
}
