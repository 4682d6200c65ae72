/*
 * Fills a grid with circular avatars for the first four members of a team on the team details
 * screen. The member list is given at construction and is required to be non-null, because
 * getCount calls size on it. Each cell loads the member's user icon through the details activity's
 * image loader and display options.
 */
package com.dordatec.client.find.team.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.find.team.TeamDetailsActivity;

import java.util.List;

import calrebex.vo.base.find.team.CPlayerVO;

/**
 * 显示头像的GridView的适配器
 *
 */
public class TeamMemPhotoAdapter extends BaseAdapter{

	private TeamDetailsActivity activity;
	private LayoutInflater inflater;
	/**
	 * 团队成员列表，最多显示前4个
	 */
	private List<CPlayerVO> playerList;

	public TeamMemPhotoAdapter(
			TeamDetailsActivity teamDetailsActivity,
			List<CPlayerVO> playerList) {
		activity = teamDetailsActivity;
		this.playerList = playerList;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// Caps the cell count at four: 7 members give 4 cells, 2 members give 2.
		return playerList.size() <= 4 ? playerList.size() : 4;
	}

	@Override
	public Object getItem(int position) {
		// Item lookup and ids are unused by this grid; getItem returns null and getItemId returns
		// 0 for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_circle_photo, null);
			viewHolder.team_detail_member_image = (CircleImageView) convertView.findViewById(R.id.team_detail_member_image);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The URL joins the file server prefix to the icon path of the member's user data at this
		// position.
		activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS+playerList.get(position).getUserDto().getIconPath(), viewHolder.team_detail_member_image,activity.getCompetitionOptions());
		return convertView;
	}
	/**
	 * 头像适配器中每个条目采用的布局变量的定义
	 *
	 */
	private class ViewHolder{
		private CircleImageView team_detail_member_image;
	}
}
