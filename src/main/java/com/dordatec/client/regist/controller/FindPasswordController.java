/*
 * Sends the three password-recovery requests for FindPasswordActivity through
 * ActionController.postDate, each with its own listener: requesting a code, checking the entered
 * code and submitting the recovery. Each listener reports back to the stored activity with a toast
 * or one of its show methods. The recovery listener also shows a progress dialog when the request
 * starts and removes it on success.
 */
package com.dordatec.client.regist.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_COMMON_CODE_V;
import com.dordatec.client.manager.SDS_COMMON_GET_CODE;
import com.dordatec.client.manager.SDS_GET_RETRIEVE_PWD;
import com.dordatec.client.regist.FindPasswordActivity;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.common.CCodeParam;
import calrebex.vo.base.common.CCodeResult;

public class FindPasswordController {

    private FindPasswordActivity activity;

    //构造方法
    public FindPasswordController( FindPasswordActivity findPasswordActivity) {
        this.activity = findPasswordActivity;
    }

    //获取验证码
    public void getCheckCode(CCodeParam param) {
        ActionController.postDate(activity, SDS_COMMON_GET_CODE.class,
                param, new RegistListener(activity));
    }


    //用户找回密码
    public void findPassWode(CCodeParam param) {
        ActionController.postDate(activity, SDS_GET_RETRIEVE_PWD.class,
                param, new FindPassWordListener(activity));
    }

    //验证码输入
    public void textcodeDate(  CCodeParam param) {
        ActionController.postDate(activity, SDS_COMMON_CODE_V.class,
                param, new TestCodeListener(activity));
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
            // The check passes only when getErrorCodeInfo is null; any non-null value, even an
            // empty string, shows the error toast. The base handler has already run by this point.
            CCodeResult codeResult = (CCodeResult)result;
            if(codeResult.getErrorCodeInfo() != null ){
                activity.showToast("验证码输入错误，请验证");
            }else {
                activity.showTextSuceess(result);
            }
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
        }
    }

    //找回密码
    private class FindPassWordListener extends
            BaseResultListener {

        public FindPassWordListener(CalreBexBaseActivity baseFragment) {
            super(baseFragment);
        }

        @Override
        public void onStart() {
            // Shows the progress dialog before the base start handling; onSuccess removes it.
            activity.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            activity.removeProgressDialog();
            activity.showToast("找回密码成功");
            // After the success toast, the reply is cast to CBaseResult and handed to
            // showfindPassword, and the base handler runs last.
            CBaseResult cBaseResult = ( CBaseResult) result;
            activity.showfindPassword(cBaseResult);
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
            // Only confirms the send with a toast; the reply content is not read.
            activity.showToast("发送成功，请注意查收");
            super.onSuccess(result);
        }
    }
}
