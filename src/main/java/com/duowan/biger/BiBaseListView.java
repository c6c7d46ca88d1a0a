package com.duowan.biger;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that pages: when its last row comes into view while idle it asks its
 * OnLoadMoreListener for the next page, and it shows the paging state (loading, no more, error,
 * idle) through the DataLoadDisplayer given to it, usually a footer row.
 */
public class BiBaseListView extends ListView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Shows the paging state, e.g. square.view.LoadingFooterView. */
    public interface DataLoadDisplayer {
        void showLoading();

        void showNoMore();

        void hide();

        void showError(String text);
    }

    /**
     * Only STATE_IDLE lets the scroll listener ask for a page; the other three states block it.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_NO_MORE = 2;
    static final int STATE_ERROR = 3;

    int state = STATE_IDLE;
    /** False while the list has nothing to page through (see PinnedTabListView.disableLoadMore). */
    protected boolean loadMoreEnabled = true;
    DataLoadDisplayer displayer;
    OnLoadMoreListener loadMoreListener;
    BiOnScrollListener biScrollListener;

    public BiBaseListView(Context context) {
        super(context);
        // A later setOnScrollListener call would replace this and stop paging; extra listeners
        // belong in setBiOnScrollListener.
        super.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    public BiBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    public BiBaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    public void setDataLoadDisplayer(DataLoadDisplayer displayer) {
        this.displayer = displayer;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** The list keeps its own scroll listener for paging; this one gets every scroll event too. */
    public void setBiOnScrollListener(BiOnScrollListener listener) {
        // Only one is held; a second call replaces the first.
        this.biScrollListener = listener;
    }

    /** Idle: the footer is hidden and the next page may be asked for. */
    public void showIdle() {
        state = STATE_IDLE;
        // The state changes even with no displayer, so paging works without a footer.
        if (displayer != null) {
            displayer.hide();
        }
    }

    public void showLoadingMore() {
        state = STATE_LOADING;
        if (displayer != null) {
            displayer.showLoading();
        }
    }

    public void showNoMore() {
        state = STATE_NO_MORE;
        if (displayer != null) {
            displayer.showNoMore();
        }
    }

    /**
     * More pages remain: the footer shows loading while the next page is asked for as soon as the
     * last row is in view.
     */
    public void showLoadMore() {
        // Unlike showLoadingMore the state stays idle, so the scroll listener can still ask for
        // the next page.
        state = STATE_IDLE;
        if (displayer != null) {
            displayer.showLoading();
        }
    }

    public void showError(String text) {
        // An error blocks further requests until a call sets the state back to idle.
        state = STATE_ERROR;
        if (displayer != null) {
            displayer.showError(text);
        }
    }

    /** A first page (or refresh) is on its way: no paging meanwhile, the footer stays hidden. */
    public void startLoading() {
        // Same state as showLoadingMore, so paging is blocked, but the footer is hidden instead of
        // showing loading.
        state = STATE_LOADING;
        if (displayer != null) {
            displayer.hide();
        }
    }

    // The same states under the other names the screens call them by.

    public void resetLoadState() {
        showIdle();
    }

    public void finishLoadMore() {
        showIdle();
    }

    public void loadMoreComplete() {
        showIdle();
    }

    public void onLoadComplete() {
        showIdle();
    }

    public void startLoadMore() {
        showLoadingMore();
    }

    public void onLoadMoreStart() {
        showLoadingMore();
    }


    public void showNoMoreData() {
        showNoMore();
    }

    public void noMoreData() {
        showNoMore();
    }

    public void onNoMoreData() {
        showNoMore();
    }

    public void setNoMore() {
        showNoMore();
    }

    public void startRefresh() {
        startLoading();
    }

    /** A refresh starts over from the first page: paging is reset, so it is open again once that page is in. */
    public void onRefreshStart() {
        showIdle();
    }

    public void onLoadStart() {
        startLoading();
    }
}
