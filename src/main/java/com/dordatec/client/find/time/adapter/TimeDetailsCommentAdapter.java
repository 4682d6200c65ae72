/*
 * Binds comment entries (CTimeArgeeOrPLVO) to discuss_item rows for TimeDetailsActivity, using the
 * activity's imageLoader, its display options and its time_dis_pinglun_et field. getView reuses
 * rows through the ViewHander tag and, on every bind, attaches new click listeners that remember
 * the row position. A tap on the avatar opens that commenter's profile. A tap on comment_image
 * opens a PingLunBackOrDeleteDialog whose flag depends on whether the signed-in user wrote the
 * comment. setComments swaps the whole list and refreshes the view.
 */
package com.dordatec.client.find.time.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.fight.PersonSelfInfoActivity;
import com.dordatec.client.fight.dialog.PingLunBackOrDeleteDialog;
import com.dordatec.client.find.time.TimeDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import calrebex.vo.base.find.time.CTimeArgeeOrPLVO;

public class TimeDetailsCommentAdapter extends BaseAdapter {
	private TimeDetailsActivity activity;
	/**
	 * Starts empty so getCount works before setComments is called; setComments must not pass null,
	 * since getCount calls size on the list.
	 */
	private List<CTimeArgeeOrPLVO> comments;

	public void setComments(List<CTimeArgeeOrPLVO> result) {
		this.comments = result;
		notifyDataSetChanged();
	}
	public TimeDetailsCommentAdapter(TimeDetailsActivity activity) {
		this.activity = activity;
		comments = new ArrayList<CTimeArgeeOrPLVO>();
	}
	@Override
	public int getCount() {
		return comments.size();
	}
	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHander hander;
		if(convertView==null){
			hander = new ViewHander();
			convertView = LayoutInflater.from(activity).inflate(R.layout.discuss_item,null);
			hander.comment_center_image = (CircleImageView) convertView.findViewById(R.id.comment_center_image);
			hander.comment_context = (TextView) convertView.findViewById(R.id.comment_context);
			hander.comment_name = (TextView) convertView.findViewById(R.id.comment_name);
			hander.comment_image = (ImageView) convertView.findViewById(R.id.comment_image);
			hander.comment_time = (TextView) convertView.findViewById(R.id.comment_time);
			convertView.setTag(hander);
		}else{
			hander = (ViewHander) convertView.getTag();
		}
		//如果时间为0则代表刚刚发布的点评
		if(comments.get(position).getTime()==0){
			hander.comment_time.setText("刚刚");
		}else{
			// The pattern does not zero-pad, so a comment made at five past nine shows its time as
			// "9:5"; the value is read as epoch milliseconds through Date.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d H:m");
			hander.comment_time.setText(sdf.format(new Date(comments.get(position).getTime())));
		}
		hander.comment_context.setText(comments.get(position).getInfo());
		activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS+comments.get(position).getIconPath(),hander.comment_center_image,activity.getCompetitionOptions());
		hander.comment_name.setText(comments.get(position).getUserName());
		// Both views share one listener class; onClick tells them apart by view id, and any other
		// id does nothing.
		hander.comment_image.setOnClickListener(new click(position));
		hander.comment_center_image.setOnClickListener(new click(position));
		return convertView;
	}
	//内部类
	class ViewHander{
		private CircleImageView comment_center_image;
		private ImageView comment_image;
		private TextView comment_context,comment_name,comment_time;
	}
	//内部类事件
	class click implements View.OnClickListener{
		/**
		 * The row position captured at bind time; the comment is looked up in comments only when
		 * the click happens, so it reflects the list at that moment.
		 */
		private int num ;

		public click(int position) {
			num = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.comment_center_image:
				Intent intent  = new Intent();
				intent.setClass(activity, PersonSelfInfoActivity.class);
				intent.putExtra("uId", comments.get(num).getUid());
				activity.startActivity(intent);
				break;
			case R.id.comment_image:
				PingLunBackOrDeleteDialog dialog ;
				// The third dialog argument is true only when the signed-in uid equals the
				// comment's uid; every other argument is the same in both branches.
				if(StaticConstant.userInfoResult.getPassport().getUid().equals(comments.get(num).getUid())){
					dialog = new PingLunBackOrDeleteDialog(activity, R.style.MyDialogStyle
							, true,comments.get(num).getId(),activity.time_dis_pinglun_et
							,null,3,comments.get(num).getUserName(),0);
				}else{
					dialog = new PingLunBackOrDeleteDialog(activity, R.style.MyDialogStyle
							, false,comments.get(num).getId(),activity.time_dis_pinglun_et
							,null,3,comments.get(num).getUserName(),0);
				}
				// The gravity is set on the window before show, so the dialog appears at the
				// bottom of the screen.
				dialog.getWindow().setGravity(Gravity.BOTTOM);
				dialog.show();
				break;
			default:
				break;
			}
		}
	}



}
