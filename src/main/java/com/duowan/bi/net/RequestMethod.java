/*
 * The two HTTP verbs a request can be sent with, GET or POST.
 */
package com.duowan.bi.net;

public enum RequestMethod {
    GET,
    POST
}
