/*
 * Shows a searchable list of CPlayApplyVO entries that can be narrowed by sport type. A five-page
 * ViewPager holds 20 sport icons. Tapping one stores a sport code in the shared CPersonalParam,
 * restyles every icon and label, and requests data through FireMessageController. Pressing Enter
 * in the search box and every onResume also request data. Each request copies the current search
 * text and user id into that same param, so the last chosen sport stays in effect for later
 * searches. showResult rebuilds the list from a CPlayListResult, and the page dots built in
 * setPoint are recolored on each page change.
 */
package com.dordatec.client.personcenter;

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
import com.dordatec.client.personcenter.adapter.FireMessageAdapter;
import com.dordatec.client.personcenter.controller.FireMessageController;
import com.dordatec.client.venues.adapter.GroundTopAdapter;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.personal.CPersonalParam;
import calrebex.vo.base.personal.CPlayListResult;
import calrebex.vo.base.personal.CTeamVO;
import calrebex.vo.base.play.CPlayApplyVO;

/**
 * Acts as the single click listener for all 20 sport icons, so onClick tells them apart by view
 * id.
 */
public class FireMessageActivity extends CalreBexBaseActivity implements View.OnClickListener { 

	private ImageView iv_activity_title_left;
	private ImageView iv_activity_title_right;
	private TextView tv_activity_title;  
	private ListView my_teem_listview;
	private AutoCompleteTextView my_teem_search_editext;
	private ImageView view_one_type_image;
	private ImageView view_two_type_image;
	private ImageView view_three_type_image;
	private ImageView view_four_type_image;
	private TextView view_one_type_text;
	private TextView view_two_type_text;
	private TextView view_three_type_text;
	private TextView view_four_type_text;
	
	private ImageView view1_one_type_image;
	private ImageView view1_two_type_image;
	private ImageView view1_three_type_image;
	private ImageView view1_four_type_image;
	private TextView view1_one_type_text;
	private TextView view1_two_type_text;
	private TextView view1_three_type_text;
	private TextView view1_four_type_text;
	
	private ImageView view2_one_type_image;
	private ImageView view2_two_type_image;
	private ImageView view2_three_type_image;
	private ImageView view2_four_type_image;
	private TextView view2_one_type_text;
	private TextView view2_two_type_text;
	private TextView view2_three_type_text;
	private TextView view2_four_type_text;
	
	private ImageView view3_one_type_image;
	private ImageView view3_two_type_image;
	private ImageView view3_three_type_image;
	private ImageView view3_four_type_image;
	private TextView view3_one_type_text;
	private TextView view3_two_type_text;
	private TextView view3_three_type_text;
	private TextView view3_four_type_text;
	
	private ImageView view4_one_type_image;
	private ImageView view4_two_type_image;
	private ImageView view4_three_type_image;
	private ImageView view4_five_type_image;
	private TextView view4_one_type_text;
	private TextView view4_two_type_text;
	private TextView view4_three_type_text;
	private TextView view4_five_type_text;
	
	
	/**
	 * The five inflated pager pages, in page order; a page's index here is also its dot index in
	 * imageViews.
	 */
	private ArrayList<View> viewList;
	private LinearLayout create_join_layout;
	private ViewPager my_teem_viewpager;
	private View view;
	private View view1;
	private View view2;
	private View view3;
	private View view4;
	/**
	 * Labels of the 20 sport slots, in the same page*4+slot order as iamgeviewlist, yesImageList
	 * and noImageList.
	 */
	private List<TextView> textcolor = new ArrayList<TextView>();
	/**
	 * Icons of the 20 sport slots; position i here must match position i in textcolor and in both
	 * drawable lists.
	 */
	private List<ImageView> iamgeviewlist = new ArrayList<ImageView>();
	/**
	 * Drawable shown for icon i while it is the selected one.
	 */
	private List<Integer> yesImageList = new ArrayList<Integer>();
	/**
	 * Drawable shown for icon i while it is not selected.
	 */
	private List<Integer> noImageList = new ArrayList<Integer>();
	/**
	 * Label of the currently selected sport; changeTextImageStyle highlights the entry whose id
	 * matches it.
	 */
	private TextView colortext;
	/**
	 * Icon of the currently selected sport; it stays null until the first icon tap, so icon
	 * drawables are not restyled before then.
	 */
	private ImageView imagechange;
	/**
	 * Query parameters shared by every request; the sport type set in onClick persists until
	 * another icon is tapped.
	 */
	private CPersonalParam param;
	private ViewGroup group;
	private ImageView imageView;
	/**
	 * One indicator dot per pager page, created in setPoint.
	 */
	private ImageView[] imageViews;
	/**
	 * Backing list for the list adapter, refilled in place by showResult.
	 */
	private List<CPlayApplyVO> fireResult = new ArrayList<CPlayApplyVO>();
	@SuppressWarnings("unused")
	private List<CTeamVO> teamList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_teem);
		CalreBexApplication.getInstance().addActivity(this);
		param = new CPersonalParam();
		// initview must run before initClickView, because the search field it wires up is looked
		// up in initview.
		initview();
		initClickView();
	}

	private void initClickView() {
		//点击回车搜索
		my_teem_search_editext.setOnKeyListener(new View.OnKeyListener() { 
			
	        public boolean onKey(View v, int keyCode, KeyEvent event) { 
	            // Reacting only on ACTION_UP sends one request per Enter press, even though the
	            // listener receives both the down and the up event.
	            if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP) { 
	            	//关闭输入法
	                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
	                // Uses the focused view's window token to dismiss the soft keyboard before the
	                // request is sent.
	                imm.hideSoftInputFromWindow(FireMessageActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);  
	    			getDate();
	            } 
				// Returning false leaves the key event unconsumed, so the text field still handles
				// it normally.
				return false;
	        } 
	    }); 
	}

	

	private void initview() {
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		iv_activity_title_right = (ImageView) findViewById(R.id.iv_activity_title_right);
		iv_activity_title_right.setImageResource(R.drawable.chun_white_shouye);
		tv_activity_title.setText("约战信息");
		create_join_layout = (LinearLayout) findViewById(R.id.create_join_layout);
		// The create/join bar is not used on this screen, so it is removed from layout.
		create_join_layout.setVisibility(View.GONE);
		iv_activity_title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back arrow closes the screen through the application object rather than by
				// calling finish() directly.
				CalreBexApplication.getInstance().finishActivity();
			}
		});
		my_teem_search_editext = (AutoCompleteTextView) findViewById(R.id.my_teem_search_editext);
		my_teem_listview = (ListView) findViewById(R.id.my_teem_listview);
		my_teem_viewpager = (ViewPager) findViewById(R.id.my_teem_viewpager);
		LayoutInflater inflater = getLayoutInflater();
		// Pages are inflated without a parent because GroundTopAdapter attaches them; their order
		// in viewList sets their page order.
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
		GroundTopAdapter pageradapter = new GroundTopAdapter(FireMessageActivity.this, viewList);
		my_teem_viewpager.setAdapter(pageradapter);
		group = (ViewGroup) findViewById(R.id.my_teem_iv_image);
		// setPoint adds dots to group, so group must be looked up first.
		setPoint();
		// The first page's first label starts out as the highlighted text, while imagechange stays
		// null until a tap.
		colortext = (TextView) view.findViewById(R.id.view_one_type_text);
		view_one_type_image = (ImageView) view.findViewById(R.id.view_one_type_image);
		view_two_type_image = (ImageView) view.findViewById(R.id.view_two_type_image);
		view_three_type_image = (ImageView) view.findViewById(R.id.view_three_type_image);
		view_four_type_image = (ImageView) view.findViewById(R.id.view_four_type_image);
		view_one_type_text = (TextView) view.findViewById(R.id.view_one_type_text);
		view_two_type_text = (TextView) view.findViewById(R.id.view_two_type_text);
		view_three_type_text = (TextView) view.findViewById(R.id.view_three_type_text);
		view_four_type_text = (TextView) view.findViewById(R.id.view_four_type_text);
		
		view1_one_type_image = (ImageView) view1.findViewById(R.id.view1_one_type_image);
		view1_two_type_image = (ImageView) view1.findViewById(R.id.view1_two_type_image);
		view1_three_type_image = (ImageView) view1.findViewById(R.id.view1_three_type_image);
		view1_four_type_image = (ImageView) view1.findViewById(R.id.view1_four_type_image);
		view1_one_type_text = (TextView) view1.findViewById(R.id.view1_one_type_text);
		view1_two_type_text = (TextView) view1.findViewById(R.id.view1_two_type_text);
		view1_three_type_text = (TextView) view1.findViewById(R.id.view1_three_type_text);
		view1_four_type_text = (TextView) view1.findViewById(R.id.view1_four_type_text);
		
		view2_one_type_image = (ImageView) view2.findViewById(R.id.view2_one_type_image);
		view2_two_type_image = (ImageView) view2.findViewById(R.id.view2_two_type_image);
		view2_three_type_image = (ImageView) view2.findViewById(R.id.view2_three_type_image);
		view2_four_type_image = (ImageView) view2.findViewById(R.id.view2_four_type_image);
		view2_one_type_text = (TextView) view2.findViewById(R.id.view2_one_type_text);
		view2_two_type_text = (TextView) view2.findViewById(R.id.view2_two_type_text);
		view2_three_type_text = (TextView) view2.findViewById(R.id.view2_three_type_text);
		view2_four_type_text = (TextView) view2.findViewById(R.id.view2_four_type_text);
		
		view3_one_type_image = (ImageView) view3.findViewById(R.id.view3_one_type_image);
		view3_two_type_image = (ImageView) view3.findViewById(R.id.view3_two_type_image);
		view3_three_type_image = (ImageView) view3.findViewById(R.id.view3_three_type_image);
		view3_four_type_image = (ImageView) view3.findViewById(R.id.view3_four_type_image);
		view3_one_type_text = (TextView) view3.findViewById(R.id.view3_one_type_text);
		view3_two_type_text = (TextView) view3.findViewById(R.id.view3_two_type_text);
		view3_three_type_text = (TextView) view3.findViewById(R.id.view3_three_type_text);
		view3_four_type_text = (TextView) view3.findViewById(R.id.view3_four_type_text);
		
		view4_one_type_image = (ImageView) view4.findViewById(R.id.view4_one_type_image);
		view4_two_type_image = (ImageView) view4.findViewById(R.id.view4_two_type_image);
		view4_three_type_image = (ImageView) view4.findViewById(R.id.view4_three_type_image);
		view4_five_type_image = (ImageView) view4.findViewById(R.id.view4_five_type_image);
		view4_one_type_text = (TextView) view4.findViewById(R.id.view4_one_type_text);
		view4_two_type_text = (TextView) view4.findViewById(R.id.view4_two_type_text);
		view4_three_type_text = (TextView) view4.findViewById(R.id.view4_three_type_text);
		view4_five_type_text = (TextView) view4.findViewById(R.id.view4_five_type_text);
		// On the last page the fourth slot is swapped out: four_type is hidden and five_type is
		// shown, so that page's fourth icon and label are the view4_five_type views.
		LinearLayout four_type = (LinearLayout) view4.findViewById(R.id.four_type);
		four_type.setVisibility(View.GONE);
		LinearLayout five_type = (LinearLayout) view4.findViewById(R.id.five_type);
		five_type.setVisibility(View.VISIBLE);
		view4_five_type_text = (TextView) view4.findViewById(R.id.view4_five_type_text);
		
		// Every icon shares this activity's onClick, which selects the sport by the icon's id.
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
		// setList runs last, after every view has been looked up, so the lists it builds hold no
		// null entries.
		setList();
	}
	/**
	 * Builds four parallel 20-entry lists indexed page*4+slot. For example, view3_two_type_image
	 * sits at 3*4+1 = 13, so when it is selected it shows yesImageList.get(13), and otherwise
	 * noImageList.get(13). Adding, removing or reordering any entry shifts every later index, so
	 * all four lists must be changed together.
	 */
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
		iamgeviewlist.add(view4_three_type_image);
		iamgeviewlist.add(view4_five_type_image);
		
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
		
		// Selected-state drawables; the trailing numbers are their indices in the shared order.
		yesImageList.add(R.drawable.all_sport_red);//0
		yesImageList.add(R.drawable.yes_lanqiu);//1
		yesImageList.add(R.drawable.yes_zuqiu);//2
		yesImageList.add(R.drawable.yes_yumaoqiu);//3
		
		yesImageList.add(R.drawable.yes_malasong);//4
		yesImageList.add(R.drawable.yes_huaxue);//5
		yesImageList.add(R.drawable.yes_pingpangqiu);//6
		yesImageList.add(R.drawable.yes_taiqiu);//7
		
		yesImageList.add(R.drawable.yes_gaoerfu);//8
		yesImageList.add(R.drawable.yes_youyong);//9
		yesImageList.add(R.drawable.yes_shejian);//10
		yesImageList.add(R.drawable.yes_huwai);//11
		
		yesImageList.add(R.drawable.yes_jianshe);//12
		yesImageList.add(R.drawable.yes_wangqiu);//13
		yesImageList.add(R.drawable.yes_paiqiu);//14
		yesImageList.add(R.drawable.yes_ganlanqiu);//15
		
		yesImageList.add(R.drawable.yes_gongfu);//16
		yesImageList.add(R.drawable.yes_xiangqi);//17
		yesImageList.add(R.drawable.yes_saiche);//18
		yesImageList.add(R.drawable.other_sport_red);//19
	
		// Unselected-state drawables, at the same indices as yesImageList.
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
	
	@Override
	protected void onResume() {
		// Runs on every resume, the first one after onCreate included, so the list loads on entry
		// and refreshes on return using the current search text and sport type.
		getDate();
		super.onResume();
		//重新设置viewpager的指示圆点
		my_teem_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int imageindex) {
				// Paints the chosen dot red and every other dot grey. Selecting page 2 leaves dot
				// 2 red and dots 0, 1, 3 and 4 grey. The bound of 5 must match the dot and page
				// counts.
				for(int i = 0; i < 5; i++){
					imageViews[imageindex].setBackgroundResource(R.drawable.view_pager_red);
					if(imageindex != i){
						imageViews[i].setBackgroundResource(R.drawable.view_pager_greey);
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
	 * Creates one dot per page, five in all, and adds each to group with a 10-pixel left margin.
	 * Dot 0 starts red because the pager opens on its first page.
	 */
	private void setPoint(){  
        imageViews = new ImageView[5];  
        for(int i=0;i<5;i++){  
            LinearLayout.LayoutParams margin=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);  
            margin.setMargins(10, 0, 0, 0);  
            imageView=new ImageView(FireMessageActivity.this);  
            imageView.setLayoutParams(new LinearLayout.LayoutParams(15, 15));  
              
            imageViews[i]=imageView;  
            if(i==0){  
                imageViews[i].setBackgroundResource(R.drawable.view_pager_red);  
            }else{  
                imageViews[i].setBackgroundResource(R.drawable.view_pager_greey);  
            }  
            group.addView(imageViews[i], margin);  
        }  
    }
	public void showResult(CPlayListResult cPlayListResult) {
		// Clearing before refilling keeps entries from an earlier request out of the list; a null
		// apply list leaves it empty.
		fireResult.clear();
		if(cPlayListResult.getApplyList()!=null){
			fireResult.addAll(cPlayListResult.getApplyList());
		}
		cPlayListResult.getReplyList();
		// A new adapter is built on every call rather than notifying the old one of the change.
		FireMessageAdapter adapter = new FireMessageAdapter(FireMessageActivity.this,fireResult);
		my_teem_listview.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
		// Sends an ACTION_CANCEL, stamped with the current uptime, to the list so that any press
		// or scroll in progress there is abandoned before new data arrives.
		my_teem_listview.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
		// Each case records the tapped icon and its label as the selection, sets that slot's sport
		// code in param and requests data. An id not listed here changes nothing, and the previous
		// selection is styled again.
		switch (v.getId()) {
			case R.id.view1_one_type_image:
				colortext = (TextView) view1.findViewById(R.id.view1_one_type_text);
				imagechange = (ImageView) view1.findViewById(R.id.view1_one_type_image);
				param.setSportsType("YDLX_0009");
				getDate();
				break;
			case R.id.view1_two_type_image:
				colortext = (TextView) view1.findViewById(R.id.view1_two_type_text);
				imagechange = (ImageView) view1.findViewById(R.id.view1_two_type_image);
				param.setSportsType("YDLX_0014");
				getDate();
				break;
			case R.id.view1_three_type_image:
				colortext = (TextView) view1.findViewById(R.id.view1_three_type_text);
				imagechange = (ImageView) view1.findViewById(R.id.view1_three_type_image);
				param.setSportsType("YDLX_0003");
				getDate();
				break;
			case R.id.view1_four_type_image:
				colortext = (TextView) view1.findViewById(R.id.view1_four_type_text);
				imagechange = (ImageView) view1.findViewById(R.id.view1_four_type_image);
				param.setSportsType("YDLX_0005");
				getDate();
				break;
				
			case R.id.view2_one_type_image:
				colortext = (TextView) view2.findViewById(R.id.view2_one_type_text);
				imagechange = (ImageView) view2.findViewById(R.id.view2_one_type_image);
				param.setSportsType("YDLX_0008");
				getDate();
				break;
			case R.id.view2_two_type_image:
				colortext = (TextView) view2.findViewById(R.id.view2_two_type_text);
				imagechange = (ImageView) view2.findViewById(R.id.view2_two_type_image);
				param.setSportsType("YDLX_0007");
				getDate();
				break;
			case R.id.view2_three_type_image:
				colortext = (TextView) view2.findViewById(R.id.view2_three_type_text);
				imagechange = (ImageView) view2.findViewById(R.id.view2_three_type_image);
				param.setSportsType("YDLX_0011");
				getDate();
				break;
			case R.id.view2_four_type_image:
				colortext = (TextView) view2.findViewById(R.id.view2_four_type_text);
				imagechange = (ImageView) view2.findViewById(R.id.view2_four_type_image);
				param.setSportsType("YDLX_0016");
				getDate();
				break;
				
			case R.id.view3_one_type_image:
				colortext = (TextView) view3.findViewById(R.id.view3_one_type_text);
				imagechange = (ImageView) view3.findViewById(R.id.view3_one_type_image);
				param.setSportsType("YDLX_0019");
				getDate();
				break;
			case R.id.view3_two_type_image:
				colortext = (TextView) view3.findViewById(R.id.view3_two_type_text);
				imagechange = (ImageView) view3.findViewById(R.id.view3_two_type_image);
				param.setSportsType("YDLX_0006");
				getDate();
				break;
			case R.id.view3_three_type_image:
				colortext = (TextView) view3.findViewById(R.id.view3_three_type_text);
				imagechange = (ImageView) view3.findViewById(R.id.view3_three_type_image);
				param.setSportsType("YDLX_0013");
				getDate();
				break;
			case R.id.view3_four_type_image:
				colortext = (TextView) view3.findViewById(R.id.view3_four_type_text);
				imagechange = (ImageView) view3.findViewById(R.id.view3_four_type_image);
				param.setSportsType("YDLX_0017");
				getDate();
				break;
				
			case R.id.view4_one_type_image:
				colortext = (TextView) view4.findViewById(R.id.view4_one_type_text);
				imagechange = (ImageView) view4.findViewById(R.id.view4_one_type_image);
				param.setSportsType("YDLX_0010");
				getDate();
				break;
			case R.id.view4_two_type_image:
				colortext = (TextView) view4.findViewById(R.id.view4_two_type_text);
				imagechange = (ImageView) view4.findViewById(R.id.view4_two_type_image);
				param.setSportsType("YDLX_0015");
				getDate();
				break;
			case R.id.view4_three_type_image:
				colortext = (TextView) view4.findViewById(R.id.view4_three_type_text);
				imagechange = (ImageView) view4.findViewById(R.id.view4_three_type_image);
				param.setSportsType("YDLX_0012");
				getDate();
				break;
			case R.id.view4_five_type_image:
				colortext = (TextView) view4.findViewById(R.id.view4_five_type_text);
				imagechange = (ImageView) view4.findViewById(R.id.view4_five_type_image);
				param.setSportsType("YDLX_0020");
				getDate();
				break;
			
			
			case R.id.view_one_type_image:
				colortext = (TextView) view.findViewById(R.id.view_one_type_text);
				imagechange = (ImageView) view.findViewById(R.id.view_one_type_image);
				// The first slot of the first page sets the sport type to null instead of a code.
				param.setSportsType(null);
				getDate();
				break;
			case R.id.view_two_type_image:
				colortext = (TextView) view.findViewById(R.id.view_two_type_text);
				imagechange = (ImageView) view.findViewById(R.id.view_two_type_image);
				param.setSportsType("YDLX_0001");
				getDate();
				break;
			case R.id.view_three_type_image:
				// Here the sport code is set before the views are looked up; the order has no
				// effect because getDate runs after both.
				param.setSportsType("YDLX_0002");
				colortext = (TextView) view.findViewById(R.id.view_three_type_text);
				imagechange = (ImageView) view.findViewById(R.id.view_three_type_image);
				getDate();
				break;
			case R.id.view_four_type_image:
				colortext = (TextView) view.findViewById(R.id.view_four_type_text);
				imagechange = (ImageView) view.findViewById(R.id.view_four_type_image);
				param.setSportsType("YDLX_0004");
				getDate();
				break;
			
		}
		// Runs after every click, so the styling always reflects colortext and imagechange as they
		// stand after the switch.
		changeTextImageStyle();
	}
	/**
	 * Matches views by id, not by reference. The label whose id equals colortext's gets the
	 * highlight color and all others get the grey color. The icon whose id equals imagechange's
	 * gets its yesImageList drawable and every other icon gets its noImageList drawable at the
	 * same index. Either pass is skipped entirely while its selection is null.
	 */
	private void changeTextImageStyle(){
		for(int i = 0; i < textcolor.size(); i++){
			if(colortext != null){
				if(colortext.getId() == textcolor.get(i).getId()){
					// colortext is the very view at this index, since it was looked up by the same
					// id, so coloring it colors the matched entry.
					colortext.setTextColor(this.getResources().getColor(R.color.ccf181d));
				}else{
					textcolor.get(i).setTextColor(this.getResources().getColor(R.color.ccecece));
				}
			}
		}
		for(int i = 0; i < iamgeviewlist.size(); i ++){
			if(imagechange != null){
				if(imagechange.getId() == iamgeviewlist.get(i).getId()){
					// The index i picks the drawable, so this relies on iamgeviewlist and
					// yesImageList keeping the same order.
					iamgeviewlist.get(i).setImageResource(yesImageList.get(i));
				}else{
					iamgeviewlist.get(i).setImageResource(noImageList.get(i));
				}
			}
		}
	}
	
	private void getDate(){
		// The search text is read fresh on every request, so sport taps also carry whatever text
		// is in the box.
		String teemname = my_teem_search_editext.getText().toString();
		param.setIntroduce(teemname);
		// A new controller is created for each request.
		FireMessageController controller = new FireMessageController(FireMessageActivity.this);
		// Requires StaticConstant.userInfoResult and its passport to be set already; otherwise
		// this line throws a NullPointerException.
		param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
		// The sport type is not touched here, so it keeps whatever value onClick last set, or
		// stays unset before any tap.
		controller.getDate(param);
	}
	
}
