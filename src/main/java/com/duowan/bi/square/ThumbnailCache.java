/*
 * Keeps video thumbnails in memory keyed by path, bounded to an eighth of the app's maximum heap.
 * loadThumbnail shows a cached bitmap at once or starts a ThumbnailTask that extracts a frame off
 * the main thread, caches it and then, on the main thread, sets it only if the view's tag still
 * equals the path.
 */
package com.duowan.bi.square;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.LruCache;

import com.facebook.drawee.view.SimpleDraweeView;

public class ThumbnailCache {
    private LruCache<String, Bitmap> cache;

    class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {
        private SimpleDraweeView view;
        private String path;

        ThumbnailTask(SimpleDraweeView view, String path) {
            this.view = view;
            this.path = path;
        }

        protected Bitmap doInBackground(String... paths) {
            return createThumbnail(paths);
        }

        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        protected Bitmap createThumbnail(String... paths) {
            // Extracts a MINI_KIND frame for the video path.
            Bitmap frame = ThumbnailUtils.createVideoThumbnail(paths[0], MediaStore.Images.Thumbnails.MINI_KIND);
            // Another task may have cached the same path meanwhile, so the frame is stored only if
            // still absent; a null frame is never cached.
            if (ThumbnailCache.this.getBitmap(paths[0]) == null && frame != null) {
                ThumbnailCache.this.putBitmap(this.path, frame);
            }
            return frame;
        }

        protected void showBitmap(Bitmap bitmap) {
            // The caller must set the view's tag to the path before loading, since a null tag
            // throws; a view rebound to another path keeps its newer image.
            if (this.view.getTag().equals(this.path)) {
                this.view.setImageBitmap(bitmap);
            }
        }
    }

    public ThumbnailCache() {
        // maxMemory is in bytes and sizeOf counts bitmap bytes, so a 256 MB heap gives a 32 MB
        // cache.
        this.cache = new ThumbnailLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
    }

    public void putBitmap(String path, Bitmap bitmap) {
        // An existing entry is kept, so the first bitmap stored for a path stays until evicted.
        if (getBitmap(path) == null) {
            this.cache.put(path, bitmap);
        }
    }

    public Bitmap getBitmap(String path) {
        return this.cache.get(path);
    }

    public void loadThumbnail(String path, SimpleDraweeView view) {
        if (getBitmap(path) == null) {
            new ThumbnailTask(view,path).execute(new String[]{path});
        } else {
            // A cache hit is shown at once without checking the view's tag.
            view.setImageBitmap(getBitmap(path));
        }
    }
}
