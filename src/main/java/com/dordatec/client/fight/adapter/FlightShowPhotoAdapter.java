/*
 * Adds nothing to GroundTopAdapter: it passes the context and the page views straight to the
 * superclass.
 */
package com.dordatec.client.fight.adapter;

import android.content.Context;
import android.view.View;

import com.dordatec.client.venues.adapter.GroundTopAdapter;

import java.util.List;

/**
 * 查看大图的页：每张照片一页。
 */
public class FlightShowPhotoAdapter extends GroundTopAdapter {

	public FlightShowPhotoAdapter(Context context, List<View> views) {
		super(context, views);
	}
}
