/*
 * Shows one page of search results in SearchActivity, from cache or network. A good reply with
 * items fills the list and stores the page count, while a good empty reply shows the no-result
 * message. Either way the recent and hot keyword sections are hidden. Only a network reply records
 * the page and ends loading, and every reply adds the keyword to the search history.
 */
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
        // Loading is dismissed at once, so a cached reply also removes the spinner.
        activity.dismissLoading();

        SearchRsp rsp = (SearchRsp) response.getData(SearchRequest.class);
        if (response.code >= 0 && rsp != null) {
            if (rsp.list != null && rsp.list.size() > 0) {
                activity.emptyLayout.setVisibility(View.GONE);
                // The second argument is true only for page 1 or lower.
                activity.adapter.updateItems(rsp.list, page <= 1);

                activity.cachedPageLimit = rsp.totalPageCount;

                activity.contentList.setVisibility(View.VISIBLE);

                activity.deleteKeywordBtn.setVisibility(View.GONE);

                if (page == 1) {
                    // A first page scrolls the list back to the top.
                    activity.contentList.setSelection(0);
                }
            } else {
                //显示没有结果提示
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.emptyTv.setVisibility(View.VISIBLE);
                activity.emptyTv.setText("没有搜索到 " + keyword + " 哦！");
                activity.contentList.setVisibility(View.GONE);
                activity.deleteKeywordBtn.setVisibility(View.VISIBLE);
            }
            activity.recentLayout.setVisibility(View.GONE);
            activity.recentText.setVisibility(View.GONE);

            activity.toHotMaterial.setVisibility(View.GONE);
            activity.recentKeywordsLayout.setVisibility(View.GONE);
            activity.hotKeywordsLayout.setVisibility(View.GONE);
            activity.hotText.setVisibility(View.GONE);
            activity.deleteRecentBtn.setVisibility(View.GONE);
        }

        if (response.from == DataFrom.Net) {
            // Example: a network reply for page 2 sets firstPage to 2, so the next load-more asks
            // for page 3.
            activity.firstPage = page;
            activity.dismissLoading();
            activity.contentList.onLoadComplete();

            if (response.code == ErrorCode.NET_NULL || rsp == null) {
                ToastHelper.showErrorRes(R.string.net_null);
            }
        }

        activity.keywordEdit.setCursorVisible(false);
        //记录搜索词
        SearchKeywordHistory.addKeyword(keyword, "material_");
    }
}
