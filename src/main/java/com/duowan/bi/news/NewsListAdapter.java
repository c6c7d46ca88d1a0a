/*
 * Backs the news list: keeps NewsItem rows in order and binds each to a recycled row view through
 * a ViewHolder stored in the view's tag. setItems either replaces or appends a page of rows, and
 * each bound row gets a fresh click listener that opens the item's url through the adapter's
 * activity.
 */
package com.duowan.bi.news;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.entity.NewsItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    /**
     * Owned by the adapter; setItems copies elements into it, so the caller's list is never kept.
     */
    private List<NewsItem> items = new LinkedList<NewsItem>();
    /**
     * Package-visible so ItemClickListener can use it as the context for opening urls.
     */
    Activity activity;
    private LayoutInflater inflater;

    private static class ViewHolder {
        public RelativeLayout itemLayout;
        public TextView titleView;
        public TextView timeView;
        public TextView readCountView;
        public SimpleDraweeView iconView;
    }

    public NewsListAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setItems(List<NewsItem> items, boolean reset) {
        // A null or empty page changes nothing, even with reset set, so a failed or empty refresh
        // leaves the old rows on screen.
        if (items != null && items.size() > 0) {
            if (reset) this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so after a reset the same id names a different item.
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        final NewsItem item = items.get(position);
        final ViewHolder viewHolder;
        // With no view to recycle, inflate one and cache its children in a holder; otherwise reuse
        // the holder saved in the tag.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.news_list_item, null);
            viewHolder = new ViewHolder();
            contentView.setTag(viewHolder);
            viewHolder.itemLayout = (RelativeLayout) contentView.findViewById(R.id.item_layout_rl);
            viewHolder.titleView = (TextView) contentView.findViewById(R.id.title_tv);
            viewHolder.timeView = (TextView) contentView.findViewById(R.id.time_tv);
            viewHolder.readCountView = (TextView) contentView.findViewById(R.id.read_count_tv);
            viewHolder.iconView = (SimpleDraweeView) contentView.findViewById(R.id.icon_sdv);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        // Set on every bind because a recycled row may last have shown another item.
        viewHolder.itemLayout.setOnClickListener(new ItemClickListener(this, item));
        viewHolder.titleView.setText(item.title);
        viewHolder.timeView.setText(item.publishTime);
        viewHolder.readCountView.setText(item.readCount);

        // With an empty or null picture url the icon is left untouched.
        if (!TextUtils.isEmpty(item.pictureUrl)) {
            viewHolder.iconView.setImageURI(Uri.parse(item.pictureUrl));
        }

        return contentView;
    }
}
