/*
 * Lets the user choose a new head image either from the camera or from the album, and starts the
 * matching screen for a result from the host activity. The layout and listeners are set in the
 * constructor rather than in onCreate, so the views exist as soon as the dialog object is built.
 * Results come back to the host activity's onActivityResult, with request code 2 for the camera
 * and 1 for the album. Tapping outside closes the dialog.
 */
package com.dordatec.client.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.personcenter.CameraActivity;
import com.dordatec.client.photo.AlbumActivity;
import com.dordatec.client.photo.ImageList;

public class CamerImageDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout pic;
    private RelativeLayout camera;
    private CalreBexBaseActivity activity;

    public CamerImageDialog(CalreBexBaseActivity activity) {
        super(activity, R.style.DefaultDialog);
        this.setContentView(R.layout.personcenter_camer_dialog);
        this.setCanceledOnTouchOutside(true);
        this.activity = activity;
        init();
    }

    private void init() {
        pic = (RelativeLayout) this.findViewById(R.id.mine_headimg_dialog_pic);
        camera = (RelativeLayout) this
                .findViewById(R.id.mine_headimg_dialog_camera);
        pic.setOnClickListener(this);
        camera.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_headimg_dialog_camera:
                // The target file name is placed in a static field of CameraActivity before that
                // activity starts. It is AppData.path followed by the millisecond clock and .jpg,
                // so shots taken at different moments get different names.
                CameraActivity.filename = AppData.path + System.currentTimeMillis() + ".jpg";
                Intent intent = new Intent();
                intent.setClass(activity, CameraActivity.class);
                intent.putExtra("path", Environment.getExternalStorageDirectory()
                        .getAbsolutePath());
                // Request code 2 lets the host activity tell the camera result apart from the
                // album result.
                activity.startActivityForResult(intent, 2);
                dismiss();
                dismiss();
                break;
            case R.id.mine_headimg_dialog_pic:
                // 头像：相册从空选择开始，不动评论页的图片列表
                AlbumActivity.setActivityType = 3;
                Intent intent1 = new Intent(activity, ImageList.class);
                // SINGLE_TOP reuses an ImageList that is already at the top of the task instead of
                // stacking a second copy.
                intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("dataList", null);
                intent1.putExtras(bundle);
                // Request code 1 marks the album result for the host activity.
                activity.startActivityForResult(intent1, 1);
                dismiss();
                break;
        }
    }
}
