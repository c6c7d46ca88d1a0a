package com.duowan.bi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /** Longest side a compressed picture keeps. */
    static final int MAX_SIDE = 1280;

    /** The clockwise rotation (0, 90, 180, 270) that the photo's EXIF orientation asks for. */
    public static int readExifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Writes the picture at src turned by rotation degrees to dst as a JPEG; false on failure. */
    public static boolean compressRotatedImage(String src, int rotation, String dst) {
        Bitmap bitmap = decodeScaled(src);
        if (bitmap == null) {
            return false;
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return save(bitmap, dst);
    }

    /**
     * Scales the picture at src down to MAX_SIDE and writes it to dst as a JPEG; returns dst, or
     * src when it can't be decoded or written.
     */
    public static String compressImage(String src, String dst) {
        Bitmap bitmap = decodeScaled(src);
        if (bitmap != null && save(bitmap, dst)) {
            return dst;
        }
        return src;
    }

    static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    static boolean save(Bitmap bitmap, String dst) {
        FileOutputStream out = null;
        try {
            File file = new File(dst);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            return false;
        } finally {
            FileCopyUtils.closeQuietly(out);
        }
    }
}
