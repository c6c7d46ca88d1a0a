/*
 * Loads the rotating hint words for ToolMainFragment's search box from cache or network. Only a
 * non-empty list replaces the held words, so an empty reply keeps the earlier ones. On the network
 * reply the hint timer starts if any words are held; otherwise a fixed hint text is set.
 */
package com.duowan.bi.tool;

import com.duowan.bi.entity.HotSearchRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.HotSearchWordRequest;
import com.ixtebex.lang.wup.DataFrom;

class MainHotSearchCallback implements ResponseCallback {
    final ToolMainFragment fragment;

    MainHotSearchCallback(ToolMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (fragment.mainActivity.isActivityInvalid()) {
            return;
        }

        HotSearchRsp rsp = (HotSearchRsp) response.getData(HotSearchWordRequest.class);
        if (response.code >= 0 && rsp != null && rsp.list != null && rsp.list.size() > 0) {
            fragment.hintWords.clear();
            fragment.hintWords.addAll(rsp.list);
        }

        if (response.from == DataFrom.Net) {
            if (fragment.hintWords.size() > 0) {
                fragment.startHintTimer();
            } else {
                fragment.keywordEdit.setHint("搜索你想要的模板");
            }
        }
    }
}
