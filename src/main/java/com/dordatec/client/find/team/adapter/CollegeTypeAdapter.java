/*
 * Adapter for college type labels in TeamSelectActivity that puts a fixed "不限" entry at position 0
 * before the given strings. Position p above 0 shows colleageResult.get(p - 1). One cell is
 * highlighted at the index stored by setItemSeclection, and a null list gives no cells.
 */
package com.dordatec.client.find.team.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.find.team.TeamSelectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校列表
 */
public class CollegeTypeAdapter extends BaseAdapter {
    private TeamSelectActivity activity;
    private ArrayList<String> colleageResult;
    private LayoutInflater inflater;
    private List<LinearLayout> textview = new ArrayList<LinearLayout>();
    /**
     * -1 means no cell is highlighted.
     */
    private int selectedPosition = -1;

    public CollegeTypeAdapter(TeamSelectActivity teamSelectActivity,
            ArrayList<String> colleageResult) {
        super();
        this.inflater = LayoutInflater.from(teamSelectActivity);
        this.activity = teamSelectActivity;
        this.colleageResult = colleageResult;
    }

    @Override
    public int getCount() {

        // The extra 1 is the leading "不限" cell; for example, 3 types give 4 cells.
        return colleageResult == null ? 0 : colleageResult.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? "不限" : colleageResult.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.college_text_item, null);
            viewHold = new ViewHold();
            viewHold.college_type = (TextView) convertView
                    .findViewById(R.id.tv_find_searchsubview_hotkey);
            viewHold.item_layout = (LinearLayout) convertView
                    .findViewById(R.id.item_layout);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        // The first cell is disabled so it cannot be clicked; the border set here is replaced by
        // the selection check below.
        if ((colleageResult != null) && (position == 0)) {
            viewHold.college_type.setText("不限");
            viewHold.item_layout.setEnabled(false);
            viewHold.item_layout
                    .setBackgroundResource(R.drawable.linearlayout_border_select);
        } else {
            viewHold.college_type.setText(colleageResult.get(position - 1));
            viewHold.item_layout.setEnabled(true);
        }

        // The highlight depends only on the stored position, so recycled views are restyled on
        // every bind.
        if (selectedPosition == position) {
            viewHold.item_layout
                    .setBackgroundResource(R.drawable.linearlayout_border_select);
        } else {
            viewHold.item_layout
                    .setBackgroundResource(R.drawable.linearlayout_border);
        }

        return convertView;
    }

    private class ViewHold {
        private TextView college_type;
        private LinearLayout item_layout;
    }

    /**
     * Only stores the index; the highlight changes on the next getView, so callers must refresh
     * the list to see it.
     */
    public void setItemSeclection(int position) {
        this.selectedPosition = position;
    }
}
