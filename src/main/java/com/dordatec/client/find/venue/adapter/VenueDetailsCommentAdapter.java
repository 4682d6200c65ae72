/*
 * Binds venue comments into list rows for either a venue-details screen or a group-buy details
 * screen. The constructor used sets num to 1 or 2 and keeps that activity, whose imageLoader loads
 * each commenter's avatar. Each row shows the name, the content, a five-star rating, an optional
 * picture grid and a formatted time. Views are reused through a ViewHeader stored as the row's
 * tag.
 */
package com.dordatec.client.find.venue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.fight.adapter.FightDetailCommentGridAdapter;
import com.dordatec.client.find.venue.VenueDetailsActivity;
import com.dordatec.client.find.venue.VenueGroupBuyDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.venues.CVenuesCommentVO;

/**
 * 场馆详情---点评Adapter
 * 
 * @类名: VenueDetailsCommentAdapter
 */
public class VenueDetailsCommentAdapter extends BaseAdapter {

	private LayoutInflater lif;
	private List<CVenuesCommentVO> data;
	private VenueDetailsActivity activity;
	private VenueGroupBuyDetailsActivity groupBuyDetailsActivity;
	/**
	 * 1 means the venue-details constructor was used and 2 the group-buy one. It decides which
	 * activity field is read, since the other stays null.
	 */
	private int num;// 判断是场馆详情的评论还是团场详情的评论

	public VenueDetailsCommentAdapter(VenueDetailsActivity context, List<CVenuesCommentVO> data) {
		this.lif = LayoutInflater.from(context);
		activity = context;
		this.data = data;
		num = 1;
	}

	public VenueDetailsCommentAdapter(VenueGroupBuyDetailsActivity context, List<CVenuesCommentVO> data) {
		this.lif = LayoutInflater.from(context);
		groupBuyDetailsActivity = context;
		this.data = data;
		num = 2;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * Returns null here, and getItemId returns 0 for every position, so comments cannot be looked
	 * up through the adapter.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHeader holder = null;
		if (convertView == null) {
			holder = new ViewHeader();
			convertView = lif.inflate(R.layout.discuss_item, null);
			holder.comment_center_image = (CircleImageView) convertView.findViewById(R.id.comment_center_image);
			holder.comment_context = (TextView) convertView.findViewById(R.id.comment_context);
			holder.comment_name = (TextView) convertView.findViewById(R.id.comment_name);
			holder.comment_time = (TextView) convertView.findViewById(R.id.comment_time);
			holder.discuss_item_pingfen_layout = (LinearLayout) convertView.findViewById(R.id.discuss_item_pingfen_layout);
			holder.levels = new ArrayList<ImageView>();
			holder.levels.add((ImageView) convertView.findViewById(R.id.venue_pinglun_level_one));
			holder.levels.add((ImageView) convertView.findViewById(R.id.venue_pinglun_level_two));
			holder.levels.add((ImageView) convertView.findViewById(R.id.venue_pinglun_level_three));
			holder.levels.add((ImageView) convertView.findViewById(R.id.venue_pinglun_level_four));
			holder.levels.add((ImageView) convertView.findViewById(R.id.venue_pinglun_level_five));
			holder.commnet_layout= (RelativeLayout) convertView.findViewById(R.id.commnet_layout);
			holder.item_pinglun_gv = (GridView) convertView.findViewById(R.id.item_pinglun_gv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHeader) convertView.getTag();
		}
		// Row state is reset on each bind because a recycled row may still carry the previous
		// comment's stars or visibility. The commnet_layout section is always hidden.
		holder.commnet_layout.setVisibility(View.GONE);
		holder.discuss_item_pingfen_layout.setVisibility(View.VISIBLE);
		for (int i = 0; i < holder.levels.size(); i++) {
			holder.levels.get(i).setImageResource(R.drawable.venue_appraise_gey);
		}
		// After all five stars are greyed, the first "level" of them are painted red, so level
		// must be 0 to 5. For example, level 3 gives three red and two grey stars, and a null
		// level leaves all five grey.
		if (data.get(position).getLevel() != null) {
			for (int i = 0; i < data.get(position).getLevel(); i++) {
				holder.levels.get(i).setImageResource(R.drawable.venue_appraise_red);
			}
		}
		// The picture grid shows only when the comment has a non-empty picture list. A new grid
		// adapter is built on each bind, using whichever activity this adapter was made for.
		if (data.get(position).getPics() != null && data.get(position).getPics().getPics() != null
				&& data.get(position).getPics().getPics().size() != 0) {
			holder.item_pinglun_gv.setVisibility(View.VISIBLE);
			FightDetailCommentGridAdapter commentGridAdapter = new FightDetailCommentGridAdapter(num == 1 ? activity : groupBuyDetailsActivity,
					data.get(position).getPics().getPics());
			holder.item_pinglun_gv.setAdapter(commentGridAdapter);
			commentGridAdapter.notifyDataSetChanged();
		}else{
			holder.item_pinglun_gv.setVisibility(View.GONE);
		}
		// Only the venue-details screen passes display options, its competition options. The
		// group-buy screen passes none.
		if (num == 1) {
			activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS + data.get(position).getIconPath(),
					holder.comment_center_image,activity.getCompetitionOptions());
		} else if (num == 2) {
			groupBuyDetailsActivity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS
					+ data.get(position).getIconPath(), holder.comment_center_image);
		}
		holder.comment_name.setText(data.get(position).getUserName());
		holder.comment_context.setText(data.get(position).getContent());
		// The time in milliseconds is formatted as a two-digit year, then month, day and hour
		// without padding, and two-digit minutes.
		SimpleDateFormat sdf = new SimpleDateFormat("yy-M-d H:mm");
		holder.comment_time.setText(sdf.format(new Date(data.get(position).getInteractTime())));
		return convertView;
	}

	/**
	 * Holds the row's views, found once at inflation, with the five star images in order, so
	 * rebinding needs no findViewById calls.
	 */
	class ViewHeader {
		private CircleImageView comment_center_image;
		private TextView comment_name, comment_context, comment_time;
		private LinearLayout discuss_item_pingfen_layout;
		private List<ImageView> levels;
		private RelativeLayout commnet_layout;
		private GridView item_pinglun_gv;
	}
	
}
