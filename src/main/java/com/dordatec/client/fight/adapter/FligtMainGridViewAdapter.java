/*
 * Feeds the photo grid on the challenge details screen from CYzFileVO records. When the viewer
 * owns the challenge and fewer than five photos exist, one add tile follows the photos; otherwise
 * only photos show. Images load through FlightDetailsActivity's image loader, and delete buttons
 * appear only while isShowDelete is set. A delete tap sends the file id to
 * FlightDeletePlayShowControler, drops the record from the local list and turns delete mode off,
 * which refreshes the grid.
 */
package com.dordatec.client.fight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.fight.FlightDetailsActivity;
import com.dordatec.client.fight.controllrt.FlightDeletePlayShowControler;
import com.dordatec.client.util.ImageLoader;

import java.util.List;

import calrebex.vo.base.common.CYzFileVO;
import calrebex.vo.base.play.CPlayReplyParam;

public class FligtMainGridViewAdapter extends BaseAdapter{
	
	private LayoutInflater lif;
	private List<CYzFileVO> date;
	private FlightDetailsActivity context;
	private ImageLoader imageLoaderone = ImageLoader.getInstance();// 图片加载类
	private boolean isSelf = false;// false为他人 true为自己

	/**
	 * Set from outside through setShowDelete; setDate and every delete tap reset it to false.
	 */
	private boolean isShowDelete =false;
	public boolean isShowDelete() {
		return isShowDelete;
	}

	public void setShowDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
		notifyDataSetChanged();
	}

	public void setDate(List<CYzFileVO> date) {
		this.date = date;
		// New data always starts with the delete buttons hidden.
		isShowDelete=false;
	notifyDataSetChanged();
}
	/**
	 * context only serves the inflater; detailsActivity supplies the image loader, display options
	 * and the controller's context.
	 */
	public FligtMainGridViewAdapter(Context context, List<CYzFileVO> date,
			boolean isSelf, FlightDetailsActivity detailsActivity) { 
		this.date = date;
		this.isSelf = isSelf;
		lif=LayoutInflater.from(context);
		this.context=detailsActivity;
	}

	@Override
	public int getCount() {
		// Example: three photos for the owner give four cells, the fourth being the add tile; five
		// photos give five cells and no add tile.
		if (isSelf && this.date.size()<5) {
			return date.size() + 1;
		} else {
			return date.size();
		}
	}
	@Override
	public Object getItem(int position) {
		if (isSelf && this.date.size()<5) {
			// For the add tile this returns the drawable id boxed as an Integer, not a CYzFileVO.
			return position <= date.size() - 1 ? date.get(position)
					: R.drawable.flight_add_photo;
		} else {
			return date.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup arg2) {
		ViewHolder hodler = null;
		if (v == null) {
			v = lif.inflate(R.layout.fligt_gv_photo, null);
			hodler = new ViewHolder();
			hodler.imgDelete = (ImageView) v
					.findViewById(R.id.flight_gv_item_delete);
			hodler.imgItem = (ImageView) v.findViewById(R.id.fligt_gv_item_img);
			hodler.vbg = v.findViewById(R.id.flight_gv_item_img_click_bg);
			v.setTag(hodler);
		} else {
			hodler = (ViewHolder) v.getTag();
		}
		// 255 * 2 / 5 is 102 in integer math, about 40% opacity for the click background.
		hodler.vbg.getBackground().setAlpha(255 * 2 /5);
		if (isSelf&&this.date.size()<5) {
			if (position <= date.size() - 1) {
				 

				context.imageLoader
						.displayImage(AppData.URL_FILE_ADDRESS
								+ date.get(position).getPath(), hodler.imgItem,
								context.getCompetitionOptions());
				 
				if(isShowDelete){
					hodler.imgDelete.setVisibility(View.VISIBLE);
				}else{
					hodler.imgDelete.setVisibility(View.GONE );
				}
			} else {
				
				// The add tile never shows a delete button.
				hodler.imgItem.setImageResource(R.drawable.flight_add_photo);
				hodler.imgDelete.setVisibility(View.GONE);
			}

		} else {
			 
			context.imageLoader
					.displayImage(AppData.URL_FILE_ADDRESS
							+ date.get(position).getPath(), hodler.imgItem,
							context.getCompetitionOptions());
			if(isShowDelete){
				hodler.imgDelete.setVisibility(View.VISIBLE);
			}else{
				hodler.imgDelete.setVisibility(View.GONE );
			}
			
		}
		hodler.imgDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 删除图片
				CPlayReplyParam param=new CPlayReplyParam();
				// Builds the delete request from the file id at the captured position and passes
				// it to the controller, then removes the same record locally; setShowDelete(false)
				// hides every delete button and refreshes.
				FlightDeletePlayShowControler controller=new FlightDeletePlayShowControler(context);
				param.setId(date.get(position).getId());
				controller.getDate(param);
				date.remove(position);
				
				setShowDelete(false);
				
				
			}
		});
		return v ;
	}

	/**
	 * Caches the cell's photo, delete button and click background, found once per inflated cell.
	 */
	class ViewHolder {
		private ImageView imgItem;
		private ImageView imgDelete;
		private View vbg;

	}
}
