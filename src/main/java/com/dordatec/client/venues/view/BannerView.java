/*
 * Shows a paged image banner with one indicator dot per page and optional automatic advancing.
 * Callers pass up to four picture lists through the setters and then call initView. It builds one
 * ImageView per picture, loaded from AppData.URL_FILE_ADDRESS plus the picture's path, and wires
 * up the pager and dots. bannerStartPlay schedules a task that computes the next page every five
 * seconds and posts it to a Handler that turns the pager. Detach and attach drop and rebuild the
 * Timer.
 */
package com.dordatec.client.venues.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.util.ImageLoader;
import com.dordatec.client.venues.adapter.BannerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import calrebex.vo.base.club.CClubPicVO;
import calrebex.vo.base.common.CYzFileVO;
import calrebex.vo.base.train.CTrainPicVO;
import calrebex.vo.base.venues.CVenuesPicVO;

public class BannerView extends LinearLayout{
	
	private RelativeLayout pagerLayout;
	private ViewPager adViewPager;
	private List<CVenuesPicVO> resultPicList;
	private List<CYzFileVO> matchPicList;
	private List<CClubPicVO> clubpicList;
	private List<CTrainPicVO> trainpicList;
	/**
	 * initView fills this in a fixed order: venue, match, club, then training pictures. Its size
	 * sets the page count and the wrap point for auto-play.
	 */
	private List<ImageView> bannerViewList = new ArrayList<ImageView>();
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * Keyed by image URL and sized in bytes; only getBitmapFromMemoryCache reads it.
	 */
	private LruCache<String, Bitmap> mMemoryCache;
	private ViewGroup group;
	private int pageCount; 
	private Handler handler;
	private Timer bannerTimer;
	private BannerTimerTask bannerTimerTask;
	/**
	 * Set when onDetachedFromWindow discards the Timer, so onAttachedToWindow knows it must build
	 * a new one.
	 */
	private boolean timerReleased;
	
	@SuppressLint("NewApi")
	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// maxMemory returns a long, so it is clamped to int first; with a 256 MB heap the cache
		// gets 32 MB.
		int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        int cacheSize = maxMemory / 8;
        
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.banner_view, this);
        
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {  
            @Override  
            protected int sizeOf(String key, Bitmap bitmap) {  
                return bitmap.getByteCount();  
            }  
        };
        
        // This Handler is tied to the Looper of the thread running the constructor, so page
        // changes requested from the Timer thread run there instead.
        handler = new Handler() {  
        	public void handleMessage(android.os.Message msg) {  
        		adViewPager.setCurrentItem(msg.what);
        	    super.handleMessage(msg);  
        	}  
        };
        bannerTimer = new Timer();
	}
	
	public BannerView(Context context) {
        super(context);
    }

	/**
	 * Call this after the picture setters; lists left null are skipped. With no pictures at all,
	 * the pager gets an empty adapter and no dots.
	 */
	public void initView(final CalreBexBaseActivity context){
		pagerLayout = (RelativeLayout)findViewById(R.id.view_pager_content);
		adViewPager = (ViewPager)findViewById(R.id.viewPager1);
		group = (ViewGroup)findViewById(R.id.point_iv_image);
		
		DisplayMetrics dm = new DisplayMetrics();   
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)pagerLayout.getLayoutParams();
		// Keeps a 1280:720 aspect ratio based on screen width; a 1080-pixel-wide screen gives
		// 1080/1280*720 = 607.5, truncated to 607.
		linearParams.height =  (int)((double)dm.widthPixels/1280*720);
		
		pagerLayout.setLayoutParams(linearParams);
		
		if(resultPicList != null){
			for(int i=0;i<resultPicList.size();i++){
				ImageView bannerView = new ImageView(context);
				mImageLoader.DisplayImage(AppData.URL_FILE_ADDRESS + resultPicList.get(i).getPath(), bannerView, context.getCompetitionOptions());
				bannerViewList.add(bannerView);
			}
		}
		if(matchPicList != null){
			for(int i=0;i<matchPicList.size();i++){
				ImageView bannerView = new ImageView(context);
				mImageLoader.DisplayImage(AppData.URL_FILE_ADDRESS + matchPicList.get(i).getPath(), bannerView, context.getCompetitionOptions());
				bannerViewList.add(bannerView);
			}
		}
		if(clubpicList != null){
			for(int i=0;i<clubpicList.size();i++){
				ImageView bannerView = new ImageView(context);
				mImageLoader.DisplayImage(AppData.URL_FILE_ADDRESS+clubpicList.get(i).getPath(), bannerView, context.getCompetitionOptions());
				bannerViewList.add(bannerView);
			}
		}
		if(trainpicList != null){
			for(int i=0;i<trainpicList.size();i++){
				ImageView bannerView = new ImageView(context);
				mImageLoader.DisplayImage(AppData.URL_FILE_ADDRESS+trainpicList.get(i).getPath(), bannerView, context.getCompetitionOptions());
				bannerViewList.add(bannerView);
			}
		}
		pageCount = bannerViewList.size();
		final ImageView[] imageViews = new ImageView[pageCount];
		  
        for(int i=0;i<pageCount;i++){
        	LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
        	layoutParam.setMargins(5, 0, 0, 0);
        	ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LayoutParams(15,15));  
            imageViews[i] = imageView;
            group.addView(imageViews[i],layoutParam);  
            if(i == 0){
            	imageViews[i].setBackgroundResource(R.drawable.radio_check_yes);
            }else{
            	imageViews[i].setBackgroundResource(R.drawable.radio_check_no);
            }	
        }
		BannerViewAdapter bannerAdapter = new BannerViewAdapter(context, bannerViewList);
		adViewPager.setAdapter(bannerAdapter);
		adViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			@Override
			public void onPageSelected(int arg0) {
				
				// Lights the selected page's dot and clears all the others, so exactly one dot
				// stays lit.
				for(int i=0;i<imageViews.length;i++){
					imageViews[arg0].setBackgroundResource(R.drawable.radio_check_yes);  
					if (arg0 != i){
						imageViews[i].setBackgroundResource(R.drawable.radio_check_no);  
					}  
				}
			}
		});
	}
	
	class BannerTimerTask extends TimerTask{
		@Override  
        public void run() {  
			System.out.println("banner playing");
			Message msg = new Message();
			// With zero or one page nothing is sent, so the banner stays still. With three pages,
			// current index 1 posts 2, and index 2 wraps to 0.
			if(bannerViewList.size()>1){
				int currentIndex = adViewPager.getCurrentItem();  
				if(currentIndex == bannerViewList.size()-1) {  
					msg.what = 0;
				} else {  
					msg.what = currentIndex +1;
				}
				handler.sendMessage(msg);  
			}
        }  
	}
	
	public void bannerStartPlay(){
		if(bannerTimer != null){
			if(bannerTimerTask != null){
				bannerTimerTask.cancel();
			}
			// A TimerTask cannot be scheduled twice, so each start cancels the old task and makes
			// a fresh one. The first advance comes five seconds later, then one every five
			// seconds. While detached the timer is null, so nothing is scheduled.
			bannerTimerTask = new BannerTimerTask();
			bannerTimer.schedule(bannerTimerTask, 5000, 5000);
		}
	}
	
	public void bannerStopPlay(){
		// Nulling the task also tells onAttachedToWindow not to resume playback.
		if(bannerTimerTask != null){
			bannerTimerTask.cancel();
			bannerTimerTask = null;
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Timer.cancel ends the timer for good, so the reference is dropped and the flag is set
		// for reattachment.
		if(bannerTimer != null){
			bannerTimer.cancel();
			bannerTimer = null;
			timerReleased = true;
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(timerReleased){
			timerReleased = false;
			bannerTimer = new Timer();
			// Playback resumes only if a task is still held, meaning it was started and not
			// stopped through bannerStopPlay.
			if(bannerTimerTask != null){
				bannerStartPlay();
			}
		}
	}
	
	public void setPictureList(List<CVenuesPicVO> venuesPicList){
		this.resultPicList = venuesPicList;
	}
	
	public void setMatchPictureList(List<CYzFileVO> matchPicList){
		this.matchPicList = matchPicList;
	}
	
	public void setClubPictureList(List<CClubPicVO> clubpicList){
		this.clubpicList = clubpicList;
	}
	
	public void setTrainPictureList(List<CTrainPicVO> trainpicList){
		this.trainpicList = trainpicList;
	}
	
    /**
     * Sets the bitmap only on a cache hit; on a miss the ImageView keeps whatever it showed
     * before.
     */
    private void setImageView(String imageUrl, ImageView mImageView) {  
        Bitmap bitmap = getBitmapFromMemoryCache(imageUrl);  
        if (bitmap != null){
        	mImageView.setImageBitmap(bitmap);  
        }
    }
    
    @SuppressLint("NewApi")
	public Bitmap getBitmapFromMemoryCache(String key) {  
        return mMemoryCache.get(key);  
    }  
}
