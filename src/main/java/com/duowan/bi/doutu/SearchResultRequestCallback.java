/*
 * Applies one search response to DouTuSearchActivity. Each instance carries the keyword and page
 * it was created for, so the response is matched to its request. On success it shows either the
 * results or an empty notice and hides the recent and hot sections. Network responses advance
 * firstPage and end the list's loading state, and every response records the keyword in history.
 */
package com.duowan.bi.doutu;

import android.view.View;

import com.duowan.bi.R;
import com.duowan.bi.entity.DouTuHotImgListRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.DouTuSearchRequest;
import com.duowan.bi.utils.SearchKeywordHistory;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.DataFrom;

class SearchResultRequestCallback implements ResponseCallback {

    final DouTuSearchActivity activity;
    final String keyword;
    final int page;

    SearchResultRequestCallback(DouTuSearchActivity context, String text, int num) {
        activity = context;
        keyword = text;
        page = num;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.dismissLoading();
        DouTuHotImgListRsp data = response.getData(DouTuSearchRequest.class);
        if (response.code >= 0) {
            // A null body with a success code counts as no results: the empty notice shows with
            // the keyword and the list is hidden.
            if (data == null) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.emptyTv.setVisibility(View.VISIBLE);
                activity.emptyTv.setText("没有搜索到 " + keyword + " 哦！");
                activity.contentListView.setVisibility(View.GONE);
                activity.deleteKeywordIv.setVisibility(View.VISIBLE);
            } else if (data.list != null && data.list.size() > 0) {
                activity.emptyLayout.setVisibility(View.GONE);
                // The page == 1 flag goes to addItems, and page 1 also scrolls to the top below,
                // so a new search starts at the first row.
                activity.adapter.addItems(data.list, page == 1);
                activity.pageSize = data.totalPageCount;
                activity.contentListView.setVisibility(View.VISIBLE);
                activity.deleteKeywordIv.setVisibility(View.GONE);
                if (page == 1) {
                    activity.contentListView.setSelection(0);
                }
            }

            activity.recentLayout.setVisibility(View.GONE);
            activity.deleteRecentIv.setVisibility(View.GONE);
            activity.recentTextView.setVisibility(View.GONE);
            activity.recentKeywordsLayout.setVisibility(View.GONE);
            // 热门搜索不可见
            activity.hotTextView.setVisibility(View.GONE);
            activity.hotKeywordsLayout.setVisibility(View.GONE);
        }

        // Only network responses set firstPage, so a cached response does not move paging forward;
        // load-more then asks for firstPage + 1.
        if (response.from == DataFrom.Net) {
            activity.firstPage = page;
            activity.dismissLoading();
            activity.contentListView.onLoadComplete();
            if (response.code == ErrorCode.NET_NULL) {
                activity.contentListView.setVisibility(View.GONE);
                ToastHelper.showErrorRes(R.string.net_null);
            }
        }

        // This runs for every response, failed ones included, so the keyword is saved under the
        // doutu_ prefix even when nothing came back.
        activity.keywordEt.setCursorVisible(false);
        SearchKeywordHistory.addKeyword(keyword, "doutu_");
    }
}
