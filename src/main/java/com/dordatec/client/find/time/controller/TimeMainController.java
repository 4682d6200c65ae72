/*
 * Sends four kinds of requests for TimeMainActivity, all with a CTimeMainParam: the list load
 * through SDS_GET_TIME_MESSAGES, plus SDS_ADD_TIME_MESSAGE_PLORZAN, SDS_DEL_TIME_MESSAGE_PLORZAN
 * and SDS_DEL_TIME_MESSAGE. Each request gets a new inner listener that shows the activity's
 * progress dialog at start and removes it first on success. Only the list load passes its reply on
 * to the activity; the other three confirm with a toast. The delete also tells the activity which
 * item to drop, using the num field that delMessageDate writes and delMessageListener reads.
 */
package com.dordatec.client.find.time.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.find.time.TimeMainActivity;
import com.dordatec.client.manager.SDS_ADD_TIME_MESSAGE_PLORZAN;
import com.dordatec.client.manager.SDS_DEL_TIME_MESSAGE;
import com.dordatec.client.manager.SDS_DEL_TIME_MESSAGE_PLORZAN;
import com.dordatec.client.manager.SDS_GET_TIME_MESSAGES;

import calrebex.vo.base.find.time.CTimeListResult;
import calrebex.vo.base.find.time.CTimeMainParam;

public class TimeMainController {

	private TimeMainActivity activity;
    /**
     * Position given to the latest delMessageDate call; delMessageListener reads it when the
     * delete succeeds and passes it to showDelMessage. One field serves every delete, so it holds
     * only the most recent value.
     */
    private int num;
	public TimeMainController(TimeMainActivity timeMainActivity) {
		super();
		this.activity = timeMainActivity;
	}

	public void getDate(CTimeMainParam params) {
		ActionController
				.postDate(activity, SDS_GET_TIME_MESSAGES.class, params,
						new AddFriendsListener(activity));
	}

	public void zanORPLDate(CTimeMainParam params) {
		ActionController.postDate(activity,
				SDS_ADD_TIME_MESSAGE_PLORZAN.class, params,
				new ZanORPLListener(activity));
	}

	public void delZanDate(CTimeMainParam params) {
		ActionController.postDate(activity,
				SDS_DEL_TIME_MESSAGE_PLORZAN.class, params,
				new DelZanListener(activity));
	}
	
	/**
	 * The position is not handed to the listener; it is kept in the field num, which
	 * delMessageListener reads at the time the delete succeeds.
	 */
	public void delMessageDate(CTimeMainParam params,int num) {
		ActionController.postDate(activity,
				SDS_DEL_TIME_MESSAGE.class, params,
				new delMessageListener(activity));
		this.num = num;
	}

	private class AddFriendsListener extends BaseResultListener {

		public AddFriendsListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			CTimeListResult cTimeListResult = (CTimeListResult) result;
			activity.showResult(cTimeListResult);
			super.onSuccess(result);
		}

	}

	private class ZanORPLListener extends BaseResultListener {

		public ZanORPLListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		/**
		 * The result is ignored; a toast is the only confirmation, and this listener does not
		 * reload the list.
		 */
		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			activity.showToast("赞成功");
			super.onSuccess(result);
		}

	}

	private class DelZanListener extends BaseResultListener {

		public DelZanListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			
			activity.showToast("取消赞成功");
			
			super.onSuccess(result);
		}

	}
	
	private class delMessageListener extends BaseResultListener {

		public delMessageListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}

		/**
		 * Removes the dialog, shows the toast, then asks the activity to drop the item at num, and
		 * only after that lets the base class finish.
		 */
		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			
			activity.showToast("删除时光机成功");
			
			activity.showDelMessage(num);
			
			super.onSuccess(result);
		}

	}
}
