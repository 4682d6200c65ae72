/*
 * Supplies zan_list_item avatar cells for the users who liked an entry in TimeDetailsActivity.
 * Each avatar is loaded through the activity's imageLoader and opens that user's profile when
 * tapped. The list is never null: the constructor substitutes an empty list, and setResult ignores
 * null while still refreshing the view. Only the cell at position 0 shows red_heart.
 */
package com.dordatec.client.find.time.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.fight.PersonSelfInfoActivity;
import com.dordatec.client.find.time.TimeDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.find.time.CTimeArgeeOrPLVO;

public class TimeDetailsHLVAdapter extends BaseAdapter {
	private TimeDetailsActivity activity;
	private List<CTimeArgeeOrPLVO> result;
	private LayoutInflater inflater;
	public TimeDetailsHLVAdapter(TimeDetailsActivity activity,
			List<CTimeArgeeOrPLVO> result) {
		this.activity = activity;
		this.result = result;
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		if(result==null){
			this.result = new ArrayList<CTimeArgeeOrPLVO>();
		}
		inflater = LayoutInflater.from(this.activity);
	}
	@Override
	public Object getItem(int position) {
		return result.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}	
	@Override
	@SuppressLint("ViewHolder")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.zan_list_item,null);
			viewHolder.zan_center_iamge = (CircleImageView) convertView.findViewById(R.id.zan_center_iamge);
			viewHolder.red_heart = (ImageView) convertView.findViewById(R.id.red_heart);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only the first avatar carries the heart. Both branches are needed because recycled views
		// keep their last visibility.
		if(position==0){
			viewHolder.red_heart.setVisibility(View.VISIBLE);
		}else{
			viewHolder.red_heart.setVisibility(View.GONE);
		}
		// 加载点赞人头像
		activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS+result.get(position).getIconPath(),
				viewHolder.zan_center_iamge,activity.getCompetitionOptions());
		// position is final and captured on each bind, so a recycled cell gets a new listener for
		// its current row; the profile screen is started from the clicked view's context.
		viewHolder.zan_center_iamge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent  = new Intent(activity,PersonSelfInfoActivity.class);
				intent.putExtra("uId", result.get(position).getUid());
				v.getContext().startActivity(intent);
			}
		});
		return convertView;
	}
	public void setResult(List<CTimeArgeeOrPLVO> result) {
		// A null argument keeps the current list, but notifyDataSetChanged still runs.
		if(result!=null)
			this.result = result;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return result.size();
	}
	private class ViewHolder{
		private CircleImageView zan_center_iamge;
		private ImageView red_heart;
	}
}
