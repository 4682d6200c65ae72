/*
 * Binds a list of CPlayApplyVO play applications to rows of a shared list-item layout. Each row
 * shows an image, user name, time, a status label derived from the play time, location, remarks
 * type and fee. Rows are recycled through a ViewHolder kept in the view's tag, and every bind
 * rewrites each field so a reused row does not keep text from an earlier entry.
 * FireMessageActivity supplies the image loader and its options, and tapping a row opens
 * FlightDetailsActivity with that entry's id.
 */
package com.dordatec.client.personcenter.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.fight.FlightDetailsActivity;
import com.dordatec.client.personcenter.FireMessageActivity;
import com.dordatec.client.util.UtilDateFormat;

import java.util.List;

import calrebex.vo.base.play.CPlayApplyVO;

public class FireMessageAdapter extends BaseAdapter {

	private FireMessageActivity activity;
	private LayoutInflater inflater;
	private List<CPlayApplyVO> result;

	public FireMessageAdapter(FireMessageActivity activity,
			List<CPlayApplyVO> result) {
		this.activity = activity;
		this.result = result;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the adapter can be built before any data arrives.
		return result == null ? 0 : result.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// On first use a row is inflated once and each child lookup is cached in a ViewHolder
		// stored as the view's tag, so recycled rows skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_mach_fight_list_item, null);
			viewHolder.my_fire_message_item = (LinearLayout) convertView.findViewById(R.id.my_match_fire_message_item);
			viewHolder.mathch_fir_image = (ImageView) convertView.findViewById(R.id.mathch_fir_image);
			viewHolder.match_fir_name = (TextView) convertView.findViewById(R.id.match_fir_name);
			viewHolder.match_fir_state = (TextView) convertView.findViewById(R.id.match_fir_state);
			viewHolder.match_fir_time = (TextView) convertView.findViewById(R.id.match_fir_time);
			viewHolder.match_fir_location = (TextView) convertView.findViewById(R.id.match_fir_location);
			viewHolder.match_fir_saizhi = (TextView) convertView.findViewById(R.id.match_fir_saizhi);
			viewHolder.match_fir_pay = (TextView) convertView.findViewById(R.id.match_fir_pay);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if(result.get(position).getPath() != null){
			activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS+result.get(position).getPath(), viewHolder.mathch_fir_image, activity.getCompetitionOptions());
		}else{
			// A null path still goes through displayImage, with a null URI, so the loader replaces
			// whatever image a recycled row was showing.
			activity.imageLoader.displayImage(null, viewHolder.mathch_fir_image, activity.getCompetitionOptions());
		}
		if(result.get(position).getUsername() != null){
			viewHolder.match_fir_name.setText(result.get(position).getUsername());
		}else{
			viewHolder.match_fir_name.setText("");
		}
		if(result.get(position).getPlayTime() != null){
			viewHolder.match_fir_time.setText(result.get(position).getPlayTime());
			// The day count picks one of three labels: above 0 gives the first, below -1 the
			// second, and -1 or 0 the third. For example, 2 gives the first, -3 the second and -1
			// the third.
			long diffDays = UtilDateFormat.transformToDiffDays(result.get(position).getPlayTime());
			if(diffDays > 0){
				viewHolder.match_fir_state.setText("约战结束");
			}else if(diffDays < -1){
				viewHolder.match_fir_state.setText("即将开战");
			}else{
				viewHolder.match_fir_state.setText("开启战斗中");
			}
		}else{
			viewHolder.match_fir_time.setText("");
			viewHolder.match_fir_state.setText("");
		}
		if(result.get(position).getProvinceMeaning() != null){
			// When province and city are the same string, only city and area are joined: province
			// X, city X, area Y shows XY, while province P, city C, area A shows PCA.
			if(result.get(position).getProvinceMeaning().equals(result.get(position).getCityMeaning())){
				viewHolder.match_fir_location.setText(result.get(position).getCityMeaning() + result.get(position).getAreaMeaning());
			}else{
				viewHolder.match_fir_location.setText(result.get(position).getProvinceMeaning() + result.get(position).getCityMeaning() + result.get(position).getAreaMeaning());
			}
		}else{
			viewHolder.match_fir_location.setText("");
		}
		// An empty remarks type shows the fallback label, while a null one leaves the field blank.
		if(result.get(position).getRemarksType() != null){
			if(result.get(position).getRemarksType().equals("")){
				viewHolder.match_fir_saizhi.setText("其他");
			}else{
				viewHolder.match_fir_saizhi.setText(result.get(position).getRemarksType());
			}
		}else{
			viewHolder.match_fir_saizhi.setText("");
		}
		// A null fee and an empty fee both show 0.0; any other string is shown as it is.
		if(result.get(position).getRemarksFee() != null){
			if(result.get(position).getRemarksFee().equals("")){
				viewHolder.match_fir_pay.setText("0.0");
			}else{
				viewHolder.match_fir_pay.setText(result.get(position).getRemarksFee());
			}
		}else{
			viewHolder.match_fir_pay.setText("0.0");
		}
		viewHolder.my_fire_message_item.setTag(position);
		// The listener is replaced on every bind and captures this call's final position, so a
		// recycled row opens the entry it currently shows.
		viewHolder.my_fire_message_item.setOnClickListener(
			new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity,FlightDetailsActivity.class);
	        		intent.putExtra("flightID", result.get(position).getId());
	        		v.getContext().startActivity(intent);
				}
			});
		
		return convertView;
	}
	
	private class ViewHolder{
		
		private LinearLayout my_fire_message_item;
		private ImageView mathch_fir_image;
		private TextView match_fir_name;
		private TextView match_fir_state;
		private TextView match_fir_time;
		private TextView match_fir_location;
		private TextView match_fir_saizhi;
		private TextView match_fir_pay;
	}

}
