package com.duowan.bi.doutu.view;

import java.io.File;

/**
 * Hands a fetched file to the popup on the main thread.
 */
class ImgFileReadyRunnable implements Runnable {
    final DouTuImgPopup popup;
    final int action;
    final File file;

    ImgFileReadyRunnable(DouTuImgPopup p, int a, File f) {
        popup = p;
        action = a;
        file = f;
    }

    @Override public void run() {
        // file is null when the fetch failed; onFileReady then shows the error.
        popup.onFileReady(action, file);
    }
}
