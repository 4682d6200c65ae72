/*
 * Binds the matches the user has signed up for into swipeable rows that show the name, the date
 * range, a logo and a status icon. getView reuses cached row views and turns on swipe-to-delete
 * only once the match's end date has begun, using getTimeInterval. Tapping the revealed menu sends
 * a delete request through MyMatchController and reports the match id back to the hosting
 * activity. The activity given to the constructor also supplies the image loader and the default
 * image options.
 */
package com.dordatec.client.personcenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.find.swipdelete.SwipeLayout;
import com.dordatec.client.find.swipdelete.adapters.BaseSwipeAdapter;
import com.dordatec.client.personcenter.MyMatchActivity;
import com.dordatec.client.personcenter.controller.MyMatchController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import calrebex.vo.base.match.CMatchTeamDBParam;
import calrebex.vo.base.match.CMatchVO;

public class MyMatchAdapter extends BaseSwipeAdapter{

    /**
     * Host activity that supplies imageLoader, getImageloaderImage and sendID; only the
     * two-argument constructor sets it.
     */
    private MyMatchActivity activity;
    private ArrayList<CMatchVO> matchResult;
    private Context mContext;
	/**
	 * Sets only the context and leaves activity and matchResult unset, while getView and getCount
	 * read both, so rows can only be rendered after the two-argument constructor.
	 */
	public MyMatchAdapter(Context context){
		this.mContext = context;
	}
    public MyMatchAdapter(MyMatchActivity activity, ArrayList<CMatchVO> result)
    {
        super();
        this.activity = activity;
        this.matchResult = result;
    }

    @Override
    public int getSwipeLayoutResourceId(int position)
    {
        // Id of the SwipeLayout inside each row, which the swipe base class uses to find the swipe
        // container.
        return R.id.swipe;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent)
    {
        final ViewHander hander;
        // New rows inflate and cache their child views and are registered with initialize; reused
        // rows take the cached holder and are passed to updateConvertView, so the item manager
        // ties swipe state to the current position.
        if (v == null)
        {
            hander = new ViewHander();
            v = LayoutInflater.from(activity).inflate(R.layout.my_match_list_item, parent, false);
            hander.swipeLayout = (SwipeLayout) v.findViewById(R.id.swipe);
            hander.match_name = (TextView) v.findViewById(R.id.match_name);
            hander.match_time = (TextView) v.findViewById(R.id.match_time);
            hander.match_signup_status = (TextView) v.findViewById(R.id.match_signup_status);
            hander.match_logo = (ImageView) v.findViewById(R.id.match_logo);
            hander.match_status = (ImageView) v.findViewById(R.id.match_status);
            v.setTag(hander);
            mItemManger.initialize(v, position);
        } else
        {
            hander = (ViewHander) v.getTag();
            mItemManger.updateConvertView(v, position);
        }

        CMatchVO cMatchVO = matchResult.get(position);

        hander.match_name.setText(cMatchVO.getMatchName());
        // Dates arrive as yyyy-MM-dd and are shown with each hyphen replaced by a dot.
        String startdate = cMatchVO.getStartDate().replace("-", ".");
        String enddate = cMatchVO.getEndDate().replace("-", ".");
        // 比赛时间
        hander.match_time.setText(startdate + "—" + enddate);
        // 加载比赛logo
        activity.imageLoader.displayImage(AppData.URL_FILE_ADDRESS + cMatchVO.getMatchLogo(),
                hander.match_logo, activity.getImageloaderImage(R.drawable.match_default_img));
        // 设置比赛状态
        if (   cMatchVO.getMatchStatus().equals( "正在比赛")) {
        	hander.match_status.setImageResource(R.drawable.match_state_green);
		} else if (cMatchVO.getMatchStatus().equals( "即将开赛")) {
			hander.match_status.setImageResource(R.drawable.match_state_yello);
		} else if (cMatchVO.getMatchStatus().equals( "比赛结束")) {
			hander.match_status.setImageResource(R.drawable.match_state_grey);
		}
        // Midnight at the start of the end date. A positive interval means that moment is still
        // ahead, so swipe stays off, and the match can only be deleted once its end date has
        // begun. A parse failure returns 0, which enables swipe.
        String endTime = cMatchVO.getEndDate() + " 00:00:00";
       int timedistance =getTimeInterval(endTime);
       if (timedistance > 0) {
    	   hander.swipeLayout.setSwipeEnabled(false);
		}else {
			hander.swipeLayout.setSwipeEnabled(true);
		}
       hander.match_name.setText(cMatchVO.getMatchName() );

        // The menu revealed by swiping; position is captured when the row is bound, so the click
        // reads whatever item sits at that index at click time.
        v.findViewById(R.id.ll_menu).setOnClickListener(new View.OnClickListener()
        {
            private CMatchVO cMatchVO;

            @Override
            public void onClick(View view)
            {
                cMatchVO = matchResult.get(position);
                MyMatchController controller = new MyMatchController(activity);
                CMatchTeamDBParam param = new CMatchTeamDBParam();
                // The delete request is keyed by the signed-in user's uid and the sign-up id,
                // while the match id itself goes to the activity through sendID.
                param.setUid(StaticConstant.userInfoResult.getPassport().getUid());
                param.setId(cMatchVO.getSignUpId());
                controller.getDeleteMatch(param);
                activity.sendID(cMatchVO.getId());
                // Closes the row after the request is sent, hiding the menu again.
                hander.swipeLayout.close();
            }
        });
        return v;
    }
    
    
        /**
         * 计算当前时间到给定时间相差的秒数
         * 
         * @param data
         *            yyyy-MM-dd HH:mm:ss 格式的时间
         * @return 相差秒数,解析失败时为0
         */
        @SuppressLint("SimpleDateFormat")
        public static int getTimeInterval(String data) {
            // The result is whole seconds from now to the parsed time, truncated toward zero: a
            // target 90.5 seconds ahead gives diff 90500 ms and returns 90, and past targets give
            // negative values.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            int interval1 = 0;
            try {
            	Date d1 = new Date(); 
            	Date d2 = sdf.parse(data); 
            	 long diff = d2.getTime()-d1.getTime(); 
            	 interval1= (int)(diff/1000 );
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return interval1;
        }
    

    @Override
    public int getCount()
    {
        return matchResult.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself rather than the CMatchVO; match data is read from
        // matchResult by index.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public void setMatchResult(ArrayList<CMatchVO> cMatchVOList)
    {
        // Null or empty lists are ignored and the previous matches stay shown, so this method
        // cannot empty the list.
        if (cMatchVOList == null || cMatchVOList.size() == 0)
        {
            return;
        }
        matchResult = cMatchVOList;
        notifyDataSetChanged();
    }

    /**
     * Per-row cache of child views, stored as the row's tag and read back when a row is recycled.
     */
    class ViewHander { // 另外一种ViewHolder
        public SwipeLayout swipeLayout;
        public TextView match_name;
        public TextView match_time;
        public TextView match_signup_status;
        public ImageView match_logo;
        public ImageView match_status;
       
    }

}
