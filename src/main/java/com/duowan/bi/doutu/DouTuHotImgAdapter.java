/*
 * Lays out hot images three to a row in a list. Each row view shows up to three square cells sized
 * to a third of the screen width after padding, and hides its divider when it is the last row.
 * Rows map to slices of the item list by index, so getCount returns the row count, not the item
 * count. View holders live in each row view's tag for reuse, and the click listener set on the
 * adapter goes to every filled cell at bind time.
 */
package com.duowan.bi.doutu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.bi.R;
import com.duowan.bi.common.BaseListAdapter;
import com.duowan.bi.doutu.view.DouTuImgLayout;
import com.duowan.bi.entity.DouTuHotImg;
import com.duowan.bi.utils.AppContextUtils;
import com.duowan.bi.utils.DimenUtils;
import com.duowan.bi.utils.ScreenUtils;

import java.util.List;

public class DouTuHotImgAdapter extends BaseListAdapter<DouTuHotImg> {
    private DouTuImgLayout.OnItemClickListener clickListener;

    public DouTuHotImgAdapter(Context c) {
        super(c);
    }

    @Override public View getView(int row, View view, ViewGroup viewGroup) {
        HotImgHolder hotImgHolder;
        if (null != view) {
            hotImgHolder = (HotImgHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.doutu_hot_img_list_item_layout, viewGroup, false);
            hotImgHolder = new HotImgHolder(view);
        }
        // All three cells get the placeholder color on every bind, whether the row view is new or
        // reused.
        applyPlaceholders(hotImgHolder);
        setDividerVisibility(row, hotImgHolder.divider);
        bindRow(row, hotImgHolder);
        return view;
    }

    private void applyPlaceholders(final HotImgHolder hotImgHolder) {
        hotImgHolder.imageOne.setPlaceholderImage(R.color.bg_list_img_default_color);
        hotImgHolder.imageTwo.setPlaceholderImage(R.color.bg_list_img_default_color);
        hotImgHolder.imageThree.setPlaceholderImage(R.color.bg_list_img_default_color);
    }

    private void setDividerVisibility(int row, View dividerView) {
        if (row == getCount() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    private void bindRow(int row, HotImgHolder hotImgHolder) {
        List<DouTuHotImg> rowItems = getRowItems(row);
        // An empty or missing row hides all three cells; bindData shows a cell again when it has an
        // item.
        if (null != rowItems && rowItems.size() != 0) {
            DouTuHotImg leftItem = null;
            DouTuHotImg middleItem = null;
            DouTuHotImg rightItem = null;

            int size = rowItems.size();

            // Cells past the end of a short last row keep a null item, which bindData receives.
            if (size > 0) {
                leftItem = rowItems.get(0);
                // Cells without an item get no new listener, so a reused cell keeps whatever
                // listener it had.
                hotImgHolder.imageOne.setOnViewDataClickListener(clickListener);
            }

            if (size > 1) {
                middleItem = rowItems.get(1);
                hotImgHolder.imageTwo.setOnViewDataClickListener(clickListener);
            }

            if (size > 2) {
                rightItem = rowItems.get(2);
                hotImgHolder.imageThree.setOnViewDataClickListener(clickListener);
            }

            // One params object, with width and height both getCellWidth(3), is shared by all
            // three cells.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getCellWidth(3), getCellWidth(3));
            hotImgHolder.imageOne.setLayoutParams(layoutParams);
            hotImgHolder.imageTwo.setLayoutParams(layoutParams);
            hotImgHolder.imageThree.setLayoutParams(layoutParams);
            hotImgHolder.imageOne.bindData(leftItem);
            hotImgHolder.imageTwo.bindData(middleItem);
            hotImgHolder.imageThree.bindData(rightItem);
        } else {
            hotImgHolder.imageOne.setVisibility(View.GONE);
            hotImgHolder.imageTwo.setVisibility(View.GONE);
            hotImgHolder.imageThree.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the slice of items for the row, or null when row is past the last row.
     */
    private List<DouTuHotImg> getRowItems(int row) {
        int count = getCount();
        if (row >= count) {
            return null;
        }

        // Example with 7 items: three rows; row 0 gives start 0 and end 3, row 1 gives 3 and 6,
        // and the last row gives 6 and 7, so only the last row can be short. Here len is the end
        // index for subList, not a length.
        int start = row * 3;
        int len = 3;
        if (row == count - 1) {
            len = items.size();
        } else {
            len = len * (row + 1);
        }
        return items.subList(start, len);
    }

    // three images per row
    @Override public int getCount() {
        // Example: 7 items give ceil(7/3.0) = 3 rows; a null list gives 0.
        return items == null ? 0 : (int) Math.ceil(items.size() / 3.0);
    }

    /**
     * Only stored; rows bound after this call pick it up.
     */
    public void setOnViewDataClickListener(DouTuImgLayout.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Example: on a 1080px screen where 10dp is 30px, three cells get (1080 - 30*2 - 30*2)/3 =
     * 320px each. A count of zero or less gives 0.
     */
    private int getCellWidth(int limitNum) {
        if (limitNum > 0) {
            int padding = DimenUtils.dipToPixels(10.0F, AppContextUtils.getAppContext().getResources().getDisplayMetrics());
            int border = DimenUtils.dipToPixels(10.0F, AppContextUtils.getAppContext().getResources().getDisplayMetrics());
            return (ScreenUtils.getScreenWidth(AppContextUtils.getAppContext()) - padding * (limitNum - 1) - border * 2) / limitNum;
        }
        return 0;
    }

    /**
     * Holds the three cells and the divider of one row; the constructor stores the holder as the
     * row view's tag, which getView reads back on reuse.
     */
    private static class HotImgHolder {
        DouTuImgLayout imageOne;
        DouTuImgLayout imageTwo;
        DouTuImgLayout imageThree;
        View divider;

        public HotImgHolder(View view) {
            imageOne = (DouTuImgLayout) view.findViewById(R.id.hot_img_cell_one);
            imageTwo = (DouTuImgLayout) view.findViewById(R.id.hot_img_cell_two);
            imageThree = (DouTuImgLayout) view.findViewById(R.id.hot_img_cell_three);
            divider = view.findViewById(R.id.divider);
            view.setTag(this);
        }
    }
}
