/*
 * Posts a CPassportParam to the SDS_PASSPORT_ISBINDQQACCOUNT action for RegistLoginActivity and
 * hands the reply back to that activity.
 */
package com.dordatec.client.regist.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_PASSPORT_ISBINDQQACCOUNT;
import com.dordatec.client.regist.RegistLoginActivity;

import calrebex.vo.base.account.CPassportParam;
import calrebex.vo.base.account.CPassportResult;

public class QQLoginController {

    private RegistLoginActivity activity;

    //构造方法
    public QQLoginController(RegistLoginActivity registLoginActivity) {
        this.activity = registLoginActivity;
    }

    public void getDate(CPassportParam param) {

        ActionController.postDate(activity, SDS_PASSPORT_ISBINDQQACCOUNT.class,
                param, new QQLoginLisrener(activity));
    }


    private class QQLoginLisrener extends
            BaseResultListener {

        public QQLoginLisrener(CalreBexBaseActivity baseFragment) {
            super(baseFragment);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(Object cLoginResult) {
            // The reply is cast to CPassportResult and passed to showTestOtherLoginResult before
            // the base handler runs.
            CPassportResult result = (CPassportResult) cLoginResult;

            activity.showTestOtherLoginResult(result);
            super.onSuccess(result);
        }
    }
}
