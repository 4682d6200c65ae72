/*
 * Lists the user's teams, showing a badge, name, region and member count, with a join button whose
 * visibility depends on a type flag. The activity supplies the image loader and its options, and
 * it receives join taps through AddTeam. setResult and setType only store their values. Both
 * should therefore be called before the list asks for rows, and after a later change the caller
 * has to call notifyDataSetChanged.
 */
package com.dordatec.client.personcenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.personcenter.MyTeemActivity;

import java.util.List;

import calrebex.vo.base.personal.CTeamVO;

@SuppressLint("ViewHolder")
public class MyTeemAdapter extends BaseAdapter
{

	/**
	 * Null until setResult is called, and getCount reads its size.
	 */
	private List<CTeamVO>		myTeem;
	private MyTeemActivity			activity;
	private LayoutInflater	inflater;
	private Context		context;
	/**
	 * 1 hides the join button; any other value, including the default 0, shows it.
	 */
	private int			type;

	public MyTeemAdapter(MyTeemActivity activity)
	{
		this.context = activity;
		inflater = LayoutInflater.from(context);
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return myTeem.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Items are neither exposed through getItem nor given distinct ids; rows read myTeem
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	/**
	 * 由type决定是否显示申请加入按钮
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View coventView, ViewGroup parent)
	{
		// 声明自定义类
		ViewHolder viewHolder;
		if (coventView == null)
		{
			// 定义viewHolder并且获取实例,提高效率
			viewHolder = new ViewHolder();
			// Inflated with no parent, so the layout params on the item layout's root are not
			// applied.
			coventView = inflater.inflate(R.layout.myteem_listview_item, null);
			// 队徽
			viewHolder.teem_item_image = (ImageView) coventView.findViewById(R.id.teem_item_image);
			// 队名
			viewHolder.teem_name = (TextView) coventView.findViewById(R.id.teem_name);
			// 区域
			viewHolder.teem_location = (TextView) coventView.findViewById(R.id.teem_location);
			// 人数
			viewHolder.teem_number = (TextView) coventView.findViewById(R.id.teem_number);
			// 申请加入球队
			viewHolder.add_teem_text = (TextView) coventView.findViewById(R.id.add_teem_text);

			// 设置ViewTag
			coventView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) coventView.getTag();
		}
		if (type == 1)
		{// 自己创建队伍
			viewHolder.add_teem_text.setVisibility(View.GONE);
		} else
		{
			viewHolder.add_teem_text.setVisibility(View.VISIBLE);
		}
		// 加载队徽
		 activity.imageLoader.displayImage(		
				 AppData.URL_FILE_ADDRESS + myTeem.get(position).getIconPath(),
				 viewHolder.teem_item_image,
				 activity.getCompetitionOptions());
		// 队名
		viewHolder.teem_name.setText(myTeem.get(position).getTeamName());
		// 区域
		if (myTeem.get(position).getProvinceMeaning()
				.equals(myTeem.get(position).getCityMeaning()))
		{
			// When the province and city labels are equal, only the city follows the region
			// prefix; otherwise province and city are joined with a slash.
			viewHolder.teem_location.setText("区域：" + myTeem.get(position).getCityMeaning());
		} else
		{
			viewHolder.teem_location.setText("区域：" + myTeem.get(position).getProvinceMeaning()
					+ "/" + myTeem.get(position).getCityMeaning());
		}
		// 人数
		viewHolder.teem_number.setText(myTeem.get(position).getMemberNum());
		
		// The position tag is set, but the listener below uses the captured position instead.
		viewHolder.add_teem_text.setTag(position);
		viewHolder.add_teem_text.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Hands the whole team object at the bound position to the activity's join
				// handler.
				activity.AddTeam(myTeem.get(position));
			}
		});
		return coventView;
	}

	/**
	 * 组件引用
	 */
	private class ViewHolder
	{
		private ImageView	teem_item_image;
		private TextView	teem_name;
		private TextView	teem_number;
		private TextView	teem_location;
		private TextView	add_teem_text;
	}

	public void setType(int type)
	{
		this.type = type;

	}

	public void setResult(List<CTeamVO> teamList)
	{
		// Keeps the given reference and does not refresh the list itself.
		this.myTeem = teamList;

	}
}
