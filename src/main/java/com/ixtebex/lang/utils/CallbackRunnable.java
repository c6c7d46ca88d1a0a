/*
 * Delivers a stored result to a callback when run; ThreadUtils.postCallback posts it to the main
 * thread, so onResult runs there.
 */
package com.ixtebex.lang.utils;

class CallbackRunnable implements Runnable {
    private final ThreadUtils.Callback callback;
    private final Object result;

    CallbackRunnable(ThreadUtils.Callback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
