/*
 * Adapter for a team's picture grid inside TeamDetailsActivity. When isSelf is true and fewer than
 * 5 pictures exist, it appends one add-photo cell after the pictures; otherwise it shows one cell
 * per picture. Pictures load through the activity's imageLoader from AppData.URL_FILE_ADDRESS plus
 * each path, and delete icons appear when delete mode is on. Tapping a delete icon sends the
 * picture's id through TeamDeletePicShowControler, removes it from the list and leaves delete
 * mode.
 */
package com.dordatec.client.find.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dordatec.client.R;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.find.team.TeamDetailsActivity;
import com.dordatec.client.find.team.controller.TeamDeletePicShowControler;
import com.dordatec.client.util.ImageLoader;

import java.util.List;

import calrebex.vo.base.common.CYzFileVO;
import calrebex.vo.base.play.CPlayReplyParam;

/**
 * 动态图片适配器
 */
public class TeamDetailPicGridAdapter extends BaseAdapter {

    private List<CYzFileVO> date;
    private LayoutInflater lif;
    private boolean isSelf = false;
    private boolean isShowDelete = false;
    private ImageLoader imageLoaderone = ImageLoader.getInstance();

    /**
     * The activity that supplies the image loader, display options and controller context; it is
     * separate from the Context used for inflation.
     */
    private TeamDetailsActivity context;

    public TeamDetailPicGridAdapter(Context context, List<CYzFileVO> data,
            boolean isSelf, TeamDetailsActivity teamDetailsActivity) {
        this.date = data;
        this.isSelf = isSelf;
        this.lif = LayoutInflater.from(context);
        this.context = teamDetailsActivity;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        this.notifyDataSetChanged();
    }

    /**
     * Replacing the data also leaves delete mode, so stale delete icons are never shown over new
     * pictures.
     */
    public void setDate(List<CYzFileVO> date) {
        this.date = date;
        isShowDelete = false;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, isSelf with 3 pictures gives 4 cells with the add cell last, while 5
        // pictures give 5 cells and no add cell.
        return isSelf && date.size() < 5 ? date.size() + 1 : date.size();
    }

    @Override
    public Object getItem(int position) {
        // For the add cell, the drawable resource id is returned, boxed as an Integer, instead of
        // a CYzFileVO.
        return isSelf && date.size() < 5 ? (position <= (date.size() - 1) ? date
                .get(position) : R.drawable.flight_add_photo) : date
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder hodler = null;
        if (convertView == null) {
            convertView = lif.inflate(R.layout.fligt_gv_photo, null);
            hodler = new ViewHolder();
            hodler.imgDelete = (ImageView) convertView
                    .findViewById(R.id.flight_gv_item_delete);
            hodler.imgItem = (ImageView) convertView
                    .findViewById(R.id.fligt_gv_item_img);
            hodler.vbg = convertView.findViewById(R.id.flight_gv_item_img_click_bg);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }
        // Integer arithmetic gives alpha 102 out of 255 for the overlay background.
        hodler.vbg.getBackground().setAlpha(255 * 2 / 5);
        // A position past the last picture index can only be the add cell; it never shows a delete
        // icon.
        if (isSelf && date.size() < 5 && position > (date.size() - 1)) {// 当前最多容纳5张图片
            hodler.imgItem.setImageResource(R.drawable.flight_add_photo);
            hodler.imgDelete.setVisibility(View.GONE);
        } else {
            context.imageLoader.displayImage(
                    AppData.URL_FILE_ADDRESS + date.get(position).getPath(),
                    hodler.imgItem, context
                            .getCompetitionOptions());

            if (isShowDelete) {
                hodler.imgDelete.setVisibility(View.VISIBLE);
            } else {
                hodler.imgDelete.setVisibility(View.GONE);
            }
        }
        // The listener is re-attached on each bind so it captures this cell's current position.
        hodler.imgDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CPlayReplyParam param = new CPlayReplyParam();
                TeamDeletePicShowControler controller = new TeamDeletePicShowControler(
                        context);
                // The id is read before removal; date is the list passed in, so removing from it
                // also changes the caller's list.
                param.setId(date.get(position).getId());
                controller.getDate(param);
                date.remove(position);
                // Leaves delete mode and redraws, which re-indexes the remaining cells.
                setShowDelete(false);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private ImageView imgItem;
        private ImageView imgDelete;
        private View vbg;
    }
}
