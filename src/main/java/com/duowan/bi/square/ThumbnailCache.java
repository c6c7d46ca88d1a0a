package com.duowan.bi.square;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.util.LruCache;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Memory cache of video thumbnails keyed by file path, filled in the background.
 */
public class ThumbnailCache {
    /**
     * Capped at one eighth of the max heap in bytes; example: 256 MB heap gives 32 MB.
     */
    private LruCache<String, Bitmap> cache;

    class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {
        private SimpleDraweeView view;
        private String path;

        ThumbnailTask(SimpleDraweeView simpleDraweeView, String str) {
            this.view = simpleDraweeView;
            this.path = str;
        }

        protected Bitmap doInBackground(String... strArr) {
            return createThumbnail(strArr);
        }

        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        protected Bitmap createThumbnail(String... strArr) {
            // Extracts a frame at kind 1 for the video path.
            Bitmap frame = ThumbnailUtils.createVideoThumbnail(strArr[0], 1);
            if (ThumbnailCache.this.getBitmap(strArr[0]) == null && frame != null) {
                // Only the first frame stored for a path is kept; a later one is returned but not
                // cached.
                ThumbnailCache.this.putBitmap(this.path, frame);
            }
            return frame;
        }

        protected void showBitmap(Bitmap bitmap) {
            // The image is set only if the view is still tagged with this path, so a recycled view
            // does not show a stale thumbnail. The view must have a tag.
            if (this.view.getTag().equals(this.path)) {
                this.view.setImageBitmap(bitmap);
            }
        }
    }

    public ThumbnailCache() {
        this.cache = new ThumbnailLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
    }

    public void putBitmap(String str, Bitmap bitmap) {
        if (getBitmap(str) == null) {
            this.cache.put(str, bitmap);
        }
    }

    public Bitmap getBitmap(String str) {
        return (Bitmap) this.cache.get(str);
    }

    public void loadThumbnail(String str, SimpleDraweeView simpleDraweeView) {
        // On a miss a new task runs each call, so repeated calls for one path may extract the
        // frame more than once.
        if (getBitmap(str) == null) {
            new ThumbnailTask(simpleDraweeView,str).execute(new String[]{str});
        } else {
            simpleDraweeView.setImageBitmap(getBitmap(str));
        }
    }
}
