package com.ixtebex.lang.wup;

/**
 * Outcome of one WUP request as a whole, apart from each protocol's own result code.
 */
public enum ResponseCode {
    /**
     * A SUCCESS request can still carry a failing protocol result code.
     */
    SUCCESS,
    ERR_NET_NULL,
    ERR_BUILD,
    ERR_REQUEST,
    ERR_PARSE,
    ERR_UNKNOW
}
