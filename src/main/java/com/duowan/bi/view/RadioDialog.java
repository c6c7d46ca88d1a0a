/*
 * Shows a list of ActionItem titles in a dialog and reports the tapped item, with an opaque extra
 * object, to a RadioItemClickListener. The dialog owns one items list that the adapter reads
 * directly. Each setItems therefore replaces its contents in place and notifies the adapter, and
 * the click handler indexes that same list. Width is half the screen in landscape and 70%
 * otherwise, and outside touches cancel it unless setCancelOnTouchOutside changes that.
 */
package com.duowan.bi.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.bi.R;

import java.util.ArrayList;
import java.util.List;

public class RadioDialog {
    private Dialog dialog;
    private TextView titleView;
    private View titleLayout;
    private ListView listView;
    private RadioItemAdapter adapter;
    private Activity activity;

    /**
     * These three are package-private so RadioDialogItemClickListener can read the listener, look
     * up the tapped item and pass on the extra.
     */
    RadioItemClickListener itemClickListener;
    List<ActionItem> items = new ArrayList<>();
    Object extra;

    private boolean checkable = false;//是否支持勾选
    /**
     * 列表区域元素对齐方式
     */
    private int gravity = Gravity.LEFT;

    public RadioDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.bi_dialog);
        dialog.setContentView(R.layout.bi_radio_dialog_layout);

        // Any orientation other than landscape counts as portrait here.
        boolean isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        DisplayMetrics dm = new DisplayMetrics();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = (int) ((isLandscape ? 0.5 : 0.7) * dm.widthPixels);
        lp.width = width;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);

        titleView = (TextView) dialog.findViewById(R.id.box_radio_dialog_title_tv);
        titleLayout = dialog.findViewById(R.id.box_radio_dialgo_title_layout);
        // The title area starts hidden.
        titleLayout.setVisibility(View.GONE);

        listView = (ListView) dialog.findViewById(R.id.box_radio_dialog_content_lv);
        // The adapter is given this same list instance, so in-place edits to items are exactly
        // what it shows.
        adapter = new RadioItemAdapter(activity, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RadioDialogItemClickListener(this));
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Gravity is read only when a row view is first inflated, so rows already created keep the old
     * alignment. Set it before the list is shown.
     */
    public RadioDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Each string becomes an ActionItem built from its array index, 0 and the string, so a
     * two-entry array yields items for indexes 0 and 1. A null array leaves the list empty, and
     * the extra is replaced either way.
     */
    public RadioDialog setItems(String[] items, Object extra) {
        this.extra = extra;
        this.items.clear();
        if (items != null) {
            int len = items.length;
            for (int i = 0; i < len; i++) {
                this.items.add(new ActionItem(i, 0, items[i]));
            }
        }
        adapter.notifyDataSetChanged();
        return this;
    }

    public RadioDialog setItems(String[] items) {
        return setItems(items, null);
    }

    /**
     * The elements are copied into the dialog's own list rather than the caller's list being kept,
     * so later changes to the caller's list are not displayed.
     */
    public RadioDialog setItems(List<ActionItem> items, Object extra) {
        this.extra = extra;
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
        return this;
    }

    public RadioDialog setItems(List<ActionItem> items) {
        return setItems(items, null);
    }

    public RadioDialog setItemClickListener(RadioItemClickListener listener) {
        itemClickListener = listener;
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
     * The list position is used as the item id.
     */
    private class RadioItemAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<ActionItem> items;

        public RadioItemAdapter(Context context, List<ActionItem> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public ActionItem getItemAt(int position) {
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
            RadioItemViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.bi_raido_dialog_list_item, null);
                holder = new RadioItemViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.box_raido_dialog_item_text_tv);
                // Centered rows drop the text's left margin so the centering is not pushed off to
                // the right.
                if (gravity == Gravity.CENTER) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.textView.getLayoutParams();
                    lp.leftMargin = 0;
                }
                holder.textView.setGravity(gravity);
                holder.iconView = (ImageView) convertView.findViewById(R.id.box_raido_dialog_item_icon_iv);
                // The icon is always hidden here, so rows show text only.
                holder.iconView.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                // A recycled row keeps the gravity and margin it got when it was first inflated;
                // only its text is rebound below.
                holder = (RadioItemViewHolder) convertView.getTag();
            }

            ActionItem item = items.get(position);
            holder.textView.setText(item.title);

            return convertView;
        }
    }

    private static class RadioItemViewHolder {
        TextView textView;
        ImageView iconView;
    }

    /**
     * Called after the dialog has been dismissed, with the tapped item and the extra last passed
     * to setItems (null for the one-argument overloads).
     */
    public interface RadioItemClickListener {
        void onItemSelected(RadioDialog dialog, ActionItem item, Object extra);
    }
}
