/*
 * Requests one page of materials filtered by small_type from the same endpoint as
 * MaterialListRequest.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.MaterialListRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

public class SmallTypeMaterialListRequest extends ApiProtocol<MaterialListRsp> {
    private String smallType;
    private int page;

    public SmallTypeMaterialListRequest(String smallType, int page) {
        this.smallType = smallType;
        this.page = page;
    }

    @Override
    public void configure(RequestParams params) {
        params.api = "apiBiList_cate_new.php";
        // The key prefix is the same one MaterialListRequest uses, so a smallType equal to some
        // type value yields the same key, and both give meaterial_list_t on page 1.
        params.cacheKey = page <= 1 ? "meaterial_list_" + smallType : null;
        params.put("small_type", smallType);
        params.put("page", page);
    }

}
