/*
 * Status codes for ApiResponse. Locally produced errors are negative, so code >= 0 checks treat
 * them as failures; SUCCESS is 1.
 */
package com.duowan.bi.net;

public class ErrorCode {
    public static int SUCCESS = 1;
    public static int DEFAULT_ERROR = 50000;
    public static int NET_NULL = -50001;
    public static int REQUEST_ERROR = -50002;
    public static int HTTP_ERROR = -50003;
    public static int IO_ERROR = -50004;
}
