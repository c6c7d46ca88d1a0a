package com.duowan.bi.square;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * LRU cache measuring entries in bytes so the limit is a byte budget, not an entry count.
 */
class ThumbnailLruCache extends LruCache<String, Bitmap> {
    final ThumbnailCache thumbnailCache;

    ThumbnailLruCache(ThumbnailCache thumbnailCache, int i) {
        super(i);
        this.thumbnailCache = thumbnailCache;
    }

    protected int sizeOf(String str, Bitmap bitmap) {
        return getBitmapSize(str, bitmap);
    }

    protected int getBitmapSize(String str, Bitmap bitmap) {
        // Size in bytes, matching the byte limit passed in by ThumbnailCache.
        return bitmap.getByteCount();
    }
}
