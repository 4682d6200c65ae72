/*
 * Adapter for the guide pages: shows the given views in order and opens the home screen when the
 * last page is tapped.
 */
package com.dordatec.client.welcome.adapter;

import android.view.View;

import com.dordatec.client.venues.adapter.GroundTopAdapter;
import com.dordatec.client.welcome.GuideActivity;

import java.util.List;

/**
 * 引导页：依次显示各页，点最后一页进入首页。
 */
public class BasePagerAdapter extends GroundTopAdapter {

	public BasePagerAdapter(final GuideActivity activity, List<View> views) {
		super(activity, views);
		// Needs at least one view, since an empty list makes the index -1; the tap is handled by
		// the activity passed in.
		views.get(views.size() - 1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.toHomeActivity();
			}
		});
	}
}
