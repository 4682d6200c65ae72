/*
 * Fetches the training list for the main screen and hands it back to the activity. getDate records
 * whether this is the first load, so the listener shows a progress dialog only then. On success it
 * clears the dialog and loading state before delivering a non-null result.
 */
package com.dordatec.client.train.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_TRAIN_GET_TRAIN_LIST;
import com.dordatec.client.train.TrainMainActivity;

import calrebex.vo.base.train.CTrainListResult;
import calrebex.vo.base.train.CTrainParam;

/**
 * 户外活动的个数以及内容
 */
public class TrainMainController {
	private TrainMainActivity activity;
	/**
	 * Shared with the listener and overwritten by every getDate call, so a pending request reads
	 * the latest value; it must be non-null because onStart unboxes it.
	 */
	private Boolean isFirst;

	public TrainMainController(TrainMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获取训练列表的时候
	 */
	public void getDate(CTrainParam trainParam, Boolean isFirst) {
		this.isFirst = isFirst;
		
		ActionController.postDate(activity, SDS_TRAIN_GET_TRAIN_LIST.class,
				trainParam, new TrainListener(activity));
	}

	/**
	 * 请求数据的回调
	 */
	private class TrainListener extends BaseResultListener {
		public TrainListener(CalreBexBaseActivity activity) {
			super(activity);
		}

		@Override
		public void onStart() {
			if (isFirst) {
				activity.showProgressDialog(false);
			}

			super.onStart();
		}

		@Override
		public void onSuccess(Object response) {
			activity.removeProgressDialog();
			// The dialog and loading state are cleared on every success, including when the result
			// is null.
			activity.stopLoad();

			CTrainListResult result = (CTrainListResult) response;
			if (result != null) {
				activity.showResult(result);
			}

			super.onSuccess(response);
		}
	}

}
