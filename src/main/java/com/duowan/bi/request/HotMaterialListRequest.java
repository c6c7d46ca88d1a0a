/*
 * Requests one page of the top-ranked hot material list from apiHot.php, also sending the app's
 * versionName and the fixed os value Android.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.HotMaterialListRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;
import com.duowan.bi.utils.CommonUtils;

public class HotMaterialListRequest extends ApiProtocol<HotMaterialListRsp>{
	
	private int page;
	
	public HotMaterialListRequest(int page) {
		this.page = page;
	}

	@Override
	public void configure(RequestParams params) {
		params.api = "apiHot.php";
		// Only page 1 or lower is stored under hot_material_list, and every later page gets null.
		params.cacheKey = page<=1? "hot_material_list": null;
		params.put("page",page);
		params.put("version", CommonUtils.getPackageInfo().versionName);
		params.put("funcName", "getTopRank");
		params.put("os", "Android");
	}

	
}
