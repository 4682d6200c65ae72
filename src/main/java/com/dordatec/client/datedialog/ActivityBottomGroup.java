/*
 * Hosts the main screen, where each of five bottom buttons embeds one page activity and that
 * page's window fills the content frame. An intent arriving in onCreate or onNewIntent picks the
 * first tab and may open a chat. A button click resets every button with clearState and then
 * selects one with clickfailure. clickfailure sends the three login-only tabs to the login screen
 * when no passport is stored. A static reference to the live instance lets updateNews refresh the
 * unread badge from anywhere, and onDestroy clears it.
 */
package com.dordatec.client.datedialog;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.chat.ChatMainActivity;
import com.dordatec.client.competition.CompetitionMainActivity;
import com.dordatec.client.fight.FightMainActivity;
import com.dordatec.client.homepage.HomePageActivity;
import com.dordatec.client.find.FindMainActivity;
import com.dordatec.client.personcenter.MyFriendsActivity;
import com.dordatec.client.personcenter.MySelfInfoMainActivity;
import com.dordatec.client.regist.RegistLoginActivity;
import com.easemob.chat.EMChatManager;

/**
 * 主界面：底部五个按钮（约战、赛事、发现、好友、我的）切换的页面组，选中页面的窗口显示在内容区
 */
public class ActivityBottomGroup extends ActivityGroup implements View.OnClickListener {

	/** 底部按钮对应的页面，下标即按钮序号 */
	private static final Class<?>[] TAB_CLASSES = { FightMainActivity.class,
			CompetitionMainActivity.class, FindMainActivity.class, MyFriendsActivity.class,
			MySelfInfoMainActivity.class };
	/**
	 * NORMAL_IMAGES and SELECTED_IMAGES are indexed like TAB_CLASSES and the button arrays built
	 * in initView, so all of them must keep the same five-entry order.
	 */
	private static final int[] NORMAL_IMAGES = { R.drawable.calrebex, R.drawable.saishi,
			R.drawable.faxian, R.drawable.firfriends, R.drawable.me };
	private static final int[] SELECTED_IMAGES = { R.drawable.red_calrebex, R.drawable.red_saishi,
			R.drawable.red_faxian, R.drawable.red_firfriends, R.drawable.red_me };
	/** 发现、好友、我的三页需要登录 */
	private static final int FIRST_LOGIN_TAB = 2;

	/**
	 * Set in onCreate, and cleared in onDestroy only if it still points at this instance, so
	 * destroying an older instance never wipes a newer one's reference.
	 */
	private static ActivityBottomGroup activityBottomGroup;

	private FrameLayout bottom_group_content;
	private RelativeLayout[] tabLayouts;
	private ImageView[] tabImages;
	private TextView[] tabTexts;
	/** 好友按钮上的未读消息数 */
	private TextView haoyou_bottom_num;
	/**
	 * -1 means no page shown yet; clickfailure then falls back to tab 0 when the requested tab
	 * needs a login.
	 */
	private int currentTab = -1;

	public static ActivityBottomGroup getacActivityBottomGroup() {
		return activityBottomGroup;
	}

	/** 刷新好友按钮上的未读消息数 */
	public static void updateNews() {
		if (activityBottomGroup == null) {
			return;
		}
		// The badge shows the chat manager's total unread count, and zero hides it.
		int count = EMChatManager.getInstance().getUnreadMsgsCount();
		if (count > 0) {
			activityBottomGroup.haoyou_bottom_num.setText(String.valueOf(count));
			activityBottomGroup.haoyou_bottom_num.setVisibility(View.VISIBLE);
		} else {
			activityBottomGroup.haoyou_bottom_num.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalreBexApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_bottom_group);
		// The reference is set before initView and openFromIntent, so the updateNews call at the
		// end of clickfailure already finds this instance during the first load.
		activityBottomGroup = this;
		initView();
		openFromIntent(getIntent());
	}

	private void initView() {
		bottom_group_content = (FrameLayout) findViewById(R.id.bottom_group_content);
		haoyou_bottom_num = (TextView) findViewById(R.id.haoyou_bottom_num);
		tabLayouts = new RelativeLayout[] { (RelativeLayout) findViewById(R.id.yuezhan_bottom),
				(RelativeLayout) findViewById(R.id.saishi_bottom),
				(RelativeLayout) findViewById(R.id.faxian_bottom),
				(RelativeLayout) findViewById(R.id.haoyou_bottom),
				(RelativeLayout) findViewById(R.id.wode_bottom) };
		tabImages = new ImageView[] { (ImageView) findViewById(R.id.yuezhan_bottom_image),
				(ImageView) findViewById(R.id.saishi_bottom_image),
				(ImageView) findViewById(R.id.faxian_bottom_image),
				(ImageView) findViewById(R.id.haoyou_bottom_image),
				(ImageView) findViewById(R.id.wode_bottom_image) };
		tabTexts = new TextView[] { (TextView) findViewById(R.id.yuezhan_bottom_text),
				(TextView) findViewById(R.id.saishi_bottom_text),
				(TextView) findViewById(R.id.faxian_bottom_text),
				(TextView) findViewById(R.id.haoyou_bottom_text),
				(TextView) findViewById(R.id.wode_bottom_text) };
		String[] names = { "约战", "赛事", "发现", "好友", "我的" };
		for (int i = 0; i < tabLayouts.length; i++) {
			tabTexts[i].setText(names[i]);
			// The tag holds the button index that onClick reads back as the tab number.
			tabLayouts[i].setTag(i);
			tabLayouts[i].setOnClickListener(this);
		}
		haoyou_bottom_num.setVisibility(View.GONE);
		// 首页：赛事、场馆、教练等入口
		TextView home_bottom = (TextView) findViewById(R.id.home_bottom);
		home_bottom.setText("首页");
		home_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActivityBottomGroup.this, HomePageActivity.class));
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the newest intent, including the extras
		// clickfailure copies into each tab page.
		setIntent(intent);
		openFromIntent(intent);
	}

	/**
	 * viewchoose 0 打开约战，111 赛事，222 好友；userAccount 不为空时（消息通知）再打开与他的聊天
	 */
	private void openFromIntent(Intent intent) {
		int viewchoose = intent.getIntExtra("viewchoose", 0);
		// Example: viewchoose 111 gives tab 1, 222 gives tab 3, and any other value, including a
		// missing one (0), gives tab 0.
		int tab = viewchoose == 111 ? 1 : viewchoose == 222 ? 3 : 0;
		clearState();
		clickfailure(tab);
		String userAccount = intent.getStringExtra("userAccount");
		// The chat opens only when logged in; otherwise the account extra is ignored.
		if (userAccount != null && isLogin()) {
			Intent chat = new Intent(this, ChatMainActivity.class);
			chat.putExtra("userAccount", userAccount);
			startActivity(chat);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateNews();
	}

	@Override
	protected void onDestroy() {
		if (activityBottomGroup == this) {
			activityBottomGroup = null;
		}
		super.onDestroy();
	}

	/** 返回键交给当前页面处理（约战、赛事、好友页再按一次退出，发现页回到约战） */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
			return super.dispatchKeyEvent(event);
		}
		// Back events that are not key-down are consumed without action. A key-down is passed to
		// the embedded page's onKeyDown, and its return value decides whether the event is
		// consumed.
		return event.getAction() != KeyEvent.ACTION_DOWN
				|| getLocalActivityManager().getCurrentActivity().onKeyDown(event.getKeyCode(), event);
	}

	@Override
	public void onClick(View v) {
		int tab = (Integer) v.getTag();
		// Tapping the tab already shown does nothing, so its page state is kept.
		if (tab == currentTab) {
			return;
		}
		clearState();
		clickfailure(tab);
	}

	/** 所有底部按钮恢复未选中状态 */
	public void clearState() {
		for (int i = 0; i < tabImages.length; i++) {
			tabImages[i].setImageResource(NORMAL_IMAGES[i]);
			tabTexts[i].setTextColor(getResources().getColor(R.color.bottom_text_color_normal));
		}
	}

	/**
	 * 选中第 index 个按钮并显示它的页面；发现、好友、我的三页没有登录时改去登录页，按钮回到当前页
	 */
	public void clickfailure(int index) {
		// Example: tapping tab 3 while logged out on tab 1 starts the login screen and
		// re-highlights tab 1, and because index then equals currentTab the page is not restarted.
		// On the first load with tab 3 requested, currentTab is -1, so tab 0 is shown.
		if (index >= FIRST_LOGIN_TAB && !isLogin()) {
			startActivity(new Intent(this, RegistLoginActivity.class));
			index = currentTab < 0 ? 0 : currentTab;
		}
		tabImages[index].setImageResource(SELECTED_IMAGES[index]);
		tabTexts[index].setTextColor(getResources().getColor(R.color.cf54437));
		// Callers run clearState first, so the selected look is reapplied even when the page
		// itself stays.
		if (index == currentTab) {
			return;
		}
		currentTab = index;
		Intent intent = new Intent(this, TAB_CLASSES[index]);
		// 页面收到主界面的启动参数（versionCheck、userAccount 等）
		intent.putExtras(getIntent());
		// The simple class name is the id under which the local activity manager keeps this page,
		// which gives each tab page one fixed id.
		Window window = getLocalActivityManager().startActivity(TAB_CLASSES[index].getSimpleName(),
				intent);
		// Only one page window is attached at a time; the previous one is removed first.
		bottom_group_content.removeAllViews();
		bottom_group_content.addView(window.getDecorView(), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		updateNews();
	}

	private boolean isLogin() {
		// Logged in means stored user info with a passport; the same test gates the login-only
		// tabs and opening a chat.
		return StaticConstant.userInfoResult != null
				&& StaticConstant.userInfoResult.getPassport() != null;
	}
}
