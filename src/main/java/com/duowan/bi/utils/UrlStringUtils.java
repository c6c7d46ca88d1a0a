package com.duowan.bi.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlStringUtils {

    /** Sizes the image server can scale a picture to. */
    public enum EImgUrlSize {
        SIZE_300_300(300, 300);

        final int width;
        final int height;

        EImgUrlSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** The query parameters of url (decoded); empty when it has none. */
    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return params;
        }
        // A fragment after the query is cut off, so "a?x=1#top" gives x = "1" rather than "1#top".
        String query = url.substring(q + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // Keys and values are decoded only after splitting. An encoded "&" or "=" inside a value
        // therefore stays in that value.
        for (String pair : query.split("&")) {
            // Empty pairs, as in "a?&x=1" or a trailing "&", are skipped.
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            // A pair without "=" maps its key to "". For a repeated key, the last value wins.
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(Uri.decode(key), Uri.decode(value));
        }
        return params;
    }

    public static Map<String, String> parseUrlParams(String url) {
        return parseParams(url);
    }

    /** The last path segment, e.g. "b.jpg" for "http://h/a/b.jpg". */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // With no "/", lastIndexOf gives -1, so the whole string comes back. A trailing "/" gives
        // "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The share id an ad link carries in its "shareId" parameter, or null. */
    public static String getShareId(String url) {
        return parseParams(url).get("shareId");
    }

    /** The name an ad link carries in its "tag" parameter, or null. */
    public static String getUrlTag(String url) {
        return parseParams(url).get("tag");
    }

    /** Whether the path or url (query left out) names a GIF. */
    public static boolean isGif(String url) {
        if (url == null) {
            return false;
        }
        int q = url.indexOf('?');
        // The query is dropped so that "a.gif?x=1" still counts as a GIF.
        String path = q < 0 ? url : url.substring(0, q);
        return path.toLowerCase().endsWith(".gif");
    }

    public static boolean isGifUrl(String url) {
        return isGif(url);
    }

    public static boolean isAnimatedImage(String url) {
        return isGif(url);
    }

    /** A GIF is shared as an emoji (moving), anything else as a picture. */
    public static boolean isEmoji(String path) {
        return isGif(path);
    }

    /** The url of the picture scaled to size: the size goes in as an "s" parameter. */
    public static String buildImageUrl(String url, EImgUrlSize size) {
        // Only urls starting with "http" (https too) get a size; local paths and empty urls come
        // back unchanged.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "s=" + size.width + "x" + size.height;
    }

    public static String getSizedUrl(String url, EImgUrlSize size) {
        return buildImageUrl(url, size);
    }
}
