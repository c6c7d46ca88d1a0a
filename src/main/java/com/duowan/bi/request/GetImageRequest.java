/*
 * Posts an image-generation job to getimg_v2.php as a type string plus a string map that is turned
 * into JSON in the data field. The caller's addressType string picks the address class, with
 * longer timeouts for video, and the optional host goes into params.token.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.GetImageRsp;
import com.duowan.bi.net.Address.AddressType;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestMethod;
import com.duowan.bi.net.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetImageRequest extends ApiProtocol<GetImageRsp> {

	private String type;
	private Map<String, String> data;
	private String addressType;
	private String host;

	public GetImageRequest(String type, Map<String, String> data, String addressType) {
		this(type, data, addressType,null);
	}

	public GetImageRequest(String type, Map<String, String> data, String addressType,String host) {
		this.type = type;
		// A null map becomes an empty HashMap, so the JSON step always has a map to wrap and sends
		// {} when there is no data.
		this.data = data == null ? new HashMap<String, String>() : data;
		this.addressType = addressType;
		this.host = host;
	}

	@Override
	public void configure(RequestParams params) {
		params.api = "getimg_v2.php";
		params.method = RequestMethod.POST;
		params.wrapped = false;
		// NORMAL is the default, and a null or unmatched addressType string keeps it because no
		// branch below matches.
		params.addressType = AddressType.NORMAL;
		if(AddressType.VIDEO.toString().equals(addressType)) {
			params.addressType = AddressType.VIDEO;
			// Video jobs get 60 for the connect, write and read timeouts, while the other address
			// types leave these untouched.
			params.connectTimeout = 60;
			params.writeTimeout = 60;
			params.readTimeout = 60;
		}else if(AddressType.SLOW.toString().equals(addressType)) {
			params.addressType = AddressType.SLOW;
		}else if(AddressType.NORMAL.toString().equals(addressType)){
			params.addressType = AddressType.NORMAL;
		}
		// When the three-argument constructor is used, host is null here.
		params.token = host;
		JSONObject json = new JSONObject(data);

		params.put("type", type);
		params.put("data", json.toString());
	}

}
