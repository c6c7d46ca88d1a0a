/*
 * Backs a list of MaterialItem rows. updateItems fills an in-memory list that getCount, getItem
 * and getView read, and each row shows the item's name and image, plus a rank label when enabled.
 * Tapping a row's icon goes to MaterialItemClickListener, which reads the item from the icon's tag
 * and uses this adapter's Activity to open the editor.
 */
package com.duowan.bi.tool;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.entity.MaterialItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MaterialItemAdapter extends BaseAdapter {
    /**
     * Package-visible so MaterialItemClickListener can start activities from it.
     */
    Activity context;
    private List<MaterialItem> items = new LinkedList<>();
    /**
     * Only set through the two-argument constructor; when false, getView never touches the rank
     * view.
     */
    private boolean showRank = false;

    public MaterialItemAdapter(Activity context) {
        this.context = context;
    }

    public MaterialItemAdapter(Activity context, boolean showRank) {
        this.context = context;
        this.showRank = showRank;
    }

    @Override
    public Object getItem(int position) {

        return getMaterialItem(position);
    }

    /**
     * Appends list to the current items, clearing them first when refresh is true, and always
     * calls notifyDataSetChanged. A null list counts as empty, so updateItems(null, true) empties
     * the adapter.
     */
    public void updateItems(List<MaterialItem> list, boolean refresh) {
        if (list == null) {
            list = new ArrayList<MaterialItem>();
        }
        if (refresh) {
            this.items.clear();
        }
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public boolean hasItems() {
        return getCount() > 0;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }


    /**
     * Throws IndexOutOfBoundsException for a location outside 0 to getCount() - 1, since List.get
     * does.
     */
    public MaterialItem getMaterialItem(int location) {
        return this.items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items before it are removed or
        // inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows keep their ViewHolder in the tag, so the three findViewById lookups run
        // once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.material_list_item, null);

            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.icon_sdv);
            holder.name = (TextView) convertView.findViewById(R.id.name_tv);
            holder.rank = (TextView) convertView.findViewById(R.id.tv_material_rank);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MaterialItem detail = getMaterialItem(position);
        if (detail != null) {
            holder.name.setText(detail.bi_name);
            String icon = detail.bi_img;
            // An empty image URL leaves whatever image the recycled view last showed.
            if (!TextUtils.isEmpty(icon)) {
                holder.icon.setImageURI(Uri.parse(icon));
            }
            // 点击进入素材编辑页
            holder.icon.setTag(detail);
            // A fresh listener is attached on every bind; it finds the item through the tag set
            // just above, so the tag must be set before any click.
            holder.icon.setOnClickListener(new MaterialItemClickListener(this));
        }

        if (showRank) {
            holder.rank.setVisibility(View.VISIBLE);
            // Ranks are 1-based: position 0 shows "No.1", and positions 0 to 2 (No.1 to No.3) get
            // the hot background while the rest get the normal one.
            holder.rank.setText("No." + String.valueOf(position + 1));
            if (position <= 2) {
                holder.rank.setBackgroundResource(R.drawable.bg_hot_material_rank);
            } else {
                holder.rank.setBackgroundResource(R.drawable.bg_normal_material_rank);
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        public TextView name;
        public SimpleDraweeView icon;
        public TextView rank;
    }
}
