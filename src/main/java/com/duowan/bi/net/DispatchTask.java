/*
 * Runs on the executor and picks the data source by cache policy. ONLY_CACHE and ONLY_NET deliver
 * one response each. Any other policy delivers the cache result first and then the network result,
 * so the callback can fire twice, the first time with DEFAULT_ERROR if nothing is cached.
 */
package com.duowan.bi.net;

import com.ixtebex.lang.wup.CachePolicy;

class DispatchTask implements Runnable {
    final ApiRequest request;
    final CachePolicy policy;
    final ResponseCallback callback;


    DispatchTask(ApiRequest request, CachePolicy policy, ResponseCallback callback) {
        this.request = request;
        this.policy = policy;
        this.callback = callback;
    }

    @Override
    public void run() {

        if (policy == CachePolicy.ONLY_CACHE) {
            request.deliver(callback, request.loadFromCache());
        } else if (policy == CachePolicy.ONLY_NET) {
            request.deliver(callback, request.fetchFromNet());
        } else {
            request.deliver(callback, request.loadFromCache());
            request.deliver(callback, request.fetchFromNet());
        }

    }
}
