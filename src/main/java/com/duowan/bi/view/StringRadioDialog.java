/*
 * Shows a list of strings in a dialog with a check icon beside the selected index, and hands
 * clicks to an ItemClickListener built with this dialog. The dialog's items list is shared with
 * the adapter, so setItems refills it in place, and the adapter's setSelectedIndex doubles as the
 * change notification. The dialog is 50% of screen width in landscape and 80% otherwise. It is
 * inset vertically by a fifth of the screen height, and outside touches do not close it.
 */
package com.duowan.bi.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.bi.R;

import java.util.ArrayList;
import java.util.List;

public class StringRadioDialog {
    private Dialog dialog;
    private TextView titleView;
    private ListView listView;
    private Activity activity;
    StringRadioAdapter adapter;

    StringRadioListener listener;
    List<String> items = new ArrayList<>();
    public StringRadioDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.bi_dialog);
        dialog.setContentView(R.layout.bi_radio_dialog_layout);

        int orientation = activity.getResources().getConfiguration().orientation;
        boolean isLandscape = false;
        // Orientations other than landscape and portrait keep isLandscape false and get the 80%
        // width.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                isLandscape = true;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                isLandscape = false;
                break;
        }

        DisplayMetrics dm = new DisplayMetrics();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = (int) ((isLandscape ? 0.5 : 0.8) * dm.widthPixels);
        lp.width = width;
        dialog.getWindow().setAttributes(lp);

        dialog.setCanceledOnTouchOutside(false);

        FrameLayout contentView = (FrameLayout) dialog.findViewById(android.R.id.content);
        ViewGroup.MarginLayoutParams contentLP = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // For example, a screen 1920 pixels tall gives margins of 384 pixels above and below the
        // content frame.
        int margin = dm.heightPixels / 5;
        contentLP.setMargins(0, margin, 0, margin);

        titleView = (TextView) dialog.findViewById(R.id.box_radio_dialog_title_tv);

        listView = (ListView) dialog.findViewById(R.id.box_radio_dialog_content_lv);
        adapter = new StringRadioAdapter(activity, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * No separate notifyDataSetChanged is needed because setSelectedIndex sends one. A null list
     * empties the dialog. curIndex is not range-checked; a value outside the list simply checks no
     * row.
     */
    public StringRadioDialog setItems(List<String> items, int curIndex) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        adapter.setSelectedIndex(curIndex);
        return this;
    }

    /**
     * Returns this so it can be chained with setItems and show.
     */
    public StringRadioDialog setListener(StringRadioListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        // Guards against attaching a dialog window to an activity that is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Holds the dialog's own list instance and uses the list position as the item id.
     */
    static class StringRadioAdapter extends BaseAdapter {
        /**
         * Defaults to 0, so the first row shows as checked until setSelectedIndex is called.
         */
        private int selectedIndex = 0;
        private LayoutInflater inflater;
        private List<String> items;

        public StringRadioAdapter(Context context, List<String> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        /**
         * Setting the index also refreshes every visible row, so the old check mark is cleared.
         */
        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public String getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StringRadioViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.bi_raido_dialog_list_item, null);
                holder = new StringRadioViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.box_raido_dialog_item_text_tv);
                holder.iconView = (ImageView) convertView.findViewById(R.id.box_raido_dialog_item_icon_iv);
                convertView.setTag(holder);
            } else {
                holder = (StringRadioViewHolder) convertView.getTag();
            }

            String item = items.get(position);
            holder.textView.setText(item);
            // Recycled rows must have the icon cleared explicitly, or a reused view would keep a
            // stale check mark.
            if (position == selectedIndex) {
                holder.iconView.setImageResource(R.drawable.bi_raido_dialog_selected_icon);
            } else {
                holder.iconView.setImageDrawable(null);
            }

            return convertView;
        }
    }

    private static class StringRadioViewHolder {
        TextView textView;
        ImageView iconView;
    }

    /**
     * Gets the tapped index together with the list it refers to.
     */
    public interface StringRadioListener {
        void onItemSelected(StringRadioDialog dialog, int index, List<String> items);
    }
}
