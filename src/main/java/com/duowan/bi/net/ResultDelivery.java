/*
 * Main-thread runnable posted by ApiRequest.deliver that passes one response to its callback.
 */
package com.duowan.bi.net;

class ResultDelivery implements Runnable {

    final ApiRequest request;
    final ResponseCallback callback;
    final ApiResponse response;

    ResultDelivery(ApiRequest request, ResponseCallback callback, ApiResponse response) {
        this.request = request;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.onResponse(response);
    }
}
