/*
 * Shows a confirm-or-cancel dialog over the flight details screen. The layout is set in onCreate,
 * and both text buttons are then routed to the single onClick handler, which switches on the view
 * id. Each of the two buttons only closes the dialog. Touching outside does not cancel it, so one
 * of the buttons has to be pressed.
 */
package com.dordatec.client.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.fight.FlightDetailsActivity;

public class AddFriendsDialog extends Dialog implements View.OnClickListener {

    private TextView add_friends_cancle;
    private TextView add_friends_sure;
    private ImageView out_image;
    private ImageView middle_image;
    private LinearLayout play_phone_number;
    private Handler handler = null;
    boolean change = true;
    private int changeState = 0;
    private FlightDetailsActivity flightDetailsActivity;

    public AddFriendsDialog(FlightDetailsActivity flightDetailsActivity) {
        super(flightDetailsActivity, R.style.KeFuDialog);
        this.flightDetailsActivity = flightDetailsActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_friend_dialog);
        setCanceledOnTouchOutside(false);
        iniview();
    }

    /**
     * Must run after setContentView, because findViewById searches the content view set there.
     * Called earlier, the lookups would return null and the setOnClickListener calls would throw.
     */
    private void iniview() {
        add_friends_cancle = (TextView) findViewById(R.id.add_friends_cancle);
        add_friends_sure = (TextView) findViewById(R.id.add_friends_sure);
        add_friends_cancle.setOnClickListener(this);
        add_friends_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_friends_cancle:
                dismiss();
                break;
            case R.id.add_friends_sure:

                dismiss();
                break;
            default:
                break;
        }
    }
}
