/*
 * Confirms clearing the signed-in account. On confirm it wipes the stored login state and sends
 * the user to the login screen. In order, it clears the static user results and the token, deletes
 * the cached user files, logs out of the chat session, starts the login activity and finishes the
 * host activity through the application's activity list. Cancel only closes the dialog, and
 * tapping outside does nothing.
 */
package com.dordatec.client.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.util.UtilFileManage;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.regist.RegistLoginActivity;

public class ClearMessageDialog extends Dialog implements View.OnClickListener {

    private TextView clear_cancle;
    private TextView clear_sure;
    private TextView phone_number;
    private ImageView out_image;
    private ImageView middle_image;
    private LinearLayout play_phone_number;
    private Handler handler = null;
    private CalreBexBaseActivity activity;

    boolean change = true;
    private int changeState = 0;

    public ClearMessageDialog(CalreBexBaseActivity activity) {
        super(activity, R.style.KeFuDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clear_message_dialog);
        setCanceledOnTouchOutside(false);
        iniview();
    }

    private void iniview() {
        clear_cancle = (TextView) findViewById(R.id.clear_cancle);
        clear_sure = (TextView) findViewById(R.id.clear_sure);
        phone_number = (TextView) findViewById(R.id.phone_number);
        clear_cancle.setOnClickListener(this);
        clear_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_cancle:
                dismiss();
                break;
            case R.id.clear_sure:
                Intent intent = new Intent(activity,RegistLoginActivity.class);
                // Both results are static, so any screen that reads them afterwards sees null.
                StaticConstant.userInfoResult = null;
                StaticConstant.cPersonalResult = null;
                // 会话也结束，之后的请求不再以这个用户的身份发出
                StaticConstant.getBaseInfo(activity).setToken(null);
                activity.settingInfo.setTouXiang(null);
                // deleteFile takes a file name in the activity's private files directory and
                // returns false rather than throwing when the file is absent.
                activity.deleteFile(AppData.userMessagesPath);
                activity.deleteFile(AppData.userMessagePath);
                // 请求在后台拒绝时读回的用户缓存也删除
                UtilFileManage.clearLocalCache(AppData.filePath + StaticConstant.getBaseInfo(activity).getUser_id(), "LocalUserInfo");
                activity.settingInfo.setOtherLogin(false);
                activity.showToast("您的账户信息已被清除");
                EMChatManager.getInstance().logout();
                // The login screen is started before the host activity is finished, so the user
                // lands on login rather than on whatever lies below in the back stack.
                activity.startActivity(intent);
                CalreBexApplication.getInstance().finishActivity(activity);
                dismiss();
                break;
        }
    }
}
