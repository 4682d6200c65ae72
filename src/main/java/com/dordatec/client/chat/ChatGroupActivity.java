/*
 * Shows the user's chat groups in a list with a search box that filters them by name. On first
 * display the groups are fetched from the IM server on a background thread, and their ids go to
 * ChatGroupController, whose reply reaches showResult, which builds one row per group with its
 * picture path. Rows, server groups and the adapter are static fields, so removeGroupLis can
 * change the list without an instance, and later resumes can refresh names without reloading.
 * Filtering goes through a worker thread that posts to a Handler, which builds the filtered list
 * on the UI thread.
 */
package com.dordatec.client.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.chat.adapter.ChatGroupAdapter;
import com.dordatec.client.chat.controller.ChatGroupController;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.chat.ChatGroupParam;
import calrebex.vo.base.chat.ChatGroupResult;
import calrebex.vo.base.chat.ChatGroupVO;

public class ChatGroupActivity extends CalreBexBaseActivity implements View.OnClickListener {
	private ListView chat_gourp_lv;
	private TextView tv_activity_title;
//	包含过滤的数据
	private static List<ChatGroupVO> data = new ArrayList<ChatGroupVO>();
	private static List<ChatGroupVO> dataSarch = new ArrayList<ChatGroupVO>();
	/**
	 * Stays 0 until getDate runs, and onResume reloads from the server only while it is 0.
	 */
	public static int num=0;
	private static List<EMGroup> grouplist;
	private ImageView iv_activity_title_left;
	private EditText chat_group_sarch;
	private static ChatGroupAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_group);
		num = 0;
		initView();
	}
	private void initView() {
		chat_gourp_lv=(ListView) findViewById(R.id.chat_gourp_lv);
		tv_activity_title=(TextView) findViewById(R.id.tv_activity_title);
		tv_activity_title.setText("群聊");
		iv_activity_title_left=(ImageView) findViewById(R.id.iv_activity_title_left);
		chat_group_sarch=(EditText) findViewById(R.id.chat_group_sarch);
		// The adapter starts with no rows; showResult or the filter handler supplies them later.
		adapter=new ChatGroupAdapter(ChatGroupActivity.this,null,null);
		chat_gourp_lv.setAdapter(adapter);
		iv_activity_title_left.setOnClickListener(this);
		chat_group_sarch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Text that is blank after trimming restores the full list; any other text is
				// trimmed and used as the filter.
				if(chat_group_sarch.getText().toString()!=null&&!chat_group_sarch.getText().toString().trim().equals("")){
					filterData(chat_group_sarch.getText().toString().trim());
				}else{
					adapter.setData(data);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	  private Handler handler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            super.handleMessage(msg);
	            // msg.obj is the trimmed query from filterData.
	            String s=(String) msg.obj;
	            ChatGroupActivity.dataSarch.clear();
	            ChatGroupActivity.dataSarch.addAll(ChatGroupActivity.data);
	            // Matching is a case-sensitive substring test. After a removal, i is stepped back
	            // so the row that moved into the freed slot is checked too. Example: names ab, cd,
	            // abc with query ab: cd at index 1 is removed, i returns to 0 and then 1, now abc,
	            // which is kept, giving ab and abc.
	            for (int i = 0; i < dataSarch.size(); i++) {
	            	boolean hava=false;
					if(dataSarch.get(i).getGroupName().indexOf(s)!=-1){
						hava=true;
					}
					if(!hava){
						dataSarch.remove(i);
						i--;
					}
				}
	            ChatGroupActivity.adapter.setData(ChatGroupActivity.dataSarch);
	        }
	    };
	    
		/**
		 * 模糊查找
		 */
	    private void filterData(final String filterStr) {
	        new Thread(new Runnable() {
	            @Override
	            public void run() {
	                // The query is posted only when data exists; otherwise the thread sleeps one
	                // second and calls run again on the same thread.
	                if (ChatGroupActivity.data != null) {
	                    Message msg = new Message();
	                    msg.obj = filterStr;
	                    handler.sendMessage(msg);
	                } else {
	                    try {
	                        Thread.sleep(1000);
	                        run();
	                    } catch (InterruptedException e) {
	                        e.printStackTrace();
	                    }
	                }
	            }
	        }).start();
	    }
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.iv_activity_title_left:
			finish();
			break;

		default:
			break;
		}
		
	}
	
	 @Override
	    protected void onResume() {
	 // Each opening of the screen loads from the server (onCreate resets num). Later resumes just
	 // copy current group names onto the cached rows by matching group id.
	 if(num!=0){
		 // For each cached row, any group with the same id overwrites its name; rows with no
		 // matching group keep their old name.
		 for (int i = 0; i < data.size(); i++) {
			 for (int g = 0; g < grouplist.size(); g++) {
				 if(data.get(i).getGroupId().equals(grouplist.get(g).getGroupId())){
					 data.get(i).setGroupName(grouplist.get(g).getGroupName());
				 }
				
			}
			
		}
		 adapter.setData(data);
		 adapter.setGroups(grouplist);
	 }else{
		 getDate();
	 }
		 
		super.onResume();
	}
	private void getDate(){
		// Set before the request starts, so a resume during loading takes the refresh path instead
		// of loading again.
		num=1;
		// Filled on the worker thread and read by the UI-thread runnable that is queued only after
		// filling ends.
		final List<String> groupIds=new ArrayList<String>();
        if(grouplist!=null){
        	grouplist.clear();
        }
        // The IM server is asked off the UI thread; the request for the groups' pictures is then
        // sent from the UI thread. A failed load leaves an empty list.
        new Thread(new Runnable() {
        	public void run() {
        		try {
        			grouplist = EMGroupManager.getInstance().getGroupsFromServer();
        			for (int i = 0; i < grouplist.size(); i++) {
        				groupIds.add(grouplist.get(i).getGroupId());
        			}
        		} catch (EaseMobException e) {
        			//加载群组列表失败
        			e.printStackTrace();
        			// After a failure, the controller is still called, with whatever ids were
        			// collected.
        			grouplist = new ArrayList<EMGroup>();
        		}
        		runOnUiThread(new Runnable() {
        			public void run() {
        				ChatGroupController controller=new ChatGroupController(ChatGroupActivity.this);
        				ChatGroupParam param=new ChatGroupParam();
        				param.setGroupIds(groupIds);
        				controller.getDate(param);
        			}
        		});
        	}
        }).start();
	}
	/**
	 * 返回的群组的头像列表
	 * @param result
	 */
	public void showResult(ChatGroupResult result) {
		  // Rows follow the order of grouplist. For each group, every reply entry with the same id
		  // is checked, so the last match sets the path; a group with no match gets no path.
		  data.clear();
		for (int j = 0; j < grouplist.size(); j++) {
			ChatGroupVO vo=new ChatGroupVO();
			vo.setGroupId(grouplist.get(j).getGroupId());
			vo.setGroupName(grouplist.get(j).getGroupName());
			for (int i = 0; i < result.getUserInfoList().size(); i++) {
				if(grouplist.get(j).getGroupId().equals(result.getUserInfoList().get(i).getGroupId())){
					vo.setPath(result.getUserInfoList().get(i).getPath());
				}
			}
			data.add(vo);
		}
    adapter.setData(data);
    adapter.setGroups(grouplist);
}
	/**
	 * 从列表中删除指定群组
	 */
	public static void removeGroupLis(String groupId) {
		// Does nothing until rows exist and the adapter has been created.
		if(data==null||data.size()==0||adapter==null){
			return ;
		}else{
			// Rows and server groups with the given id are both removed, and both lists are passed
			// back to the adapter.
			for (int i = 0; i < data.size(); i++) {
				if(data.get(i).getGroupId().equals(groupId)){
					data.remove(i);
				}
			}
			for (int i = 0; i < grouplist.size(); i++) {
				if(grouplist.get(i).getGroupId().equals(groupId)){
					grouplist.remove(i);
				}
			}
			adapter.setGroups(grouplist);
			adapter.setData(data);
		}

		
	}
}
