/*
 * Feeds a grid of chosen photo paths for a comment being written, followed by one extra add tile.
 * getView inflates a new cell each time and shows each path through ImageManager2 as a 100 by 100
 * thumbnail. The last position shows the add icon, which opens a PingLunDialog anchored to it.
 * Photo cells carry a delete button that removes the path from the shared list and refreshes, and
 * setPhotoLis replaces the list the same way.
 */
package com.dordatec.client.fight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.fight.dialog.PingLunDialog;
import com.dordatec.client.photo.util.ImageManager2;

import java.util.List;

public class FlightWritePingLunAdapter extends BaseAdapter {
    /**
     * Held by reference, so delete taps also shrink the caller's list; it must not be null,
     * because getCount reads its size.
     */
    private List<String> photoLis;
    private LayoutInflater lif;
    private CalreBexBaseActivity activity;

    public void setPhotoLis(List<String> photoLis)
    {
        this.photoLis = photoLis;
        notifyDataSetChanged();
    }

    public FlightWritePingLunAdapter(Context context, List<String> photoLis)
    {
        this.photoLis = photoLis;
        lif = LayoutInflater.from(context);
        // The context must be a CalreBexBaseActivity, or this cast throws ClassCastException.
        activity = (CalreBexBaseActivity) context;
    }

    @Override
    public int getCount()
    {

        // One slot more than the photos: the last position is the add tile, so an empty list still
        // shows one cell.
        return photoLis.size() + 1;
    }

    @Override
    public Object getItem(int position)
    {

        // The add tile has no path, so its item is null.
        return photoLis.size() == position ? null : photoLis.get(position);
    }

    @Override
    public long getItemId(int position)
    {

        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup arg2)
    {

        // The recycled view passed in is not reused; every call inflates a new cell.
        v = lif.inflate(R.layout.write_pinglun_photo_item, null);

        final ImageView img = (ImageView) v.findViewById(R.id.write_pinglun_item_img);
        final ImageView delete_item_img=(ImageView) v.findViewById(R.id.delete_item_img);
        // A position equal to the list size is the add tile.
        if (photoLis.size() == position)
        {
            img.setImageResource(R.drawable.flight_add_photo);
            img.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    PingLunDialog camperPop = new PingLunDialog(activity);
                    camperPop.showPopupWindow(img);
                }
            });
        }
        else
        {
            ImageManager2.from(activity).displayImage(img, photoLis.get(position),
                    R.drawable.camera_default, 100, 100);
        }
        
        if (photoLis.size() != 0) {//图片不为空时显示删除键

            delete_item_img.setVisibility(View.VISIBLE);
            // The add tile hides its delete button even when photos exist.
            if (position == photoLis.size()) {
                delete_item_img.setVisibility(View.GONE);
            }
        }
        delete_item_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // Removes by the position captured at bind time; notifyDataSetChanged rebinds all
                // cells, so the remaining buttons pick up their shifted positions.
                photoLis.remove(position);//删除位置
                notifyDataSetChanged();//刷新界面
            }
        });
        return v;
    }

}
