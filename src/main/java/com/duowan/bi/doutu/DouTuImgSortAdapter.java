/*
 * Shows each image category as a row with its name and an area of its image sets. Rows reuse their
 * views through a holder stored in the view tag. Each bind replaces the name and the sets with
 * those of the item at that position.
 */
package com.duowan.bi.doutu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.common.BaseListAdapter;
import com.duowan.bi.doutu.view.DouTuHotImgSetAreaLayout;
import com.duowan.bi.entity.DouTuHotImgSort;

public class DouTuImgSortAdapter extends BaseListAdapter<DouTuHotImgSort> {
    public DouTuImgSortAdapter(Context c) {
        super(c);
    }

    @Override public View getView(int position, View view, ViewGroup viewGroup) {
        SortHolder sortHolder;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.doutu_img_sort_list_item, viewGroup, false);
            sortHolder = new SortHolder(view);
        } else {
            sortHolder = (SortHolder) view.getTag();
        }

        bindItem(position, sortHolder);

        return view;
    }

    private void bindItem(int position, SortHolder sortHolder) {
        // A null item binds nothing, so the view keeps what it last showed.
        DouTuHotImgSort item = getItem(position);
        if (null != item) {
            String sortName = item.name;
            // A missing name shows as empty text instead of passing null to setText.
            if (null == sortName) {
                sortName = "";
            }
            sortHolder.sortName.setText(sortName);
            sortHolder.imageSetArea.setImgSets(item.convertToHotImgSets(), true);
        }
    }

    private static class SortHolder {
        TextView sortName;
        DouTuHotImgSetAreaLayout imageSetArea;

        SortHolder(View view) {
            sortName = (TextView) view.findViewById(R.id.img_sort_name_tv);
            imageSetArea = (DouTuHotImgSetAreaLayout) view.findViewById(R.id.hot_img_set_ll);
            view.setTag(this);
        }
    }
}
