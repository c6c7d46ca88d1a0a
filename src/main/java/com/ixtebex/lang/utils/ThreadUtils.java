/*
 * Offers three places to run work: the main thread through mainHandler, a cached thread pool for
 * submit, and one background HandlerThread, started in the static initializer, for postToWorker.
 * Tasks posted to the worker run one at a time in posting order. Pooled tasks run concurrently and
 * are wrapped in SafeRunnable so their exceptions are logged. postCallback hands a result to the
 * main thread through CallbackRunnable.
 */
package com.ixtebex.lang.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadUtils {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static ExecutorService executor = Executors.newCachedThreadPool();
    private static Handler workHandler = null;
    private static Looper workLooper = null;

    static {
        final HandlerThread thread = new HandlerThread("workThread");
        thread.start();
        workLooper = thread.getLooper();
        workHandler = new Handler(workLooper);
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * A null callback is dropped without any effect.
     */
    public static <T> void postCallback(Callback<T> callback, T result) {
        if (callback != null) {
            ThreadUtils.postToMain(new CallbackRunnable(callback, result));
        }
    }

    public static TaskHandle submit(Runnable runnable) {
        Future<?> future = executor.submit(new SafeRunnable(runnable));
        return new TaskHandle(future);
    }

    public static boolean postToWorker(Runnable runnable) {
        return workHandler.post(runnable);
    }

    public static boolean postToMain(Runnable runnable) {
        return mainHandler.post(runnable);
    }

    public static class TaskHandle {
        Future<?> future;

        public TaskHandle(Future<?> future) {
            this.future = future;
        }
    }
}
