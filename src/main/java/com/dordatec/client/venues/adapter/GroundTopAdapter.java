/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Each view is added to the pager when
 * its page is built and removed when the page is dropped. The view itself is used as the page key.
 */
package com.dordatec.client.venues.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 适配器：按顺序把给定的视图作为各页。
 */
public class GroundTopAdapter extends PagerAdapter {

	private List<? extends View> views;

	public GroundTopAdapter(Context context, List<? extends View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the key, so identity is enough here.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// A view can have only one parent, so it must not still be attached elsewhere when its
		// page is built.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
