/*
 * Feeds a Gallery with image views that cycle through the index picture list. When the list is
 * non-empty, getCount reports Integer.MAX_VALUE and getView folds every position back into the
 * list with a modulo. Each view loads its picture through the shared ImageLoader with the
 * activity's home display options. Clicking a view opens a match, venue or training detail screen,
 * chosen by the picture's redirect type.
 */
package com.dordatec.client.homepage.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.competition.MatchDetailsActivity;
import com.dordatec.client.homepage.HomePageActivity;
import com.dordatec.client.train.TrainDetaisActivity;
import com.dordatec.client.util.ImageLoader;
import com.dordatec.client.venues.GroundDetailsActivity;

import java.util.List;

import calrebex.vo.base.index.CIndexPicVO;

public class GalleryBaseAdapter extends BaseAdapter {
	private HomePageActivity activity;
	private List<CIndexPicVO> pictureResult;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * Computed once in the constructor, so getCount and the modulo in getView use the list length
	 * as it was at construction.
	 */
	private int size = 1;

	public GalleryBaseAdapter(HomePageActivity activity,
			List<CIndexPicVO> pictureResult) {
		this.activity = activity;
		this.pictureResult = pictureResult;
		size = this.pictureResult == null ? 0 : this.pictureResult.size();
	}
	
	@Override
	public int getCount() {
		// The huge count lets the gallery scroll with no end. Zero is returned for a null or empty
		// list, so getView never runs a modulo by zero.
		return this.pictureResult == null || size == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(this.activity);
			// Only freshly created views get layout params that fill the gallery cell; recycled
			// views keep theirs.
			imageView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		} else {
			// A recycled view still carries the previous item's listener and tag. Both branches
			// below replace or clear them.
			imageView = (ImageView) convertView;
		}
		// Maps the virtual position to a real index. For example, with 3 pictures, position 7
		// gives 7 % 3 = 1, the second picture.
		final int pos = position % size;
		// 获取图片地址资源
		if (this.pictureResult.get(pos) != null && this.pictureResult.get(pos).getPath() != null) {
			mImageLoader
					.DisplayImage(AppData.URL_FILE_ADDRESS
							+ this.pictureResult.get(pos).getPath(), imageView,
							this.activity.getHomeOptions());
			imageView.setOnClickListener(new View.OnClickListener() {
				// Each listener holds one Intent, which is filled in on each click.
				Intent intent = new Intent();

				@Override
				public void onClick(View v) {
					// A redirect type that is null or matches none of the three codes makes the
					// click do nothing.
					if(pictureResult.get(pos).getRedirectType()!=null){
						if (pictureResult.get(pos).getRedirectType()
								.equals("TZLX_0001")) {
							intent.setClass(activity, MatchDetailsActivity.class);
							intent.putExtra("matchID",
									pictureResult.get(pos).getRedirectId());
							v.getContext().startActivity(intent);
	
						} else if (pictureResult.get(pos).getRedirectType()
								.equals("TZLX_0002")) {
							intent.setClass(activity, GroundDetailsActivity.class);
							// The venue screen gets its id wrapped with Integer.valueOf, while the
							// match and training screens get the redirect id as returned.
							intent.putExtra("vebuesid",
									Integer.valueOf(pictureResult.get(pos).getRedirectId()));
							v.getContext().startActivity(intent);
	
						} else if (pictureResult.get(pos).getRedirectType()
								.equals("TZLX_0003")) {
							intent.setClass(activity, TrainDetaisActivity.class);
							intent.putExtra("trainId",
									pictureResult.get(pos).getRedirectId());
							v.getContext().startActivity(intent);
	
						}
					}
				}
			});
			imageView.setTag(this.pictureResult.get(pos));
		} else {
			// Clears the image, listener and tag so a recycled view neither shows nor acts on an
			// earlier picture.
			imageView.setImageDrawable(null);
			imageView.setOnClickListener(null);
			imageView.setTag(null);
		}
		return imageView;
	}
}
