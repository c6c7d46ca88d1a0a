package com.ixtebex.lang.wup;

/**
 * http请求响应失败
 */
@SuppressWarnings("serial")
public class HttpResponseCodeException extends Exception {
}
