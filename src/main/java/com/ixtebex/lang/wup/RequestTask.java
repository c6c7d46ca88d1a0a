/*
 * Runs on the OkHttp dispatcher's executor and loads a request's results according to the cache
 * policy, passing each loaded response to notifyCallback.
 */
package com.ixtebex.lang.wup;

class RequestTask implements Runnable {

    final WupRequest request;
    private final CachePolicy policy;
    private final ResponseCallback callback;

    RequestTask(WupRequest request, CachePolicy policy, ResponseCallback callback) {
        this.request = request;
        this.policy = policy;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (policy == CachePolicy.ONLY_CACHE) {
            WupResponse result = request.loadFromCache();
            request.notifyCallback(this.callback, result);
        } else if (policy == CachePolicy.ONLY_NET) {
            WupResponse result = request.loadFromNet();
            request.notifyCallback(this.callback, result);
        } else {
            // Any other policy delivers the cache result first and then the network result, so the
            // callback can fire twice with different DataFrom values.
            WupResponse cacheResult = request.loadFromCache();
            request.notifyCallback(this.callback, cacheResult);
            WupResponse netResult = request.loadFromNet();
            request.notifyCallback(this.callback, netResult);
        }
    }

}
