/*
 * Lists friends as an avatar plus a user name, loading each avatar from the file server through
 * the shared Universal Image Loader instance. Rows are recycled through a ViewHolder kept in the
 * view tag. Tapping an avatar opens FriendMessageActivity with that friend's uid.
 */
package com.dordatec.client.fight.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.friends.FriendMessageActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import calrebex.vo.base.friend.CFriendVO;

public class LaunchFriendsAdapter extends BaseAdapter {

	private List<CFriendVO> friends;
	/**
	 * ImageLoader.getInstance returns the library's process-wide singleton, which has to be
	 * configured before displayImage is called.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	private LayoutInflater lif;

	public LaunchFriendsAdapter(Context context, List<CFriendVO> friends) {
		this.friends = friends;
		this.context = context;
		lif = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null friends list is not handled here and would throw.
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is created once per inflated row and reused through the view tag when the row
		// is recycled.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = lif.inflate(R.layout.launch_friend_item, null);
			holder.img = (CircleImageView) convertView
					.findViewById(R.id.launch_friend_item_img);
			holder.name = (TextView) convertView
					.findViewById(R.id.launch_friend_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A new listener is attached on each bind so that the captured position follows whichever
		// friend the recycled row now shows. The uid goes out as the "friendID" extra.
		holder.img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						FriendMessageActivity.class);
				intent.putExtra("friendID", friends.get(position).getUid());
				v.getContext().startActivity(intent);
			}
		});
		Log.i("aaa","============="+friends.get(position).getIconPath());
		// The image URL is the server base address followed by the friend's relative icon path.
		imageLoader.displayImage(AppData.URL_FILE_ADDRESS
				+ friends.get(position).getIconPath(), holder.img);

		holder.name.setText(friends.get(position).getUserName());
		return convertView;
	}

	class ViewHolder {
		private CircleImageView img;
		private TextView name;
	}

}
