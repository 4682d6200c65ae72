/*
 * Guide screen that builds one ImageView page per drawable in images and shows them in a ViewPager
 * through BasePagerAdapter. onCreate fills images before initView, which reads images.length to
 * build the pages. toHomeActivity opens ActivityBottomGroup with viewchoose 0 and versionCheck
 * true, then closes this guide through the application's finishActivity().
 */
package com.dordatec.client.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.datedialog.ActivityBottomGroup;
import com.dordatec.client.welcome.adapter.BasePagerAdapter;

import java.util.ArrayList;

/**
 * 引导页面
 */
public class GuideActivity extends CalreBexBaseActivity {
	private ViewPager viewPager;
	private BasePagerAdapter pagerAdapter;
	private ArrayList<View> views;
	private int[] images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalreBexApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_guide);

		// Five drawables, so the pager has five pages in this order; adding an entry here adds a
		// page.
		images = new int[] { R.drawable.one_check, R.drawable.two_check, R.drawable.three_check, R.drawable.four_check,
				R.drawable.five_check, };
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// 找到控件
		viewPager = (ViewPager) findViewById(R.id.guide_viewpage);
		views = new ArrayList<View>();
		// 通过循环加载到ViewPage
		for (int i = 0; i < images.length; i++) {
			ImageView imageView = new ImageView(this);
			// Set as the background rather than the image source, so each drawable is stretched to
			// fill its page.
			imageView.setBackgroundResource(images[i]);
			views.add(imageView);
		}
		pagerAdapter = new BasePagerAdapter(this, views);
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * 跳转到首页
	 */
	public void toHomeActivity() {
		Intent intent = new Intent(this, ActivityBottomGroup.class);
		intent.putExtra("viewchoose", 0);
		intent.putExtra("versionCheck", true);
		startActivity(intent);
		CalreBexApplication.getInstance().finishActivity();
	}
}
