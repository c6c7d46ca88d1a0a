/*
 * Inflates the DouTu tab's header and fills it with rows of hot image sets. loadData requests the
 * sets, and HotImgSetCallback passes a successful answer to showSets. showSets rebuilds the rows,
 * each one a DouTuHotImgSetAreaLayout holding up to three clickable sets. The header's two text
 * links open the category screen and the user's own images.
 */
package com.duowan.bi.doutu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.duowan.bi.R;
import com.duowan.bi.doutu.DouTuImgSortActivity;
import com.duowan.bi.doutu.UserDouTuActivity;
import com.duowan.bi.entity.DouTuHotImgSet;
import com.duowan.bi.net.ApiClient;
import com.duowan.bi.request.DouTuHotTuJiRequest;
import com.ixtebex.lang.wup.CachePolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * The head of the DouTu tab: the hot image sets, three to a row, and the ways to all categories
 * and to the user's own images.
 */
public class DouTuMainHeaderView extends LinearLayout implements View.OnClickListener {
    final LinearLayout setsLayout;

    public DouTuMainHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.doutu_main_header_layout, this);
        setsLayout = (LinearLayout) findViewById(R.id.doutu_hot_set_layout);
        findViewById(R.id.doutu_all_sort_tv).setOnClickListener(this);
        findViewById(R.id.doutu_my_img_tv).setOnClickListener(this);
    }

    public void loadData() {
        ApiClient.newRequest(this, new DouTuHotTuJiRequest()).enqueue(CachePolicy.CACHE_NET, new HotImgSetCallback(this));
    }

    void showSets(List<DouTuHotImgSet> sets) {
        // Cleared first so that calling showSets again replaces the rows instead of adding more.
        setsLayout.removeAllViews();
        // Example: 7 sets give rows of 3, 3 and 1, and a null list leaves the header empty.
        for (int i = 0; sets != null && i < sets.size(); i += 3) {
            DouTuHotImgSetAreaLayout row = new DouTuHotImgSetAreaLayout(getContext());
            // subList is only a view of the caller's list, so copying it keeps each row
            // independent of later changes to that list.
            row.setImgSets(new ArrayList<DouTuHotImgSet>(sets.subList(i, Math.min(i + 3, sets.size()))), true);
            setsLayout.addView(row);
        }
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.doutu_all_sort_tv) {
            DouTuImgSortActivity.start(getContext());
        } else if (v.getId() == R.id.doutu_my_img_tv) {
            UserDouTuActivity.start(getContext());
        }
    }
}
