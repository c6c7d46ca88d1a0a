/*
 * Builds the request to apiBi_about.php with wrapped set, sending no parameters and expecting an
 * AboutShareRsp.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.AboutShareRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

public class AboutShareRequest extends ApiProtocol<AboutShareRsp>{
	
	@Override
	public void configure(RequestParams params) {
		params.api = "apiBi_about.php";
		params.wrapped = true;
	}
}
