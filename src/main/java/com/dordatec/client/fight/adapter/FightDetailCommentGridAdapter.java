/*
 * Supplies the picture cells of one comment's photo grid, one cell per entry in the given list.
 * Each cell loads the file server address joined with the picture's path into its image view,
 * using the activity's image loader and its competition display options. Cell views are reused
 * through a holder kept in the view's tag.
 */
package com.dordatec.client.fight.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;

import java.util.List;

import calrebex.vo.base.common.CYzFileVO;

public class FightDetailCommentGridAdapter extends BaseAdapter {
	private CalreBexBaseActivity activity;
	private LayoutInflater inflater;
	private List<CYzFileVO> commentPicList;// 图片数据

	public FightDetailCommentGridAdapter(CalreBexBaseActivity flightDetailsActivity,List<CYzFileVO> commentPicList) {
		this.activity = flightDetailsActivity;
		this.commentPicList = commentPicList;
		this.inflater = LayoutInflater.from(activity);

	}

	@Override
	public int getCount() {
		// Both branches give the list size, so 3 pictures make 3 cells and an empty list makes
		// none.
		return commentPicList.size() == 0 ? 0 : commentPicList.size();
	}

	@Override
	public Object getItem(int position) {
		// Neither item nor id is exposed; clicks on this grid are handled by the comment list
		// through its own data.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHold;
		// A cell is inflated only when no recycled view is passed in.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.comment_pic_item, null);
			viewHold = new ViewHolder();
			viewHold.comment_item_pic = (ImageView) convertView.findViewById(R.id.comment_item_pic);
			convertView.setTag(viewHold);
		}
		else
		{
			viewHold = (ViewHolder) convertView.getTag();
		}

		activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS+ commentPicList.get(position).getPath(),viewHold.comment_item_pic,activity.getCompetitionOptions());
		return convertView;
	}

	class ViewHolder
	{
		private ImageView comment_item_pic;
	}
}
