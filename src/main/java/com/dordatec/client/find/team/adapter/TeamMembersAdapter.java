/*
 * Binds a team's player list to swipeable list rows. Each row shows a player's name, avatar, age,
 * sign, a captain or member label, a last-modify time, a gender icon and up to five sport icons.
 * getView inflates or reuses a row and caches its views in a ViewHander tag. It also wires three
 * actions: tapping the avatar opens PersonSelfInfoActivity for that player, swiping is enabled
 * only when the logged-in user is the captain and the row is someone else, and tapping the
 * revealed menu sends a delete request through TeamMembersController and asks TeamMembersActivity
 * to drop the member.
 */
package com.dordatec.client.find.team.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.CircleImageView;
import com.dordatec.client.fight.PersonSelfInfoActivity;
import com.dordatec.client.find.swipdelete.SimpleSwipeListener;
import com.dordatec.client.find.swipdelete.SwipeLayout;
import com.dordatec.client.find.swipdelete.adapters.BaseSwipeAdapter;
import com.dordatec.client.find.team.TeamMembersActivity;
import com.dordatec.client.find.team.controller.TeamMembersController;

import java.text.SimpleDateFormat;
import java.util.List;

import calrebex.vo.base.find.team.CApplyTeamParam;
import calrebex.vo.base.find.team.CPlayerVO;
import calrebex.vo.base.find.team.CUserVO;

@SuppressLint("SimpleDateFormat")
public class TeamMembersAdapter extends BaseSwipeAdapter {
	/**
	 * Supplies the inflater context, imageLoader, image options, resources and removeTeamMember;
	 * getView dereferences it on every call.
	 */
	private TeamMembersActivity activity;
	/**
	 * Stored as given; rows index into it directly by position, so it must hold at least
	 * getCount() entries.
	 */
	private List<CPlayerVO> playerList;
	/**
	 * Scratch field overwritten on each getView pass and again by the avatar click handler; it
	 * carries no state between rows.
	 */
	private CUserVO cUserVO;
	private CPlayerVO cPlayerVO;
	private SimpleDateFormat dateFormat;
	private String lastModifyTime;
	/**
	 * Compared with each row's uid for the role label and with the logged-in uid to decide whether
	 * swiping is enabled.
	 */
	private Integer captainId;
	private Context mContext;
	/**
	 * Number of leading sport codes scanned for the current row, at most 5.
	 */
	private int num;

	/**
	 * Sets only the context; activity, playerList and captainId stay null with this constructor.
	 */
	public TeamMembersAdapter(Context mContext) {
		 this.mContext= mContext;
	}

	/**
	 * getView reads the activity, list and captain id set here.
	 */
	public TeamMembersAdapter(TeamMembersActivity teamMembersActivity,
			List<CPlayerVO> playerList, Integer captainId) {
		this.activity = teamMembersActivity;
		this.playerList = playerList;
		this.captainId = captainId;
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		final ViewHander hander;
		// A null view means there is no recycled row, so a new one is inflated and its child views
		// are looked up once and kept in the holder.
		if (v == null) {
			hander = new ViewHander();
			v = LayoutInflater.from(activity).inflate(
					R.layout.team_friedns_list_item, parent, false);

			hander.swipeLayout = (SwipeLayout) v.findViewById(R.id.swipe);
			hander.team_members_name = (TextView) v
					.findViewById(R.id.team_members_name);
			hander.team_members_image = (CircleImageView) v
					.findViewById(R.id.team_members_image);
	        hander.team_members_age = (TextView) v.findViewById(R.id.team_members_age);
			hander.team_members_gender = (ImageView) v
					.findViewById(R.id.team_members_gender);
			hander.team_members_introduce = (TextView) v
					.findViewById(R.id.team_members_introduce);
			hander.team_members_distance = (TextView) v
					.findViewById(R.id.team_members_distance);

			hander.team_members_shenfen = (TextView) v
					.findViewById(R.id.team_members_shenfen);
			hander.team_members_time = (TextView) v
					.findViewById(R.id.team_members_time);
			hander.team_sport_like = (LinearLayout) v
					.findViewById(R.id.team_sport_like);
			hander.ll_menu = (LinearLayout) v.findViewById(R.id.ll_menu);
			// The toast reads hander.position when the row opens, so it shows the row's current
			// binding even after recycling.
			hander.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
				@Override
				public void onOpen(SwipeLayout layout) {
					Toast.makeText(activity, "open" + hander.position, Toast.LENGTH_SHORT)
							.show();
				}
			});
			v.setTag(hander);
			// A fresh row is registered with the base class's item manager, while a recycled row
			// goes through updateConvertView, so the swipe state follows the new position.
			mItemManger.initialize(v, position);

		} else {
			hander = (ViewHander) v.getTag();
			mItemManger.updateConvertView(v, position);
		}
		// Refreshed on every bind because the swipe listener above was attached only when the row
		// was first inflated.
		hander.position = position;
		cPlayerVO = playerList.get(position);
		cUserVO = playerList.get(position).getUserDto();
		// Every null field is set to empty text or a placeholder instead of being skipped;
		// otherwise a recycled row would keep the previous player's values.
		if (cUserVO.getUserName() != null) {
			hander.team_members_name.setText(cUserVO.getUserName());
		} else {
			hander.team_members_name.setText("");
		}

		// The stored icon path is appended to AppData.URL_FILE_ADDRESS. A null path still goes
		// through displayImage with a null URI, so the image view is rebound on every pass.
		if (cUserVO.getIconPath() != null) {
			activity.imageLoader.displayImage(
					AppData.URL_FILE_ADDRESS + cUserVO.getIconPath(),
					hander.team_members_image, activity.getUserImageOptions());
		} else {
			activity.imageLoader.displayImage(null,
					hander.team_members_image, activity.getUserImageOptions());
		}
		if (cUserVO.getAge() != null) {
			hander.team_members_age.setText(cUserVO.getAge().toString());
		} else {
			hander.team_members_age.setText("");
		}
		if(cUserVO.getSign() != null){
			hander.team_members_introduce.setText(cUserVO.getSign());
		}else{
			hander.team_members_introduce.setText("Ta什么都没有说");
		}

		// The comparison uses equals on the boxed uid, so the captain label appears only when the
		// row's uid has the same value as captainId.
		if (cUserVO.getUid().equals(captainId)) {
			hander.team_members_shenfen.setText("(队长)");
		} else {
		    hander.team_members_shenfen.setText("(成员)");
		}

		if (cUserVO.getLmodifytime() != null) {
			hander.team_members_time.setText(cUserVO.getLmodifytime());
		} else {
			hander.team_members_time.setText("");
		}

		if (cUserVO.getGenderName() != null) {
			// Any gender name other than "男" gets the second icon. A null name clears the icon.
			if (cUserVO.getGenderName().equals("男")) {
				hander.team_members_gender.setImageResource(R.drawable.sex_man);
			} else {
				hander.team_members_gender
						.setImageResource(R.drawable.sex_weman);
			}
		} else {
			hander.team_members_gender.setImageDrawable(null);
		}
        
		//运动图标设置
		hander.team_sport_like.removeAllViews();
		// The icon strip is cleared just above so that a recycled row does not pile up the
		// previous player's icons. A null sport string leaves the strip empty.
		if (cUserVO.getLoveSports() != null) {
			String[] loveSportsArray = cUserVO.getLoveSports().split(",");
			LinearLayout.LayoutParams sportParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			sportParams.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.stwo);

			// The scan is capped at the first five comma-separated codes. For example,
			// "YDLX_0001,YDLX_0002" scans 2 entries, while seven codes scan only entries 0 to 4.
			if(loveSportsArray.length>5){
				num = 5;
			}else{
				num = loveSportsArray.length;
			}
			for (int i = 0; i < num; ++i) {
				final ImageView sportimg = new ImageView(activity);
				// Each recognized code adds one ImageView with the shared left-margin params. An
				// unlisted code, such as one not named in this chain, adds nothing unless the
				// final branch applies.
				if (String.valueOf(loveSportsArray[i]).equals("YDLX_0001")) {
					sportimg.setImageResource(R.drawable.like_lanqiu);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0002")) {
					sportimg.setImageResource(R.drawable.like_zuqiu);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0003")) {
					sportimg.setImageResource(R.drawable.like_pingpangqiu);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0004")) {
					sportimg.setImageResource(R.drawable.like_yumaoqiu);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0005")) {
					sportimg.setImageResource(R.drawable.like_taiqiu);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0006")) {
					sportimg.setImageResource(R.drawable.like_wangqiu);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0007")) {
					sportimg.setImageResource(R.drawable.like_youyong);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0008")) {
					sportimg.setImageResource(R.drawable.like_gaoerfu);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0009")) {
					sportimg.setImageResource(R.drawable.like_run);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0010")) {
					sportimg.setImageResource(R.drawable.like_gongfu);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0011")) {
					sportimg.setImageResource(R.drawable.like_shejian);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0012")) {
					sportimg.setImageResource(R.drawable.like_saiche);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0013")) {
					sportimg.setImageResource(R.drawable.like_paiqiu);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0014")) {
					sportimg.setImageResource(R.drawable.like_huaxue);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0015")) {
					sportimg.setImageResource(R.drawable.like_qipai);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0016")) {
					sportimg.setImageResource(R.drawable.like_huwai);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0017")) {
					sportimg.setImageResource(R.drawable.like_ganlanqiu);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0019")) {
					sportimg.setImageResource(R.drawable.like_jianshen);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0021")) {
					sportimg.setImageResource(R.drawable.like_baolingqiu);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0022")) {
					sportimg.setImageResource(R.drawable.like_panyan);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0023")) {
					sportimg.setImageResource(R.drawable.like_lunhua);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0024")) {
					sportimg.setImageResource(R.drawable.like_huaban);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0025")) {
					sportimg.setImageResource(R.drawable.like_huabing);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0026")) {
					sportimg.setImageResource(R.drawable.like_sheji);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0027")) {
					sportimg.setImageResource(R.drawable.like_zixingche);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0028")) {
					sportimg.setImageResource(R.drawable.like_mashu);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0029")) {
					sportimg.setImageResource(R.drawable.like_jijian);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0030")) {
					sportimg.setImageResource(R.drawable.like_quanji);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0031")) {
					sportimg.setImageResource(R.drawable.like_wushu);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0032")) {
					sportimg.setImageResource(R.drawable.like_tiyuwudao);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0033")) {
					sportimg.setImageResource(R.drawable.like_bangqiu);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0034")) {
					sportimg.setImageResource(R.drawable.like_fanchuan);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0035")) {
					sportimg.setImageResource(R.drawable.like_jixian);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0036")) {
					sportimg.setImageResource(R.drawable.like_feibiao);
					hander.team_sport_like.addView(sportimg, sportParams);
				} else if (String.valueOf(loveSportsArray[i])
						.equals("YDLX_0037")) {
					sportimg.setImageResource(R.drawable.like_electronic);
					hander.team_sport_like.addView(sportimg, sportParams);
				}else if(loveSportsArray.length>5){
					 TextView textView = new TextView(activity);
					 textView.setText("...");
					 hander.team_sport_like.addView(textView, sportParams);
				}
			}
		}

		// The Intent is built once per listener when the listener is created, and each click
		// reuses it with the uId extra overwritten.
		hander.team_members_image.setOnClickListener(new View.OnClickListener() {
			Intent intent = new Intent(activity, PersonSelfInfoActivity.class);

			@Override
			public void onClick(View arg0) {
				// The player is looked up again at click time through the captured position, so
				// the extra matches the list entry at that index when the tap happens.
				cUserVO = playerList.get(position).getUserDto();
				intent.putExtra("uId", cUserVO.getUid());
				activity.startActivity(intent);
			}
		});

		// Swiping to reveal the delete menu is enabled only when the logged-in user is the captain
		// and this row is not the logged-in user. For example, if the captain is uid 7 and is
		// logged in, rows for uid 7 are locked and every other row can swipe.
		if (!captainId.equals(StaticConstant.userInfoResult
				.getPassport().getUid())) {
			hander.swipeLayout.setSwipeEnabled(false);
		} else {
			hander.swipeLayout.setSwipeEnabled(true);
			if (cUserVO.getUid().equals(
					StaticConstant.userInfoResult.getPassport().getUid())) {
				hander.swipeLayout.setSwipeEnabled(false);
			} else {
				hander.swipeLayout.setSwipeEnabled(true);
			}
		}

		// Created anew on each bind, so the position captured here always matches the row's
		// current binding.
		hander.ll_menu.setOnClickListener(new View.OnClickListener() {
			private TeamMembersController controller;

			@Override
			public void onClick(View arg0) {
				// Local variables shadow the scratch fields, so this click leaves the adapter's
				// shared state untouched.
				CPlayerVO cPlayerVO = playerList.get(position);
				CUserVO cUserVO = playerList.get(position).getUserDto();
				controller = new TeamMembersController(activity);
				CApplyTeamParam param = new CApplyTeamParam();
				param.setUserId(cUserVO.getUid());
				param.setTeamId(cPlayerVO.getTeamId());
				// The request is sent through the controller, and then the activity is told to
				// remove the entry by player id (not user id) before the swipe panel is closed.
				controller.getDeleteMemberData(param);
				activity.removeTeamMember(playerList.get(position).getId());
				hander.swipeLayout.close();
			}
		});

		return v;
	}

	@Override
	public int getCount() {
		// Returns the list size, and 0 for an empty list.
		return playerList.size() > 0 ? playerList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index itself rather than the player object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change when entries before a row are removed.
		return position;
	}

	/**
	 * View holder stored as each row's tag. It keeps the child views looked up once at inflation,
	 * plus the position of the row's latest bind.
	 */
	class ViewHander {
		// 组件
		public SwipeLayout swipeLayout;
		public TextView team_members_name;
		public CircleImageView team_members_image;
		public TextView team_members_age;
		public ImageView team_members_gender;
		public TextView team_members_introduce;
		public TextView team_members_distance;
		public LinearLayout team_sport_like;
		public TextView team_members_shenfen;
		public TextView team_members_time;
		public LinearLayout ll_menu;
		/**
		 * Written by getView on each bind and read by the swipe-open listener.
		 */
		public int position;
	}

}
