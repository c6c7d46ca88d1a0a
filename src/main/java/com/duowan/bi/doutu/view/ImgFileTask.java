package com.duowan.bi.doutu.view;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * On a worker thread: copies an image (a local path or a web address) to a file, then hands the
 * file (null on failure) back to the popup on the main thread.
 */
class ImgFileTask implements Runnable {
    final DouTuImgPopup popup;
    final int action;
    final String url;
    final File file;

    ImgFileTask(DouTuImgPopup p, int a, String u, File f) {
        popup = p;
        action = a;
        url = u;
        file = f;
    }

    @Override public void run() {
        boolean ok = false;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = url.startsWith("/") ? new FileInputStream(url) : new URL(url).openStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(in);
            close(out);
            // A file is deleted only if this task opened it for writing, so a failure before that
            // leaves an existing file alone.
            if (!ok && out != null) {
                file.delete();
            }
        }
        // This runs after success or failure, so the popup always gets a reply; null means the
        // copy failed.
        popup.activity.runOnUiThread(new ImgFileReadyRunnable(popup, action, ok ? file : null));
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
