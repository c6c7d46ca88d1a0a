/*
 * Fills ToolMainFragment's banner and category grid from the main request. A cache reply with no
 * usable data is replaced by the built-in categories from buildCategories, so the grid has content
 * before the network answers. Categories are grouped into rows of three before they reach the list
 * adapter.
 */
package com.duowan.bi.tool;

import android.view.View;

import com.duowan.bi.entity.MainCategory;
import com.duowan.bi.entity.MainRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.MainRequest;
import com.ixtebex.lang.wup.DataFrom;

import java.util.ArrayList;
import java.util.List;

class MainDataCallback implements ResponseCallback {
    final ToolMainFragment fragment;

    MainDataCallback(ToolMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Runs before any checks so the refresh indicator stops even when the reply fails.
        fragment.refreshLayout.refreshComplete();

        MainRsp rsp = (MainRsp) response.getData(MainRequest.class);
        // fall back to the built-in categories when the cache is empty
        if ((response.code < 0 || rsp == null) && response.from == DataFrom.Cache) {
            // Setting the code to 1 lets the block below treat the fallback as a success.
            response.code = 1;
            rsp = new MainRsp();
            rsp.category = fragment.buildCategories();
        }
        if (response.code >= 0 && rsp != null) {
            fragment.bannerPager.setVisibility(rsp.banner != null && rsp.banner.size() > 0 ? View.VISIBLE : View.GONE);
            fragment.bannerAdapter.setBanners(rsp.banner);
            List<ArrayList<MainCategory>> categories = new ArrayList<>();
            ArrayList<MainCategory> lineItems = null;
            if (rsp.category != null && rsp.category.size() > 0) {
                // three categories per row
                for (int i = 0, n = rsp.category.size(); i < n; i++) {
                    // Example: six categories put indexes 0 to 2 in row one and 3 to 5 in row two.
                    // Seven would start a third row holding one item.
                    if (i % 3 == 0) {
                        lineItems = new ArrayList<>();
                        categories.add(lineItems);
                    }
                    lineItems.add(rsp.category.get(i));
                }
                fragment.listAdapter.addItems(categories, true);
            }
        }
    }
}
