package com.duowan.bi.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DimenUtils {

    /** dp to whole pixels for the given display metrics. */
    public static int dipToPixels(float dip, DisplayMetrics metrics) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
    }
}
