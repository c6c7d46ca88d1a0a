/*
 * Loads the main page data from apiMain_new.php with a GET on the NORMAL address, sending no
 * parameters and always using the cacheKey main.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.MainRsp;
import com.duowan.bi.net.Address.AddressType;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestMethod;
import com.duowan.bi.net.RequestParams;

public class MainRequest extends ApiProtocol<MainRsp>{
	@Override
	public void configure(RequestParams params) {
		params.api = "apiMain_new.php";
		params.addressType = AddressType.NORMAL;
		params.cacheKey = "main";
		params.method = RequestMethod.GET;
	}
}
