/*
 * Fetches the hot search words from the same hot_search.php endpoint as the scroll request,
 * differing only in funcName and cacheKey.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.HotSearchRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

public class HotSearchWordRequest extends ApiProtocol<HotSearchRsp> {
    @Override
    public void configure(RequestParams params) {
        params.api = "hot_search.php";
        params.cacheKey = "hot_search_word";
        params.put("funcName","getHotSearchWord");
    }
}
