/*
 * Result of one fetch: a status code that stays DEFAULT_ERROR until set, the data source, and the
 * message; the data itself stays on the protocol.
 */
package com.duowan.bi.net;

import com.ixtebex.lang.wup.DataFrom;

public class ApiResponse {

    public int code = ErrorCode.DEFAULT_ERROR;

    public DataFrom from;

    public String msg;

    private ApiProtocol protocol;

    public ApiResponse(ApiProtocol protocol, DataFrom dataFrom) {
        this.protocol = protocol;
        this.from =dataFrom;
    }

    /**
     * protocolType only drives type inference; the result is an unchecked cast of the protocol's
     * cache or net field, chosen by from.
     */
    public <A,B extends ApiProtocol<A>> A getData(Class<B> protocolType) {

        return (A) protocol.getData(from);
    }

}
