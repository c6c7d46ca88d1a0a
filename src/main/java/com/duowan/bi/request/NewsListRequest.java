/*
 * Requests one page of the news list with action l, storing only the first page under the
 * news_list cacheKey.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.NewsListRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

public class NewsListRequest extends ApiProtocol<NewsListRsp>{
	private int page;
	
	public NewsListRequest(int page) {
		this.page = page;
	}
	
	@Override
	public void configure(RequestParams params) {
		params.api = "apiNewsList_new.php";
		params.cacheKey = page<=1? "news_list": null;
		params.put("action", "l");
		params.put("page",page);
	}

}
