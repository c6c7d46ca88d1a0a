/*
 * Runs the wrapped task and logs any Exception it throws under the ThreadUtils tag; Errors still
 * propagate.
 */
package com.ixtebex.lang.utils;

class SafeRunnable implements Runnable {
    private final Runnable runnable;

    SafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            this.runnable.run();
        } catch (Exception e) {
            BoxLog.error(ThreadUtils.class, e);
        }
    }
}
