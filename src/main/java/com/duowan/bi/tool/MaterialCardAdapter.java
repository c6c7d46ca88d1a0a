/*
 * Shows materials two per list row, as a pair of MaterialCardCellLayout cards. getCount turns the
 * flat item list into a row count, getItemsForRow slices out one row's items, and getView binds
 * them into a view holder kept as the row view's tag. Each present card is tagged with its item
 * under the layout id key, and the shared onClick starts MaterialEditActivity for the tagged item.
 */
package com.duowan.bi.tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.bi.R;
import com.duowan.bi.common.BaseListAdapter;
import com.duowan.bi.entity.MaterialItem;
import com.duowan.bi.tool.view.MaterialCardCellLayout;

import java.util.List;

public class MaterialCardAdapter extends BaseListAdapter<MaterialItem> implements View.OnClickListener {

    public MaterialCardAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder cardViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.material_list_card_item_layout, parent, false);
            cardViewHolder = new CardViewHolder(convertView);
        } else {
            // Rows inflated above always carry a CardViewHolder tag, set in its constructor.
            cardViewHolder = (CardViewHolder) convertView.getTag();
        }

        // Placeholders are reapplied on every bind, recycled rows included.
        bindPlaceholders(cardViewHolder);
        bindCards(position, cardViewHolder);
        return convertView;
    }

    private void bindPlaceholders(CardViewHolder cardViewHolder) {
        cardViewHolder.cellOne.setPlaceholderImage(R.color.bg_list_img_default_color);
        cardViewHolder.cellTwo.setPlaceholderImage(R.color.bg_list_img_default_color);
    }

    private void bindCards(int position, CardViewHolder cardViewHolder) {
        List<MaterialItem> items = getItemsForRow(position);
        // Only a row index past the last row yields no items; both cards are then hidden.
        if (items == null || items.size() == 0) {
            cardViewHolder.cellOne.setVisibility(View.GONE);
            cardViewHolder.cellTwo.setVisibility(View.GONE);
        } else {
            MaterialItem itemOne = null;
            MaterialItem itemTwo = null;

            int size = items.size();

            if (size > 0) {
                itemOne = items.get(0);
                bindCell(cardViewHolder.cellOne, itemOne);
            }
            if (size > 1) {
                itemTwo = items.get(1);
                bindCell(cardViewHolder.cellTwo, itemTwo);
            }
            // When the row holds one item, cellTwo is bound with null.
            cardViewHolder.cellOne.bindItem(itemOne);
            cardViewHolder.cellTwo.bindItem(itemTwo);
        }
    }

    private void bindCell(MaterialCardCellLayout cell, MaterialItem item) {
        // The tag key is the row layout id, the same key onClick reads.
        cell.setTag(R.layout.material_list_card_item_layout, item);
        cell.setOnClickListener(this);
    }

    /**
     * position is a row index; startIndex maps it into the flat list at two items per row.
     */
    private List<MaterialItem> getItemsForRow(int position) {
        int itemCount = getCount();
        List<MaterialItem> items = null;
        if (position < itemCount) {
            int startIndex = position * 2;
            int endIndex;
            int lastIndex = itemCount - 1;
            // The last row takes all that is left; e.g. 5 items give 3 rows, and row 2 is
            // subList(4, 5) with one item.
            if (position == lastIndex) {
                endIndex = this.items.size();
            } else {
                endIndex = startIndex + 2;
            }
            items = this.items.subList(startIndex, endIndex);
        }

        return items;
    }

    @Override
    public int getCount() {
        // Rounds up so an odd leftover item gets its own row: 5 items give ceil(2.5) = 3.
        return items == null ? 0 : (int) Math.ceil(items.size() / 2.0);
    }

    @Override
    public void onClick(View v) {
        Object itemObject = v.getTag(R.layout.material_list_card_item_layout);
        if (itemObject != null && itemObject instanceof MaterialItem) {
            MaterialEditActivity.start(context, (MaterialItem) itemObject);
        }
    }

    private static class CardViewHolder {
        MaterialCardCellLayout cellOne;
        MaterialCardCellLayout cellTwo;

        CardViewHolder(View rootView) {
            cellOne = (MaterialCardCellLayout) rootView.findViewById(R.id.material_card_cell_one);
            cellTwo = (MaterialCardCellLayout) rootView.findViewById(R.id.material_card_cell_two);
            rootView.setTag(this);
        }
    }
}
