/*
 * The view owns the paging state: loading blocks further requests while a page is on its way, and
 * noMore stops them for good. The caller clears these flags with finishLoadMore, finishRefresh or
 * noMoreLoading once its page arrives. setAdapter must run before setLoadingMore, which writes to
 * the footer text that setAdapter creates. Positions in the wrapper match the inner adapter's,
 * with the footer one past the last row.
 */
package com.duowan.bi.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A paging RecyclerView: the adapter given to it is wrapped (WrapAdapter) with a footer row that
 * shows "加载中..." or "没有更多了"; when the last row comes into view while idle it asks its
 * PagingListener for the next page. In a grid the footer takes a whole row.
 */
public class BiRecyclerView extends RecyclerView {

    public interface PagingListener {
        void onRefresh();

        void onLoadMore();
    }

    WrapAdapter wrapAdapter;
    PagingListener pagingListener;
    boolean loading;
    boolean noMore;
    TextView footerText;

    public BiRecyclerView(Context context) {
        super(context);
        // Both constructors attach the paging scroll listener, so paging works whichever
        // constructor inflation uses.
        addOnScrollListener(new PagingScrollListener());
    }

    public BiRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new PagingScrollListener());
    }

    public void setLoadingListener(PagingListener listener) {
        pagingListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        footerText = new TextView(getContext());
        footerText.setPadding(0, 20, 0, 20);
        wrapAdapter = new WrapAdapter(adapter, footerText);
        // Changes in the inner adapter are heard here, since super.setAdapter only observes the
        // wrapper.
        adapter.registerAdapterDataObserver(new RecyclerAdapterObserver(this));
        super.setAdapter(wrapAdapter);
        // The span lookup is installed only when a grid manager is already set at this call.
        if (getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
            grid.setSpanSizeLookup(new GridSpanSizeLookup(wrapAdapter, grid));
        }
        updateFooter();
    }

    /** true: a later page is on its way (footer shows loading); false: the first page is. */
    public void setLoadingMore(boolean more) {
        // loading is raised in both cases, so the scroll listener stays quiet until a finish call
        // or noMoreLoading clears it.
        loading = true;
        noMore = false;
        footerText.setText(more ? "加载中..." : "");
    }

    public void finishLoadMore() {
        loading = false;
        updateFooter();
    }

    public void finishRefresh() {
        loading = false;
        // A refresh starts paging over, so an earlier noMore is dropped.
        noMore = false;
        updateFooter();
    }

    public void noMoreLoading() {
        loading = false;
        noMore = true;
        updateFooter();
    }

    void updateFooter() {
        // footerText is null until setAdapter runs, so finish calls made before then only change
        // the flags.
        if (footerText != null) {
            footerText.setText(noMore ? "没有更多了" : "");
        }
    }

    class PagingScrollListener extends OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (loading || noMore || pagingListener == null || wrapAdapter == null
                    || !(getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            // The footer counts as the last row. With 10 inner rows the count is 11, and a load
            // starts once position 10 is visible. A count of 1 means an empty inner adapter, which
            // never asks for more.
            if (wrapAdapter.getItemCount() > 1 && last >= wrapAdapter.getItemCount() - 1) {
                // The flag is set before the callback, so a scroll event during onLoadMore cannot
                // ask a second time.
                setLoadingMore(true);
                pagingListener.onLoadMore();
            }
        }
    }

    /** The inner adapter's rows followed by one footer row. */
    public static class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * This type must differ from every view type the inner adapter returns, or those rows
         * would be built as footers.
         */
        static final int TYPE_FOOTER = -10001;
        final Adapter inner;
        final View footer;

        WrapAdapter(Adapter inner, View footer) {
            this.inner = inner;
            this.footer = footer;
        }

        public boolean isHeaderPosition(int position) {
            return false;
        }

        public boolean isFooterPosition(int position) {
            return position == inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return isFooterPosition(position) ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // Every footer holder reuses the same footer view, and a view can have only one
                // parent, so the footer first leaves any earlier holder.
                if (footer.getParent() != null) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                FrameLayout holderView = new FrameLayout(parent.getContext());
                holderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holderView.addView(footer);
                return new FooterHolder(holderView);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The footer holder needs no binding; its text is changed directly through footerText.
            if (!isFooterPosition(position)) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1;
        }
    }

    static class FooterHolder extends ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
