/*
 * Feeds a list of sports-team search results into rows: each row shows the team's picture, name
 * and slogan, "playing" and "matching" markers, a badge when the current user is captain, the
 * distance rounded to two decimals, and an icon for the sport type. The owning TeamMainActivity
 * supplies the image loader and display options, and setResult hands over the list and refreshes
 * the rows. Until setResult is called the list is null, so the row count is zero. Tapping a row
 * opens TeamDetailsActivity with that team's id and raw distance.
 */
package com.dordatec.client.find.team.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.find.team.TeamDetailsActivity;
import com.dordatec.client.find.team.TeamMainActivity;

import java.math.BigDecimal;
import java.util.List;

import calrebex.vo.base.find.team.CTeamListVO;

//查找页面-体育团队-适配器
public class TeamMainAdapter extends BaseAdapter {
	/**
	 * Owning screen: its image loader and competition display options are reused for every row
	 * image, and it is the context used to start the details screen.
	 */
	private TeamMainActivity activity;
	/**
	 * 查找到的体育团队结果
	 */
	private List<CTeamListVO> teamResult;
	/**
	 * Only the activity is stored; teamResult stays null until setResult, and getCount reports 0
	 * meanwhile.
	 */
	public TeamMainAdapter(TeamMainActivity teamMainActivity) {
		activity = teamMainActivity;
	}

	@Override
	public int getCount() {
		return teamResult == null ? 0 :teamResult.size();
	}

	@Override
	public Object getItem(int position) {
		// Called by the list only for positions below getCount, which is 0 while teamResult is
		// null, so the null list is not reached here.
		return teamResult.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across a call to setResult.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A fresh row is inflated and its child views are looked up once and cached in a
		// ViewHolder on the view's tag; recycled rows reuse the cached references and skip
		// findViewById.
		if(convertView == null){
			viewHolder = new ViewHolder();		
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_listview_item, null, false);
			viewHolder.team_image = (ImageView) convertView.findViewById(R.id.team_image);
			viewHolder.sport_icon = (ImageView) convertView.findViewById(R.id.sport_icon);
			viewHolder.ismyteam = (ImageView) convertView.findViewById(R.id.ismyteam);
			viewHolder.item_name = (TextView) convertView.findViewById(R.id.item_name);
			viewHolder.team_fight = (TextView) convertView.findViewById(R.id.team_fight);
			viewHolder.team_match = (TextView) convertView.findViewById(R.id.team_match);
			viewHolder.team_introduce = (TextView) convertView.findViewById(R.id.team_introduce);
			viewHolder.team_distance = (TextView) convertView.findViewById(R.id.team_distance);
			viewHolder.fight_sport_listitem = (RelativeLayout) convertView.findViewById(R.id.fight_sport_listitem);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}		
		final CTeamListVO cTeamListVO = teamResult.get(position);
		// The URL is the file server prefix from AppData joined to the team's icon path.
		activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS+cTeamListVO.getIconPath(), viewHolder.team_image, activity.getCompetitionOptions());
		viewHolder.item_name.setText(cTeamListVO.getTeamName());
		viewHolder.team_introduce.setText(cTeamListVO.getSlogan());
		// Both branches set visibility because rows are recycled; setting only VISIBLE would leave
		// a reused row showing the previous team's marker.
		if(cTeamListVO.isPlaying() == true){
			viewHolder.team_fight.setVisibility(View.VISIBLE);
		}else{
			viewHolder.team_fight.setVisibility(View.GONE);
		}
		if(cTeamListVO.isMatching() == true){
			viewHolder.team_match.setVisibility(View.VISIBLE);
		}else{
			viewHolder.team_match.setVisibility(View.GONE);
		}
		// The badge shows when the team's captain id equals the uid of the logged-in user held in
		// StaticConstant.userInfoResult.
		if (cTeamListVO.getCaptainId().equals(StaticConstant.userInfoResult.getPassport().getUid())) {
			viewHolder.ismyteam.setVisibility(View.VISIBLE);
		}else{
			viewHolder.ismyteam.setVisibility(View.GONE);
		}
		if(cTeamListVO.getDistance() != null){
			  // The distance arrives as a numeric string; new BigDecimal throws
			  // NumberFormatException on text that is not a number. Half-up rounding to two places
			  // turns "3.14159" into "3.14km" and "2.005" into "2.01km".
			  BigDecimal bd = new BigDecimal(cTeamListVO.getDistance());   
				viewHolder.team_distance.setText(bd.setScale(2, bd.ROUND_HALF_UP)+"km");
		}else{
			// Cleared rather than left alone so a recycled row does not keep an earlier team's
			// distance.
			viewHolder.team_distance.setText("");
		}
		// Each YDLX code picks one drawable; a null sport type leaves the icon as it is.
		if(cTeamListVO.getSportsType()!=null){
			if(cTeamListVO.getSportsType().equals("YDLX_0001")){
				viewHolder.sport_icon.setImageResource(R.drawable.like_lanqiu);//篮球
				}else if(cTeamListVO.getSportsType().equals("YDLX_0002")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_zuqiu);//足球
				}else if(cTeamListVO.getSportsType().equals("YDLX_0003")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_pingpangqiu);//乒乓球
				}else if(cTeamListVO.getSportsType().equals("YDLX_0004")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_yumaoqiu);//羽毛球
				}else if(cTeamListVO.getSportsType().equals("YDLX_0005")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_taiqiu);//台球
				}else if(cTeamListVO.getSportsType().equals("YDLX_0006")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_wangqiu);//网球
				}else if(cTeamListVO.getSportsType().equals("YDLX_0007")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_youyong);//游泳
				}else if(cTeamListVO.getSportsType().equals("YDLX_0008")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_gaoerfu);//高尔夫
				}else if(cTeamListVO.getSportsType().equals("YDLX_0009")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_run);//跑步
				}else if(cTeamListVO.getSportsType().equals("YDLX_0010")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_gongfu);//功夫
				}else if(cTeamListVO.getSportsType().equals("YDLX_0011")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_shejian);//射箭
				}else if(cTeamListVO.getSportsType().equals("YDLX_0012")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_saiche);//赛车
				}else if(cTeamListVO.getSportsType().equals("YDLX_0013")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_paiqiu);//排球
				}else if(cTeamListVO.getSportsType().equals("YDLX_0014")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_huaxue);//滑雪
				}else if(cTeamListVO.getSportsType().equals("YDLX_0015")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_qipai);//棋牌
				}else if(cTeamListVO.getSportsType().equals("YDLX_0016")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_huwai);//户外
				}else if(cTeamListVO.getSportsType().equals("YDLX_0017")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_ganlanqiu);//橄榄球
				}else if(cTeamListVO.getSportsType().equals("YDLX_0019")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_jianshen);//健身
				}else if(cTeamListVO.getSportsType().equals("YDLX_0021")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_baolingqiu);//保龄球
				}else if(cTeamListVO.getSportsType().equals("YDLX_0022")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_panyan);//攀岩
				}else if(cTeamListVO.getSportsType().equals("YDLX_0023")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_lunhua);//轮滑
				}else if(cTeamListVO.getSportsType().equals("YDLX_0024")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_huaban);//滑板
				}else if(cTeamListVO.getSportsType().equals("YDLX_0025")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_huabing);//花式滑冰              
				}else if(cTeamListVO.getSportsType().equals("YDLX_0026")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_sheji);//射击 
				}else if(cTeamListVO.getSportsType().equals("YDLX_0027")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_zixingche);//自行车
				}else if(cTeamListVO.getSportsType().equals("YDLX_0028")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_mashu);//马术
				}else if(cTeamListVO.getSportsType().equals("YDLX_0029")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_jijian);//击剑
				}else if(cTeamListVO.getSportsType().equals("YDLX_0030")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_quanji);//拳击
				}else if(cTeamListVO.getSportsType().equals("YDLX_0031")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_wushu);//武术
				}else if(cTeamListVO.getSportsType().equals("YDLX_0032")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_tiyuwudao);//舞蹈
				}else if(cTeamListVO.getSportsType().equals("YDLX_0033")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_bangqiu);//棒球
				}else if(cTeamListVO.getSportsType().equals("YDLX_0034")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_fanchuan);//帆船
				}else if(cTeamListVO.getSportsType().equals("YDLX_0035")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_jixian);
				}else if(cTeamListVO.getSportsType().equals("YDLX_0036")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_feibiao);//飞镖
				}else if(cTeamListVO.getSportsType().equals("YDLX_0037")){
					viewHolder.sport_icon.setImageResource(R.drawable.like_electronic);//电竞
				}
		}
		// A new listener is set on every bind and replaces the one a recycled row had, so each row
		// always opens the team it currently shows.
		viewHolder.fight_sport_listitem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String distance;
				// The item is read again at click time from whatever list setResult last
				// installed, not from the object bound above.
				CTeamListVO cTeamListVO = teamResult.get(position);
				distance = cTeamListVO.getDistance();
				Intent in = new Intent(activity, TeamDetailsActivity.class);
				in.putExtra("teamId", cTeamListVO.getId());
				// The raw distance string is passed unrounded and may be null.
				in.putExtra("distance", distance);
				activity.startActivity(in);
			}
		});
		return convertView;
	}
	/**
	 * The given list reference becomes the data source, and notifyDataSetChanged makes the list
	 * call getCount and getView again.
	 */
	public void setResult(List<CTeamListVO> teamList){
		this.teamResult = teamList;
		notifyDataSetChanged();
	}
	/**
	 * list界面每个条目采用的布局
	 */
	private class ViewHolder{
		/**
		 * 体育团队头像
		 */
		private ImageView team_image;
		/**
		 * 是不是我的团队
		 */
		private ImageView ismyteam;
		/**
		 * 团队名称
		 */
		private TextView item_name;
		/**
		 * 团队是否正在比赛
		 */
		private TextView team_fight;
		/**
		 * 团队是否正在匹配
		 */
		private TextView team_match;
		/**
		 * 团队简介
		 */
		private TextView team_introduce;
		/**
		 * 团队与本人距离
		 */
		private TextView team_distance;
		private ImageView sport_icon;
		private RelativeLayout fight_sport_listitem;
	}
}
