/*
 * Connects a `WelcomeActivity` to `DemoManager`. `getDate` hands the manager class, the caller's
 * parameter and a listener to `ActionController.postDate`. The listener's `onSuccess` casts the
 * delivered object to `CBaseResult` and passes it back to the same screen's `showSuccessResult`.
 * The screen is held twice: once as the base activity type for `postDate` and the listener, and
 * once as `WelcomeActivity` for the result callback.
 */
package com.dordatec.client;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.welcome.WelcomeActivity;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.CBaseResult;

/**
 * 测试用的 Demo控制类
 */
public class DemoController{
	private CalreBexBaseActivity activity;
    private  WelcomeActivity welcomeActivity;

    public DemoController(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
        this.welcomeActivity = welcomeActivity;
    }

    /**
     * The listener is bound to the same activity that sends the request, so success is reported to
     * the screen that asked for it.
     */
    public void getDate(CBaseParam cBaseParam){
        ActionController.postDate(activity, DemoManager.class,cBaseParam , new QuestionsListener(activity));
    }

    private class QuestionsListener extends BaseResultListener {

        public QuestionsListener(CalreBexBaseActivity baseFragemnt) {
            super(baseFragemnt);
        }

        @Override
        public void onSuccess(Object result) {
            // Assumes the manager delivers a `CBaseResult`; any other object type makes this cast
            // throw `ClassCastException`.
            CBaseResult baseResult = (CBaseResult) result;
            welcomeActivity.showSuccessResult(baseResult);
        }


    }
}
