/*
 * Background job that runs FileCopyUtils.copyFile on whatever thread executes it, then hands the
 * boolean outcome to the callback through ThreadUtils.postCallback.
 */
package com.duowan.bi.utils;

import com.ixtebex.lang.utils.ThreadUtils;

import java.io.File;

final class CopyFileRunnable implements Runnable {
    final File source;
    final File destination;
    final ThreadUtils.Callback callback;

    CopyFileRunnable(File src, File dest, ThreadUtils.Callback callback) {
        this.source = src;
        this.destination = dest;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean res;

        res = FileCopyUtils.copyFile(source, destination);

        ThreadUtils.postCallback(callback, res);
    }
}
