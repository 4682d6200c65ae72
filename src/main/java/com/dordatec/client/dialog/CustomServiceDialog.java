/*
 * Offers to phone customer service. When the call button is pressed, it dials the number shown in
 * the layout's phone_number text. Views are bound in onCreate after the layout is set. Cancel
 * closes the dialog, and touching outside does not.
 */
package com.dordatec.client.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;

public class CustomServiceDialog extends Dialog implements View.OnClickListener {

    private TextView kefu_cancle;
    private TextView kefu_boda;
    private TextView phone_number;
    private ImageView out_image;
    private ImageView middle_image;
    private LinearLayout play_phone_number;
    private Handler handler = null;
    private CalreBexBaseActivity activity;

    boolean change = true;
    private int changeState = 0;

    public CustomServiceDialog(CalreBexBaseActivity activity) {
        super(activity, R.style.KeFuDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_service_dialog);
        setCanceledOnTouchOutside(false);
        iniview();
    }

    private void iniview() {
        kefu_cancle = (TextView) findViewById(R.id.kefu_cancle);
        kefu_boda = (TextView) findViewById(R.id.kefu_boda);
        phone_number = (TextView) findViewById(R.id.phone_number);
        kefu_cancle.setOnClickListener(this);
        kefu_boda.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kefu_cancle:
                dismiss();
                break;
            case R.id.kefu_boda:
                // Sets the call button's text colour to the ccb181e resource before the call
                // starts.
                kefu_boda.setTextColor(activity.getResources().getColor(R.color.ccb181e));
                // ACTION_CALL places the call directly instead of opening the dialer, which
                // Android permits only when the app holds the CALL_PHONE permission. The number is
                // the displayed text with surrounding spaces trimmed, so " 12345 " becomes
                // tel:12345.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone_number.getText().toString().trim()));
                activity.startActivity(intent);
                dismiss();
                break;
        }
    }
}
