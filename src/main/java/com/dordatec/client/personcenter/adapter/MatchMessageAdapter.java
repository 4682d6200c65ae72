/*
 * Fills rows of the list-item layout that play applications also use, here with CMatchVO matches:
 * poster image, match name, start date, location, participant format and registration fee. Rows
 * reuse a ViewHolder held in the view's tag. MatchMessageActivity provides the image loader and
 * its options, and tapping a row opens MatchDetailsActivity with that match's id under the key
 * matchID.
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
import com.dordatec.client.competition.MatchDetailsActivity;
import com.dordatec.client.personcenter.MatchMessageActivity;

import java.util.List;

import calrebex.vo.base.match.CMatchVO;

public class MatchMessageAdapter extends BaseAdapter {

	private MatchMessageActivity activity;
	private List<CMatchVO> machresult;
	private LayoutInflater inflater;

	public MatchMessageAdapter(MatchMessageActivity activity,
			List<CMatchVO> result) {
		this.activity = activity;
		machresult = result;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// Returns 0 for a null list, so the screen can show an empty list before data is set.
		return machresult == null ? 0 : machresult.size();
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
		// A new row is inflated and its child views are cached once; later binds read them back
		// from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_mach_fight_list_item, null);
			viewHolder.my_match_message_item = (LinearLayout) convertView.findViewById(R.id.my_match_fire_message_item);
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
		// The image URL is always built from the file address plus the match path.
		activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS + machresult.get(position).getMatchPath(), viewHolder.mathch_fir_image, activity.getCompetitionOptions());//图片
		viewHolder.match_fir_name.setText(machresult.get(position).getMatchName());//活动名称
		viewHolder.match_fir_time.setText(machresult.get(position).getStartDate());//活动时间
		// Province is compared without a null check, so every CMatchVO bound here must carry a
		// province meaning. Province X, city X, area Y displays as XY rather than XXY.
		if(machresult.get(position).getProvinceMeaning().equals(machresult.get(position).getCityMeaning())){//直辖市，就用市县显示就可以了
			viewHolder.match_fir_location.setText(machresult.get(position).getCityMeaning() + machresult.get(position).getAreaMeaning());
		}else{
			viewHolder.match_fir_location.setText(machresult.get(position).getProvinceMeaning() + machresult.get(position).getCityMeaning() + machresult.get(position).getAreaMeaning());
		}//活动地点
		// A null participant format and an empty one fall back to the same label, unlike
		// FireMessageAdapter, where null leaves the field blank.
		if(machresult.get(position).getMatchPeopleMeaning() != null){
			if(machresult.get(position).getMatchPeopleMeaning().equals("")){
				viewHolder.match_fir_saizhi.setText("其他");//赛制
			}else{
				viewHolder.match_fir_saizhi.setText(machresult.get(position).getMatchPeopleMeaning());//赛制
			}
		}else{
			viewHolder.match_fir_saizhi.setText("其他");//赛制
		}
		// The fee is numeric here. A null or non-positive value shows 0.0, and a positive value
		// such as 12.5 is shown through String.valueOf as 12.5.
		if(machresult.get(position).getRegistrationFee() != null){
			if(machresult.get(position).getRegistrationFee() <= 0.0){
				viewHolder.match_fir_pay.setText("0.0");//费用
			}else{
				if(machresult.get(position).getRegistrationFee().equals("")){
					viewHolder.match_fir_pay.setText("0.0");//费用
				}else{
					viewHolder.match_fir_pay.setText(String.valueOf(machresult.get(position).getRegistrationFee()));//费用
				}
			}
		}else{
			viewHolder.match_fir_pay.setText("0.0");//费用
		}//参赛费用
		
		viewHolder.my_match_message_item.setTag(position);
		// The listener is replaced on every bind and closes over the final position, so a recycled
		// row opens the match it now displays.
		viewHolder.my_match_message_item.setOnClickListener(
			new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity,MatchDetailsActivity.class);
	        		intent.putExtra("matchID", machresult.get(position).getId());
	        		v.getContext().startActivity(intent);
				}
		});
		return convertView;
	}

	private class ViewHolder {
		private LinearLayout my_match_message_item;
		private ImageView mathch_fir_image;
		private TextView match_fir_name;
		private TextView match_fir_state;
		private TextView match_fir_time;
		private TextView match_fir_location;
		private TextView match_fir_saizhi;
		private TextView match_fir_pay;
	}
}
