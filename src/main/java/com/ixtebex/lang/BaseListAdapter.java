/*
 * A list adapter whose rows may use several layouts. getView asks getLayoutId for the row's layout
 * and reuses the recycled view only if its tag holds a ViewHolder made for that same layout;
 * otherwise it inflates a new row and tags it with a new holder. It then passes the row's item and
 * holder to the subclass's bindView. Subclasses supply only getLayoutId and bindView.
 */
package com.ixtebex.lang;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * List adapter that inflates getLayoutId's layout per row and binds it through a ViewHolder that
 * caches the row's child views. isNew is true when the row view was just inflated, false when a
 * recycled one is reused.
 */
public abstract class BaseListAdapter<T> extends com.duowan.bi.common.BaseListAdapter<T> {

    public BaseListAdapter(Context ctx) {
        super(ctx);
    }

    protected abstract int getLayoutId(int position);

    protected abstract void bindView(int position, int layoutId, T item, ViewHolder holder, boolean isNew);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = getLayoutId(position);
        // A recycled view is rebuilt if it has no holder tag or was inflated for another layout.
        // For example, a view made for layout A, offered for a row whose getLayoutId is B, fails
        // the layoutId check, so B is inflated.
        boolean isNew = convertView == null || !(convertView.getTag() instanceof ViewHolder)
                || ((ViewHolder) convertView.getTag()).layoutId != layoutId;
        if (isNew) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            convertView.setTag(new ViewHolder(convertView, layoutId));
        }
        // The tag is always a ViewHolder here, because the branch above sets one whenever the old
        // tag did not qualify.
        bindView(position, layoutId, getItem(position), (ViewHolder) convertView.getTag(), isNew);
        return convertView;
    }

    public static class ViewHolder {
        private final View rootView;
        final int layoutId;
        private final SparseArray<View> views = new SparseArray<View>();

        ViewHolder(View rootView, int layoutId) {
            this.rootView = rootView;
            this.layoutId = layoutId;
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Each id is looked up in the row once and then served from the SparseArray. An id not in
         * the row gives null and is looked up again on every call.
         */
        public View findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public <V extends View> V findViewTyped(int id, Class<V> type) {
            // Throws ClassCastException if the view is not of the given type; a null view is
            // returned as null.
            return type.cast(findView(id));
        }
    }
}
