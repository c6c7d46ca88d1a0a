/*
 * Wraps one callback and one response so the callback can run later as a Runnable;
 * WupRequest.notifyCallback hands these tasks to ThreadUtils.postToMain.
 */
package com.ixtebex.lang.wup;

class CallbackTask implements Runnable {

    final WupRequest request;
    private final ResponseCallback callback;
    private final WupResponse response;

    CallbackTask(WupRequest request, ResponseCallback callback, WupResponse response) {
        this.request = request;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.onResponse(response);
    }

}
