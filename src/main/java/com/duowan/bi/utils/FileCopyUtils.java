/*
 * Groups file transfer helpers: a local file copy (synchronous or submitted to a background
 * thread), a one-shot multipart upload task, a one-shot HTTP download task with listener events,
 * and a save-to-album routine built on the async copy. Copies go through argument checks in
 * copyFile, then a chunked channel transfer that is verified by comparing lengths. Each upload or
 * download task may be executed only once, guarded by a synchronized started flag. Both return a
 * non-null result object that carries any caught exception. Download events go to the app's main
 * handler through the small Runnable classes, but progress is reported on the downloading thread.
 */
package com.duowan.bi.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.duowan.bi.BiApplication;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.entity.DownloadResult;
import com.duowan.bi.entity.ImageUploadResult;
import com.duowan.bi.net.StatusCallback;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.utils.ThreadUtils;
import com.ixtebex.lang.wup.WupClient;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public class FileCopyUtils {
    /**
     * Returns at once; the copy runs in CopyFileRunnable on a thread from ThreadUtils.submit, and
     * the callback receives true only if copyFile succeeded.
     */
    public static void copyFileAsync(File src, File dest, ThreadUtils.Callback<Boolean> callback) {
        ThreadUtils.submit(new CopyFileRunnable(src, dest, callback));
    }

    /**
     * Does not throw for any of these cases: every check below raises an exception that the catch
     * turns into a false return after printing the stack trace.
     */
    public static boolean copyFile(File src, File dest) {
        boolean res = false;
        try {
            if (src == null) {
                throw new NullPointerException("Source must not be null");
            }
            if (dest == null) {
                throw new NullPointerException("Destination must not be null");
            }
            if (!src.exists()) {
                throw new FileNotFoundException("Source '" + src + "' does not exist");
            }
            if (src.isDirectory()) {
                throw new IOException("Source '" + src + "' exists but is a directory");
            }
            // Canonical paths resolve relative spellings and symlinks, so copying a file onto
            // itself is rejected before FileOutputStream would truncate it.
            if (src.getCanonicalPath().equals(dest.getCanonicalPath())) {
                throw new IOException("Source '" + src + "' and destination '" + dest + "' are the same");
            }
            File parentFile = dest.getParentFile();
            if (parentFile != null) {
                // mkdirs returns false when the directory already exists, so isDirectory is
                // checked as well; only a parent that could neither be created nor already exists
                // is an error.
                if (!(parentFile.mkdirs() || parentFile.isDirectory())) {
                    throw new IOException("Destination '" + parentFile + "' directory cannot be created");
                }
            }
            if (dest.exists() && !dest.canWrite()) {
                throw new IOException("Destination '" + dest + "' exists but is read-only");
            }

            copyFileInternal(src, dest, true);
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Expects the source to be checked already; this method only rejects a destination that is a
     * directory. copyFile always passes true for preserveFileDate.
     */
    private static void copyFileInternal(File srcFile, File destFile, boolean preserveFileDate) throws IOException {
        if (destFile.exists() && destFile.isDirectory()) {
            throw new IOException("Destination '" + destFile + "' exists but is a directory");
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel input = null;
        FileChannel output = null;
        try {
            fis = new FileInputStream(srcFile);
            // Opening the output stream creates or truncates destFile before any bytes are read.
            fos = new FileOutputStream(destFile);
            input = fis.getChannel();
            output = fos.getChannel();
            long size = input.size();
            long pos = 0;
            long count = 0;
            // Each transferFrom asks for at most 30 MiB (31,457,280 bytes); for a 70 MiB file the
            // loop requests 30, 30 and then 10 MiB, advancing pos by the count actually
            // transferred each time.
            int MAX_SIZE = 30 * 1024 * 1024;
            while (pos < size) {
                count = size - pos > MAX_SIZE ? MAX_SIZE : size - pos;
                pos += output.transferFrom(input, pos, count);
            }
        } finally {
            // Channels are closed before their streams, and closeQuietly swallows close errors so
            // all four close calls run.
            closeQuietly(output);
            closeQuietly(fos);
            closeQuietly(input);
            closeQuietly(fis);
        }

        // Compares on-disk lengths after every handle is closed; a mismatch becomes an IOException
        // and therefore a false result from copyFile.
        if (srcFile.length() != destFile.length()) {
            throw new IOException("Failed to copy full contents from '" + srcFile + "' to '" + destFile + "'");
        }
        if (preserveFileDate) {
            // The boolean from setLastModified is not checked, so failing to copy the timestamp
            // still counts as success.
            destFile.setLastModified(srcFile.lastModified());
        }
    }

    /**
     * Closes a possibly null Closeable and ignores IOException; other exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException localIOException) {
        }
    }

    public static UploadTask newUploadTask(Object tag, File file, String url) {
        return new UploadTask(tag, file, url);
    }

    /**
     * One-shot multipart upload of a single file. execute runs on the caller's thread, while
     * executeAsync runs doUpload on the WupClient dispatcher's executor and posts the result
     * through UploadRunnable.
     */
    public static class UploadTask {
        private File file;
        private String filePath;

        private Object tag;
        private Call call;

        private volatile boolean cancelled;
        private boolean started;

        /**
         * This default is always overwritten by the constructor's url argument, even when that
         * argument is null.
         */
        private String uploadUrl = "http://res.upload.example/upload";

        @Override
        public boolean equals(Object obj) {
            // Two tasks are equal when both paths are null or both name the same absolute path;
            // tag and url play no part.
            if (obj instanceof UploadTask) {
                UploadTask other = (UploadTask) obj;
                return (filePath == null && other.filePath == null) || (filePath != null && filePath.equals(other.filePath));
            }
            return false;
        }

        public String getFilePath() {
            return filePath;
        }

        public UploadTask(Object tag, File file, String url) {
            this.file = file;
            this.tag = tag;

            this.uploadUrl = url;

            if (file != null) {
                this.filePath = file.getAbsolutePath();
            }
        }

        /**
         * Cancels the OkHttp call only if doUpload has already created it; before that, only the
         * flag is set.
         */
        public void cancel() {
            cancelled = true;
            if (call != null) {
                call.cancel();
            }
        }

        public ImageUploadResult execute() {
            // The check and the set happen under the task's lock, so of two concurrent calls only
            // one starts and the other gets IllegalStateException.
            synchronized (this) {
                if (started) {
                    throw new IllegalStateException("已经执行过");
                }
                started = true;
            }
            return doUpload();
        }

        public void executeAsync(ThreadUtils.Callback<ImageUploadResult> callback) {
            synchronized (this) {
                if (started) {
                    throw new IllegalStateException("已经执行过");
                }
                started = true;
            }
            WupClient.getClient().getDispatcher().getExecutorService().execute(new UploadRunnable(this, callback));
        }

        /**
         * Package-private so UploadRunnable can call it. It does not throw: any exception,
         * including a failed JSON parse, is caught and stored in the result's exception field.
         */
        final ImageUploadResult doUpload() {
            Exception ex = null;
            ImageUploadResult res = null;
            try {
                MediaType MEDIA_TYPE_PNG = MediaType.parse("application/octet-stream");
                RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, this.file);
                // The form field is named upload, the part's filename is the local file's name,
                // and the body is read from the file.
                RequestBody requestBody = new MultipartBuilder()
                        .type(MultipartBuilder.FORM)
                        .addFormDataPart("upload", file.getName(), fileBody)
                        .build();

                String userId = "";
                // Without a logged-in profile or its tId, the yyuid query value stays empty.
                if (UserSession.getProfile() != null && UserSession.getProfile().tId != null) {
                    userId = UserSession.getProfile().tId.lUid + "";
                }

                String url = this.uploadUrl + "?type=12&app=YOUR_APP_ID&yyuid=" + userId;
                Request.Builder requestBuilder = new Request.Builder();
                if (tag != null) {
                    requestBuilder.tag(tag);
                }
                requestBuilder.addHeader("Dw-Ua", CommonUtils.getAppVersionTag());
                Request request = requestBuilder.url(url).post(requestBody).build();
                // call is stored before the blocking execute so that cancel, called from another
                // thread, can abort the request.
                call = WupClient.getClient().newCall(request);
                Response response = call.execute();
                if (response.isSuccessful()) {
                    String ret = response.body().string();
                    res = new Gson().fromJson(ret, ImageUploadResult.class);
                    // res is set true only for a 2xx reply whose JSON has a non-empty pic; a
                    // non-2xx reply leaves res null, so a default result is returned.
                    if (res != null) {
                        if (!TextUtils.isEmpty(res.pic)) {
                            res.res = true;
                        }
                    }
                }
            } catch (Exception e) {
                ex = e;
            }
            // Callers always get a result object; its exception is null both on success and on a
            // non-2xx reply.
            if (res == null) {
                res = new ImageUploadResult();
            }
            res.exception = ex;
            return res;
        }
    }

    public static DownloadTask newDownloadTask(Object tag, String downloadUrl) {
        return newDownloadTask(tag, downloadUrl, null, null);
    }

    public static DownloadTask newDownloadTask(Object tag, String downloadUrl, String localPath, DownloadCallback listener) {
        return new DownloadTask(tag, downloadUrl, localPath, listener);
    }

    public interface DownloadCallback {
        void onStart(String dest);

        void onSuccess(String filePath);

        void onError(String error);

        void onProgress(int progress);
    }

    /**
     * One-shot HTTP GET that streams the response body to a file and reports start, progress,
     * success and error to an optional listener.
     */
    public static class DownloadTask {
        private String url;
        private Object tag;

        DownloadCallback listener;
        String localPath;

        private Call call;
        private boolean started;

        public DownloadTask(Object tag, String downloadUrl, String localPath, DownloadCallback listener) {
            this.url = downloadUrl;
            this.tag = tag;
            this.localPath = localPath;
            this.listener = listener;
        }

        /**
         * Uses the same single-start guard as UploadTask; the whole download blocks the calling
         * thread.
         */
        public DownloadResult execute() {
            synchronized (this) {
                if (started) {
                    throw new IllegalStateException("已经执行过");
                }
                started = true;
            }
            return doDownload();
        }

        private DownloadResult doDownload() {
            DownloadResult res = null;
            Exception ex = null;

            // Start is posted before the request is made, so onStart fires even when the request
            // then fails.
            BiApplication.getMainHandler().post(new DownloadStartRunnable(this));
            try {
                Request.Builder requestBuilder = new Request.Builder();
                if (tag != null) {
                    requestBuilder.tag(tag);
                }
                requestBuilder.addHeader("Dw-Ua", CommonUtils.getAppVersionTag());

                Request request = requestBuilder.url(url).build();

                OkHttpClient okHttpClient = WupClient.getClient();
                call = okHttpClient.newCall(request);
                Response response = call.execute();

                InputStream inputStream;

                File cacheDir = CommonUtils.getCacheDir(CommonUtils.CacheFileType.TMP);
                // The extension is taken from the text after the last dot in the URL: .../a.jpg
                // gives .jpg, but .../v1.2/file gives .2/file, which contains a slash and is
                // dropped, as is any candidate of 10 or more characters.
                int lastPointIndex = url.lastIndexOf('.');
                String ext = null;
                if (lastPointIndex != -1) {
                    ext = url.substring(lastPointIndex, url.length());
                    if (ext.length() >= 10 || ext.indexOf('/') != -1) {
                        ext = null;
                    }
                }
                // A non-2xx reply skips this whole block: no file is written, neither onSuccess
                // nor onError is posted, and a fresh DownloadResult with a null exception is
                // returned.
                if (response.isSuccessful()) {
                    inputStream = response.body().byteStream();

                    long length;
                    try {
                        // A missing header yields the default 1, and an unparsable one is caught
                        // and also becomes 1.
                        String resp = response.header("Content-Length", "1");
                        length = Long.parseLong(resp);
                    } catch (Exception e) {
                        e.printStackTrace();
                        length = 1;
                    }

                    // When the URL gave no usable extension, Content-Type is mapped through
                    // MimeTypeUtils (image/png gives .png); unknown types fall back to .tmp.
                    if (TextUtils.isEmpty(ext)) {
                        String type = response.header("Content-Type");
                        ext = MimeTypeUtils.getExtension(type);
                        if (TextUtils.isEmpty(ext)) {
                            ext = ".tmp";
                        }
                    }

                    File file;
                    // Without localPath the file goes to the TMP cache dir as dl_ plus the current
                    // millis plus ext; with localPath the bytes go to localPath plus .temp and are
                    // renamed at the end.
                    if (TextUtils.isEmpty(localPath)) {
                        file = new File(cacheDir, "dl_" + System.currentTimeMillis() + ext);
                    } else {
                        file = new File(localPath + ".temp");
                    }

                    FileOutputStream fos = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int len;
                    long total = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        total += len;
                        fos.write(buffer, 0, len);
                        if (listener != null) {
                            // Percent is bytes so far over Content-Length: 250,000 of 1,000,000
                            // bytes gives 25. onProgress runs on the downloading thread once per
                            // read, not through the main handler.
                            listener.onProgress((int) (total * 100 / length));
                        }
                    }

                    closeQuietly(fos);
                    closeQuietly(inputStream);

                    res = new DownloadResult();

                    if (!TextUtils.isEmpty(localPath)) {
                        File finalFile = new File(localPath);
                        // res.file is set to localPath whatever the boolean result of renameTo.
                        file.renameTo(finalFile);
                        res.file = finalFile;
                    } else {
                        res.file = file;
                    }
                    res.res = true;
                    // Success is posted only after a 2xx reply whose body was fully written and
                    // closed.
                    BiApplication.getMainHandler().post(new DownloadSuccessRunnable(this, res.file));
                }
            } catch (Exception e) {
                ex = e;
                // Any exception after the start event, including file I/O errors, posts onError
                // with the exception's text.
                BiApplication.getMainHandler().post(new DownloadErrorRunnable(this, ex));
            }

            if (res == null) {
                res = new DownloadResult();
            }
            res.exception = ex;
            return res;
        }

    }

    /**
     * Copies cacheFile into DCIM/Camera as its name plus _bak plus ext on a background thread;
     * SaveToAlbumCallback then triggers a media scan and reports to listener. A missing DCIM
     * directory only shows a toast, and listener is not called.
     */
    public static void saveImageToAlbum(final Context context, File cacheFile, String ext, final StatusCallback listener) {
        try {
            File picsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (picsDir == null || !picsDir.exists()) {
                ToastHelper.showError("保存失败，请检查是否有SD卡");
                return;
            }

            File desPicPath = new File(picsDir, "Camera");
            if (!desPicPath.exists()) {
                // The mkdirs result is ignored; if it fails, copyFile's own parent check fails too
                // and false reaches the callback.
                desPicPath.mkdirs();
            }

            final File desFile = new File(desPicPath, cacheFile.getName() + "_bak" + ext);
            FileCopyUtils.copyFileAsync(cacheFile, desFile, new SaveToAlbumCallback(listener, context, desFile, desPicPath));
        } catch (Exception e) {
            // Catches only errors raised while preparing; copy failures arrive later through
            // SaveToAlbumCallback.
            listener.onResult(0, "保存图片失败");
        }
    }
}
