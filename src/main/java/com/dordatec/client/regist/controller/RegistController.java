/*
 * Each public method posts its parameter through ActionController.postDate with a dedicated
 * listener. The listener reports back through the RegistView methods, or through toasts and
 * dialogs on the same screen. The generic constructor takes one object that is both a
 * CalreBexBaseActivity and a RegistView, so activity and view always refer to that object. Only
 * the registration reply changes shared state: on success it sets StaticConstant.userInfoResult
 * and saves it before the view is told.
 */
package com.dordatec.client.regist.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_COMMON_CODE_V;
import com.dordatec.client.manager.SDS_COMMON_GET_CODE;
import com.dordatec.client.manager.SDS_PASSPORT_MOBILEREG;
import com.dordatec.client.manager.SDS_PASSPORT_VALIDATEACCOUNT;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.account.CPassportParam;
import calrebex.vo.base.account.CPassportResult;
import calrebex.vo.base.common.CCodeParam;
import calrebex.vo.base.common.CCodeResult;

/**
 * Sends the code request, code check, phone uniqueness check and mobile registration for
 * RegistMainActivity or NewRegistMainActivity, and passes each reply back to it.
 */
public class RegistController {

    /** 注册页面收到结果的方法，RegistMainActivity 和 NewRegistMainActivity 都实现 */
    public interface RegistView {
        /**
         * Called only when a code-check reply carries null error info.
         */
        void showTextSuceess(Object result);

        /**
         * Called only when the status text equals "成功", after the user result has been stored and
         * saved.
         */
        void showRegistSuccess(CPassportResult result);

        /**
         * Receives every uniqueness reply unfiltered; the view decides what the status means.
         */
        void showPhoneCheck(CBaseResult cBaseResult);
    }

    private CalreBexBaseActivity activity;
    private RegistView view;

    //构造方法
    public <A extends CalreBexBaseActivity & RegistView> RegistController(A registActivity) {
        this.activity = registActivity;
        this.view = registActivity;
    }

    //获取验证码
    public void getDate(CCodeParam param) {
        ActionController.postDate(activity, SDS_COMMON_GET_CODE.class,
                param, new RegistListener(activity));
    }

    //验证码输入
    public void textcodeDate(CCodeParam param) {
        ActionController.postDate(activity, SDS_COMMON_CODE_V.class,
                param, new TestCodeListener(activity));
    }

    //提交注册
    public void getRegistSure( CPassportParam registprarm) {
        ActionController.postDate(activity, SDS_PASSPORT_MOBILEREG.class,
                registprarm, new MobileRegistListener(activity));
    }


    public void CheckPhone(CPassportParam param) {
        ActionController.postDate(activity, SDS_PASSPORT_VALIDATEACCOUNT.class,
                param, new PhoneOnlyListener(activity));
    }

    private class MobileRegistListener extends
            BaseResultListener {

        public MobileRegistListener(CalreBexBaseActivity baseFragment) {
            super(baseFragment);
        }

        @Override
        public void onStart() {
            // The dialog opened here is removed at the start of onSuccess, before the status is
            // examined.
            activity.showProgressDialog(true);
            super.onStart();
        }

        @Override
        public void onSuccess(Object cPassportResult) {
            activity.removeProgressDialog();
            CPassportResult result = (CPassportResult) cPassportResult;
            // Success means an exact match of the status text with "成功". Any other text is shown
            // to the user as the toast message.
            if (result.getStatusCodeInfo()
                    .equals("成功")) {
                activity.showToast("注册成功");
                // The result is stored globally and written to AppData.userMessagePath before
                // showRegistSuccess runs, which in RegistMainActivity finishes the activity.
                StaticConstant.userInfoResult = result;
                activity.saveUserMessage(AppData.userMessagePath, StaticConstant.userInfoResult);
                view.showRegistSuccess(result);
            } else {
                activity.showToast(result.getStatusCodeInfo());
            }
            super.onSuccess(result);

        }
    }


    private class TestCodeListener extends
            BaseResultListener {

        public TestCodeListener(CalreBexBaseActivity baseFragment) {
            super(baseFragment);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            super.onSuccess(result);
            CCodeResult codeResult = (CCodeResult) result;
            // A non-null error info means a wrong code; only a null one advances the view. The
            // base handler has already run.
            if (codeResult.getErrorCodeInfo() != null) {
                activity.showToast("验证码输入错误，请验证");
            } else {
                view.showTextSuceess(result);
            }
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
        }
    }

    //手机号唯一校验
    private class PhoneOnlyListener extends
            BaseResultListener {

        public PhoneOnlyListener(CalreBexBaseActivity baseFragment) {
            super(baseFragment);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            // The cast expects a CBaseResult reply, and no filtering happens here.
            CBaseResult cBaseResult = (CBaseResult) result;
            view.showPhoneCheck(cBaseResult);
            super.onSuccess(result);
        }
    }

    private class RegistListener extends
            BaseResultListener {

        public RegistListener(CalreBexBaseActivity baseFragment) {
            super(baseFragment);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            // Confirms the send with a toast only; the reply is not inspected. In
            // RegistMainActivity, the countdown was already started when the request went out.
            activity.showToast("发送成功，请注意查收");
            super.onSuccess(result);
        }
    }
}
