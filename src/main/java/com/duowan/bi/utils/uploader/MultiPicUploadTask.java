/*
 * Uploads a set of local image files in parallel to one of several fixed endpoints. It then
 * reports either a failed result or a map from each path to its image URL. setPaths must come
 * first: it queues files that were not uploaded before and keeps earlier URLs for paths requested
 * again. start then submits one SingleImageUploader per pending item and an
 * UploadCompletionWatcher, all sharing the pending list, failedResult and the finished flag under
 * this object's lock. The outcome reaches the callback on the main thread through ResultNotifier
 * or UrlMapNotifier, and each of those calls reset afterwards.
 */
package com.duowan.bi.utils.uploader;

import android.os.Handler;
import android.text.TextUtils;

import com.duowan.bi.entity.ImageUploadResult;
import com.duowan.bi.net.Address.ServerSetting;
import com.duowan.bi.utils.FileCopyUtils;
import com.duowan.bi.utils.FileCopyUtils.UploadTask;
import com.ixtebex.lang.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MultiPicUploadTask {
    private PicServer picServer;
    /**
     * Items still waiting to be uploaded; uploaders remove their item when done, and the watcher
     * treats an empty list as completion.
     */
    private CopyOnWriteArrayList<UploadTask> pendingItems = new CopyOnWriteArrayList<UploadTask>();
    /**
     * Items that succeeded at least once; setPaths checks it so a path with a kept URL is not
     * queued again.
     */
    private List<UploadTask> uploadedItems = new ArrayList<UploadTask>();
    /**
     * Path to URL; uploaders add entries, and setPaths replaces the map with only the entries for
     * the paths just given.
     */
    ConcurrentHashMap<String, String> uploadedUrls = new ConcurrentHashMap<String, String>();
    /** The files of the last setPaths, in the order given, which the URL map follows. */
    List<String> order = new ArrayList<String>();

    Callback<ImageUploadResult> callback;
    /**
     * When true, uploaders that have not begun return at once and the watcher loop stops.
     */
    boolean finished = false;
    ImageUploadResult failedResult;
    /**
     * Set by setPaths when every given path already has a URL; start then reports without
     * uploading.
     */
    private boolean allCached = false;
    public MultiPicUploadTask(PicServer picServer) {
        this.picServer = picServer;
    }

    private void checkPicServer() {
        if (picServer == null) {
            throw new RuntimeException("PicServer is NULL, method setPicServer should be called !");
        }
    }

    public void setPaths(List<String> pathList) {
        checkPicServer();
        if (pathList == null || pathList.size() == 0) {
            throw new RuntimeException("pathList is null or empty !");
        }
        // A view of the previous call's map; it is read before uploadedUrls is replaced at the end
        // of this method.
        Set<String> uploadedKeys = uploadedUrls.keySet();
        ConcurrentHashMap<String, String> cached = new ConcurrentHashMap<String, String>();
        // Counts every entry, including the empty ones the loop skips.
        int total = pathList.size();
        int cacheHits = 0;
        order = new ArrayList<String>();
        for (String path : pathList) {
            if (TextUtils.isEmpty(path))
                continue;
            if (uploadedKeys.contains(path)) {
                String url = uploadedUrls.get(path);
                cached.put(path, url);
                cacheHits++;
            }
            UploadTask item = FileCopyUtils.newUploadTask(null, new File(path), picServer.url());
            order.add(item.getFilePath());
            // An item is queued only if it has no kept URL from an earlier upload and is not
            // already pending, so repeated paths are uploaded once.
            if (!(uploadedKeys.contains(path) && uploadedItems.contains(item)) && !isPending(item)) {
                addPending(item);
            }
        }
        // Example: paths a and b both have kept URLs, so total 2 equals hits 2 and allCached is
        // true.
        allCached = (total == cacheHits) && cacheHits > 0;
        uploadedUrls = cached;
    }

    synchronized boolean isPending(UploadTask item) {
        return pendingItems.contains(item);
    }

    /**
     * Records a success only once, then returns whether the item was still in the pending list.
     */
    final synchronized boolean removeItem(UploadTask item, boolean isUploaded) {
        if (isUploaded) {
            if (!uploadedItems.contains(item))
                uploadedItems.add(item);
        }
        return pendingItems.remove(item);
    }

    private synchronized void addPending(UploadTask item) {
        pendingItems.add(item);
    }

    final synchronized boolean isPendingEmpty() {
        return pendingItems.size() == 0;
    }

    /**
     * reset first clears the callback and failedResult and cancels any items still pending.
     */
    public void start(Callback<ImageUploadResult> callback) {
        reset();
        // The all-cached path posts the URL map directly and then clears the flag, so a later
        // start does not reuse it.
        if (allCached) {
            this.callback = callback;
            notifyUrls();
            allCached = false;
        } else {
            // With nothing pending and not all cached, nothing is submitted and the callback is
            // left null.
            if (pendingItems.size() != 0) {
                // reset set finished to true, so startWaiter must clear it before the uploaders
                // run, or they would return without uploading.
                startWaiter();
                this.callback = callback;
                for (UploadTask item : pendingItems) {
                    ThreadUtils.submit(new SingleImageUploader(this, item));
                }
            }
        }
    }

    private void startWaiter() {
        finished = false;
        ThreadUtils.submit(new UploadCompletionWatcher(this));
    }

    /**
     * Failures are delivered on the main thread through the main handler.
     */
    void postResult(ImageUploadResult result) {
        Handler handler = ThreadUtils.getMainHandler();
        handler.post(new ResultNotifier(this, result));
    }

    final void notifyUrls() {
        ThreadUtils.getMainHandler().post(
                new UrlMapNotifier(this));
    }

    /**
     * Setting finished stops the watcher loop and makes uploaders that have not started return
     * early.
     */
    public void reset() {
        callback = null;
        finished = true;
        failedResult = null;
        synchronized (this) {
            if (pendingItems != null && pendingItems.size() > 0) {
                for (UploadTask item : pendingItems) {
                    item.cancel();
                }
            }
        }
    }

    public enum PicServer {
        NORMAL("http://upload.picserver.example/uploader_bi.php"),//普通服务器
        CDN("http://res.cdnserver.example/upload"),
        CDN_TEST("http://upload.test.cdnserver.example/upload");

        private String url;

        PicServer(String picUrl) {
            this.url = picUrl;
        }

        /** The address with the server setting's host:port in place of the fixed host, when set. */
        String url() {
            return ServerSetting.url(url);
        }
    }

    /**
     * 图片上传的回调接口
     *
     * @param <T> 结果类型，目前是
     *            {@link com.duowan.bi.entity.ImageUploadResult}
     */
    public interface Callback<T> {
        /**
         * 上传失败时的结果将会传到这里
         *
         * @param result 失败的结果
         */
        void onResult(T result);

        /**
         * 全部上传完成后，本地路径到图片地址的映射将会传到这里
         *
         * @param urls 本地路径到图片地址的映射
         */
        void onUrls(HashMap<String, String> urls);
    }

}
