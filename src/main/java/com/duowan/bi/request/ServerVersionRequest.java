/*
 * Asks the upgrade endpoint for the latest server version info with a GET on the NORMAL address,
 * telling the server whether the check started automatically.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.ServerVersinInfo;
import com.duowan.bi.net.Address.AddressType;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestMethod;
import com.duowan.bi.net.RequestParams;

public class ServerVersionRequest extends ApiProtocol<ServerVersinInfo> {

    /**
     * This field is public and false by default, so the no-argument constructor reports a manual
     * check. It is read only in configure, so setting it before then still takes effect.
     */
    public boolean autoRequest = false;

    public ServerVersionRequest(){

    }
    public ServerVersionRequest(boolean autoRequest) {
        super();
        this.autoRequest = autoRequest;
    }

    @Override
    public void configure(RequestParams params) {
        params.api = "upgrade/version_bi_new.php";
        params.addressType = AddressType.NORMAL;
        params.method = RequestMethod.GET;
        if (autoRequest) {
            params.put("isAutoRequest", "1");
        } else {
            params.put("isAutoRequest", "0");
        }
    }

}
