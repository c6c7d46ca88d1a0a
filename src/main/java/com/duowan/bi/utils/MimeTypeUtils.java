/*
 * Maps a few MIME types to dotted file extensions, used when naming downloads; the table is filled
 * lazily on the first lookup.
 */
package com.duowan.bi.utils;

import java.util.HashMap;
import java.util.Map;

public class MimeTypeUtils {

    private static Map<String, String> mimeToExtension = new HashMap<String, String>();

    private static boolean initialized = false;

    private static void initMimeMap() {
        if (initialized) {
            return;
        }

        initialized = true;
        mimeToExtension.put("application/vnd.android.package-archive", "apk");

        mimeToExtension.put("text/xml", "xml");

        mimeToExtension.put("video/mpeg4", "mp4");

        mimeToExtension.put("image/jpeg", "jpeg");

        mimeToExtension.put("application/msword", "doc");

        // This uses the same key as the jpeg entry above and replaces it, so image/jpeg maps to
        // jpg.
        mimeToExtension.put("image/jpeg", "jpg");

        mimeToExtension.put("audio/mp3", "mp3");

        mimeToExtension.put("application/pdf", "pdf");

        mimeToExtension.put("image/png", "png");
    }

    public static String getExtension(String mime) {
        initMimeMap();
        String extension = mimeToExtension.get(mime);
        if (extension != null) {
            // Adds the dot, so image/png gives .png; an unknown or null type returns null.
            return '.' + extension;
        }
        return extension;
    }
}
