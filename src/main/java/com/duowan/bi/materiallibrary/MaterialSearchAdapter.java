/*
 * Shows search results as a RecyclerView grid of images, where tapping a cell's overlay opens the
 * preview screen for that result. Results build up in items through setItems, which either appends
 * a page or replaces the list, then redraws everything. Each view holder is sized once, when
 * created, from the screen width. Each bind loads the item's resized image and attaches a click
 * listener that reads items, selectedPosition, query and activity straight from this adapter, so
 * those fields are shared with it.
 */
package com.duowan.bi.materiallibrary;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.bi.R;
import com.duowan.bi.entity.PhotoSubDetailUnit;
import com.duowan.bi.utils.DisplayUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MaterialSearchAdapter extends RecyclerView.Adapter {
    /**
     * The same list object is handed to every view holder and read by click listeners, so it is
     * changed in place and never replaced.
     */
    ArrayList<PhotoSubDetailUnit> items = new ArrayList<PhotoSubDetailUnit>();

    /**
     * Written by SearchItemClickListener with the tapped position; starts at 0.
     */
    public int selectedPosition = 0;

    private LayoutInflater inflater;

    /**
     * Search text passed on to the preview screen when a result is tapped.
     */
    String query = null;

    Activity activity;

    public MaterialSearchAdapter(Activity activity, String query) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.query = query;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SearchItemViewHolder) holder, position);
    }

    public SearchItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        if (items.size() == 0) {
            return null;
        } else {
            return new SearchItemViewHolder(activity, items, inflater.inflate(R.layout.material_search_item, parent, false));
        }
    }

    /**
     * A null units is treated as an empty list, so with reset it only clears. Without reset the
     * page is appended: 20 existing items plus 20 new gives 40. notifyDataSetChanged runs in every
     * case.
     */
    public void setItems(List<PhotoSubDetailUnit> units, boolean reset) {
        if (units == null) {
            units = new ArrayList<>();
        }

        if (reset) {
            items.clear();
        }

        items.addAll(units);

        notifyDataSetChanged();
    }


    public void bindItem(SearchItemViewHolder holder, int position) {

        PhotoSubDetailUnit unit = items.get(position);

        holder.image.setImageURI(Uri.parse(unit.img_resize));

        // The listener captures the position at bind time, and each rebind of a recycled holder
        // replaces the previous listener.
        holder.shadow.setOnClickListener(new SearchItemClickListener(MaterialSearchAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    /**
     * Holds the image and its click overlay for one grid cell, sized to half the usable screen
     * width.
     */
    public static class SearchItemViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;

        // 与image同尺寸的覆盖层，响应点击。
        private View shadow;

        private Activity activity = null;

        private ArrayList<PhotoSubDetailUnit> units = null;

        public SearchItemViewHolder(Activity activity, ArrayList<PhotoSubDetailUnit> units, View layout) {
            super(layout);

            this.activity = activity;
            this.units = units;

            this.image = (SimpleDraweeView) layout.findViewById(R.id.sdv_item);

            this.shadow = layout.findViewById(R.id.sdv_item_shadow);

            // Example: a 1080 px screen where 20 dp is 60 px gives width (1080 - 60) / 2 = 510.
            final int screenWidth = DisplayUtils.getScreenWidth(activity);

            // 两列排布，高度按290:435的比例计算
            int width = (screenWidth - DisplayUtils.dip2px(activity, 20.0)) / 2;

            // Multiplying before dividing keeps integer precision: 510 * 435 = 221850, and 221850
            // / 290 = 765.
            int height = width * 435 / 290;

            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) image.getLayoutParams();

            RelativeLayout.LayoutParams shadowParams = (RelativeLayout.LayoutParams) image.getLayoutParams();

            imageParams.width = width;
            shadowParams.width = width;
            imageParams.height = height;
            shadowParams.height = height;

            image.setLayoutParams(imageParams);

            shadow.setLayoutParams(shadowParams);

        }

    }
}
