/*
 * Base adapter over an item list that subclasses render. The list passed in is held by reference,
 * not copied, so changes made elsewhere show up here but need their own notifyDataSetChanged. The
 * add and remove methods change it in place and notify, so attached views refresh. Item ids are
 * just positions.
 */
package com.duowan.bi.common;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter基类
 *
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public List<T> items;
    public Context context;


    public BaseListAdapter(Context ctx, List<T> data) {
        this.context = ctx;
        this.items = data;
    }

    public BaseListAdapter(Context ctx) {
        this(ctx, new ArrayList<T>());
    }

    /**
     * 添加新数据项到数据列表中。
     */
    public void addItem(T item) {
        if (item != null) {
            items.add(item);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据列表。
     *
     * @param newData   数据列表
     * @param clearOld  是否清空旧数据。
     */
    public void addItems(List<T> newData, boolean clearOld) {
        // A null or empty newData is ignored entirely, so addItems(empty, true) does not clear the
        // old items.
        if (newData != null && newData.size() > 0) {
            if (clearOld) {
                items.clear();
            }
            items.addAll(newData);
            notifyDataSetChanged();
        }
    }

    /**
     * 从列表中删除指定条目。
     */
    public boolean removeItem(T item) {
        boolean rc = false;
        if (item != null) {
            rc = items.remove(item);
            // Notifies even when nothing was removed, as long as item was non-null.
            notifyDataSetChanged();
        }

        return rc;
    }

    /**
     * 添加数据列表，保留旧数据。
     */
    public void appendItems(List<T> newData) {
        this.addItems(newData, false);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // position must be within range; only a null list yields null instead of an exception.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
