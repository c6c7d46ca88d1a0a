/*
 * Shows one bar's drafts as a paged list and keeps the rows in step with bus events. The bar id
 * arrives in the arguments and initData starts a cache-then-network load. LoadMoreListener asks
 * for further pages, and DraftListCallback hands each response to onDraftListLoaded, which stores
 * the next cursor and fills DraftListAdapter. onRefreshLayout resets the cursor to reload from the
 * first page. An EventBusSubscriber, registered in onCreate and unregistered in onDestroy, applies
 * like, removal and comment-count changes to the adapter on the main thread.
 */
package com.duowan.bi.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.request2.DraftListRequest;
import com.duowan.bi.draft.DraftHolder;
import com.duowan.bi.draft.DraftCommentRemovedHolder;
import com.duowan.bi.draft.DraftRemovedHolder;
import com.duowan.bi.draft.DraftRangeHolder;
import com.duowan.bi.draft.EmptyTag;
import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.bi.utils.ListScrollAnimator;
import com.duowan.bi.wup.ZB.Draft;
import com.duowan.bi.wup.ZB.DraftListRsp;
import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;
import com.duowan.bi.common.WeakHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Implements ScrollToTopListener for the main activity and RefreshCallback, so the square's
 * pull-to-refresh can reload this list.
 */
public class SquareDraftListFragment extends BaseListFragment<BannerPagerAdapter> implements BiMainActivity.ScrollToTopListener, SquareFragment.RefreshCallback {
    private DraftListAdapter adapter;
    /**
     * This is the pull-to-refresh container handed in by onRefreshLayout. It is null before that,
     * which DraftListCallback checks.
     */
    PtrClassicFrameLayout refreshLayout;
    /**
     * Paging cursor: 0 requests the first page, -1 means the server reported the end, and any
     * other value is sent as the begin id of the next request.
     */
    private long nextBeginId = 0;
    /**
     * The bar being shown: it selects what loadDrafts asks for and filters which responses
     * onDraftListLoaded accepts.
     */
    int barId = 0;

    private EventBusSubscriber eventListener;

    public static SquareDraftListFragment newInstance(int barId, int type) {
        SquareDraftListFragment fragment = new SquareDraftListFragment();
        Bundle bundle = new Bundle();
        // The type argument is what ends up in barId, read back under this key in onCreate.
        bundle.putInt("square_bar_id", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventListener = new EventBusSubscriber(this);
        // The subscriber is registered here and unregistered in onDestroy, so it lives as long as
        // the fragment instance, not just its view.
        EventBus.getDefault().register(eventListener);

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, barId stays 0.
            barId = args.getInt("square_bar_id", 0);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.square_draft_list_layout, null);
        listView = (BiBaseListView) view.findViewById(R.id.listview);

        // The footer both sits at the end of the list and shows the list's load state.
        footer = new LoadingFooterView(getActivity());
        listView.addFooterView(footer);
        listView.setDataLoadDisplayer(footer);

        // 顶部占位header，高度与广场头部一致
        View header = new View(getActivity());
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.square_header_height)));
        header.setBackgroundColor(0xffffffff);
        listView.addHeaderView(header);

        adapter = new DraftListAdapter(getActivity(), 2);
        // Header and footer are added before setAdapter, which older ListView versions require.
        listView.setAdapter(adapter);

        initListView(listView);
        return view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
        // The scroll animator is attached only when a scroll state listener has been set on the
        // fragment.
        if (scrollStateListener != null) {
            ListScrollAnimator.attachListScroll(getActivity(), listView, null, scrollStateListener.getView(), 0);
        }
    }

    @Override
    protected void initData() {
        // Bar names are shown on rows only for bar 0.
        adapter.setShowBarName(barId == 0);
        // The first load accepts a cached page before the network answer; later pages from
        // LoadMoreListener are network-only.
        loadDrafts(CachePolicy.CACHE_NET, barId);
    }

    @Override
    public void onRefreshLayout(PtrClassicFrameLayout layout) {
        // Keeping the layout lets DraftListCallback end its refresh animation. Resetting the
        // cursor makes the reload show the full loading view and start from the first page.
        this.refreshLayout = layout;
        nextBeginId = 0;
        initData();
    }

    /**
     * Example: with cursor 0 it shows the loading view and requests (type, 0). If that response
     * sets lNextBeginId to 120, the next call shows the load-more footer and requests from 120.
     * Once the cursor is -1, it only shows the no-more-data footer.
     */
    void loadDrafts(CachePolicy cachePolicy, int type) {
        if (nextBeginId == -1) {
            listView.showNoMoreData();
        } else {
            if (nextBeginId == 0) {
                showLoading();
            } else {
                listView.showLoadingMore();
            }
            DraftListRequest request = new DraftListRequest(type, nextBeginId);
            ResponseCallback callback = new DraftListCallback(this, request);
            fetchData(callback, cachePolicy, request);
        }
    }

    void onDraftListLoaded(WupResponse response, DraftListRequest request) {
        int resultCode = response.getResultCode(DraftListRequest.class);
        DraftListRsp result = (DraftListRsp) response.getResult(DraftListRequest.class);

        // A failed response, a missing list or a response for a different type than the current
        // barId changes nothing, so the cursor stays and a later load-more retries the same page.
        if (resultCode > -1 && result != null && result.vDraft != null && request.type == barId) {
            nextBeginId = result.lNextBeginId;
            // The second argument tells the adapter whether this response is the first page.
            adapter.setDrafts(result.vDraft, request.beginId == 0);
            if (nextBeginId == -1) {
                listView.showNoMoreData();
            }
        }
    }

    @Override
    public void scrollToTop(View view) {
        // Jumps to the top only when rows are present and the footer is not loading.
        if (adapter != null && adapter.getCount() > 0 && footer != null && !footer.isLoading()) {
            listView.setSelection(0);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no bus event reaches the fragment during
        // teardown.
        EventBus.getDefault().unregister(eventListener);
        super.onDestroy();
    }

    /**
     * Holds the fragment weakly so that bus events cannot keep a destroyed fragment alive. Public,
     * as EventBus calls its handlers by reflection.
     */
    public static class EventBusSubscriber extends WeakHolder<SquareDraftListFragment> {
        public EventBusSubscriber(SquareDraftListFragment fragment) {
            super(fragment);
        }

        /**
         * The weak reference may be cleared or the fragment detached; every handler checks this
         * before touching the adapter.
         */
        private boolean isFragmentAttached() {
            SquareDraftListFragment fragment = get();
            return fragment != null && fragment.isAdded();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(EmptyTag emptyTag) {
            if (!isFragmentAttached() || emptyTag == null) {
                return;
            }
            SquareDraftListFragment fragment = get();
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DraftRangeHolder draftRangeHolder) {
            if (!isFragmentAttached() || draftRangeHolder == null) {
                return;
            }
            SquareDraftListFragment fragment = get();
            if (fragment.adapter != null) {
                // LikeResultCallback posts these events with start index 0.
                fragment.adapter.updateOperate(draftRangeHolder.draft, draftRangeHolder.startIndex);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DraftRemovedHolder draftHolder) {
            if (!isFragmentAttached() || draftHolder == null) {
                return;
            }
            SquareDraftListFragment fragment = get();
            if (fragment.adapter != null) {
                Draft draft = draftHolder.draft;
                // The draft is removed first and the list redrawn after.
                fragment.adapter.removeDraft(draft);
                fragment.adapter.notifyDataSetChanged();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DraftHolder draftHolder) {
            if (!isFragmentAttached() || draftHolder == null) {
                return;
            }
            // A new comment raises the draft's count; a removed comment lowers it through the same
            // helper with false.
            updateCommentCount(draftHolder.draft, true);

        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DraftCommentRemovedHolder draftHolder) {
            if (!isFragmentAttached() || draftHolder == null) {
                return;
            }
            updateCommentCount(draftHolder.draft, false);
        }

        private void updateCommentCount(Draft draft, boolean isUpdate) {
            SquareDraftListFragment fragment = get();
            // Rows are matched by lDraftId, and a null draft or missing adapter is ignored.
            if (fragment.adapter != null && draft != null) {
                fragment.adapter.updateCommentCountById(draft.lDraftId, isUpdate);
            }
        }
    }
}
