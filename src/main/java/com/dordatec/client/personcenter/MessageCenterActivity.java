/*
 * Shows the signed-in user's message list with pull-to-refresh and load-more paging, and offers a
 * clear-all action in the title bar. Each request goes through a new MsgCenterController built
 * with this screen, passing the recipient uid, the page number and the first flag. The page field,
 * first flag and msgResult list are shared state: page 1 empties the list before the request, and
 * showResult appends each returned page to it. Public methods such as showResult, showDelMsgResult
 * and showDelAllMesResult accept results, and the latter two reload from page 1.
 */
package com.dordatec.client.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.view.BaseListView;
import com.dordatec.client.base.view.MyToast;
import com.dordatec.client.personcenter.adapter.MessageCenterAdapter;
import com.dordatec.client.personcenter.controller.MsgCenterController;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.personal.CMsgCenterResult;
import calrebex.vo.base.personal.CMsgCenterVO;
import calrebex.vo.base.personal.CPersonalParam;

/**
 * 我的消息
 */
public class MessageCenterActivity extends CalreBexBaseActivity implements
		View.OnClickListener
{

	private ImageView iv_activity_title_left;
	private TextView tv_activity_title;
	private TextView tv_activity_title_right;
	private BaseListView message_listview;
	private MessageCenterAdapter messageAdapter;

	/**
	 * Held per instance, so each screen starts with true. Only the list listeners change it,
	 * always to false, so once any refresh or load-more runs, later requests from this screen
	 * pass false.
	 */
	private Boolean first = true;// 是否首次请求，传给控制器
	/**
	 * One-based page number; refresh, resume and both delete results reset it to 1, while
	 * load-more adds one.
	 */
	private int page = 1;
	/**
	 * The same list object is handed to the adapter and is cleared and appended in place rather
	 * than replaced.
	 */
	private List<CMsgCenterVO> msgResult = new ArrayList<CMsgCenterVO>();

	/**
	 * Set by removeVO and matched by showAgreeResult to find the entry to drop.
	 */
	private Integer removeID;
	private Integer slidItemId;
	private int msgCount;// 由启动方传入的消息数量
	private ArrayList<Integer> result;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);

		// Defaults to 0 when the starting intent carries no count.
		msgCount = getIntent().getIntExtra("msgCount", 0);
		initView();
	}

	private void initView()
	{
		iv_activity_title_left = (ImageView) findViewById(R.id.iv_activity_title_left);
		iv_activity_title_left.setOnClickListener(this);

		tv_activity_title_right = (TextView) this
				.findViewById(R.id.tv_activity_title_right);
		tv_activity_title_right.setOnClickListener(this);
		tv_activity_title_right.setText("清空");

		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("消息中心");

		message_listview = (BaseListView) findViewById(R.id.message_listview);
		message_listview.setPullLoadEnable(true);
		message_listview.setPullRefreshEnable(true);
		messageAdapter = new MessageCenterAdapter(MessageCenterActivity.this,
				msgResult);
		message_listview.setAdapter(messageAdapter);

		message_listview.setXListViewListener(new BaseListView.IXListViewListener()
		{

			@Override
			public void onRefresh()
			{
				// Resetting to page 1 makes getData empty the list, so fresh results replace old
				// rows instead of following them.
				page = 1;
				first = false;
				getData();
			}

			@Override
			public void onLoadMore()
			{
				// For example, page 1 becomes 2; the list is not cleared, so the next page's
				// messages are added below the current ones.
				page += 1;
				first = false;
				getData();
			}

		});
		message_listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				Intent intent = new Intent(getBaseContext(),OrderDetailsActivity.class);
				startActivity(intent);
				
			}

		});

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// This runs on first show and again on every return to this screen, reloading from page 1.
		page = 1;
		getData();
	}

	private void getData()
	{
		MsgCenterController controller = new MsgCenterController(this);

		// Only page 1 clears the list and pushes the empty list to the adapter before the request
		// is sent.
		if (page == 1)
		{
			if (msgResult != null)
			{
				msgResult.clear();
				messageAdapter.setResult(msgResult);
			}
		}
		CPersonalParam param = new CPersonalParam();
		// Needs StaticConstant.userInfoResult and its passport to be set, or this line throws.
		param.setRecipient(StaticConstant.userInfoResult.getPassport().getUid());
		param.setPage(page);
		controller.getData(param, first);

	}

	private void delAllMes()
	{
		MsgCenterController controller = new MsgCenterController(this);
		CPersonalParam param = new CPersonalParam();
		param.setRecipient(StaticConstant.userInfoResult.getPassport().getUid());
		controller.deleteAllMessage(param);
	}

	/**
	 * Stops both indicators, since the same callback may follow either a refresh or a load-more.
	 */
	public void removelistPregress()
	{
		message_listview.stopRefresh();
		message_listview.stopLoadMore();
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		switch (v.getId())
		{
		case R.id.iv_activity_title_left:
			CalreBexApplication.getInstance().finishActivity(this);
			break;
		case R.id.tv_activity_title_right:
			delAllMes();
			// The toast appears as soon as the request is sent, before any result comes back.
			MyToast.makeText(MessageCenterActivity.this, "清空", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	// 获取消息列表
	public void showResult(CMsgCenterResult cMsgCenterResult)
	{
		// getMessage must not return null; an empty page adds nothing, but the adapter is still
		// refreshed.
		if (cMsgCenterResult.getMessage().size() != 0)
		{
			msgResult.addAll(cMsgCenterResult.getMessage());
		}
		messageAdapter.setResult(msgResult);
	}

	// 删除消息成功后重新加载列表
	public void showDelMsgResult(CBaseResult cBaseResult)
	{
		showToast("删除消息成功...");
		page = 1;
		getData();
	}

	public void showAgreeResult(CBaseResult cBaseResult)
	{
		showToast("同意加入战队成功");
		// Drops entries whose id equals the id last given to removeVO, then gives the list back to
		// the adapter.
		for (int i = 0; i < msgResult.size(); i++)
		{
			if (msgResult.get(i).getId().equals(removeID))
			{
				msgResult.remove(i);
				messageAdapter.setResult(msgResult);
			}
		}
	}

	public void removeVO(Integer id)
	{
		removeID = id;

	}

	public void showDeleMsgID(Integer id)
	{
		slidItemId = id;
	}

	public void showDelAllMesResult()
	{
		// Reloads from page 1 so the list shows the state after the clear.
		page = 1;
		getData();
	}

}
