/*
 * Measures each cached thumbnail by its bitmap's byte count, so the limit ThumbnailCache passes in
 * is a byte budget and the least recently used thumbnails are evicted once it is exceeded.
 */
package com.duowan.bi.square;

import android.graphics.Bitmap;
import android.util.LruCache;

class ThumbnailLruCache extends LruCache<String, Bitmap> {
    final ThumbnailCache thumbnailCache;

    ThumbnailLruCache(ThumbnailCache thumbnailCache, int maxBytes) {
        super(maxBytes);
        this.thumbnailCache = thumbnailCache;
    }

    protected int sizeOf(String path, Bitmap bitmap) {
        return getBitmapSize(path, bitmap);
    }

    protected int getBitmapSize(String path, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
