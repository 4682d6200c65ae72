/*
 * Pager adapter for banner images that stretches each image to fill its page.
 */
package com.dordatec.client.venues.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * 轮播图的页：每张图片铺满一页。
 */
public class BannerViewAdapter extends GroundTopAdapter {

	public BannerViewAdapter(Context context, List<ImageView> bannerViews) {
		super(context, bannerViews);
		for (ImageView view : bannerViews) {
			// FIT_XY ignores the aspect ratio, so an image of another shape is distorted to fit.
			view.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}
}
