/*
 * Binds EMMessage rows into two recycled layouts, chosen for each row by comparing its sender with
 * the logged-in user's uid. The message list belongs to the caller, and the adapter only reads it.
 * Each row shows its digest, a timestamp when it starts the list or follows a long gap, and an
 * avatar: the user's own for sent rows, or the static friendVO for received rows.
 */
package com.dordatec.client.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.chat.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.personal.CPersonalVO;

/**
 * 聊天消息列表：自己发的在右、收到的在左，间隔超过5分钟显示时间。
 */
public class MessageAdapter extends BaseAdapter {

	/** 单聊对方的资料，由 ChatMainController 取回后写入，用于显示对方头像 */
	public static CPersonalVO friendVO;

	/**
	 * View types must lie between 0 and getViewTypeCount() - 1, so the two types are 0 and 1.
	 */
	private static final int TYPE_SENT = 0;
	private static final int TYPE_RECEIVED = 1;

	private CalreBexBaseActivity activity;
	/** 会话的消息，调用方增删后 notifyDataSetChanged 即可 */
	private List<EMMessage> messages;
	private LayoutInflater inflater;
	/**
	 * Month-day and hour:minute format; one formatter per adapter, used only from getView.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

	public MessageAdapter(CalreBexBaseActivity activity, List<EMMessage> messages) {
		this.activity = activity;
		this.messages = messages;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/** 环信账号就是用户的 uid */
	@Override
	public int getItemViewType(int position) {
		String me = String.valueOf(StaticConstant.userInfoResult.getPassport().getUid());
		// getFrom() is compared as text with the uid, so both sides must format the uid the same
		// way.
		return me.equals(messages.get(position).getFrom()) ? TYPE_SENT : TYPE_RECEIVED;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The type is decided before inflating because ListView hands back only recycled views of
		// the same type, so convertView already has the matching layout.
		boolean sent = getItemViewType(position) == TYPE_SENT;
		if (convertView == null) {
			convertView = inflater.inflate(sent ? R.layout.row_sent_message
					: R.layout.row_received_message, null);
			holder = new ViewHolder();
			holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
			holder.iv_userhead = (ImageView) convertView.findViewById(R.id.iv_userhead);
			holder.tv_chatcontent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EMMessage message = messages.get(position);
		long time = message.getMsgTime();
		// Example: messages at 10:00:00 and 10:06:00 are 360000 ms apart, above 300000, so the
		// second shows its time; a gap ending at 10:04:00 is 240000 ms and hides it.
		if (position == 0 || time - messages.get(position - 1).getMsgTime() > 5 * 60 * 1000) {
			holder.timestamp.setVisibility(View.VISIBLE);
			holder.timestamp.setText(sdf.format(new Date(time)));
		} else {
			holder.timestamp.setVisibility(View.GONE);
		}
		holder.tv_chatcontent.setText(CommonUtils.getMessageDigest(message, activity));

		// Without a known path iconPath stays null, and the URL base is then never put in front of
		// a missing path.
		String iconPath = null;
		if (sent) {
			if (StaticConstant.cPersonalResult != null) {
				iconPath = StaticConstant.cPersonalResult.getPersonal().getIconPath();
			}
		} else if (friendVO != null) {
			iconPath = friendVO.getIconPath();
		}
		activity.imageLoader.displayImage(iconPath == null ? null : AppData.URL_FILE_ADDRESS + iconPath,
				holder.iv_userhead, activity.getUserImageOptions());
		return convertView;
	}

	private static class ViewHolder {
		TextView timestamp;
		ImageView iv_userhead;
		TextView tv_chatcontent;
	}
}
