package com.duowan.bi.tool;

import android.view.View;

import com.duowan.bi.R;
import com.duowan.bi.entity.SearchRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.SearchRequest;
import com.duowan.bi.utils.SearchKeywordHistory;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.DataFrom;

/**
 * Shows one page of search results for a keyword, or an empty-state message when the page has no
 * items.
 */
class SearchResultCallback implements ResponseCallback {
    final SearchActivity activity;
    final String keyword;
    final int page;

    SearchResultCallback(SearchActivity activity, String keyword, int page) {
        this.activity = activity;
        this.keyword = keyword;
        this.page = page;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.dismissLoading();

        SearchRsp rsp = (SearchRsp) response.getData(SearchRequest.class);
        if (response.code >= 0 && rsp != null) {
            if (rsp.list != null && rsp.list.size() > 0) {
                activity.emptyView.setVisibility(View.GONE);
                // Page 1 or lower replaces the list; later pages are appended.
                activity.resultAdapter.addItems(rsp.list, page <= 1);

                activity.totalPages = rsp.totalPageCount;

                activity.resultList.setVisibility(View.VISIBLE);

                activity.clearButton.setVisibility(View.GONE);

                // Only a new search jumps back to the top, so loading more keeps the scroll
                // position.
                if (page == 1) {
                    activity.resultList.setSelection(0);
                }
            } else {
                //显示没有结果提示
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.emptyText.setVisibility(View.VISIBLE);
                activity.emptyText.setText("没有搜索到 " + keyword + " 哦！");
                activity.resultList.setVisibility(View.GONE);
                activity.clearButton.setVisibility(View.VISIBLE);
            }
            // Any successful answer, with or without results, hides history, suggestions and hot
            // words.
            activity.historyLayout.setVisibility(View.GONE);
            activity.historyTitle.setVisibility(View.GONE);

            activity.suggestLayout.setVisibility(View.GONE);
            activity.historyContainer.setVisibility(View.GONE);
            activity.hotSearchLayout.setVisibility(View.GONE);
            activity.hotSearchTitle.setVisibility(View.GONE);
            activity.resultLoading.setVisibility(View.GONE);
        }

        // The page counter advances only on the network answer, so a cached copy does not skip a
        // page.
        if (response.from == DataFrom.Net) {
            activity.page = page;
            activity.dismissLoading();
            activity.resultList.onLoadComplete();

            if (response.code == ErrorCode.NET_NULL || rsp == null) {
                ToastHelper.showErrorRes(R.string.net_null);
            }
        }

        activity.searchEdit.setCursorVisible(false);
        //记录搜索词
        SearchKeywordHistory.addKeyword(keyword, "material_");
    }
}
