/*
 * Binds GroundDetailsActivity's package list to rows showing name, original price and discount
 * price. Tapping a row opens VenuesPackageActivity with the whole package serialized under
 * "venuesPackage", so that screen renders without fetching. Recycled rows get their views back
 * from a ViewHolder in the tag.
 */
package com.dordatec.client.venues.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.venues.GroundDetailsActivity;
import com.dordatec.client.venues.VenuesPackageActivity;

import java.io.Serializable;
import java.util.List;

import calrebex.vo.base.venues.CVenuesPackageVO;
import calrebex.vo.base.venues.CVenuesPicVO;

/**
 * 球场套餐列表
 */
public class GroundListDeatilsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * 球场套餐列表
	 */
	private List<CVenuesPackageVO> result;
	private GroundDetailsActivity context;
	/**
	 * Keeps the caller's list by reference; a null list makes getCount throw.
	 */
	public GroundListDeatilsAdapter(GroundDetailsActivity context,
			List<CVenuesPackageVO> result) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.result = result;
	}

	@Override
	public int getCount() {
		return result.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		/** 声明一个ViewHolder的引用 */
		ViewHolder viewHolder = new ViewHolder();
		// The holder created above is replaced in both branches, either by a new one or by the one
		// from the recycled row's tag.
		if (convertView == null) {
			/** 实例化ViewHolder */
			viewHolder = new ViewHolder();
			/** 加载布局 */
			convertView = inflater.inflate(R.layout.ground_details_list_item,
					null);
			/** 初始化控件 */
			viewHolder.taocan_name = (TextView) convertView
					.findViewById(R.id.taocan_name);
			viewHolder.yuanjia = (TextView) convertView
					.findViewById(R.id.yuanjia);
			viewHolder.xianjia = (TextView) convertView
					.findViewById(R.id.xianjia);
			viewHolder.taocan_item = (RelativeLayout) convertView
					.findViewById(R.id.taocan_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		/** 套餐名称 */
		viewHolder.taocan_name.setText(result.get(position).getPackageName());
		/** 原价 */
		viewHolder.yuanjia.setText("原价：" + result.get(position).getOriginalPrice());
		/** 现价 */
		viewHolder.xianjia.setText(result.get(position).getDiscountPrice() + "");
		viewHolder.taocan_item.setTag(result.get(position));
		viewHolder.taocan_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,VenuesPackageActivity.class);
				// With a null id the intent carries no extras at all.
				if(result.get(position).getId()!=null){
					Bundle bundle = new Bundle();
					// The cast needs the package object to be Serializable at runtime, or a
					// ClassCastException is thrown.
					bundle.putSerializable("venuesPackage",
							 (Serializable) result.get(position));
					intent.putExtras(bundle);
				}

				v.getContext().startActivity(intent);
			}
		});
		return convertView;
	}

	public void setPichlist(List<CVenuesPicVO> venuesPicList) {
	}

	/* 建立ViewHolder类来优化应用程序 */
	private class ViewHolder {
		/** 套餐名称 */
		private TextView taocan_name;
		private TextView yuanjia;
		private TextView xianjia;
		private RelativeLayout taocan_item;
	}
}
