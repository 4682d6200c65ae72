/*
 * Backs a list of interaction comments. setResult supplies the list and a type value, then
 * refreshes the list. For each row, getView binds the avatar, name, message, formatted time and an
 * optional photo grid, and reuses row views through a holder stored in the row's tag. Tapping a
 * row opens a reply-or-delete dialog for a logged-in user, or the login screen otherwise. Tapping
 * the avatar opens the commenter's profile, and tapping a grid picture opens the photo viewer with
 * that comment's pictures. getCount reads the list, so setResult has to run before the list asks
 * for rows.
 */
package com.dordatec.client.fight.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.fight.ShowPhotoActivity;
import com.dordatec.client.fight.dialog.PingLunBackOrDeleteDialog;
import com.dordatec.client.friends.FriendMessageActivity;
import com.dordatec.client.regist.RegistLoginActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.play.CPlayInteractVO;

@SuppressLint("InflateParams")
public class CommentAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private CalreBexBaseActivity activity;
	private List<CPlayInteractVO> result;// 互动评论的信息

	private String agreedPerson;// 点赞人
	private EditText et;// 回复输入框

	/**
	 * When true, getCount caps the shown rows at five.
	 */
	private boolean isDis;// 判断是否显示全部评论

	/**
	 * Set only through setResult and passed unchanged as the last argument of the dialog built
	 * when a row is tapped.
	 */
	private int activityType;// 判断棋牌赛还是约玩，传到弹出中再分别到回复，点赞
	/**
	 * The EditText is kept only to hand to the dialog; the comment list stays unset until
	 * setResult is called.
	 */
	public CommentAdapter(CalreBexBaseActivity flightDetailsActivity, boolean isDis, EditText et)
	{
		this.activity = flightDetailsActivity;
		this.inflater = LayoutInflater.from(activity);
		this.isDis = isDis;
		this.et = et;
	}

	@Override
	public int getCount()
	{
		// With isDis false every comment is shown; with isDis true at most five are, so 8 comments
		// give 5 rows and 3 comments give 3.
		return !isDis || result.size() <= 5 ? result.size() : 5;

	}

	@Override
	public Object getItem(int position)
	{
		return result.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder viewHolder;
		// Views are inflated and looked up only when no recycled row arrives; a recycled row
		// brings its holder back through its tag.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.discuss_item, null);
			viewHolder = new ViewHolder();
			viewHolder.comment_name = (TextView) convertView.findViewById(R.id.comment_name);// 评论人名字
			viewHolder.comment_context = (TextView) convertView.findViewById(R.id.comment_context);// 评论内容
			viewHolder.comment_image = (ImageView) convertView.findViewById(R.id.comment_image);// 评论图片
			viewHolder.comment_center_image = (CircleImageView) convertView.findViewById(R.id.comment_center_image);// 评论人的大头像
			viewHolder.comment_list_item = (RelativeLayout) convertView.findViewById(R.id.comment_list_item);// 评论列表每行的所有布局
			viewHolder.commnet_layout = (RelativeLayout) convertView.findViewById(R.id.commnet_layout);// 评论列表每行除头像的布局
			viewHolder.gvphoto = (GridView) convertView.findViewById(R.id.item_pinglun_gv);
			viewHolder.comment_time = (TextView) convertView.findViewById(R.id.comment_time);// 评论时间
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}


		// A recycled row may still show another comment's grid, so the grid is hidden when this
		// comment has no pictures, and otherwise gets a new adapter over this comment's pictures.
		if(result.get(position).getCommentShowList()==null||result.get(position).getCommentShowList().size()==0){
			viewHolder.gvphoto.setVisibility(View.GONE);
		}else {
			viewHolder.gvphoto.setVisibility(View.VISIBLE);
			FightDetailCommentGridAdapter commentGridAdapter = new FightDetailCommentGridAdapter(activity,result.get(position).getCommentShowList());
			viewHolder.gvphoto.setAdapter(commentGridAdapter);
			commentGridAdapter.notifyDataSetChanged();
		}

		// Any cell opens the viewer with the comment's whole picture list; the tapped cell's index
		// is not passed on.
		viewHolder.gvphoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int positionItem,
									long id) {
				Intent in = new Intent(activity,ShowPhotoActivity.class);
				in.putExtra("Show", (Serializable) result.get(position).getCommentShowList());
				activity.startActivity(in);
			}
		});

		// 设置评论人的头像
		activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS + result.get(position).getIconPath(), viewHolder.comment_center_image);
		// Fields are not zero-padded, so nine minutes past seven shows as 7:9. getInteractTime
		// goes through the Date constructor as milliseconds since the epoch.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-M-d H:m");
		viewHolder.comment_time.setText(sdf.format(new Date(result.get(position).getInteractTime())));
		// 为评论名字赋值
		viewHolder.comment_name.setText(result.get(position).getUserName());
		// 为评论内容赋值
		viewHolder.comment_context.setText(result.get(position).getMessage());

		// Attaches this row's comment object to the clickable layout as its tag.
		viewHolder.commnet_layout.setTag(result.get(position));

		final ViewHolder holder = viewHolder;
		// 设置点击listview的行进行回复
		viewHolder.commnet_layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The user counts as logged in only when both the user info and its passport are
				// present.
				if (StaticConstant.userInfoResult != null && StaticConstant.userInfoResult.getPassport() != null)
				{
					// The boolean is true when the logged-in uid equals the commenter's id, that
					// is, when the comment is the user's own. The dialog also receives the comment
					// id as an int, the shared reply box, the holder's layout field, the fixed
					// value 2, the commenter's name and activityType.
					PingLunBackOrDeleteDialog dialog = new PingLunBackOrDeleteDialog(activity, R.style.MyDialogStyle, StaticConstant.userInfoResult.getPassport().getUid().equals(result.get(position).getUserId()), result.get(position).getId().intValue(), et, holder.commit_et_layout, 2, result.get(position).getUserName(), activityType);
					// Anchors the dialog at the bottom of the screen.
					dialog.getWindow().setGravity(Gravity.BOTTOM);
					dialog.show();
				}
				else
				{
					Intent intent = new Intent(activity, RegistLoginActivity.class);
					v.getContext().startActivity(intent);
				}

			}
		});

		// 点击头像去到用户个人页面
		viewHolder.comment_center_image.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The profile screen receives the commenter's user id under the key "friendID".
				Intent intent = new Intent(activity, FriendMessageActivity.class);
				intent.putExtra("friendID", result.get(position).getUserId());
				v.getContext().startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Keeps the given list by reference and redraws the rows at once.
	 */
	public void setResult(List<CPlayInteractVO> playInteractList, int activityType)
	{
		this.result = playInteractList;
		this.activityType = activityType;
		notifyDataSetChanged();
	}

	/**
	 * Holds one row's child views so that findViewById runs only when a row is first inflated.
	 */
	public class ViewHolder
	{
		private TextView comment_name;
		private TextView comment_context;
		private TextView comment_time;
		private ImageView comment_image;
		private CircleImageView comment_center_image;
		private RelativeLayout comment_list_item;
		private RelativeLayout commnet_layout;
		private EditText commit_et;
		private RelativeLayout commit_et_layout;
		private GridView gvphoto;
	}

}
